/*
 * Describes a lookup of one clip by its identifier. The document asks only for getClip's _id,
 * serializeVariables sends the identifier, and ClipQueryDataAdapter reads the answer into an empty
 * ClipQueryData.
 */
package com.eldetec.gg.allstar

import app.graphql.adapters.ClipQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ClipQuery(
  val clipIdentifier: String
) : Query<ClipQueryData> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  override fun adapter(): Adapter<ClipQueryData> = ClipQueryDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // clipIdentifier is non-null and declared String!, so it is always written, unlike the
    // optional variable in AddReactionMutation.
    writer.name("clipIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, clipIdentifier)
  }

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query IsClipMobile(${'$'}clipIdentifier: String!) { getClip(clipIdentifier: ${'$'}clipIdentifier) { _id } }"

    const val OPERATION_ID: String =
        "3982faac1b4f98b61d8b743dd5947fe6ec87db499fbf0289c1bc4ccb7e62def5"

    /**
     * This matches the operation name inside OPERATION_DOCUMENT, not the class name.
     */
    const val OPERATION_NAME: String = "IsClipMobile"
  }
}
