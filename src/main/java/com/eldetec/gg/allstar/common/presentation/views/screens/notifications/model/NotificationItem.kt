package com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model

/**
 * One in-app notification, filled by NotificationsViewModel from a message of the notifications
 * service. The screens read some fields under other names (the second block), which are the same
 * values. Equality is identity, so removing an item removes that very row.
 */
class NotificationItem {
    var id: String? = null
    var subscriberId: String? = null
    /** The follower's username for a follow, the clip title for a clip. */
    var username: String? = null
    var title: String? = null
    var thumbnail: String? = null
    var seen: Boolean = false
    var read: Boolean = false
    var createdAt: String? = null
    /** The follower's user id for a follow, the clip's share id for a clip. */
    var targetId: String? = null
    var actions: NotificationActions? = null
    var followback: Boolean = false

    /**
     * These aliases delegate to the properties above and keep no storage of their own, so writing
     * either name changes the same field.
     */
    var clipTitle: String? by this::username
    var notificationTitle: String? by this::title
    var thumbnailUrl: String? by this::thumbnail
    /**
     * Without this, isRead's setter would be named setRead on the JVM, clashing with read's
     * setter.
     */
    @set:JvmName("setIsRead")
    var isRead: Boolean by this::read
    var action: NotificationActions? by this::actions
    var isFollowing: Boolean by this::followback
}
