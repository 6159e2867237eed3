/*
 * The secondary constructors ignore every argument except mode and only set kind: 1, 2 or 7 by
 * signature, or mode when it is passed. Only c and h read kind; d passes its arguments straight to
 * MediaCodecUtil.e, and accept and invoke only cast.
 */
package app.media

import androidx.media3.exoplayer.drm.c_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.e_2
import androidx.media3.exoplayer.mediacodec.g_2
import androidx.media3.exoplayer.source.p_2
import com.google.firebase.datatransport.TransportRegistrar
import app.media.b_2
import q5.o_2
import y2.f_2

/** Several small callbacks sharing one class; [kind] selects the behaviour where the callbacks differ. */
class ModeDispatcher(
    @JvmField val kind: Int,
) : i1.i_2.a_2<Any?>,
    c_2.b_2,
    g_2,
    MediaCodecUtil.f_2<Any?>,
    q5.c_2<Any?>,
    i1.e_2<Any?>,
    f_2.e_2 {

    constructor(event: b_2.a_2) : this(1)

    constructor(event: b_2.a_2, flag: Boolean) : this(2)

    constructor(event: b_2.a_2, variant: Int) : this(7)

    constructor(event: b_2.a_2, value: Any?, mode: Int) : this(mode)

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun d(
        mimeType: String?,
        secureDecoder: Boolean,
        tunnelingDecoder: Boolean,
    ): List<e_2> = MediaCodecUtil.e(mimeType, secureDecoder, tunnelingDecoder)

    override fun a() {}

    override fun accept(item: Any?) {
        (item as p_2.b_2).b.a()
    }

    /**
     * Returns 1 when field a of the cast argument starts with "OMX.google", so
     * "OMX.google.h264.decoder" gives 1 and any other name gives 0. Any argument that is not an
     * e_2 throws ClassCastException.
     */
    override fun b(info: Any?): Int =
        if ((info as e_2).a.startsWith("OMX.google")) {
            1
        } else {
            0
        }

    override fun c(
        receiver: f_2.d_2,
        source: f_2,
    ) {
        // Only kind 15 passes source to receiver.f. Every other kind, including the
        // constructor-set 1, 2 and 7, calls receiver.b() instead.
        if (kind == 15) {
            receiver.f(source)
        } else {
            receiver.b()
        }
    }

    /**
     * kind 12 picks TransportRegistrar.c and every other kind picks TransportRegistrar.a, both
     * given the same container.
     */
    override fun h(container: o_2): Any? =
        if (kind == 12) {
            TransportRegistrar.c(container)
        } else {
            TransportRegistrar.a(container)
        }

    override fun invoke(listener: Any?) {
        // Every mode only casts the listener; none of them call into it.
        listener as b_2
    }
}
