package phonenumber;

import uz.mytaxi.core.model.Position;

/**
 * Where the phone-number screen of sign-up leads.
 */
public interface PhoneNumberRouter {
    void openPermissionExplanation();

    void openConfirmation(Position position);

    void openChooseCountry();

    void goBack();

    void openUserAgreement();

    void openHostSettings();
}
