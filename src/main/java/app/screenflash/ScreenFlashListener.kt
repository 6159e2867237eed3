/*
 * Callback that, while holding the wrapper's b lock, logs when the wrapper's d is null and then
 * calls its c.
 */
package app.screenflash

import androidx.camera.core.E_2
import androidx.camera.core.L_2

/**
 * 屏幕闪光应用完成后的回调,完成 [ScreenFlashWrapper] 中待处理的监听器。
 */
class ScreenFlashListener(val wrapper: ScreenFlashWrapper) : E_2.j_2 {

    /**
     * Holding b makes the null check and the call to c one step for any other code that
     * synchronizes on the same object.
     */
    override fun a() {
        synchronized(wrapper.b) {
            // A null d is only logged, and c still runs afterwards.
            if (wrapper.d == null) {
                L_2.e("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            // 触发所需的监听器
            wrapper.c()
        }
    }
}
