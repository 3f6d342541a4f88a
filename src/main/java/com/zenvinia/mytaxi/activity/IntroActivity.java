/*
 * Shows a swipeable intro, either on first launch or as a tour. Two horizontal scroll views behind
 * the pager move at different fractions of the pager's offset, which gives a parallax effect. The
 * IS_STARTUP extra picks the mode: it sets the analytics screen name, the register button's text,
 * and what leaving the screen does. In startup mode, leaving records the intro as shown and opens
 * StartActivity. In tour mode, leaving only finishes. The register button shows only on the last
 * page; on every other page the close button shows instead.
 */
package com.zenvinia.mytaxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.adapter.IntroAdapter;
import com.zenvinia.mytaxi.util.Settings;

import javax.inject.Inject;

public class IntroActivity extends BaseActivity {

  @BindView(R.id.viewPager)
  ViewPager pager;

  @BindView(R.id.scroll_view)
  HorizontalScrollView scrollView;

  @BindView(R.id.scroll_view2)
  HorizontalScrollView scrollView2;

  @BindView(R.id.registerButton)
  TextView registerButton;

  @Inject
  Settings settings;

  @BindView(R.id.closeButton)
  View closeButton;

  /**
   * Set once in onCreate, and read by both exit handlers.
   */
  private boolean isStartUp;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.intro_activity);

    // When the extra is absent, the activity behaves as the startup intro.
    isStartUp = getIntent().getBooleanExtra("IS_STARTUP", true);

    if (isStartUp)
      sendScreenToGA("Intro");
    else
      sendScreenToGA("Tour");

    registerButton.setText(isStartUp ? R.string.start : R.string.done_intro);
    // Hidden at first because the pager opens on page 0. onPageSelected shows it on the last page.
    registerButton.setVisibility(View.INVISIBLE);
    closeButton.setVisibility(View.VISIBLE);

    IntroAdapter adapter = new IntroAdapter(this);
    pager.setAdapter(adapter);

    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager's total scroll is scaled by 0.4 for the first layer, and by 0.4 × 1.4 = 0.56
        // for the second layer. For example, width 1080, position 1 and offset 540 give (1080 +
        // 540) × 0.4 = 648 for scrollView and (int) 907.2 = 907 for scrollView2.
        int scrollDistance = (int) ((pager.getWidth() * position + positionOffsetPixels) * computeFactor());
        scrollView.scrollTo(scrollDistance, 0);
        scrollView2.scrollTo((int) (scrollDistance * 1.4f), 0);
      }

      @Override
      public void onPageSelected(int position) {
        // The last page index is count − 1. With four pages, the register button appears only on
        // position 3.
        if (position == (adapter.getCount() - 1)) {
          registerButton.setVisibility(View.VISIBLE);
          closeButton.setVisibility(View.INVISIBLE);
        } else {
          registerButton.setVisibility(View.INVISIBLE);
          closeButton.setVisibility(View.VISIBLE);
        }
      }

      private float computeFactor() {
        return 0.4f;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * Has the same effect as close. Only the startup mode moves on to StartActivity; both modes
   * finish this screen.
   */
  @OnClick(R.id.registerButton)
  void onRegisterClick() {
    if (isStartUp) {
      // Records the intro as shown through Settings before leaving.
      settings.setIsIntroShowed();
      startActivity(new Intent(IntroActivity.this, StartActivity.class));
    }
    finish();
  }

  @OnClick(R.id.closeButton)
  void close() {
    if (isStartUp) {
      settings.setIsIntroShowed();
      startActivity(new Intent(IntroActivity.this, StartActivity.class));
    }
    finish();
  }

  @Override
  public int getActionBarTitle() {
    return R.string.app_name;
  }

}
