/*
 * Describes a GraphQL mutation that deletes a comment identified through a DeleteInput and reports
 * the outcome. Its Data nests a CommentDelete payload that carries the affected comments, a list
 * of errors and a success flag. The errors are read through ErrorFragment and the comments through
 * CommentFragment, and both fragment definitions are appended to the operation document. Variables
 * go out through CommentIdInputAdapter, and the response comes back through CommentDeleteAdapter.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CommentDeleteAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.allstar.dto.CommentFragment
import app.allstar.dto.ErrorFragment
import inputadapter.CommentIdInputAdapter
import app.graphql.input.DeleteInput

data class CommentDeleteMutation(
  val input: Optional<DeleteInput?> = Optional.Absent
) : Mutation<CommentDeleteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


  override fun adapter(): Adapter<Data> = CommentDeleteAdapter.obj()

  /**
   * The Optional rule matches the other operations: Absent omits input, and Present(null) sends
   * null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (input is Optional.Present) {
      writer.name("input")
      CommentIdInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, input)
    }
  }

  data class Data(
    val commentDelete: CommentDelete?
  ) : Mutation.Data

  /**
   * errors and success are non-null, while comments and its entries may be null. A payload can
   * therefore report any success value alongside a null comments list.
   */
  data class CommentDelete(
    val comments: List<Comment?>?,
    val errors: List<Error>,
    val success: Boolean
  )

  /**
   * Each error pairs its __typename with the message, field and code selected by ErrorFragment.
   */
  data class Error(
    val __typename: String,
    val errorFragment: ErrorFragment
  )

  data class Comment(
    val __typename: String,
    val commentFragment: CommentFragment
  )

  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation CommentDelete(${'$'}input: DeleteInput) { commentDelete(input: ${'$'}input) { comments { __typename ...CommentFragment } errors { __typename ...ErrorFragment } success } }  fragment CommentFragment on Comment { _id createdAt deletedAt text path pathDepth user { _id username avatar discord { avatar id } tiktok { avatar } commentsDisabled blockedUsers } likes { _id } clip { _id } }  fragment ErrorFragment on Error { message field code }"

    const val OPERATION_ID: String =
        "c721c15b5e30896713ff451373aeb24b304d69d8d419c62cb49cc0d5b45f68d9"

    const val OPERATION_NAME: String = "CommentDelete"
  }
}
