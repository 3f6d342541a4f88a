/*
 * Fills Chucker's transaction overview screen each time the observed value changes. The value is a
 * pair of an HTTP transaction and a flag that picks the encoded form of its URL. Every text view
 * is rewritten from the transaction, and a null transaction hides the SSL row. The observer makes
 * the TLS version and cipher suite rows visible only when they have values and never hides them
 * here. The target must be a TransactionOverviewFragment and each value a Pair, or the casts
 * throw.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.DetailsScreenBinding;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.chuckerteam.chucker.internal.ui.transaction.TransactionOverviewFragment;
import com.zenvinia.mytaxi.R;

import kotlin.Pair;

/**
 * Chucker's transaction-overview observer (LiveDataObserver's kinds outside 0 to 18), moved verbatim
 * out of LiveDataObserver: it reads Chucker's private overviewBinding, so it cannot be built against
 * the Chucker library the app uses.
 */
public final class TransactionOverviewObserver implements Observer {
    public final Object target;

    public TransactionOverviewObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        switch (0) {
            default: {
                TransactionOverviewFragment transactionOverviewFragment = (TransactionOverviewFragment) target;
                Pair pair = (Pair) value;
                HttpTransaction httpTransaction = (HttpTransaction) pair.getFirst();
                Boolean encodedValue = (Boolean) pair.getSecond();
                DetailsScreenBinding detailsScreenBinding = transactionOverviewFragment.overviewBinding;
                // Unboxing here throws if the pair's second element is null.
                boolean encoded = encodedValue.booleanValue();
                // The binding's field names do not describe what they show, and the mapping is set
                // only here. helpText gets the URL, timeText the method, statusText the protocol,
                // valueText the status and noteText the response summary.
                String formattedUrl = httpTransaction == null ? null : httpTransaction.getFormattedUrl(encoded);
                TextView helpText = detailsScreenBinding.helpText;
                helpText.setText(formattedUrl);
                String method = httpTransaction == null ? null : httpTransaction.getMethod();
                TextView timeText = detailsScreenBinding.timeText;
                timeText.setText(method);
                String totalSize = null;
                detailsScreenBinding.statusText.setText(httpTransaction == null ? null : httpTransaction.getProtocol());
                detailsScreenBinding.valueText.setText(String.valueOf(httpTransaction == null ? null : httpTransaction.getStatus()));
                detailsScreenBinding.noteText.setText(httpTransaction == null ? null : httpTransaction.getResponseSummaryText());
                Boolean isSsl = httpTransaction == null ? null : httpTransaction.isSsl();
                // There are three cases: an unknown SSL state hides the row, true shows it with
                // the yes label, and false shows it with the no label.
                if (isSsl == null) {
                    detailsScreenBinding.extraGroup.setVisibility(View.GONE);
                } else if (Boolean.TRUE.equals(isSsl)) {
                    detailsScreenBinding.extraGroup.setVisibility(View.VISIBLE);
                    detailsScreenBinding.labelText.setText(R.string.chucker_yes);
                } else {
                    detailsScreenBinding.extraGroup.setVisibility(View.VISIBLE);
                    detailsScreenBinding.labelText.setText(R.string.chucker_no);
                }
                // The row is filled and shown only when a TLS version is present; otherwise its
                // visibility is left unchanged.
                if ((httpTransaction == null ? null : httpTransaction.getResponseTlsVersion()) != null) {
                    detailsScreenBinding.buttonText.setText(httpTransaction.getResponseTlsVersion());
                    detailsScreenBinding.footerGroup.setVisibility(View.VISIBLE);
                }
                // The cipher suite row follows the same rule as the TLS row: it is filled and
                // shown only when a value is present.
                if ((httpTransaction == null ? null : httpTransaction.getResponseCipherSuite()) != null) {
                    detailsScreenBinding.amountText.setText(httpTransaction.getResponseCipherSuite());
                    detailsScreenBinding.detailsGroup.setVisibility(View.VISIBLE);
                }
                // The request date goes to totalText, the response date to phoneText, the duration
                // to dateText, the request size to feeText and the response size to referenceText.
                detailsScreenBinding.totalText.setText(httpTransaction == null ? null : httpTransaction.getRequestDateString());
                detailsScreenBinding.phoneText.setText(httpTransaction == null ? null : httpTransaction.getResponseDateString());
                detailsScreenBinding.dateText.setText(httpTransaction == null ? null : httpTransaction.getDurationString());
                detailsScreenBinding.feeText.setText(httpTransaction == null ? null : httpTransaction.getRequestSizeString());
                detailsScreenBinding.referenceText.setText(httpTransaction == null ? null : httpTransaction.getResponseSizeString());
                TextView hintText = detailsScreenBinding.hintText;
                // Without a transaction, the total size stays null and hintText is cleared.
                if (httpTransaction != null) {
                    totalSize = httpTransaction.getTotalSizeString();
                }
                hintText.setText(totalSize);
                return;
            }
        }
    }
}
