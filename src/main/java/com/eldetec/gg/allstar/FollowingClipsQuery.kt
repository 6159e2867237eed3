/*
 * Describes a GraphQL query for clips from followed users, the classes its reply decodes into, and
 * how its variables are written. A caller builds it with clips plus four Optional filters.
 * serializeVariables writes them for Apollo, and document() gives the query text. adapter() reads
 * the reply into Data, which holds MyFollowing, which holds Clips, which holds a list of ClipItem.
 * Each ClipItem pairs the response __typename with a ClipFragment. Every class compares and hashes
 * by value over all its fields, so two queries built with the same arguments are equal.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MyFollowingAdapter
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.allstar.dto.ClipFragment
import inputadapter.SearchClipsAdapter
/**
 * Each optional variable that is Optional.Present is sent, possibly with a null value; an Absent
 * one is left out.
 */
class FollowingClipsQuery(
    
    val clips: Boolean,
    userId: Optional<String?>,
    search: Optional<SearchClips?>,
    page: Optional<Int?>,
    mobile: Optional<Boolean?>
) : Query<FollowingClipsQuery.Data> {

    // Always sent as true; callers cannot change it.
    val profiles: Boolean = true
    val userId: Optional<String?> = userId
    val search: Optional<SearchClips?> = search
    val page: Optional<Int?> = page
    val mobile: Optional<Boolean?> = mobile

    /**
     * Top level of the decoded reply; myFollowing, clips and data are all nullable, so reaching
     * the list takes data.myFollowing?.clips?.data, and a null at any level yields null.
     */
    class Data(val myFollowing: MyFollowing?): Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (myFollowing != other.myFollowing) return false

            return true
        }

        /**
         * A null myFollowing hashes to 0, matching equals, which treats two nulls as equal.
         */
        override fun hashCode(): Int {
            var result = myFollowing?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Data(myFollowing=$myFollowing)"
        }
    }


    class MyFollowing(

        val clips: Clips?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyFollowing) return false

            if (clips != other.clips) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clips?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "MyFollowing(clips=$clips)"
        }
    }


    /**
     * A null data and an empty list are unequal under equals, so callers that treat them alike
     * must check both.
     */
    class Clips(

        val data: List<ClipItem>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clips) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Clips(data=$data)"
        }
    }


    /**
     * One entry of the clip list; typename holds the reply's __typename and clipFragment the
     * fields that ClipFragment selects in the document.
     */
    class ClipItem(

        val typename: String,

        val clipFragment: ClipFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClipItem) return false

            if (typename != other.typename) return false
            if (clipFragment != other.clipFragment) return false

            return true
        }

        /**
         * Combines both fields with the usual 31 multiplier: for a typename hash of 5 and a
         * clipFragment hash of 2 the result is 31*5+2 = 157, and larger values wrap silently as
         * Int arithmetic.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + clipFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data1(__typename=$typename, clipFragment=$clipFragment)"
        }
    }


    /**
     * Fixed string returned as the operation identifier; name() gives the operation name that
     * document() declares.
     */
    override fun id(): String = "5b1449fa4ce284751f3652beaa4056fb6b5950fa25a367836b538978f8b922a4"
    override fun name(): String = "FollowingClips"
    /**
     * ${'$'} yields a literal dollar sign so the GraphQL variables are not read as Kotlin string
     * templates. The three fragment definitions follow the operation because the query spreads
     * ClipFragment and ClipFragment spreads MobileFragment and UserFragment; dropping one would
     * leave a spread with no definition.
     */
    override fun document(): String =
        "query FollowingClips(${'$'}clips: Boolean!, ${'$'}profiles: Boolean!, ${'$'}userId: String, ${'$'}search: SearchClips, ${'$'}page: Int, ${'$'}mobile: Boolean) { myFollowing(clips: ${'$'}clips, profiles: ${'$'}profiles, userId: ${'$'}userId, search: ${'$'}search, page: ${'$'}page, mobile: ${'$'}mobile) { clips { data { __typename ...ClipFragment } } } }  fragment MobileFragment on MobileObject { clipImageThumb resolution aspectRatio clipLink status cf { hls dash readyToStream thumbnail downloadUrl } }  fragment UserFragment on User { _id admin avatar createdDate credits { providerName updated createdDate } discord { username id avatar usedForSignUp } discordSignUp emailVerified faceit { nickname player_id email usedForSignUp } ftue { hasCompleted } rank scope steam { steamid personaname active usedForSignUp } tiktok { display_name avatar hasUploadScope usedForSignUp } userGroup { active type updated createdDate expires paymentDate } ftue { hasCompleted isCS step stepHistory gameSelection } scope rank discordSignUp emailVerified createdDate username commentsDisabled blockedUsers }  fragment ClipFragment on Clips { _id username shareId clipTitle clipLink clipLinkHLS clipImageThumb clipSnapshot clipLength personalizations { cards { _id ui { title } facet { type } } } mobile { __typename ...MobileFragment } comments { count reaction } commentsDisabled user { __typename ...UserFragment } studio { catergory value } cf { hls dash thumbnail downloadUrl } clipProperties { value category key displayType _id } views game isRemixable status partner { useCase } favorite }"
    /**
     * Describes the response root as a field named data of the schema Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

    /**
     * MyFollowingAdapter is wrapped with obj(false), which reads the object straight from the JSON
     * stream without buffering it first.
     */
    override fun adapter(): Adapter<Data> = MyFollowingAdapter.obj(false)

    /**
     * Writes only name/value pairs, so the enclosing JSON object must be opened and closed by the
     * caller. clips and profiles are always written. Example: clips=true, userId=Present("u1"),
     * search=Absent, page=Present(null), mobile=Absent gives clips: true, profiles: true, userId:
     * "u1", page: null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("clips")
        BooleanAdapter.toJson(writer, customScalarAdapters, clips)
        writer.name("profiles")
        BooleanAdapter.toJson(writer, customScalarAdapters, profiles)
        if ((userId) is Optional.Present) {
            writer.name("userId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
        }
        if ((search) is Optional.Present) {
            writer.name("search")
            // nullable() lets a Present(null) search be written as null, and present() unwraps the
            // Optional before SearchClipsAdapter writes the object.
            SearchClipsAdapter.nullable().present().toJson(writer, customScalarAdapters, search)
        }
        if ((page) is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
        }
        if ((mobile) is Optional.Present) {
            writer.name("mobile")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, mobile)
        }
    }

    /**
     * Compares every variable, including the fixed profiles; Optional.Absent and
     * Optional.Present(null) differ, so queries that differ only in that way are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowingClipsQuery) return false

        if (clips != other.clips) return false
        if (profiles != other.profiles) return false
        if (userId != other.userId) return false
        if (search != other.search) return false
        if (page != other.page) return false
        if (mobile != other.mobile) return false

        return true
    }

    /**
     * Folds the six fields in declaration order with the 31 multiplier, over the same fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = clips.hashCode()
        result = 31 * result + profiles.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + mobile.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowingClipsQuery(clips=$clips, profiles=$profiles, userId=$userId, search=$search, page=$page, mobile=$mobile)"
    }


}
