/*
 * Declares callbacks that report a fragment being attached and detached.
 */
package app.listeners

import androidx.fragment.app.u_2

interface FragmentManagerListener {
    fun onFragmentAttached(f: u_2)

    fun onFragmentDetached(f: u_2)
}
