/*
 * Converts a profile object with a country code, a locale, social links and a YouTube channel list
 * into GetUserProfileQuery.Profile1 and back. fromJson routes each value to a scalar, list or
 * nested-object adapter, then passes all four values positionally to the constructor. toJson
 * writes the same four keys in RESPONSE_NAMES order. Any of the four may be null, including the
 * nested socials object and the list.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProfileSettingsAdapter : Adapter<GetUserProfileQuery.Profile1> {

    /**
     * Positions here are the branch numbers below, with countryCode as 0 and youtubeChannels as 3.
     * Reordering this list without changing the when would store values in the wrong variables.
     */
    val RESPONSE_NAMES = listOf("countryCode", "locale", "socials", "youtubeChannels")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetUserProfileQuery.Profile1 {
        var countryCode: String? = null
        var locale: String? = null
        var socials: GetUserProfileQuery.Socials? = null
        var youtubeChannels: List<String>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> locale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj lets SocialLinksAdapter2 read inside the nested braces, and nullable turns a
                // JSON null socials value into null without calling it.
                2 -> socials =
                    SocialLinksAdapter2.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                // The list itself may be null; each element is read with
                // StringAdapter, so entries may not.
                3 -> youtubeChannels = StringAdapter.list().nullable().fromJson(reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        // The constructor takes these values positionally, so this argument order must stay in
        // step with Profile1's parameter order.
        return GetUserProfileQuery.Profile1(
            countryCode,
            locale,
            socials,
            youtubeChannels
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProfileQuery.Profile1,
    ) {
        writer.name("countryCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
        writer.name("socials")
        SocialLinksAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.socials)
        writer.name("youtubeChannels")
        StringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.youtubeChannels)
    }
}
