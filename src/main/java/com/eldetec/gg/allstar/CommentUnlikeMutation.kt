/*
 * Defines a GraphQL mutation that unlikes one comment by id, for the Apollo Kotlin runtime. Apollo
 * takes the operation text, name and id from the companion constants, writes commentId through
 * serializeVariables and decodes the reply with the adapter from adapter(). The decoded Data holds
 * a nullable commentUnlike with a success flag, a list of errors and an optional comment. Both the
 * errors and the comment keep their __typename beside their fragment data, ErrorFragment and
 * CommentFragment.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CommentUnlikeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.allstar.dto.CommentFragment
import app.allstar.dto.ErrorFragment
import com.apollographql.apollo3.api.json.JsonWriter
data class CommentUnlikeMutation(
    val commentId: String,
) : com.apollographql.apollo3.api.Mutation<CommentUnlikeMutation.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("commentId")
        StringAdapter.toJson(writer, customScalarAdapters, commentId)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()

    override fun adapter(): Adapter<Data> =
        CommentUnlikeAdapter.obj(false)

    data class Data(val commentUnlike: CommentUnlike?) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * comment is nullable, so a reply may report success or errors without returning the comment.
     */
    data class CommentUnlike(
        val errors: List<Error>,
        val success: Boolean,
        val comment: Comment?
    )

    data class Error(
        val __typename: String,
        val errorFragment: ErrorFragment
    )

    data class Comment(
        val __typename: String,
        val commentFragment: CommentFragment
    )

    companion object {
        /**
         * The document must select the same fields the adapter reads. CommentFragment pulls the
         * comment's ids, timestamps, text, path fields, author details, likes and clip id in one
         * request.
         */
        const val OPERATION_DOCUMENT =
            "mutation CommentUnlike(\$commentId: String!) { commentUnlike(commentId: \$commentId) { errors { __typename ...ErrorFragment } success comment { __typename ...CommentFragment } } }  fragment ErrorFragment on Error { message field code }  fragment CommentFragment on Comment { _id createdAt deletedAt text path pathDepth user { _id username avatar discord { avatar id } tiktok { avatar } commentsDisabled blockedUsers } likes { _id } clip { _id } }"

        const val OPERATION_ID =
            "f3df73a4ed4c1d94da293373dab018568237b316e7a7ec17c0d943a8f9a0679b"

        const val OPERATION_NAME = "CommentUnlike"
    }
}
