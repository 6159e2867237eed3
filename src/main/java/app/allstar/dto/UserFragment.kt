/*
 * Holds one user record as typed data for a GraphQL fragment, marked through Apollo's
 * Fragment.Data interface. Nested classes hold linked accounts, credits, onboarding progress and a
 * membership group. Every field at every level is nullable, so readers must handle a missing value
 * anywhere.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Fragment

/**
 * Because this and all nested types are data classes, equality compares the fields recursively.
 * Both list fields allow either a null list or null entries inside it.
 */
data class UserFragment(
    val _id: String?,
    val admin: Boolean?,
    val avatar: String?,
    val createdDate: String?,
    val credits: Credits?,
    val discord: Discord?,
    val discordSignUp: Boolean?,
    val emailVerified: Boolean?,
    val faceit: Faceit?,
    val ftue: Ftue?,
    val rank: String?,
    val scope: List<String?>?,
    val steam: Steam?,
    val tiktok: Tiktok?,
    val userGroup: UserGroup?,
    val username: String?,
    val commentsDisabled: Boolean?,
    val blockedUsers: List<String?>?
) : Fragment.Data {

    data class Credits(
        val providerName: String?,
        val updated: String?,
        val createdDate: String?
    )

    data class Discord(
        val username: String?,
        val id: String?,
        val avatar: String?,
        val usedForSignUp: Boolean?
    )

    data class Faceit(
        val nickname: String?,
        val player_id: String?,
        val email: String?,
        val usedForSignUp: Boolean?
    )

    /**
     * stepHistory and gameSelection are plain strings, so no step or game value is checked here.
     */
    data class Ftue(
        val hasCompleted: Boolean?,
        val isCS: Boolean?,
        val step: String?,
        val stepHistory: List<String?>?,
        val gameSelection: List<String?>?
    )

    data class Steam(
        val steamid: String?,
        val personaname: String?,
        val active: Boolean?,
        val usedForSignUp: Boolean?
    )

    data class Tiktok(
        val display_name: String?,
        val avatar: String?,
        val hasUploadScope: Boolean?,
        val usedForSignUp: Boolean?
    )

    /**
     * All date-like fields stay as unparsed strings, so callers must parse them before comparing
     * times.
     */
    data class UserGroup(
        val active: Boolean?,
        val type: String?,
        val updated: String?,
        val createdDate: String?,
        val expires: String?,
        val paymentDate: String?
    )
}
