/*
 * Combines several jobs in one class, keyed by the kind a set by each constructor: loading
 * debug-meta properties, writing JSON through a wrapped writer, guarding a lock-protected work
 * map, caching serializers, reading and writing through a function pair, building a view-to-window
 * matrix, and pair-style equality. Each method casts c and d to what its role needs, so a method
 * works only on an instance built by the matching constructor. The JSON methods return this so
 * calls can be chained, and the work-map methods all lock the same object held in c.
 */
package io.sentry.internal.debugmeta

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.platform.AndroidComposeView_androidKt
import androidx.compose.ui.platform.D_2
import androidx.work.impl.model.k_2
import androidx.work.impl.o_2

import callbacks.ResultCollector

import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.p_2

import graphics.MatrixConversions

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.k0_2
import io.sentry.vendor.gson.stream.b_2

import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Writer
import java.lang.ref.SoftReference
import java.util.Arrays
import java.util.Collections
import java.util.Properties

import kotlin.reflect.jvm.internal.impl.load.java.A_2
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

import kotlinx.serialization.KSerializer

import messaging.MessengerRpc
import messaging.RpcExecutor
import messaging.RpcResponseContinuation

import rpc.PendingRequests

import scripting.ScriptScope

import serializers.CacheEntry
import serializers.ClassValueMap
import serializers.SerializerHolder
import serializers.SerializerLookup

import tasks.CompletionListener
import tasks.ResultContinuation
import tasks.TaskCompletion
import tasks.TaskResult

// Serves several unrelated roles; [a] selects the role and decides how [c] and [d] are used.
class c_2 : a_2, SerializerLookup, D_2, G_2, k0_2, A_2, ResultContinuation, CompletionListener {

  @JvmField
  var a = 0

  @JvmField
  var c: Any? = null

  @JvmField
  var d: Any? = null

  /**
   * Sets only the kind; c and d stay null until they are assigned, as the getter-setter
   * constructor does.
   */
  constructor(kind: Int, marker: Boolean) {
    this.a = kind
  }

  constructor(first: Any?, kind: Int, second: Any?) {
    this.a = kind
    this.c = first
    this.d = second
  }

  /**
   * Same as the three-argument form, but with the arguments in the opposite order.
   */
  constructor(second: Any?, kind: Int, first: Any?, marker: Boolean) {
    this.a = kind
    this.d = second
    this.c = first
  }

  /**
   * Kind 7: c wraps the writer for the value methods, and d, built from maxDepth, serializes
   * arbitrary values in r.
   */
  constructor(writer: Writer, maxDepth: Int) {
    this.a = 7
    this.c = b_2(writer)
    this.d = io.ktor.client.plugins.api.a_2(maxDepth)
  }

  /**
   * Kind 0: falls back to the system class loader when this class has none, so b() always has a
   * loader to search.
   */
  constructor(logger: ILogger) {
    this.a = 0
    val classLoader = c_2::class.java.classLoader
    this.c = logger
    this.d = classLoader ?: ClassLoader.getSystemClassLoader()
  }

  /**
   * Kind 9 gets a map for g(); any other kind gets a lock object in c that guards the
   * insertion-ordered map in d used by e, k, l and n.
   */
  constructor(kind: Int) {
    this.a = kind
    when (kind) {
      9 -> {
        this.c = HashMap<Any?, Any?>()
      }
      else -> {
        this.c = Any()
        this.d = LinkedHashMap<Any?, Any?>()
      }
    }
  }

  /**
   * Kind 1: c builds serializers on demand, and d caches them per class for serializerFor.
   */
  constructor(factory: (Any?) -> Any?) {
    this.a = 1
    this.c = factory
    this.d = ClassValueMap<CacheEntry>()
  }

  constructor(getter: () -> Any?, setter: (Any?) -> Any?) : this(2, false) {
    this.c = getter
    this.d = setter
  }

  /**
   * Kind 10: c holds the states, and d holds the result of the storage manager's b over a
   * collector that refers back to this object.
   */
  constructor(states: Map<*, *>) {
    this.a = 10
    this.c = states
    this.d = LockBasedStorageManager("Java nullability annotation states").b(
      ResultCollector(
        this,
        9
      )
    )
  }

  /**
   * Kind 3: c is scratch space for one transform step, and d receives the window location in o.
   */
  constructor(values: FloatArray) {
    this.a = 3
    this.c = values
    this.d = IntArray(2)
  }

