/*
 * Hosts the map, the order navigation graph and the side drawer. In onCreate it wires the drawer,
 * the map callback, push tags and LiveData observers, and it locks the drawer on every destination
 * except createOrder. The view model's user, notification and debt data fill the drawer header,
 * and changes in notifications or debt rebuild the menu badges through updateMenu. While the
 * activity is started it checks for a flexible in-app update and offers a snackbar to finish
 * installing it. Back presses, new intents and location-permission results go to the CreateOrder
 * fragment when it is the nav host's first child.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.activity

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.ProfileActivity
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.manager.AddressManager
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.NotificationManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.manager.UserManager
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import com.zenvinia.mytaxi.model.map.GoogleMapsImpl
import com.zenvinia.mytaxi.navigationFragments.getStatusBarHeight
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrder
import com.zenvinia.mytaxi.util.Settings
import com.zenvinia.mytaxi.view.BadgeDrawerArrowDrawable
import com.zenvinia.mytaxi.view.CircleTransform
import com.zenvinia.mytaxi.view.TouchSupportMapFragment

import java.util.ArrayList

import javax.inject.Inject

import org.koin.android.ext.android.inject

/**
 * Request code that onRequestPermissionsResult compares against before handling a location grant.
 */
val REQUEST_LOCATION_PERMISSION = 1

/**
 * One hour in milliseconds: 60 × 60 × 1000 = 3600000. The private setter means only this file can
 * change it.
 */
var ONE_HOUR_IN_M_SECONDS: Long = 3600000
    private set

/**
 * Koin resolves the `by inject()` properties lazily, on their first access.
 */
