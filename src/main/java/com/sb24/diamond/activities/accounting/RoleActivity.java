/*
 * Shows the service rules, fetched as HTML from the server, and keeps the submit button disabled
 * until the user is taken to have read them. The button is enabled in three cases: when the scroll
 * view reaches its end, when the onResume measurement finds the text shorter than the screen, or
 * two minutes after onCreate. The rules response disables it again when it arrives. Submit either
 * just closes the screen, when PhoneNumberActivity set onlyReadRole, or continues to
 * PasswordActivity. A finger image fades in and out twice on open.
 */
package com.sb24.diamond.activities.accounting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.appolica.flubber.Flubber;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.view.widget.textView.SamanTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoleActivity extends SamaniumActivity {
    SamanTextView samanTextViewRule;
    Button buttonSubmit;
    ImageView fingerImageView;
    ScrollView scrollView;
    /**
     * Static so PhoneNumberActivity can set it before launching this screen; it stays true until
     * the submit button here clears it.
     */
    public static boolean onlyReadRole = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_role);

        progressBar = (ProgressBar) findViewById(R.id.circleProgress);

        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        scrollView = (ScrollView) findViewById(ir.dorrora.sdk724.R.id.scrollView);// get scroll-view reference
        fingerImageView = (ImageView) findViewById(R.id.imageViewFinger);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        samanTextViewRule = (SamanTextView) findViewById(R.id.samanTextViewRule);

        scrollView = (ScrollView) findViewById(ir.dorrora.sdk724.R.id.scrollView);// get scroll-view reference
        scrollView.setEnabled(true);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onlyReadRole) {
                    // Cleared before finishing so the next launch of this screen goes on to
                    // PasswordActivity.
                    onlyReadRole = false;
                    ((Activity) getContext()).finish();
                } else {
                    Intent intent = new Intent(getContext(), PasswordActivity.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();
                }

            }
        });

        // getRule only starts the request and returns, so detectScroll runs before the rules text
        // is set. The response later replaces the text and disables the button.
        getRule();
        detectScroll();

        Animation(fingerImageView);
    }

    /**
     * All four fades are created and started at once, and only their delays order them: in 300–900
     * ms, out 900–1600 ms, in 1700–2250 ms and out 2300–3050 ms, each span being delay plus
     * duration.
     */
    private void Animation(ImageView imageView) {
        Flubber.with().animation(Flubber.AnimationPreset.FADE_IN).delay(300).repeatCount(0).duration(600).createFor(imageView).start();
        Flubber.with().animation(Flubber.AnimationPreset.FADE_OUT).delay(900).repeatCount(0).duration(700).createFor(imageView).start();
        Flubber.with().animation(Flubber.AnimationPreset.FADE_IN).delay(1700).repeatCount(0).duration(550).createFor(imageView).start();
        Flubber.with().animation(Flubber.AnimationPreset.FADE_OUT).delay(2300).repeatCount(0).duration(750).createFor(imageView).start();
    }

    private void detectScroll() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View view = (View) scrollView.getChildAt(0);
                // diff is how far the content's bottom lies below the visible bottom of the scroll
                // view. With content bottom 2000, view height 800 and scrollY 1200 it is 0, which
                // enables the button; scrolling back up makes it positive and disables it again.
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                if (diff <= 0) {
                    buttonSubmit.setEnabled(true);
                } else {
                    buttonSubmit.setEnabled(false);
                }
            }
        });
        View view = (View) scrollView.getChildAt(0);
        int diff = view.getHeight();
        int[] metricsHeightWidth = Device.getScreenHeightWidth(getContext());
        // Index 0 of the screen size is used as the height: if the content is shorter than half of
        // it, the button is enabled without any scrolling.
        if ((metricsHeightWidth[0] / 2) > diff) {
            buttonSubmit.setEnabled(true);
        }
        // 1000 * 120 is 120000 ms, so the button is enabled two minutes after onCreate whatever
        // the scroll position.
        final int param_delay = 1000 * 120;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonSubmit.setEnabled(true);
                    }
                });
            }
        }, param_delay);
    }

    private void getRule() {
        progressBar.setVisibility(View.VISIBLE);
        RequestWithoutUserID requestWithoutUserID = AccountBusiness.PrepareSimpleRequest();
        Global.retrofit.getRule(requestWithoutUserID, new SamaniumRetrofitCallback<Object>(getContext(), rootView, true,buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object object = response.body();
                JsonElement newObject = gson.toJsonTree(object);
                PreRegisterResponse preRegisterResponse = gson.fromJson(newObject, PreRegisterResponse.class);
                // The rules come in the same PreRegisterResponse model used for the user check and
                // are rendered as HTML. API 24 and newer use compact mode; older versions use the
                // single-argument fromHtml.
                String data = preRegisterResponse.getResponse().getRules();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    samanTextViewRule.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT));
                else
                    samanTextViewRule.setText(Html.fromHtml(data));
                // After the text is set the button is disabled, so from here on only scrolling to
                // the end, the onResume check or the two-minute timer can enable it.
                buttonSubmit.setEnabled(false);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }

        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume a background thread sleeps 3000 ms, then on the UI thread measures the
        // rules text at screen width and enables the button if it is shorter than the screen
        // height. If the response has not arrived by then, whatever text is current gets measured.
        final int TEST_DELAY = 3000;
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(TEST_DELAY);
                } catch (Exception ignored) {

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int rowHeight = getTextViewHeight(getContext(), samanTextViewRule.getText(), samanTextViewRule.getTextSize(), Device.getScreenHeightWidth(getContext())[1], samanTextViewRule.getTypeface(), 5);
                        if (rowHeight < Device.getScreenHeightWidth(getContext())[0])
                            buttonSubmit.setEnabled(true);
                    }
                });
            }
        };
        splashThread.start();
    }

    /**
     * Measures the height a text would take when wrapped within deviceWidth by laying it out in an
     * unattached TextView. Width is capped with AT_MOST, and height is left UNSPECIFIED so it
     * grows to fit.
     */
    public static int getTextViewHeight(Context context, CharSequence charSequence, float textSize, int deviceWidth, Typeface typeface, int textPaddingDp) {
        TextView textView = new TextView(context);
        textView.setPadding(textPaddingDp, 0, textPaddingDp, textPaddingDp);
        textView.setTypeface(typeface);
        textView.setText(charSequence, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * Multiplies by the display density and rounds; 5 dp at density 2.75 gives 13.75, returned as
     * 14.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(((float) dp) * density);
    }
}
