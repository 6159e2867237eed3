/*
 * Declares callbacks a fragment host uses to report an attached fragment and to register
 * configuration-change consumers.
 */
package app.listeners

import android.content.res.Configuration
import androidx.core.util.Consumer
import androidx.fragment.app.t_2

interface FragmentHostListener {
    fun onAttachFragment(fragment: t_2)

    fun addConfigurationListener(listener: Consumer<Configuration>)
}