class TestActivity
@Inject
constructor() : AppCompatActivity(), CreateOrder.OnFragmentInteractionListener {

    val theMap: TheMap by inject()
    val paymentManager: PaymentManager by inject()
    val viewModel: MainViewModel by inject()
    val menuAdapter = MenuRecyclerAdapter()
    val settings: Settings by inject()
    val paymentRepository: PaymentRepository by inject()
    val notificationManager: NotificationManager by inject()
    val addressManager: AddressManager by inject()
    val userManager: UserManager by inject()
    val logManager: LogManager by inject()
    // Request code given to startUpdateFlowForResult for the flexible update flow.
    private val RC_APP_UPDATE = 11
    // Created and filled in onStart; it stays null until then.
    private var mAppUpdateManager: AppUpdateManager? = null

    // When a flexible update finishes downloading, it prompts the user to install. Once the update
    // is installed, it unregisters itself.
    var installStateUpdatedListener: InstallStateUpdatedListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager!!.unregisterListener(this)
                }
            }
        }
    }
    // Must exist before setupDrawer runs, because setupDrawer installs it on the toggle only when
    // it is non-null.
    var badgeDrawerArrowDrawable: BadgeDrawerArrowDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The layout has to be set before any findViewById call below.
        setContentView(R.layout.activity_test)

        badgeDrawerArrowDrawable = BadgeDrawerArrowDrawable(this)
        userManager.userPhone

        setupDrawer()
        initMap()

        refreshSettings()
        checkLogFile()

        sendTags()
        AnalyticsHelper.trackEvent("view_launcher_page")

        subscribeToViewModel()

        // The drawer can be opened only while the current destination is createOrder; on every
        // other screen it is locked closed.
        Navigation.findNavController(findViewById(R.id.fragment))
            .addOnDestinationChangedListener { controller, destination, arguments ->
                setDrawerEnabled(destination.id == R.id.createOrder)
            }

        menuAdapter.setOnMenuItemSelectedListener { onNavigationItemSelected(it) }
        // Top padding equal to the status bar height keeps the drawer content below the status
        // bar.
        findViewById<LinearLayout>(R.id.drawer_content).setPadding(0, getStatusBarHeight(this), 0, 0)

        findViewById<RecyclerView>(R.id.menuRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@TestActivity)
            adapter = menuAdapter
        }
    }

    // Registration happens here and is undone in onStop, so install callbacks arrive only while
    // the activity is visible.
    override fun onStart() {
        super.onStart()

        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        mAppUpdateManager?.registerListener(installStateUpdatedListener)
        val appUpdateInfoTask = mAppUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                // A flexible update is started only when one is available and that type is
                // allowed. Otherwise, if an update is already downloaded (for example from an
                // earlier session), the install prompt is shown directly.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        mAppUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE,
                            this@TestActivity, RC_APP_UPDATE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                }
            }
        })
    }

    // Pairs with the registerListener call in onStart.
    override fun onStop() {
        super.onStop()
        mAppUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

    // Forwards the new intent to CreateOrder when it is the nav host's first child fragment.
    // Indexing fragments[0] throws if the host has no child fragments.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        if (fragment is NavHostFragment) {
            val createOrderFragment = fragment.childFragmentManager.fragments[0]
            if (createOrderFragment is CreateOrder && intent != null) {
                createOrderFragment.checkIntent(intent)
            }
        }
    }

    // Calls dropLogTable on the database helper each time the activity is created.
    private fun checkLogFile() {
        HelperFactory.getHelper().dropLogTable()
    }

    // Clears the promo-code flag in settings on every start of the activity.
    private fun refreshSettings() {
        settings.isPromoCode = false
        paymentManager.promocodesUnselected
    }

    // The map fragment is stored on theMap right away, but the map, its container and the ready
    // callback are filled in only after getMapAsync delivers the GoogleMap. onReadyFunction runs
    // before the camera moves to the last saved position at zoom 16.
    private fun initMap() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as TouchSupportMapFragment

        theMap.mapFragment = mapFragment

        mapFragment.getMapAsync { googleMap ->
            val mapsImpl = GoogleMapsImpl(googleMap)
            theMap.map = mapsImpl
            theMap.mapContainer = findViewById<FrameLayout>(R.id.mapContainer)
            theMap.mapFragment = mapFragment
            theMap.onReadyFunction.invoke(mapsImpl)

            val googleMapsImpl = theMap.map as GoogleMapsImpl?
            googleMapsImpl!!.moveCamera(settings.latestLatLng.lat, settings.latestLatLng.lng, false, 16f)

        }
    }

    // Sends OneSignal tags as the strings "1" or "0", covering the language, whether Payme and
    // corporate payment are enabled, and whether the default payment is card or corporate.
    private fun sendTags() {
        OneSignal.sendTag("user_lang", settings.language)
        if (settings.isPaymeEnabled) {
            OneSignal.sendTag("user_payme_enabled", "1")
        } else {
            OneSignal.sendTag("user_payme_enabled", "0")
        }
        if (settings.isCorporateEnabled) {
            OneSignal.sendTag("user_corporative_enabled", "1")
        } else {
            OneSignal.sendTag("user_corporative_enabled", "0")
        }
        if (paymentRepository.getDefaultPayment().alias == Payment.CARD.alias) {
            OneSignal.sendTag("user_payme_isdefault", "1")
        } else {
            OneSignal.sendTag("user_payme_isdefault", "0")
        }
        if (paymentRepository.getDefaultPayment().alias == Payment.CORPORATE_ALIAS) {
            OneSignal.sendTag("user_corporative_isdefault", "1")
        } else {
            OneSignal.sendTag("user_corporative_isdefault", "0")
        }
    }

    // The observer runs on every emission of the user. It compares the stored phone with the
    // formatted credentials phone. When they differ, it copies phone, name, gender, email, photo
    // and birth date from the credentials and saves the user.
    private fun syncPhoneNumber(userCredentials: UserUpdateProfileResponse) {
        viewModel.getUser()
            .observe(
                this,
                Observer { user: User? ->
                    if (user != null && userCredentials.phone != null) {
                        val phone = formatStringAsPhoneNumber(userCredentials.phone!!)
                        if (!user.phone.equals(phone)) {
                            user.phone = userCredentials.phone
                            user.name = userCredentials.firstName
                            user.gender = userCredentials.gender
                            user.email = userCredentials.email
                            user.photoURL = userCredentials.userPic
                            user.born = userCredentials.birthDate
                            userManager.save(user)
                        }
                    }
                }
            )
    }

    // Needs at least 12 characters; a shorter input throws StringIndexOutOfBoundsException, and
    // characters after the twelfth are dropped. Example: "998901234567" becomes "+998 90 123 45
    // 67".
    fun formatStringAsPhoneNumber(input: String): String {
        return String.format(
            "+%s %s %s %s %s",
            input.substring(0, 3),
            input.substring(3, 5),
            input.substring(5, 8),
            input.substring(8, 10),
            input.substring(10, 12)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun subscribeToViewModel() {
        viewModel.getUser().observe(
            this,
            Observer { user: User? ->
                if (user != null) {
                    if (user.name != null) {
                        val headerName = findViewById<TextView?>(R.id.tvHeaderName)
                        headerName?.text = checkUserCredentials(user.name) + " "
                    }
                    val headerPhone = findViewById<TextView?>(R.id.tvHeaderPhone)
                    headerPhone?.text = user.phone
                    if (user.photoURL != null && user.photoURL.isNotEmpty()) {
                        Picasso.get().load(user.photoURL)
                            .placeholder(R.drawable.ic_default_avatar)
                            .transform(CircleTransform())
                            .into(findViewById<ImageView>(R.id.imageView))
                    } else {
                        Picasso.get().load(R.drawable.ic_default_avatar)
                            .placeholder(R.drawable.ic_default_avatar)
                            .transform(CircleTransform())
                            .into(findViewById<ImageView>(R.id.imageView))
                    }
                }
            }
        )
        viewModel.notifications.observe(
            this,
            Observer { integer: Int? -> updateMenu() }
        )
        viewModel.getDebtInfo().observe(
            this,
            Observer { b: Boolean? -> updateMenu() }
        )
    }

    // A null tint list keeps the menu icons in their own colours. The toggle is tied to the drawer
    // layout without a toolbar. syncState sets the arrow icon to match whether the drawer is open.
    private fun setupDrawer() {

        val drawer = findViewById<NavigationView>(R.id.left_drawer)
        drawer.itemIconTintList = null
        val toggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawer_layout),
            R.string.app_name,
            R.string.app_name
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        badgeDrawerArrowDrawable?.let { toggle.setDrawerArrowDrawable(it) }
        toggle.syncState()
    }

    // Names longer than 12 characters are cut to 12 and end with "...", so "ABCDEFGHIJKLMNO"
    // becomes "ABCDEFGHIJKL...". Names of 12 characters or fewer are returned unchanged.
    fun checkUserCredentials(credential: String): String {
        var credentials = credential
        if (credential.length > 12) {
            credentials = credentials.substring(0, 12)
            credentials += "..."
        }
        return credentials
    }

    // Inflates the drawer menu resource into a MenuBuilder and turns each visible item into a
    // CustomMenuItem. Payment type gets a yellow debt badge only when getHaveDebt is true.
    // Notifications gets a red badge with the count when it is above zero, so a count of 3 shows
    // "3". The adapter list is then replaced as a whole.
    fun updateMenu() {
        val navigationMenu = MenuBuilder(this)
        MenuInflater(this).inflate(R.menu.activity_main_drawer, navigationMenu)

        menuAdapter.setMenuItems(ArrayList(navigationMenu.visibleItems.map { item ->
            when (item.itemId) {
                R.id.payment_type -> {
                    val hasDebt = viewModel.getHaveDebt().value
                    if (hasDebt == null || !hasDebt) {
                        CustomMenuItem(item)
                    } else {
                        CustomMenuItem(item, resources.getString(R.string.debt), resources.getColor(R.color.yellow_accent))
                    }
                }

                R.id.notifications -> {
                    val count = viewModel.getNotificationsCount().value
                    if (count != null && count > 0) {
                        CustomMenuItem(item, count.toString(), resources.getColor(R.color.primaryRed))
                    } else {
                        CustomMenuItem(item)
                    }
                }

                else -> {
                    CustomMenuItem(item)
                }
            }
        }))
    }

    // Clears the map reference so TheMap no longer points at this activity's map after it is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        theMap.map = null
    }

    // LOCK_MODE_LOCKED_CLOSED closes the drawer and keeps it from being opened by swiping.
    fun setDrawerEnabled(enabled: Boolean) {
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
            if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Only a result for REQUEST_LOCATION_PERMISSION is handled, and only when fine location is now
    // granted; then CreateOrder centres on the user at zoom 17.25. The `!!` throws if the nav host
    // fragment is missing.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION && ContextCompat.checkSelfPermission(
                this,
                permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
            val createOrderFragment = fragment!!.childFragmentManager.fragments[0]
            if (createOrderFragment is CreateOrder) {
                createOrderFragment.goToMyLocation(false, 17.25f)
            }
        }
    }

    // CreateOrder handles back presses itself. Any other first child of the nav host falls back to
    // the default back behaviour.
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        val createOrderFragment = fragment!!.childFragmentManager.fragments[0]
        if (createOrderFragment is CreateOrder) {
            createOrderFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    // After the drawer opens, it observes debt info so the menu is rebuilt with the current debt
    // badge.
    fun openDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout)
            .openDrawer(findViewById<View>(R.id.left_drawer))

        viewModel.getDebtInfo()
            .observe(this, Observer { b: Boolean? -> updateMenu() })
    }

    override fun onFragmentInteraction(uri: Uri) {}
    fun updateUI() {
        viewModel.fetchUser()
    }

    fun setNotificationsCount(count: Int) {}

    // The snackbar stays until the user acts. Its action calls completeUpdate to install the
    // downloaded flexible update.
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            findViewById(R.id.main_window),
            getString(R.string.just_downloaded_update),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.update)) {
            mAppUpdateManager?.completeUpdate()
        }

        snackbar.setActionTextColor(resources.getColor(R.color.yellow_accent))
        snackbar.show()
    }

    // Each menu id navigates with an action that starts from createOrder. Profile instead opens
    // ProfileActivity with IS_STARTUP set to false and request code 1308. The drawer closes and
    // true is returned for any id, including ids not listed here.
    fun onNavigationItemSelected(id: Int): Boolean {
        val fragmentHost = findViewById<View>(R.id.fragment)
        when (id) {

            R.id.about -> Navigation.findNavController(fragmentHost).navigate(R.id.action_createOrder_to_aboutActivity)
            R.id.customer_care -> Navigation.findNavController(fragmentHost)
                .navigate(R.id.action_createOrder_to_customerCareFragment)
            R.id.favorite_addresses -> Navigation.findNavController(fragmentHost).navigate(R.id.action_to_favoriteSettings)
            R.id.notifications -> Navigation.findNavController(fragmentHost)
                .navigate(R.id.action_createOrder_to_notificationsListActivity)
            R.id.payment_type -> Navigation.findNavController(fragmentHost)
                .navigate(R.id.action_createOrder_to_paymentTypeActivity)
            R.id.profile -> {
                val profileIntent = Intent(applicationContext, ProfileActivity::class.java)
                profileIntent.putExtra("IS_STARTUP", false)
                startActivityForResult(profileIntent, 1308)
            }
            R.id.promo_code -> Navigation.findNavController(fragmentHost)
                .navigate(R.id.action_createOrder_to_promocodeFragment)
            R.id.settings -> Navigation.findNavController(fragmentHost)
                .navigate(R.id.action_createOrder_to_settingsFragment)
            R.id.trips -> Navigation.findNavController(fragmentHost).navigate(R.id.action_createOrder_to_ridesActivity)
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START, true)
        return true
    }

}
