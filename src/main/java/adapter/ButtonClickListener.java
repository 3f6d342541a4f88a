package adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.functions.Function0;


public final class ButtonClickListener implements View.OnClickListener {
   public final View button;
   public final Function0 retryAction;

   public ButtonClickListener(AppCompatButton button, Function0 retryAction) {
      super();
      this.button = button;
      this.retryAction = retryAction;
   }

   @Override
   public final void onClick(View v) {
      View retryButton = this.button;
      Intrinsics.checkNotNullExpressionValue(retryButton, "bind$lambda$1$lambda$0");
      // INVISIBLE: the button keeps its layout space, and while hidden it takes no further taps
      // before retry runs.
      retryButton.setVisibility(View.INVISIBLE);
      this.retryAction.invoke();
   }
}
