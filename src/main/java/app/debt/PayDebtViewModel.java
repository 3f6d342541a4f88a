package app.debt;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.x_2;

import api.repository.DataSource;

import preferences.UserPreferences;

import uz.mytaxi.core.model.UserCard;
import uz.mytaxi.error_message.ErrorMessageManager;
import uz.mytaxi.logger.manager.LogManager;

import java.util.ArrayList;

/**
 * Keeps payment-debt state in separate holders for cards, loading, message, success and failure.
 */
public final class PayDebtViewModel extends m0_2 {
    public ErrorMessageManager errorMessageManager;
    public DataSource paymentManager;
    public x_2<Throwable> failureLiveData;
    public LogManager logManager;
    public x_2<String> messageLiveData;
    public x_2<ArrayList<UserCard>> cards;
    public x_2<Boolean> isLoading;
    public final oi.c_2 service$delegate;
    public x_2<Boolean> isSuccess;

    public PayDebtViewModel(DataSource dataSource, LogManager logManager, ErrorMessageManager errorMessageManager) {
        Intrinsics.checkNotNullParameter(dataSource, "paymentManager");
        Intrinsics.checkNotNullParameter(logManager, "logManager");
        Intrinsics.checkNotNullParameter(errorMessageManager, "errorMessageManager");
        this.paymentManager = dataSource;
        this.logManager = logManager;
        this.errorMessageManager = errorMessageManager;
        // Every holder is created here, so none of these fields is null after construction.
        this.cards = new x_2<>();
        this.isLoading = new x_2<>();
        this.messageLiveData = new x_2<>();
        this.isSuccess = new x_2<>();
        this.failureLiveData = new x_2<>();
        // Only service$delegate is final. The other fields are public and can be reassigned from
        // outside.
        this.service$delegate = org.koin.java.a_2.a(UserPreferences.class);
    }
}
