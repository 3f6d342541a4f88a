/*
 * Shows the notification list: it sends a Load event, then collects the view model's state on the
 * view lifecycle owner and turns each successful result into one flat list of headers and read or
 * unread items for CountryNotificationAdapter. Notifications from today come first under a single
 * header; older ones get a date header each time the day changes. The toolbar menu follows the
 * state's readAllButton flag. A click on an item, or an "os_notification" argument, navigates with
 * the notification id.
 */
package uz.mytaxi.feature.notifications.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.notifications.adapter.NotificationAdapterItem
import app.ui.common.NoOffsetLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import extensions.safeNavigate
import kotlinx.coroutines.flow.collectLatest
import listeners.ToolbarNavigationListener
import notifications.NotificationEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.UserPreferences
import ui.adapters.CountryNotificationAdapter
import utils.formatDate
import uz.mytaxi.core.util.view.setLightStatusBarColor as setLightStatusBar
import utils.toDayString
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.feature.notifications.databinding.FragmentNotificationBinding
import uz.mytaxi.feature.notifications.domain.models.Notification
import uz.mytaxi.feature.notifications.presentation.viewmodel.notifications.NotificationsViewModel

class NotificationsFragment : Fragment(R.layout.fragment_notification) {

    private val binding by viewBinding(FragmentNotificationBinding::bind)
    private val viewModel by viewModel<NotificationsViewModel>()
    private val languageProvider by inject<UserPreferences>()
    /**
     * Created with the fragment rather than the view, so it outlives the view and is attached
     * again to each new RecyclerView further down.
     */
    private val adapter = CountryNotificationAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLightStatusBar(R.color.white, this, true)

        // Sent on every view creation, so a recreated view asks for the notifications again.
        viewModel.handleIntent(NotificationEvent.Load.INSTANCE)
        binding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(binding.toolbar, this))
        // Every item counts as handled; only the enabled read-all item asks the view model.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.notifications_read_enabled) viewModel.handleIntent(NotificationEvent.Refresh.INSTANCE)
            true
        }

        // The clicked item is cast to Notification, so any other item type passed here throws
        // ClassCastException.
        adapter.onCountryClick =
            {
                findNavController().safeNavigate(bundleOf("notification_id" to (it as Notification).id))
            }

        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.CREATED) {
            viewModel.stateLiveData.collectLatest { state ->
                when {
                    // Checked in this order: default hides the empty placeholder, error shows it,
                    // and any other state is treated as success.
                    state.isDefault -> {
                        binding.containerEmptyNotifications.visibility = View.GONE
                    }

                    state.isError -> {
                        binding.containerEmptyNotifications.visibility = View.VISIBLE
                    }

                    else -> {
                        // A state with a null success list is skipped and the views stay as they
                        // were.
                        val items = state.success ?: return@collectLatest
                        binding.containerEmptyNotifications.visibility = View.GONE
                        val today = getString(R.string.today)

                        val lang = languageProvider.language

                        // Today's notifications go first under a single header
                        val recentList = mutableListOf<NotificationAdapterItem>()

                        // A date that is null or not a number gives null here, never equals
                        // today's day string, and falls through to the older list.
                        items.forEach { notif ->
                            if (notif.date?.toLongOrNull()?.toDayString("uz") == System.currentTimeMillis().toDayString("uz")) {
                                // The header is added only while the list is still empty, so there
                                // is one "today" header above all of today's items.
                                if (recentList.getOrNull(0) == null) recentList.add(NotificationAdapterItem.Header(today))
                                recentList.add(if (notif.isRead == true) NotificationAdapterItem.ReadNotificationItem(notif) else NotificationAdapterItem.UnreadNotificationItem(notif))
                            }
                        }

                        // Older notifications get a header whenever the day changes
                        val othersList = mutableListOf<NotificationAdapterItem>()
                        // A null date gives a null day string, which differs from this starting
                        // value, so the first such item still gets a header.
                        var expirationDateForHeaderTitle: String? = ""

                        // Headers appear on each change between neighbours, not per distinct day.
                        // Days A, A, B give Header(A), A1, A2, Header(B), B1, but A, B, A give
                        // three headers, two of them for A. Consecutive items with unparseable
                        // dates share one header whose title is empty.
                        items.filter { notif ->
                            notif.date?.toLongOrNull()?.toDayString(lang) != System.currentTimeMillis().toDayString(lang)
                        }.forEach { notif ->

                            if (expirationDateForHeaderTitle != notif.date.toString().toLongOrNull()
                                    ?.toDayString(lang)
                            ) {
                                expirationDateForHeaderTitle = notif.date.toString().toLongOrNull()?.toDayString(lang)
                                // The title uses the "d MMMM" pattern in the user's language, so
                                // it shows a day number and a month name.
                                val headerTitle = notif.date.toString().toLongOrNull()
                                    ?.formatDate("d MMMM", lang).orEmpty()
                                othersList.add(NotificationAdapterItem.Header(headerTitle))
                                othersList.add(
                                    if (notif.isRead == true)
                                        NotificationAdapterItem.ReadNotificationItem(notif)
                                    else
                                        NotificationAdapterItem.UnreadNotificationItem(
                                            notif
                                        )
                                )
                            }else{
                                othersList.add(if (notif.isRead == true) NotificationAdapterItem.ReadNotificationItem(notif) else NotificationAdapterItem.UnreadNotificationItem(notif))
                            }

                        }

                        // Today's block always comes before the older notifications.
                        val list = mutableListOf<NotificationAdapterItem>()
                        list.apply {
                            addAll(recentList)
                            addAll(othersList)
                        }


                        val logger = timber.log.Timber.Forest
                        logger.tag("helperTag")
                        logger.d("list = $list")
                        // An empty result shows the placeholder instead of submitting a list.
                        if (list.isEmpty()) {
                            binding.containerEmptyNotifications.visibility = View.VISIBLE
                        } else {
                            adapter.submitList(list as List<Any>)
                            // This manager acts only as the smooth scroller that targets position
                            // 0. On the first emission the list has no layout manager yet, so the
                            // safe call skips the scroll.
                            val layoutManager = NoOffsetLayoutManager(requireContext())
                            layoutManager.targetPosition = 0
                            binding.rvNotifications.layoutManager?.startSmoothScroll(layoutManager)
                        }

                        // menu[0] is shown when readAllButton is true and menu[1] otherwise. The
                        // else-if covers exactly the remaining case.
                        if (!state.readAllButton) {
                            binding.toolbar.menu[1].isVisible = true
                            binding.toolbar.menu[0].isVisible = false
                        } else if (state.readAllButton) {
                            binding.toolbar.menu[1].isVisible = false
                            binding.toolbar.menu[0].isVisible = true
                        }

                        // The adapter and a LinearLayoutManager are set only when the list does not
                        // already have them.
                        if (binding.rvNotifications.adapter !== adapter) binding.rvNotifications.adapter = adapter
                        // A layout manager of any other type is replaced with a vertical
                        // LinearLayoutManager.
                        if (binding.rvNotifications.layoutManager !is LinearLayoutManager) binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())


                    }
                }
            }
        }

        // Opened from a system notification, the screen goes straight to that notification's
        // details.
        arguments?.takeIf { it.containsKey("os_notification") }?.getInt("os_notification")?.let {
            findNavController().safeNavigate(bundleOf("notification_id" to it))
        }
        // The key is removed after use, so a later view creation with the same arguments does not
        // navigate a second time.
        arguments?.remove("os_notification")
    }
}
