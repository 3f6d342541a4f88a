package ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.x_2;

import com.zenvinia.mytaxi.model.UserCardsResponse;

import java.util.ArrayList;

import coroutines.job.JobChild;

import uz.mytaxi.logger.manager.LogManager;

import util.CoroutineHelpersKt;

import rate.RateRepository;


public final class RateOrderViewModel extends m0_2 {
    public LogManager logManager;
    public RateRepository rateRepository;
    public JobChild job;
    public final x_2<UserCardsResponse> cards;
    public final x_2<ArrayList<Integer>> selectedItems;

    public RateOrderViewModel(LogManager logManager, RateRepository rateRepository) {
        Intrinsics.checkNotNullParameter(logManager, "logManager");
        Intrinsics.checkNotNullParameter(rateRepository, "rateRepository");
        this.rateRepository = rateRepository;
        this.logManager = logManager;
        // One job is created per view model and cancelled in c().
        this.job = CoroutineHelpersKt.createJob();
        this.cards = new x_2<>();
        this.selectedItems = new x_2<>();
    }

    @Override
    public final void c() {
        // Cancels whatever job the field holds at that moment, passing no cause.
        JobChild jobChild = this.job;
        jobChild.cancel(null);
    }
}
