/*
 * Describes a GraphQL mutation named Avatar that sends an optional key string and reads back one
 * nullable Boolean. A client builds the request from id(), name() and document(), writes the
 * variables with serializeVariables(), and turns the response's data object into Data with
 * adapter().
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.AvatarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class AvatarMutation(
  val key: Optional<String?> = Optional.Absent
) : Mutation<AvatarMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


  override fun adapter(): Adapter<Data> = AvatarAdapter.obj()

  /**
   * key is written only when it is Present. Absent leaves the variable out entirely, while
   * Present(null) writes an explicit JSON null through the nullable string adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (key is Optional.Present) {
      writer.name("key")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, key)
    }
  }

  data class Data(
    val avatar: Boolean?
  ) : Mutation.Data

  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation Avatar(${'$'}key: String) { avatar(key: ${'$'}key) }"

    const val OPERATION_ID: String =
        "dfa496f6c1b4806cf83400b41061a7658792b3f3ac30cc13af802976fd153ef1"

    const val OPERATION_NAME: String = "Avatar"
  }
}
