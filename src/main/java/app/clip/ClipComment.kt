/*
 * Converts a nullable CommentFragment from a response into a ClipComment, replacing missing
 * strings with empty strings and missing likes with an empty list. Mapper.fromResponse does all
 * the work: it formats the creation time with timeAgo, marks the comment deleted when deletedAt is
 * set, picks one avatar source and turns the fragment's path depth into a bounded indentation
 * level.
 */
package app.clip

import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.eldetec.gg.allstar.common.utils.timeAgo

import app.allstar.dto.CommentFragment

import java.time.Instant
import java.time.ZoneId

data class ClipComment(
    val id: String?,
    val userId: String?,
    val createdAt: String,
    val isDeleted: Boolean,
    val text: String?,
    val username: String?,
    val avatar : String,
    val likes: List<String?>,
    val path: String?,
    val commentIndentationDepth: Int,
) {

    object Mapper {
        fun fromResponse(fragment: CommentFragment?): ClipComment? {
            return if (fragment === null) null else {
                // createdAt must parse as an ISO-8601 instant, or Instant.parse throws.
                // Indentation is pathDepth minus one, clamped to 0..6, so depth 1 gives 0, depth 9
                // gives 6 and null gives 0.
                return ClipComment(
                    id = fragment._id ?: "",
                    userId = fragment.user?._id ?: "",
                    createdAt = Instant.parse(fragment.createdAt.toString())
                        .atZone(ZoneId.of("UTC"))
                        .toLocalDateTime()
                        .timeAgo(),
                    isDeleted = fragment.deletedAt !== null,
                    text = fragment.text ?: "",
                    username = fragment.user?.username ?: "",
                    // Own avatar first, then the Discord avatar URL, then the TikTok avatar
                    avatar =  when {
                        isNotNullOrEmpty(fragment.user?.avatar)-> fragment.user?.avatar
                        // With a Discord avatar set, the URL is built from ids, not from that
                        // avatar value: user u1 with Discord id d9 gives
                        // BASE_URL/u1/avatars/d9.jpg.
                        isNotNullOrEmpty(fragment.user?.discord?.avatar ?: "")->  com.eldetec.gg.allstar.AppConfig.BASE_URL + "/" + fragment.user?._id + "/avatars/" + (fragment.user?.discord?.id ?: "") + ".jpg"
                        isNotNullOrEmpty(fragment.user?.tiktok?.avatar)-> fragment.user?.tiktok?.avatar
                        else -> ""
                    } ?: "",
                    likes = fragment.likes?.map { it?._id ?: "" } ?: emptyList(),
                    path = fragment.path ?: "",
                    commentIndentationDepth = fragment.pathDepth?.minus(1)?.coerceIn(0, 6) ?: 0
                )
            }
        }
    }
}
