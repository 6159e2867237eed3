/*
 * Converts one JSON profile object to and from GetUserProfileQuery.Profile. fromJson stores each
 * field it recognises in a local and builds the Profile once no listed field remains. toJson
 * writes the same seven fields back in list order. Nested objects go to SteamSettingsAdapter,
 * ProfileSettingsAdapter and UsernameChangeAdapter2, each wrapped in obj() so that the wrapper
 * opens and closes the nested JSON object around them.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountDataAdapter : Adapter<GetUserProfileQuery.Profile> {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order. Inserting or reordering a name without renumbering the branches would
   * send values to the wrong field.
   */
  val RESPONSE_NAMES = listOf(
    "appVersion",
    "createdDate",
    "gamersClub",
    "id",
    "profile",
    "settings",
    "username",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		  GetUserProfileQuery.Profile {
    // Every local starts as null, so a field missing from the JSON becomes a null property rather
    // than an error.
    var appVersion: String? = null
    var createdDate: String? = null
    var gamersClub: List<GetUserProfileQuery.GamersClub>? = null
    var id: String? = null
    var profile: GetUserProfileQuery.Profile1? = null
    var settings: GetUserProfileQuery.Settings? = null
    var username: String? = null
    // Runs once per field present. The loop ends when selectName returns an index outside 0 to 6,
    // which it does once no listed field remains.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null, its entries may not; the wrapper order from inner to outer mirrors
        // that.
        2 -> gamersClub =
            SteamSettingsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        3 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> profile = ProfileSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> settings = UsernameChangeAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return GetUserProfileQuery.Profile(
			appVersion = appVersion,
			createdDate = createdDate, 
			gamersClub = gamersClub, 
			id = id, 
			profile = profile, 
			settings = settings,
			username = username
			)
		}

    /**
     * Writes only name and value pairs, with no beginObject or endObject of its own, so the caller
     * or an obj() wrapper must supply the braces. A null property is written as JSON null, not
     * skipped.
     */
    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetUserProfileQuery.Profile,
  ) {
    writer.name("appVersion")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appVersion)

    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)

    writer.name("gamersClub")
    SteamSettingsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.gamersClub)

    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("profile")
    ProfileSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profile)

    writer.name("settings")
    UsernameChangeAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.settings)

    writer.name("username")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
  }
}
