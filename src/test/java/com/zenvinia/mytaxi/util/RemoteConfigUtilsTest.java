/*
 * Pins RemoteConfigUtils' two phone checks by example: the general format and the stricter +998
 * form.
 */
package com.zenvinia.mytaxi.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RemoteConfigUtilsTest {

    @Test
    public void phoneNumbersNeedAPlusAndTenToThirteenDigits() {
        assertTrue(RemoteConfigUtils.isPhoneNumberValid("+998901234567"));
        // 7912345678 is ten digits after the plus, the lowest count accepted.
        assertTrue(RemoteConfigUtils.isPhoneNumberValid("+7912345678"));
        assertFalse(RemoteConfigUtils.isPhoneNumberValid("998901234567"));
        // Spaces make an otherwise valid number fail.
        assertFalse(RemoteConfigUtils.isPhoneNumberValid("+998 90 123 45 67"));
    }

    @Test
    public void uzbekNumbersAreExactlyPlus998AndNineDigits() {
        assertTrue(RemoteConfigUtils.isUzbekPhoneNumber("+998901234567"));
        // Only eight digits follow 998 here, one short of the nine required.
        assertFalse(RemoteConfigUtils.isUzbekPhoneNumber("+99890123456"));
        assertFalse(RemoteConfigUtils.isUzbekPhoneNumber("+79012345678"));
    }
}
