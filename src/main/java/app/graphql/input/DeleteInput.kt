/*
 * Holds the clip id and comment id that together identify the comment to delete.
 */
package app.graphql.input

data class DeleteInput(val clipId: String, val commentId: String)
