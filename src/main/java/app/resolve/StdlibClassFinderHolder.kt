/*
 * Singleton holding one SettingsLoader created under the name "StdlibClassFinder".
 */
package app.resolve

import com.eldetec.gg.allstar.common.utils.SettingsLoader

object StdlibClassFinderHolder {
    val stdlibClassFinder = SettingsLoader(
        "StdlibClassFinder",
        3,
        false
    )
}
