/*
 * Defines an internal QuerySelections function object whose invoke just returns Unit.
 */
package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

internal object GetExtraUserInfoQueryDataLambda : (QuerySelections) -> Unit {
	override operator fun invoke(selections: QuerySelections): Unit = Unit
}
