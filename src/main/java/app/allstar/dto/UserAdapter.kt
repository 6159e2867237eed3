/*
 * Reads and writes the full user record as UserFragment. Scalars go through Apollo's nullable
 * string and Boolean adapters, string arrays through list().nullable(), and each nested object
 * through a sub-adapter wrapped with obj(false).nullable(). fromJson and toJson only delegate to
 * readUser and writeUser, which @JvmStatic also exposes to Java as static methods. readUser fills
 * eighteen locals keyed by position in RESPONSE_NAMES and builds the object when the loop ends.
 * writeUser emits the same eighteen names in the same order.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
object UserAdapter : Adapter<UserFragment> {
  @JvmField
  val RESPONSE_NAMES = listOf("_id", "admin", "avatar", "createdDate", "credits", "discord", "discordSignUp", "emailVerified", "faceit", "ftue", "rank", "scope", "steam", "tiktok", "userGroup", "username", "commentsDisabled", "blockedUsers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment = readUser(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment) = writeUser(writer, customScalarAdapters, value)

  @JvmStatic
  fun readUser(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment {
    // Every local starts as null, so any key absent from the input leaves the matching
    // UserFragment property null.
    var userId: String? = null
    var isAdmin: Boolean? = null
    var avatar: String? = null
    var createdDate: String? = null
    var credits: UserFragment.Credits? = null
    var discord: UserFragment.Discord? = null
    var discordSignUp: Boolean? = null
    var emailVerified: Boolean? = null
    var faceit: UserFragment.Faceit? = null
    var ftue: UserFragment.Ftue? = null
    var rank: String? = null
    var scope: List<String?>? = null
    var steam: UserFragment.Steam? = null
    var tiktok: UserFragment.Tiktok? = null
    var userGroup: UserFragment.UserGroup? = null
    var username: String? = null
    var commentsDisabled: Boolean? = null
    var blockedUsers: List<String?>? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> isAdmin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) adds beginObject and endObject around CreditsAdapter's field loop, with
        // buffering off. nullable() returns null for a JSON null without entering the object. The
        // other nested objects follow the same pattern.
        4 -> credits = CreditsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> discord = DiscordAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        6 -> discordSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> faceit = FaceitAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        9 -> ftue = FtueAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        10 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Yields null for a JSON null and otherwise a list whose items may each be null.
        11 -> scope = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters) as List<String?>?
        12 -> steam = SteamAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        13 -> tiktok = TiktokAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        14 -> userGroup = ClipStatusAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        15 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Read the same way as scope: a nullable array of nullable strings.
        17 -> blockedUsers = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters) as List<String?>?
        else -> break
      }
    }

    return UserFragment(
      _id = userId,
      admin = isAdmin,
      avatar = avatar,
      createdDate = createdDate,
      credits = credits,
      discord = discord,
      discordSignUp = discordSignUp,
      emailVerified = emailVerified,
      faceit = faceit,
      ftue = ftue,
      rank = rank,
      scope = scope,
      steam = steam,
      tiktok = tiktok,
      userGroup = userGroup,
      username = username,
      commentsDisabled = commentsDisabled,
      blockedUsers = blockedUsers
    )
  }

  @JvmStatic
  fun writeUser(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment) {
    writer.name("_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    writer.name("admin")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.admin)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    writer.name("credits")
    // A null credits is written as JSON null; otherwise obj writes the braces around the fields
    // that CreditsAdapter emits.
    CreditsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.credits)
    writer.name("discord")
    DiscordAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
    writer.name("discordSignUp")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.discordSignUp)
    writer.name("emailVerified")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
    writer.name("faceit")
    FaceitAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
    writer.name("ftue")
    FtueAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.ftue)
    writer.name("rank")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("scope")
    // Writes null for a null list, or an array that keeps its null items.
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.scope)
    writer.name("steam")
    SteamAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.steam)
    writer.name("tiktok")
    TiktokAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
    writer.name("userGroup")
    ClipStatusAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
    writer.name("username")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    writer.name("commentsDisabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
    writer.name("blockedUsers")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.blockedUsers)
  }
}
