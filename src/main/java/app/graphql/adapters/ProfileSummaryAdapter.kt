/*
 * Converts the TikTok profile summary inside ClipOfTheDayQuery between JSON and
 * ClipOfTheDayQuery.Tiktok; both of its fields, display_name and avatar, are nullable strings.
 * toJson writes both keys in list order even when their values are null, and fromJson accepts them
 * in either order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery

/**
 * Response Adapter for ProfileSummary
 */
object ProfileSummaryAdapter : com.apollographql.apollo3.api.Adapter<ClipOfTheDayQuery.Tiktok> {
    val RESPONSE_NAMES = listOf("display_name", "avatar")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ClipOfTheDayQuery.Tiktok
    ) {
        writer.name("display_name")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.display_name
        )
        writer.name("avatar")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): ClipOfTheDayQuery.Tiktok {
        // The local displayName holds the value of the JSON key display_name, and the constructor
        // call below passes it back under that snake_case property name.
        var displayName: String? = null
        var avatar: String? = null
        // With no required fields, a missing key, an explicit null or an empty object each leave
        // the affected field null instead of throwing.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> displayName = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> avatar = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        return ClipOfTheDayQuery.Tiktok(
            display_name = displayName,
            avatar = avatar
        )
    }
}
