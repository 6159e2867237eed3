/*
 * Maps MeQuery.Me, made of four optional nested objects, each handled by its own adapter wrapped
 * in obj and nullable. fromJson collects whatever fields arrive, in any order, and toJson always
 * writes all four names, with JSON null for any missing part.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserDataAdapter2 : Adapter<MeQuery.Me> {
    /**
     * Indexes 0 to 3 in fromJson follow this order, so adding or reordering names means updating
     * the when branches as well.
     */
    val RESPONSE_NAMES = listOf("contactPreferences", "profile", "stats", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Me {
        var contactPreferences: MeQuery.ContactPreferences? = null
        var profile: MeQuery.Profile? = null
        var stats: MeQuery.Stats? = null
        var user: MeQuery.User? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contactPreferences = ContactInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> profile = UserAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> stats = ViewStatsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Unlike the others, user is read with obj(true), which buffers the object before
                // ClipEdgeAdapter reads it. toJson uses the same setting so both directions agree.
                3 -> user = ClipEdgeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MeQuery.Me(contactPreferences, profile, stats, user)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Me) {
        writer.name("contactPreferences")
        ContactInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contactPreferences)

        writer.name("profile")
        UserAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.profile)

        writer.name("stats")
        ViewStatsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.stats)

        writer.name("user")
        ClipEdgeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
}
