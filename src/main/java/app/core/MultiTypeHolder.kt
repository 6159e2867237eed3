/*
 * Keeps unrelated kinds of state in one class: the constructor picks a fixed kind and fills the
 * untyped slots primary, secondary and payload, and each method casts those slots back to the
 * types that its matching constructor stored. Calling a method on a holder built by another
 * constructor fails with a ClassCastException. Kind 0 guards an image deque in primary with the
 * lock object in secondary. Kind 8 locks on payload while caching a converted locale list. Kind 5
 * needs startSessionTracking to run before onSessionEvent, because only startSessionTracking
 * creates the session in primary.
 */
package app.core

import android.content.SharedPreferences
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.LocaleList

import androidx.camera.core.H_2
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.o_2
import androidx.compose.ui.text.platform.h_2

import com.airbnb.lottie.model.content.Mask
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.android.gms.measurement.internal.C_2
import com.google.android.gms.measurement.internal.a0_2
import com.google.android.gms.measurement.internal.e2_2
import com.google.android.gms.measurement.internal.i2_2
import com.rudderstack.android.sdk.core.D_2
import com.rudderstack.android.sdk.core.G_2
import com.rudderstack.android.sdk.core.L_2
import com.rudderstack.android.sdk.core.s_2

import io.sentry.g1_2
import io.sentry.protocol.p_2

import java.io.IOException
import java.net.URI
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Date

import app.camera.CaptureResultImageInfo
import app.capture.CaptureListener
import app.intl.PlatformLocale
import app.intl.TextLocale
import app.intl.TextLocaleList
import app.keyframes.ShapeKeyframeAnimation
import app.allstar.mapping.CardListMapper
import app.mapping.ItemSource
import app.mapping.Mapper
import app.allstar.mapping.UserInfoMapper
import app.allstar.mapping.UserMapper

// What primary, secondary and payload hold depends on kind.
class MultiTypeHolder : a0_2, Cloneable {
    /**
     * Set once by the constructor; clone and toString branch on it (only 3 and 1 have their own
     * behaviour).
     */
    val kind: Int
    var payload: Any? = null
    var secondary: Any? = null
    var primary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(primary: Any?, kind: Int, secondary: Any?, payload: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.payload = payload
    }

    /**
     * Kind 4 keeps appId in primary, the optional batch in secondary and the service in payload; h
     * reads them back in that layout.
     */
    constructor(service: e2_2, appId: String, batch: i2_2?) {
        this.kind = 4
        this.primary = appId
        this.secondary = batch
        this.payload = service
    }

    /**
     * Only the first three arguments are stored, in primary, secondary and payload.
     */
    constructor(userMapper: UserMapper, itemSource: ItemSource, cardListMapper: CardListMapper, userInfoMapper: UserInfoMapper, mapper: Mapper) {
        this.kind = 10
        this.primary = userMapper
        this.secondary = itemSource
        this.payload = cardListMapper
    }

    /**
     * Primary stays null until startSessionTracking creates the session.
     */
    constructor(preferenceManager: G_2, config: s_2) {
        this.kind = 5
        this.secondary = preferenceManager
        this.payload = config
    }

