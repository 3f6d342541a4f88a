package presenter;

import android.os.Handler;
import android.os.Looper;

import com.zenvinia.mytaxi.ui.contract.BaseContract;

public abstract class BasePresenter<T extends BaseContract> extends com.zenvinia.mytaxi.ui.presenter.BasePresenter<T> {
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RefreshRunnable refreshTask = new RefreshRunnable(this);

    public BasePresenter() {
    }

    /**
     * Starts the refresh loop with the view attached; it stops by itself once no view is attached.
     */
    @Override
    public void attachView(T view) {
        super.attachView(view);
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /** Stops the refresh loop until the view is attached again. */
    public void pause(T view) {
        handler.removeCallbacks(refreshTask);
    }

    public void detachView(T view) {
        onDestroy(view);
    }
}
