/*
 * Defines an internal MutationSelections function object whose invoke ignores its argument
 * entirely.
 */
package com.eldetec.gg.allstar

import app.graphql.input.MutationSelections

internal object FavoriteDeleteMutationDataLambda : (MutationSelections) -> Unit {
	override operator fun invoke(selections: MutationSelections): Unit = Unit
}
