/*
 * Describes a GraphQL mutation that creates a comment from an optional CommentInput and returns
 * the resulting list of comments. ReplyInputAdapter writes the variables, and CommentCreateAdapter
 * parses the response into Data, whose CommentCreate holds Comment entries. Each Comment keeps the
 * __typename and the CommentFragment fields that the document selects through the fragment spread.
 * The fragment text appended to OPERATION_DOCUMENT therefore has to stay in step with the
 * CommentFragment class.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CommentCreateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.allstar.dto.CommentFragment
import inputadapter.ReplyInputAdapter
import app.graphql.input.CommentInput

data class CommentCreateMutation(
  val input: Optional<CommentInput?> = Optional.Absent
) : Mutation<CommentCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


  override fun adapter(): Adapter<Data> = CommentCreateAdapter.obj()

  /**
   * The input adapter is wrapped with nullable() and then present(). An Optional holding null is
   * written as JSON null, while Absent skips the input variable entirely.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (input is Optional.Present) {
      writer.name("input")
      ReplyInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, input)
    }
  }

  data class Data(
    val commentCreate: CommentCreate?
  ) : Mutation.Data

  /**
   * Both the comments list and each entry in it are nullable, so a payload such as comments:[null]
   * parses to a list holding one null.
   */
  data class CommentCreate(
    val comments: List<Comment?>?
  )

  data class Comment(
    val __typename: String,
    val commentFragment: CommentFragment
  )

  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation CommentCreate(${'$'}input: CommentInput) { commentCreate(input: ${'$'}input) { comments { __typename ...CommentFragment } } }  fragment CommentFragment on Comment { _id createdAt deletedAt text path pathDepth user { _id username avatar discord { avatar id } tiktok { avatar } commentsDisabled blockedUsers } likes { _id } clip { _id } }"

    const val OPERATION_ID: String =
        "bd370d7c40bc2b3c407323bc2161df3604f58c22c631ebecb8b60f3e4e4b30a0"

    const val OPERATION_NAME: String = "CommentCreate"
  }
}
