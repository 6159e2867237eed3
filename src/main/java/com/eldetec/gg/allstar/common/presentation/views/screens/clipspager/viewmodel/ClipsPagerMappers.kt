package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import app.allstar.mapping.ProfileConverter
import app.allstar.mapping.UserListMapper
import app.allstar.mapping.UserProfileMapper

/** The user mappers the clips pager's loaders use, injected as one value. */
class ClipsPagerMappers(
    val userProfileMapper: UserProfileMapper,
    val profileConverter: ProfileConverter,
    val userListMapper: UserListMapper,
)
