/*
 * Bottom sheet for choosing, typing or deleting an order comment. On view creation it copies any
 * comment held by OrderSharedViewModel into the input, attaches CommentAdapter to the list, asks
 * CommentViewModel to load comments and observes the result. Each result is copied into this
 * dialog's list and the adapter's list, and then a second request through OrderDataSource is
 * enqueued with CommentLoadCallback. Tapping an item copies its text into the input. The delete
 * callback opens a confirmation dialog that passes the id to CommentDeleteListener. showLoading
 * switches the shimmer placeholder.
 */
package com.zenvinia.mytaxi.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.BaseTipBottomSheetFragment
import app.callbacks.ClickDispatcher
import app.callbacks.CommentDeleteListener
import app.callbacks.CommentLoadCallback
import app.callbacks.IndexedResultObserver
import app.callbacks.ViewClickHandler
import app.entity.Comment
import app.ui.CommentAdapter
import api.repository.OrderDataSource
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.CommentDialogBinding
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject

class CommentBottomSheetDialog : BaseTipBottomSheetFragment() {

    /** Bind view. */
    val viewBinding by viewBinding(CommentDialogBinding::bind)

    private val commentService: OrderDataSource by inject()
    /**
     * This dialog's copy of the latest emitted comments, cleared on every emission. A null result
     * leaves it empty while the adapter keeps showing its previous items.
     */
    @JvmField val comments = arrayListOf<Comment>()
    val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()

    /**
     * The first callback copies a chosen comment's text into the input. The second builds a
     * confirmation dialog for the given comment id.
     */
    @JvmField val commentAdapter = CommentAdapter(
        { cmnt -> this@CommentBottomSheetDialog.viewBinding.commentInput.setText(cmnt.text) },
        { commentId ->
            val builder =
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.comment_delete_confirm)
            // The yes label is on the negative button, so that click reaches
            // CommentDeleteListener, while the no button only dismisses the dialog.
            builder.setNegativeButton(R.string.yes, CommentDeleteListener(this, commentId))
                .setPositiveButton(R.string.no, null)
                .create()
                .show()
        },
    )

    val commentViewModel: CommentViewModel by inject()

    fun showLoading(show: Boolean) {
        if (show) {
            viewBinding.shimmerComments.visibility = View.VISIBLE
            viewBinding.shimmerComments.startShimmer()
        } else {
            viewBinding.shimmerComments.stopShimmer()
            viewBinding.shimmerComments.visibility = View.GONE
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.comment_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this@CommentBottomSheetDialog
            .orderSharedViewModel.comment.value?.let {
                this@CommentBottomSheetDialog.viewBinding.commentInput.setText(it)
            }
        viewBinding.rvView.adapter = commentAdapter
        commentViewModel.loadComments()
        commentViewModel.comments.observe(
            viewLifecycleOwner,
            IndexedResultObserver(
                0,
                { result: Any? ->
                    comments.clear()
                    @Suppress("UNCHECKED_CAST")
                    (result as List<Comment>?)?.let { p ->
                        comments.addAll(p as ArrayList<Comment>)
                        // The adapter keeps its own list, so its whole contents are replaced and
                        // redrawn.
                        commentAdapter.comments.clear()
                        commentAdapter.comments.addAll(comments)
                        commentAdapter.notifyDataSetChanged()
                    }
                    // showLoading(true) already starts the shimmer, and this class never calls
                    // showLoading(false) itself.
                    showLoading(true)
                    viewBinding.shimmerComments.startShimmer()
                    // Every emission also sends a fresh comments request for the stored client id.
                    // Its result goes to CommentLoadCallback with this dialog.
                    commentService.dataApi.getComments(commentService.settings.getUserId())
                        .enqueue(CommentLoadCallback(this@CommentBottomSheetDialog))
                },
            ),
        )
        viewBinding.buttonDone.setOnClickListener(ViewClickHandler(0, this))
        viewBinding.imageViewArrowBack.setOnClickListener(ClickDispatcher(0, this))
    }
}
