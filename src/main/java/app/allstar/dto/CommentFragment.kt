/*
 * Holds one decoded comment as immutable nested data: the comment itself, its author with linked
 * Discord and TikTok accounts, its likes and its clip. Each nested type is filled by its own
 * adapter and assembled by CommentFragmentAdapter.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Fragment

/**
 * Every property is nullable, so a response that lacks any field still builds.
 */
data class CommentFragment(
    val _id: kotlin.String?,
    val createdAt: kotlin.Any?,
    val deletedAt: kotlin.Any?,
    val text: kotlin.String?,
    val path: kotlin.String?,
    val pathDepth: kotlin.Int?,
    val user: User?,
    val likes: List<Like?>?,
    val clip: Clip?
) : Fragment.Data {
    data class User(
        val _id: kotlin.String?,
        val username: kotlin.String?,
        val avatar: kotlin.String?,
        val discord: Discord?,
        val tiktok: Tiktok?,
        val commentsDisabled: kotlin.Boolean?,
        val blockedUsers: List<kotlin.String>?
    )

    data class Discord(
        val avatar: kotlin.String?,
        val id: kotlin.String?
    )

    data class Tiktok(
        val avatar: kotlin.String?
    )

    data class Like(
        val _id: kotlin.String?
    )

    data class Clip(
        val _id: kotlin.String?
    )
}
