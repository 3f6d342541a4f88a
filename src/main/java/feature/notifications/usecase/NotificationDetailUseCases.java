/*
 * Bundles seven notification-detail and promo-code use cases into one immutable value object
 * shaped like a Kotlin data class. The constructor checks every argument for null before storing
 * any of them, and each getter returns one field unchanged. equals, hashCode and toString all
 * cover the same seven fields in constructor order: database detail, backend detail, promo code,
 * backend promo code, existence check, inactivate-all, save. The fields are declared
 * alphabetically, which has no effect on that order.
 */
package feature.notifications.usecase;


import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.feature.notifications.domain.interactor.CheckIsExistPromoCodeUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.GetNotificationDetailBackendUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.GetNotificationDetailDatabaseUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.GetPromoCodeFromBackendUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.InactiveAllPromoCodesUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.SavePromoCodeDatabaseUseCase;

public final class NotificationDetailUseCases {
    public final CheckIsExistPromoCodeUseCase checkIsExistPromoCodeUseCase;
    public final GetNotificationDetailBackendUseCase getNotificationDetailBackendUseCase;
    public final GetNotificationDetailDatabaseUseCase getNotificationDetailDatabaseBaseUseCase;
    public final GetPromoCodeFromBackendUseCase getPromoCodeFromBackendUseCase;
    public final InactiveAllPromoCodesUseCase inactiveAllPromoCodesUseCase;
    /**
     * Holds the PromoCodeUseCase argument; getPromoCodeUseCase returns it under this field's name.
     */
    public final PromoCodeUseCase saveLoadedNotificationDetailDatabaseUseCase;
    public final SavePromoCodeDatabaseUseCase savePromoCodeDatabaseUseCase;

    /**
     * Arguments are positional. Two are stored under other names:
     * getNotificationDetailDatabaseUseCase goes into getNotificationDetailDatabaseBaseUseCase, and
     * promoCodeUseCase goes into saveLoadedNotificationDetailDatabaseUseCase.
     */
    public NotificationDetailUseCases(GetNotificationDetailDatabaseUseCase getNotificationDetailDatabaseUseCase, GetNotificationDetailBackendUseCase getNotificationDetailBackendUseCase, PromoCodeUseCase promoCodeUseCase, GetPromoCodeFromBackendUseCase getPromoCodeFromBackendUseCase, CheckIsExistPromoCodeUseCase checkIsExistPromoCodeUseCase, InactiveAllPromoCodesUseCase inactiveAllPromoCodesUseCase, SavePromoCodeDatabaseUseCase savePromoCodeDatabaseUseCase) {
        // Each failure message names the field, not the Java parameter. For example, a null first
        // argument reports getNotificationDetailDatabaseBaseUseCase.
        Intrinsics.checkNotNullParameter(getNotificationDetailDatabaseUseCase, "getNotificationDetailDatabaseBaseUseCase");
        Intrinsics.checkNotNullParameter(getNotificationDetailBackendUseCase, "getNotificationDetailBackendUseCase");
        // A null promoCodeUseCase is reported as saveLoadedNotificationDetailDatabaseUseCase.
        Intrinsics.checkNotNullParameter(promoCodeUseCase, "saveLoadedNotificationDetailDatabaseUseCase");
        Intrinsics.checkNotNullParameter(getPromoCodeFromBackendUseCase, "getPromoCodeFromBackendUseCase");
        Intrinsics.checkNotNullParameter(checkIsExistPromoCodeUseCase, "checkIsExistPromoCodeUseCase");
        Intrinsics.checkNotNullParameter(inactiveAllPromoCodesUseCase, "inactiveAllPromoCodesUseCase");
        Intrinsics.checkNotNullParameter(savePromoCodeDatabaseUseCase, "savePromoCodeDatabaseUseCase");
        // Assignment starts only after all seven checks pass, so a null argument never leaves a
        // partly filled object.
        this.getNotificationDetailDatabaseBaseUseCase = getNotificationDetailDatabaseUseCase;
        this.getNotificationDetailBackendUseCase = getNotificationDetailBackendUseCase;
        this.saveLoadedNotificationDetailDatabaseUseCase = promoCodeUseCase;
        this.getPromoCodeFromBackendUseCase = getPromoCodeFromBackendUseCase;
        this.checkIsExistPromoCodeUseCase = checkIsExistPromoCodeUseCase;
        this.inactiveAllPromoCodesUseCase = inactiveAllPromoCodesUseCase;
        this.savePromoCodeDatabaseUseCase = savePromoCodeDatabaseUseCase;
    }

