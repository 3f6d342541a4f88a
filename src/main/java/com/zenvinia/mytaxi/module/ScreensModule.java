/*
 * Registers with a Dagger 1 object graph the screens, services and presenters that may be passed
 * to ObjectGraph.inject, and builds four presenters from managers that the rest of the graph
 * supplies. library = true lets the graph accept provider methods that none of the listed classes
 * consumes. Each provider is @Singleton, so the graph creates its presenter on the first request
 * and afterwards hands out that one object, whose state lives as long as the graph. The two order
 * presenters receive the same three dependencies.
 */
package com.zenvinia.mytaxi.module;

import com.gartavan.util.Preferences;
import com.zenvinia.mytaxi.activity.AboutActivity;
import com.zenvinia.mytaxi.activity.BaseActivity;
import com.zenvinia.mytaxi.activity.ChangeLanguageBottomSheetDialog;
import com.zenvinia.mytaxi.activity.CommentBottomSheetDialog;
import com.zenvinia.mytaxi.activity.DriverProfileActivity;
import com.zenvinia.mytaxi.activity.ExpressActivity;
import com.zenvinia.mytaxi.activity.FeedbackActivity;
import com.zenvinia.mytaxi.activity.IntroActivity;
import com.zenvinia.mytaxi.activity.MapPickerActivityNew;
import com.zenvinia.mytaxi.activity.NotificationViewActivity;
import com.zenvinia.mytaxi.activity.NotificationsListActivity;
import com.zenvinia.mytaxi.activity.OrderCheckActivity;
import com.zenvinia.mytaxi.activity.PhoneEditActivity;
import com.zenvinia.mytaxi.activity.ProfileActivity;
import com.zenvinia.mytaxi.activity.PushInfoActivity;
import com.zenvinia.mytaxi.activity.RegisterActivity;
import com.zenvinia.mytaxi.activity.RidesActivity;
import com.zenvinia.mytaxi.activity.SettingsActivity;
import com.zenvinia.mytaxi.activity.StartActivity;
import com.zenvinia.mytaxi.activity.SupportCenterActivity;
import com.zenvinia.mytaxi.activity.WebActivity;
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity;
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusTripHistoryActivity;
import com.zenvinia.mytaxi.activity.addCard.AddCardActivity;
import com.zenvinia.mytaxi.activity.corporateAdverstiment.CorporateAdvertisementActivity;
import com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments.CorporateRequestFormFragment;
import com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog;
import com.zenvinia.mytaxi.activity.payment.debt.PayDebtActivity;
import com.zenvinia.mytaxi.dialog.AdDialog;
import com.zenvinia.mytaxi.gcm.GcmIntentService;
import com.zenvinia.mytaxi.gcm.MyFcmListenerService;
import com.zenvinia.mytaxi.ui.interactor.GeozonePresenter;
import com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl;
import com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl;
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;
import com.zenvinia.mytaxi.activity.CreateOrderActivity;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OrderPriceFragment;
import com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceActivity;
import com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments.CorporateAdvertisemenSuccessFragment;
import com.zenvinia.mytaxi.fragment.BaseFragment;
import com.zenvinia.mytaxi.gcm.MyFirebaseMessagingService;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.manager.StatisticsManager;
import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.receiver.InternetConnectionReceiver;
import com.zenvinia.mytaxi.util.ConnectionManager;
import com.zenvinia.mytaxi.util.Settings;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The part of TaxiModule that waits on the Dagger-1 screens and presenters not yet in the build:
 * TaxiModule's full injects list and the providers of the presenters built on the generic
 * OrderStatusPresenter. TaxiModule$$ModuleAdapter still lists every inject, so App's graph
 * injects these screens once they compile; this module joins the graph with their presenters.
 */
@dagger.Module(injects = {BaseActivity.class, AboutActivity.class, CommentBottomSheetDialog.class,
        ChangeLanguageBottomSheetDialog.class,
        DriverProfileActivity.class, FeedbackActivity.class, IntroActivity.class,
        CreateOrderActivity.class, OrderCheckActivity.class,
        OrderPriceFragment.class, OrderStatusActivity.class, ProfileActivity.class,
        RegisterActivity.class, PaymentTypeBottomDialog.class,
        PayDebtActivity.class, AddCardActivity.class, RidesActivity.class, SettingsActivity.class, StartActivity.class,
        WebActivity.class, SupportCenterActivity.class, PushInfoActivity.class, PhoneEditActivity.class,
        BaseFragment.class, GcmIntentService.class, MyFcmListenerService.class,
        CorporateAdvertisementActivity.class,
        CorporateAdvertisemenSuccessFragment.class, InternetConnectionReceiver.class,
        ConnectionManager.class, AdDialog.class, NotificationsListActivity.class, MapPickerActivityNew.class,
        CreateOrderActivity.class, ExpressActivity.class, TariffsPresenterImpl.class,
        OrderStatusPresenterImpl.class,
        OrderCheckPresenterImpl.class, GeozonePresenter.class, CorporateRequestFormFragment.class,
        BonusBalanceActivity.class, NotificationViewActivity.class, OrderStatusTripHistoryActivity.class,
        NotificationsListActivity.class, MyFirebaseMessagingService.class, UserManager.class
}, library = true)
public class ScreensModule {

    // Because of @Singleton, every screen that injects TariffsPresenterImpl gets the instance made
    // on the first request, so whatever the presenter holds from one screen is still there when
    // another screen receives it.
    @Provides
    @Singleton
    public TariffsPresenterImpl provideTariffsPresenter(
            StatisticsManager statisticsManager,
            Preferences preferences) {
        // The graph resolves both arguments before this runs; this module binds neither, so
        // another module in the graph, or an injectable constructor, must supply StatisticsManager
        // and Preferences.
        return new TariffsPresenterImpl(statisticsManager, preferences);
    }

    // Takes the same OrderManager, LogManager and Settings as provideOrderStatusPresenterImpl, so
    // if those bindings are singletons the two presenters share them.
    @Provides
    @Singleton
    public OrderCheckPresenterImpl provideOrderCheckPresenterImpl(OrderManager orderManager, LogManager logManager,
                                                                  Settings settings) {
        // Runs once per graph; later requests return this same object instead of calling here
        // again.
        return new OrderCheckPresenterImpl(orderManager, logManager, settings);
    }

    // One GeozonePresenter per graph, built from the StatisticsManager alone and shared by every
    // screen that injects it.
    @Provides
    @Singleton
    public GeozonePresenter provideGeozonePresenter(StatisticsManager statisticsManager) {
        // The graph caches this object, so a second screen asking for GeozonePresenter never
        // reaches this line.
        return new GeozonePresenter(statisticsManager);
    }

    // Built from the same dependencies as OrderCheckPresenterImpl but cached separately, because
    // the graph keeps one instance per provided type, so the two presenters are never the same
    // object.
    @Provides
    @Singleton
    public OrderStatusPresenterImpl provideOrderStatusPresenterImpl(OrderManager orderManager, LogManager logManager,
                                                                    Settings settings) {
        // OrderStatusPresenterImpl is also in the injects list, so code may pass this provided
        // instance to inject to fill its injectable fields.
        return new OrderStatusPresenterImpl(orderManager, logManager, settings);
    }
}
