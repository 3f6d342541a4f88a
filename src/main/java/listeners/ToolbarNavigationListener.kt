/*
 * A click pops the fragment's navigation graph up one level.
 */
package listeners

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The toolbar's back arrow: leaves the fragment's screen. */
class ToolbarNavigationListener(
    private val toolbar: Toolbar,
    private val fragment: Fragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // findNavController throws if the fragment is not hosted in a NavHostFragment.
        fragment.findNavController().navigateUp()
    }
}
