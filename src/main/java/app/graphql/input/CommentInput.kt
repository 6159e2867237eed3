/*
 * Carries a clip id, comment text and an optional reply target for creating a comment.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * replyTo is an Optional, so a caller can leave it out, send null, or send an id.
 */
data class CommentInput(
    val clipId: String,
    val text: String,
    val replyTo: Optional<String?>
)
