/*
 * On each fragment attach, removes the fragment's tag from navigator.e and navigator.g, and adds
 * navigator.f as a lifecycle observer only if the tag was found in e.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator

class DialogFragmentAttachListener(
    val navigator: DialogFragmentNavigator
) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // Since remove returns true only when the tag was present, a repeated attach with the same
        // tag adds the observer once.
        if (navigator.e.remove(fragment.tag)) {
            fragment.lifecycle.addObserver(navigator.f)
        }
        // Runs whether or not the tag was in e.
        navigator.g.remove(fragment.tag)
    }
}
