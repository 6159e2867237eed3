/*
 * Adapts one object to many callback interfaces, keeping the object to act on in target and a
 * branch number in tag. Each override casts target, and often its argument, to the type that
 * callback expects and forwards the work, so a wrong target type fails with ClassCastException on
 * the first call. Callbacks shared by several callers (onCommitContent, execute, onComplete,
 * invoke, j, l) choose their branch by tag. The others ignore tag. Several branches take a lock on
 * the target's own monitor object before touching shared fields.
 */
package app.adapters

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.ColorSpace
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.runtime.S_2
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.C_2
import androidx.media3.common.F_2
import androidx.media3.common.r_2
import androidx.media3.common.v_2
import androidx.media3.exoplayer.E_2
import androidx.media3.exoplayer.U_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.z_2

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.n_2
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.rudderstack.android.sdk.core.J_2

import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.b1_2
import io.sentry.q0
import io.sentry.u0_2
import io.sentry.v0_2

import java.util.ArrayList
import java.util.concurrent.ScheduledFuture

import kotlin.jvm.internal.Ref

import messaging.ServiceBinding
import messaging.TopicsSubscriber

import org.json.JSONArray
import org.json.JSONException

/**
 * Callback adapter that forwards to [target]. Where one callback serves several
 * callers, [tag] selects the branch.
 */
