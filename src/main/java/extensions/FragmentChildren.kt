package extensions

import androidx.fragment.app.Fragment

/**
 * Adds [fragment] as a child of this fragment, shown in the view with id [containerId].
 */
fun Fragment.addChildFragment(fragment: Fragment, containerId: Int) {
    childFragmentManager.beginTransaction()
        .add(containerId, fragment)
        .commit()
}
