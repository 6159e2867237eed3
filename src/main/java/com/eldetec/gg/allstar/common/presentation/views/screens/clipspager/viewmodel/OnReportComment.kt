/*
 * Forwards a comment id to the report comment use case.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

/** Report a comment. */
internal suspend fun ClipsPagerViewModel.reportCommentInternal(commentId: String) {
    commentsUseCases.reportComment.execute(commentId)
}
