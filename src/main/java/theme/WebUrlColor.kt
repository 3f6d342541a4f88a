package theme

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.R

/** The colour links are drawn in on the fragment's screens. */
fun Fragment.getWebUrlColor(): Int = ContextCompat.getColor(requireContext(), R.color.web_url)
