/*
 * Checks how a card number string maps to a Card brand, whether that number counts as
 * international, and which drawable goes with it. A prefix that matches no brand must give null
 * for the type and icon and false for the international check, not an exception.
 */
package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.zenvinia.mytaxi.R;

import uz.mytaxi.shared.util.Card;

public class CardUtilsKtTest {

    @Test
    public void theCardTypeFollowsTheNumbersPrefix() {
        assertEquals(Card.HUMO, CardUtilsKt.detectCardType("9860 1234"));
        assertEquals(Card.UZCARD, CardUtilsKt.detectCardType("8600 1234"));
        // 5614 starts with 5 like the Mastercard example below yet must resolve to UZCARD, so
        // detection has to tell these prefixes apart by more than their first digit.
        assertEquals(Card.UZCARD, CardUtilsKt.detectCardType("5614 1234"));
        assertEquals(Card.VISA, CardUtilsKt.detectCardType("4111 1111"));
        assertEquals(Card.MASTERCARD, CardUtilsKt.detectCardType("5500 0000"));
        assertEquals(Card.UNION, CardUtilsKt.detectCardType("6200 0000"));
        assertEquals(Card.MIR, CardUtilsKt.detectCardType("2200 0000"));
        assertNull(CardUtilsKt.detectCardType("1234"));
    }

    @Test
    public void localCardsAreNotInternationalAndUnknownOnesHaveNoIcon() {
        // Both local brands, UZCARD and HUMO, are expected to report false here, while the VISA
        // number reports true.
        assertFalse(CardUtilsKt.isInternationalCard("8600 1234"));
        assertFalse(CardUtilsKt.isInternationalCard("9860 1234"));
        assertTrue(CardUtilsKt.isInternationalCard("4111 1111"));
        assertFalse(CardUtilsKt.isInternationalCard("1234"));

        assertEquals(Integer.valueOf(R.drawable.ic_humo_colorful), CardUtilsKt.getCardIconRes("9860 1234"));
        assertNull(CardUtilsKt.getCardIconRes("1234"));
    }
}
