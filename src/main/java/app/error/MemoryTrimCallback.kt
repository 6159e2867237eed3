package app.error

import callbacks.BinaryCallback

import com.rudderstack.android.ruddermetricsreporterandroid.error.BreadcrumbType
import com.rudderstack.android.ruddermetricsreporterandroid.internal.t_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.u_2

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stores the low-memory flag and trim level on the client state, leaves a breadcrumb
 * when the level changes and notifies the registered observers.
 */
class MemoryTrimCallback(@JvmField val delegate: ErrorClient) : BinaryCallback<Boolean?, Int?, Any?> {

  override fun invoke(cb: Boolean?, level: Int?): Any? {
    val client = delegate
    val state = client.state
    // A null flag is stored as false.
    state.d = cb == true
    // A breadcrumb is left only when the level changes, so repeated trims at the same level leave
    // a single entry.
    if (state.f != level) {
      state.f = level
      client.leaveBreadcrumb(BreadcrumbType.STATE, "Trim Memory", Collections.singletonMap("trimLevel", state.V()))
    }
    val observers = state.c as CopyOnWriteArrayList<u_2>
    // Observers are notified on every call, even when the level did not change.
    if (!observers.isEmpty()) {
      state.V()
      t_2.b_2()
      for (observer in observers) {
        observer.a()
      }
    }
    return null
  }
}
