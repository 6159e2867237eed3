/*
 * Adapts one object to many single-method callback interfaces: each interface method casts the
 * stored target, and sometimes the argument, to the type that method expects and then delegates to
 * it. Methods implemented for several purposes branch on kind, and any kind not matched falls
 * through to the else body. The kind must agree with the method the caller invokes, because a
 * mismatch fails with a ClassCastException when the target is cast. Apart from attachCompleter
 * handing completers to its targets, the instance keeps no state of its own; every effect happens
 * on the target.
 */
package app.dispatch

import android.content.Intent
import android.graphics.ColorSpace
import android.os.Bundle
import android.util.Log
import androidx.camera.core.M_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.P_2
import androidx.camera.view.PreviewView
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.B_2
import androidx.media3.common.F_2
import cloudmessaging.ProxiedMessage
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import conversion.Pipeline
import extractor.BinarySeeker
import extractor.StreamMetadata
import futures.AsyncMapper
import io.sentry.E_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.b1_2
import io.sentry.d1_2
import io.sentry.f1_2
import io.sentry.v0_2
import io.sentry.x0_2
import items.ListItem
import java.io.IOException
import java.io.StringWriter
import json.EncoderConfig
import json.ObjectEncoderContext
import mapping.Mapper
import messaging.DeliveryMetrics
import messaging.WakeLocks
import okhttp3.Call
import okhttp3.EventListener
import persistence.EventDatabase
import ranges.Clamping
import scheduling.InitialScheduling
import sync.Guard
import tasks.ChainStep
import tasks.CompletionCallback
import tasks.PendingTask
import tasks.ResultMapper
import tasks.SuccessCallback
import tasks.TaskFactory
import text.CueBatch
import transform.ValueTransform
import util.ListenerList
import util.MathUtil
import util.ValueSink

