package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

// Default block that leaves the receiver unchanged
internal object UsersPlaylistsDataLambda : (QuerySelections) -> Unit {
  override fun invoke(receiver: QuerySelections) {
  }
}
