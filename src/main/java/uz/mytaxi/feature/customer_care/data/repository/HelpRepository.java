package uz.mytaxi.feature.customer_care.data.repository;

import api.GeneralApi;

import domain.LogsRepository;

import flows.BlockFlow;

import http.MultipartForm;

import preferences.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import xyz.valnelix.checkinternet.CheckInternet;

public final class HelpRepository implements LogsRepository {
    public final GeneralApi generalApi;
    public final UserPreferences settings;
    public final CheckInternet checkInternet;

    public HelpRepository(GeneralApi generalApi, UserPreferences settings, CheckInternet checkInternet) {
        Intrinsics.checkNotNullParameter(generalApi, "generalApi");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.generalApi = generalApi;
        this.settings = settings;
        // checkInternet is the only constructor argument not passed to Intrinsics.h first.
        this.checkInternet = checkInternet;
    }

    @Override
    public final BlockFlow sendLogs(String subject, String message, MultipartForm.Part part) {
        // The method itself sends nothing. It only builds the block, holding this repository and
        // all three arguments, and wraps it in a BlockFlow.
        HelpRepository$sendLogs$2 sendLogsBlock = new HelpRepository$sendLogs$2(this, subject, message, part, null);
        return new BlockFlow<>(sendLogsBlock);
    }
}
