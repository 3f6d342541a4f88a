/*
 * Runs a card-scanning camera screen on top of ScanFragment, handing the base class the preview
 * container, status text, preview size and error listener it asks for. User input comes through
 * three handlers: a touch on the view finder border becomes a focus point, the torch button
 * toggles the camera state, and the close button cancels. Failures and cancellations both leave
 * through ResultDispatcher, which posts a fragment result and then navigates back through the
 * injected BackOnlyRouter. Listeners must use the "CardScanRequestKey" request key and read the
 * outcome from "CardScanBundleKey" in the bundle.
 */
package uz.mytaxi.feature.payment.card_scan.presentation

import android.graphics.PointF
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import org.koin.android.ext.android.inject
import backonly.BackOnlyRouter
import extensions.setStatusBarColor
import uz.mytaxi.core.model.payment.CancellationReason
import uz.mytaxi.core.model.payment.CardScanSheetResult
import uz.mytaxi.core.util.view.onTouch
import uz.mytaxi.feature.payment.card_scan.databinding.FragmentCardscanBinding
import uz.mytaxi.feature.payment.card_scan.util.UnknownScanException
import viewutil.getGlobalRect

class CardScanFragment : ScanFragment(R.layout.fragment_cardscan) {

    private val viewBinding by viewBinding(FragmentCardscanBinding::bind)
    private val resultService by inject<BackOnlyRouter>()

    private val previewFrame by lazy { viewBinding.previewFrame }
    private val instructionsText by lazy { viewBinding.instructions }

    override fun getStatusTextView(): TextView = instructionsText

    override fun getPreviewSize(): Size = PREVIEW_SIZE

    override fun getPreviewContainer(): ViewGroup = previewFrame

    private val resultDispatcher = ResultDispatcher()

    override fun getErrorListener(): ErrorListener = resultDispatcher

    /**
     * The torch button is shown only while the camera reports itself visible, so it can't be
     * tapped when there is no preview.
     */
    override fun onCameraStateChanged(visible: Boolean) {
        viewBinding.torchButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setFlashState(on: Boolean) {
        viewBinding.torchButton.setImageResource(
            if (on) R.drawable.ic_flash_on else R.drawable.ic_flash_off,
        )
    }

    override fun requestCameraPermission(callback: () -> Unit) {
        // The callback is posted to the preview container's message queue, so it runs on a later
        // turn of the main thread instead of inside this call.
        getPreviewContainer().post { callback() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.view_finder_background, this, false)

        with(viewBinding) {
            closeButton.setOnClickListener(CloseClickListener(closeButton, this@CardScanFragment))
            torchButton.setOnClickListener(TorchClickListener(torchButton, this@CardScanFragment, this))
            // Touch coordinates are relative to the border view, so the window view's left and top
            // offsets are added first. For example, a touch at (10, 20) with the window at left 40
            // and top 100 gives (50, 120), which is then passed to the camera adapter for
            // focusing.
            viewFinderBorderView.onTouch { _, event ->
                val viewFinderRect = viewFinderWindowView
                val viewPoint = PointF(
                    event.x + viewFinderRect.left.toFloat(),
                    event.y + viewFinderRect.top.toFloat(),
                )
                cameraAdapter.focusAt(viewPoint)
            }
        }
    }

    private class TorchClickListener(
        private val view: ImageView,
        private val fragment: CardScanFragment,
        private val binding: FragmentCardscanBinding,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Flips the fragment's camera flag and applies the new value. It then reads the window
            // view's on-screen rectangle again so the background view's cut-out matches it.
            fragment.isCameraActive = !fragment.isCameraActive
            fragment.setCameraEnabled(fragment.isCameraActive)
            binding.viewFinderBackgroundView.setViewFinderRect(
                getGlobalRect(binding.viewFinderWindowView),
            )
        }
    }

    private class CloseClickListener(
        private val view: ImageView,
        private val fragment: CardScanFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            with(fragment) {
                // The result is posted and navigation back is requested before the camera is
                // turned off and the adapter is dismissed.
                resultDispatcher.notifyCancelled(CancellationReason.Closed.INSTANCE)
                setCameraEnabled(false)
                cameraAdapter.dismiss(this)
            }
        }
    }

    private inner class ResultDispatcher : ErrorListener {
        override fun notifyFailure(cause: Throwable?) {
            @Suppress("NAME_SHADOWING")
            val cause = cause ?: UnknownScanException()
            // The result is set before goBack in both paths, so it is already stored when
            // navigation leaves this screen.
            setFragmentResult(
                requestKey = "CardScanRequestKey",
                result = bundleOf(
                    "CardScanBundleKey" to CardScanSheetResult.Failed(cause),
                ),
            )
            resultService.goBack()
        }

        override fun notifyCancelled(reason: CancellationReason.Closed) {
            setFragmentResult(
                requestKey = "CardScanRequestKey",
                result = bundleOf(
                    "CardScanBundleKey" to CardScanSheetResult.Canceled(reason),
                ),
            )
            resultService.goBack()
        }
    }

    private companion object {
        /**
         * 1067x600 is about 16:9.
         */
        val PREVIEW_SIZE = Size(1067, 600)
    }
}
