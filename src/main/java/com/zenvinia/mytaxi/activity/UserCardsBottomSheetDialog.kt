/*
 * Shows the user's cards in a bottom sheet list and reports which one was tapped. Callers fill
 * userCardList before the view is built, because onViewCreated hands that list to TipCardsAdapter.
 * A card tap posts the card to selectedUserCard and dismisses the sheet, while the done button
 * only dismisses. Observers of selectedUserCard therefore get a value only after a card tap.
 */
package com.zenvinia.mytaxi.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.SelectedCardListener
import com.zenvinia.mytaxi.adapter.TipCardsAdapter
import com.zenvinia.mytaxi.model.UserCard
import javax.inject.Inject

class UserCardsBottomSheetDialog @Inject constructor() : AirConditionerBottomSheetDialog() {

    var userCardList = arrayListOf<UserCard>()
    /**
     * postValue delivers on the main thread later, so an observer may receive the card after
     * dismiss() has already run.
     */
    val selectedUserCard = MutableLiveData<UserCard>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.select_cards_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val selectCardsAdapter = TipCardsAdapter(userCardList, object : SelectedCardListener {
            override fun onItemClicked(userCard: UserCard, position: Int) {
                selectedUserCard.postValue(userCard)
                dismiss()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rvUserCards)?.layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvUserCards)?.adapter = selectCardsAdapter
        requireView().findViewById<TextView>(R.id.btnDoneCards)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@UserCardsBottomSheetDialog.dismiss()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, so it goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    companion object {

        /**
         * Each read returns a new dialog, not a shared one.
         */
        val instance: UserCardsBottomSheetDialog
            get() = UserCardsBottomSheetDialog()
    }
}
