/*
 * Holds three values whose roles depend on which constructor filled them. After the no-arg
 * constructor, get and set keep one value per thread: the runtime's own thread uses third, and
 * other threads use an immutable id map in an AtomicReference that is swapped while holding the
 * lock object in second. The constructor taking a state and a parent snapshots the state's value,
 * so hasChanged can compare it along a chain of parents. The other constructors arrange their
 * arguments to suit the callback that uses them: camera future results, a network response and
 * clearing a timeout.
 */
package app.adapters

import androidx.camera.core.impl.u_2
import androidx.camera.core.q_2
import androidx.compose.runtime.ActualAndroid_androidKt
import androidx.compose.runtime.B0_2

import com.google.android.gms.measurement.internal.a0_2
import com.google.android.gms.measurement.internal.e2_2

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference

/**
 * Holder of three values whose meaning depends on the constructor used.
 */
class ThreadLocalSlot(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField var third: Any?,
) : futures.FutureCallback<Any?>, a0_2, tasks.OnCompleteListener<Any?> {

    /**
     * On the runtime's own thread the value lives in [third]; other threads keep
     * theirs in the thread-id map held by [first].
     */
    fun get(): Any? {
        val value: Any?
        if (Thread.currentThread().id == ActualAndroid_androidKt.b) {
            value = third
        } else {
            val slots = (first as AtomicReference<*>).get() as androidx.compose.runtime.internal.e_2
            // A negative index from a() means this thread has no entry, so get returns null.
            val index = slots.a(Thread.currentThread().id)
            value = if (index >= 0) slots.c[index] else null
        }
        return value
    }

    /**
     * Returns true when the state's value is no longer the same object as the snapshot, or when
     * any ancestor reports a change. Example: own value unchanged but parent's changed, so the
     * result is true.
     */
    fun hasChanged(): Boolean {
        if ((first as B0_2<*>).value === third) {
            val parent = second as ThreadLocalSlot?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    fun set(value: Any?) {
        val id = Thread.currentThread().id
        if (id == ActualAndroid_androidKt.b) {
            third = value
        } else {
            // second must be the lock object from the no-arg constructor; otherwise this throws.
            // An existing entry is overwritten in place. A new id instead produces a new map from
            // b(), which is published through the reference, so get can read without locking.
            synchronized(second!!) {
                val slots = (first as AtomicReference<*>).get() as androidx.compose.runtime.internal.e_2
                val index = slots.a(id)
                val stored: Int
                if (index < 0) {
                    stored = 0
                } else {
                    slots.c[index] = value
                    stored = 1
                }
                if (stored != 0) {
                    return
                }
                (first as AtomicReference<Any?>).set(slots.b(value, id))
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (third as androidx.camera.view.a_2).e = null
    }

    /**
     * The pending configs go to the camera one at a time and the list is then cleared, so a second
     * failure doesn't send them again.
     */
    override fun onFailure(t: Throwable) {
        (third as androidx.camera.view.a_2).e = null
        val pending = first as MutableList<Any?>
        if (!pending.isEmpty()) {
            for (config in pending as List<androidx.camera.core.impl.l_2>) {
                ((second as q_2) as u_2).l(config)
            }
            pending.clear()
        }
    }

    /**
     * Forwards to the client's x with true, the key from second and the list from first.
     */
    override fun h(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        (third as e2_2).x(true, status, error, body, second as String, first as List<Any?>)
    }

    override fun onComplete(task: tasks.Task<Any?>) {
        val registry = first as timeouts.TimeoutRegistry
        val key = second as String
        val future: Future<*> = third as ScheduledFuture<*>
        // The key is removed under the registry's lock before the future is cancelled without
        // interrupting it.
        synchronized(registry.futures) {
            registry.futures.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Arranged for h: extras in first, key in second, client in third.
     */
    constructor(client: e2_2, key: String, extras: ArrayList<*>) : this(extras, key, client)

    constructor(error: Throwable, message: String, args: Array<Any?>) : this(message, error, args)

    /**
     * Starts with the initial empty map, a new lock object, and no value for the runtime's thread.
     */
    constructor() : this(AtomicReference<Any?>(androidx.compose.runtime.internal.f_2.a), Any(), null)

    constructor(
        classifierDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.g_2,
        arguments: List<*>,
        outer: ThreadLocalSlot?,
    ) : this(arguments, classifierDescriptor, outer)

    /**
     * Arranged for onFailure: pending configs, camera, then the view whose field e is cleared.
     */
    constructor(view: androidx.camera.view.a_2, configs: ArrayList<*>, camera: q_2) : this(configs, camera, view)

    /**
     * The snapshot is taken now, so hasChanged reports any later replacement of the state's value.
     */
    constructor(state: B0_2<*>, parent: ThreadLocalSlot?) : this(state, parent, state.value)
}
