/*
 * Shows one of two settings screens, chosen by an intent extra: a language chooser or a map-type
 * chooser. Each is a radio group that is visible only in its own mode. onCreate checks the buttons
 * that match the stored Settings, and reports RESULT_OK to the caller once the user changes either
 * group. onPause writes both groups back to Settings, so leaving the screen saves the choice in
 * either mode.
 */
package com.zenvinia.mytaxi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.util.Settings;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    /**
     * These are the values for the MODE extra. Any other value, for example 2, hides both radio
     * groups and titles the screen as map type.
     */
    public static final int MODE_LANGUAGE = 0;
    public static final int MODE_MAP = 1;

    public static final String MODE = "mode";
    private int mode;

    @BindView(R.id.mapTypeRadioGroup)
    RadioGroup mapTypeRadioGroup;

    @Inject
    Settings settings;

    private boolean mapChanged;
    private boolean languageChanged;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radioGroup)
    RadioGroup languageRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is needed before the base class sets up the screen
        mode = getIntent().getIntExtra(MODE, MODE_LANGUAGE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getActionBarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sendScreenToGA("Settings");

        // A stored language other than these three leaves no language button checked, and onPause
        // then saves it as Russian.
        if ("ru".equals(settings.getLanguage())) {
            languageRadioGroup.check(R.id.radioButtonRussian);
        } else if ("uz".equals(settings.getLanguage())) {
            languageRadioGroup.check(R.id.radioButtonUzbek);
        } else if ("en".equals(settings.getLanguage())) {
            languageRadioGroup.check(R.id.radioButtonEnglish);
        }

        mapTypeRadioGroup.check(settings.isMapTypeSatellite() ?
                R.id.radioButtonSatellite : R.id.radioButtonMap);

        languageRadioGroup.setVisibility(mode == MODE_LANGUAGE ? View.VISIBLE : View.GONE);
        mapTypeRadioGroup.setVisibility(mode == MODE_MAP ? View.VISIBLE : View.GONE);

        settings.getLanguage();

        // Only the result is set here; the new choice itself is saved in onPause, not on each tap.
        languageRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            setResult(Activity.RESULT_OK);
        });

        mapTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            setResult(Activity.RESULT_OK);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        int checkedRadioButtonId;
        checkedRadioButtonId = languageRadioGroup.getCheckedRadioButtonId();

        // Russian is used when nothing else is selected
        String language = "ru";
        switch (checkedRadioButtonId) {
            case R.id.radioButtonRussian:
                language = "ru";
                break;
            case R.id.radioButtonUzbek:
                language = "uz";
                break;
            case R.id.radioButtonEnglish:
                language = "en";
                break;

        }
        // Both values are written even when only one group was visible. The hidden group keeps the
        // state checked in onCreate, so its setting is saved back unchanged.
        settings.setLanguage(language);
        settings.setMapType(mapTypeRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonSatellite);
    }

    @Override
    public int getActionBarTitle() {
        return mode == MODE_LANGUAGE ? R.string.interface_language : R.string.mapType;
    }
}
