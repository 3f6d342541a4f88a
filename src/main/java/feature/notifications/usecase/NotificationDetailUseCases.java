package feature.notifications.usecase;

import android.support.v4.media.d_2;

import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.feature.notifications.domain.interactor.CheckIsExistPromoCodeUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.GetNotificationDetailBackendUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.GetNotificationDetailDatabaseUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.GetPromoCodeFromBackendUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.InactiveAllPromoCodesUseCase;
import uz.mytaxi.feature.notifications.domain.interactor.SavePromoCodeDatabaseUseCase;

/**
 * Bundles seven use cases. equals, hashCode and toString all cover the same seven fields, so a
 * field added here must be added to all three.
 */
public final class NotificationDetailUseCases {
    public final CheckIsExistPromoCodeUseCase checkIsExistPromoCodeUseCase;
    public final GetNotificationDetailBackendUseCase getNotificationDetailBackendUseCase;
    public final GetNotificationDetailDatabaseUseCase getNotificationDetailDatabaseBaseUseCase;
    public final GetPromoCodeFromBackendUseCase getPromoCodeFromBackendUseCase;
    public final InactiveAllPromoCodesUseCase inactiveAllPromoCodesUseCase;
    /**
     * Typed PromoCodeUseCase, yet it is filled from the promoCodeUseCase constructor argument
     * under this name.
     */
    public final PromoCodeUseCase saveLoadedNotificationDetailDatabaseUseCase;
    public final SavePromoCodeDatabaseUseCase savePromoCodeDatabaseUseCase;

    public NotificationDetailUseCases(GetNotificationDetailDatabaseUseCase getNotificationDetailDatabaseUseCase, GetNotificationDetailBackendUseCase getNotificationDetailBackendUseCase, PromoCodeUseCase promoCodeUseCase, GetPromoCodeFromBackendUseCase getPromoCodeFromBackendUseCase, CheckIsExistPromoCodeUseCase checkIsExistPromoCodeUseCase, InactiveAllPromoCodesUseCase inactiveAllPromoCodesUseCase, SavePromoCodeDatabaseUseCase savePromoCodeDatabaseUseCase) {
        // The strings name the fields, not the parameters: getNotificationDetailDatabaseUseCase is
        // checked as getNotificationDetailDatabaseBaseUseCase. Keep them in step when renaming.
        Intrinsics.h("getNotificationDetailDatabaseBaseUseCase", getNotificationDetailDatabaseUseCase);
        Intrinsics.h("getNotificationDetailBackendUseCase", getNotificationDetailBackendUseCase);
        Intrinsics.h("saveLoadedNotificationDetailDatabaseUseCase", promoCodeUseCase);
        Intrinsics.h("getPromoCodeFromBackendUseCase", getPromoCodeFromBackendUseCase);
        Intrinsics.h("checkIsExistPromoCodeUseCase", checkIsExistPromoCodeUseCase);
        Intrinsics.h("inactiveAllPromoCodesUseCase", inactiveAllPromoCodesUseCase);
        Intrinsics.h("savePromoCodeDatabaseUseCase", savePromoCodeDatabaseUseCase);
        this.getNotificationDetailDatabaseBaseUseCase = getNotificationDetailDatabaseUseCase;
        this.getNotificationDetailBackendUseCase = getNotificationDetailBackendUseCase;
        this.saveLoadedNotificationDetailDatabaseUseCase = promoCodeUseCase;
        this.getPromoCodeFromBackendUseCase = getPromoCodeFromBackendUseCase;
        this.checkIsExistPromoCodeUseCase = checkIsExistPromoCodeUseCase;
        this.inactiveAllPromoCodesUseCase = inactiveAllPromoCodesUseCase;
        this.savePromoCodeDatabaseUseCase = savePromoCodeDatabaseUseCase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationDetailUseCases)) {
            return false;
        }
        NotificationDetailUseCases notificationDetailUseCases = (NotificationDetailUseCases) obj;
        if (!Intrinsics.c(this.getNotificationDetailDatabaseBaseUseCase, notificationDetailUseCases.getNotificationDetailDatabaseBaseUseCase)) {
            return false;
        }
        if (!Intrinsics.c(this.getNotificationDetailBackendUseCase, notificationDetailUseCases.getNotificationDetailBackendUseCase)) {
            return false;
        }
        if (!Intrinsics.c(this.saveLoadedNotificationDetailDatabaseUseCase, notificationDetailUseCases.saveLoadedNotificationDetailDatabaseUseCase)) {
            return false;
        }
        if (!Intrinsics.c(this.getPromoCodeFromBackendUseCase, notificationDetailUseCases.getPromoCodeFromBackendUseCase)) {
            return false;
        }
        if (!Intrinsics.c(this.checkIsExistPromoCodeUseCase, notificationDetailUseCases.checkIsExistPromoCodeUseCase)) {
            return false;
        }
        if (!Intrinsics.c(this.inactiveAllPromoCodesUseCase, notificationDetailUseCases.inactiveAllPromoCodesUseCase)) {
            return false;
        }
        if (!Intrinsics.c(this.savePromoCodeDatabaseUseCase, notificationDetailUseCases.savePromoCodeDatabaseUseCase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field hash is folded in with a multiplier of 31, in the same order as equals. If
        // every field hashed to 1, the result would be 31^6 + 31^5 + ... + 31 + 1 = 917087137.
        // Larger hashes wrap around in int arithmetic. A null field would throw
        // NullPointerException here.
        return this.savePromoCodeDatabaseUseCase.hashCode() + ((this.inactiveAllPromoCodesUseCase.hashCode() + ((this.checkIsExistPromoCodeUseCase.hashCode() + ((this.getPromoCodeFromBackendUseCase.hashCode() + ((this.saveLoadedNotificationDetailDatabaseUseCase.hashCode() + ((this.getNotificationDetailBackendUseCase.hashCode() + (this.getNotificationDetailDatabaseBaseUseCase.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = d_2.j("NotificationDetailUseCases(getNotificationDetailDatabaseBaseUseCase=");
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
