/*
 * Declares two callbacks, each taking a u_2: onFragmentStarted and onFragmentStopped.
 */
package activity

import androidx.fragment.app.u_2

interface FragmentDetachListener {
    fun onFragmentStarted(fragment: u_2)

    fun onFragmentStopped(fragment: u_2)
}