    /** The names the detail view model calls these use cases under. */
    public final GetNotificationDetailDatabaseUseCase getGetNotificationDetailDatabase() {
        return this.getNotificationDetailDatabaseBaseUseCase;
    }

    public final GetNotificationDetailBackendUseCase getGetNotificationDetailBackend() {
        return this.getNotificationDetailBackendUseCase;
    }

    public final PromoCodeUseCase getPromoCodeUseCase() {
        // Returns the PromoCodeUseCase stored under the field name
        // saveLoadedNotificationDetailDatabaseUseCase.
        return this.saveLoadedNotificationDetailDatabaseUseCase;
    }

    public final GetPromoCodeFromBackendUseCase getGetPromoCodeFromBackend() {
        return this.getPromoCodeFromBackendUseCase;
    }

    public final CheckIsExistPromoCodeUseCase getCheckIsExistPromoCode() {
        return this.checkIsExistPromoCodeUseCase;
    }

    public final InactiveAllPromoCodesUseCase getInactiveAllPromoCodes() {
        return this.inactiveAllPromoCodesUseCase;
    }

    public final SavePromoCodeDatabaseUseCase getSavePromoCodeDatabase() {
        return this.savePromoCodeDatabaseUseCase;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut that skips the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so null is unequal; the class is final, so no subclass can
        // break symmetry.
        if (!(obj instanceof NotificationDetailUseCases)) {
            return false;
        }
        NotificationDetailUseCases notificationDetailUseCases = (NotificationDetailUseCases) obj;
        // Intrinsics.areEqual is a null-safe call to equals. Fields are compared in constructor
        // order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.getNotificationDetailDatabaseBaseUseCase, notificationDetailUseCases.getNotificationDetailDatabaseBaseUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getNotificationDetailBackendUseCase, notificationDetailUseCases.getNotificationDetailBackendUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveLoadedNotificationDetailDatabaseUseCase, notificationDetailUseCases.saveLoadedNotificationDetailDatabaseUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getPromoCodeFromBackendUseCase, notificationDetailUseCases.getPromoCodeFromBackendUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checkIsExistPromoCodeUseCase, notificationDetailUseCases.checkIsExistPromoCodeUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inactiveAllPromoCodesUseCase, notificationDetailUseCases.inactiveAllPromoCodesUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savePromoCodeDatabaseUseCase, notificationDetailUseCases.savePromoCodeDatabaseUseCase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes are folded in constructor order as h = h*31 + next. With field hash codes 1 to 7
        // that gives 1*31+2=33, 33*31+3=1026, then 31810, 986115, 30569571 and 947656708. Larger
        // values wrap under Java int overflow. No null checks are needed because the constructor
        // rejects nulls.
        return this.savePromoCodeDatabaseUseCase.hashCode() + ((this.inactiveAllPromoCodesUseCase.hashCode() + ((this.checkIsExistPromoCodeUseCase.hashCode() + ((this.getPromoCodeFromBackendUseCase.hashCode() + ((this.saveLoadedNotificationDetailDatabaseUseCase.hashCode() + ((this.getNotificationDetailBackendUseCase.hashCode() + (this.getNotificationDetailDatabaseBaseUseCase.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The output has the form NotificationDetailUseCases(name=value, ...), with each value
        // taken from that use case's own toString.
        StringBuilder builder = new StringBuilder("NotificationDetailUseCases(getNotificationDetailDatabaseBaseUseCase=");
        builder.append(this.getNotificationDetailDatabaseBaseUseCase);
        builder.append(", getNotificationDetailBackendUseCase=");
        builder.append(this.getNotificationDetailBackendUseCase);
        builder.append(", saveLoadedNotificationDetailDatabaseUseCase=");
        builder.append(this.saveLoadedNotificationDetailDatabaseUseCase);
        builder.append(", getPromoCodeFromBackendUseCase=");
        builder.append(this.getPromoCodeFromBackendUseCase);
        builder.append(", checkIsExistPromoCodeUseCase=");
        builder.append(this.checkIsExistPromoCodeUseCase);
        builder.append(", inactiveAllPromoCodesUseCase=");
        builder.append(this.inactiveAllPromoCodesUseCase);
        builder.append(", savePromoCodeDatabaseUseCase=");
        builder.append(this.savePromoCodeDatabaseUseCase);
        builder.append(')');
        return builder.toString();
    }
}
