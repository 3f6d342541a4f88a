/*
 * Checks two ways of building Payment. From a UserCard, the card id and number are carried over
 * and the alias is derived from the card's last argument: one type is translated and another
 * passes through unchanged. From the full constructor, a payment goes through an Android Parcel
 * and back through CREATOR, and null numeric fields must come back null rather than zero.
 */
package uz.mytaxi.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentTest {

    @Test
    public void aCardPaymentTakesTheVisaAliasForUpayAndKeepsOtherTypes() {
        Payment upay = new Payment(new UserCard(7, "Main", "8600 **** 1234", "12/27", "success", "upay"));
        assertEquals("visa", upay.getAlias());
        assertEquals(Integer.valueOf(7), upay.getCardId());
        assertEquals("8600 **** 1234", upay.getCardNumber());

        assertEquals("payme", new Payment(new UserCard(8, "Other", "9860", "01/26", "success", "payme")).getAlias());
    }

    @Test
    public void aParcelKeepsAbsentNumbersAbsentAndTheFlags() {
        // Id and balance are null on purpose, so the test sees whether boxed nullable numbers
        // survive writing and reading.
        Payment payment = new Payment(null, 3, "Card", "payme", null, "9860", true, false, true, false);
        Parcel parcel = Parcel.obtain();
        payment.writeToParcel(parcel, 0);
        // Rewinding is required because writing leaves the position at the end, where
        // createFromParcel would read nothing.
        parcel.setDataPosition(0);
        Payment read = (Payment) Payment.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNull(read.getId());
        assertEquals(Integer.valueOf(3), read.getCardId());
        assertNull(read.getBalance());
        assertEquals("payme", read.getAlias());
        assertTrue(read.isVerified());
        assertTrue(read.isDefault());
    }
}
