/*
 * Lets the user pay an outstanding debt with one of their saved cards. On view creation it asks
 * the API for the user's cards, fills the card list from the view model's cards LiveData, and
 * records whichever card the adapter reports as selected. Pressing pay either asks the user to
 * pick a card or sends the card id and type to the pay-debt endpoint. The view model's loading,
 * success and message LiveData drive a progress dialog, a success dialog and a warning dialog.
 * Each success emission is also posted as an "update_request" fragment result.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.debt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.binding.PaymeWarningDialogBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.cards.CardAdapter
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.DebtPaidSuccessfullyDialogBinding
import com.zenvinia.mytaxi.databinding.FragmentPayDebtBinding
import app.debt.DismissDialogClickListener
import app.debt.PayDebtActionListener
import app.debt.PayDebtFragmentArgs
import app.debt.PayDebtViewModel
import app.debt.PopBackOnDismissListener
import app.debt.ToolbarNavigationClickListener
import app.debt.UserCardsCallback
import com.zenvinia.mytaxi.dialog.AlertDialogFragment
import app.dialogs.LoadingDialogFragment
import extensions.setStatusBarColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.NumberUtils
import uz.mytaxi.core.model.UserCard
import java.util.HashMap

class PayDebtFragment : Fragment(R.layout.fragment_pay_debt), View.OnClickListener {

    private val binding by viewBinding(FragmentPayDebtBinding::bind)

    private val viewModel by viewModel<PayDebtViewModel>()

    private val actionListener by inject<PayDebtActionListener>()

    /**
     * Stays null until the adapter's selection callback fires; a reload of the card list does not
     * reset it.
     */
    private var selectedCard: UserCard? = null

    /**
     * Created on first use, then reused for every show and hide.
     */
    private val progressDialog by lazy { LoadingDialogFragment() }

    /**
     * Owned by the fragment rather than the view, so the same instance and its cards list are
     * refilled on each cards emission.
     */
    private val adapter = CardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white,this,true)
        with(binding) {
            content.recyclerViewCards.adapter = adapter
            content.buttonPay.setOnClickListener(this@PayDebtFragment)
            content.rlAddCard.setOnClickListener(this@PayDebtFragment)

            adapter.onCardSelected = {
                selectedCard = it
            }

            toolbar.setNavigationOnClickListener(ToolbarNavigationClickListener(toolbar, this@PayDebtFragment))
        }

        viewModel.cards.observe(viewLifecycleOwner) {
            if (it != null) {
                // The old rows are reported as removed before the list is cleared, so the counts
                // the adapter reports stay consistent. For example, 3 old cards and 2 new ones
                // give a removal of range 0..3, then an insertion of range 0..2.
                if (adapter.itemCount > 0) {
                    adapter.notifyItemRangeRemoved(0, adapter.cards.size)
                }
                adapter.cards.clear()
                adapter.cards.addAll(it)
                adapter.notifyItemRangeInserted(0, it.size)
            }
        }

        // A null value is ignored, true shows the progress dialog and false hides it immediately.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            when {
                (it != null && it) -> progressDialog.show(childFragmentManager, Bundle())
                (it != null && it == false) -> progressDialog.hide(animated = false, allowingStateLoss = false)
            }
        }

        viewModel.failureLiveData.observe(viewLifecycleOwner) { }

        // The progress dialog is shown before the card request is enqueued.
        viewModel.isLoading.postValue(true)

        viewModel.dataSource.dataApi
            .getCards(viewModel.dataSource.settings.getUserId())
            .enqueue(UserCardsCallback(viewModel))

        // Arguments are optional. Without them the debt amount text is left as laid out. The
        // amount goes through toInt before being formatted into the cost_in_som string.
        arguments?.let { PayDebtFragmentArgs.fromBundle(it) }?.let {
            binding.content.tvDebtAmount.text =
                getString(R.string.cost_in_som, NumberUtils.format(it.debtAmount.toInt()))
        }

        // The dialog appears only on true, but the fragment result is posted on every emission, so
        // a false value is passed on as should_update = false.
        viewModel.isSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                with(AlertDialog.Builder(requireContext())) {
                    // The content view is passed as the parent with attachToRoot set to false, so
                    // the inflated layout gets that parent's layout params but stays detached and
                    // can be handed to the dialog.
                    with(
                        DebtPaidSuccessfullyDialogBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            requireActivity().findViewById(android.R.id.content),
                            false
                        )
                    ) {
                        setView(root)
                        val dialog = create()
                        // The transparent window background lets the layout's own shape show
                        // instead of the default dialog frame.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        btnOk.setOnClickListener(DismissDialogClickListener(dialog, 0))
                        dialog.setOnDismissListener(PopBackOnDismissListener(this@PayDebtFragment))
                        dialog.show()
                    }
                }
            }
            setFragmentResult("update_request", bundleOf("should_update" to isSuccess))
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            with(AlertDialog.Builder(requireContext())) {
                with(
                    PaymeWarningDialogBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        requireActivity().findViewById(android.R.id.content)
                    )
                ) {
                    setView(rootView as LinearLayout)
                    val dialog = create()
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    (errorMessage as TextView).text = message
                    btnPayMeWarningOk.setOnClickListener(DismissDialogClickListener(dialog, 1))
                    dialog.show()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonPay -> when (selectedCard) {
                null -> {
                    val text = getString(R.string.select_card)
                    with(AlertDialogFragment()) {
                        arguments = bundleOf(
                            "ID" to 0,
                            "TYPE" to 201
                        )
                        // MESSAGE is filled only when the bundle does not already carry one.
                        if (arguments!!.get("MESSAGE") == null) {
                            arguments!!.putString("MESSAGE", text)
                        }
                        show(this@PayDebtFragment.childFragmentManager, "ALERT_DIALOG_FRAGMENT_0")
                    }
                }
                else -> with(selectedCard!!) {
                    val cardId = id.toString()
                    // The local copies the card's own cardType inside the with block.
                    val cardType = cardType
                    viewModel.isLoading.postValue(true)

                    // The request body holds the card id as text plus its type, e.g. id 42 becomes
                    // "42".
                    val body = HashMap<String, String>()
                    body["card_id"] = cardId
                    body["card_type"] = cardType

                    viewModel.dataSource.dataApi
                        .payDebt(viewModel.dataSource.settings.getUserId(), body)
                        .enqueue(PayUserDebtCallback(viewModel))
                }
            }

            // Tapping the add-card row calls onDismiss on the injected action listener.
            R.id.rlAddCard -> actionListener.onDismiss()
        }
    }

}
