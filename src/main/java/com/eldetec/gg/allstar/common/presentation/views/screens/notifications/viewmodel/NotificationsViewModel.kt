/*
 * Holds the notification screen's state and talks to the notifications and squad-montage
 * endpoints. Each request runs on Dispatchers.IO through GlobalScope, using the shared OkHttp
 * client from NetworkUtils and a Bearer header built from AppConfig.cachedToken. The feed appends
 * pages to the messages LiveData, so resetNotificationList is called before loading from the first
 * page again. Marking a message as read and deleting one both post an action to the same messages
 * endpoint, and only a delete changes the local list. For montages, clipId names the clip,
 * checkIfMontageClaimable sets claimable, and claimMontage records successful claims in
 * claimedClipIds, which that check consults.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationActions
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.eldetec.gg.allstar.common.utils.jsonBoolean
import com.eldetec.gg.allstar.common.utils.jsonString
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationItem

class NotificationsViewModel : ViewModel() {

    /**
     * Starts as null and then holds the accumulated list across pages; readers treat null as an
     * empty list before copying it.
     */
    val messages: MutableLiveData<List<NotificationItem>?> = MutableLiveData<List<NotificationItem>?>()
    /**
     * Starts true and is set back to true by resetNotificationList; after that only a fetched page
     * that contains items overwrites it with the server's hasMore flag.
     */
    val hasMore = mutableStateOf(true)
    /**
     * Sent as the clip query parameter by both montage calls, and as the JSON body field by
     * claimMontage.
     */
    val clipId = mutableStateOf("")
    val isMontageClaimed = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    val isMarking = mutableStateOf(false)
    /**
     * Set true when a feed fetch starts and false when it ends, whether the fetch succeeded or
     * failed.
     */
    val isLoading = mutableStateOf(false)
    val claimable = mutableStateOf(false)
    /**
     * The id that checkIfMontageClaimable compares against claimedClipIds when it decides
     * claimable.
     */
    val pendingClipId = mutableStateOf("")
    /**
     * Grows by one entry per successful claim; add does not look for an existing entry, but
     * contains gives the same answer either way.
     */
    val claimedClipIds = mutableStateListOf<String>()
    // Screen state of the notification list: the bulk-action dialogs its top bar opens, the key
    // it flips to redraw after changing read flags in place, and the clip opened over the list
    // (the clip id a tapped row sets).
    val showMarkAllAsReadDialog = mutableStateOf(false)
    val showDeleteAllDialog = mutableStateOf(false)
    val refreshKey = mutableStateOf(false)
    /**
     * The same MutableState object as clipId, not a copy, so a write through either name is seen
     * through both.
     */
    val selectedClipId = clipId

    /**
     * Sends a fire-and-forget markAsRead action for item.id on the push channel; the item's local
     * read flag is left as it is, and the outcome only reaches logs and Sentry.
     */
    fun subscriberMarkMessageAs(
        item: NotificationItem
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val url = "${AppConfig.a1BaseUrl}/notifications/messages"
                // Pretty printing only changes the whitespace of the request body; the same
                // instance also parses the response.
                val gson = GsonBuilder().setPrettyPrinting().create()
                val body = gson.toJson(
                    mapOf(
                        "action" to "markAsRead",
                        "messageId" to item.id,
                        "channel" to "push"
                    )
                )
                    .toRequestBody("application/json".toMediaType())


                val request =
                    Request.Builder()
                        .url(url)
                        .post(body)
                        .addHeader("Authorization", "Bearer ${AppConfig.cachedToken}")
                        .addHeader("Content-Type", "application/json")
                        .build()


                // execute blocks the current IO thread until the server responds or the call
                // throws.
                val response = NetworkUtils.client.newCall(request).execute()
                if (!response.isSuccessful) Sentry.captureMessage("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Error marking message: ${response.message}")
                if (response.isSuccessful) {
                    val responseBody = response.body?.string() ?: ""
                    // The parsed body is only logged; Gson returns null for an empty string, so an
                    // empty body logs "Response: null".
                    val json = gson.fromJson(responseBody, JsonObject::class.java)
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Response: $json")
                } else {
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Error marking message: ${response.message}")
                }
            } catch (e: Exception) {
                // Network and parsing failures end here and are only logged, so the caller gets no
                // signal.
                AppLogger.log("${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: ${e.message}")
            }
        }
    }

    /**
     * Builds the request on the calling thread and runs only the network call on IO; an error
     * while building it reaches the outer catch instead.
     */
    fun checkIfMontageClaimable() {
        try {
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, checkIfMontageClip")
            // The clip id and token are interpolated into the query as they are, and the token is
            // also sent in the Authorization header.
            val url = "${AppConfig.claimSquadMontageUrl}?clip=${clipId.value}&token=${AppConfig.cachedToken}"
            val request = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer ${AppConfig.cachedToken}")
                .addHeader("Content-Type", "application/json")
                .build()

            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response = NetworkUtils.client.newCall(request).execute()
                    val result = response.body?.string() ?: ""
                    val gson = Gson()
                    // The body is parsed before the status is checked, so a body that is not JSON
                    // throws into the catch below and claimable keeps its old value.
                    val json = gson.fromJson(result, JsonObject::class.java)
                    val isClaimable = jsonBoolean(json["claimable"])

                    if (response.isSuccessful) {
                        // Example: the server says claimable, pendingClipId is "c1" and
                        // claimedClipIds holds "c1", so the result is false; with pendingClipId
                        // "c2" it is true. A failed status leaves claimable unchanged.
                        claimable.value = isClaimable && !claimedClipIds.contains(pendingClipId.value)
                    }
                } catch (e: Exception) {
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Check Montage Exception: ${e.message}")
                    Sentry.captureException(e)
                }

            }
        } catch (e: Exception) {
            // Covers failures while the request is built, such as Request.Builder.url rejecting a
            // malformed URL.
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Check Montage Exception: ${e.message}")
            e.printStackTrace()
            Sentry.captureException(e)

        }
    }

    /**
     * POSTs the claim with the clip id in both the query string and a {"clip": id} JSON body;
     * building the URL also happens on the IO thread.
     */
    fun claimMontage() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, checkIfMontageClip")
                val url = "${AppConfig.claimSquadMontageUrl}?clip=${clipId.value}&token=${AppConfig.cachedToken}"
                val client = NetworkUtils.client
                val json = JSONObject()
                json.put("clip", clipId.value)
                val requestBody =
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

                val request = Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Authorization", "Bearer ${AppConfig.cachedToken}")
                    .addHeader("Content-Type", "application/json")
                    .build()

                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // A successful response puts the clip id into claimedClipIds. That makes
                    // checkIfMontageClaimable report false while that id is pending.
                    claimedClipIds.add(clipId.value)
                } else {
                    // A failed claim is only reported, and claimedClipIds is unchanged, so a later
                    // check can still report the clip as claimable.
                    Sentry.captureMessage("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Error marking message: ${response.message}")
                }


            } catch (e: Exception) {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Check Montage Exception: ${e.message}")
                e.printStackTrace()
                Sentry.captureException(e)
            }
        }
    }

    /**
     * The local list changes only after the server confirms the delete; on failure or an exception
     * the list stays as it was.
     */
    fun deleteMessage(messageItem: NotificationItem) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val url = "${AppConfig.a1BaseUrl}/notifications/messages"
                val json = JSONObject()
                json.put("action", "delete")
                json.put("messageId", messageItem.id)
                json.put("channel", "push")
                val requestBody =
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Authorization", "Bearer ${AppConfig.cachedToken}")
                    .build()
                val response = NetworkUtils.client.newCall(request).execute()
                val isSuccess = response.isSuccessful
                if (isSuccess) {
                    // Works on a copy; if messages is still null, the copy is empty and an empty
                    // list is posted.
                    val updatedList = mutableListOf<NotificationItem>()
                    messages.value?.let { updatedList.addAll(it) }
                    // remove relies on NotificationItem equality and drops only the first match. A
                    // new list is posted (this is an IO thread), so observers receive a changed value.
                    updatedList.remove(messageItem)
                    messages.postValue(updatedList)
                }
            } catch (e: Exception) {
                AppLogger.log("${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: ${e.message}")
            }
        }
    }

    /**
     * Sets messages with setValue, which LiveData allows only on the main thread, unlike the feed
     * and delete paths, which use postValue.
     */
    fun resetNotificationList() {
        val mList = mutableListOf<NotificationItem>()
        hasMore.value = true
        messages.value = mList
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Notification List Reset")
    }


    /**
     * Fetches one page of up to 50 push notifications and appends the parsed items to the current
     * list instead of replacing it.
     */
    fun subscriberNotificationsFeed(context: Context, page: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                isLoading.value = true
                val client = NetworkUtils.client
                // Example: page = 2 requests "?channel=push&limit=50&page=2".
                val url = "${AppConfig.a1BaseUrl}/notifications/messages?channel=push&limit=50&page=$page"
                val request = Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer ${AppConfig.cachedToken}")
                    .build()

                val response = client.newCall(request).execute()
                val responseBody = response.body?.string() ?: ""
                val gson = Gson()

                val json = gson.fromJson(responseBody, JsonObject::class.java)
                // Expects the shape {"data": {"hasMore": ..., "data": [...]}}; a missing key
                // throws, nothing is posted, and isLoading is still cleared afterwards.
                val dataObject = json.get("data").asJsonObject
                val more = jsonBoolean(dataObject.get("hasMore"))
                val dataArray = dataObject.get("data").asJsonArray

                val mList = mutableListOf<NotificationItem>()

                messages.value?.let {
                    mList.addAll(it)
                }

                dataArray.forEach { element ->
                    if (element !is JsonObject) return@forEach

                    val messageObject = element
                    val payload = messageObject["payload"].asJsonObject
                    val notificationType = jsonString(payload["triggerId"])

                    // skip entries whose payload has no trigger id
                    if (!payload.has("triggerId")) return@forEach

                    val itemModel = NotificationItem()
                    val subscriber = messageObject["subscriber"] as JsonObject
                    val subscriberId = jsonString(subscriber["subscriberId"])

                    // "new-follow" becomes a profile row; every other trigger id becomes a clip
                    // row, which takes its display name from payload.title and its target from
                    // shareId instead of _id.
                    when (notificationType) {
                        "new-follow" -> {

                            itemModel.id = jsonString(messageObject["_id"])
                            itemModel.subscriberId = subscriberId
                            itemModel.username = jsonString(payload["username"])
                            itemModel.thumbnail = jsonString(payload["thumbnail"])
                            itemModel.seen = jsonBoolean(messageObject["seen"])
                            itemModel.read = jsonBoolean(messageObject["read"])
                            itemModel.createdAt = jsonString(messageObject["createdAt"])
                            itemModel.targetId = jsonString(payload["_id"])
                            itemModel.actions = NotificationActions.VIEW_PROFILE
                            // followback arrives as a string, and toBoolean is true only for
                            // "true" in any letter case, so "True" gives true and "yes" gives
                            // false.
                            itemModel.followback = jsonString(payload["followback"]).toBoolean()

                        }
                        else -> {

                            itemModel.id = jsonString(messageObject["_id"])
                            itemModel.subscriberId = subscriberId
                            // Only clip rows get a title; follow rows keep the model's default.
                            itemModel.title = jsonString(messageObject["title"])
                            itemModel.username = jsonString(payload["title"])
                            itemModel.thumbnail = jsonString(payload["thumbnail"])
                            itemModel.seen = jsonBoolean(messageObject["seen"])
                            itemModel.read = jsonBoolean(messageObject["read"])
                            itemModel.createdAt = jsonString(messageObject["createdAt"])
                            itemModel.targetId = jsonString(payload["shareId"])
                            itemModel.actions = NotificationActions.WATCH_CLIP
                        }
                    }

                    mList.add(itemModel)
                }

                // An empty page changes nothing. Example: if page 1 said hasMore=true and page 2
                // returns [] with hasMore=false, hasMore stays true.
                if (dataArray.size() > 0) {
                    messages.postValue(mList)
                    hasMore.value = more

                    // postValue delivers on the main thread later, so the size and list in this
                    // log can still show the previous value.
                    AppLogger.log(
                        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, " +
                                "currentSize: ${messages.value?.size}, page=$page, userNotifications=${messages.value}, hasMore=${hasMore.value}"
                    )

                }


            } catch (e: Exception) {
                AppLogger.log("${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: ${e.message}")
            }
            // Outside the try, so it runs after both a finished fetch and a caught exception.
            isLoading.value = false
        }
    }
}
