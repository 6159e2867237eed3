/*
 * Describes a GraphQL mutation that likes a comment by its id and returns errors, a success flag
 * and the comment. Unlike the other operations here, its single variable is a required String
 * rather than an Optional, so serializeVariables() always writes it. CommentLikeAdapter parses the
 * response into Data, where Error and Comment each pair __typename with the fragment selected for
 * them.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CommentLikeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.allstar.dto.CommentFragment
import app.allstar.dto.ErrorFragment

data class CommentLikeMutation(
  val commentId: String
) : Mutation<CommentLikeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


  override fun adapter(): Adapter<Data> = CommentLikeAdapter.obj()

  /**
   * commentId maps to the String! variable in the document, so it is written unconditionally with
   * the non-null StringAdapter. For example, CommentLikeMutation("abc") produces
   * {"commentId":"abc"}.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("commentId")
    StringAdapter.toJson(writer, customScalarAdapters, commentId)
  }

  data class Data(
    val commentLike: CommentLike?
  ) : Mutation.Data

  /**
   * Only comment is nullable here. errors and success are declared non-null, so the parsed payload
   * always carries a list and a flag.
   */
  data class CommentLike(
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

  /**
   * ErrorFragment is listed before CommentFragment here, the reverse of CommentDeleteMutation. The
   * fragment bodies are identical text in both documents.
   */
  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation CommentLike(${'$'}commentId: String!) { commentLike(commentId: ${'$'}commentId) { errors { __typename ...ErrorFragment } success comment { __typename ...CommentFragment } } }  fragment ErrorFragment on Error { message field code }  fragment CommentFragment on Comment { _id createdAt deletedAt text path pathDepth user { _id username avatar discord { avatar id } tiktok { avatar } commentsDisabled blockedUsers } likes { _id } clip { _id } }"

    const val OPERATION_ID: String =
        "bafcc8542f7029f2bf35499aa705f0e1dccae5743ff8127efdd668c5d6c8e4ce"

    const val OPERATION_NAME: String = "CommentLike"
  }
}
