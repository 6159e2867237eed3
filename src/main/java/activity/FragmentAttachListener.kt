/*
 * Declares two callbacks, each taking a t_2: onFragmentAttached and onFragmentDetached.
 */
package activity

import androidx.fragment.app.t_2

interface FragmentAttachListener {
    fun onFragmentAttached(fragment: t_2)

    fun onFragmentDetached(fragment: t_2)
}
