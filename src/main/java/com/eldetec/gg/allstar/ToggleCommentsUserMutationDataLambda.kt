/*
 * A no-op function object that takes MutationSelections; calling it has no effect.
 */
package com.eldetec.gg.allstar

import app.graphql.input.MutationSelections

// Empty default builder block.
private object ToggleCommentsUserMutationDataLambda : (MutationSelections) -> Unit {
  override fun invoke(p1: MutationSelections) {
  }
}
