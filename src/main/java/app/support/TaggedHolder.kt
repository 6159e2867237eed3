package app.support

import analytics.EventBuilder

import callbacks.BinaryCallback
import callbacks.UnaryCallback

import checks.ContextChecks

import android.content.Context

import com.airbnb.lottie.g_2
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.o_2
import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.p_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.DefaultReservoir
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricModel
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricType

import counters.Counter

import io.sentry.P0_2
import io.sentry.SentryEnvelopeHeader
import io.sentry.protocol.n_2

import logging.DebugLogger

import registry.Registry

import reporting.MetricReservoir

import serializers.CacheEntry
import serializers.ErrorAdapter
import serializers.TypeKey

import java.io.InputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

/**
 * Multi-purpose holder: what [value] and [extra] hold depends on [kind].
 */
class TaggedHolder(
  @JvmField var kind: Int,
) : ErrorAdapter, G_2 {

  @JvmField var value: Any? = null
  @JvmField var extra: Any? = null

  // kind=1: int values in value, matching float positions in extra.
  constructor(offsets: ArrayList<Int>, fractions: ArrayList<Float>) : this(1) {
      // The two lists are read pairwise by index, so fractions must be at least as long as offsets
      // or the copy fails partway.
      val size = offsets.size
      value = IntArray(size)
      extra = FloatArray(size)
      for (i in 0 until size) {
        (value as IntArray)[i] = offsets[i]
        (extra as FloatArray)[i] = fractions[i]
      }
    }

  // kind=1: two values spread over positions 0 and 1.
  constructor(a: Int, b: Int): this(1) {
      value = intArrayOf(a, b)
      extra = floatArrayOf(0f, 1f)
    }

  // kind=1: three values spread over positions 0, 0.5 and 1.
  constructor(a: Int, b: Int, c: Int): this(1) {
      value = intArrayOf(a, b, c)
      extra = floatArrayOf(0f, 0.5f, 1f)
    }

  // Resets both slots; kind is left as it is.
  fun clear() { value = null; extra = null }

  constructor(value: Any?, kind: Int, extra: Any?) : this(kind) {
      this.value = value
      this.extra = extra
    }

  // kind=7: a name plus a list of items, rendered by toString().
  constructor(name: String, items: ArrayList<String>) : this(7) {
      value = name
      extra = items
    }

  // kind=10: factory in value, per-class cache in extra (see getOrCreate).
  constructor(factory: UnaryCallback<*, *>) : this(10) {
      value = factory
      extra = ConcurrentHashMap<Class<*>, Any>()
    }

  // kind=9: metric reservoir in value, enabled flag in extra.
  constructor(reservoir: DefaultReservoir, enabled: Boolean) : this(9) {
      value = reservoir
      extra = AtomicBoolean(enabled)
    }

  // kind=13: value holds the Resources, extra the package name used by getStringByName().
  constructor(context: Context): this(13) {
      ContextChecks.verify(context)
      val resources = context.resources
      value = resources
      // The id is used only to look up the app's resource package name, which getStringByName()
      // then passes to getIdentifier().
      extra = resources.getResourcePackageName(/* string slot */2131886182)
    }

  // kind=8: envelope header in value, its items in extra.
  constructor(cb: SentryEnvelopeHeader?, action: Collection<*>?) : this(8) {
      androidx.profileinstaller.d_2.J(cb, "SentryEnvelopeHeader is required.")
      value = cb
      androidx.profileinstaller.d_2.J(action, "SentryEnvelope items are required.")
      extra = action
    }

  // kind=8: builds the header itself and wraps the single item in a list.
  constructor(action: io.sentry.protocol.p_2?, MergedNetworkConfig: n_2?, field: P0_2?) : this(8) {
      value = SentryEnvelopeHeader(action, MergedNetworkConfig, null)
      extra = ArrayList<P0_2?>(1).apply { add(field) }
    }

  // kind=3: registry in value, synchronized map in extra.
  constructor(cb: Registry) : this(3) {
      // The map is set before the registry, so extra is already in place once value is non-null.
      extra = Collections.synchronizedMap(HashMap<String, Any>())
      value = cb
    }

  // kind=2: serializer factory in value, per-class cache entries in extra (see getSerializer).
  constructor(cb: BinaryCallback<*, *, *>) : this(2) {
      value = cb
      extra = ConcurrentHashMap<Class<*>, Any>()
    }

  // kind=11: value as given, extra is the thread that created the holder.
  constructor(cb: Any?) : this(11) {
      value = cb
      extra = Thread.currentThread()
    }

  /**
   * Valid only for kind=9 holders; any other kind fails the AtomicBoolean cast.
   */
  fun setEnabled(enabled: Boolean) {
    (extra as AtomicBoolean).set(enabled)
  }

  // Only zip content is accepted; any other content type ends in a NullPointerException.
  fun fromZipStream(context: Context?, stream: InputStream?, contentType: String?, cacheKey: String?): o_2 {
    // A missing content type counts as JSON and is therefore rejected by the zip check below.
    val type = contentType ?: "application/json"
    if (!type.contains("application/zip") && !type.contains("application/x-zip")
      && !type.contains("application/x-zip-compressed")) {
      throw NullPointerException()
    }
    DebugLogger.log()
    val extension = FileExtension.ZIP
    // With both a cache key and a cache present, the call throws before the stream is read.
    val cache = value as ResponseCache?
    if (cacheKey != null && cache != null) {
      ResponseCache.tempFileName(extension, true)
      throw NullPointerException()
    }
    // Null is passed for the cache key here, so the result is not stored under cacheKey by this
    // call.
    val result = g_2.d(context, ZipInputStream(stream), null)
    if (cacheKey != null && result.a != null && cache != null) {
      ResponseCache.tempFileName(extension, true)
      throw NullPointerException()
    }
    return result
  }

  /**
   * Expects value to be an EventBuilder and extra the String key; the same builder is returned
   * after the put, so calls can be chained.
   */
  override fun d(item: p_2?): EventBuilder {
    val key = extra as String
    val builder = value as EventBuilder
    builder.put(key, item)
    return builder
  }

  /**
   * The factory may be called more than once for the same class under contention; only one
   * result is kept. A null result is not stored, so the factory runs again on the next call.
   */
  fun getOrCreate(key: Class<*>): Any? {
    val map = extra as ConcurrentHashMap<Class<*>, Any?>
    map[key]?.let { return it }
    val created = (value as UnaryCallback<Any?, Any?>).invoke(key) ?: return null
    return map.putIfAbsent(key, created) ?: created
  }

  /**
   * getIdentifier returns 0 when no string resource has this name, so an unknown or null name
   * gives null instead of an exception.
   */
  fun getStringByName(name: String?): String? {
    val packageName = extra as String
    val resources = value as android.content.res.Resources
    val identifier = if (name == null) 0 else resources.getIdentifier(name, "string", packageName)
    if (identifier == 0) {
      return null
    }
    return resources.getString(identifier)
  }

  /**
   * The flag is checked here and again inside recordWithAttributes, so a counter disabled between
   * the two checks is still skipped.
   */
  fun Counter.record(amount: Long) {
    if (!(this@TaggedHolder.extra as AtomicBoolean).get()) {
      return
    }
    recordWithAttributes(amount, emptyMap())
  }

  fun Counter.recordWithAttributes(amount: Long, attributes: Map<String, String>) {
    if (!(this@TaggedHolder.extra as AtomicBoolean).get()) {
      return
    }
    val type = MetricType.COUNTER
    // The counter's name is cast to String; a non-String name throws ClassCastException.
    val model = MetricModel(name as String, type, amount, attributes)
    (this@TaggedHolder.value as MetricReservoir).insert(model)
  }

  // Caches one result per class and list of type arguments; failures are cached as well.
  override fun getSerializer(klass: KClass<*>, types: ArrayList<KType>): Result<KSerializer<Any?>?> {
    // The outer map is keyed by the Java class, so the inner cache separates entries by type
    // arguments. For example, List<Int> and List<String> share one entry but get two cached
    // results.
    val entry = (extra as ConcurrentHashMap<Class<*>, Any>).getOrPut(klass.java) {
      CacheEntry<Any?>()
    } as CacheEntry<Any?>
    val keys = types.map { TypeKey(it) }
    return entry.cache.getOrPut(keys) {
      // runCatching turns a throwing factory into a failed Result, which stays cached, so later
      // calls return the same failure without retrying.
      runCatching {
        (value as BinaryCallback<Any?, Any?, Any?>).invoke(klass, types) as KSerializer<Any?>?
      }
    }
  }

  override fun toString(): String =
    when (kind) {
      // An empty list prints only the name. For example, "x" with [a, b] gives "x , a,b".
      7 -> "${value as String} ${(extra as List<String>).let {
          if (it.isEmpty()) "" else ", ${it.joinToString(",")}"
        }}"
      else -> super.toString()
    }
}
