/*
 * Holds editable profile fields (a country code, a username and seven social handles), each as a
 * Compose MutableState that recomposes its readers when it changes.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Fields start as separate empty states, and edits write .value instead of copying the object.
 */
data class UserProfileData(
    val countryCodeSelection: MutableState<String> = mutableStateOf(""),
    val username: MutableState<String> = mutableStateOf(""),
    val discord: MutableState<String> = mutableStateOf(""),
    val instagram: MutableState<String> = mutableStateOf(""),
    val steam: MutableState<String> = mutableStateOf(""),
    val tiktok: MutableState<String> = mutableStateOf(""),
    val twitch: MutableState<String> = mutableStateOf(""),
    val twitterX: MutableState<String> = mutableStateOf(""),
    val youtube: MutableState<String> = mutableStateOf("")
)
