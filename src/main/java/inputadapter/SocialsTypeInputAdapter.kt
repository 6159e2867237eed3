package inputadapter

import app.json.JsonWriter
import app.graphql.input.SocialsTypeInput
import app.media.ModeDispatcher
import com.apollographql.apollo3.api.B_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object SocialsTypeInputAdapter : b_2 {
    /**
     * Unchecked cast; any value other than SocialsTypeInput throws ClassCastException.
     */
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        value as SocialsTypeInput

        // Keys go out in fixed order: youtube, twitch, tiktok, twitter, instagram, steam. Each is
        // written only when it is B_2.b_2, so an input with only steam set yields one key.
        val youtube=value.youtube
        if (youtube is B_2.b_2) {
            writer.r2("youtube")
            val dollarHash= d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, youtube)
        }
        val twitch=value.twitch
        if (twitch is B_2.b_2) {
            writer.r2("twitch")
            val dollarHash= d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, twitch)
        }
        val tiktok=value.tiktok
        if (tiktok is B_2.b_2) {
            writer.r2("tiktok")
            val dollarHash= d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, tiktok)
        }
        val twitter=value.twitter
        if (twitter is B_2.b_2) {
            writer.r2("twitter")
            val dollarHash= d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, twitter)
        }
        val instagram=value.instagram
        if (instagram is B_2.b_2) {
            writer.r2("instagram")
            val dollarHash= d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, instagram)
        }
        val steam=value.steam
        if (steam is B_2.b_2) {
            writer.r2("steam")
            val dollarHash= d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, steam)
        }
    }

    /**
     * Input types are write-only; reading always throws.
     */
    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
        throw ModeDispatcher.unexpectedValue(reader , "reader" , customScalarAdapters , "customScalarAdapters" , "Input type used in output position" )
    }
}
