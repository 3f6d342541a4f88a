/*
 * Checks that the payment preferences store the chosen method in shared preferences and rebuild
 * the same kind of method from them. Cash is the fallback when nothing is stored, and reading
 * fails on an unknown alias.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import payment.PaymentMethod;
import uz.mytaxi.core.util.SharedPreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentPreferencesTest {

    /**
     * Both tests use the same store name; Robolectric gives each test a fresh application, so
     * neither test sees the other's writes.
     */
    private SharedPreferences store() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("payment", Context.MODE_PRIVATE);
    }

    @Test
    public void theChosenPaymentIsStoredAndReadBackAsTheSameKind() {
        SharedPreferences store = store();
        PaymentPreferences preferences = new PaymentPreferences(new SharedPreferenceHelper(store));
        assertTrue(preferences.getPaymentMethod() instanceof PaymentMethod.CashPayment);

        preferences.setPaymentMethod(new PaymentMethod.PaymePayment("payme", 7, "8600 **** 1234"));
        // A new instance over the same store reads the method back, so the value must come from
        // shared preferences rather than memory.
        PaymentMethod payme = new PaymentPreferences(new SharedPreferenceHelper(store)).getPaymentMethod();
        assertTrue(payme instanceof PaymentMethod.PaymePayment);
        assertEquals(7, payme.getId());
        assertEquals("8600 **** 1234", ((PaymentMethod.PaymePayment) payme).getCardNumber());

        preferences.setPaymentMethod(new PaymentMethod.CorporatePayment("corporate_account", 3));
        // After a corporate choice the stored type id is -2; the cash fallback then reports id -1
        // and alias cash.
        assertEquals(-2, preferences.getTypeId());
        preferences.useCashPayment();
        assertEquals(-1, preferences.getPaymentMethod().getId());
        assertEquals("cash", preferences.getAlias());
    }

    @Test
    public void anUnknownStoredAliasIsRejected() {
        PaymentPreferences preferences = new PaymentPreferences(new SharedPreferenceHelper(store()));
        // An alias written directly, with no matching method kind, makes reading throw with the
        // alias in the message.
        preferences.setAlias("click");
        try {
            preferences.getPaymentMethod();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("click does not exist", expected.getMessage());
        }
    }
}
