/*
 * Defines a GraphQL query that fetches the comments on one clip, chosen by clipId, for the Apollo
 * Kotlin runtime. Apollo sends the companion constants as the operation text, name and id, writes
 * clipId through serializeVariables and decodes the reply into Data with the adapter from
 * adapter(). The reply carries a success flag, a list of errors and a nullable list of comments.
 * Each comment keeps its __typename beside the same CommentFragment fields the unlike mutation
 * selects.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CommentsWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.allstar.dto.CommentFragment
import app.allstar.dto.ErrorFragment
import com.apollographql.apollo3.api.json.JsonWriter
data class CommentsQuery(
    val clipId: String,
) : Query<CommentsQuery.Data> {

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
        writer.name("clipId")
        StringAdapter.toJson(writer, customScalarAdapters, clipId)
    }

    /**
     * Unlike the mutations, the root field is typed with the schema's Query type, since this is a
     * read operation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


    override fun adapter(): Adapter<Data> =
        CommentsWrapperAdapter.obj(false)

    data class Data(val comments: Comments?) : Query.Data

    /**
     * comments is nullable while errors is a plain list, so callers must check for null before
     * reading the comments.
     */
    data class Comments(
        val success: Boolean,
        val errors: List<Error>,
        val comments: List<Comment>?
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
        const val OPERATION_DOCUMENT =
            "query Comments(\$clipId: String!) { comments(clipId: \$clipId) { success errors { __typename ...ErrorFragment } comments { __typename ...CommentFragment } } }  fragment ErrorFragment on Error { message field code }  fragment CommentFragment on Comment { _id createdAt deletedAt text path pathDepth user { _id username avatar discord { avatar id } tiktok { avatar } commentsDisabled blockedUsers } likes { _id } clip { _id } }"

        const val OPERATION_ID =
            "f57f133ede69467ddeab36827b4351dad0d76c05290ae3efe176254f94fdb079"

        const val OPERATION_NAME = "Comments"
    }
}
