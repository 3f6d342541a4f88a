/*
 * Handles the reply to a request for a share-ride file URL. On a successful response carrying a
 * url, it builds an ACTION_SEND text intent from the OnTheWayFragment's context and opens the
 * system chooser; on failure it logs the error. The intent is assembled in steps before the
 * chooser wraps it: the calling-package extras, then the calling activity found by unwrapping the
 * context, then the MIME type, then the url as text. The fragment is held for the callback's
 * lifetime, and its context is read only when the response arrives.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.Log
import app.model2.FileUrlResponse
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import org.koin.android.ext.android.getKoin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uz.mytaxi.logger.manager.LogManager

class ShareRideCallback(
    val fragment: OnTheWayFragment,
) : Callback<FileUrlResponse> {

    override fun onResponse(
        call: Call<FileUrlResponse>,
        response: Response<FileUrlResponse>
    ) {
        // LogManager is fetched from Koin on each response, and the lookup throws if no LogManager
        // definition is registered.
        val logManager = fragment.getKoin().get<LogManager>()
        // Nothing is shared unless response.isSuccessful holds, the body has a url, and the fragment still
        // has a context.
        if (response.isSuccessful) {
            val url = response.body()?.url

            if (url != null && fragment.context != null) {
                // After the null check the context is read once into appContext, which the string
                // lookup and startActivity below reuse.
                val appContext: Context = fragment.context!!
                // The calling package name is written under both the support and androidx key
                // spellings, so a reader of either key finds it.
                val sendIntent =
                    Intent().setAction(Intent.ACTION_SEND)
                        .putExtra(
                            "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                            appContext.packageName
                        )
                        .putExtra(
                            "androidx.core.app.EXTRA_CALLING_PACKAGE",
                            appContext.packageName
                        )
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

                // walk the wrapper chain to find the hosting Activity, if any
                var context: Context? = appContext
                // The loop stops at the first Activity in the wrapper chain. If there is none,
                // context ends as the innermost non-wrapper context or null, and the
                // calling-activity extras are skipped.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        break
                    }

                    context = context.baseContext
                }

                if (context is Activity) {
                    val activity = context as Activity
                    sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", activity.componentName)
                        .putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", activity.componentName)
                }

                sendIntent.setType("text/plain")

                // The chooser title comes from the share_ride_bottomsheet string resource.
                val shareMessage = appContext.getText(R.string.share_ride_bottomsheet)

                // The url is the shared text. EXTRA_STREAM, the clip data and its read grant are removed so the share carries text
                // only.
                val shareIntent = sendIntent.putExtra(Intent.EXTRA_TEXT, url as CharSequence).setAction(Intent.ACTION_SEND)
                shareIntent.removeExtra(Intent.EXTRA_STREAM)
                shareIntent.clipData = null; shareIntent.flags = shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                appContext.startActivity(Intent.createChooser(shareIntent, shareMessage))

            }

        }
    }

    /**
     * This path logs the Throwable it receives.
     */
    override fun onFailure(call: Call<FileUrlResponse>, t: Throwable) {
        Log.e("ShareRideCallback", "Share ride url request failed", t)
    }
}
