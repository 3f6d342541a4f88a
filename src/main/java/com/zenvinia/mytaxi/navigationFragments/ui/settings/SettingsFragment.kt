/*
 * Runs the settings screen. It shows a list of setting rows through SettingsAdapter, plus
 * social-network icons and the app version. The rows are rebuilt on every resume from the stored
 * user record. Tapping a row starts another activity with a request code, and onActivityResult
 * matches those codes to apply the outcome: it updates the shared map's type, restarts the app
 * after a language change, or opens favourite editing. A missing user record, or a tap on the
 * logout row, clears stored state and restarts the app.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.MapPickerActivityNew
import com.zenvinia.mytaxi.activity.ProfileActivity
import com.zenvinia.mytaxi.activity.SettingsActivity
import com.zenvinia.mytaxi.activity.WebActivity
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.manager.AddressManager
import com.zenvinia.mytaxi.manager.DBCallbackOpt
import com.zenvinia.mytaxi.manager.UserManager
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.util.Settings

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Settings rows report taps through ClickListener.onClick(SettingsItem), and the social icons
 * report taps through View.OnClickListener.onClick(View).
 */
class SettingsFragment : Fragment(), ClickListener, View.OnClickListener {

    val settings: Settings by inject()
    val userManager: UserManager by inject()
    val addressManager: AddressManager by inject()
    val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    val theMap: TheMap by inject()
    val paymentRepository: PaymentRepository by inject()
    private lateinit var adapter: SettingsAdapter
    /**
     * These row identifiers become ButtonItem ids in updateList, and onClick compares item.id
     * against them, so the values used for rows must stay distinct.
     */
    val USER_AGREEMENT = 0
    val INTERFACE_LANGUAGE = 4
    val MAP_TYPE = 3
    val FARE = 2
    val LOGOUT = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(activity)

        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = linearLayoutManager

        // The adapter starts with no rows; updateList fills it from onResume.
        adapter = SettingsAdapter(false)
        adapter.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(com.amalbit.trail.R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.settings)
        setHasOptionsMenu(true)

