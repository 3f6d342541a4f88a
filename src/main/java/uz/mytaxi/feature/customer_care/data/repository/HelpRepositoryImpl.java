package uz.mytaxi.feature.customer_care.data.repository;

import ap.LogApi;

import domain.LogsRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.MultipartBody;

import preferences.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import xyz.valnelix.checkinternet.CheckInternet;

public final class HelpRepositoryImpl implements LogsRepository {
    public final LogApi generalApi;
    public final UserPreferences settings;
    public final CheckInternet checkInternet;

    public HelpRepositoryImpl(LogApi generalApi, UserPreferences settings, CheckInternet checkInternet) {
        Intrinsics.checkNotNullParameter(generalApi, "generalApi");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.generalApi = generalApi;
        this.settings = settings;
        // checkInternet is the only constructor argument not null-checked first.
        this.checkInternet = checkInternet;
    }

    @Override
    public final Flow sendLogs(String subject, String message, MultipartBody.Part part) {
        // The method itself sends nothing. It only builds the block, holding this repository and
        // all three arguments, and wraps it in a flow.
        return FlowKt.flow((collector, continuation) -> HelpRepositorySendLogsKt.sendLogsBlock(this, collector, subject, message, part, continuation));
    }
}
