/*
 * Runs one of many deferred actions as a Runnable, with kind choosing which body run() executes
 * and target, argument and extra supplying its inputs. Callers either pass all four values to the
 * primary constructor or use a secondary constructor that fixes kind and fills the unused slot.
 * Each body casts the slots to the types it needs, so the values must match the kind, or run()
 * fails with a ClassCastException. Several bodies guard shared state with the target's lock object
 * or wrap the work in try blocks so that failures are logged or completion is still signalled.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import androidx.camera.core.L_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.media3.ui.PlayerView
import androidx.work.impl.D_2
import com.eldetec.gg.allstar.PrioritizedRunnable
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.NetworkRequestMetric
import flags.FeatureFlag
import io.sentry.E_2
import io.sentry.J_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.e1_2
import io.sentry.g1_2
import io.sentry.t0_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import loading.LoadDetails
import messaging.IntentHandler
import perfsession.SessionDetails
import surfacecompat.SurfaceCalls
import syncgroup.SyncGroups
import tasks.TaskSource
import transport.MetricDispatcher
import util.Checks
import v4.WorkSpecIds

// kind selects which task body run() executes.
class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
    val extra: Any?,
) : Runnable {

    /**
     * Kinds 0 to 18 are matched explicitly, and any other value runs the final else body.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val node = target as SurfaceProcessorNode
                val request = argument as ProcessingEdge
                val entry = extra as MutableMap.MutableEntry<*, *>
                node.a(request, entry)
            }

            1 -> {
                val task = target as FeatureFlag
                val value = argument as Runnable
                val defaultValue = extra as Runnable
                // The flag is read when the task runs, not when it is created, so a change made
                // between scheduling and running picks the branch.
                if (task.enabled) {
                    value.run()
                } else {
                    defaultValue.run()
                }
            }

            2 -> {
                val implementation = target as androidx.camera.view.d_2
                val surfaceViewImplementation = implementation.f
                // f.a() runs before the r check on both paths.
                surfaceViewImplementation.a()
                // When r is false, the request, the listener and the resolution are recorded and p
                // is reset. If b() then returns false, the holder's fixed size is set to the
                // resolution while waiting for a new Surface.
                if (!surfaceViewImplementation.r) {
                    val request = argument as SurfaceRequest
                    surfaceViewImplementation.c = request
                    surfaceViewImplementation.f = extra as androidx.camera.view.c_2.a_2?
                    val resolution = request.b
                    surfaceViewImplementation.a = resolution
                    surfaceViewImplementation.p = false
                    if (!surfaceViewImplementation.b()) {
                        L_2.a("SurfaceViewImpl", "Wait for new Surface creation.")
                        implementation.e.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }

                else {
                    // When r is set, it is cleared and this request is handed back through c() and
                    // i.a(null) instead of being stored.
                    surfaceViewImplementation.r = false
                    val request = argument as SurfaceRequest
                    request.c()
                    request.i.a(null)
                }
            }

            3 -> {
                val intent = argument as Intent?
                val completer = extra as TaskSource
                val service = target as IntentHandler

                try {
                    service.handleIntent(intent)
                } finally {
                    completer.complete(null)
                }
            }

            4 -> {
                val context = argument as Context?
                val callback = extra as SessionDetails?

                SessionManager.b(
                    target as SessionManager,
                    context,
                    callback,
                )
            }

            5 -> {
                val sessionId = argument as String?
                val state = extra as ApplicationProcessState?

                GaugeManager.a(
                    target as GaugeManager,
                    sessionId,
                    state,
                )
            }

            6 -> {
                val stub = target as MetricDispatcher

                val message = com.google.firebase.perf.v1.g_2.H()
                // Kinds 6 and 7 build the message the same way and differ only in the payload set
                // on it: an f_2 value for kind 6 and a NetworkRequestMetric for kind 7. Both
                // dispatch it with the ApplicationProcessState from extra.
                message.p()
                com.google.firebase.perf.v1.g_2.C(
                    message.c,
                    argument as com.google.firebase.perf.v1.f_2?,
                )

                stub.dispatch(
                    message,
                    extra as ApplicationProcessState?,
                )
            }

            7 -> {
                val stub = target as MetricDispatcher

                val message = com.google.firebase.perf.v1.g_2.H()
                message.p()
                com.google.firebase.perf.v1.g_2.E(
                    message.c,
                    argument as NetworkRequestMetric?,
                )

                stub.dispatch(
                    message,
                    extra as ApplicationProcessState?,
                )
            }

            8 -> {
                val processor = target as androidx.work.impl.j_2
                val future = argument as Future<*>
                val work = extra as D_2

                // Defaults to true, so an interrupted or failed future is reported to listeners as
                // needing a reschedule.
                var needsReschedule = true
                try {
                    needsReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                synchronized(processor.k) {
                    val requestId = WorkSpecIds.generationalId(work.d)
                    val id = requestId.a
                    // Removes the entry only when the object stored under this id is this exact
                    // work instance; an entry holding a different object is left in place.
                    if (processor.c(id) === work) {
                        processor.b(id)
                    }

                    androidx.work.k_2.d().a(
                        androidx.work.impl.j_2.l,
                        androidx.work.impl.j_2::class.java.simpleName + " " + id + " executed; reschedule = " + needsReschedule,
                    )
                    // Listeners are notified while the lock is still held, each with the same id
                    // and reschedule flag.
                    for (listener in processor.j as ArrayList<androidx.work.impl.d_2>) {
                        listener.b(requestId, needsReschedule)
                    }
                }
            }

            9 -> {
                val pool = target as com.google.firebase.concurrent.h_2
                val label = extra as com.google.firebase.concurrent.i_2.b_2?
                val task = argument as Runnable?

                pool.a.execute(
                    PrioritizedRunnable(
                        task,
                        3,
                        label,
                    ),
                )
            }

            10 -> {
                val task = argument as Runnable
                val tag = extra as String?

                val wrapper = target as io.sentry.android.core.b_2
                try {
                    task.run()
                } catch (tr: Throwable) {
                    // Any Throwable is swallowed, and a warning is logged only when a tag was
                    // supplied, so a failure with a null tag leaves no trace.
                    if (tag != null) {
                        wrapper.b.getLogger().o(
                            SentryLevel.WARNING,
                            "Failed to execute ".plus(tag),
                        )
                    }
                }

                return
            }

            11 -> {
                val integration = target as ActivityLifecycleIntegration
                integration.L(argument as J_2?, extra as J_2?)
            }

            12 -> {
                val integration = target as AnrIntegration
                val options = extra as SentryAndroidOptions
                // Kinds 12, 13 and 14 share one pattern: under the integration's lock, return when
                // its flag is already set, otherwise call d(options).
                synchronized(integration.d) {
                    if (integration.c) {
                        return
                    }

                    integration.d(options)
                }
            }

            13 -> {
                val integration = target as PhoneStateBreadcrumbsIntegration
                val options = extra as SentryOptions
                synchronized(integration.p) {
                    if (integration.g) {
                        return
                    }

                    integration.d(options)
                }
            }

            14 -> {
                val integration = target as SystemEventsBreadcrumbsIntegration
                val options = extra as SentryOptions
                synchronized(integration.p) {
                    if (integration.g) {
                        return
                    }

                    // The options passed to this constructor must actually be
                    // SentryAndroidOptions, or this cast throws.
                    integration.d(options as SentryAndroidOptions)
                }
            }

            15 -> {
                val action = target as Runnable
                val options = argument as SentryOptions
                val tag = extra as String
                try {
                    action.run()
                } catch (tr: Throwable) {
                    // The task name and the throwable are logged at ERROR level. The exception
                    // does not propagate out of run().
                    options.getLogger().k(
                        SentryLevel.ERROR,
                        "Failed to execute task ".plus(tag),
                        tr,
                    )
                }
            }

            16 -> {
                val list = target as PersistableLinkedList<*>
                val writer = argument as t0_2
                val cache = extra as ReplayCache

                PersistableLinkedList.d(list, writer, cache)
            }

            17 -> {
                val writer = target as io.sentry.cache.g_2
                val trace = argument as e1_2?
                if (trace == null) {
                    val pair = (extra as E_2).i()
                    val traceId = pair.a as io.sentry.protocol.p_2
                    val spanId = pair.b as g1_2
                    writer.h(
                        e1_2(
                            traceId,
                            spanId,
                            "default",
                            null,
                            null,
                        ).also { it.w = "auto" },
                        "trace.json",
                    )

                    return
                }

                writer.h(trace, "trace.json")
            }

            18 -> {
                val source = target as PlayerView.e_2
                val view = argument as SurfaceView

                val surfaceControl = view.getRootSurfaceControl()
                // Without a root SurfaceControl nothing happens, and the runnable in extra is not
                // run either.
                if (surfaceControl != null) {
                    val syncGroup = SyncGroups.create()
                    source.a = syncGroup
                    // The sync group is stored on source before the runnable runs, and the
                    // checkState call receives the boolean returned by add.
                    Checks.checkState(syncGroup.add(surfaceControl, androidx.camera.camera2.internal.i_2()))

                    val runnable = extra as Runnable
                    runnable.run()

                    // The transaction is applied on the next draw only after the runnable has run.
                    val transaction = androidx.media3.common.b_2.c()
                    SurfaceCalls.applyOnDraw(surfaceControl, transaction)
                }
            }

            else -> {
                // Kind 19 and any unlisted kind unpack the period and id from the wrapper and pass
                // them, with the load details, to the provider's D.
                val wrapper = target as androidx.media3.exoplayer.source.j_2.a_2
                val period = wrapper.a
                val id = wrapper.b
                val provider = argument as androidx.media3.exoplayer.source.j_2

                provider.D(period, id, extra as LoadDetails?)
            }
        }
    }

    /**
     * Constructors for kinds 12 to 14 fill argument with io.sentry.v_2.a; the run() bodies for
     * those kinds never read it.
     */
    constructor(
        target: AnrIntegration,
        extra: SentryAndroidOptions,
    ) : this(
        kind = 12,
        target = target,
        argument = io.sentry.v_2.a,
        extra = extra,
    )

    constructor(
        target: PhoneStateBreadcrumbsIntegration,
        extra: SentryOptions,
    ) : this(
        kind = 13,
        target = target,
        argument = io.sentry.v_2.a,
        extra = extra,
    )

    constructor(
        target: SystemEventsBreadcrumbsIntegration,
        extra: SentryOptions,
    ) : this(
        kind = 14,
        target = target,
        argument = io.sentry.v_2.a,
        extra = extra,
    )

    /**
     * Fixes the tag to "WindowRecorder.capture", which appears in the error message if the
     * captured runnable throws.
     */
    constructor(
        target: io.sentry.android.replay.f_2,
        argument: SentryOptions,
    ) : this(
        kind = 15,
        target = target,
        argument = argument,
        extra = "WindowRecorder.capture",
    )
}
