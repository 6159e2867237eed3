/*
 * Describes a GraphQL mutation that sends one clip id to the server's toggleComments field and
 * reads back the clip's fields. Apollo takes the operation text from document() and its identifier
 * from id() and name(). serializeVariables writes the clipId variable. The response is decoded
 * through adapter() into Data. The nested data classes mirror the selection sets of the document,
 * and most of their fields are nullable to match optional schema fields.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.ToggleCommentsWrapperAdapter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import app.allstar.dto.UserFragment

data class ToggleCommentsMutation(
    val clipId: String
) : Mutation<ToggleCommentsMutation.Data> {
    /**
     * The identifier is a fixed string returned for every instance, whatever clipId holds.
     */
    override fun id(): String = "a6677b85ec606d559f4c75483a1bcc912b9cf2e921e3e3f619841a33c0440db2"

    override fun name(): String = "ToggleComments"

    /**
     * The dollar signs are escaped so Kotlin does not interpolate them, which leaves $clipId as a
     * GraphQL variable. The UserFragment definition is appended after the operation so the server
     * can resolve the ...UserFragment spread inside user.
     */
    override fun document(): String = "mutation ToggleComments(\$clipId: String!) { toggleComments(clipId: \$clipId) { id user { __typename ...UserFragment } commentsDisabled userClipTitle game views shareId username createdDate clipImageSource clipImageThumb clipLength clipLinkHLS clipLink clipSnapshot clipTitle cf { hls dash thumbnail downloadUrl readyToStream } clipProperties { _id displayType key category value } comments { count reaction } isRemixable mobile { clipLink aspectRatio resolution cf { hls dash thumbnail downloadUrl } clipImageThumb status } partner { useCase } status personalizations { cards { _id ui { title } facet { type } } } favorite } }  fragment UserFragment on User { _id admin avatar createdDate credits { providerName updated createdDate } discord { username id avatar usedForSignUp } discordSignUp emailVerified faceit { nickname player_id email usedForSignUp } ftue { hasCompleted } rank scope steam { steamid personaname active usedForSignUp } tiktok { display_name avatar hasUploadScope usedForSignUp } userGroup { active type updated createdDate expires paymentDate } ftue { hasCompleted isCS step stepHistory gameSelection } scope rank discordSignUp emailVerified createdDate username commentsDisabled blockedUsers }"

    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The key must match the $clipId variable declared in document(). That variable is
        // String!, and the Kotlin property is a non-null String to match.
        writer.name("clipId")
        StringAdapter.toJson(writer, customScalarAdapters, clipId)
    }

    /**
     * The fully qualified name picks the schema's generated Mutation type, not the imported Apollo
     * Mutation interface.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


    /**
     * With obj(false) the wrapped adapter is not buffered, so it reads fields in the order they
     * arrive in the JSON stream.
     */
    override fun adapter(): Adapter<Data> = ToggleCommentsWrapperAdapter.obj(false)

    /**
     * toggleComments is null whenever the server returns null for that field.
     */
    data class Data(
        val toggleComments: ToggleComments?,
    ) : Mutation.Data

    data class ToggleComments(
        val id: String?,
        val user: User?,
        val commentsDisabled: Boolean?,
        val userClipTitle: String?,
        val game: Int?,
        val views: Int?,
        val shareId: String?,
        val username: String?,
        val createdDate: String?,
        val clipImageSource: String?,
        val clipImageThumb: String?,
        val clipLength: Double?,
        val clipLinkHLS: String?,
        val clipLink: String?,
        val clipSnapshot: String?,
        val clipTitle: String?,
        val cf: Cf?,
        val clipProperties: List<ClipProperty>?,
        val comments: List<Comment>?,
        val isRemixable: Boolean?,
        val mobile: List<Mobile>?,
        val partner: Partner?,
        val status: String?,
        val personalizations: Personalizations?,
        val favorite: Boolean?,
    )

    /**
     * Holds the __typename together with the fields selected by the UserFragment spread.
     */
    data class User(
        val __typename: String,
        val userFragment: UserFragment,
    )

    data class Cf(
        val hls: String?,
        val dash: String?,
        val thumbnail: String?,
        val downloadUrl: String?,
        val readyToStream: Boolean?,
    )

    data class ClipProperty(
        val _id: String?,
        val displayType: String?,
        val key: String?,
        val category: String?,
        val value: String?,
    )

    data class Comment(
        val count: Int?,
        val reaction: reaction?,
    )

    data class Mobile(
        val clipLink: String?,
        val aspectRatio: String?,
        val resolution: String?,
        val cf: Cf1?,
        val clipImageThumb: String?,
        val status: String?,
    )

    /**
     * This is a separate class from Cf because the mobile selection does not request
     * readyToStream.
     */
    data class Cf1(
        val hls: String?,
        val dash: String?,
        val thumbnail: String?,
        val downloadUrl: String?,
    )

    data class Partner(
        val useCase: String?,
    )

    data class Personalizations(
        val cards: List<Card>?,
    )

    /**
     * _id and ui are non-null here, unlike most fields in this mutation, so a response without
     * them cannot fill a Card.
     */
    data class Card(
        val _id: String,
        val ui: Ui,
        val facet: Facet?,
    )

    data class Ui(
        val title: String?,
    )

    data class Facet(
        val type: List<String>?,
    )
}
