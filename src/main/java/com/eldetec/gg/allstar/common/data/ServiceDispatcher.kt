/*
 * Implements many callback interfaces in one object, with the constructor's integer tag choosing
 * what the multi-case methods h, e and d return. The other methods ignore the tag. Since the tag
 * is fixed at construction, one instance takes the same branch on every call.
 */
package com.eldetec.gg.allstar.common.data

import B1.p_2
import B1.s_2
import H4.g_2
import H4.h_2
import H4.k_2
import U5.e_2
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.SystemClock
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import f4.m_2
import h2.E_2
import h2.y_2
import i1.i_2
import i1.r_2
import io.sentry.C0_2
import io.sentry.SentryOptions
import io.sentry.Session
import io.sentry.android.core.G_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.metrics.d_2
import io.sentry.u0_2
import io.sentry.v0_2
import java.util.concurrent.ScheduledExecutorService
import q5.c_2
import q5.o_2

/**
 * Shared callback implementation for several interfaces; [tag] selects the behaviour.
 */
class ServiceDispatcher(
    private val tag: Int,
) : e_2.a_2,
    c_2,
    g_2,
    m_2.a_2,
    s_2,
    u0_2.b_2,
    io.sentry.util.e_2.a_2,
    io.sentry.transport.e_2,
    C0_2.a_2,
    v0_2,
    i_2.a_2
{

    override fun h(crashes: o_2): Any {
        // Tags 4 and 5 cast ExecutorsRegistrar's a and b to ScheduledExecutorService and throw
        // ClassCastException on another type. Tags 7 to 9 pass crashes to
        // FirebaseSessionsRegistrar, and any other tag, including 6, goes to AbtRegistrar.
        return when (tag) {
            4 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            5 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            7 -> FirebaseSessionsRegistrar.f(crashes)
            8 -> FirebaseSessionsRegistrar.d(crashes)
            9 -> FirebaseSessionsRegistrar.a(crashes)
            else -> AbtRegistrar.a(crashes)
        }
    }

    override fun apply(parse: Any): Any {
        // An empty cursor gives false, and a non-Cursor argument throws ClassCastException.
        return (parse as Cursor).count > 0
    }

    override fun f(): Any {
        return d_2()
    }

    override fun g(): Long {
        return SystemClock.uptimeMillis()
    }

    override fun c(options: SentryOptions) {
        val it = options as SentryAndroidOptions
        G_2.b
    }

    override fun e(requireContext: Context): String {
        // Tag 2 returns the minimum SDK version as text, and any other tag returns the installer
        // package passed to FirebaseCommonRegistrar.a. A null value gives an empty string.
        when (tag) {
            2 -> {
                val applicationInfo: ApplicationInfo? = requireContext.applicationInfo
                return if (applicationInfo != null) {
                    applicationInfo.minSdkVersion.toString()
                } else {
                    ""
                }
            }
            else -> {
                val installerPackageName = requireContext.packageManager
                    .getInstallerPackageName(requireContext.packageName)
                return if (installerPackageName != null) {
                    FirebaseCommonRegistrar.a(installerPackageName)
                } else {
                    ""
                }
            }
        }
    }

    override fun d(): Array<p_2> {
        // Tags 13 and 14 each yield a one-element array, and every other tag yields one E_2 built
        // from fixed arguments.
        return when (tag) {
            13 -> arrayOf(
                h2.c_2(),
            )
            14 -> arrayOf(
                y_2(),
            )
            else -> arrayOf(
                E_2(
                    1,
                    1,
                    Y1.n_2.a_2.a,
                    r_2(0L),
                    h2.g_2(
                        ImmutableList.of(),
                        0,
                    ),
                    112_800,
                ),
            )
        }
    }

    override fun l(it: io.sentry.E_2) {
        it.p(H.b_2(it, 27))
    }

    override fun b(session: Session) {
    }

    override fun invoke(listener: Any) {
        listener as m1.b_2
    }

    override fun k(response: Any): h_2 {
        response as ConfigFetchHandler.a_2
        return k_2.e(null)
    }

    // Discards source and value and keeps only tag.
    constructor(source: m1.b_2.a_2, value: Any?, tag: Int) : this(tag)

}
