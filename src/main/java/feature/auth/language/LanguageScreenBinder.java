/*
 * Fills the choose-language fragment's next button, heading and lets-go text from string resources
 * whenever bind is called.
 */
package feature.auth.language;

import com.zenvinia.mytaxi.R;

import kotlin.jvm.internal.Intrinsics;

import language.LanguageScreen;

import uz.mytaxi.feature.auth.choose_language.ChooseLanguageFragment;

public final class LanguageScreenBinder implements LanguageScreen {
    public final ChooseLanguageFragment fragment;

    public LanguageScreenBinder(ChooseLanguageFragment chooseLanguageFragment) {
        this.fragment = chooseLanguageFragment;
    }

    @Override
    public final void bind() {
        ChooseLanguageFragment chooseLanguageFragment = this.fragment;
        // Fails at once if the fragment reference is null, before any view is touched.
        Intrinsics.checkNotNullParameter(chooseLanguageFragment, "this$0");
        // Each text is looked up from resources on every bind call, not cached, so a repeated bind
        // sets it again.
        chooseLanguageFragment.getBinding().buttonNext.setText(chooseLanguageFragment.getString(R.string.next_button));
        chooseLanguageFragment.getBinding().chooseLanguageText.setText(chooseLanguageFragment.getString(R.string.choose_application_language));
        chooseLanguageFragment.getBinding().letsGoText.setText(chooseLanguageFragment.getString(R.string.lets_go));
    }
}
