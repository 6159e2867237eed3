/*
 * Adapts one object to callback interfaces for media playback, track selection, image capture and
 * Sentry event processing, keeping a kind number in a and a payload in c. Each callback casts c to
 * the type that its interface needs, so an instance must be built with a payload that matches the
 * callback that will actually be called on it. invoke and l also branch on a, so the same callback
 * does different work for each kind, while b, create, d and f use c alone.
 */
package io.sentry.android.core

import analytics.PlaybackListener

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.P_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import capture.CaptureCallback
import capture.CaptureFailure
import capture.CaptureProcessor

import com.google.common.collect.ImmutableList

import events.EventListeners

import io.sentry.E_2
import io.sentry.android.replay.capture.BaseCaptureStrategy
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3`
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.v0_2

import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import loading.LoadData
import loading.LoadEvent

import selection.TrackSelection

class B_2(o: Any?, i: Int) : v0_2, EventListeners.Event<Any?>, MediaCodecUtil.f_2<Any?>,
  androidx.media3.exoplayer.source.l_2.a_2, P_2.a_2, CallbackToFutureAdapter.b_2<Any?>,
  TrackSelection.TrackInfo.Factory<TrackSelection.TrackCandidate> {

  /**
   * Kind selector read by invoke and l; the other callbacks ignore it.
   */
  @JvmField
  val a: Int = i

  @JvmField
  val c: Any? = o

  /**
   * The event info is dropped; only the payload and the kind are kept.
   */
  constructor(eventInfo: PlaybackListener.EventInfo, o: Any?, i: Int) : this(o, i)

  /**
   * Keeps only the load data and fixes the kind at 7, which invoke handles in its fallback branch
   * by calling onLoadError.
   */
  constructor(
    eventInfo: PlaybackListener.EventInfo,
    loadEvent: LoadEvent,
    loadData: LoadData,
    error: IOException,
    cancelled: Boolean
  ) : this(loadData, 7)

  /**
   * Scores a codec for the format held in c: 1 when the codec matches and passes its own check, 0
   * otherwise.
   */
  override fun b(o: Any?): Int {
    val codecInfo = o as androidx.media3.exoplayer.mediacodec.e_2
    val format = c as androidx.media3.common.n_2
    // A codec matches when its b equals the format's n or the value MediaCodecUtil.b derives from
    // the format; either match is enough.
    return if (codecInfo.b == format.n
      || codecInfo.b == MediaCodecUtil.b(
        format
      )
    ) {
      if (codecInfo.c(format, false)) {
        1
      } else 0
    } else 0
  }

  /**
   * Builds one candidate per track of the group, all sharing the parameters from c; formatSupport
   * needs at least group.a entries or the indexing fails.
   */
  override fun create(
    index: Int,
    group: androidx.media3.common.z_2,
    formatSupport: IntArray
  ): ImmutableList<TrackSelection.TrackCandidate> {
    val listBuilder = ImmutableList.builder<TrackSelection.TrackCandidate>()
    for (trackIndex in 0 until group.a) {
      listBuilder.add(
        TrackSelection.TrackCandidate(
          index,
          group,
          trackIndex,
          c as TrackSelection.Parameters,
          formatSupport[trackIndex]
        )
      )
    }
    return listBuilder.build()
  }

  /**
   * Hands the next image from the reader to the processor in c. A null image and an
   * IllegalStateException both fail the pending request with code 2, and when no request is
   * pending both are dropped without a trace.
   */
  override fun d(imageReader: P_2) {
    val captureRequest = c as CaptureProcessor
    try {
      val image = imageReader.e()
      if (image != null) {
        captureRequest.processImage(image)
      } else {
        captureRequest.pendingRequest?.let { request ->
          captureRequest.fail(
            CaptureFailure(
              request.requestId,
              ImageCaptureException(
                2,
                "Failed to acquire latest image", null
              )
            )
          )
        }
      }
    } catch (e: IllegalStateException) {
      captureRequest.pendingRequest?.let { request ->
        captureRequest.fail(
          CaptureFailure(
            request.requestId,
            ImageCaptureException(
              2,
              "Failed to acquire latest image", e
            )
          )
        )
      }
    }
  }

  /**
   * Stores the completer on the callback in c so the future can be completed later; the returned
   * string only labels the future.
   */
  override fun f(completer: CallbackToFutureAdapter.a_2<Any?>): Any {
    (c as CaptureCallback).completer = completer
    return "CaptureCompleteFuture"
  }

  /**
   * Kinds 5 and 6 forward an error or an update; every other kind, including the 7 set by the
   * load-error constructor, is treated as a load error.
   */
  override fun invoke(o: Any?) {
    val listener = o as PlaybackListener
    when (a) {
      5 -> {
        listener.onPlayerError(c as PlaybackException)
      }

      6 -> {
        listener.onPlayerUpdate(c as androidx.media3.exoplayer.e_2)
      }

      else -> {
        listener.onLoadError(c as LoadData)
      }
    }
  }

  /**
   * Handles an event by kind: 0 and 1 record whether a session carries a start time, 2 captures
   * the screen name, and 3 and higher pass a value from a replay capture strategy to the event.
   */
  override fun l(event: E_2) {
    when (a) {
      0 -> {
        val sessionTracker = c as C_2
        // Only the first event with a session start time is recorded, because a stays at 0 until
        // it is set here.
        if (sessionTracker.a.get() == 0L) {
          event.f()?.let { session ->
            session.a?.takeIf { it.clone() != null }?.let { timestamp ->
              sessionTracker.a.set((timestamp.clone() as Date).time)
              sessionTracker.c.set(true)
            }
          }
        }
      }

      1 -> {
        event.f()?.let { session ->
          session.a?.takeIf { it.clone() != null }?.let {
            (c as AtomicBoolean).set(true)
          }
        }
      }

      // Keeps the screen name up to its last dot, so com.app.MainActivity becomes com.app; a name
      // without a dot is kept whole, and a null name stores null.
      2 -> {
        (c as Ref.ObjectRef<String?>).element =
          event.t()?.substringBeforeLast('.')
      }

      3 -> {
        // Passes the buffer strategy's c() value to the event.
        event.a((c as BufferCaptureStrategy).c())
      }

      else -> {
        val strategy = c as SessionCaptureStrategy
        event.a(strategy.c())
        // Trimmed the same way as in kind 2.
        val screen = event.t()?.substringBeforeLast('.')
        val property = BaseCaptureStrategy.r[2]
        val screenAtStart = strategy.l
        // Store the new screen and persist it only when it actually changed.
        val previous = screenAtStart.a.getAndSet(screen)
        // A change from null to a name, or from a name to null, also counts as a change; equal
        // names skip the persist step.
        if (previous != screen) {
          screenAtStart.a(
            `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3`(
              "replay.screen-at-start",
              previous,
              screen,
              screenAtStart.`val$c`,
              "replay.screen-at-start"
            )
          )
        }
      }
    }
  }
}
