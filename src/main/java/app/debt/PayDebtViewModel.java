/*
 * ViewModel for the pay-debt screen that holds the repository, logger and error-message helper,
 * and exposes LiveData for the card list, the loading flag, messages, the success flag and
 * failures. It starts no requests itself. Callbacks such as UserCardsCallback write into these
 * public LiveData fields, and observers react to the posted values. UserPreferences is resolved
 * lazily through Koin.
 */
package app.debt;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import api.repository.DataSource;

import preferences.UserPreferences;

import uz.mytaxi.core.model.UserCard;
import uz.mytaxi.error_message.ErrorMessageManager;
import uz.mytaxi.logger.manager.LogManager;

import java.util.ArrayList;

public final class PayDebtViewModel extends ViewModel {
    public ErrorMessageManager errorMessageManager;
    public DataSource paymentManager;
    public MutableLiveData<Throwable> failureLiveData;
    public LogManager logManager;
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<ArrayList<UserCard>> cards;
    public MutableLiveData<Boolean> isLoading;
    public final kotlin.Lazy service$delegate;
    public MutableLiveData<Boolean> isSuccess;

    public PayDebtViewModel(DataSource dataSource, LogManager logManager, ErrorMessageManager errorMessageManager) {
        // All three collaborators are required, and a null argument throws before any field is
        // set.
        Intrinsics.checkNotNullParameter(dataSource, "paymentManager");
        Intrinsics.checkNotNullParameter(logManager, "logManager");
        Intrinsics.checkNotNullParameter(errorMessageManager, "errorMessageManager");
        this.paymentManager = dataSource;
        this.logManager = logManager;
        this.errorMessageManager = errorMessageManager;
        // Each LiveData starts with no value, so observers receive nothing until a callback posts
        // one.
        this.cards = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.messageLiveData = new MutableLiveData<>();
        this.isSuccess = new MutableLiveData<>();
        this.failureLiveData = new MutableLiveData<>();
        // inject returns a Lazy, so the Koin lookup waits until its value is first read, and Koin
        // must be started by then.
        this.service$delegate = org.koin.java.KoinJavaComponent.inject(UserPreferences.class);
    }

    // The fragment and its callbacks read the repository as dataSource and the preferences as
    // service.
    public final DataSource getDataSource() {
        return paymentManager;
    }

    @SuppressWarnings("unchecked")
    public final kotlin.Lazy<UserPreferences> getService() {
        // The field is a raw Lazy; the cast only restores the type parameter that inject fixed to
        // UserPreferences.
        return (kotlin.Lazy<UserPreferences>) service$delegate;
    }
}
