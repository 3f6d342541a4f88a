package feature.payment.ui;

import mvi.ModelBinder;
import mvi.ViewEvents;

/**
 * Combines ModelBinder and ViewEvents and declares no members of its own.
 */
public interface PaymentCardCallbacks extends ModelBinder, ViewEvents {
}
