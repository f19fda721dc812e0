/*
 * Runs a first-launch app tour. A ViewPager pages through the tour screens while the Next and Back
 * buttons move it one page at a time and an ink page indicator follows it. The `position` field
 * records the current page, and `callFromFragment` updates it and shows Next only on page index 3.
 * Pressing Next on that last page stores the first-run flag. It then goes to login if an account
 * exists, or to phone-number entry otherwise.
 */
package com.sb24.diamond.activities.apptour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.pagerAdapters.ApptourFragmentPagerAdapter;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.navigate.Navigate;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.sb24.diamond.activities.accounting.PhoneNumberActivity;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.utility.device.Device;

public class AppTourActivity extends SamaniumActivity {

    /**
     * Static, so other classes can read it without an instance. It is rewritten on every
     * `onCreate`.
     */
    public static int topOfImageInAppTour;
    private ViewPager mainViewPager;
    Button buttonAppTourNextStep = null, buttonAppTourBackStep = null;
    /**
     * Current page index, kept in step with the pager by both click handlers and
     * `callFromFragment`.
     */
    int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apptour);

        // The offset is the first element of `getScreenHeightWidth` divided by 3 in portrait or by
        // 10 in landscape, so 1920 gives 640 and 192.
        int[] hw = Device.getScreenHeightWidth(getContext());
        if (Device.isPortrate(getContext()))
            topOfImageInAppTour = hw[0] / 3;
        else
            topOfImageInAppTour = hw[0] / 10;

        mainViewPager = (ViewPager) findViewById(R.id.viewpager);
        buttonAppTourNextStep = (Button) findViewById(R.id.button_appTourNextStep);
        buttonAppTourBackStep = (Button) findViewById(R.id.button_appTourBackStep);
        // Back starts hidden because the tour opens on page 0.
        buttonAppTourBackStep.setVisibility(View.INVISIBLE);
        buttonAppTourNextStep.setText(getContext().getString(R.string.app_tour_start_button_text));
        buttonAppTourBackStep.setText(getContext().getString(R.string.app_tour_back_button_text));
        buttonAppTourNextStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only page index 3 (the last one) ends the tour; on any earlier page Next just
                // advances.
                if (position > 2) {
                    SharedPreferencesDbHelper.saveFirstRun(getContext());

                    SamaniumAccounts acc = new SamaniumAccounts(getContext());

                    if (acc.hasUserAccount()) {
                        Navigate n = new Navigate();
                        Navigate.redirectToLogin(getContext());
                    } else {
                        // The tour activity is finished before phone-number entry starts.
                        Intent j = new Intent(getContext(), PhoneNumberActivity.class);
                        ((Activity) getContext()).finish();
                        getContext().startActivity(j);
                    }
                } else {
                    buttonAppTourBackStep.setVisibility(View.VISIBLE);
                    // The pre-increment updates `position` before the pager moves, so both hold
                    // the new index.
                    mainViewPager.setCurrentItem(++position);
                }
                // Re-applies Next's visibility for the new index, so Next hides again right after
                // advancing from page 0 to 1.
                callFromFragment(position);
            }
        });

        buttonAppTourBackStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On page 0 there is nothing to go back to, so Back only hides itself.
                if (position == 0) {

                    buttonAppTourBackStep.setVisibility(View.INVISIBLE);
                } else {
                    mainViewPager.setCurrentItem(--position);
                }
                callFromFragment(position);
            }
        });
        mainViewPager.setAdapter(new ApptourFragmentPagerAdapter(getContext(), mainViewPager, getSupportFragmentManager()));
        mainViewPager.setCurrentItem(0);
        InkPageIndicator inkPageIndicator = (InkPageIndicator) findViewById(R.id.indicator);
        inkPageIndicator.setViewPager(mainViewPager);

    }

    /**
     * Public, so whatever else reports a page change can resync the index. Next is visible only at
     * index 3; every other index hides it.
     */
    public void callFromFragment(int position) {
        this.position = position;
        if (position == 3)
            buttonAppTourNextStep.setVisibility(View.VISIBLE);
        else
            buttonAppTourNextStep.setVisibility(View.INVISIBLE);

    }

}
