/*
 * Converts ClipsQuery.User to and from JSON. Scalar fields go through the nullable string and
 * boolean adapters. Nested records are handed to other adapters wrapped with obj(false), which
 * supplies the object braces those adapters leave out, and nullable() lets each nested record be
 * absent. fromJson collects fields into locals until selectName falls outside FIELD_NAMES. toJson
 * writes all fifteen names in list order, including those whose value is null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserAdapter3 : Adapter<ClipsQuery.User> {
  /**
   * Each branch number in fromJson is an index into this list, so "_id" (0) fills userId and
   * "commentsDisabled" (14) fills the last field. Inserting a name here means shifting every later
   * branch.
   */
  val FIELD_NAMES: List<String> = listOf("_id", "avatar", "discord", "faceit",
      "tiktok", "userGroup", "rank", "credits", "discordSignUp", "emailVerified", "createdDate", "ftue", "scope", "steam", "commentsDisabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.User {
    var userId: String? = null
    var avatar: String? = null
    var discord: ClipsQuery.Discord? = null
    var faceit: ClipsQuery.Faceit? = null
    var tiktok: ClipsQuery.Tiktok? = null
    var userGroup: ClipsQuery.UserGroup? = null
    var rank: String? = null
    var credits: ClipsQuery.Credits? = null
    var discordSignUp: Boolean? = null
    var emailVerified: Boolean? = null
    var createdDate: String? = null
    var ftue: ClipsQuery.Ftue? = null
    // Both the list and its elements may be null, unlike the step history in OnboardingAdapter,
    // whose elements may not.
    var scope: List<String?>? = null
    var steam: ClipsQuery.Steam? = null
    var commentsDisabled: Boolean? = null
    while (true) {
      // An index outside 0..14 reaches the else branch and returns. Any field not yet read stays
      // null.
      val __index = reader.selectName(FIELD_NAMES)
      when(__index) {
        0 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Each nested adapter reads its own fields, while obj(false) consumes the enclosing braces
        // around them, and nullable() lets the JSON carry null for the whole object.
        2 -> discord = UserAvatarAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        3 -> faceit = PlayerContactAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        4 -> tiktok = ProfileHeaderAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> userGroup = UserGroupAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        6 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> credits = ProviderUpdateAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        8 -> discordSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> ftue = StepStateAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // This field is read through `ListAdapters.readList`, while `toJson` writes it with
        // `list().nullable()`. Any change to either side has to keep the two
        // formats matching.
        12 -> scope = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        13 -> steam = SteamProfileAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        14 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> return ClipsQuery.User(userId, avatar, discord, faceit, tiktok, userGroup, rank,
            credits, discordSignUp, emailVerified, createdDate, ftue, scope, steam,
            commentsDisabled)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClipsQuery.User
  ) {
    // The JSON key "_id" is written from the userId property, the reverse of the mapping in
    // fromJson.
    writer.name("_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    writer.name("discord")
    // The same wrapped adapter is used on both sides for each nested field, so reading and writing
    // each one use one format.
    UserAvatarAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.discord)
    writer.name("faceit")
    PlayerContactAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.faceit)
    writer.name("tiktok")
    ProfileHeaderAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.tiktok)
    writer.name("userGroup")
    UserGroupAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.userGroup)
    writer.name("rank")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("credits")
    ProviderUpdateAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.credits)
    writer.name("discordSignUp")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.discordSignUp)
    writer.name("emailVerified")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    writer.name("ftue")
    StepStateAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.ftue)
    writer.name("scope")
    // Writes null for a missing list; inside a present list, null elements are written as null.
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.scope)
    writer.name("steam")
    SteamProfileAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.steam)
    writer.name("commentsDisabled")
    // With this line all fifteen keys have been written, whatever their values, so the output
    // always carries the full field set.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
  }
}