// One instance per callback; kind selects which body runs.
class MultiTypeCallback(
    val target: Any?,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
    Pipeline.Stage,
    BinarySeeker.TimestampConverter,
    Mapper,
    SuccessCallback,
    ResultMapper,
    CompletionCallback,
    EventListener.Factory,
    ChainStep,
    ValueSink,
    P_2.a_2,
    ValueTransform,
    androidx.compose.foundation.text2.input.a_2,
    androidx.compose.ui.graphics.colorspace.h_2,
    ListenerList.Event,
    AsyncMapper,
    Guard.Section,
    f1_2,
    v0_2,
    x0_2 {

    /**
     * Stores the completer on the target so that the target can settle the future later. The
     * string returned is only a label that CallbackToFutureAdapter attaches to the future for
     * debugging. Any kind other than 0, 1 or 5 treats the target as a DeferrableSurface.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val saferFuture = target as ProcessingEdge.SaferFuture
                saferFuture.completer = completer
                return "SettableFuture hashCode: ${saferFuture.hashCode()}"
            }

            1 -> {
                val surfaceOutputClosable = target as SurfaceOutputHandle
                surfaceOutputClosable.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }

            5 -> {
                val textureViewImpl = target as androidx.camera.view.e_2
                textureViewImpl.k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }

            else -> {
                val deferrableSurface = target as DeferrableSurface
                // Assigns the completer while holding the surface's own lock object, so it does
                // not race other code that synchronizes on that same field.
                synchronized(deferrableSurface.a) {
                    deferrableSurface.f = completer
                }
                return "DeferrableSurface-close($deferrableSurface)"
            }
        }
    }

    override fun a(value: d1_2) {
        val span = target as b1_2
        // The value goes to q only when q is set. The r and f checks below run either way.
        span.q?.a(value)

        val finished = span.f
        val intent = span.r
        if (intent.e != null) {
            // Returns early only when r.d is set and G() returns false. Otherwise u() runs
            // whenever r.e is non-null.
            if (intent.d && !span.G()) {
                return
            }

            span.u()
        } else if (finished.a) {
            span.y(finished.b, null)
        }
    }

    override fun d(reader: P_2) {
        val factory = target as M_2
        // The counter is raised under the factory lock before m(reader) runs, so m already sees
        // the incremented count.
        synchronized(factory.a) {
            factory.c++
        }
        factory.m(reader)
    }

    override fun toTargetTime(timeUs: Long): Long {
        val subtitleState = target as StreamMetadata

        // Multiplies before dividing by 1_000_000 so the fraction is not truncated early. For
        // example, 2_500_000 µs at 44100 gives 110250. The result is clamped to [0, totalSamples -
        // 1], so with 100000 samples any larger result becomes 99999 and a negative time becomes
        // 0.
        val targetTime = MathUtil.constrain(
            timeUs * subtitleState.sampleRate / 1_000_000L,
            0L,
            subtitleState.totalSamples - 1L,
        )
        return targetTime
    }

    override fun c(): String? {
        val options = target as SentryAndroidOptions
        return options.getCacheDirPath()
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            6 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val token = value as ProxiedMessage?
                val previousToken = FirebaseMessaging.l
                // A null result is ignored. Only a delivered message is logged and followed by
                // e().
                if (token != null) {
                    DeliveryMetrics.logReceived(token.intent)
                    firebaseMessaging.e()
                }
            }

            else -> {
                val remoteConfigManager = target as RemoteConfigManager
                val bool = value as Boolean?
                RemoteConfigManager.b(remoteConfigManager, bool)
            }
        }
    }

    override fun j(x: Double): Double {
        when (kind) {
            // Kind 16 uses the platform ColorSpace.Rgb transfer function. Every other kind uses
            // the Compose Rgb space's own function and clamps the result.
            16 -> {
                val piecewise = target as ColorSpace.Rgb
                val result = piecewise.eotf.applyAsDouble(x)
                return result
            }

            else -> {
                val params = target as Rgb
                val number = params.k.j(x)
                // Clamps into [params.e, params.f]; for example, a raw value of 1.2 with bounds 0
                // and 1 returns 1.0.
                val result = Clamping.clamp(number, params.e, params.f)
                return result
            }
        }
    }

    override fun l(scope: E_2) {
        val path = target as String?
        scope.k(path)
    }

    override fun onComplete(task: PendingTask) {
        // The finished task is ignored; only the Intent captured at construction is used.
        WakeLocks.release(target as Intent?)
    }

    override fun h(index: Int, codepoint: Int): Int {
        val content = target as androidx.compose.foundation.text2.b_2
        val ime = content.a.b

        // 8226 = U+2022 (bullet)
        val result = if (index == ime.r()) {
            codepoint
        } else {
            8226
        }

        return result
    }

    /**
     * A missing Bundle and a Bundle with no recognised keys both surface as SERVICE_NOT_AVAILABLE.
     */
    override fun map(task: PendingTask): Any? {
        val bundle = task.result() as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")

        val token = bundle.getString("registration_id")
        if (token == null) {
            // "unregistered" is checked before "error", so when both are present the unregistered
            // value is returned as the result instead of a failure being thrown.
            val err = bundle.getString("unregistered")
            if (err != null) {
                return err
            }

            val err2 = bundle.getString("error")
            // The "RST" code is translated to INSTANCE_ID_RESET. Any other error text becomes the
            // exception message unchanged.
            if ("RST" == err2) {
                throw IOException("INSTANCE_ID_RESET")
            }

            if (err2 != null) {
                throw IOException(err2)
            }

            // The fresh Throwable is passed only so the log records a stack trace for the
            // unexpected response.
            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }

        return token
    }

    override fun invoke(subscriber: Any?) {
        val listener = subscriber as androidx.media3.common.v_2.c_2
        // Each kind calls a different listener method with the captured target. Kinds other than
        // 18, 19 and 20 pass it as F_2.
        when (kind) {
            18 -> {
                val events = target as B_2?
                listener.U(events)
            }

            19 -> {
                listener.t(target as CueBatch?)
            }

            20 -> {
                val error = target as androidx.media3.common.s_2?
                listener.m(error)
            }

            else -> {
                val mediaItem = target as F_2?
                listener.b(mediaItem)
            }
        }
    }

    override fun accept(o: Any?) {
        val block = o as ListItem?
        @Suppress("UNCHECKED_CAST")
        (target as ImmutableList.a_2<Any?>).c(block)
    }

    override fun apply(input: Any?): com.google.common.util.concurrent.n_2<*> {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any?) -> Any?
        return function(input) as com.google.common.util.concurrent.n_2<*>
    }

    /**
     * Ignores the call and returns the same listener every time, so all calls share one
     * EventListener instance.
     */
    override fun create(call: Call): EventListener {
        val client = target as EventListener
        return client
    }

    override fun transform(input: Any?): Any? {
        when (kind) {
            4 -> {
                val view = target as androidx.camera.view.a_2
                view.b(PreviewView.StreamState.STREAMING)
                return null
            }

            else -> {
                val event = input as com.google.firebase.sessions.p_2
                val sessionEncoder = com.google.firebase.sessions.q_2.b

                val writer = StringWriter()
                try {
                    // Builds the encoder context from the session encoder's configuration so that
                    // the event is written as JSON into the StringWriter.
                    val options = (sessionEncoder.builder as EncoderConfig)
                    val context = ObjectEncoderContext(
                        writer,
                        options.objectEncoders,
                        options.valueEncoders,
                        options.fallbackEncoder,
                        options.ignoreNullValues,
                    )
                    context.add(event)
                    context.unnest()
                    // Flushing is required before the StringWriter is read; otherwise buffered
                    // JSON could be missing from the message.
                    context.jsonWriter.flush()
                } catch (e: IOException) {
                    // ignore
                }

                // An IOException above is swallowed, so whatever was written up to that point is
                // still logged and returned as UTF-8 bytes.
                val message = writer.toString()
                Log.d("EventGDTLogger", "Session Event: $message")
                val bytes = message.toByteArray(Charsets.UTF_8)
                return bytes
            }
        }
    }

    override fun perform(): Any? {
        when (kind) {
            25 -> {
                val connection = target as EventDatabase
                val error = connection.cleanUp()
                return error
            }

            else -> {
                val span = target as InitialScheduling
                // Every active context is scheduled with the same second argument, 1. The method
                // then returns null because there is no result to report.
                val transactions = span.store.activeContexts()
                for (context in transactions) {
                    val writer = span.scheduler
                    writer.schedule(context, 1)
                }

                return null
            }
        }
    }

    override fun next(value: Any?): PendingTask {
        when (kind) {
            10 -> {
                // Kind 10 wraps the captured target in a task that has already completed, and the
                // value passed in is ignored.
                val fetchHandler = target as ConfigFetchHandler.a_2?
                val result = TaskFactory.completed(fetchHandler)
                return result
            }

            else -> {
                val bus = target as com.google.firebase.remoteconfig.e_2
                val activateTask = bus.c.b()
                val fetchTask = bus.d.b()
                // Waits for both the activate and fetch tasks to finish before the combining
                // handler runs on bus.b. The handler receives both task references along with the
                // bus.
                val listener = TaskFactory.whenAllDone(
                    activateTask,
                    fetchTask,
                )

                val result = listener.chain(
                    bus.b,
                    CombinedResultHandler(
                        bus,
                        5,
                        activateTask,
                        fetchTask,
                    ),
                )

                return result
            }
        }
    }
}