    /**
     * Builds one shape animation and one opacity animation per mask, so index i in payload,
     * primary and secondary all refer to the same mask.
     */
    constructor(masks: List<Mask>) {
        this.kind = 2
        this.payload = masks
        this.primary = ArrayList<Any?>(masks.size)
        this.secondary = ArrayList<Any?>(masks.size)
        for (i in 0..<masks.size) {
            val animations = this.primary as ArrayList<Any?>
            val shapeValue = masks[i].b
            animations.add(ShapeKeyframeAnimation(shapeValue.c as MutableList<*>))
            val opacity = masks[i].c
            (this.secondary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 0: secondary is a private lock, primary a deque holding at most three images, payload
     * the listener.
     */
    constructor(listener: CaptureListener) {
        this.kind = 0
        this.secondary = Any()
        this.primary = ArrayDeque<Any>(3)
        this.payload = listener
    }

    constructor(s: String) {
        this.kind = 6
        try {
            androidx.profileinstaller.d_2.J(s, "The DSN is required.")
            val uri = URI(s).normalize()
            val scheme: String? = uri.getScheme()
            if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) {
                throw IllegalArgumentException("Invalid DSN scheme: $scheme")
            }
            val userInfo = uri.getUserInfo()
            if (userInfo == null || userInfo.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            // "key" with no colon gives a single element, so primary ends up null.
            val ss = userInfo.split(":")
            this.secondary = ss[0]
            val publicKey = this.secondary as String?
            if (publicKey == null || publicKey.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            if (ss.size > 1) {
                this.primary = ss[1]
            } else {
                this.primary = null
            }
            var path = uri.getPath()
            // Stripping one trailing slash lets "/sub/42/" still yield the project "42".
            if (path.endsWith("/")) {
                path = path.substring(0, path.length - 1)
            }
            val i = path.lastIndexOf("/") + 1
            var s2 = path.substring(0, i)
            // An empty path gives the prefix "/" and an empty project id, which is rejected just
            // below.
            if (!s2.endsWith("/")) {
                s2 = s2.plus("/")
            }
            val s3 = path.substring(i)
            if (s3.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: A Project Id is required.")
            }
            this.payload = URI(scheme, null, uri.getHost(), uri.getPort(), s2 + "api/" + s3, null, null)
            return
        } catch (e: Throwable) {
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Kind 8: payload is only a lock; primary and secondary start null, so the first getLocales
     * call builds the list.
     */
    constructor() {
        this.kind = 8
        this.payload = h_2()
    }

    /**
     * The message gets the session only when its b field is set. The last-event time is written
     * both to the session and to preferences, under the session's lock, and only when config.k is
     * set and either i or l is set.
     */
    fun onSessionEvent(message: D_2) {
        val session = this.primary as L_2
        if (session.b != null) {
            message.h(session)
        }
        val config = payload as s_2
        if (config.k && (config.i || config.l)) {
            val lockedSession = this.primary as L_2
            synchronized(lockedSession) {
                val l = Date().time
                lockedSession.d = l
                G_2.a.edit().putLong("rl_last_event_timestamp_key", l).apply()
            }
        }
    }

    /**
     * addFirst puts the newest item at the head, so removeLast takes the oldest; it throws when
     * the deque is empty. The lock is reentrant, so enqueue can call this while already holding
     * it.
     */
    fun pollOldest(): Any {
        synchronized(secondary!!) {
            return (primary as ArrayDeque<Any>).removeLast()
        }
    }

    /**
     * Keeps a frame only when its capture result shows focus locked or passively focused, with
     * exposure and white balance converged; every other frame is closed at once.
     */
    fun onImageCaptured(image: H_2) {
        val info = image.E1()
        val captureResult: o_2?
        if (info is CaptureResultImageInfo) {
            captureResult = info.captureResult
        } else {
            captureResult = null
        }

        if (captureResult!!.h() != CameraCaptureMetaData.AfState.LOCKED_FOCUSED && captureResult.h() != CameraCaptureMetaData.AfState.PASSIVE_FOCUSED || captureResult.f() != CameraCaptureMetaData.AeState.CONVERGED || captureResult.d() != CameraCaptureMetaData.AwbState.CONVERGED) {
            image.close()
        } else {
            enqueue(image)
        }
    }

    // Keeps at most three items; the oldest one is dropped and closed.
    fun enqueue(item: Any?) {
        // The evicted image is closed after the lock is released. For example, with three images
        // queued, a fourth pushes out the oldest and the size stays at three.
        var evicted: Any? = null
        synchronized(secondary!!) {
            if ((primary as ArrayDeque<Any>).size >= 3) {
                evicted = pollOldest()
            }
            (primary as ArrayDeque<Any?>).addFirst(item)
        }
        // With no listener in payload, evicted images are dropped without being closed.
        if (payload != null && evicted != null) {
            (evicted as H_2).close()
        }
    }

    /**
     * Only kind 3 can be cloned. Secondary becomes a clone of the new primary copy, not of the old
     * secondary, and each payload item is cloned into a fresh list.
     */
    public override fun clone(): Any {
        when (kind) {
            3 -> {
                val copy = (primary as d_2).clone() as d_2
                val holder = MultiTypeHolder(3)
                holder.primary = copy
                holder.secondary = copy.clone() as d_2
                holder.payload = ArrayList<Any?>()
                for (item in payload as ArrayList<d_2>) {
                    (holder.payload as ArrayList<Any?>).add(item.clone() as d_2)
                }
                return holder
            }
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * The cached list is rebuilt when the platform's default LocaleList is a different object
     * (!==, not equality) from the one stored in primary.
     */
    fun getLocales(): TextLocaleList {
        val list = LocaleList.getDefault()
        var cached: TextLocaleList?
        synchronized(payload as h_2) {
            cached = secondary as TextLocaleList?
            if (cached == null || list !== primary as LocaleList?) {
                val size = list.size()
                val locales = ArrayList<TextLocale>(size)
                for (i in 0..<size) {
                    locales.add(TextLocale(PlatformLocale(list.get(i))))
                }
                val localeList = TextLocaleList(locales)
                primary = list
                secondary = localeList
                return localeList
            }
        }
        // Cached is non-null here, because the rebuild branch already returned.
        return cached!!
    }

    /**
     * For example, trace T, span S and sampled true give "T-S-1"; a null sampled flag gives "T-S".
     */
    fun buildKey(): String {
        val spanId = secondary as g1_2?
        val traceId = primary as p_2?
        val sampled = payload as Boolean?
        if (sampled != null) {
            val s: String = if (sampled) "1" else "0"
            return "$traceId-$spanId-$s"
        } else {
            return "$traceId-$spanId"
        }
    }

    /**
     * A fresh session replaces any earlier one. Auto-tracking is enabled only when config.k is set
     * and either i or l is set. When this differs from the stored flag (which defaults to true),
     * a() is called on the new session before the new flag is saved.
     */
    fun startSessionTracking() {
        androidx.profileinstaller.d_2.s("ApplicationLifecycleManager: startSessionTracking: Initiating RudderUserSession")
        val config = payload as s_2
        primary = L_2(secondary as G_2, config)
        val preferences: SharedPreferences = G_2.a
        var enabled = true
        val storedEnabled = preferences.getBoolean("rl_auto_session_tracking_status_key", true)
        if (!config.k || !config.i && !config.l) {
            enabled = false
        }
        if (storedEnabled != enabled) {
            (primary as L_2).a()
        }
        G_2.a.edit().putBoolean("rl_auto_session_tracking_status_key", enabled).apply()
        if (enabled) {
            (primary as L_2).c()
        }
    }

    // Result of uploading a batch from the upload queue.
    override fun h(s: String?, status: Int, e: IOException?, body: ByteArray?, map: MutableMap<String, MutableList<String>>?) {
        val service = payload as e2_2
        service.k().h()
        service.a0()
        val appId = primary as String?
        val batch = secondary as i2_2?
        try {
            // A 200 that comes with an IOException also counts as a failure.
            if (status != 200 && status != 204 || e != null) {
                service.j().n.d("Network upload failed. Will retry later. appId, status", appId, status)
                if (batch != null) {
                    val storage = service.c
                    e2_2.s(storage)
                    storage.G(batch.a)
                }
                service.D()
                return
            }
            // The uploaded row is deleted by rowid only when the y0 flag check passes. A deleted
            // count other than 1 is logged, and a SQLiteException is logged and rethrown.
            if (batch != null) {
                val storage = service.c
                e2_2.s(storage)
                val l = batch.a
                storage.h()
                storage.n()
                u5_2.a()
                if (storage.a.g.w(null, C_2.y0)) {
                    val database = storage.q()
                    val ss = arrayOf(l.toString())
                    try {
                        val deleted = database.delete("upload_queue", "rowid=?", ss)
                        if (deleted != 1) {
                            storage.j().i.c("Deleted fewer rows from upload_queue than expected")
                        }
                    } catch (ex: SQLiteException) {
                        storage.j().f.b(ex, "Failed to delete a MeasurementBatch in a upload_queue table")
                        throw ex
                    }
                }
            }
            service.j().n.d("Successfully uploaded batch from upload queue. appId, status", appId, status)
            // When r() and r0(appId) both hold, Q(appId) replaces the D() call.
            if (service.O().w(null, C_2.y0)) {
                val network = service.b
                e2_2.s(network)
                if (network.r()) {
                    val storage = service.c
                    e2_2.s(storage)
                    if (storage.r0(appId)) {
                        service.Q(appId)
                        return
                    }
                }
            }
            service.D()
        } finally {
            service.u = false
            service.B()
        }
    }

    /**
     * Only non-null fields are printed; a holder with only mimetype "text/plain" gives
     * "NavDeepLinkRequest{ mimetype=text/plain }".
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = secondary as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = payload as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                val s = builder.append(" }").toString()
                return s
            }
            else -> return super.toString()
        }
    }
}
