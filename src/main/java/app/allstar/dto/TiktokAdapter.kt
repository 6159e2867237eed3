/*
 * Converts a user's tiktok sub-object between JSON and UserFragment.Tiktok: two nullable strings
 * and two nullable Booleans. fromJson fills locals by the index that selectName returns into
 * RESPONSE_NAMES, then passes them to the constructor. toJson writes the four names in the same
 * fixed order, using JSON null for null values. The caller must supply the begin and end of the
 * JSON object, which UserAdapter does through obj.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object TiktokAdapter : Adapter<UserFragment.Tiktok> {
  @JvmField
  val RESPONSE_NAMES = listOf("display_name", "avatar", "hasUploadScope", "usedForSignUp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Tiktok {
    var displayName: String? = null
    var avatar: String? = null
    var hasUploadScope: Boolean? = null
    var usedForSignUp: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A missing hasUploadScope key leaves the value null, so null here does not mean false.
        2 -> hasUploadScope = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> usedForSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserFragment.Tiktok(
      display_name = displayName,
      avatar = avatar,
      hasUploadScope = hasUploadScope,
      usedForSignUp = usedForSignUp
    )
  }

  /**
   * Writes display_name under its snake_case key, the same key fromJson matches.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Tiktok) {
    writer.name("display_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    writer.name("hasUploadScope")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasUploadScope)
    writer.name("usedForSignUp")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.usedForSignUp)
  }
}
