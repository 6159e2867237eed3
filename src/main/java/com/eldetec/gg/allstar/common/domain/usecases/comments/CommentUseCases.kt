package com.eldetec.gg.allstar.common.domain.usecases.comments

/**
 * The comment use cases the clips pager runs. (The decompiled class also held Material's calendar
 * styles; that half is library code and stays out of the build, in CalendarStyleHalf.kt.)
 */
class CommentUseCases {

    @JvmField
    val getComments: GetComments
    @JvmField
    val deleteComment: DeleteComment
    @JvmField
    val createComment: CreateComment
    @JvmField
    val likeComment: LikeComment
    @JvmField
    val unlikeComment: UnlikeComment
    @JvmField
    val reportComment: ReportComment
    @JvmField
    val toggleComments: ToggleComments
    @JvmField
    val toggleCommentsUser: ToggleCommentsUser

    /**
     * Holds each use case as given.
     */
    constructor(
        getComments: GetComments,
        deleteComment: DeleteComment,
        createComment: CreateComment,
        likeComment: LikeComment,
        unlikeComment: UnlikeComment,
        reportComment: ReportComment,
        toggleComments: ToggleComments,
        toggleCommentsUser: ToggleCommentsUser
    ) {
        this.getComments = getComments
        this.deleteComment = deleteComment
        this.createComment = createComment
        this.likeComment = likeComment
        this.unlikeComment = unlikeComment
        this.reportComment = reportComment
        this.toggleComments = toggleComments
        this.toggleCommentsUser = toggleCommentsUser
    }
}
