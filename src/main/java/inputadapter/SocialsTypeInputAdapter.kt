/*
 * Writes a SocialsTypeInput into a GraphQL request as up to six nullable string handles, one per
 * platform. Decoding is refused by throwing, since the type only appears as input. toJson emits
 * field names and values but no braces, so the caller must open the JSON object before it and
 * close it after.
 */
package inputadapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.input.SocialsTypeInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object SocialsTypeInputAdapter : Adapter<SocialsTypeInput> {
    /**
     * With every field Absent nothing is written, and whatever object the caller opened stays
     * empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialsTypeInput) {
        value as SocialsTypeInput

        // Keys go out in fixed order: youtube, twitch, tiktok, twitter, instagram, steam. Each is
        // written only when it is Optional.Present, so an input with only steam set yields one key.
        val youtube=value.youtube
        if (youtube is Optional.Present) {
            writer.name("youtube")
            // present() unwraps the Present value before NullableStringAdapter writes it, so
            // Present(null) emits "youtube": null instead of skipping the key.
            val dollarHash= NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, youtube)
        }
        val twitch=value.twitch
        if (twitch is Optional.Present) {
            writer.name("twitch")
            val dollarHash= NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, twitch)
        }
        val tiktok=value.tiktok
        if (tiktok is Optional.Present) {
            writer.name("tiktok")
            val dollarHash= NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, tiktok)
        }
        val twitter=value.twitter
        if (twitter is Optional.Present) {
            writer.name("twitter")
            val dollarHash= NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, twitter)
        }
        val instagram=value.instagram
        if (instagram is Optional.Present) {
            writer.name("instagram")
            val dollarHash= NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, instagram)
        }
        val steam=value.steam
        if (steam is Optional.Present) {
            writer.name("steam")
            val dollarHash= NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, steam)
        }
    }

    /**
     * Throws for any reader, so this adapter must never be registered where the type is read from
     * a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialsTypeInput {
        throw IllegalStateException("Input type used in output position")
    }
}
