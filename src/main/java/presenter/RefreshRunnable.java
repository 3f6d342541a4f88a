package presenter;

import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter;

public final class RefreshRunnable implements Runnable {
    public final BasePresenter presenter;

    public RefreshRunnable(BasePresenter basePresenter) {
        this.presenter = basePresenter;
    }

    // While a view is attached, reloads and schedules itself again in 8 seconds.
    @Override
    public final void run() {
        // When no view is attached the task neither reloads nor reposts, which ends the loop. The cast
        // requires the presenter to be an OrderStatusPresenter.
        if (this.presenter.getView() != null) {
            ((OrderStatusPresenter) this.presenter).loadOrderStatus();

            // Removing first keeps at most one pending run, even if the task was also posted
            // elsewhere.
            this.presenter.handler.removeCallbacks(this);
            this.presenter.handler.postDelayed(this, 8000L);
        }
    }
}
