/*
 * Defers one of many small jobs onto whatever thread or executor runs this Runnable. Each job is
 * picked by an integer kind and works on an untyped target and an optional argument. Construction
 * only stores the three values, and run does all the work by casting target and argument to the
 * types that kind expects. Kinds 0 to 28 each have their own branch, and any other value falls
 * through to a final HLS branch. Callers must pair each kind with objects of the matching runtime
 * types, or run fails with a cast exception.
 */
package app.tasks

import app.completion.CompletionSource
import app.dispatch.SurfaceOutput
import app.executors.ExecutorProvider
import app.fonts.FontLoader
import app.futures.FutureLinker
import app.graphics.PendingSurfaceCallback
import app.graphics.ProcessorOutputCallback
import app.graphics.SurfaceReleaseListener
import app.graphics.SurfaceTextureProcessor
import app.messaging.ResultProvider
import app.metrics.ReadingCollector
import app.metrics.SampleCollector
import app.work.WorkTimer
import app.workers.WorkerStarter

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.util.LongSparseArray
import android.util.Pair
import android.view.Surface

import androidx.camera.camera2.internal.B_2
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.L_2
import androidx.camera.core.M_2
import androidx.camera.core.O_2
import androidx.camera.core.S_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.V_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.G_2
import androidx.camera.core.impl.P_2
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.processing.util.GLUtils
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.N_2
import androidx.work.impl.o_2
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.common.util.concurrent.n_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a target, a kind and an argument. The kind decides how run interprets the other two, so
 * the same class can stand in for many distinct one-shot callbacks.
 */
class BoundTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Runnable {
    @Override
    override fun run() {
        // Every branch casts without checking first. A kind paired with the wrong target or
        // argument type throws ClassCastException out of run rather than being skipped.
        when (kind) {
            0 -> {
                // Installs a new SurfaceTexture and a Surface wrapping it, then notifies
                // listeners. The previous texture and surface are released only after the
                // listeners have been told about the replacement, so no listener is left pointing
                // at an already-freed surface.
                val preview_surface_holder = target as PreviewSurfaceHolder
                val surface_texture = preview_surface_holder.surfaceTexture
                val surface = preview_surface_holder.surface
                val surface_texture2 = argument as SurfaceTexture
                val surface2 = Surface(surface_texture2)
                preview_surface_holder.surfaceTexture = surface_texture2
                preview_surface_holder.surface = surface2
                for (preview_surface_holder_listener in preview_surface_holder.listeners) {
                    preview_surface_holder_listener.onSurfaceAvailable(surface2)
                }
                // Both old values are null on the first installation, or after kind 0 of
                // SwitchTaskRunnable has cleared them, so there is nothing to release.
                if (surface_texture != null) {
                    surface_texture.release()
                }
                if (surface != null) {
                    surface.release()
                }
            }

            1 -> {
                val workTimer = target as WorkTimer
                val token = argument as o_2
                workTimer.listener.c(token, 3)
            }

            2 -> {
                val preview = target as SurfaceOutput
                // The consumer is read from the AtomicReference when run executes, not when this
                // task is built, so a consumer swapped in meanwhile is the one that gets the
                // wrapped output. An empty reference makes the cast throw.
                val andThen = argument as AtomicReference<*>
                @Suppress("UNCHECKED_CAST")
                (andThen.get() as Consumer<androidx.camera.core.i_2>).accept(androidx.camera.core.i_2(preview))
            }

            // A null Typeface is passed through unchanged to the callback.
            3 -> (target as FontLoader.Callback).onTypefaceLoaded(argument as Typeface?)

            4 -> {
                val surface_processor_node_surface_texture_node = target as SurfaceTextureProcessor
                // Counts the request before any surface is created, so the count includes requests
                // whose setup fails later in this branch.
                surface_processor_node_surface_texture_node.requestCount++
                val surface_processor_surface_output_impl = argument as SurfaceRequest
                val isPrimary = surface_processor_surface_output_impl.e
                val surface_processor_gl = surface_processor_node_surface_texture_node.renderer
                GLUtils.d(surface_processor_gl.initialized, true)
                GLUtils.c(surface_processor_gl.glThread)
                // The request's flag e selects the GL texture. For example, e true binds the new
                // SurfaceTexture to primaryTextureId, and e false binds it to secondaryTextureId.
                val textureId = if (isPrimary) surface_processor_gl.primaryTextureId else surface_processor_gl.secondaryTextureId
                val surface_texture3 = SurfaceTexture(textureId)
                val size = surface_processor_surface_output_impl.b
                surface_texture3.setDefaultBufferSize(size.width, size.height)
                val surface3 = Surface(surface_texture3)
                val releaseListener = SurfaceReleaseListener(
                    surface_processor_node_surface_texture_node,
                    surface_texture3,
                    surface3
                )
                // The surface goes back to the request together with the GL executor and a
                // listener that owns both the texture and the surface, so they can be released
                // together when the request is done with them.
                surface_processor_surface_output_impl.a(
                    surface3,
                    surface_processor_node_surface_texture_node.glExecutor,
                    releaseListener
                )
                // In this branch only the secondary texture gets a frame-available listener,
                // posted on glHandler. The primary texture is just stored.
                if (surface_processor_surface_output_impl.e) {
                    surface_processor_node_surface_texture_node.primaryTexture = surface_texture3
                } else {
                    surface_processor_node_surface_texture_node.secondaryTexture = surface_texture3
                    surface_texture3.setOnFrameAvailableListener(
                        surface_processor_node_surface_texture_node,
                        surface_processor_node_surface_texture_node.glHandler
                    )
                }
            }

            // Creates the output through C0 with a callback bound to the GL executor. It registers
            // the output with the renderer and then records it in outputSurfaces, keyed by the V_2
            // argument, so it can be found later by that same key.
            5 -> {
                val surface_processor_node_surface_texture_node2 = target as SurfaceTextureProcessor
                val executor = surface_processor_node_surface_texture_node2.glExecutor
                val surface_processor_surface_processor_output_impl =
                    argument as V_2
                val surface_output =
                    surface_processor_surface_processor_output_impl.C0(
                        executor,
                        ProcessorOutputCallback(
                            surface_processor_node_surface_texture_node2,
                            0,
                            surface_processor_surface_processor_output_impl
                        )
                    )
                surface_processor_node_surface_texture_node2.renderer.registerOutputSurface(surface_output)
                surface_processor_node_surface_texture_node2.outputSurfaces
                    .put(surface_processor_surface_processor_output_impl, surface_output)
            }

            6 -> {
                val starter = target as WorkerStarter
                @Suppress("UNCHECKED_CAST")
                val abstract_future = argument as androidx.work.impl.utils.futures.a_2<Any?>
                // Forwards the worker's a() into the argument future unless the starter's result
                // future field holds an AbstractFuture.b_2. In that case the argument future is
                // cancelled with mayInterruptIfRunning set to true.
                if (starter.resultFuture.a !is AbstractFuture.b_2) {
                    abstract_future.l(starter.worker.a())
                } else {
                    abstract_future.cancel(true)
                }
            }

            7 -> {
                val viewImplementation = target as androidx.camera.view.e_2
                val viewport_surface_output_impl = viewImplementation.h
                // Clears h and g only when h is the very same instance as the argument. The check
                // uses ===, so a late notice for a request that has since been replaced leaves the
                // current one alone.
                if (viewport_surface_output_impl != null && viewport_surface_output_impl === argument as SurfaceRequest?) {
                    viewImplementation.h = null
                    viewImplementation.g = null
                }
                // The pending callback in l is notified and cleared whether or not the request
                // matched.
                viewImplementation.l?.let {
                    (it as PendingSurfaceCallback).notifyRelease()
                    viewImplementation.l = null
                }
            }

            8 -> {
                val completionSource = argument as CompletionSource
                val firebaseMessaging = target as FirebaseMessaging
                // Any Exception from a() goes to the task's o instead of escaping run, so waiters
                // on the completion source see the failure.
                try {
                    completionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    completionSource.task.o(e)
                }
            }

            9 -> {
                val completionSource = argument as CompletionSource
                val resultProvider = target as ResultProvider
                // Same pattern as kind 8: a fetched result completes the source, and an Exception
                // is routed to the task instead of being thrown.
                try {
                    completionSource.setResult(resultProvider.fetch())
                } catch (e2: Exception) {
                    completionSource.task.o(e2)
                }
            }

            10 -> {
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = argument as n_2<androidx.work.j_2.a_2>
                // Holding p makes the check of r and the update of v one step with respect to
                // other code locking p. With r set, v gets the result built by b_2(); otherwise v
                // is linked to the inner future.
                synchronized(worker.p) {
                    if (worker.r) {
                        val settableFuture = worker.v
                        settableFuture.j(androidx.work.j_2.a_2.b_2())
                    } else {
                        worker.v.l(innerFuture)
                    }
                }
            }

            11 -> {
                val appStartTrace = target as AppStartTrace
                // Builds the metric from the argument through n() and sends it through the trace's
                // c with state FOREGROUND_BACKGROUND.
                val metric =
                    (argument as com.google.firebase.perf.v1.i_2.b_2).n()
                val transport = appStartTrace.c
                transport.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }

            12 -> {
                val collector = target as ReadingCollector
                val reading = collector.collectReading(argument as com.google.firebase.perf.util.h_2)
                // A null reading is dropped, so readings holds only non-null entries.
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }

            13 -> {
                val collector = target as SampleCollector
                val sample = collector.collectSample(argument as com.google.firebase.perf.util.h_2)
                // A null sample is dropped, so samples holds only non-null entries.
                if (sample != null) {
                    collector.samples.add(sample)
                }
            }

            14 -> {
                val th = argument as Violation
                val str = target as String?
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, th)
                // Rethrowing the violation from run makes it escape to whichever thread executes
                // this task, after it has been logged.
                throw th
            }

            15 -> {
                val controller = target as androidx.camera.camera2.internal.l_2
                val animator_resources_listener = controller.z
                val entry = argument as androidx.camera.core.impl.l_2
                // Removes the same entry from both a and b of the controller's z.
                animator_resources_listener.a.remove(entry)
                animator_resources_listener.b.remove(entry)
            }

            16 -> {
                val runnable = argument as CallbackToFutureAdapter.a_2
                val camera = target as androidx.camera.camera2.internal.l_2
                // s() is read on this thread and captured into j_2. The resulting future is then
                // linked to the supplied completer on the futures executor.
                val s = camera.s()
                val future =
                    CallbackToFutureAdapter.a(androidx.camera.camera2.internal.j_2(camera, s))
                FutureLinker.propagate(
                    true,
                    future,
                    runnable,
                    ExecutorProvider.futureExecutor()
                )
            }

            17 -> {
                val errorListener = target as SessionConfig.d_2
                val sessionError =
                    SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
                // Reports the SessionConfig argument to its error listener with
                // SESSION_ERROR_SURFACE_NEEDS_RESET.
                errorListener.a(argument as SessionConfig, sessionError)
            }

            18 -> {
                val callbacks = (target as androidx.camera.camera2.internal.l_2).b
                val callback = argument as B_2.e_2
                callbacks.a.remove(callback)
            }

            19 -> {
                val surface_processor_request_processor_surface_output_impl =
                    target as ProcessingCaptureSession
                // G_2.a runs on the session's surfaces e first. The argument surface, when
                // present, gets b() afterwards.
                val surfaces = surface_processor_request_processor_surface_output_impl.e
                G_2.a(surfaces)
                val deferrableSurface = argument as DeferrableSurface?
                if (deferrableSurface != null) {
                    deferrableSurface.b()
                }
            }

            20 -> {
                val source = target as androidx.camera.core.c_2
                (argument as P_2.a_2).d(source)
            }

            21 -> {
                val viewport_surface_output_impl2 = target as S_2
                // d() runs on the target first and then on the optional second S_2. A null second
                // one is skipped.
                viewport_surface_output_impl2.d()
                val other =
                    argument as S_2?
                if (other != null) {
                    other.d()
                }
            }

            22 -> {
                val source = target as M_2
                (argument as P_2.a_2).d(source)
            }

            23 -> {
                val provider = target as O_2.c_2
                val surfaceRequest = argument as SurfaceRequest
                provider.a(surfaceRequest)
            }

            24 -> {
                val surface = argument as Surface
                // Wraps the surface with the fixed code 4 and hands the result to the consumer
                // held in target.
                val result = androidx.camera.core.j_2(4, surface)
                @Suppress("UNCHECKED_CAST")
                val consumer = target as Consumer<androidx.camera.core.j_2>
                consumer.accept(result)
            }

            25 -> {
                val deferrableSurface = target as DeferrableSurface
                val str = argument as String?
                try {
                    // get() runs first, so e(...) is reached only when it returns normally. Any
                    // Exception from it takes the catch path instead.
                    deferrableSurface.e.get()
                    deferrableSurface.e(
                        "Surface terminated",
                        DeferrableSurface.n.decrementAndGet(),
                        DeferrableSurface.m.get()
                    )
                } catch (e3: Exception) {
                    // The argument is expected to be a stack-trace string, which is logged before
                    // the exception is thrown.
                    L_2.b(
                        "DeferrableSurface",
                        "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + str
                    )
                    // c and b are read while holding a, so the message reports them consistently
                    // with other code locking a: c as closed and b as use count.
                    synchronized(deferrableSurface.a) {
                        val objArr2 = arrayOf<Any?>(
                            deferrableSurface,
                            deferrableSurface.c,
                            deferrableSurface.b
                        )
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                *objArr2
                            ),
                            e3
                        )
                    }
                }
            }

            26 -> AndroidComposeViewAccessibilityDelegateCompat.j_2.a(
                target as AndroidComposeViewAccessibilityDelegateCompat,
                argument as LongSparseArray<*>
            )

            27 -> {
                val queue = target as androidx.lifecycle.h_2
                val runnable2 = argument as Runnable
                // offer returns false instead of blocking when the queue cannot take more, which
                // is turned into an IllegalStateException. a() runs only after a successful
                // enqueue.
                if (!queue.d.offer(runnable2)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }

            28 -> {
                // The target's outer instance supplies h, which receives both halves of the pair.
                // The cast of a null first value to Int fails.
                val drmEventDispatcher = (target as N_2.a_2).`this$0`.h
                val pair = argument as Pair<*, *>
                val first = pair.first as Int
                val second = pair.second as androidx.media3.exoplayer.source.i_2.b_2
                drmEventDispatcher.T(first, second)
            }

            else -> {
                // Any kind outside 0 to 28 lands here. The argument's uri m is passed through the
                // stream wrapper's d to the outer instance's c.
                val streamWrapper = target as androidx.media3.exoplayer.hls.m_2
                val uri = (argument as androidx.media3.exoplayer.hls.i_2).m
                (streamWrapper.d as androidx.media3.exoplayer.hls.k_2.a_2).`this$0`.c.m(uri)
            }
        }
    }
}