class DispatchAdapter(
    @JvmField val target: Any?,
    @JvmField val tag: Int,
) : futures.AsyncFunction<Any?, Any?>, tasks.OnSuccessListener<Any?>, tasks.OnCompleteListener<Any?>,
    util.Consumer<Any?>, callback.Registration.Callback, CallbackToFutureAdapter.b_2<Any?>,
    function.Function<Any?, Any?>, androidx.compose.ui.graphics.colorspace.h_2, util.ListenerSet.Event<Any?>,
    z_2.e_2, E_2.a_2, tasks.OnFailureListener, tasks.Continuation<Any?, Any?>,
    com.rudderstack.android.sdk.core.persistence.d_2.b_2, J_2.a_2,
    synchronization.SynchronizationGuard.CriticalSection<Any?>, v0_2, u0_2.a_2,
    androidx.media3.exoplayer.audio.a_2.e_2 {

    /**
     * Only the video size is kept, as target; tag 28 matches no named branch in invoke, so that
     * call takes the video-size branch.
     */
    constructor(eventTime: analytics.AnalyticsListener.EventTime, videoSize: F_2) : this(videoSize, 28)

    /**
     * Must be called on the sink's playback looper, or it throws. A change in capabilities travels
     * from sink to renderer to track selector. The selector is notified only when its parameters
     * constrain the audio channel count.
     */
    override fun a(capabilities: audio.AudioCapabilities) {
        val sink = target as DefaultAudioSink
        val looper = Looper.myLooper()
        val playbackLooper = sink.i0
        // This is an identity check, so it also passes when both loopers are null. Example: the
        // current thread's looper is on "main" and i0 is null, which gives "Current looper (main)
        // is not the playback looper (null)".
        if (playbackLooper !== looper) {
            val playbackThread = if (playbackLooper == null) "null" else playbackLooper.thread.name
            val currentThread = if (looper == null) "null" else looper.thread.name
            throw IllegalStateException(
                strings.Strings.concat(
                    "Current looper (", currentThread, ") is not the playback looper (", playbackThread, ")"
                )
            )
        }
        // Equal capabilities return early, so a repeated report doesn't start another
        // invalidation.
        if (!capabilities.equals(sink.x)) {
            sink.x = capabilities
            val listener: AudioSink.b_2? = sink.s
            if (listener != null) {
                val renderer = (listener as androidx.media3.exoplayer.audio.g_2.b_2).`this$0`
                // The renderer's listener is read under the renderer's lock but used after the
                // lock is released, so the selector code runs without holding it.
                val rendererListener: U_2.a_2? = synchronized(renderer.a) {
                    renderer.U
                }
                if (rendererListener != null) {
                    val selector = rendererListener as trackselection.DefaultSelector
                    val constrained: Boolean = synchronized(selector.lock) {
                        selector.parameters.constrainAudioChannelCount
                    }
                    if (constrained) {
                        val invalidationListener: trackselection.TrackSelector.InvalidationListener? =
                            selector.invalidationListener
                        if (invalidationListener != null) {
                            (invalidationListener as z_2).v.g(26)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each decoded cue group becomes an encoded sample and is always kept in samples. Only some
     * samples are written to the output straight away.
     */
    override fun accept(o: Any?) {
        val cuesWithTiming = o as subtitle.CuesWithTiming
        val extractor = target as subtitle.SubtitleExtractor
        val startTimeUs = cuesWithTiming.startTimeUs
        // A precondition: trackOutput must be set before cues arrive, or this throws
        // NullPointerException.
        extractor.trackOutput!!
        val cues: ImmutableList<text.Cue> = cuesWithTiming.cues
        val bytes = subtitle.CueEncoder.encode(cuesWithTiming.durationUs, cues)
        val sample = subtitle.SubtitleExtractor.Sample(startTimeUs, bytes)
        extractor.samples.add(sample)
        val seekTimeUs = extractor.seekTimeUs
        // With the sentinel seek time every sample is written. Otherwise, with seekTimeUs 5000000,
        // a cue starting at 4000000 is only stored and one at 6000000 is also written.
        if (seekTimeUs == -9223372036854775807L || cuesWithTiming.startTimeUs >= seekTimeUs) {
            extractor.writeToOutput(sample)
        }
    }

    /**
     * Applies the wrapped function and casts its result, so any other result type throws.
     */
    override fun map(o: Any?): Any? {
        val function = target as functions.Function1<Any?, Any?>
        return function.invoke(o) as androidx.camera.lifecycle.e_2
    }

    /**
     * The incoming q0 is ignored; target.C always receives a new, empty q0.
     */
    override fun b(q: q0) {
        val fresh = q0()
        (target as io.sentry.E_2).C(fresh)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.a(target as RemoteConfigManager, e)
    }

    /**
     * Tag 4 builds a content payload for the view in target. Any other tag only records the
     * content URI in the state held by target. Both branches return false when requesting
     * permission throws.
     */
    fun onCommitContent(info: inputmethod.InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        when (tag) {
            4 -> {
                val handled = true
                var result = false
                var extras = opts
                // Permission is requested only when the lowest flag bit is set. The
                // InputContentInfo is then passed on inside the extras.
                if ((flags and 1) != 0) {
                    try {
                        (info.impl as inputmethod.InputContentInfoCompat.FrameworkImpl).requestPermission()
                    } catch (e: Exception) {
                        Log.w(
                            "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed",
                            e
                        )
                        return result
                    }
                    val inputContentInfo: InputContentInfo =
                        (info.impl as inputmethod.InputContentInfoCompat.FrameworkImpl).info
                    // Copying the bundle keeps the caller's Bundle unchanged when the extra is
                    // added.
                    extras = if (extras == null) {
                        Bundle()
                    } else {
                        Bundle(extras)
                    }
                    extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
                }
                val description: ClipDescription =
                    (info.impl as inputmethod.InputContentInfoCompat.FrameworkImpl).info.description
                val impl = info.impl
                val contentUri: Uri = (impl as inputmethod.InputContentInfoCompat.FrameworkImpl).info.contentUri
                val item = ClipData.Item(contentUri)
                val data = ClipData(description, item)
                val builder: androidx.core.view.c_2.b_2
                // API 31 and later use one builder. Older versions fill the compat builder's data
                // and source fields directly. Both get the same clip, link URI and extras.
                if (Build.VERSION.SDK_INT >= 31) {
                    builder = androidx.core.view.c_2.a_2(data, 2)
                } else {
                    val compatBuilder = androidx.core.view.c_2.c_3()
                    builder = compatBuilder
                    compatBuilder.a = data
                    compatBuilder.b = 2
                }
                builder.b((impl as inputmethod.InputContentInfoCompat.FrameworkImpl).info.linkUri)
                builder.a(extras)
                val payload = builder.f()
                // The result is true only when C_2.e returns null for this view and payload.
                result = if (C_2.e(target as View, payload) != null) false else handled
                return result
            }

            else -> {
                // Here permission is always requested, whatever the flags are.
                val gifUri = target as S_2<Uri?>
                val impl = info.impl
                try {
                    (impl as inputmethod.InputContentInfoCompat.FrameworkImpl).requestPermission()
                } catch (e: Exception) {
                    // On failure the log prefix joins the file name and line number of the first
                    // element from g_2.s() with the current thread's name, then adds the exception
                    // message.
                    val fileName = androidx.compose.foundation.text.modifiers.g_2.s()[0].fileName
                    val lineNumber = androidx.compose.foundation.text.modifiers.g_2.s()[0].lineNumber
                    val name = Thread.currentThread().name
                    val message = e.message
                    androidx.camera.core.impl.utils.c_2.z(
                        androidx.compose.foundation.text.modifiers.g_2.o(fileName, ":", lineNumber, ":", name),
                        "}, exception=", message
                    )
                    return false
                }
                gifUri.value = (impl as inputmethod.InputContentInfoCompat.FrameworkImpl).info.contentUri
                return true
            }
        }
    }

    /**
     * A sync starts only when f.b() is true and the subscriber's store has an entry at its head.
     * The syncing flag is read under the subscriber's lock so a running sync isn't started twice.
     */
    override fun onSuccess(o: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        val subscriber = o as TopicsSubscriber
        if (firebaseMessaging.f.b() && subscriber.store.peek() != null) {
            val syncing: Boolean = synchronized(subscriber) {
                subscriber.syncing
            }
            if (!syncing) {
                subscriber.syncWithDelay(0L)
            }
        }
    }

    /**
     * The completer is stored under the surface's lock so later termination code can complete the
     * future. The returned string names that future.
     */
    override fun f(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        val surface = target as DeferrableSurface
        synchronized(surface.a) {
            surface.d = completer
        }
        return "DeferrableSurface-termination(" + surface + ")"
    }

    /**
     * Tag 20 returns the event store's cleanup result. Any other tag resets the scheduler's store
     * and returns null.
     */
    override fun execute(): Any? {
        when (tag) {
            20 -> return (target as eventstore.EventStore).cleanUp()
            else -> {
                (target as scheduling.WorkScheduler).store.reset()
                return null
            }
        }
    }

    /**
     * Tag 2 completes the pending request with a null result. Otherwise the scheduled future is
     * cancelled with cancel(false), which doesn't interrupt a run already in progress.
     */
    override fun onComplete(task: tasks.Task<Any?>) {
        when (tag) {
            2 -> {
                (target as ServiceBinding.Request).completion.setResult(null)
                return
            }

            else -> {
                (target as ScheduledFuture<*>).cancel(false)
                return
            }
        }
    }

    /**
     * Tags 11 and 13 pass a value to the listener's R. Every other tag, including 28 from the
     * secondary constructor, reports target as the new video size.
     */
    override fun invoke(o: Any?) {
        when (tag) {
            11 -> {
                (o as v_2.c_2).R(target as r_2)
                return
            }

            13 -> {
                (o as v_2.c_2).R((target as androidx.media3.exoplayer.v_2.b_2).`this$0`.O)
                return
            }

            else -> {
                val listener = o as analytics.AnalyticsListener
                val videoSize = target as F_2
                listener.onVideoSizeChanged(videoSize)
                val videoField = videoSize.a
                return
            }
        }
    }

    /**
     * Tag 9 applies the platform color space's OETF. Otherwise d is first clamped to [rgb.e,
     * rgb.f] and then passed to rgb.n. Example: with bounds 0 and 1, an input of 1.3 becomes 1.0.
     */
    override fun j(d: Double): Double {
        when (tag) {
            9 -> return (target as ColorSpace.Rgb).oetf.applyAsDouble(d)
            else -> {
                val rgb = target as Rgb
                return rgb.n.j(ranges.Ranges.coerceIn(d, rgb.e, rgb.f))
            }
        }
    }

    /**
     * Tags 23 and 25 queue a TaggedRunnable on the scope, with tags 8 and 10. Other tags copy
     * scope.g() into a new ArrayList, so the ref holds a snapshot that later scope changes don't
     * affect.
     */
    override fun l(scope: io.sentry.E_2) {
        when (tag) {
            23 -> {
                val source = target as b1_2
                scope.v(dispatch.TaggedRunnable(source, 8, scope))
                return
            }

            25 -> {
                val listener = target as SentryGestureListener
                scope.v(dispatch.TaggedRunnable(listener, 10, scope))
                return
            }

            else -> {
                val crumbs = target as Ref.ObjectRef<Any?>
                crumbs.element = ArrayList(scope.g())
                return
            }
        }
    }

    /**
     * Returns true whenever the task succeeded, even if its result is null, and false otherwise.
     * On success the cached task is reset and the stored file deleted, each under its own lock,
     * before experiments and rollouts are updated.
     */
    override fun then(task: tasks.Task<Any?>): Any? {
        val remoteConfig = target as com.google.firebase.remoteconfig.e_2
        val activated: Boolean
        if (task.isSuccessful()) {
            val cache = remoteConfig.c
            synchronized(cache) {
                cache.cachedTask = tasks.Tasks.forResult(null)
            }
            val storage = cache.storage
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            val container = task.getResult() as com.google.firebase.remoteconfig.internal.b_2?
            if (container != null) {
                val experiments: JSONArray = container.d
                val experimentManager = remoteConfig.a
                if (experimentManager != null) {
                    // Errors while parsing or replacing experiments are logged and not rethrown,
                    // so publishing rollouts still goes ahead.
                    try {
                        experimentManager.replaceAll(com.google.firebase.remoteconfig.e_2.d(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val publisher = remoteConfig.j
                try {
                    val state = publisher.stateFactory.create(container)
                    // Each subscriber gets its own runnable on the publisher's executor, all
                    // sharing the same state object. A failure to create that state is logged and
                    // no subscriber is notified.
                    for (subscriber in publisher.subscribers) {
                        publisher.executor.execute(publish.PublishRunnable(subscriber, state))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e
                    )
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }

    /**
     * The input is ignored; the future comes from the target's field d.
     */
    override fun apply(o: Any?): n_2<Any?> {
        return (target as androidx.camera.view.a_2).d.g()
    }
}
