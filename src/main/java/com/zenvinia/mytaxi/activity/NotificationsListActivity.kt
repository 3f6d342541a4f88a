/*
 * Shows the user's notifications, first from local storage and then from the server. Each load
 * starts in loadNotificationsFromCache on resume, pull-to-refresh, the 1052 event, a retry or
 * check(true). The cached list is shown first, and only then, if a network is connected,
 * loadNotificationsFromApi asks the server using the timestamp stored under
 * LAST_NOTIFICATION_CHECK. Fetched items are saved locally, put at the top of the shared list and
 * displayed. A failed request retries through handler after three seconds, and onStop cancels that
 * retry; noInternetIsShowing stops repeated connection banners.
 */
package com.zenvinia.mytaxi.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.gartavan.event.Event
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.NotificationAdapter
import com.zenvinia.mytaxi.api.NotificationListResult
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import com.zenvinia.mytaxi.util.DateTime

import de.keyboardsurfer.android.widget.crouton.Configuration
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.Style

import java.util.Date

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsListActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Owned by the activity and handed to the adapter by reference, so every load changes it in
     * place and then notifies the adapter; replacing the list would leave the adapter showing the
     * old one.
     */
    private val notifications = mutableListOf<Notification>()
    /**
     * Set in setupUi; the load callbacks use it with !!, so setupUi must run before any load,
     * which onCreate ensures because it runs before onResume.
     */
    var adapter: NotificationAdapter? = null
    val viewModel: CreateOrderViewModel by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        setupUi()
        setupEvents()
    }

    // 1050: no server connection, 1044: no connection, 1052: connection restored
    private fun setupEvents() = addEventListeners(
        1050,
        1044,
        1052
    )

    override fun getActionBarTitle(): Int = R.string.notifications

    private fun setupUi() {
        setSupportActionBar(findViewById(com.amalbit.trail.R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.notifications)

        // A tapped row passes its title, id, date and preview to
        // NotificationViewActivity.getInstance, and the result is shown through
        // supportFragmentManager under the tag "notification".
        adapter = NotificationAdapter(this, notifications, object : NotificationAdapter.OnNotificationClickListener {
            override fun onClick(notification: Notification) {
                NotificationViewActivity.getInstance(
                    notification.title, notification.id,
                    notification.date, notification.preview
                ).show(
                    supportFragmentManager,
                    "notification"
                )
            }
        })

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerNotification)
            .apply {
                layoutManager = linearLayoutManager
                // The qualified this is needed because inside apply a bare adapter would mean the
                // RecyclerView's own property, which would then be assigned to itself.
                adapter = this@NotificationsListActivity.adapter
            }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutNotification)
            .apply {
                setOnRefreshListener(this@NotificationsListActivity)
            }
    }

    /**
     * Every menu item, not only home, leads to back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.scale_enter, R.anim.slide_exit)
    }

    override fun onStop() {
        super.onStop()
        // Cancels any pending retry so no reload starts while the activity is stopped; onResume
        // starts loading again.
        handler.removeCallbacks(loadNotificationsRunnable)
    }

    private fun  loadNotificationsFromCache() {
        // The shimmer placeholder is shown while the database read runs in the background.
        findViewById<ShimmerFrameLayout>(R.id.shimmerNotifications)?.apply {
            visibility = View.VISIBLE
        }

        findViewById<ShimmerFrameLayout>(R.id.shimmerNotifications)?.let {
            it.startShimmer()
        }

        notificationManager.getLastAll(object : DBCallback<java.util.ArrayList<Notification>> {
            override fun onComplete(notification: java.util.ArrayList<Notification>) {
                notifications.clear()
                notifications.addAll(notification)
                adapter!!.notifyDataSetChanged()

                // With an empty cache the list is hidden but the shimmer stays visible, so the
                // placeholder remains until an API response hides it, or stays on while offline.
                if (notifications.size == 0) {
                    findViewById<RecyclerView>(R.id.recyclerNotification)?.apply {
                        visibility =  View.GONE
                    }
                } else {
                    findViewById<RecyclerView>(R.id.recyclerNotification)?.apply {
                        visibility =  View.VISIBLE
                    }

                    findViewById<ShimmerFrameLayout>(R.id.shimmerNotifications)!!.apply {
                        visibility = View.GONE
                    }
                }

                // The network is checked only after the cache has filled the list, so cached items
                // are on screen before any request is made.
                if (isNetworkAvailable)
                    loadNotificationsFromApi()
                else {
                    // The banner is skipped if a connection event has already shown one.
                    if (!noInternetIsShowing)
                        showNoConnection()
                    showLoading(false)
                }
            }
        })
    }

    private fun loadNotificationsFromApi() {
        showLoading(true)
        // Sends the time of the last successful check, stored in preferences, with the request.
        notificationManager.loadNotifications(
            preferences.getString("LAST_NOTIFICATION_CHECK"),
            object :
                Callback<NotificationListResult> {
                override fun onResponse(
                    call: Call<NotificationListResult>,
                    response: Response<NotificationListResult>
                ) {
                    showLoading(false)
                    if (response.isSuccessful) {
                        val result = response.body()
                        // The check time is saved as soon as a successful response arrives, before
                        // its items are processed, in the format produced by
                        // DateTime.getTimeWithT.
                        preferences.save(
                            "LAST_NOTIFICATION_CHECK",
                            DateTime.getTimeWithT(Date())
                        )
                        // Every fetched item is also saved locally, so the next cache load
                        // includes it.
                        for (notification in result!!.news) {
                            notificationManager.save(notification, null)
                        }

                        // Fetched items are inserted at index 0, above the cached ones; for
                        // example 3 cached plus 2 fetched give 5 rows with the 2 new ones first.
                        notifications.addAll(0, result.news)
                        // The empty view appears only when the cache and the response together
                        // hold no items.
                        showNoNotifications(notifications.size == 0)
                        adapter!!.notifyDataSetChanged()
                        showLoading(false)

                        findViewById<ShimmerFrameLayout>(R.id.shimmerNotifications)!!.apply {
                            visibility = View.GONE
                        }

                        // Logs the request URL, status code, response body as JSON and request
                        // body; the error branch logs the error body text instead.
                        mLogManager.processLogs(
                            response.raw().request.url.toString(),
                            response.code().toString(),
                            Gson().toJson(
                                response.body()
                            ),
                            response.raw().request.body
                        )
                    } else
                        mLogManager.processLogs(
                            response.raw().request.url.toString(),
                            response.code().toString(),
                            Gson().toJson(
                                response.errorBody()?.string()
                            ),
                            response.raw().request.body
                        )
                }

                override fun onFailure(call: Call<NotificationListResult>, t: Throwable) {
                    showLoading(false)

                    // Retries only while the device reports a connection; when offline, the 1052
                    // event triggers the reload instead. Removing the callback first keeps at most
                    // one retry pending.
                    if (isNetworkAvailable) {
                        handler.removeCallbacks(loadNotificationsRunnable)
                        handler.postDelayed(loadNotificationsRunnable, 3000)
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        loadNotificationsFromCache()
    }

    override fun onEvent(event: Event) {
        super.onEvent(event)
        when (event.id) {
            1050 -> {
                // The flag stays set until 1052 clears it, so repeated loss events show a single
                // banner.
                if (noInternetIsShowing) return
                showNoServerConnection()
                noInternetIsShowing = true
            }

            1044 -> {
                if (noInternetIsShowing)
                    return
                showNoConnection()
                noInternetIsShowing = true
            }

            1052 -> {
                // Clears the flag before reloading, so a later failure can show a banner again.
                noInternetIsShowing = false
                loadNotificationsFromCache()
            }
        }
    }

    private fun showLoading(show: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutNotification)?.apply {
            isRefreshing = show
        }
    }

    /**
     * Shows either the list or the empty layout, never both.
     */
    private fun showNoNotifications(show: Boolean) {
        findViewById<RecyclerView>(R.id.recyclerNotification)?.visibility =
            if (show) View.GONE
            else View.VISIBLE

        findViewById<LinearLayout>(R.id.emptyNotifications)?.visibility =
            if (show) View.VISIBLE
            else View.GONE
    }

    override fun onRefresh() {
        loadNotificationsFromCache()
    }

    override fun showNoConnection() {
        // Removes any banner already on screen so only one is shown at a time, inside the
        // R.id.courutone container.
        Crouton.cancelAllCroutons()
        val crouton =
            Crouton.makeText(this, R.string.no_connection, Style.ALERT, findViewById<View>(R.id.courutone) as ViewGroup)
        val configuration = Configuration.Builder()
        // A duration of -1 is Crouton's infinite duration, so the banner stays until it is
        // cancelled.
        configuration.setDuration(-1)
        crouton.setConfiguration(configuration.build())
        configuration.setInAnimation(1)
        crouton.show()
    }

    /**
     * True only when there is an active network that also reports itself connected; no network at
     * all gives false.
     */
    protected val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }


    /**
     * A retry goes through the cache path, so it repeats the whole sequence of cache read, network
     * check and request.
     */
    var loadNotificationsRunnable: Runnable = Runnable { loadNotificationsFromCache() }

    /**
     * Reloads only when called with true; false does nothing.
     */
    fun check(isDeleted: Boolean) {
        if (isDeleted){
            loadNotificationsFromCache()
        }
    }
}
