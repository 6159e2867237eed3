/*
 * Defines the MyProcessing GraphQL query, which takes one optional EProcessingType variable and
 * reads back a single nullable count, clipsAndMobileClips. serializeVariables writes the variable,
 * and adapter() hands parsing to ProcessingAdapter, which returns MyProcessingData wrapping a
 * MyProcessing. The no-argument constructor leaves type absent.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ProcessingAdapter
import inputadapter.ProcessingTypeAdapter
import com.eldetec.gg.allstar.type.EProcessingType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class MyProcessingQuery(type: Optional<EProcessingType?>) : Query<MyProcessingQuery.MyProcessingData> {
  val type: Optional<EProcessingType?>

  override fun id(): String = "eb8e986d7879ed45dd97a056490346e971ddba1536eb61db72fc0ae47af1b4d8"

  override fun name(): String = "MyProcessing"

  /**
   * The '$' is joined separately so Kotlin does not read '$type' as a template of the type
   * property.
   */
  override fun document(): String = "query MyProcessing($" + "type: EProcessingType) { myProcessing(type: $" + "type) { clipsAndMobileClips } }"

  /**
   * When type is Optional.Absent nothing is written, leaving an empty variables object; a
   * Present(null) goes out as JSON null through nullable().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // type is only written when a value was given
    if (type is Optional.Present) {
      writer.name("type")
      ProcessingTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, type)
    }
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


  override fun adapter(): Adapter<MyProcessingData> = ProcessingAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is MyProcessingQuery) {
      return false
    } else {
      val that = other
      return if (this.type != (that as MyProcessingQuery).type) {
        false
      } else {
        true
      }
    }
  }

  /**
   * Uses Optional's own hash, so queries with equal type wrappers hash alike, matching equals.
   */
  override fun hashCode(): Int = this.type.hashCode()

  override fun toString(): String = "MyProcessingQuery(type=" + this.type + ')'

  class MyProcessingData(myProcessing: MyProcessingQuery.MyProcessing?) : Query.Data {
    val myProcessing: MyProcessingQuery.MyProcessing?

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is MyProcessingQuery.MyProcessingData) {
        return false
      } else {
        val that = other
        return if (this.myProcessing != (that as MyProcessingQuery.MyProcessingData).myProcessing) {
          false
        } else {
          true
        }
      }
    }

    override fun hashCode(): Int = if (this.myProcessing == null) 0 else this.myProcessing.hashCode()

    override fun toString(): String = "Data(myProcessing=" + this.myProcessing + ')'
    init {
      this.myProcessing = myProcessing
    }
  }

  /**
   * The count is nullable; a null value hashes as 0 and two nulls compare equal.
   */
  class MyProcessing(clipsAndMobileClips: Int?) {
    val clipsAndMobileClips: Int?

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is MyProcessingQuery.MyProcessing) {
        return false
      } else {
        val that = other
        return if (this.clipsAndMobileClips != (that as MyProcessingQuery.MyProcessing).clipsAndMobileClips) {
          false
        } else {
          true
        }
      }
    }

    override fun hashCode(): Int = if (this.clipsAndMobileClips == null) 0 else this.clipsAndMobileClips.hashCode()

    override fun toString(): String = "MyProcessing(clipsAndMobileClips=" + this.clipsAndMobileClips + ')'
    init {
      this.clipsAndMobileClips = clipsAndMobileClips
    }
  }
  init {
    this.type = type
  }

  /**
   * Builds the query with type absent, so serializeVariables writes no type key.
   */
  constructor() : this(Optional.Absent)
}