        // Safe calls let the layout leave out any of these icons without crashing.
        requireView().findViewById<ImageView>(R.id.goFacebook)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.goTwitter)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.goInstagram)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.goTelegram)?.setOnClickListener(this)
        // The version text fills the settings_app_name format string with the version name and
        // then the version code.
        val packageInfo =
            getString(
                R.string.settings_app_name,
                Utils.getVersionName(activity),
                Utils.getVersionCode(activity)
            )
        requireView().findViewById<TextView>(R.id.app_version)?.text = packageInfo
    }

    private fun updateList() {
        // Loads the user record with key 1 asynchronously, and the whole row list is built inside
        // the callback.
        userManager.get(1, object : DBCallbackOpt<User> {
            override fun onComplete(data: User?) {
                val entries: ArrayList<SettingsItem> = ArrayList()
                // entries is passed to the adapter before any row is added. Rows are then appended
                // to this same object, and the notifyDataSetChanged call at the end follows them.
                adapter.setList(entries)
                if (data != null) {
                    entries.add(SettingsItem.ProfileItem(data))
                } else {
                    // With no stored user, stored state is cleaned and the app restarts. The
                    // remaining rows are still built for this screen.
                    Logout.cleanUp(settings)
                    activity?.let { Logout.restartApp(it) }
                }

                // Row order is: profile (only when a user exists), language, map type, a spacer,
                // user agreement, logout. The third argument is the current value shown on the
                // row.
                entries.add(
                    SettingsItem.ButtonItem(
                        R.drawable.ic_inter_lang,
                        getString(R.string.interface_language),
                        getCurrentLanguage(),
                        INTERFACE_LANGUAGE,
                        true
                    )
                )
                entries.add(
                    SettingsItem.ButtonItem(
                        R.drawable.ic_map_setting,
                        getString(R.string.mapType),
                        getCurrentMapType(),
                        MAP_TYPE,
                        true
                    )
                )
                entries.add(SettingsItem.Space(0))
                entries.add(
                    SettingsItem.ButtonItem(
                        R.drawable.ic_user_greement,
                        getString(R.string.user_agreement),
                        null,
                        USER_AGREEMENT,
                        true
                    )
                )
                val item = SettingsItem.ButtonItem(
                    R.drawable.ic_logout_setting,
                    getString(R.string.logout),
                    null,
                    LOGOUT,
                    false
                )
                // Only the logout row is flagged red.
                item.isRed = true
                entries.add(item)
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * The "add to favourite" placeholder opens the map picker with its alias under request 1001,
     * and onActivityResult turns that result into editFavoriteFragment. Any other place goes
     * straight to the edit screen with its own bundle.
     */
    private fun onPlaceSelected(place: Place) {
        if (place.isAddToFavoriteItem) {
            val intent = Intent(activity, MapPickerActivityNew::class.java)
            intent.putExtra("alias", place.alias)
            startActivityForResult(intent, 1001)
        } else NavHostFragment.findNavController(this).navigate(
            R.id.action_settingsFragment_to_editFavoriteFragment,
            place.toBundle()
        )
    }

    /**
     * The type checks are independent ifs, so each item type is handled by its own block. The
     * profile request 1308 gets no case in onActivityResult; changes appear through the onResume
     * rebuild.
     */
    override fun onClick(item: SettingsItem) {
        if (item is SettingsItem.ProfileItem) {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("IS_STARTUP", false)
            startActivityForResult(intent, 1308)
        }
        if (item is SettingsItem.FavoriteItem) onPlaceSelected(item.place)
        if (item is SettingsItem.ButtonItem) {

            // The agreement row opens WebActivity, passing the title, TYPE 1307 and the alias
            // "user_agreement".
            if (item.id == USER_AGREEMENT) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("TITLE", getString(R.string.user_agreement))
                intent.putExtra("TYPE", 1307)
                intent.putExtra("alias", "user_agreement")
                startActivity(intent)
            } else if (item.id == INTERFACE_LANGUAGE) {
                // Both SettingsActivity launches differ only by mode: mode 0 under request 1314 is
                // matched as the language result in onActivityResult, and mode 1 under 1313 as the
                // map-type result.
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.putExtra("mode", 0)
                startActivityForResult(intent, 1314)
            } else if (item.id == MAP_TYPE) {
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.putExtra("mode", 1)
                startActivityForResult(intent, 1313)
            } else if (item.id == LOGOUT) {
                // Logout clears shared preferences, runs the same cleanup as a missing user, then
                // restarts. context!! throws if the fragment is no longer attached.
                settings.clearSharedPref()
                Logout.cleanUp(settings)
                Logout.restartApp(context!!)
            }
        }
    }

    /**
     * Only RESULT_OK results act. Cancelled or unknown request codes fall through with nothing
     * done.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null && resultCode == Activity.RESULT_OK) {

                // The extras returned by the map picker become the arguments of
                // editFavoriteFragment.
                NavHostFragment.findNavController(this).navigate(R.id.editFavoriteFragment, data.extras)
            }
        }

        // The new map type is read back from settings and applied to the shared map only if a map
        // instance exists.
        if (requestCode == 1313 && resultCode == Activity.RESULT_OK) {
            val map = theMap.map
            map?.setMapTypeIsSat(settings.isMapTypeSatellite)
        } else if (requestCode == 1314 && resultCode == Activity.RESULT_OK) {
            // Restarts through the application context, then reports the language change for the
            // stored client id.
            Logout.restartApp(App.context!!)
            userManager.changeLang(settings.clientId)
        }
    }

    /**
     * Rebuilding here keeps rows current after returning from profile, language or map-type
     * screens.
     */
    override fun onResume() {
        super.onResume()
        updateList()
    }

    /**
     * The satellite flag chooses between the two map-type labels shown on the row.
     */
    private fun getCurrentMapType(): String {
        return if (settings.isMapTypeSatellite) getString(R.string.menuSatellite) else getString(R.string.menuMap)
    }

    /**
     * Known codes ru, en and uz get their own names. Any other value, including null, shows the
     * Uzbek label.
     */
    private fun getCurrentLanguage(): String {
        return if (settings.language == "ru") "Русский" else if (settings.language == "en") "English" else if (settings.language == "uz") "O'zbekcha" else "O'zbekcha"
    }

    /**
     * The home arrow navigates up, and the call still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each icon opens a fixed web address with ACTION_VIEW. If starting it throws, for example
     * when nothing can handle the intent, the stack trace is printed and the tap is ignored.
     */
    override fun onClick(v: View) {
        val webIntent: Intent
        when (v.id) {
            R.id.goFacebook -> {
                webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/example-company"))
                try {
                    startActivity(webIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.goTwitter -> {
                webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/example-company"))
                try {
                    startActivity(webIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.goInstagram -> {
                webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.example/example-company"))
                try {
                    startActivity(webIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.goTelegram -> {
                webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.example/example-company"))
                try {
                    startActivity(webIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
