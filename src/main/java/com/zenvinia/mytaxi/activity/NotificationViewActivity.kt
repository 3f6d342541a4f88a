/*
 * A bottom sheet that shows the details of one notification. getInstance sets the title, id, date
 * and preview; onCreateView sizes the web view and its shimmer placeholder; onViewCreated fetches
 * the details through the injected notification manager. On success the HTML body is shown, the
 * date label is filled, and an unread record is marked read and saved; a 404 removes the
 * notification and closes the sheet. Each server response is logged, and the system tray
 * notification with the same id is cancelled.
 */
package com.zenvinia.mytaxi.activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.NotificationDetailsResult
import com.zenvinia.mytaxi.api.exception.JsonResultException
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.modal.BaseBottomSheetDialogFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import com.zenvinia.mytaxi.util.DateTime
import android.widget.TextView
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat

@SuppressLint("ValidFragment")
class NotificationViewActivity : BaseBottomSheetDialogFragment() {

    /**
     * Written fully qualified because android.app.NotificationManager is also imported, for
     * cancelling the tray notification.
     */
    val notificationManager: com.zenvinia.mytaxi.manager.NotificationManager by inject()
    val viewModel: CreateOrderViewModel by inject()
    val logManager: LogManager by inject()

    /**
     * These four fields are plain properties, set only by getInstance, and are read later when the
     * details arrive.
     */
    var title = ""
    var notificationId: Int = 0
    var notificationPreview = ""
    var notificationDate: String? = null
    /**
     * Pattern of two-digit day, month and year, then 24-hour hours and minutes, used only for the
     * date label.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy HH:mm")

    /**
     * Each getter looks the view up again through the fragment's root view, so it returns null
     * before the view exists or after it is gone; late callbacks then change nothing.
     */
    private val webView: WebView? get() = view?.findViewById(R.id.webView)
    private val shimmerWebView: View? get() = view?.findViewById(R.id.shimmerWebView)
    private val textViewOrderDate: TextView? get() = view?.findViewById(R.id.textViewOrderDate)
    private val errorText: View? get() = view?.findViewById(R.id.errorText)
    private val simpleMessageContainer: View? get() = view?.findViewById(R.id.simpleMessageContainer)

    override fun onAttach(context: Context) {
        // The host application must be App, or the cast throws; injection runs before
        // super.onAttach.
        activity!!.application.let {
            (it as App).inject(this)
        }
        super.onAttach(context)
    }

    companion object {
        fun getInstance(
            title: String, notificationId: Int,
            date: String,
            preview: String
        ): NotificationViewActivity {
            val instance = NotificationViewActivity()
            instance.title = title
            instance.notificationId = notificationId
            instance.notificationDate = date
            instance.notificationPreview = preview
            return instance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.notification_view_activity, container)
        val sizesLayout = view.findViewById<WebView>(R.id.webView).layoutParams
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // For example, a display 2000 px high gives a web view 1300 px high.
        sizesLayout.height = (displayMetrics.heightPixels * 0.65f).toInt()
        view.findViewById<WebView>(R.id.webView).layoutParams = sizesLayout
        // The shimmer placeholder gets the same LayoutParams object, so both share the height set
        // above.
        view.findViewById<View>(R.id.shimmerWebView)?.layoutParams = sizesLayout
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI()
        // The cancel call after the request uses this same id to clear the matching tray
        // notification.
        val notification = notificationId
        notificationManager.loadNotificationInfo(notification, object : Callback<NotificationDetailsResult> {
            override fun onResponse(
                call: Call<NotificationDetailsResult>,
                response: Response<NotificationDetailsResult>
            ) {
                if (response.isSuccessful) {
                    // Assumes a successful response always has a body; when info is null nothing
                    // is shown, but the response is still logged.
                    response.body()!!.info?.let { info ->
                        notificationManager.get(notification, object : DBCallback<Any> {
                            override fun onComplete(t: Any?) {
                                if (notificationDate != null) {
                                    val date = dateFormat
                                        .format(DateTime.parseWithT(notificationDate))
                                    textViewOrderDate?.text = date
                                }
                                // A value of 1 means read, so the record is saved only on the
                                // first opening, with the title, date and preview passed to
                                // getInstance.
                                if (info.read != 1) {
                                    info.read = 1
                                    info.date = notificationDate
                                    info.title = title
                                    info.preview = notificationPreview
                                    notificationManager.save(info, null)
                                }
                            }
                        })
                        webView?.loadData(
                            info.body,
                            "text/html; charset=utf-8",
                            "utf-8"
                        )
                        // The shimmer stays visible until the page finishes, then the web view
                        // replaces it.
                        webView?.webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                shimmerWebView?.visibility = View.GONE
                                webView?.visibility = View.VISIBLE
                            }
                        }
                    }
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    // A 404 means the server no longer has this notification: it is deleted
                    // locally, the host list is told to recheck, the sheet closes, and the call is
                    // logged. The host activity must be NotificationsListActivity, or the cast
                    // throws.
                    if (response.code() == 404) {
                        notificationManager.deleteNotification(notification, null)
                        (activity as NotificationsListActivity).check(true)
                        dismiss()
                        val request = response.raw().request
                        val code = response.code()
                        // The raw error text is encoded as a JSON string, so the log gets one
                        // quoted value.
                        val json = Gson().toJson(response.errorBody()?.string())
                        logManager.processLogs(
                            request.url.toString(), code.toString(),
                            json, request.body
                        )
                    } else {
                        val request = response.raw().request
                        val code = response.code()
                        val json = Gson().toJson(response.errorBody()?.string())
                        logManager.processLogs(
                            request.url.toString(), code.toString(),
                            json, request.body
                        )
                    }
                }
            }

            override fun onFailure(call: Call<NotificationDetailsResult>, t: Throwable) {
                // Only a JsonResultException switches to the error text; other failures leave the
                // shimmer showing.
                if (t is JsonResultException) {
                    webView?.visibility = View.GONE
                    errorText?.visibility = View.VISIBLE
                }
            }
        })

        (context!!.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager).cancel(notificationId)
    }

    private fun initUI() {
        simpleMessageContainer?.visibility = View.VISIBLE
        // JavaScript is enabled for the HTML body loaded on success.
        webView?.settings?.javaScriptEnabled = true
        errorText?.visibility = View.GONE
        // Needs the dialog to exist already; the listener runs each time the sheet is shown.
        dialog!!.setOnShowListener { dialog ->
            val parentLayout =
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material frame holding this fragment's view; from() needs
            // it to carry a BottomSheetBehavior.
            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            // open the sheet fully expanded
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Does nothing when no bottom sheet behaviour is found.
     */
    fun setPeekHeight(peekHeight: Int) {
        bottomSheetBehaviour?.peekHeight = peekHeight
    }

    private val bottomSheetBehaviour: BottomSheetBehavior<*>?
        get() {
            // The view's parent is expected to be the sheet frame inside a CoordinatorLayout; the
            // safe cast returns null for any other behaviour, but a missing view or other params
            // type throws.
            val params = (view!!.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            return params.behavior as? BottomSheetBehavior<*>
        }
}
