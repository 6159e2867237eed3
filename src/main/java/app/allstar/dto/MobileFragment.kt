/*
 * Holds five nullable string attributes of a clip plus the nested, nullable Cf record of stream
 * links, a ready flag, a thumbnail and a download link.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Fragment

data class MobileFragment(
    val clipImageThumb:String?,
    val resolution:String?,
    val aspectRatio:String?,
    val clipLink:String?,
    val status:String?,
    val cf:Cf?,
) : Fragment.Data {
    data class Cf(
        val hls:String?,
        val dash: String?,
        val readyToStream: Boolean?,
        val thumbnail: String?,
        val downloadUrl: String?,
    )
}
