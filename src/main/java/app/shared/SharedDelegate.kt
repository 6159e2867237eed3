/*
 * Bundles many unrelated helpers behind two untyped slots, primary and secondary, whose contents
 * depend on the constructor used. The roles include a Sentry client-report recorder and
 * level-filtering logger, a Sentry properties-file loader, a cross-process file lock, an EditText
 * emoji helper, Compose layout-node sets, kotlinx serializer caches, Room preference access, a
 * measurement Gservices value lookup and trigger-registration callbacks. Each method casts the
 * slots to the types its own role stored, so calling a method on an instance built for another
 * role makes the cast fail. For client reports, discards flow from b, p and m into per-reason
 * counters held in primary, and i drains those counters into an extra envelope item.
 */
package app.shared

import O7.B0_2
import O7.Q_2
import O7.d0_2
import O7.o0_2
import O7.p0

import a7.B_2

import android.content.Context
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.compose.runtime.Y_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.LayoutNode
import androidx.room.RoomDatabase
import androidx.room.n_2

import com.google.android.gms.internal.measurement.E2_2
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.zzbv
import com.google.android.gms.internal.measurement.zzhx
import com.google.android.gms.measurement.internal.C_2
import com.google.android.gms.measurement.internal.O0_2
import com.google.android.gms.measurement.internal.U_2
import com.google.android.gms.measurement.internal.X0_2
import com.google.android.gms.measurement.internal.X1
import com.google.android.gms.measurement.internal.d1_2

import io.sentry.DataCategory
import io.sentry.ILogger
import io.sentry.J0_2
import io.sentry.P0_2
import io.sentry.SentryItemType
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.clientreport.DiscardReason

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.lang.reflect.Method
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.r_2

import kotlinx.serialization.KSerializer

/**
 * Two-slot holder; what the slots contain depends on the constructor used and
 * on which of the implemented interfaces the instance serves.
 */
