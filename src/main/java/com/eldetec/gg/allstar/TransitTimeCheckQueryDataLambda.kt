/*
 * A no-op function object that takes QuerySelections; calling it has no effect.
 */
package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

// Empty default builder block.
private object TransitTimeCheckQueryDataLambda : (QuerySelections) -> Unit {
  override fun invoke(p1: QuerySelections) {
  }
}
