package com.gartavan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its listener for the next page when it is scrolled to its last row, once per
 * page: stopLoading() allows the next request, fullyLoaded() ends them.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

    public interface EndlessListener {
        void loadNext();
    }

    private EndlessListener endlessListener;
    private boolean loading;
    private boolean fullyLoaded;

    public EndlessListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public EndlessListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setOnEndlessListener(EndlessListener listener) {
        this.endlessListener = listener;
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void stopLoading() {
        loading = false;
    }

    /** There are no more pages. */
    public void fullyLoaded() {
        fullyLoaded = true;
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (endlessListener == null || loading || fullyLoaded || totalItemCount == 0) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            endlessListener.loadNext();
        }
    }
}
