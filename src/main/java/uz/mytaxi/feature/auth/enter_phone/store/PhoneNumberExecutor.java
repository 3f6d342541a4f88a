/*
 * Runs the phone-entry screen. It turns registration intents into state updates (dispatch) and
 * one-off screen labels (publish), and it validates the typed number with libphonenumber through
 * the holder's PhoneNumberUtil. Typing a bare calling code switches the country, and
 * updateCountryState derives the input mask and region that get dispatched. Registration runs in
 * launched coroutines whose helpers answer through onRegisterResult and publishLabel. Simple
 * clicks map to one label each, which is published at the end of executeIntent.
 */
package uz.mytaxi.feature.auth.enter_phone.store;

import app.phone.CountryState;
import app.phone.NextButtonState;
import app.phone.PhoneNumberState;

import app.registration.CountryEvent;
import app.registration.FormEvent;
import app.registration.RegisterEvent;
import app.registration.ScreenState;

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor;
import com.zenvinia.mytaxi.R;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import app.codec.StringUtils;

import uz.mytaxi.core.model.Position;
import uz.mytaxi.feature.auth.enter_phone.util.PhoneUtilKt;

import app.agreement.LocationLookup;
import app.agreement.PhoneNumberHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberExecutor extends CoroutineExecutor<RegisterEvent, CountryEvent, PhoneNumberState, FormEvent, ScreenState> {
    /**
     * Supplies the shared PhoneNumberUtil used for parsing, region lookup and example numbers.
     */
    public final PhoneNumberHolder phoneNumberRepository;
    public final LocationLookup registrationRepository;

    public PhoneNumberExecutor(PhoneNumberHolder phoneNumberRepository, LocationLookup registrationRepository) {
        Intrinsics.checkNotNullParameter(phoneNumberRepository, "phoneNumberRepository");
        Intrinsics.checkNotNullParameter(registrationRepository, "registrationRepository");

        this.phoneNumberRepository = phoneNumberRepository;
        this.registrationRepository = registrationRepository;
    }

    @Override
    protected final void executeAction(CountryEvent action, Function0<? extends PhoneNumberState> getState) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(getState, "getState");

        // A SetUpCountry without a country code leaves the country state as it is. With one, its
        // flagName is used directly as the region instead of being looked up.
        if (action instanceof CountryEvent.SetUpCountry) {
            String countryCode = ((CountryEvent.SetUpCountry) action).countryCode;

            if (countryCode != null) updateCountryState(countryCode, ((CountryEvent.SetUpCountry) action).flagName);
        }
    }

    @Override
    protected final void executeIntent(RegisterEvent intent, Function0<? extends PhoneNumberState> getState) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(getState, "getState");

        // One snapshot serves the whole intent, including the launched lambdas.
        PhoneNumberState state = getState.invoke();
        // Stays null for intents with no label; branches that publish themselves return early so
        // nothing is published twice.
        ScreenState screenState = null;

        if (intent instanceof RegisterEvent.SubmitClicked) {
            screenState = ScreenState.ErrorState.INSTANCE;
        } else if (intent instanceof RegisterEvent.TermsClicked) {
            screenState = ScreenState.ClosedState.INSTANCE;
        } else if (intent instanceof RegisterEvent.RegisterUser) {
            // Loading is shown before the coroutine starts; onRegisterResult turns it off.
            publish(new ScreenState.ShowLoadingState(true));

            RegisterEvent.RegisterUser registerUser = (RegisterEvent.RegisterUser) intent;
            String phoneNumber = registerUser.phoneNumber;

            BuildersKt.launch(
                    getScope(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> PhoneNumberExecutorRegisterUserKt.registerUserBody(this, phoneNumber, registerUser, continuation)
            );

            return;
        } else if (intent instanceof RegisterEvent.RegisterInternationalUser) {
            // The number comes from the stored state, not from the intent, while the position
            // comes from the intent.
            String phoneNumber = state.phoneNumber;
            Position currentPosition = ((RegisterEvent.RegisterInternationalUser) intent).position;

            BuildersKt.launch(
                    getScope(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> PhoneNumberExecutorRegisterInternationalUserKt.registerInternationalUserBody(this, phoneNumber, currentPosition, continuation)
            );

            return;
        } else if (intent instanceof RegisterEvent.ClearPhoneClicked) {
            screenState = ScreenState.ReadyState2.INSTANCE;
        } else if (intent instanceof RegisterEvent.PhoneNumberChanged) {
            String phoneNumber = ((RegisterEvent.PhoneNumberChanged) intent).text;
            // The length of the current code, for example 4 for "+998".
            int minPhoneLength = state.countryState.countryCode.length();

            dispatch(new FormEvent.PhoneNumberTextChanged(phoneNumber));

            // Text that matches the country-code regex is treated as a calling code and switches
            // the country.
            boolean shouldShowSuccessHint = PhoneUtilKt.getCountryCodeRegex().matches(phoneNumber);
            if (shouldShowSuccessHint) updateCountryState(phoneNumber, null);

            // Example: with "+998" selected, typing "+99" matches and is 3 characters, and 3 <= 4,
            // so the hint shows; a longer match hides it.
            boolean shouldShowHint = shouldShowSuccessHint && phoneNumber.length() <= minPhoneLength;

            dispatch(new FormEvent.HintVisibilityChanged(shouldShowHint));

            boolean isValidPhone = false;

            // Only numbers with 10 to 15 digits are checked for a possible length
            int digitCount = StringUtils.normalizePhoneNumber(phoneNumber).length();
            // The range is inclusive: 10 through 15 digits pass the check.
            if (10 <= digitCount && digitCount < 16) {
                PhoneNumberHolder repository = phoneNumberRepository;

                boolean canInstantiatePhoneNumber = false;

                try {
                    PhoneNumberUtil phoneNumberUtil = repository.phoneUtil;
                    // Numbers without a leading plus are read as national numbers of the default
                    // region "UZ". A parse failure throws into the catch below, which leaves the
                    // number invalid.
                    Phonenumber.PhoneNumber parsedNumber = phoneNumberUtil.parse(phoneNumber, "UZ");
                    PhoneNumberUtil.PhoneNumberType phoneType = PhoneNumberUtil.PhoneNumberType.UNKNOWN;
                    // An unknown calling code gives INVALID_COUNTRY_CODE.
                    PhoneNumberUtil.ValidationResult validationResult = phoneNumberUtil.isPossibleNumberForTypeWithReason(parsedNumber, phoneType);

                    // Local-only numbers count as possible too. Any other result keeps the Next
                    // button disabled.
                    if (validationResult == PhoneNumberUtil.ValidationResult.IS_POSSIBLE || validationResult == PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY) {
                        canInstantiatePhoneNumber = true;
                    }
                } catch (Exception ignored) {}

                if (canInstantiatePhoneNumber) {
                    isValidPhone = true;
                }
            }

            // A valid number enables the button with the next text and bold font; otherwise the
            // text and font resources are 0.
            NextButtonState nextButtonState = isValidPhone
                    ? new NextButtonState(true, R.string.next_button, R.font.lato_bold, 8)
                    : new NextButtonState(false, 0, 0, 15);

            dispatch(new FormEvent.NextButtonChanged(nextButtonState));
        } else if (intent instanceof RegisterEvent.BackClicked) {
            screenState = ScreenState.InitialState.INSTANCE;
        } else if (intent instanceof RegisterEvent.HelpClicked) {
            screenState = ScreenState.IdleState.INSTANCE;
        } else if (intent instanceof RegisterEvent.CountryClicked) {
            screenState = ScreenState.SubmittingState.INSTANCE;
        } else if (intent instanceof RegisterEvent.NextButtonChanged) {
            throw null;
        } else if (intent instanceof RegisterEvent.ShowLoading) {
            // Loading changes go straight out as a label and skip the shared publish at the end.
            boolean isLoading = ((RegisterEvent.ShowLoading) intent).isLoading;

            publish(new ScreenState.ShowLoadingState(isLoading));

            return;
        } else if (intent instanceof RegisterEvent.ResendClicked) {
            screenState = ScreenState.NoneState.INSTANCE;
        }

        // The label chosen by a click branch is published here; PhoneNumberChanged reaches this
        // line with null and publishes nothing.
        if (screenState != null) publish(screenState);
    }

    /**
     * Publishes the country state (code, input placeholder, flag) for the given phone code.
     * Returns false when the region is unknown.
     */
    public final boolean updateCountryState(String phoneNumber, String flagName) {
        String regionCode;
        String placeholder;
        Phonenumber.PhoneNumber exampleNumber;

        // Without a flag name the region is looked up from the calling code. phoneNumber must be
        // "+" followed by digits, or Integer.parseInt throws.
        if (flagName == null) {
            regionCode = phoneNumberRepository.phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(phoneNumber.substring(1)));
        } else {
            regionCode = flagName;
        }

        boolean exists;
        // "ZZ" is libphonenumber's unknown region; for it nothing is dispatched and false is
        // returned.
        if (!Intrinsics.areEqual(regionCode, "ZZ")) {
            PhoneNumberHolder repository = phoneNumberRepository;
            PhoneNumberUtil phoneNumberUtil = repository.phoneUtil;
            // The example region is derived again from the calling code, even when a flagName was
            // supplied.
            int countryCallingCode = Integer.parseInt(phoneNumber.substring(1));
            String exampleRegionCode = phoneNumberUtil.getRegionCodeForCountryCode(countryCallingCode);
            PhoneNumberUtil.PhoneNumberType phoneNumberType = PhoneNumberUtil.PhoneNumberType.FIXED_LINE;

            // An unknown region, a missing example, or a NumberParseException leaves exampleNumber
            // null, which selects the fixed mask below.
            exampleNumber = phoneNumberUtil.getExampleNumberForType(exampleRegionCode, phoneNumberType);

            // "+998" always uses the fixed mask, whatever example exists.
            if (!Intrinsics.areEqual(phoneNumber, "+998") && exampleNumber != null) {
                String result = repository.phoneUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // The part matched by the country-code regex is removed and the rest is trimmed.
                // If the remainder were "121 234 5678", the loop would produce the mask "000 000
                // 0000".
                String strippedResult = StringsKt.trim((CharSequence) PhoneUtilKt.getCountryCodeRegex().replace(result, "")).toString();
                Intrinsics.checkNotNullExpressionValue(strippedResult, "result");
                StringBuilder stringBuilder = new StringBuilder();

                // Every digit of the example number becomes a 0 in the input mask
                for (int index = 0; index < strippedResult.length(); index++) {
                    char c = strippedResult.charAt(index);
                    if (Character.isDigit(c)) stringBuilder.append("0");
                    else stringBuilder.append(c);
                }

                placeholder = stringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(placeholder, "builder.toString()");
            } else {
                placeholder = "(00) 000-00-00";
            }

            Intrinsics.checkNotNullExpressionValue(regionCode, "flagName");

            // Holds the calling code, the input mask and the region, which is either the given
            // flag name or the one looked up.
            CountryState countryState = new CountryState(phoneNumber, placeholder, regionCode);
            dispatch(new FormEvent.CountryChanged(countryState));
            exists = true;
        } else exists = false;
        return exists;
    }

    /** For the suspending pieces of this executor, which cannot reach publish themselves. */
    public final void publishLabel(ScreenState label) {
        publish(label);
    }

    /**
     * result is the registration's failure (a Throwable) or its answer. On success,
     * UserRegisteredSuccessfully is emitted. On failure, the message is emitted only
     * when it is non-null. Loading is turned off last in both cases.
     */
    public final void onRegisterResult(Object result, String phoneNumber, Position currentPosition) {
        Timber.Forest.d("Position: " + currentPosition);

        // Any non-Throwable result, null included, counts as success.
        if (!(result instanceof Throwable)) {
            Timber.Forest.d("on success Position: " + currentPosition);
            publish(new ScreenState.UserRegisteredSuccessfully(phoneNumber, currentPosition));
        }

        Throwable throwable = result instanceof Throwable ? (Throwable) result : null;
        if (throwable != null) {
            String errorMessage = throwable.getMessage();
            if (errorMessage != null) dispatch(new FormEvent.RegistrationErrorOccurred(errorMessage));
        }

        publish(new ScreenState.ShowLoadingState(false));
    }
}
