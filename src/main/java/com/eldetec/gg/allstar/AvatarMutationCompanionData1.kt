package com.eldetec.gg.allstar

import app.graphql.input.MutationSelections

/**
 * Empty default selection block used by the companion `Data` builder of AvatarMutation.
 */
val avatarMutationDataBlock: MutationSelections.() -> Unit = {}
