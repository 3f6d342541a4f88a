package ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvinia.mytaxi.model.UserCardsResponse;

import java.util.ArrayList;
import java.util.List;

import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import uz.mytaxi.logger.manager.LogManager;

import com.zenvinia.mytaxi.navigationFragments.data.repository.RateRepository;


public final class RateOrderViewModel extends ViewModel {
    public LogManager logManager;
    public RateRepository rateRepository;
    public Job job;
    public final MutableLiveData<UserCardsResponse> cards;
    public final MutableLiveData<ArrayList<Integer>> selectedItems;

    public RateOrderViewModel(LogManager logManager, RateRepository rateRepository) {
        Intrinsics.checkNotNullParameter(logManager, "logManager");
        Intrinsics.checkNotNullParameter(rateRepository, "rateRepository");
        this.rateRepository = rateRepository;
        this.logManager = logManager;
        // One job is created per view model and cancelled in onCleared().
        this.job = JobKt.Job(null);
        this.cards = new MutableLiveData<>();
        this.selectedItems = new MutableLiveData<>();
    }

    /** Sends the stars, the chosen reasons and the comment for the order. */
    public final void rateDriver(String clientId, long orderId, List<Integer> topics, String comment, int rating) {
        RateOrderCallsKt.rateDriver(this, clientId, orderId, topics, comment, rating);
    }

    /** Loads the rider's saved cards into cards. */
    public final void getUserCard(String clientId) {
        RateOrderCallsKt.loadUserCards(this, clientId);
    }

    /** Loads the preset tip amounts into selectedItems. */
    public final void getTipAmounts(String clientId) {
        RateOrderCallsKt.loadTipAmounts(this, clientId);
    }

    /** Sends the tip for the order. */
    public final void leaveTip(LeavingTipRequest request, String orderId) {
        RateOrderCallsKt.leaveTip(this, request, orderId);
    }

    @Override
    protected final void onCleared() {
        // Cancels whatever job the field holds at that moment, passing no cause.
        Job jobChild = this.job;
        jobChild.cancel(null);
    }
}
