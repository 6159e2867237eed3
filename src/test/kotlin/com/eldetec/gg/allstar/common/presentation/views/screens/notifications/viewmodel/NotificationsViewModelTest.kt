/*
 * Tests the notifications view model's paged feed, mark-read and delete against the backend store.
 * The @Before step signs in and, unless the user already has notifications, seeds one follow
 * notification and 54 clip notifications, 55 in all. Page 0 therefore returns 50 and page 1 the
 * remaining 5. await pumps the main looper, where the list is delivered. Both tests call
 * resetNotificationList before loading page 0, so the list starts empty.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications.viewmodel

import android.app.Application
import android.os.Looper
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationActions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Notification

/** The in-app notification list (paged), mark read and delete, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {
    private val store = TestBackend.server.store
    private val context = RuntimeEnvironment.getApplication()
    private val vm = NotificationsViewModel()

    /** Runs the main looper (where the list is delivered) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // The deadline is 10 s, with 20 ms sleeps. The final assertion checks done again, so it
        // fails with "timed out" only if the condition still does not hold.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue("timed out", done())
    }

    @Before
    fun signInAsMako() = runBlocking<Unit> {
        AppConfig.cachedToken = null
        AppConfig.cachedToken = DBManager.getInstance(context).loginWithEmail("mako@example.test", "mako-pass-4").first
        // Seeds only when the user has no notifications. The store outlives a single test, so
        // seeding every time would double the list and break the page counts.
        if (store.notifications.none { it.userId == "5eed0000-0000-4000-8000-000000000004" }) {
            // This notification's createdAt is later than every clip notification's. The assertion
            // that the follow item comes first relies on that.
            store.notifications += Notification("nm-follow", "5eed0000-0000-4000-8000-000000000004", "pixel followed you", createdAt = "2025-02-01T10:00:00Z",
                payload = mutableMapOf("triggerId" to "new-follow", "username" to "pixel", "_id" to "5eed0000-0000-4000-8000-000000000003", "followback" to "true"))
            // 1 + i % 28 keeps the day between 1 and 28, so several notifications share a day. For
            // example, i = 28 gives day 1 and i = 27 gives day 28.
            store.notifications += (1..54).map { i ->
                Notification("nm-$i", "5eed0000-0000-4000-8000-000000000004", "Clip $i is ready", createdAt = "2025-01-%02dT10:00:00Z".format(1 + i % 28),
                    payload = mutableMapOf("triggerId" to "clip-processed", "title" to "Clip $i", "shareId" to "s-m$i"))
            }
        }
    }

    @Test
    fun pagesAddUpUntilTheLastPage() {
        vm.resetNotificationList()
        vm.subscriberNotificationsFeed(context, 0)
        await { vm.messages.value?.size == 50 && !vm.isLoading.value }
        assertTrue(vm.hasMore.value)
        val follow = vm.messages.value!!.first()
        // A follow notification maps to VIEW_PROFILE. Its targetId is the payload's _id, clipTitle
        // carries the username, and isFollowing comes from followback "true".
        assertEquals(NotificationActions.VIEW_PROFILE, follow.action)
        assertEquals("5eed0000-0000-4000-8000-000000000003", follow.targetId)
        assertEquals("pixel", follow.clipTitle)
        assertTrue(follow.isFollowing)
        val clip = vm.messages.value!![1]
        assertEquals(NotificationActions.WATCH_CLIP, clip.action)
        // A clip notification targets its shareId, s-m<i>. Its title must be "Clip <i>" with the
        // same i.
        assertTrue(clip.targetId!!.startsWith("s-m"))
        assertEquals("Clip ${clip.targetId!!.removePrefix("s-m")}", clip.clipTitle)
        assertFalse(clip.isRead)

        vm.subscriberNotificationsFeed(context, 1)
        await { vm.messages.value?.size == 55 && !vm.isLoading.value }
        assertFalse(vm.hasMore.value)
        // A set of 55 distinct ids proves the two pages do not overlap.
        assertEquals(55, vm.messages.value!!.map { it.id }.toSet().size)

        // a page past the end changes nothing
        vm.subscriberNotificationsFeed(context, 2)
        // The sleep gives the page-2 request time to start and set isLoading before await checks
        // it. Otherwise await could pass while loading is still false.
        Thread.sleep(300); await { !vm.isLoading.value }
        assertEquals(55, vm.messages.value!!.size)
        assertFalse(vm.hasMore.value)
    }

    @Test
    fun markReadAndDeleteReachTheServer() {
        vm.resetNotificationList()
        vm.subscriberNotificationsFeed(context, 0)
        await { vm.messages.value?.size == 50 }
        // Index 1 skips the follow notification at the head of the list.
        val first = vm.messages.value!![1]
        vm.subscriberMarkMessageAs(first)
        // Waits on the read flag in the store, so the wait passes only once the server side has
        // changed.
        await { store.notifications.first { it._id == first.id }.read }

        val second = vm.messages.value!![2]
        vm.deleteMessage(second)
        // Deleting drops the list from 50 to 49 items, and the notification is also gone from the
        // store.
        await { vm.messages.value!!.size == 49 }
        assertTrue(vm.messages.value!!.none { it.id == second.id })
        assertTrue(store.notifications.none { it._id == second.id })
    }
}
