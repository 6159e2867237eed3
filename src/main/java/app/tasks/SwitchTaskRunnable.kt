/*
 * Runs one of many small deferred jobs that each need only a target object, selected by an integer
 * kind. Construction stores the target and the kind, and run casts the target to the type that
 * kind expects before acting on it. Several kinds release or tear down resources. Others
 * re-dispatch work, persist queued strings, drive lifecycle events or update UI state. Kinds 0 to
 * 28 have their own branches, and any other value falls through to a final branch. A target of the
 * wrong runtime type throws ClassCastException.
 */
package app.tasks

import app.dispatch.FutureSource
import app.dispatch.ReleasableProcessor
import app.executors.ExecutorProvider
import app.graphics.SurfaceTextureProcessor
import app.messaging.PreferenceQueue
import app.messaging.ServiceConnector
import app.runnables.DispatchRunnable
import app.textfield.DropdownIconDelegate
import app.textfield.IconStateDelegate

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.n_2
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.p_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ClosingFuture

import java.io.Closeable
import java.util.logging.Level

import kotlinx.coroutines.i0_2

/**
 * Companion to BoundTaskRunnable for jobs that need only a target and no argument.
 */
class SwitchTaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    @Override
    override fun run() {
        when (kind) {
            0 -> {
                val preview_surface_holder = target as PreviewSurfaceHolder
                val surface = preview_surface_holder.surface
                // Listeners hear about the release only when a surface exists, so tearing down
                // twice does not notify them again.
                if (surface != null) {
                    for (preview_surface_holder_listener in preview_surface_holder.listeners) {
                        preview_surface_holder_listener.onSurfaceReleased()
                    }
                }
                if (preview_surface_holder.surfaceTexture != null) {
                    preview_surface_holder.surfaceTexture!!.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Nulling both fields lets a later kind 0 of BoundTaskRunnable treat its swap as a
                // first installation with nothing old to release.
                preview_surface_holder.surfaceTexture = null
                preview_surface_holder.surface = null
            }

            1 -> {
                val fragment_status = target as com.google.firebase.installations.a_2
                fragment_status.b()
            }

            2 -> {
                val processor = target as ReleasableProcessor
                // The flag is set before releaseIfReady runs, so that call sees the request even
                // though the release itself may not finish now.
                processor.releaseRequested = true
                processor.releaseIfReady()
            }

            3 -> {
                val futureSource = target as FutureSource
                // Re-dispatches onto the callback executor as DispatchRunnable kind 3, so that
                // work does not run on the current thread.
                ExecutorProvider.callbackExecutor().execute(DispatchRunnable(futureSource, 3))
            }

            4 -> (target as DeferrableSurface).a()

            5 -> {
                val futures_helper_settable_holder = target as FutureSource.SettableFutureHolder
                futures_helper_settable_holder.release()
            }

            6 -> {
                val surface_processor_node_surface_processor_internal = target as SurfaceProcessorNode
                // c may be null, in which case nothing is released. Any value that is not a
                // FutureSource throws ClassCastException partway through the loop.
                if (surface_processor_node_surface_processor_internal.c != null) {
                    for (value in surface_processor_node_surface_processor_internal.c.values) {
                        (value as FutureSource).release()
                    }
                }
            }

            7 -> {
                val alarmTask = target as androidx.work.impl.background.systemalarm.c_2
                androidx.work.impl.background.systemalarm.c_2.c(alarmTask)
            }

            8 -> {
                val processor = target as SurfaceTextureProcessor
                processor.releaseRequested = true
                processor.releaseIfReady()
            }

            9 -> {
                val surface_processor_node_surface_processor_internal2 =
                    target as DualSurfaceProcessorNode
                // Same as kind 6, but over d of the dual-processor node.
                if (surface_processor_node_surface_processor_internal2.d != null) {
                    for (value2 in surface_processor_node_surface_processor_internal2.d.values) {
                        (value2 as FutureSource).release()
                    }
                }
            }

            10 -> {
                val preferenceQueue = target as PreferenceQueue
                // Locking items keeps other code that locks it from changing the list while it is
                // joined. Each item is followed by the separator: items a and b with separator ","
                // are stored as "a,b,", and an empty list stores an empty string.
                synchronized(preferenceQueue.items) {
                    val editor = preferenceQueue.preferences.edit()
                    val key = preferenceQueue.key
                    val builder = StringBuilder()
                    for (item in preferenceQueue.items) {
                        builder.append(item)
                        builder.append(preferenceQueue.separator)
                    }
                    // commit writes synchronously before the lock is released.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            11 -> {
                val pendingRequest = target as ServiceConnector.PendingRequest
                // Logs that the intent took too long, then completes the request through c(null)
                // so waiters are not left pending.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + pendingRequest.intent.action + " finishing."
                )
                pendingRequest.completion.c(null)
            }

            12 -> {
                val job = target as i0_2
                job.H(null)
            }

            13 -> {
                val activityTask = target as n_2
                n_2.a(activityTask)
            }

            14 -> (target as androidx.camera.core.O_2).o()

            15 -> {
                val active_resume = target as Camera2CameraImpl.d_2
                active_resume.a()
            }

            16 -> {
                val stroke_overscroll_horizontal_edge_effect = target as androidx.compose.material.ripple.h_2
                androidx.compose.material.ripple.h_2.a(stroke_overscroll_horizontal_edge_effect)
            }

            17 -> {
                val view = target as View
                val context = view.getContext()
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The 0 passed to
                // showSoftInput means no flags.
                val inputMethodManager = context.getSystemService("input_method")
                val inputMethodManager2 = inputMethodManager as InputMethodManager
                inputMethodManager2.showSoftInput(view, 0)
            }

            18 -> {
                val processLifecycleOwner = target as ProcessLifecycleOwner
                val n = processLifecycleOwner.c
                val registry = processLifecycleOwner.p
                // The pause check runs before the stop check, so one run can fire both. For
                // example, with c and a both 0, ON_PAUSE sets d, which then lets ON_STOP fire and
                // set f.
                if (n == 0) {
                    processLifecycleOwner.d = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.d) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.f = true
                }
            }

            19 -> (target as androidx.media3.exoplayer.hls.m_2).D()

            20 -> {
                (target as androidx.media3.exoplayer.hls.k_2.a_2).b()
            }

            21 -> {
                val context = target as Context
                val profileTask = androidx.privacysandbox.ads.adservices.adid.c_2(0)
                val profileCallback = androidx.profileinstaller.e_2.a
                // Calls the profile installer with a fresh c_2(0) task, the shared callback a and
                // false.
                androidx.profileinstaller.e_2.b(context, profileTask, profileCallback, false)
            }

            22 -> {
                val lottieDrawable = target as LottieDrawable
                val semaphore = lottieDrawable.l0
                val layer = lottieDrawable.Q
                // Nothing happens when no layer Q exists.
                if (layer != null) {
                    // The semaphore is held around the layer update. A thrown Throwable releases
                    // it before rethrowing, and the normal path releases it after the try.
                    try {
                        semaphore.acquire()
                        layer.o(lottieDrawable.c.c())
                    } catch (unused: InterruptedException) {
                    } catch (th: Throwable) {
                        semaphore.release()
                        throw th
                    }
                    semaphore.release()
                }
            }

            23 -> (target as p_2).c()

            24 -> {
                val closeable = target as Closeable
                try {
                    closeable.close()
                } catch (e3: Exception) {
                    // Restores the interrupt status, which catching InterruptedException clears,
                    // so code further up can still see the interruption.
                    if (e3 is InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                    // Close failures are logged at WARNING and not thrown, so one failing close
                    // does not stop the executor running this task.
                    ClosingFuture.a.a()
                        .log(
                            Level.WARNING,
                            "thrown by close()",
                            e3
                        )
                }
            }

            25 -> {
                val settleRunnable = target as SideSheetBehavior.c_2
                // Clears flag b first, so the runnable can be scheduled again from a(...) while
                // settling continues.
                settleRunnable.b = false
                val sideSheetBehavior = settleRunnable.`this$0`
                val viewDragHelper = sideSheetBehavior.i
                // While the drag helper keeps settling, a is called again with the same stored
                // value. When settling ends and h equals 2, s receives that value instead.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    settleRunnable.a(settleRunnable.a)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleRunnable.a)
                }
            }

            26 -> (target as IconStateDelegate).updateIconState(true)

            27 -> {
                val dropdownDelegate = target as DropdownIconDelegate
                // isPopupShowing is read once and used for both the icon and the stored flag, so
                // the two cannot disagree.
                val isShowing = dropdownDelegate.autoCompleteView.isPopupShowing()
                dropdownDelegate.updateIconState(isShowing)
                dropdownDelegate.popupShowing = isShowing
            }

            28 -> {
                val textInputLayout = target as TextInputLayout
                // Requests a new layout pass for the layout's f view.
                textInputLayout.f.requestLayout()
            }

            else -> (target as io.sentry.android.core.m_2).a(null, true)
        }
    }
}
