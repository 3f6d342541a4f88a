/*
 * Lists the user's past rides in an endless, pull-to-refresh list. Pages come from the order
 * manager, using the current list size as the offset, and new entries are merged into the orders
 * list that backs the adapter. updateOrderList is the entry point for the first load, for refresh
 * and for the reload after a delete. It redraws when rides exist and otherwise starts a
 * full-screen load behind a shimmer placeholder. The loading flag keeps at most one request in
 * flight. Responses switch between the list, the empty view and an error dialog with retry.
 * Tapping a ride opens a detail screen chosen by its status. Long-pressing a finished ride asks to
 * delete it, and the delete comes back as event 1026.
 */
package com.zenvinia.mytaxi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavan.event.Event;
import com.gartavan.event.GlobalEventHandler;
import com.gartavan.widget.EndlessListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusTripHistoryActivity;
import com.zenvinia.mytaxi.adapter.OrderAdapter;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.LoadOrdersResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.dialog.Alert;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.model.Order;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RidesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.list)
    EndlessListView listView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.ridesSwipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.shimmerTrips)
    ShimmerFrameLayout shimmer;
    /**
     * Holds every ride received so far, in arrival order; its size is the offset passed with the
     * next page request.
     */
    private ArrayList<LoadOrdersResult.OrderInfo> orders = new ArrayList<>();

    private OrderAdapter adapter;
    /**
     * Stops overlapping page requests. It is reset on a response, on a failure and by the error
     * dialog's buttons.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trip_history);
        setSupportActionBar(findViewById(com.amalbit.trail.R.id.toolbar));

        getSupportActionBar().setTitle(R.string.rides);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupListView();
        setupListeners();

        sendScreenToGA("Trips");
        // Registers for event 1026, the id onOrderLongClick also puts in the alert's
        // POSITIVE_CLICK parameter; onEvent handles it as the delete request.
        addEventListeners(1026);

        // With the list still empty, this goes through updateUi into loadMore(false), the first
        // page request.
        updateOrderList();


        // The cast chooses between the two addOnOffsetChangedListener overloads, which a bare
        // method reference would leave ambiguous.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);

        // Nested scrolling on the list is only available from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listView.setNestedScrollingEnabled(true);
            listView.startNestedScroll(0);
        }
    }

    /**
     * True shows and animates the shimmer placeholder; false stops it and removes it from layout.
     */
    private void showLoadingTrips(Boolean loading) {
        if (loading) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Every menu item, including the up arrow, is treated as back navigation before the default
     * handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom transition is applied right after super.onBackPressed finishes the activity,
        // replacing the default exit animation.
        overridePendingTransition(R.anim.scale_enter, R.anim.slide_exit);
    }

    private void setupListeners() {
        // Reaching the end of the list asks for the next page; loadMore(true) keeps the list
        // visible and shows the adapter's progress bar instead of the shimmer.
        listView.setOnEndlessListener(new EndlessListView.EndlessListener() {
            @Override
            public void loadNext() {
                loadMore(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item from the adapter is ignored rather than opened.
                LoadOrdersResult.OrderInfo orderInfo = adapter.getItem(position);
                if (orderInfo != null) {
                    onOrderClick(orderInfo, position);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the click handler, this reads the item through the list and makes no null
                // check. Returning true consumes the long press, so no regular click follows.
                LoadOrdersResult.OrderInfo orderInfo = (LoadOrdersResult.OrderInfo) parent.getItemAtPosition(position);
                onOrderLongClick(orderInfo);
                return true;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupListView() {
        adapter = new OrderAdapter(this, orders, getLanguage());
        listView.setAdapter(adapter);

        // The flag is persisted, so it is cleared on each open to let the endless list request
        // further pages again.
        settings.setOrdersFullyLoaded(false);
        if (settings.isOrdersFullyLoaded()) {
            listView.fullyLoaded();
        }
    }

    /**
     * nextPage true is the scroll-to-end path, where the list stays visible. False is the
     * first-load and retry path, where the list is hidden behind the shimmer. Either way a request
     * is sent only when none is in flight, passing the current count as the offset; for example,
     * with 20 rides loaded it passes 20.
     */
    private void loadMore(boolean nextPage) {
        if (nextPage) {
            if (adapter != null) {
                adapter.showProgressBar();
            }
            listView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            listView.setVisibility(View.GONE);
            showLoadingTrips(true);
            adapter.hideProgressBar();
        }
        // The UI changes above happen even when a request is already running; only the network
        // call is skipped.
        if (!loading) {
            loading = true;
            getOrderManager().lazyLoadPreviousOrders(orders.size(), new Callback<LoadOrdersResult>() {
                @Override
                public void onResponse(Call<LoadOrdersResult> call, Response<LoadOrdersResult> response) {
                    loading = false;
                    showLoadingTrips(false);
                    if (response.isSuccessful()) {
                        LoadOrdersResult result = response.body();
                        // A successful response with a null body, a null list or an empty list is
                        // treated as the end of history: the endless list stops asking for more
                        // and the persisted flag is set.
                        if (result != null && result.getOrders() != null && result.getOrders().size() > 0) {
                            for (LoadOrdersResult.OrderInfo orderInfo : result.getOrders()) {
                                // contains relies on OrderInfo's equals, so an entry already
                                // present from an earlier page is skipped rather than shown twice.
                                if (!orders.contains(orderInfo)) {
                                    orders.add(orderInfo);
                                }
                            }
                            listView.stopLoading();
                        } else {
                            listView.fullyLoaded();
                            settings.setOrdersFullyLoaded(true);
                        }
                        // The empty view appears only when nothing has been loaded at all. For
                        // example, an empty first page calls showNoTripsLayout(true), while an
                        // empty third page keeps the existing list visible.
                        if (orders.size() == 0) {
                            showNoTripsLayout(true);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            showNoTripsLayout(false);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Gson gson = new Gson();
                        // Every response, successful or not, is passed to the log manager with its
                        // URL, status code, body as JSON and request body.
                        mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                    } else {
                        Gson gson = new Gson();
                        try {
                            if (response.errorBody() != null) {
                                // The error body is read as a string and then encoded as JSON
                                // again, so the logged text is a quoted JSON string. A read
                                // failure throws IOException, which is only printed.
                                mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // On an HTTP error the endless list is stopped rather than marked fully
                        // loaded, so a later scroll to the end can request the page again.
                        listView.stopLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        showNoTripsLayout(orders.size() == 0);
                    }
                    // Runs for both success and HTTP error, removing the progress bar shown on the
                    // next-page path.
                    adapter.hideProgressBar();
                }

                @Override
                public void onFailure(Call<LoadOrdersResult> call, Throwable e) {
                    // loading is reset here so later page or refresh requests can be sent.
                    loading = false;
                    showLoadingTrips(false);
                    // The error dialog appears for every failure, before the branch decides
                    // whether paging continues.
                    showErrorDialog();

                    // A JsonResultException marks history as fully loaded, so no further pages are
                    // requested. Any other failure, such as a network error, leaves paging open.
                    if (e instanceof JsonResultException) {
                        listView.fullyLoaded();
                        adapter.hideProgressBar();

                        settings.setOrdersFullyLoaded(true);
                    } else {
                        listView.stopLoading();
                        adapter.hideProgressBar();
                    }
                    // After a failure the list area is shown instead of the empty view, even with
                    // no rides. The dialog's Close button then picks the view by count.
                    showNoTripsLayout(false);
                }
            });
        }
    }

    /**
     * Close only restores the list or the empty view according to the current count. Retry
     * restarts the full-screen load through loadMore(false).
     */
    private void showErrorDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.error_on_loading);

        alert.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                if (orders.size() == 0) {
                    showNoTripsLayout(true);
                } else {
                    showNoTripsLayout(false);
                }
            }
        });

        alert.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                loading = false;
                loadMore(false);
            }
        });

        // While the activity is inactive no dialog appears.
        if (isActive()) {
            alert.create().show();
        }
    }

    /**
     * runOnUiThread runs updateUi at once when already on the UI thread and posts it otherwise, so
     * callers such as the database callback always end up on the UI thread.
     */
    private void updateOrderList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUi();
            }
        });
    }

    /**
     * Status 3 opens OrderCheckActivity with just the order id. Any other status builds a minimal
     * Order from the ride's id and endpoints and opens the trip-history status screen with it.
     */
    private void onOrderClick(LoadOrdersResult.OrderInfo orderInfo, int position) {
        if (orderInfo.getStatusId() == 3) {
            Intent intent = new Intent(this, OrderCheckActivity.class);
            intent.putExtra("ORDER_ID", orderInfo.getId());
            startActivity(intent);
        } else {
            Order order = new Order();
            order.setId(orderInfo.id);
            order.setToLatitude(orderInfo.to.lat);
            order.setToLongitude(orderInfo.to.lon);
            order.setFromLatitude(orderInfo.from.lat);
            order.setFromLongitude(orderInfo.from.lon);
            // Every Order built here gets status 110, whatever the ride's own status.
            order.setStatus(110);

            Intent intent = new Intent(this, OrderStatusTripHistoryActivity.class);
            intent.putExtra("ORDER_ID", order.getId());
            intent.putExtra("fromRides", true);
            // The cast makes the Order travel as a Serializable extra, selecting that putExtra
            // overload.
            intent.putExtra("order", (Serializable) order);

            // Every row except position 0 adds disable_call set to true.
            if (position != 0) {
                intent.putExtra("disable_call", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Only finished rides can be deleted; for other rides the long press is consumed with no
     * action.
     */
    private void onOrderLongClick(LoadOrdersResult.OrderInfo orderInfo) {
        if (orderInfo.isFinished()) {
            Bundle params = new Bundle();
            params.putString("MESSAGE", getString(R.string.delete_order_confirm));
            params.putInt("POSITIVE_CLICK", 1026);
            params.putLong("ORDER_ID", orderInfo.getId());

            // The alert's bundle carries the order id and event 1026; onEvent later reads ORDER_ID
            // back from the event data.
            showAlert(new Alert(305, 202, params));
        }
    }

    /**
     * With rides already loaded, a refresh only redraws the current list and sends no request;
     * only an empty list triggers loadMore(false). This is why the delete path clears orders
     * before calling updateOrderList, which forces a reload from offset 0.
     */
    private void updateUi() {
        swipeRefreshLayout.setRefreshing(false);

        if (orders.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            loadMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this activity from the global event handler, pairing with the addEventListeners
        // registration in onCreate.
        GlobalEventHandler.getInstance().removeAllOccurency(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Event 1026 is the confirmed delete. The ride is deleted on the server first and, once that
     * call returns with any HTTP status, from the local database; the list is then cleared and
     * reloaded. A network failure only hides the progress indicator, so the ride stays listed.
     */
    @Override
    public void onEvent(Event event) {
        switch (event.getId()) {
            case 1026:
                Bundle bundle = (Bundle) event.getData();
                // ORDER_ID was stored with putLong; getLong returns 0 if it is missing, and the
                // value is boxed to Long for use in the callbacks.
                final Long orderId = bundle.getLong("ORDER_ID");

                showProgress();

                getOrderManager().deleteRemoteOrder(orderId, new Callback<JsonResult>() {
                    @Override
                    public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                        // Local deletion runs even when the server answers with an error status,
                        // because only onFailure skips it.
                        getOrderManager().deleteOrder(orderId, new DBCallback() {
                            @Override
                            public void onComplete(Object result) {
                                hideProgress();

                                // If the activity is finishing by the time the database call
                                // completes, the list is left untouched.
                                if (!isFinishing()) {
                                    // Clearing first makes updateUi see an empty list and call
                                    // loadMore(false), fetching again from offset 0.
                                    orders.clear();
                                    adapter.notifyDataSetChanged();
                                    updateOrderList();
                                }
                            }
                        });

                        Gson gson = new Gson();
                        if (response.isSuccessful()) {
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                        } else {
                            try {
                                if (response.errorBody() != null) {
                                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonResult> call, Throwable e) {
                        hideProgress();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        // With rides already shown, this only redraws them; a refetch happens only when the list
        // is empty.
        updateOrderList();
    }

    /**
     * After each call, exactly one of the empty view and the list is visible.
     */
    private void showNoTripsLayout(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The refresh gesture is enabled only at offset 0, the fully expanded app bar; any
        // collapse disables it.
        swipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.rides;
    }
}