  /**
   * Runs H_2.d on the output matrix before o folds in the offsets of the view and its ancestors.
   */
  override fun a(view: View, matrix: FloatArray) {
    H_2.d(matrix)
    o(view, matrix)
  }

  /**
   * Kind 0 gathers every matching properties file on the classpath; any other kind reads the
   * single copy from the assets of the Context in d.
   */
  override fun b(): List<Any?>? {
    when (a) {
      0 -> {
        val logger = c as ILogger
        val res = mutableListOf<Any?>()
        try {
          val resources = (d as ClassLoader).getResources("sentry-debug-meta.properties")
          while (resources.hasMoreElements()) {
            val url = resources.nextElement()
            try {
              // Only a RuntimeException is logged and skipped here, so the other files still load;
              // an IOException from one file ends the whole loop through the outer catch.
              url.openStream().use { fis ->
                val properties = Properties()
                properties.load(fis)
                res.add(properties)
                logger.o(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url)
              }
            } catch (e: RuntimeException) {
              logger.g(SentryLevel.ERROR, e, "%s file is malformed.", url)
            }
          }
        } catch (e: IOException) {
          logger.g(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties")
        }
        // Returns null rather than an empty list when nothing loaded, including when getResources
        // itself failed.
        if (res.isEmpty()) {
          logger.o(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties")
          return null
        }
        return res
      }
      else -> {
        val logger = c as ILogger
        val context = d as Context
        val assets = context.assets
        // A missing file is logged at info level and other read failures at error level; each of
        // these ends in a null result.
        try {
          BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { inputStream ->
            val properties = Properties()
            properties.load(inputStream)
            return Collections.singletonList(properties)
          }
        } catch (e: FileNotFoundException) {
          logger.g(SentryLevel.INFO, e, "%s file was not found.", "sentry-debug-meta.properties")
        } catch (e: IOException) {
          logger.k(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
          logger.g(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
        }
        return null
      }
    }
  }

  @Throws(IOException::class)
  override fun c(): c_2 {
    val jsonWriter = this.c as b_2
    jsonWriter.Q()
    jsonWriter.d()
    // Grow the scope stack when it is full, then push an empty-object scope.
    val d = jsonWriter.d
    val iArr = jsonWriter.c
    // With depth 32 and a 32-slot array, the stack is copied into 64 slots, so the push at index
    // 32 stays in bounds.
    if (d == iArr.size) {
      jsonWriter.c = Arrays.copyOf(iArr, d * 2)
    }
    val iArr2 = jsonWriter.c
    val i = jsonWriter.d
    jsonWriter.d = i + 1
    iArr2[i] = 3
    jsonWriter.a.write('{'.code)
    return this
  }

  /**
   * Defines the name held in d on the scope returned by copy(), and returns that scope rather than
   * the one in c.
   */
  override fun d(value: p_2): ScriptScope {
    val target = (this.c as ScriptScope).copy()
    target.define(this.d as String, value)
    return target
  }

  /**
   * Like k, l and n, locks the object in c so that only one thread at a time reads or changes the
   * map in d.
   */
  fun e(id: k_2): Boolean {
    synchronized(c!!, {
      return (d as LinkedHashMap<k_2, Any?>).containsKey(id)
    })
  }

  /**
   * For kind 6, this equals only an androidx.core.util.c_2 whose a and b equal c and d; other
   * kinds compare by identity.
   */
  override fun equals(other: Any?): Boolean {
    return when (a) {
      6 -> {
        other is androidx.core.util.c_2 && other.a == this.c && other.b == this.d
      }
      else -> {
        super.equals(other)
      }
    }
  }

  /**
   * Closes the object opened by c().
   */
  @Throws(IOException::class)
  override fun f(): c_2 {
    (this.c as b_2).f(
      3,
      5,
      '}'
    )
    return this
  }

  /**
   * Copies the map in c into an unmodifiable snapshot on the first call; later changes to c are
   * not seen by callers.
   */
  @Synchronized
  fun g(): Map<*, *> {
    if (d == null) {
      d = Collections.unmodifiableMap(
        HashMap<Any?, Any?>(
          c as HashMap<Any?, Any?>
        )
      )
    }
    return d as Map<*, *>
  }

  /**
   * Calls the getter in c and converts its Number result to a Float; a result that is not a Number
   * throws ClassCastException.
   */
  fun h(): Float {
    return ((c as () -> Any?).invoke() as Number).toFloat()
  }

  /**
   * For kind 6, combines both hashes with xor, with null counting as 0; for example, equal c and d
   * give 0.
   */
  override fun hashCode(): Int {
    return when (a) {
      6 -> {
        val firstHash = this.c?.hashCode() ?: 0
        val secondHash = this.d?.hashCode() ?: 0
        return firstHash xor secondHash
      }
      else -> {
        return super.hashCode()
      }
    }
  }

  /**
   * Removes this completion from the pending set once its task finishes, whatever the result.
   */
  override fun onComplete(task: TaskResult) {
    (d as PendingRequests).completions.remove(c as TaskCompletion)
  }

  /**
   * Records the next property name. It fails when the name is null, when a name is already waiting
   * for its value, or when the writer is closed at depth 0.
   */
  override fun j(name: String?): c_2 {
    val jsonWriter = c as b_2
    if (name == null) {
      throw NullPointerException("name == null")
    } else if (jsonWriter.r != null) {
      throw IllegalStateException()
    } else if (jsonWriter.d == 0) {
      throw IllegalStateException("JsonWriter is closed.")
    } else {
      jsonWriter.r = name
      return this
    }
  }

  fun k(id: k_2): o_2? {
    synchronized(c!!, {
      return (d as LinkedHashMap<k_2, o_2>).remove(id)
    })
  }

  /**
   * Collects the matches first and removes them afterwards, because removing from the map while
   * iterating over it would throw ConcurrentModificationException; the result keeps insertion
   * order and is empty when nothing matches.
   */
  fun l(workSpecId: String): List<Any?> {
    synchronized(c!!, {
      val workMap = d as LinkedHashMap<k_2, Any?>
      val toRemove = LinkedHashMap<k_2, Any?>()
      for (entry in workMap) {
        if (entry.key.a == workSpecId) {
          toRemove.put(entry.key, entry.value)
        }
      }
      for (key in toRemove.keys) {
        workMap.remove(key)
      }
      return toRemove.values.toList()
    })
  }

  /**
   * Passes the value to the setter in d.
   */
  fun m(f1: Float) {
    (d as (Any?) -> Any?).invoke(f1)
  }

  /**
   * Returns the existing entry for the id, or creates, stores and returns a new one, so repeated
   * calls share one o_2.
   */
  fun n(id: k_2): o_2 {
    synchronized(c!!, {
      val tokens = d as LinkedHashMap<k_2, Any?>
      var workState = tokens.get(id)
      if (workState == null) {
        workState = o_2(id)
        tokens[id] = workState
      }
      return workState as o_2
    })
  }

  /**
   * Recurses to the outermost view first, so the root's contribution enters the matrix before each
   * descendant's.
   */
  fun o(view: View, matrix: FloatArray) {
    val parent = view.parent
    val z = parent is View
    val values = c as FloatArray
    // A view with a View parent contributes its negated scroll and then its left and top; the root
    // uses its window location, written into d, in place of left and top.
    if (z) {
      o(parent as View, matrix)
      var f = -view.scrollX.toFloat()
      var f2 = -view.scrollY.toFloat()
      H_2.d(values)
      H_2.f(values, f, f2)
      AndroidComposeView_androidKt.b(matrix, values)
      f = view.left.toFloat()
      f2 = view.top.toFloat()
      H_2.d(values)
      H_2.f(values, f, f2)
      AndroidComposeView_androidKt.b(matrix, values)
    } else {
      val location = d as IntArray
      view.getLocationInWindow(location)
      var f3 = -view.scrollX.toFloat()
      var f4 = -view.scrollY.toFloat()
      H_2.d(values)
      H_2.f(values, f3, f4)
      AndroidComposeView_androidKt.b(matrix, values)
      f3 = location[0].toFloat()
      f4 = location[1].toFloat()
      H_2.d(values)
      H_2.f(values, f3, f4)
      AndroidComposeView_androidKt.b(matrix, values)
    }
    // A view matrix that is not the identity, such as one set by rotation or scale, is folded in
    // last, after the offsets.
    val viewMatrix = view.matrix
    if (!viewMatrix.isIdentity) {
      MatrixConversions.fillValues(viewMatrix, values)
      AndroidComposeView_androidKt.b(matrix, values)
    }
  }

  /**
   * Rejects NaN and infinite values unless the writer's p flag allows them.
   */
  @Throws(IOException::class)
  override fun p(value: Double): c_2 {
    val builder = this.c as b_2
    builder.Q()
    if (!builder.p && (java.lang.Double.isNaN(value) || java.lang.Double.isInfinite(value))) {
      throw IllegalArgumentException("Numeric values must be finite, but was $value")
    }
    builder.d()
    builder.a.append(java.lang.Double.toString(value))
    return this
  }

  @Throws(IOException::class)
  override fun q(value: Long): c_2 {
    val jsonWriter = this.c as b_2
    jsonWriter.Q()
    jsonWriter.d()
    jsonWriter.a.write(value.toString())
    return this
  }

  /**
   * Delegates the value to the serializer in d, which writes through this object.
   */
  @Throws(IOException::class)
  override fun r(logger: ILogger, value: Any?): c_2 {
    (d as io.ktor.client.plugins.api.a_2).G(this, logger, value)
    return this
  }

  /**
   * A null Boolean is handed to C(), and nothing else is written here.
   */
  @Throws(IOException::class)
  override fun s(b: Boolean?): c_2 {
    val jsonWriter = this.c as b_2
    if (b == null) {
      jsonWriter.C()
    } else {
      jsonWriter.Q()
      jsonWriter.d()
      jsonWriter.a.write(if (b) "true" else "false")
    }
    return this
  }

  /**
   * Double-checked lookup: the unlocked read usually succeeds, and the lock on the cache entry
   * lets only one thread build the serializer when the soft reference is empty.
   */
  override fun serializerFor(type: kotlin.reflect.d_2): KSerializer<*> {
    val entry = (d as ClassValueMap<*>).get(com.google.firebase.b_2.B(type)) as CacheEntry
    var holder: Any? = entry.reference.get()
    if (holder == null) {
      synchronized(entry) {
        holder = entry.reference.get()
        if (holder == null) {
          val created = SerializerHolder((c as (Any?) -> Any?).invoke(type) as KSerializer<*>)
          // Held softly, so the garbage collector may clear it, and a later call then builds it
          // again through the factory in c.
          entry.reference = SoftReference(created)
          holder = created
        }
      }
    }
    return (holder as SerializerHolder).serializer
  }

  /**
   * Kind 6 prints as Pair{first second}; other kinds use the default.
   */
  override fun toString(): String {
    return when (a) {
      6 -> {
        val sb = StringBuilder("Pair{").append(this.c).append(" ")
        sb.append(d)
        sb.append("}")
        sb.toString()
      }
      else -> {
        super.toString()
      }
    }
  }

  @Throws(IOException::class)
  override fun u(value: Number?): c_2 {
    val builder = this.c as b_2
    if (value == null) {
      builder.C()
    } else {
      builder.Q()
      val numberAsString = value.toString()
      // Checks the text form, so any Number type whose toString gives -Infinity, Infinity or NaN
      // is rejected unless p is set.
      if (!builder.p && (numberAsString == "-Infinity" || numberAsString == "Infinity" || numberAsString == "NaN")) {
        throw IllegalArgumentException("Numeric values must be finite, but was $value")
      }
      builder.d()
      builder.a.append(numberAsString)
    }
    return this
  }

  @Throws(IOException::class)
  override fun v(value: String?): c_2 {
    val jsonWriter = this.c as b_2
    if (value == null) {
      jsonWriter.C()
    } else {
      jsonWriter.Q()
      jsonWriter.d()
      jsonWriter.L(value)
    }
    return this
  }

  /**
   * Unlike s, takes a non-null flag and never goes through C().
   */
  @Throws(IOException::class)
  override fun w(z: Boolean): c_2 {
    val jsonWriter = this.c as b_2
    jsonWriter.Q()
    jsonWriter.d()
    jsonWriter.a.write(if (z) "true" else "false")
    return this
  }

  /**
   * When the task succeeded and its bundle has a google.messenger key, sends the bundle in d and
   * returns the chained task; otherwise the original task is returned unchanged.
   */
  override fun then(task: TaskResult): Any? {
    val rpc = c as MessengerRpc
    if (task.isSuccessful()) {
      val bundle = task.getResult() as Bundle?
      if (bundle != null && bundle.containsKey("google.messenger")) {
        return rpc.send(d as Bundle).continueWith(
          RpcExecutor.INSTANCE,
          RpcResponseContinuation.INSTANCE
        )
      }
    }
    return task
  }
}
