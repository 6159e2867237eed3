/*
 * Converts the video URL set of PromotionsQuery between JSON and PromotionsQuery.Cf1; it holds
 * four nullable strings: hls, dash, thumbnail and downloadUrl. toJson writes all four keys in
 * RESPONSE_NAMES order, using null where a value is missing, so its output always has the same
 * four keys. fromJson matches keys by name, so input order does not matter, and a missing key
 * simply leaves that field null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery

/**
 * Response Adapter for VideoUrls
 */
object VideoUrlsAdapter2 : com.apollographql.apollo3.api.Adapter<PromotionsQuery.Cf1> {
    /**
     * fromJson's branches depend on these positions, hls 0, dash 1, thumbnail 2 and downloadUrl 3,
     * so adding a name means adding a matching branch.
     */
    val RESPONSE_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: PromotionsQuery.Cf1
    ) {
        writer.name("hls")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.hls)
        writer.name("dash")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.dash)
        writer.name("thumbnail")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.thumbnail
        )
        writer.name("downloadUrl")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.downloadUrl
        )
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): PromotionsQuery.Cf1 {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null
        // For {"thumbnail":"t","hls":"h"} selectName returns 2, then 0, then a non-index that ends
        // the loop, giving Cf1(hls = "h", dash = null, thumbnail = "t", downloadUrl = null).
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> dash = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> thumbnail = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> downloadUrl = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        return PromotionsQuery.Cf1(
            hls = hls,
            dash = dash,
            thumbnail = thumbnail,
            downloadUrl = downloadUrl
        )
    }
}
