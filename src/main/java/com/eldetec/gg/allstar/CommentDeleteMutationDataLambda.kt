package com.eldetec.gg.allstar

import app.graphql.input.MutationSelections

/**
 * Stateless singleton; invoking it leaves the given selections exactly as passed.
 */
internal object CommentDeleteMutationDataLambda : (MutationSelections) -> Unit {
  override fun invoke(selections: MutationSelections) {
    // Default block: selects nothing extra.
  }
}