class SharedDelegate : p0, B0_2, androidx.compose.runtime.saveable.f_2, androidx.work.impl.model.e_2, G_2,
    com.google.common.util.concurrent.i_2, io.ktor.client.plugins.logging.b_2, ILogger, io.sentry.clientreport.e_2,
    kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2 {

    /**
     * First slot. Examples: count storage for the SentryOptions constructor, the FileChannel for
     * acquireLock, the EditText for the EditText constructor, and the serializer factory for the
     * factory constructors.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. Examples: the SentryOptions, the FileLock, the EditText helper, a serializer
     * cache, or a delegate ILogger.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The arguments are stored in reverse order: value goes to primary and host goes to secondary.
     */
    constructor(host: O0_2, value: Any?) {
        primary = value
        secondary = host
    }

    /**
     * Stores the arguments in order; acquireLock passes (channel, lock), so releaseLock finds the
     * FileChannel in primary and the FileLock in secondary.
     */
    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /**
     * Sets up client-report recording: a fresh count storage in primary that a, b, i, m and p
     * update, and the options in secondary for logging and serialization.
     */
    constructor(options: SentryOptions) {
        secondary = options
        primary = io.sentry.clientreport.a_2()
    }

    /**
     * Chooses the slot contents by kind. 5 creates two maps, and 8 creates the two node sets read
     * by add and isNotEmpty. 11 creates a single vector of capacity 16 and leaves secondary null,
     * and 12 pairs a vector with a ReferenceQueue. Any other value creates a 512-byte buffer in
     * primary, and bytes written through the DataOutputStream in secondary accumulate in that
     * buffer.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            8 -> {
                primary = androidx.compose.ui.node.i_2()
                secondary = androidx.compose.ui.node.i_2()
            }
            11 -> {
                primary = androidx.compose.runtime.collection.c_2(arrayOfNulls<LayoutNode>(16))
            }
            12 -> {
                primary = androidx.compose.runtime.collection.c_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    /**
     * Creates the EditText role; the helper built from the EditText is what loadFromAttributes,
     * onCreateInputConnection and setEnabled read.
     */
    constructor(editText: EditText) {
        primary = editText
        secondary = W0.a_2(editText)
    }

    /**
     * Creates the role for parameterized serializer lookups: n calls this factory and caches
     * per-class results in the structure held in secondary.
     */
    constructor(factory: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) {
        primary = factory
        secondary = O7.s_2<Any?>()
    }

    /**
     * Creates the role for unparameterized serializer lookups: t caches each factory result by
     * Java class in this concurrent map.
     */
    constructor(factory: (KClass<Any>) -> KSerializer<Any?>?) {
        primary = factory
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    constructor()

    /**
     * Expects primary to be a file path and secondary an ILogger. Returns null when the path is
     * not a readable regular file, or when an IOException occurs, which is logged at ERROR. The
     * use block closes the stream even if load throws.
     */
    fun loadProperties(): Properties? {
        val path = primary as String
        try {
            val file = File(path)
            if (file.isFile && file.canRead()) {
                val properties = BufferedInputStream(FileInputStream(file)).use { stream ->
                    Properties().also { it.load(stream) }
                }
                return properties
            }
            return null
        } catch (e: IOException) {
            (secondary as ILogger).g(SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", path)
            return null
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Reads the EditText's styled attributes with no default style resource.
        val array = (primary as EditText).context.obtainStyledAttributes(attrs, e.a_2.g, defStyleAttr, 0)
        val enabled: Boolean
        try {
            // Enabling defaults to true when index 14 is absent; the finally block recycles the
            // TypedArray even if reading it throws.
            enabled = if (array.hasValue(14)) array.getBoolean(14, true) else true
        } finally {
            array.recycle()
        }
        // The flag is applied only after the array is recycled.
        setEnabled(enabled)
    }

    fun requireMeasurePolicy(): w_2 {
        // Secondary holds a Compose state; a null value makes error() throw IllegalStateException
        // with this message.
        val value = (secondary as Y_2<*>).value as w_2?
            ?: error("Intrinsic size is queried but there is no measure policy in place.")
        return value
    }

    /**
     * Wraps the platform connection in the W0.c_2 type unless it already is one, which prevents
     * double wrapping; a null connection returns null.
     */
    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): W0.c_2? {
        val helper = secondary as W0.a_2
        val result: InputConnection?
        if (connection == null) {
            result = null
        } else {
            val impl = helper.a
            result = if (connection !is W0.c_2) W0.c_2(impl.a, connection, info) else connection
        }
        return result as W0.c_2?
    }

    /**
     * Counters exist only for the (reason, category) keys the storage was built with; an unknown
     * pair is ignored silently. When a counter exists, a null count makes count!! throw, and m
     * catches that.
     */
    fun addCount(reason: String?, category: String?, count: Long?) {
        val key = io.sentry.clientreport.c_2(reason, category)
        val counter = (primary as io.sentry.clientreport.a_2).a[key]
        if (counter != null) {
            counter.addAndGet(count!!)
        }
    }

    fun releaseLock() {
        // The lock is released before its channel is closed. An IOException is only logged, so
        // callers continue as if the release succeeded.
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Adds the entries of an earlier client report back into the live counters, so that dropping
     * the report does not lose its numbers; a null report does nothing.
     */
    fun restoreCounts(report: io.sentry.clientreport.b_2?) {
        if (report == null) {
            return
        }
        for (event in report.c) {
            addCount(event.a, event.c, event.d)
        }
    }

    /**
     * Acts only when the requested state differs from the current one.
     */
    fun setEnabled(enabled: Boolean) {
        val watcher = (secondary as W0.a_2).a.b
        if (watcher.f != enabled) {
            // Before the flag changes, any stored callback is removed from the emoji2 object's
            // callback collection while holding that object's write lock.
            if (watcher.d != null) {
                val emoji = androidx.emoji2.text.d_2.a()
                val callback = watcher.d
                M5.b_2.l(callback, "initCallback cannot be null")
                val lock = emoji.a
                lock.writeLock().lock()
                try {
                    emoji.b.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.f = enabled
            // Enabling passes the current emoji load state to W0.g_2.a, so the field is brought up
            // to date immediately.
            if (enabled) {
                val loadState = androidx.emoji2.text.d_2.a().b()
                W0.g_2.a(watcher.a, loadState)
            }
        }
    }

    /**
     * Non-s_2 values are returned unchanged. An s_2 value is dispatched by name, either to a
     * function added through register or to the fallback handler held in secondary.
     */
    fun evaluate(scope: B_2, value: p_2): p_2 {
        i1_2.e(scope)
        if (value is s_2) {
            val args = value.c
            val functions = primary as HashMap<*, *>
            val name = value.a
            return (if (functions.containsKey(name)) functions[name] as x_2 else secondary as v_2).a(name, scope, args)
        }
        return value
    }

    /**
     * Resolves the setting named by secondary through the content resolver, backed by the shared
     * cache object G1_2.a. All cache access happens under that object's monitor. The token taken
     * from g marks the cache generation, so results fetched after a reset are not stored.
     */
    fun getGservicesValue(): Any? {
        val supplier = primary as U1_2
        val key = secondary as String
        val contentResolver = supplier.a.contentResolver
        val gservices = G1_2.a as K1_2
        // The content resolver is a precondition; without it the method throws before touching the
        // cache.
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var token: Any? = null
        var value: String? = null
        synchronized(gservices) {
            // On first use, this creates the cache, a new generation token and a content observer
            // on J1_2.a that also covers descendant URIs.
            if (gservices.b == null) {
                gservices.a.set(false)
                gservices.b = HashMap(16, 1.0f)
                gservices.g = Any()
                contentResolver.registerContentObserver(J1_2.a, true, M1_2(gservices, 0))
            } else if (gservices.a.getAndSet(false)) {
                gservices.b.clear()
                gservices.c.clear()
                gservices.d.clear()
                gservices.e.clear()
                gservices.f.clear()
                gservices.g = Any()
                gservices.h = false
            }
            // Captured while still locked, so the later write can detect a reset that happens
            // during the unlocked query.
            token = gservices.g
            val containsKey = gservices.b.containsKey(key)
            value = null
            // A cached null is also returned directly, so a key known to be missing does not
            // trigger another provider query.
            if (containsKey) {
                val cached = gservices.b[key]
                if (cached != null) {
                    value = cached
                }
                return value
            }
            // Keys under a known prefix are answered only from the bulk load. If such a key is not
            // in the loaded map, the method returns null without a single-key query.
            for (prefix in gservices.i) {
                if (key.startsWith(prefix)) {
                    if (!gservices.h) {
                        val prefixes = gservices.i
                        // Bulk-load every value under the known prefixes once
                        run loadPrefixes@{
                            val map = try {
                                // If the bulk query throws zzhx, loading is abandoned and h stays
                                // false, so the next call for a prefixed key tries again.
                                E2_2.d(contentResolver, prefixes, a0_2())
                            } catch (ignored: zzhx) {
                                return@loadPrefixes
                            }
                            // Removing keys through the key-set view deletes those entries from
                            // the map, so keys already held in any of the other four caches are
                            // not overwritten.
                            if (!map.isEmpty()) {
                                val keys = map.keys
                                keys.removeAll(gservices.c.keys)
                                keys.removeAll(gservices.d.keys)
                                keys.removeAll(gservices.e.keys)
                                keys.removeAll(gservices.f.keys)
                            }
                            if (!map.isEmpty()) {
                                // An empty cache is replaced by the loaded map itself instead of
                                // being copied into.
                                if (gservices.b.isEmpty()) {
                                    gservices.b = map
                                } else {
                                    gservices.b.putAll(map)
                                }
                            }
                            // Set even when nothing was loaded, so the bulk query runs once per
                            // cache generation.
                            gservices.h = true
                        }
                        if (gservices.b.containsKey(key)) {
                            val cached = gservices.b[key]
                            if (cached != null) {
                                value = cached
                            }
                            return value
                        }
                    }
                    return value
                }
            }
        }
        // This query runs outside the lock, so provider I/O does not hold the monitor; if it
        // throws zzhx, the method returns null without caching anything.
        var fetched: String? = try {
            E2_2.b(contentResolver, key)
        } catch (ignored: zzhx) {
            return value
        }
        if (fetched != null && fetched.equals(null)) {
            fetched = null
        }
        synchronized(gservices) {
            // Stores the result only if no reset replaced the token since it was captured.
            // Otherwise the value is still returned but not cached.
            if (token === gservices.g) {
                gservices.b.put(key, fetched)
            }
        }
        if (fetched != null) {
            value = fetched
        }
        return value
    }

    /**
     * Maps each stringified name in function.a to the function; a later registration with the same
     * name replaces the earlier mapping in the primary map that evaluate reads.
     */
    fun register(function: x_2) {
        for (name in function.a as ArrayList<zzbv>) {
            val key = name.toString()
            (primary as HashMap<Any?, Any?>).put(key, function)
        }
    }

    /**
     * Records one discarded item of the category.
     */
    override fun a(reason: DiscardReason, category: DataCategory) {
        m(reason, category, 1L)
    }

    /**
     * Records each envelope item through p; a null envelope is ignored, and any failure is logged
     * instead of thrown.
     */
    override fun b(reason: DiscardReason, envelope: i3.c_2?) {
        if (envelope == null) {
            return
        }
        try {
            for (item in envelope.d as Iterable<P0_2>) {
                p(reason, item)
            }
        } catch (e: Throwable) {
            (secondary as SentryOptions).logger.g(SentryLevel.ERROR, e, "Unable to record lost envelope.")
        }
    }

    override fun c(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    /**
     * Creates a child from the scope in primary, sets the stored name to the value, and marks that
     * name true in the child's f map.
     */
    override fun d(value: p_2): B_2 {
        val child = (primary as B_2).p()
        val name = secondary as String
        child.t(name, value)
        (child.f as HashMap<Any?, Any?>).put(name, true)
        return child
    }

    override fun e(key: String): Long? {
        // Binds the key as parameter 1 of the single-row lookup.
        val statement = n_2.q(1, "SELECT long_value FROM Preference where `key`=?")
        statement.t(1, key)
        val database = primary as RoomDatabase
        database.b()
        val cursor = database.l(statement, null)
        try {
            // Returns null when there is no row or the column is SQL NULL; the finally block
            // closes the cursor and releases the statement in both cases.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.C()
        }
    }

    /**
     * Handles a failed trigger registration. The trigger is in primary and the service in
     * secondary; i is cleared first. When the C_2.L0 check fails, the method only calls K() and
     * logs. Otherwise it sorts the throwable into one of three outcomes: queue the trigger without
     * scheduling, queue it with a backoff delay, or drop it.
     */
    override fun f(throwable: Throwable) {
        val service = secondary as X0_2
        service.h()
        service.i = false
        val host = service.a
        if (!host.g.w(null, C_2.L0)) {
            service.K()
            service.j().f.b(throwable, "registerTriggerAsync failed with throwable")
            return
        }
        // 1: retry later, 2: drop the trigger, 3: keep for a later retry without backoff
        val outcome: Int
        // Classification happens only when C_2.J0 passes; otherwise, and also for a null message,
        // outcome 2 (backoff) is used.
        if (host.g.w(null, C_2.J0)) {
            val message = throwable.message
            service.m = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or
                // ServiceUnavailableException give outcome 1. A SecurityException whose message
                // does not end in READ_DEVICE_CONFIG gives outcome 3, and anything else gives
                // outcome 2.
                if (throwable is IllegalStateException || message.contains("garbage collected")
                    || throwable.javaClass.simpleName.equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        service.m = true
                    }
                    outcome = 1
                } else if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    outcome = 3
                } else {
                    outcome = 2
                }
            } else {
                outcome = 2
            }
        } else {
            outcome = 2
        }
        // Index 0 (outcome 1) queues the trigger and resets the backoff; index 1 (outcome 2)
        // queues it and schedules a delayed retry; index 2 (outcome 3) drops it.
        val index = outcome - 1
        val trigger = primary as X1
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    val log = service.j()
                    val appId = U_2.n(host.o().q())
                    log.f.d("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, throwable)
                    val registered = service.f().u()
                    // Dropping writes the same registered-map entry that a success in h writes,
                    // and resets the backoff.
                    registered.put(trigger.d, trigger.c)
                    service.f().n(registered)
                    service.j = 1
                    service.K()
                }
                return
            }
            // The trigger is queued before the backoff check, so it stays queued even when no
            // retry is scheduled.
            service.F().add(trigger)
            // j doubles after each scheduled retry: the delays are 1, 2, 4, 8, 16 and 32 seconds.
            // At that point j is 64, so the next failure resets it to 1 and schedules nothing.
            if (service.j > 32) {
                service.j = 1
                val log = service.j()
                val appId = U_2.n(host.o().q())
                val error = U_2.n(throwable.toString())
                log.i.d("registerTriggerAsync failed. May try later. App ID, throwable", appId, error)
                return
            }
            val log = service.j()
            val appId = U_2.n(host.o().q())
            val delaySeconds = U_2.n(service.j.toString())
            val error = U_2.n(throwable.toString())
            log.i.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delaySeconds, error)
            val delay = service.j
            // Created lazily and reused for every later retry.
            if (service.k == null) {
                service.k = d1_2(service, host, 0)
            }
            // The delay is in milliseconds; for example, j = 4 gives 4000.
            service.k.b((delay * 1000).toLong())
            service.j = service.j shl 1
            return
        }
        val log = service.j()
        val appId = U_2.n(host.o().q())
        val error = U_2.n(throwable.toString())
        log.i.d("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error)
        service.j = 1
        service.F().add(trigger)
    }

    /**
     * Forwards to the delegate ILogger in secondary only when s accepts the level; a null delegate
     * drops the message.
     */
    override fun g(level: SentryLevel?, throwable: Throwable?, message: String?, vararg args: Any?) {
        val logger = secondary as ILogger?
        if (logger != null && s(level)) {
            logger.g(level, throwable, message, *args)
        }
    }

    /**
     * Handles a successful trigger run. When C_2.L0 passes, it records the trigger in the
     * registered map, saves it, and resets i and the backoff j to 1. Otherwise it only clears i
     * and logs.
     */
    override fun h() {
        val service = secondary as X0_2
        service.h()
        val enabled = service.a.g.w(null, C_2.L0)
        val trigger = primary as X1
        if (enabled) {
            val registered = service.f().u()
            registered.put(trigger.d, trigger.c)
            service.f().n(registered)
            service.i = false
            service.j = 1
            val log = service.j()
            val uri = trigger.a
            log.m.b(uri, "Successfully registered trigger URI")
            service.K()
            return
        }
        service.i = false
        service.K()
        val log = service.j()
        val uri = trigger.a
        log.m.b(uri, "registerTriggerAsync ran. uri")
    }

    /**
     * Attaches pending discard counts to an outgoing envelope as a client report item.
     */
    override fun i(envelope: i3.c_2?): i3.c_2? {
        val options = secondary as SentryOptions
        val now = io.sentry.a0_2.r()
        val storage = primary as io.sentry.clientreport.a_2
        val events = ArrayList<io.sentry.clientreport.d_2>()
        for (entry in storage.a.entries) {
            // getAndSet(0) reads and clears each counter in one step, so every counted discard is
            // reported once; zero counters are skipped.
            val count = entry.value.getAndSet(0L)
            if (count > 0L) {
                events.add(io.sentry.clientreport.d_2(entry.key.a, entry.key.b, count))
            }
        }
        val report: io.sentry.clientreport.b_2? = if (events.isEmpty()) {
            null
        } else {
            io.sentry.clientreport.b_2(now, events)
        }
        // With nothing to report, the envelope is returned unchanged, even if it is null.
        if (report == null) {
            return envelope
        }
        try {
            options.logger.o(SentryLevel.DEBUG, "Attaching client report to envelope.")
            val items = ArrayList<P0_2>()
            for (item in envelope!!.d as Iterable<P0_2>) {
                items.add(item)
            }
            items.add(P0_2.a(options.serializer, report))
            // Builds a new envelope with the original header and all original items, followed by
            // the report.
            return i3.c_2(envelope.c as J0_2, items)
        } catch (e: Throwable) {
            options.logger.g(SentryLevel.ERROR, e, "Unable to attach client report to envelope.")
            return envelope
        }
    }

    /**
     * Finds the Kotlin class for classId through the finder in primary, using the metadata version
     * derived from the components. Returns null when no class is found; otherwise returns the
     * class data built by components.f.
     */
    override fun j(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2
    ): kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2? {
        val components = secondary as kotlin.reflect.jvm.internal.impl.load.kotlin.l_2
        val metadataVersion = E7.c_2.a(components.c().c)
        val kotlinClass = r_2.a(primary as q_2, classId, metadataVersion) ?: return null
        kotlinClass.e().equals(classId)
        return components.f(kotlinClass)
    }

    /**
     * Same level filtering and forwarding as g, for the variant that takes a message and an
     * optional throwable.
     */
    override fun k(level: SentryLevel?, message: String?, throwable: Throwable?) {
        val logger = secondary as ILogger?
        if (logger != null && s(level)) {
            logger.k(level, message, throwable)
        }
    }

    /**
     * Writes the preference between database.c() and database.j(). database.n() runs only when the
     * write returns normally, while j() runs in every case.
     */
    override fun l(preference: androidx.work.impl.model.d_2) {
        val database = primary as RoomDatabase
        database.b()
        database.c()
        try {
            (secondary as androidx.work.impl.model.f_2).f(preference)
            database.n()
        } finally {
            database.j()
        }
    }

    /**
     * Catches Throwable so that recording a discard never throws into the caller; any failure is
     * logged instead.
     */
    override fun m(reason: DiscardReason, category: DataCategory, count: Long) {
        try {
            addCount(reason.reason, category.category, count)
        } catch (e: Throwable) {
            (secondary as SentryOptions).logger.g(SentryLevel.ERROR, e, "Unable to record lost event.")
        }
    }

    /**
     * Caches factory results per Java class and argument-type list. Each class entry holds a
     * SoftReference whose content is re-created under the entry's lock when missing or collected;
     * the second check inside the lock stops two threads from both replacing it.
     */
    override fun n(type: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any?>?> {
        val reference = (secondary as O7.s_2<*>).get(type.java) as d0_2<Any?>
        var cached = reference.a.get()
        if (cached == null) {
            synchronized(reference) {
                cached = reference.a.get()
                if (cached == null) {
                    cached = o0_2<Any?>()
                    reference.a = SoftReference(cached)
                }
            }
        }
        val entry = cached as o0_2<Any?>
        val wrappedTypes = types.map { Q_2(it) }
        val serializers = entry.a as ConcurrentHashMap<Any?, Any?>
        // runCatching makes factory exceptions part of the cached Result, so a failing type list
        // is not retried. Concurrent first callers may both run the factory, but getOrPut keeps
        // one stored value.
        val result = serializers.getOrPut(wrappedTypes) {
            runCatching {
                (primary as (KClass<Any>, List<KType>) -> KSerializer<Any?>?).invoke(type, types)
            }
        }
        return result as Result<KSerializer<Any?>?>
    }

    /**
     * Same level filtering and forwarding as g, for the formatted-message variant without a
     * throwable.
     */
    override fun o(level: SentryLevel?, message: String?, vararg args: Any?) {
        val logger = secondary as ILogger?
        if (logger != null && s(level)) {
            logger.o(level, message, *args)
        }
    }

    /**
     * Records one discarded envelope item; a null item is ignored.
     */
    override fun p(reason: DiscardReason, item: P0_2?) {
        val options = secondary as SentryOptions
        if (item == null) {
            return
        }
        try {
            val type = item.a.d
            // A discarded client report is merged back into the counters instead of being counted
            // as a loss; a parse failure is logged at ERROR without the exception.
            if (SentryItemType.ClientReport.equals(type)) {
                try {
                    restoreCounts(item.c(options.serializer))
                } catch (e: Exception) {
                    options.logger.o(SentryLevel.ERROR, "Unable to restore counts from previous client report.")
                }
            } else {
                val category = categoryOf(type)
                // A dropped transaction also adds span discards equal to its child spans plus one.
                // For example, 3 spans add 4 Span discards, and the line below adds 1 Transaction
                // discard.
                if (category.equals(DataCategory.Transaction)) {
                    val transaction = item.e(options.serializer)
                    if (transaction != null) {
                        val spans = transaction.W
                        // The transaction itself counts as one span
                        addCount(reason.reason, DataCategory.Span.category, spans.size + 1L)
                    }
                }
                addCount(reason.reason, category.category, 1L)
            }
        } catch (e: Throwable) {
            options.logger.g(SentryLevel.ERROR, e, "Unable to record lost envelope item.")
        }
    }

    /**
     * Passes the scope and value to the two-argument function in primary and returns its result.
     */
    override fun q(scope: androidx.compose.runtime.saveable.g_2, value: Any?): Any? {
        return (primary as (Any?, Any?) -> Any?).invoke(scope, value)
    }

    /**
     * Sends the message to the static method in secondary with the tag "Ktor Client". If that
     * method is null or the call throws, the logger in primary is used instead.
     */
    override fun r(message: String) {
        val fallback = primary as io.ktor.client.plugins.logging.b_2
        val logMethod = secondary as Method?
        if (logMethod == null) {
            fallback.r(message)
            return
        }
        try {
            logMethod.invoke(null, "Ktor Client", message)
        } catch (e: Throwable) {
            fallback.r(message)
        }
    }

    /**
     * Accepts a level only in debug mode and only at or above the diagnostic level. For example,
     * with WARNING set, WARNING, ERROR and FATAL pass and DEBUG is rejected; a null level is
     * rejected.
     */
    override fun s(level: SentryLevel?): Boolean {
        val options = primary as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        if (level == null) {
            return false
        }
        return options.isDebug && level.ordinal >= diagnosticLevel.ordinal
    }

    /**
     * On a cache miss, the factory's result is wrapped in O7.l_2, so a null serializer is cached
     * as well. putIfAbsent makes every thread use the first stored entry, even when concurrent
     * misses call the factory more than once.
     */
    override fun t(type: KClass<Any>): KSerializer<Any?>? {
        val cache = secondary as ConcurrentHashMap<Class<*>, O7.l_2<Any?>>
        val key = type.java
        var entry = cache[key]
        if (entry == null) {
            entry = O7.l_2((primary as (KClass<Any>) -> KSerializer<Any?>?).invoke(type))
            val existing = cache.putIfAbsent(key, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return entry.a
    }

    /**
     * Nodes affecting lookahead go to the primary set. Other nodes go to the secondary set only if
     * the primary set does not already hold them.
     */
    fun add(node: LayoutNode, affectsLookahead: Boolean) {
        val lookaheadSet = primary as androidx.compose.ui.node.i_2
        if (affectsLookahead) {
            lookaheadSet.a(node)
        } else if (!lookaheadSet.b(node)) {
            (secondary as androidx.compose.ui.node.i_2).a(node)
        }
    }

    /**
     * NumberKeyListener instances and listeners already wrapped in W0.e_2 are returned as they
     * are; null stays null, and any other listener is wrapped once.
     */
    fun getKeyListener(listener: KeyListener?): KeyListener? {
        var keyListener = listener
        if (keyListener !is NumberKeyListener) {
            if (keyListener !is W0.e_2) {
                if (keyListener == null) {
                    keyListener = null
                } else if (keyListener !is NumberKeyListener) {
                    keyListener = W0.e_2(keyListener)
                }
            }
        }
        return keyListener
    }

    /**
     * True while either set's c collection holds anything.
     */
    fun isNotEmpty(): Boolean {
        return !((secondary as androidx.compose.ui.node.i_2).c.isEmpty()
                && (primary as androidx.compose.ui.node.i_2).c.isEmpty())
    }

    companion object {

        @JvmStatic
        fun acquireLock(context: Context): SharedDelegate? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return SharedDelegate(channel, lock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are absorbed; those
                // release whatever was acquired and return null, while any other exception is
                // rethrown.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        @JvmStatic
        fun categoryOf(type: SentryItemType?): DataCategory {
            if (SentryItemType.Event.equals(type)) {
                return DataCategory.Error
            }
            if (SentryItemType.Session.equals(type)) {
                return DataCategory.Session
            }
            if (SentryItemType.Transaction.equals(type)) {
                return DataCategory.Transaction
            }
            if (SentryItemType.UserFeedback.equals(type)) {
                return DataCategory.UserReport
            }
            if (SentryItemType.Profile.equals(type)) {
                return DataCategory.Profile
            }
            if (SentryItemType.Statsd.equals(type)) {
                return DataCategory.MetricBucket
            }
            if (SentryItemType.Attachment.equals(type)) {
                return DataCategory.Attachment
            }
            if (SentryItemType.CheckIn.equals(type)) {
                return DataCategory.Monitor
            }
            return DataCategory.Default
        }

        /**
         * Notifies the positioning-aware modifier nodes (kind 0x100) of an idle, attached node,
         * clears its pending flag and repeats this for all children.
         */
        @JvmStatic
        fun dispatchOnPositionedCallbacks(node: LayoutNode) {
            val layoutDelegate = node.e0
            val layoutState = layoutDelegate.c
            val idle = LayoutNode.LayoutState.Idle
            var index = 0
            // The node's own modifiers are visited only when its layout state is Idle, both
            // delegate flags and m0 are false, and K() holds; the children below are visited in
            // every case.
            if (layoutState == idle && !layoutDelegate.e && !layoutDelegate.d && !node.m0 && node.K()) {
                var head: androidx.compose.ui.g_2.c_2? = node.d0.e
                if ((head!!.f and 0x100) != 0) {
                    while (head != null) {
                        if ((head.d and 0x100) != 0) {
                            var current: androidx.compose.ui.g_2.c_2? = head
                            var stack: androidx.compose.runtime.collection.c_2<androidx.compose.ui.g_2.c_2>? = null
                            // Walks a delegating node depth-first. A node with exactly one
                            // matching child continues straight into that child. With two or more,
                            // for example children A and B, A is pushed when B is found and then B
                            // is pushed, and f_2.b(stack) supplies the next node; the stack is
                            // created only on first need.
                            while (current != null) {
                                if (current is androidx.compose.ui.node.l_2) {
                                    current.F(androidx.compose.ui.node.f_2.d(current, 256))
                                } else if ((current.d and 0x100) != 0 && current is androidx.compose.ui.node.g_2) {
                                    var child: androidx.compose.ui.g_2.c_2? = current.S
                                    var count = 0
                                    while (child != null) {
                                        if ((child.d and 0x100) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = androidx.compose.runtime.collection.c_2(
                                                        arrayOfNulls<androidx.compose.ui.g_2.c_2>(16)
                                                    )
                                                }
                                                if (current != null) {
                                                    stack.d(current)
                                                    current = null
                                                }
                                                stack.d(child)
                                            }
                                        }
                                        child = child.p
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = androidx.compose.ui.node.f_2.b(stack)
                            }
                        }
                        // The scan stops at the first node whose f lacks bit 0x100.
                        if ((head.f and 0x100) == 0) {
                            break
                        }
                        head = head.p
                    }
                }
            }
            // Cleared whether or not the callbacks ran.
            node.l0 = false
            val children = node.B()
            val size = children.d
            if (size > 0) {
                val content = children.a
                // The do-while is entered only after size > 0 has been checked, so content[0]
                // exists.
                do {
                    dispatchOnPositionedCallbacks(content[index] as LayoutNode)
                } while (++index < size)
            }
        }
    }
}
