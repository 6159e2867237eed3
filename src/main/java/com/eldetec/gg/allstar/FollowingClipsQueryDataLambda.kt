/*
 * Defines an internal QuerySelections function object that does nothing at all.
 */
package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

internal object FollowingClipsQueryDataLambda : (QuerySelections) -> Unit {
	override operator fun invoke(selections: QuerySelections): Unit = Unit
}
