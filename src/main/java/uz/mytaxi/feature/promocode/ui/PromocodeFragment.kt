/*
 * Lists the user's promo codes whose expiry date has not passed and opens an apply dialog for a
 * tapped code or for a code named in the fragment arguments. A repository flow is collected while
 * the view exists. Each emission is filtered by date, gets a footer when non-empty, and toggles
 * the empty-state group. The one lazily created dialog is shared by the adapter, the argument path
 * and the listeners set at the end of setup.
 */
package uz.mytaxi.feature.promocode.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import promocode.screen.ActionPromocodeFragmentToAddPromocodeFragment
import promocode.screen.PromocodeAdapter
import promocode.screen.PromocodeFragmentArgs
import promocodelist.PromocodeFooter
import extensions.setStatusBarColor
import items.ListItem
import uz.mytaxi.feature.promocode.databinding.FragmentPromocodeBinding
import uz.mytaxi.feature.promocode.viewmodel.PromoCodeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class PromocodeFragment : Fragment(R.layout.fragment_promocode), KoinScopeComponent {
    override val scope: Scope by fragmentScope()
    private val viewBinding by viewBinding(FragmentPromocodeBinding::bind)
    private val viewModel: PromoCodeViewModel by viewModel()

    /**
     * Created on first use and reused, so every path that shows a code goes through the same
     * dialog and the same listeners.
     */
    private val applyPromocodeDialog by lazy {
        ApplyPromocodeDialog()
    }

    /**
     * The first callback opens the add screen. The second sets the tapped code on the dialog
     * before showing it, so the dialog opens with that code.
     */
    private val promocodeAdapter = PromocodeAdapter(
        {
            findNavController().navigate(
                ActionPromocodeFragmentToAddPromocodeFragment(true)
            )
        },
        {
            applyPromocodeDialog.promocode = it
            applyPromocodeDialog.show(childFragmentManager, null)
        }
    )

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, darkIcons = true)
        viewBinding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        viewBinding.buttonAddPromocode.setOnClickListener {
            findNavController().navigate(
                ActionPromocodeFragmentToAddPromocodeFragment(
                    true
                )
            )
        }
        viewBinding.rvPromocodes.adapter = promocodeAdapter

        val arguments = requireArguments()
        // Sets the bundle's class loader to the one that loaded the generated args class, so
        // values stored in it are read with that loader.
        arguments.classLoader = PromocodeFragmentArgs::class.java.classLoader
        // An absent key yields null, and then no lookup or dialog happens.
        val promoCodeName = if (arguments.containsKey("promoCodeName")) {
            arguments.getString("promoCodeName")
        } else {
            null
        }
        promoCodeName?.let {
            // The callback receives the fetched code and shows the dialog for it, just as a tap in
            // the list does.
            viewModel.getPromoCode(promoCodeName) {
                applyPromocodeDialog.promocode = it
                applyPromocodeDialog.show(childFragmentManager, null)
            }
        }

        // Collected while the view lives: a code added on the next screen changes the table while
        // this view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.promoCodeRepository.getAllPromoCodes()
                .flowOn(Dispatchers.IO)
                .collect { list ->
                    // keep only promo codes whose date has not passed yet
                    val currentPromoCodes = list.filter {
                        val calendar = Calendar.getInstance()
                        // Read "now" before the same Calendar is overwritten with the parsed expiry
                        // date below.
                        val currentDate = calendar.timeInMillis
                        // A code with no expiry string makes the filter return true, so it is
                        // always kept.
                        calendar.time = it.expireTime?.let { date ->
                            SimpleDateFormat("yyyy-MM-dd").parse(date)
                        } ?: return@filter true
                        // The expiry date is parsed as local midnight, so a code stays listed until
                        // that day begins; from midnight onward it is dropped.
                        currentDate <= calendar.timeInMillis
                    }
                    // The footer is appended only when at least one current code exists, so an
                    // empty list stays empty.
                    val data = mutableListOf<ListItem>().apply {
                        addAll(currentPromoCodes)
                        if (isNotEmpty()) add(PromocodeFooter())
                    }
                    promocodeAdapter.submitList(data)
                    // Visibility depends on the filtered codes, not on data, so the footer never
                    // hides the empty state.
                    viewBinding.groupNoPromocode.isVisible = currentPromoCodes.isEmpty()
                }
        }

        // All codes are deactivated before the chosen one is set, so the chosen code's state is
        // applied after the reset.
        applyPromocodeDialog.promocodeChangeListener = { id, activated ->
            viewModel.inactivateAll()
            viewModel.changeActivenessById(id, activated)
        }
        // Closing the dialog also leaves this screen.
        applyPromocodeDialog.dismissListener = {
            findNavController().navigateUp()
        }
    }
}
