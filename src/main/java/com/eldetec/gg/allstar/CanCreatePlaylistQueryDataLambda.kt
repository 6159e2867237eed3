package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

/**
 * Stateless singleton; invoking it leaves the given selections exactly as passed.
 */
internal object CanCreatePlaylistQueryDataLambda : (QuerySelections) -> Unit {
  override fun invoke(selections: QuerySelections) {
    // Default block: selects nothing extra.
  }
}
