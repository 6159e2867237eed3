/*
 * Defines a GraphQL query with no variables that fetches the signed-in user's contact preferences,
 * profile, stats and user record, and maps the JSON reply into nested data classes. Apollo sends
 * the text from document() or the hash from id(), then parses the response with adapter() into
 * Data. Every nested class mirrors one selection set in the query text, and every field is
 * nullable except the two in User.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MeDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.allstar.dto.UserFragment

class MeQuery : Query<MeQuery.Data> {

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * The response root is the field "data", typed as the schema's Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

    /**
     * Wraps the generated adapter as an object adapter without buffering, so the JSON is read into
     * Data as it streams.
     */
    override fun adapter(): Adapter<Data> = MeDataAdapter.obj(false)

    /**
     * The UserFragment definition follows the query in the same string so the server can resolve
     * the ...UserFragment spread.
     */
    override fun document(): String =
        "query Me { me { contactPreferences { desktop { context status } email { context status } id mobile { context status } } profile { appVersion createdDate gamersClub { enabled steamId64 } id profile { countryCode locale socials { instagram steam tiktok twitch twitter youtube } youtubeChannels } settings { usernameChange } username } stats { totalViews totalClips } user { __typename ...UserFragment } } }  fragment UserFragment on User { _id admin avatar createdDate credits { providerName updated createdDate } discord { username id avatar usedForSignUp } discordSignUp emailVerified faceit { nickname player_id email usedForSignUp } ftue { hasCompleted } rank scope steam { steamid personaname active usedForSignUp } tiktok { display_name avatar hasUploadScope usedForSignUp } userGroup { active type updated createdDate expires paymentDate } ftue { hasCompleted isCS step stepHistory gameSelection } scope rank discordSignUp emailVerified createdDate username commentsDisabled blockedUsers }"

    override fun name(): String = "Me"

    /**
     * Hex string that identifies this query text to servers that accept persisted queries in place
     * of the full document.
     */
    override fun id(): String = "f337834182f719d48a546be79fe87726b37553565c48c20de15c19be5707363e"

    /**
     * With no variables, any two MeQuery instances are equal, and hashCode matches by hashing the
     * class alone.
     */
    override fun equals(other: Any?) = (other != null && other::class == this::class)

    override fun hashCode(): Int = MeQuery::class.hashCode()

    data class Data(
        val me: Me?
    ) : Query.Data

    data class Me(
        val contactPreferences: ContactPreferences?,
        val profile: Profile?,
        val stats: Stats?,
        val user: User?
    )

    data class ContactPreferences(
        val desktop: List<Desktop>?,
        val email: List<Email>?,
        val id: String?,
        val mobile: List<Mobile>?
    )

    data class Desktop(
        val context: String?,
        val status: Boolean?
    )

    data class Email(
        val context: String?,
        val status: Boolean?
    )

    data class Mobile(
        val context: String?,
        val status: Boolean?
    )

    data class Profile(
        val appVersion: String?,
        val createdDate: String?,
        val gamersClub: List<GamersClub>?,
        val id: String?,
        val profile: Profile1?,
        val settings: Settings?,
        val username: String?
    )

    data class GamersClub(
        val enabled: Boolean?,
        val steamId64: String?
    )

    /**
     * Holds the inner profile object nested inside Profile.profile.
     */
    data class Profile1(
        val countryCode: String?,
        val locale: String?,
        val socials: Socials?,
        val youtubeChannels: List<String?>?
    )

    data class Socials(
        val instagram: String?,
        val steam: String?,
        val tiktok: String?,
        val twitch: String?,
        val twitter: String?,
        val youtube: String?
    )

    data class Settings(
        val usernameChange: Int?
    )

    /**
     * The server returns both counts as strings, not numbers.
     */
    data class Stats(
        val totalViews: String?,
        val totalClips: String?
    )

    /**
     * Keeps the __typename plus the fields selected by the fragment, parsed into UserFragment.
     */
    data class User(
        val __typename: String,
        val userFragment: UserFragment
    )
}
