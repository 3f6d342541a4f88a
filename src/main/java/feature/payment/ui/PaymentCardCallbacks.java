package feature.payment.ui;

import com.arkivanov.mvikotlin.core.view.ViewRenderer;
import com.arkivanov.mvikotlin.core.view.ViewEvents;

/**
 * Combines ViewRenderer and ViewEvents and declares no members of its own.
 */
public interface PaymentCardCallbacks extends ViewRenderer, ViewEvents {
}
