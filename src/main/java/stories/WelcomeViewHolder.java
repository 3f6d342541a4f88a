/*
 * View holder for the welcome story page. bind sets up the blur panel and the background image,
 * then shows the title and description joined by a space as one styled string in descriptionText.
 */
package stories;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.ViewOutlineProvider;

import app.binding.BlurBackgroundBinding;
import app.stories.StoryItem;

import com.zenvinia.mytaxi.R;


import androidx.core.content.res.ResourcesCompat;

import uz.mytaxi.feature.storyview.util.CustomTypefaceSpan;
import uz.mytaxi.feature.storyview.view.blur.BlurView;

public final class WelcomeViewHolder extends StoryViewHolder {
    public final BlurBackgroundBinding binding;

    public WelcomeViewHolder(BlurBackgroundBinding blurBackgroundBinding) {
        super(blurBackgroundBinding.getRoot());
        this.binding = blurBackgroundBinding;
    }

    @Override
    public final void bind(StoryItem storyItem) {
        float cornerSize = 20.0f;
        BlurBackgroundBinding blurBackgroundBinding = this.binding;
        ((BlurView) blurBackgroundBinding.blurView).setup(blurBackgroundBinding.getRoot()).setBlurRadius(cornerSize);
        ((BlurView) blurBackgroundBinding.blurView).setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        ((BlurView) blurBackgroundBinding.blurView).setClipToOutline(true);
        blurBackgroundBinding.backgroundImage.setImageResource(storyItem.getImage());
        // Example: the title "Hello" and the description "world" give "Hello world"; a null title
        // would become the text "null" here.
        String welcomeText = ((StoryItem.WelcomeItem) storyItem).data.getTitle() + " " + ((StoryItem.WelcomeItem) storyItem).data.getDescription();
        // The part after the title is drawn bold and enlarged
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(blurBackgroundBinding.getRoot().getContext(), R.font.lato_extrabold));
        // 1.25f draws the spanned text at 125% of the surrounding size.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.25f);
        SpannableString spannableString = new SpannableString(welcomeText);
        Integer spanStart = null;
        String name = ((StoryItem.WelcomeItem) storyItem).data.getTitle();
        // The title's length is where both spans begin; a null title leaves this null, and
        // checkNotNull then throws.
        Integer titleLength = name != null ? name.length() : null;
        Intrinsics.checkNotNull(titleLength);
        // For "Hello world" the span runs from index 5 to 11, so it also covers the joining space.
        spannableString.setSpan(customTypefaceSpan, titleLength, welcomeText.length(), 0);
        String title = ((StoryItem.WelcomeItem) storyItem).data.getTitle();
        if (title != null) {
            // Gives the size span the same start as the font span, so both cover the same range.
            spanStart = title.length();
        }
        Intrinsics.checkNotNull(spanStart);
        spannableString.setSpan(relativeSizeSpan, spanStart, welcomeText.length(), 0);
        blurBackgroundBinding.descriptionText.setText(spannableString);
    }
}
