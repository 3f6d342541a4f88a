package extensions

import android.os.Bundle
import androidx.navigation.NavController
import com.zenvinia.mytaxi.R

/**
 * Opens a notification's detail from the list. The action is looked up on the current destination
 * and then on the graph; when neither has it, nothing happens.
 */
fun NavController.safeNavigate(args: Bundle) {
    val actionId = R.id.action_notificationsFragment_to_notificationDetailFragment
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    if (action != null) navigate(actionId, args)
}
