/*
 * Runs one of many unrelated tasks chosen by kind, treating target and data as the objects that
 * kind expects. The casts happen inside run, so a mismatched pair fails with ClassCastException
 * only when the task runs. Some kinds run caller code and route its outcome to completion calls,
 * and some set or read fields of library objects. The image capture kinds hand results on by
 * executing new instances: kind 24 schedules kind 25 or 26, and kind 26 schedules kind 28. Any
 * kind not listed, including 0, falls through to the bitmap delivery at the end.
 */
package com.eldetec.gg.allstar

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.os.Trace
import android.view.Choreographer
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.j0_2
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.ui.PlayerView
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PhotoScreen
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.google.firebase.concurrent.`i_2$a`
import com.google.firebase.messaging.RemoteMessage
import dispatch.AppStartRunnable
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import io.sentry.android.core.performance.AppStartMetrics
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects
import java.util.concurrent.Callable
import org.json.JSONObject

// The library kinds of the decompiled DispatchRunnable (R8 merged them into the same class with the app's
// kind 0, which builds in DispatchRunnable.kt): kind 1 is the PhotoScreen lens probe through CameraX
// internals; the rest are Firebase, Sentry, media3 and CameraX internals. Kept out of the build.
class DispatchRunnableLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val data: Any?
) : Runnable {

    /**
     * Builds kind 9 with a fixed target, so running it passes the options' flushTimeoutMillis to
     * that target's p.
     */
    constructor(options: SentryOptions) : this(io.sentry.v_2.a, 9, options)

    override fun run() {
        when (kind) {
            // Tries lens-facing values 1 then 0 and keeps a camera entry for each value the
            // provider can resolve. It then passes the map to the screen's callback, empty when
            // neither value resolves.
            1 -> {
                val photoScreen = target as PhotoScreen
                val source = data as androidx.lifecycle.x_2
                val cameraProvider = photoScreen.cameraProviderFuture.get() as androidx.camera.lifecycle.e_2
                val hashMap = HashMap<Int, androidx.camera.core.q_2>()
                for (lensFacing in intArrayOf(1, 0)) {
                    val linkedLensFacing = LinkedHashSet<androidx.camera.core.impl.S_2>()
                    M5.b_2.n("The specified lens facing is invalid.", lensFacing != -1)
                    linkedLensFacing.add(androidx.camera.core.impl.S_2(lensFacing))
                    val newCameraSelector = androidx.camera.core.r_2(linkedLensFacing)
                    var hasCamera = false
                    // The section is closed in finally, so a failed selector lookup still ends the
                    // trace section it opened.
                    Trace.beginSection(androidx.tracing.a_2.e("CX:hasCamera"))
                    try {
                        // Only an IllegalArgumentException means no camera for this value. Any
                        // other exception leaves run without ever reaching the callback.
                        newCameraSelector.c(cameraProvider.e!!.a.a())
                        hasCamera = true
                    } catch (ignored: IllegalArgumentException) {
                        // hasCamera stays false
                    } finally {
                        Trace.endSection()
                    }
                    if (hasCamera) {
                        val useCaseAdapter: CameraUseCaseAdapter = cameraProvider.c(source, newCameraSelector).d
                        if (lensFacing != 0) {
                            if (lensFacing == 1) {
                                val cameraInfo: j0_2 = useCaseAdapter.U
                                hashMap.put(lensFacing, cameraInfo)
                            }
                        } else {
                            val cameraInfo: j0_2 = useCaseAdapter.U
                            hashMap.put(lensFacing, cameraInfo)
                        }
                    }
                }
                photoScreen.callback.b(hashMap)
            }
            2 -> {
                val threadConfig = target as com.google.firebase.concurrent.a_2
                // setThreadPriority and setThreadPolicy both act on the thread running this task.
                // So the wrapped runnable runs under them, and they stay in force on that thread
                // afterwards.
                Process.setThreadPriority(threadConfig.c)
                val threadPolicy: StrictMode.ThreadPolicy? = threadConfig.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (data as Runnable).run()
            }
            3 -> {
                // An exception is reported through r and then rethrown, so the executing thread
                // still sees it. An Error is not caught and skips r.
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (data as `i_2$a`).`this$0`.r(e)
                    throw e
                }
            }
            4 -> {
                // Unlike kind 3, the outcome is only reported: the result goes to q, an Exception
                // goes to r, and nothing is rethrown. An Error still escapes.
                val callable = target as Callable<*>
                val completer = data as `i_2$a`
                try {
                    val result = callable.call()
                    completer.`this$0`.q(result)
                } catch (e: Exception) {
                    completer.`this$0`.r(e)
                }
            }
            5 -> {
                val perfConfig = target as com.google.firebase.perf.config.u_2
                val context = data as Context?
                if (perfConfig.a == null && context != null) {
                    perfConfig.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            6 -> (target as P6.l_2).invoke(data as SQLiteDatabase)
            7 -> {
                val value = (target as i1.m_2).c()
                (data as i1.m_2.a_2).a(value)
            }
            8 -> {
                val shutdownTimeoutMillis = (target as io.sentry.u_2).a.shutdownTimeoutMillis
                (data as io.sentry.H_2).a(shutdownTimeoutMillis)
            }
            9 -> {
                val flushTimeoutMillis = (data as SentryOptions).flushTimeoutMillis
                (target as io.sentry.y_2).p(flushTimeoutMillis)
            }
            10 -> {
                val networkReceiver = target as io.sentry.android.core.a_2
                val statusSource = data as io.sentry.transport.e_2
                networkReceiver.v = statusSource.g()
                networkReceiver.w.set(false)
            }
            11 -> (target as io.sentry.android.core.b_2).a.b(data as Activity)
            12 -> {
                val tempSensorBreadcrumbsIntegration = target as TempSensorBreadcrumbsIntegration
                val sentryOptions = data as SentryOptions
                // The check of g and the call to d happen inside one lock on p, so no other holder
                // of that lock can run between them.
                synchronized(tempSensorBreadcrumbsIntegration.p) {
                    if (!tempSensorBreadcrumbsIntegration.g) {
                        tempSensorBreadcrumbsIntegration.d(sentryOptions)
                    }
                }
            }
            13 -> {
                val frameTracker = target as io.sentry.android.core.internal.util.n_2
                try {
                    // Choreographer.getInstance throws on a thread without a Looper. The failure
                    // is logged at ERROR, and x keeps its previous value.
                    frameTracker.x = Choreographer.getInstance()
                } catch (e: Throwable) {
                    (data as ILogger).k(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }
            14 -> {
                val appStartMetrics = target as AppStartMetrics
                // Posting to the main looper moves the AppStartRunnable work onto the main thread,
                // whatever thread runs this kind.
                Handler(Looper.getMainLooper()).post(AppStartRunnable(appStartMetrics, 26, data as Application))
            }
            15 -> (target as io.sentry.cache.g_2).h(data as Collection<*>, "breadcrumbs.json")
            16 -> {
                val runnable = data as Runnable
                val cache = target as io.sentry.cache.g_2
                // A failure of the wrapped task, Error included, is logged through the cache's
                // logger and not rethrown.
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    cache.a.logger.k(SentryLevel.ERROR, "Serialization task failed", e)
                }
            }
            17 -> (target as io.sentry.cache.g_2).h(data as io.sentry.protocol.p_2, "replay.json")
            18 -> PlayerView.a(target as PlayerView, data as Bitmap)
            19 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.c_2.a_2
                val i = i1.t_2.a
                dispatcher.b.f(data as AudioSink.a_2)
            }
            20 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.c_2.a_2
                val i2 = i1.t_2.a
                dispatcher.b.u(data as Exception)
            }
            21 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.c_2.a_2
                val i3 = i1.t_2.a
                dispatcher.b.g(data as String)
            }
            22 -> {
                val playlistHolder = target as androidx.media3.exoplayer.hls.playlist.a_2.b_2
                playlistHolder.w = false
                playlistHolder.e(data as Uri)
            }
            23 -> {
                val provider = target as q5.m_2
                val delegate = data as A5.a_2
                // Kind 23 is one-shot: b must still be the same object as q5.m_2.d, otherwise it
                // throws IllegalStateException. The swap of a and b then happens under the
                // provider's lock.
                if (provider.b !== q5.m_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: B1.k_2? = synchronized(provider) {
                    val previous = provider.a
                    provider.a = null
                    provider.b = delegate
                    previous
                }
                // If a was already null, requireNonNull throws NullPointerException after the swap
                // has already taken place.
                Objects.requireNonNull(handler)
            }
            24 -> {
                val processor = target as w.t_2
                val input = data as w.t_2.b_2
                val pendingRequest = input.b()
                try {
                    // input.b() decides the path. When its b field is null, processor.b's result
                    // goes to a separate runnable; otherwise processor.c's result goes to kind 25.
                    // Both run on the executor from d0.c_2.H().
                    if (input.b().b == null) {
                        val capturedImage = processor.b(input)
                        d0.c_2.H().execute(io.sentry.okhttp.a_2(pendingRequest, 9, capturedImage))
                    } else {
                        val savedResults = processor.c(input)
                        d0.c_2.H().execute(DispatchRunnableLibraryKinds(pendingRequest, 25, savedResults))
                    }
                } catch (e6: ImageCaptureException) {
                    d0.c_2.H().execute(DispatchRunnableLibraryKinds(pendingRequest, 26, e6))
                } catch (e7: RuntimeException) {
                    val imageCaptureException = ImageCaptureException(0, "Processing failed.", e7)
                    d0.c_2.H().execute(DispatchRunnableLibraryKinds(pendingRequest, 26, imageCaptureException))
                } catch (e8: OutOfMemoryError) {
                    val imageCaptureException2 = ImageCaptureException(0, "Processing failed due to low memory.", e8)
                    d0.c_2.H().execute(DispatchRunnableLibraryKinds(pendingRequest, 26, imageCaptureException2))
                }
            }
            25 -> {
                val captureCallback = (target as w.u_2).g as w.v_2
                androidx.camera.core.impl.utils.m_2.a()
                // Kinds 25 and 26 do nothing when the callback's g flag is true, so results that
                // arrive after it is set are dropped.
                if (!captureCallback.g) {
                    M5.b_2.n("onImageCaptured() must be called before onFinalResult()", captureCallback.c.c.isDone)
                    captureCallback.a()
                    val request = captureCallback.a
                    request.a().execute(io.sentry.okhttp.a_2(request, 12, data as androidx.camera.core.E_2.h_2))
                }
            }
            26 -> {
                val captureCallback = (target as w.u_2).g as w.v_2
                androidx.camera.core.impl.utils.m_2.a()
                if (!captureCallback.g) {
                    M5.b_2.n("onImageCaptured() must be called before onFinalResult()", captureCallback.c.c.isDone)
                    captureCallback.a()
                    androidx.camera.core.impl.utils.m_2.a()
                    val request = captureCallback.a
                    // The exception continues to kind 28 on the executor returned by the request's
                    // a().
                    request.a().execute(DispatchRunnableLibraryKinds(request, 28, data as ImageCaptureException))
                }
            }
            27 -> (target as w.z_2).e.remove(data as w.v_2)
            28 -> {
                val request = target as w.A_2
                val hasCapturedCallback = request.d() != null
                val hasSavedCallback = request.f() != null
                val imageCaptureException = data as ImageCaptureException
                // Exactly one callback must be present. If d is set and f is null, d receives the
                // exception through its d method. If f is set and d is null, the first check fails
                // and f receives it through e. If both are set or both are null,
                // IllegalStateException is thrown.
                if (hasCapturedCallback && !hasSavedCallback) {
                    val capturedCallback: androidx.camera.core.E_2.e_2 = request.d()
                    Objects.requireNonNull(capturedCallback)
                    capturedCallback.d(imageCaptureException)
                } else {
                    if (!hasSavedCallback || hasCapturedCallback) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    val savedCallback: androidx.camera.core.E_2.f_2 = request.f()
                    Objects.requireNonNull(savedCallback)
                    savedCallback.e(imageCaptureException)
                }
            }
            else -> {
                // Every other kind, 0 included, delivers a bitmap. f() is preferred over d(), and
                // with neither set the bitmap is dropped.
                val request = target as w.A_2
                val savedCallback = request.f()
                val bitmap = data as Bitmap
                if (savedCallback != null) {
                    request.f().c(bitmap)
                } else if (request.d() != null) {
                    request.d().e(bitmap)
                }
            }
        }
    }
}
