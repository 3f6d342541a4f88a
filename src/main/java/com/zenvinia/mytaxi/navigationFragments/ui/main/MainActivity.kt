/*
 * Runs the main map screen: onCreate inflates the layout, ties the nav host's controller to the
 * side drawer, hands the map view to the shared MapOverlayHolder, and subscribes to the view
 * models so that profile, debt and unread-news values rebuild the drawer menu through updateMenu.
 * Back presses and new intents are routed by looking at the first child fragment of the nav host,
 * so their behaviour depends on which order screen is showing. drawerVisible is shared by the menu
 * button, back handling and drawer item clicks. onStart checks for an in-app update at most once
 * every three days, and onResume and onPause publish and clear the NavController in
 * NavControllerHolder.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import decorations.BadgeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.NewBaseActivity
import com.zenvinia.mytaxi.gcm.NotificationOpenedHandler
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.navigationFragments.getStatusBarHeight
import com.zenvinia.mytaxi.navigationFragments.hideKeyboard
import ext.moveCamera
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.fragment.OrderCheckFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import preferences.AppPreferences
import app.binding.MapDrawerBinding
import menu.BadgeMenuItem
import menu.DrawerLockNavListener
import menu.AboutDrawerListener
import menu.MenuAdapter
import menu.MenuItemWrapper
import menu.AnalyticsNavListener
import menu.PaymentMenuItem
import flags.AppFlags
import app.version.AppVersionInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import map.overlay.MapOverlayHolder
import app.navigation.NavControllerHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.ConfigService
import app.common.PreferenceStorage
import app.common.OrderStatusSocket
import com.zenvinia.mytaxi.manager.CleanerManager
import preferences.CorporateCompanyPreferences
import uz.mytaxi.logger.manager.LogManager
import storage.activeOrdersSize
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.map.mapbox.MapboxMapImpl

class MainActivity : NewBaseActivity() {

    companion object {
        const val NO_VALUE = 0

        /**
         * Builds an indefinite snackbar on main_window whose action completes the downloaded
         * update through the activity's AppUpdateManager and then rebuilds the drawer menu through
         * runDelayedAction. To recolor the action text, the code casts the snackbar view's first
         * child to SnackbarContentLayout, so it relies on that Material view structure.
         */
        private fun showUpdateSnackbar(activity: MainActivity) {
            val container = activity.findViewById<View>(R.id.main_window)
            val alert = Snackbar.make(container, activity.getString(R.string.just_downloaded_update), Snackbar.LENGTH_INDEFINITE)
            alert.setAction(activity.getString(R.string.update)) {
                // Uses a safe call, so the action does nothing to the update when onStart never
                // created a manager.
                activity.appUpdateManager?.completeUpdate()
                activity.runDelayedAction()
            }
            val yellowColor = activity.resources.getColor(R.color.yellow_accent)
            val actionView = ((alert.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            actionView.setTextColor(yellowColor)
            alert.show()
        }
    }

    /**
     * Written by updateMenu while it builds the notifications row: true when the unread count is
     * above zero, otherwise false. onCreate observes it to reapply payment settings on
     * CreateOrderFragment.
     */
    private val hasNotifications: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Koin resolves these injected fields on first access, so they can be used in onCreate after
     * super.onCreate.
     */
    private val navigationHolder: NavControllerHolder by inject()
    private val mapOverlayHolder: MapOverlayHolder by inject()
    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the explicit
     * getPreferences() below.
     */
    @get:JvmName("preferencesStorage") private val preferences: PreferenceStorage by inject()
    internal val userSession: CorporateCompanyPreferences by inject()
    /**
     * Renamed for the same reason, because getBuildConfig() is declared explicitly further down.
     */
    @get:JvmName("appPreferences") private val buildConfig: AppPreferences by inject()
    private val paymentSelector: ConfigService by inject()
    internal val logManager: LogManager by inject()
    private val notificationsManager: NewNotificationsManager by inject()
    internal val cleanerManager: CleanerManager by inject()
    /**
     * Scoped to this activity and handed out through getMainViewModel, which every observer in
     * onCreate uses.
     */
    private val mainViewModelLazy : MainViewModel by viewModel()
    private val userViewModelLazy: UserViewModel by viewModel()
    /**
     * Built on first access by the initializer object, which receives this activity.
     */
    internal val promoCodeManager = lazy(MainActivityInjectPromoCodeManager(this))
    /**
     * Backs listView. updateMenu replaces its whole item list, and onCreate sets its click
     * handler.
     */
    private val menuAdapter = MenuAdapter()
    /**
     * Set in onCreate before setupNavigationDrawer runs, so the drawer toggle can draw it. It
     * stays null before that.
     */
    internal var drawerBadge: BadgeDrawable? = null
    /**
     * Holds the last runnable created by runDelayedAction.
     */
    internal var pendingDelayedAction: Runnable? = null
    /**
     * Becomes true on the first onResume and stays true afterwards.
     */
    private var wasResumed = false
    /**
     * Cleared in onDestroy. The many binding!! reads assume they run between onCreate and
     * onDestroy, and throw NullPointerException otherwise.
     */
    @JvmField var binding: MapDrawerBinding? = null
    /**
     * Created only in onStart when the update interval has passed; otherwise it stays null and
     * every update call on it is skipped.
     */
    private var appUpdateManager: AppUpdateManager? = null
    @JvmField val drawerVisible = MutableLiveData(false)

    /**
     * Registered in onStart. DOWNLOADED shows the restart snackbar and INSTALLED unregisters the
     * listener; onDestroy also unregisters it.
     */
    private val updateListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar(this@MainActivity)
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                appUpdateManager?.unregisterListener(this)
            }
        }
    }

    /**
     * The runnable always rebuilds activity_main_drawer, whatever the business flag. It runs once
     * right away and is then posted once more on the main looper after 1000 ms, so the menu is
     * rebuilt twice.
     */
    internal fun runDelayedAction() {
        pendingDelayedAction = Runnable {
            updateMenu(R.menu.activity_main_drawer)
        }
        pendingDelayedAction?.run()
        pendingDelayedAction?.let {
            Handler(Looper.getMainLooper()).postDelayed(it, 1000)
        }
    }

    /** The order screen's name for it: each time the screen starts, the drawer is unlocked for it. */
    fun prepareOrderScreen() = navigation().enable()

    /** Reloads the profile; its observer puts it in the drawer header. */
    fun updateHeader() = userViewModelLazy.updateUserProfile(preferences.userId)

    /** The drawer as the order screen drives it each time it comes up. */
    inner class DrawerNavigation {
        /** Unlocks the drawer. */
        fun enable() {
            // Relies on binding!!, so calling this after onDestroy throws NullPointerException.
            binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
        }

        // Does nothing once binding has been cleared, because of the safe calls.
        fun show() {
            binding?.navigationView?.visibility = View.VISIBLE
        }

        /** Rebuilds the drawer menu for the business flag, as onCreate chooses it. */
        fun update() = updateMenu(
            if (AppFlags.isBusinessEnabled ?: false) R.menu.activity_main_drawer
            else R.menu.activity_main_drawer_without_business
        )
    }

    /**
     * Each call returns a new DrawerNavigation. The class holds no state, so any instance behaves
     * the same.
     */
    fun navigation() = DrawerNavigation()

    /**
     * The menu button's body: drawerVisible true opens the start drawer and false closes it. The
     * value is set to true before observing, so the first delivered value opens it.
     */
    fun setupDrawerObservers() {
        drawerVisible.value = true
        val drawerLayout = binding!!.drawerLayout
        // The version info goes to AboutDrawerListener together with this activity.
        val versionInfo = AppVersionInfo(this)
        drawerVisible.observe(this, Observer(DrawerStateObserver(drawerLayout)))

        drawerLayout.addDrawerListener(AboutDrawerListener(this, versionInfo))
    }

    /**
     * Icon tint is set to null so menu icons keep their own colors. When drawerBadge exists, the
     * toggle draws it in place of the default arrow.
     */
    fun setupNavigationDrawer() {
        binding!!.navigationView.itemIconTintList = null
        val drawerLayout = binding!!.drawerLayout
        // The toggle acts only as a drawer listener and arrow drawable; no toolbar is passed to
        // it.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
        binding!!.drawerLayout.addDrawerListener(toggle)
        // A header tap opens the profile unless it is already the current screen. The destination
        // listener in onCreate disables the header on most screens.
        binding!!.headerBinding.root.setOnClickListener {
            getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_profileFragment)
        }
        drawerBadge?.let {
            toggle.drawerArrowDrawable = it
        }
        // Runs after the badge is assigned, so the indicator matches the drawer's current open or
        // closed state.
        toggle.syncState()
    }

    @SuppressLint("RestrictedApi")
    internal fun updateMenu(@MenuRes menuRes: Int) {
        val menu = MenuBuilder(this)
        MenuInflater(this).inflate(menuRes, menu)
        val displayItems = menu.visibleItems.map { menuItem ->
            when (menuItem.itemId) {
                R.id.payment_type -> {
                    val paymentType = paymentSelector.getDefaultPayment()
                    // A null hasDebt counts as no debt. The two branches differ only in the debt
                    // flag passed to PaymentMenuItem.
                    if (getMainViewModel().hasDebt.value == true) {
                        PaymentMenuItem(
                            menuItem,
                            true,
                            when (paymentType.alias) {
                                "cash" -> PaymentType.CASH
                                "corporate_account" -> PaymentType.CORPORATE_ACCOUNT
                                else -> PaymentType.CARD
                            },
                            paymentType.cardNumber
                        )
                    } else {
                        PaymentMenuItem(
                            menuItem,
                            false,
                            when (paymentType.alias) {
                                "cash" -> PaymentType.CASH
                                "corporate_account" -> PaymentType.CORPORATE_ACCOUNT
                                else -> PaymentType.CARD
                            },
                            paymentType.cardNumber
                        )
                    }
                }
                R.id.notifications -> {
                    // A missing count is treated as 0. For example, a count of 3 gives a badge of
                    // 3 and sets hasNotifications to true, while 0 gives a badge of 0 and false.
                    // hasNotifications is written with setValue, so this must run on the main
                    // thread.
                    val newNotificationCount = getMainViewModel().unreadNewsCount.value ?: 0
                    if(newNotificationCount > 0){
                        hasNotifications.value = true
                        BadgeMenuItem(newNotificationCount, menuItem)
                    }else{
                        hasNotifications.value = false
                        BadgeMenuItem(0, menuItem)
                    }
                }
                else -> MenuItemWrapper(menuItem)
            }
        }
        // Copies the items into a fresh list and refreshes the whole adapter, with no per-item
        // diffing.
        menuAdapter.menuItems = ArrayList(displayItems)
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * fragment!! and fragments[0] throw if the nav host is missing or has no child yet. The
     * branches are checked in order: open drawer, then CreateOrderFragment, OrderCheckFragment,
     * OrderStatusFragment, and finally the default behaviour.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        val navHostManager = fragment!!.childFragmentManager
        val navCurrentFragment = navHostManager.fragments[0]

        // While drawerVisible is true, the first back press only flips it to false, which closes
        // the drawer, and navigates nowhere.
        if (drawerVisible.value != null && drawerVisible.value == true) {
            drawerVisible.value = false
        } else if (navCurrentFragment is CreateOrderFragment) {
            val createOrderFragment = navCurrentFragment
            // The range 2..4 is inclusive. A retryCount of 3 hides the bottom layout, recenters
            // the camera on the current point at zoom 16.25 and resets the fragment; a count of 1
            // or 5 finishes the hosting activity instead.
            if (createOrderFragment.retryCount in 2..4) {
                createOrderFragment.binding.bottomLayout.fadeViewGone(true)
                if (createOrderFragment.orderSharedViewModel != null) {
                    createOrderFragment.hideKeyboard()

                    val startPoint = createOrderFragment.getCurrentPoint()
                    if (startPoint != null) {
                        createOrderFragment.mapOverlayHolder.mapController?.moveCamera(startPoint.position, 16.25f, true)
                    }
                }
                // The reset runs 600 ms later on the fragment's own handler, after the bottom
                // layout has started fading.
                createOrderFragment.handler.postDelayed({ createOrderFragment.resetState() }, 600)
            } else{
                createOrderFragment.activity?.finish()
            }
        } else if (navCurrentFragment is OrderCheckFragment) {
            val orderCheckFragment = navCurrentFragment
            // With a current order, back starts the cancel flow. Without one, a result keyed
            // "OrderCheckFragment" is set before navigating back, so a listener for that key
            // receives it.
            if (orderCheckFragment.currentOrder != null) {
                orderCheckFragment.cancelOrderClick(orderCheckFragment.currentOrder!!)
            } else {
                orderCheckFragment.setFragmentResult("OrderCheckFragment", bundleOf("back_pressed" to "onBackClick"))
                orderCheckFragment.navigator.back()
            }
        } else if (navCurrentFragment is OrderStatusFragment) {
            // On the status screen, back closes the whole activity instead of popping the back
            // stack.
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_test, null, false)
        binding = MapDrawerBinding.bind(view)

        setContentView(view)

        // getNavController casts the fragment held in R.id.fragment of the inflated layout, so
        // these calls must come after the binding and content view are set.
        getNavController().addOnDestinationChangedListener(AnalyticsNavListener())
        getNavController().addOnDestinationChangedListener(DrawerLockNavListener(this))

        val navigationView = binding!!.navigationView
        val navController = getNavController()
        navigationView.setupWithNavController(navController)

        if (preferences.prefs.getBoolean("SHOW_SOCKET_STATUS", true)) {
            applicationContext
        }
        // Opening a push notification jumps to the notifications graph and passes the notification
        // id under "os_notification", unless that screen is already current.
        val notificationOpenedHandler = NotificationOpenedHandler(notificationsManager).apply {
            onNotificationListener = { notification ->
                getNavController().navigateToWithArgsIfNotCurrent(R.id.action_createOrder_to_notificationsGraph, bundleOf("os_notification" to notification.id))
            }
        }
        OneSignal.setNotificationOpenedHandler(notificationOpenedHandler)
        // Test builds report "test" and all others "production". build_type is always "release",
        // and both values become default parameters on every Analytics event.
        val apiBuildType = if(buildConfig.isTest()) "test" else "production"
        FirebaseCrashlytics.getInstance().setUserId(preferences.userId)

        Analytics.setUserId(preferences.userId)
        val defaultEventParams = mapOf(
            "environment" to apiBuildType,
            "build_type" to "release"
        )
        Analytics.setDefaultEventParameters(defaultEventParams)

        // Created before setupNavigationDrawer is called further down, so the toggle picks up this
        // badge.
        drawerBadge = BadgeDrawable(this)
        userViewModelLazy.updateUserProfile(preferences.userId)
        // Each profile update applies the push token, the business flag and the company id.
        userViewModelLazy.updateProfileLiveData.observe(this, Observer(UserProfileUpdateHandler(this)))
        userViewModelLazy.userLiveData.observe(this) {
            bindProfileToDrawer(it?.data)
        }
        // Every debt change rebuilds the menu, which redraws the payment row's debt flag. A null
        // business flag counts as false, the same choice DrawerNavigation.update makes.
        getMainViewModel().hasDebt.observe(this) {
            updateMenu(
                if (AppFlags.isBusinessEnabled ?: false) R.menu.activity_main_drawer
                else R.menu.activity_main_drawer_without_business
            )
        }

        setupNavigationDrawer()

        // Each coordinate falls back on its own when it is stored as 0. For example, a stored (0,
        // 65.0) becomes latitude 41.300648 with longitude 65.0.
        var latitude = preferences.lastLocation.first
        var longitude = preferences.lastLocation.second
        if(latitude == 0f)
            latitude = 41.300648f
        if(longitude == 0f)
            longitude = 69.24325f
        // Published in the holder before getMapAsync is called, and set back to null in onDestroy.
        mapOverlayHolder.mapController = MapboxMapImpl(binding!!.mapView)

        // Test builds load the test tile style and all other builds the production style.
        binding!!.mapView.getMapboxMap().loadStyleUri(
            if (buildConfig.isTest()) "https://maptiletest.example/styles/client_light/style.json"
            else "https://maptile.example/styles/client_light/style.json"
        )

        mapOverlayHolder.getMapAsync {
            it.moveCamera(Position(latitude.toDouble(), longitude.toDouble()), 0f)
        }

        // The promo code flag is reset to false each time the activity is created.
        preferences.prefs.edit().putBoolean("PROMOCODE_STATE", false).apply()

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            refreshSettings()
        }
        // launchWhenStarted suspends collection while the activity is stopped.
        lifecycleScope.launchWhenStarted { OrderStatusSocket.stateFlow.collect(SocketStatusCollector(this@MainActivity)) }

        // Each boolean preference below is sent as a "1" or "0" tag. Missing keys default to false
        // and are therefore sent as "0".
        OneSignal.sendTag("user_lang", preferences.language)

        if (preferences.prefs.getBoolean("IS_PAYME_ENABLED", false)) {
            OneSignal.sendTag("user_payme_enabled", "1")
        } else {
            OneSignal.sendTag("user_payme_enabled", "0")
        }

        if (preferences.prefs.getBoolean("IS_UPAY_ENABLED", false)) {
            OneSignal.sendTag("user_upay_enabled", "1")
        } else {
            OneSignal.sendTag("user_upay_enabled", "0")
        }

        if (preferences.prefs.getBoolean("IS_CORPORATE_ENABLED", false)) {
            OneSignal.sendTag("user_corporative_enabled", "1")
        } else {
            OneSignal.sendTag("user_corporative_enabled", "0")
        }

        // The tag key is built from the alias. For example, a default alias of "cash" gives
        // "user_cash_isdefault", which is "1" only when the default payment's title equals
        // Payment.CARD's title.
        if (paymentSelector.getDefaultPayment().title == Payment.CARD.title) {
            OneSignal.sendTag("user_" + paymentSelector.getDefaultPayment().alias + "_isdefault", "1")
        } else {
            OneSignal.sendTag("user_" + paymentSelector.getDefaultPayment().alias + "_isdefault", "0")
        }

        // Compares the alias, not the title, with Payment.CORPORATE_ALIAS.
        if (paymentSelector.getDefaultPayment().alias == Payment.CORPORATE_ALIAS) {
            OneSignal.sendTag("user_corporative_isdefault", "1")
        } else {
            OneSignal.sendTag("user_corporative_isdefault", "0")
        }

        // The fetch result reaches the user observer below, which updates the badge.
        getMainViewModel().fetchUser()

        getMainViewModel().user.observe(this, Observer { user ->
            showBadgeFromUser(this, user)
        })

        // Each count rebuilds the drawer menu too, so the notifications row shows it.
        getMainViewModel().unreadNewsCount.observe(this, Observer { count ->
            updateBadge(this, count)
            navigation().update()
        })

        // The debt result arrives through the hasDebt observer registered above, which rebuilds
        // the menu.
        getMainViewModel().fetchDebtInfo()

        // The profile button shows only on createOrder and notificationsFragment. The header is
        // clickable only on four destinations: two given by literal ids, plus
        // notificationsFragment and profileFragment.
        getNavController().addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.createOrder && destination.id != R.id.notificationsFragment) {
                binding!!.headerBinding.btnToProfile.visibility = View.GONE
            } else {
                binding!!.headerBinding.btnToProfile.visibility = View.VISIBLE
            }
            if (supportFragmentManager.findFragmentById(R.id.fragment) is NavHostFragment) {
                if (destination.id != 2131362209 && destination.id != 2131362091 && destination.id != R.id.notificationsFragment && destination.id != R.id.profileFragment) {
                    binding!!.headerBinding.root.isEnabled = false
                } else {
                    binding!!.headerBinding.root.isEnabled = true
                }
            }
        }

        OneSignal.promptForPushNotifications(false, null)
        OneSignal.setExternalUserId(preferences.userId, null, null)

        // Each known item navigates unless its screen is already current, then logs its click
        // event. Any other id only closes the drawer. Every click afterwards sets drawerVisible to
        // true and closes the drawers.
        menuAdapter.onItemClick = { id: Int ->
            when (id) {
                R.id.trips -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_ordersHistoryFragment)
                    Analytics.logEvent("click_menu_item_order_history")
                }

                R.id.payment_type -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_paymentTypeFragment)
                    Analytics.logEvent("click_menu_item_payment_type")
                }

                R.id.notifications -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_notificationsGraph)
                    Analytics.logEvent("click_menu_item_notifications")
                }

                R.id.favorite_addresses_new -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_favoritesFragment)
                    Analytics.logEvent("click_menu_item_favorite_addresses")
                }

                R.id.promo_code -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_promocode_graph)
                    Analytics.logEvent("click_menu_item_promo_code")
                }

                R.id.profile -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_profileFragment)
                    Analytics.logEvent("click_menu_item_profile")
                }

                R.id.settings_new -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_settingsFragmentNew)
                    Analytics.logEvent("click_menu_item_settings")
                }

                R.id.customer_care -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_customer_care_nav_graph)
                    Analytics.logEvent("click_menu_item_customer_care")
                }

                R.id.corporate_panel -> {
                    getNavController().navigateIfNotCurrent(R.id.action_createOrder_to_corporateMainFragment)
                    Analytics.logEvent("click_menu_item_corporate_panel")
                }
            }
            drawerVisible.value = true
            binding!!.drawerLayout.closeDrawers()
        }

        // Keep the drawer header and content below the status bar
        val headerView = binding!!.headerBinding.navHeaderMain
        // Adds the status bar height to the existing top padding and sets the side and bottom
        // padding to 0. A freshly inflated view receives it once per onCreate.
        headerView.setPadding(0, headerView.paddingTop + getStatusBarHeight(), 0, 0)
        binding!!.rootLayout.setPadding(0, binding!!.rootLayout.paddingTop + getStatusBarHeight(), 0, 0)
        binding!!.listView.adapter = menuAdapter

        // fragments[0] throws if the nav host has no child yet. The observer is registered only if
        // CreateOrderFragment is current at this point, and it keeps a reference to that fragment
        // instance.
        val targetFragment = supportFragmentManager.findFragmentById(R.id.fragment)

        if (targetFragment is NavHostFragment) {
            val navCurrentFragment = targetFragment.childFragmentManager.fragments[0]
            if(navCurrentFragment is CreateOrderFragment) {
                hasNotifications.observe(this, Observer { hasNotification ->
                    if(hasNotification){
                        val paymentTypes: ArrayList<Payment> = ArrayList()
                        // Passes a new empty list each time the notification flag turns true.
                        navCurrentFragment.applyPaymentSettings(paymentTypes)
                    }

                })
            }

        }

        // collectLatest cancels the handling of an older value when a new one arrives. A true
        // value returns CreateOrderFragment to the map, and only when that fragment is current.
        lifecycleScope.launchWhenCreated {
            getMainViewModel().onActiveTrips.collectLatest { hasTrip ->
                if (hasTrip) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
                    if (fragment is NavHostFragment) {
                        val navCurrentFragment = fragment.childFragmentManager.fragments[0]
                        if (navCurrentFragment is CreateOrderFragment) {
                            navCurrentFragment.navigatorHelper.backToMap()
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            activeOrdersSize.collect { count ->
                if(count > 0){
                    // Each positive count navigates with plain navigate rather than
                    // navigateIfNotCurrent, using an action defined from createOrder.
                    getNavController().navigate(R.id.action_createOrder_to_orderMenuFragment)
                }
            }
        }
    }

    /**
     * Drops the map controller, the map listener, the update listener and the binding so that none
     * of them outlive this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapOverlayHolder.mapController = null
        mapOverlayHolder.mapListener = null
        appUpdateManager?.unregisterListener(updateListener)
        binding = null
    }

    override fun onPause() {
        // NavControllerHolder therefore holds a controller only between onResume and onPause.
        this.navigationHolder.navController = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.navigationHolder.navController = this.getNavController()
        // Refreshed on every resume; the unread-count observer updates the badge and rebuilds the
        // menu.
        getMainViewModel().fetchUnreadNewsCount()
        if (!wasResumed) {
            wasResumed = true
        }
    }

    override fun onStart() {
        super.onStart()
        val periodOfUpdate = preferences.prefs.getLong("UPDATE_PERIOD", 0L)
        // Checks for updates every 3 days
        if (periodOfUpdate < System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000) {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager?.registerListener(updateListener)
            // Covers an update that had already finished downloading before this start; the
            // listener handles downloads that finish later. The timestamp is saved whatever the
            // result.
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar(this)
                }
            }

            preferences.prefs.edit().putLong("UPDATE_PERIOD", System.currentTimeMillis()).apply()
        }
    }

    /**
     * Throws if R.id.fragment holds no NavHostFragment, because of the unconditional cast.
     */
    fun getNavController(): NavController {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        return (fragment as NavHostFragment).navController
    }

    /**
     * This explicit getter exists beside the property because JvmName moved the property's own
     * getter to another name.
     */
    fun getPreferences(): PreferenceStorage {
        return this.preferences
    }

    fun getBuildConfig(): AppPreferences {
        return this.buildConfig
    }

    /**
     * Returns the same activity-scoped instance on every call.
     */
    fun getMainViewModel(): MainViewModel {
        return this.mainViewModelLazy
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if(buildConfig.getDebugString().isNotEmpty()){
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
            if (fragment is NavHostFragment) {
                val navCurrentFragment = fragment.childFragmentManager.fragments[0]
                if (navCurrentFragment is CreateOrderFragment && intent != null) {
                    navCurrentFragment.handleIntent(intent)
                }
            }
        }
    }
}
