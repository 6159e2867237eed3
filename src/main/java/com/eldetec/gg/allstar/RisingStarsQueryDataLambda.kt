package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

// Empty default data builder block
internal object RisingStarsQueryDataLambda :
    Function1<QuerySelections, Unit> {

    /**
     * Intentionally does nothing, so a caller using it adds no selections.
     */
    override fun invoke(p1: QuerySelections) {
    }
}
