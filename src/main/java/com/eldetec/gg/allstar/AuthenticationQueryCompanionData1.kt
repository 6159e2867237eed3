package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

/**
 * Empty default selection block used by the companion `Data` builder of AuthenticationQuery.
 */
val authenticationQueryDataBlock: QuerySelections.() -> Unit = {}
