/*
 * Defines the Apollo query for the rising-stars list, optionally filtered by a Boolean following
 * variable. It follows the same pattern as PlaylistsQuery: constant document, name and id, one
 * optional variable written only when present, and RisingStarsAdapter building RisingStarsData
 * from the response.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RisingStarsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class RisingStarsQuery(
  val following: Optional<Boolean?> = Optional.Absent
) : Query<RisingStarsQuery.RisingStarsData> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


  override fun adapter(): Adapter<RisingStarsData> = RisingStarsAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Absent leaves the variable out. Present(true), Present(false) and Present(null) each write
    // it, the last as an explicit JSON null.
    if (following is Optional.Present) {
      writer.name("following")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, following)
    }
  }

  /**
   * Both the list and its entries may be null, so callers handle a null list and null items.
   */
  data class RisingStarsData(
    val risingStars: List<RisingStar?>?
  ) : Query.Data

  /**
   * Its Int field following comes from the response and is separate from the query's Boolean
   * variable of the same name.
   */
  data class RisingStar(
    val userId: String?,
    val rank: String?,
    val avatar: String?,
    val username: String?,
    val discordAvatar: String?,
    val discord: String?,
    val userGroup: UserGroup?,
    val following: Int?,
    val followers: Int?
  )

  data class UserGroup(
    val type: String?
  )

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query RisingStars(${'$'}following: Boolean) { risingStars(following: ${'$'}following) { userId rank avatar username discordAvatar discord userGroup { type } following followers } }"

    const val OPERATION_ID: String =
        "c39c61ff0a83cdfc4100a8cb7643d90824e00c75dd7b584d8eb30a5766db6ac7"

    const val OPERATION_NAME: String = "RisingStars"
  }
}
