/*
 * Singleton holding one SettingsLoader created under the name "ResolutionAnchorProvider".
 */
package app.resolve

import com.eldetec.gg.allstar.common.utils.SettingsLoader

object ResolutionAnchorHolder {
    val resolutionAnchor = SettingsLoader(
        "ResolutionAnchorProvider",
        3,
        false
    )
}
