/*
 * Describes the AddReaction mutation for Apollo. It holds the fixed document, name and id, writes
 * the optional reaction input as its variables, and reads the response through an adapter into the
 * single nullable addReaction flag.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.AddReactionAdapter
import app.graphql.input.ReactionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import inputadapter.ReactionInputAdapter

data class AddReactionMutation(
  val input: Optional<ReactionInput?> = Optional.Absent
) : Mutation<AddReactionMutation.AddReactionData> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


  override fun adapter(): Adapter<AddReactionData> = AddReactionAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Absent leaves the variable out of the JSON altogether, while Present(null) writes "input":
    // null. So a mutation built with the default constructor sends no variables at all.
    if (input is Optional.Present) {
      writer.name("input")
      // present() unwraps the Optional, and nullable() writes null for a null reaction before
      // obj() would write an object.
      ReactionInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, input)
    }
  }

  data class AddReactionData(
    val addReaction: Boolean?
  ) : Mutation.Data

  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation AddReaction(${'$'}input: ReactionInput) { addReaction(input: ${'$'}input) }"

    const val OPERATION_ID: String =
        "e6330ead01de120fee78580f1951914a246c228a171714c9a50ffba456774e1b"

    const val OPERATION_NAME: String = "AddReaction"
  }
}
