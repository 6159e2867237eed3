/*
 * Describes a GraphQL query that asks whether a named feature is accessible and returns one
 * nullable Boolean. The request uses the fixed id, name and document strings, the variables come
 * from serializeVariables(), and FeatureAccessAdapter, wrapped by obj(), parses the response data
 * into Data.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.FeatureAccessAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class CheckFeatureAccessQuery(
  val feature: Optional<String?> = Optional.Absent
) : Query<CheckFeatureAccessQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


  override fun adapter(): Adapter<Data> = FeatureAccessAdapter.obj()

  /**
   * The feature variable is emitted only when it is Present. For example, Optional.present("x")
   * writes "feature":"x", Present(null) writes "feature":null, and Absent writes nothing at all.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (feature is Optional.Present) {
      writer.name("feature")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, feature)
    }
  }

  data class Data(
    val checkFeatureAccess: Boolean?
  ) : Query.Data

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query CheckFeatureAccess(${'$'}feature: String) { checkFeatureAccess(feature: ${'$'}feature) }"

    const val OPERATION_ID: String =
        "d23d1274efcaf8dcb7346800bc6a33c9c1a82045c7bf2bb1f5d9d79fbf2b6c2e"

    const val OPERATION_NAME: String = "CheckFeatureAccess"
  }
}
