/*
 * Converts a MeQuery.Profile1 between its JSON object form and the Kotlin value, reading keys in
 * any order and writing them in a fixed order. fromJson collects each known key into a local and
 * builds the value once no known key remains, while toJson emits all four keys, nulls included.
 * The nested socials object goes through SocialLinksAdapter in both directions, so changes to that
 * shape belong there.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for MeQuery.Profile1: two strings, a nested socials object and a list of channel
 * strings.
 */
object ChannelInfoAdapter : Adapter<MeQuery.Profile1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Profile1 {
        
        var countryCode: String? = null
        var locale: String? = null
        var socials: MeQuery.Socials? = null
        var youtubeChannels: List<String?>? = null

        while (true) {
            // selectName yields the key's index in FIELD_NAMES, and any other result, including
            // the end of the object, ends the loop. A missing key leaves its local null, and a
            // repeated key keeps the later value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> locale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> socials = SocialLinksAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> youtubeChannels = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Arguments are positional, so their order must follow the Profile1 constructor, not
        // FIELD_NAMES.
        return MeQuery.Profile1(
            countryCode, locale, socials, youtubeChannels
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Profile1) {
        
        val stringAdapter = NullableStringAdapter
        
        writer.name("countryCode")
        stringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
        
        writer.name("locale")
        stringAdapter.toJson(writer, customScalarAdapters, value.locale)
        
        writer.name("socials")
        SocialLinksAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.socials)
        
        writer.name("youtubeChannels")
        stringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.youtubeChannels)
        
    }

    /**
     * Indices 0 to 3 in fromJson are positions in this list, so reordering it without changing the
     * when branches assigns values to the wrong fields.
     */
    val FIELD_NAMES = listOf("countryCode", "locale", "socials", "youtubeChannels")
}
