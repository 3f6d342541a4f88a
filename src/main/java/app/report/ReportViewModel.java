/*
 * ViewModel for the report screen that holds the download manager and the general and corporate
 * preferences. It also holds a LiveData of counter states carrying strings for messages. The
 * constructor throws on any null dependency.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;
import android.app.DownloadManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.counter.CounterState;

import preferences.AppPreferences;
import preferences.CorporateCompanyPreferences;


public final class ReportViewModel extends ViewModel {

    public final DownloadManager downloadManager;
    public final AppPreferences settings;
    public final CorporateCompanyPreferences corporateSettings;
    public final MutableLiveData<CounterState<String>> messages;

    public ReportViewModel(DownloadManager downloadManager, AppPreferences appPreferences, CorporateCompanyPreferences corporateCompanyPreferences) {
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(appPreferences, "settings");
        Intrinsics.checkNotNullParameter(corporateCompanyPreferences, "corporateSettings");
        this.downloadManager = downloadManager;
        this.settings = appPreferences;
        this.corporateSettings = corporateCompanyPreferences;
        // Created with no value, so observers receive nothing until a state is set or posted.
        this.messages = new MutableLiveData<>();
    }
}
