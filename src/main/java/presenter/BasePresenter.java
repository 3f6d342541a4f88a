package presenter;

import android.os.Handler;
import android.os.Looper;

import mvp.BaseView;

import z1.c_2;

public abstract class BasePresenter<T extends BaseView> extends c_2 {
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RefreshRunnable refreshTask = new RefreshRunnable(this);

    public BasePresenter() {
        super(2);
    }
}
