/*
 * Runs the wallet-activation tour. `onCreate` sets up the pager and Back button and fetches the
 * wallet rules text. `callFromFragment` then sets up the Next button for each page. On page index
 * 2, Next either starts a paid registration through the `Sdk724` payment library (when a
 * registration fee is configured) or a free trial registration. Both end in `SamaniumVerify`,
 * which posts a wallet purchase to the server and opens a receipt screen on success. The static
 * `WalletApptourFragment.PAGE_COUNT` is shared with the pager adapter: it is reset to 3 here and
 * raised to 4 when payment is needed.
 */
package com.sb24.diamond.activities.apptour;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.appolica.flubber.Flubber;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.sb24.diamond.activities.payment.NewRecpectActivity;
import com.sb24.diamond.adapters.pagerAdapter.WalletApptourFragment;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.LogHelper;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpRequest.consumeWallet.WalletPurchaseRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.ActiveWalletResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Utility;
import com.sb24.diamond.classes.utility.device.Device;

import ir.dorrora.sdk724.facade.Sdk724;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppTourWalletActivity extends SamaniumActivityWithTimer {

    final int GO_TO_REGISTER = 50;
    /**
     * Static and recomputed on every `onCreate`, as in the plain app tour.
     */
    public static int topOfImageInAppTour;
    private ViewPager mainViewPager;
    public String roleText;
    Button buttonAppTourNextStep = null, buttonAppTourBackStep = null;
    /**
     * Current page index, written by the Back handler and by `callFromFragment`.
     */
    int _position = 0;
    private boolean acceptedRole = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apptour);
        // `PAGE_COUNT` is static, so a 4 left by an earlier visit would otherwise carry into this
        // one.
        WalletApptourFragment.PAGE_COUNT = 3;
        // The first element of `getScreenHeightWidth` is divided by 3 in portrait or by 10 in
        // landscape, so 1920 gives 640 or 192.
        int[] hw = Device.getScreenHeightWidth(getContext());
        if (Device.isPortrate(getContext()))
            topOfImageInAppTour = hw[0] / 3;
        else
            topOfImageInAppTour = hw[0] / 10;


        mainViewPager = (ViewPager) findViewById(R.id.viewpager);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        buttonAppTourNextStep = (Button) findViewById(R.id.button_appTourNextStep);
        buttonAppTourBackStep = (Button) findViewById(R.id.button_appTourBackStep);
        buttonAppTourBackStep.setVisibility(View.INVISIBLE);
        buttonAppTourBackStep.setText(getContext().getString(R.string.app_tour_back_button_text));

        buttonAppTourBackStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At index 0 Back only hides itself; otherwise the index is decremented before the
                // pager moves.
                if (_position == 0) {

                    buttonAppTourBackStep.setVisibility(View.INVISIBLE);
                } else {
                    mainViewPager.setCurrentItem(--_position);
                }
                callFromFragment(_position);
            }
        });
        // The adapter receives the pager, and its page count comes from the static `PAGE_COUNT`
        // set just above.
        mainViewPager.setAdapter(new WalletApptourFragment(getContext(), mainViewPager, getSupportFragmentManager()));
        mainViewPager.setCurrentItem(0);
        InkPageIndicator inkPageIndicator = (InkPageIndicator) findViewById(R.id.indicator);
        inkPageIndicator.setViewPager(mainViewPager);
        // The rules request starts only once the views and pager exist, because its progress bar
        // and callback use them.
        getRule();
    }


    /**
     * Shows the progress bar and requests the rules with a simple request that has no user ID. A
     * failed call closes the tour.
     */
    private void getRule() {
        progressBar.setVisibility(View.VISIBLE);
        RequestWithoutUserID req = AccountBusiness.PrepareSimpleRequest();
        Global.retrofit.getRule(req, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // The body arrives as an untyped object, so it is turned into a JSON tree and then
                // mapped onto `PreRegisterResponse`.
                JsonElement element = gson.toJsonTree(response.body());
                PreRegisterResponse preRegisterResponse = gson.fromJson(element, PreRegisterResponse.class);

                // A null rules field leaves `roleText` as it was.
                if (preRegisterResponse.getResponse().getWalletRules() != null) {
                    roleText = preRegisterResponse.getResponse().getWalletRules();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

              // Without the rules the tour cannot go on, so the activity is closed.
              finish();
            }
        }));
    }


    /**
     * Same as the two-argument form with no scroll view.
     */
    public void callFromFragment(int position) {
        callFromFragment(position, null);
    }

    /**
     * Sets up the Next button for the given page. Index 2 is the decision page. Any other index
     * shows an enabled Next only when it equals `PAGE_COUNT - 1` and hides it otherwise. The
     * scroll view argument is accepted but not used here.
     */
    public void callFromFragment(int position, final ScrollView scrollView) {
        _position = position;

        if (position == 2) {
            // A configured registration fee above zero means paid registration. A fee of zero or
            // less means the free trial path in the else branch.
            if (Global.application.config.getResponse().getSamaniumSetting().getRegisterWalletPayment() > 0) {
                buttonAppTourNextStep.setText(AppTourWalletActivity.this.getContext().getString(R.string.pay3));
                // The click handler is replaced each time page 2 is reached, so only the latest
                // listener stays attached.
                buttonAppTourNextStep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callService724();
                    }
                });

                // With payment, the pager grows to 4 pages. `notifyDataSetChanged` makes the
                // adapter re-read the count.
                WalletApptourFragment.PAGE_COUNT = 4;
                mainViewPager.getAdapter().notifyDataSetChanged();
            } else {
                // With no fee, Next shows the wallet-limit text and registers at once as a trial.
                buttonAppTourNextStep.setVisibility(View.VISIBLE);
                buttonAppTourNextStep.setText(getContext().getString(R.string.wallet_limit));
                buttonAppTourNextStep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress bar shows here until SamaniumVerify's call ends.
                        progressBar.setVisibility(View.VISIBLE);
                        SamaniumVerify(true, null, getContext());
                    }
                });
            }

        } else {
            // With `PAGE_COUNT` 3 the last index is 2, which the branch above already handles. So
            // this branch only shows Next when `PAGE_COUNT` is 4 and the index is 3.
            if (position == WalletApptourFragment.PAGE_COUNT - 1) {
                buttonAppTourNextStep.setVisibility(View.VISIBLE);
                buttonAppTourNextStep.setText(getContext().getString(R.string.pay3));
                buttonAppTourNextStep.setEnabled(true);
            } else
                buttonAppTourNextStep.setVisibility(View.INVISIBLE);

            if (position == WalletApptourFragment.PAGE_COUNT - 1) {
                buttonAppTourNextStep.setVisibility(View.VISIBLE);
                buttonAppTourNextStep.setEnabled(true);

            } else
                buttonAppTourNextStep.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Keeps `button` disabled while the scroll view's content has not been scrolled to its end. It
     * enables the button straight away when the content is shorter than half of the first element
     * of `getScreenHeightWidth`. A null scroll view leaves the button untouched.
     */
    private void detectScroll(final ScrollView mainScrollView, final Button button, int height) {


        if (mainScrollView != null) {
            mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    // disable the button while the content is not scrolled to its end
                    if (mainScrollView.getChildAt(0).getBottom() > mainScrollView.getHeight() + mainScrollView
                            .getScrollY()) {
                        // Example: content bottom 2000, view height 800 and scrollY 1000 give 2000
                        // > 1800, so the button is disabled. At scrollY 1200 the sum is 2000,
                        // which is not greater, so nothing changes.
                        button.setEnabled(false);
                    }
                }
            });
            int contentHeight = mainScrollView.getChildAt(0).getHeight();
            // Example: with a first element of 1920 the threshold is 960, so content 900 pixels
            // tall enables the button without any scrolling.
            if (Device.getScreenHeightWidth(getContext())[0] / 2 > contentHeight) {
                button.setEnabled(true);
            }


            Handler h = new Handler();
            h.postDelayed(new Runnable() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                }
            }, (90 * 1000) + (30 * 1000));


        }

    }


    /**
     * Starts an `Sdk724` payment for the configured registration fee, with the customer's mobile
     * number as both the msisdn and the additional data. The progress bar is shown before the
     * payment screen opens.
     */
    private void callService724() {
        progressBar.setVisibility(View.VISIBLE);
        // The payment parameters are "0|" followed by the fee, so a fee of 5000 sends "0|5000".
        Sdk724.instance()
                .activity(((SamaniumActivity) getContext()))
                .request(new Sdk724.Request()
                        .mPin("3170")
                        .msisdn("" + Global.customerNew.getMobileNo())
                        .paymentParams("0|" + Global.application.config.getResponse().getSamaniumSetting().getRegisterWalletPayment())
                        .additionalData(Global.customerNew.getMobileNo())
                        .nightMode(false))
                .listener(new Sdk724.OnResultListener() {


                    // A paid payment is sent to the server as a non-trial registration, using the
                    // payment library's merchant reference number.
                    @Override
                    public void onPaymentSucceed(Sdk724.Response response) {
                        progressBar.setVisibility(View.VISIBLE);

                        SamaniumVerify(false, response, getContext());

                    }

                    // A failed payment does not reach the server. It opens a failure receipt with
                    // the system date and the user reference number from the payment response.
                    @Override
                    public void onPaymentFailed(Sdk724.Response response) {

                        NewRecpectActivity.RespectObject respectObject = new NewRecpectActivity.RespectObjectBuilder()
                                .setRespectIsSuccess(false)
                                .setActiveDownload(true)
                                .setActiveRespectTitle(true)
                                .setActiveButtonSubmit(false)
                                .setTextViewTransactionDate(Global.getSystemDate())
                                .setTextViewTransactionRnn(response.getUserRefNum())
                                .setActiveCodes(false)
                                .setActiveBottomView(false)
                                .setActiveButtonCopy(false)
                                .setTextViewVocherDate(Global.getSystemDate())
                                .setRespectTitle(getContext().getString(R.string.customer_recpect))
                                .setActiveDescription1(true)
                                .setTextDescription1(getContext().getString(R.string.transaction_respect_error_message))
                                .setActiveDescription2(true)
                                .setTextDescription2(getContext().getString(R.string.transaction_respect_error_message_2))

                                .build();
                        Navigate.paymentSuccessfuly2(getContext(), respectObject);
                    }

                    @Override
                    public void onAuditFailed(String result) {
                        // An audit failure is only logged under the "724" tag; the screen is left
                        // unchanged.
                        LogHelper.logError(getContext(), "724", "AppTourWalletActivity", result);
                    }
                })
                .start();

    }


    /**
     * Builds a wallet purchase request and posts it. A trial needs no payment response, so
     * `response` may be null only when `trial` is true; the paid branch reads it.
     */
    private void SamaniumVerify(final boolean trial, Sdk724.Response response, final Context context) {
        consumeScore cm = new consumeScore();
        final Gson gson = new Gson();

        WalletPurchaseRequest walletPurchaseRequest = new WalletPurchaseRequest();
        if (trial) {
            // The trial reference is "1", then `Utility.generateRandom(7)`, then "1", and the
            // amount is "0".
            walletPurchaseRequest.setRRN("1" + Utility.generateRandom(7) + "1");
            walletPurchaseRequest.setAmount("0");
        } else {
            walletPurchaseRequest.setRRN(response.getMerchantRefNum());
            // A paid registration sends the configured fee as a string, so 5000 becomes "5000".
            walletPurchaseRequest.setAmount(Global.application.config.getResponse().getSamaniumSetting().getRegisterWalletPayment() + "");
        }

        walletPurchaseRequest.setLanguage(Global.application.config.getResponse().getSamaniumSetting().getLanguage());
        walletPurchaseRequest.setCreatedBy(Global.customerNew.getMobileNo());


        // The server result is mapped onto `ActiveWalletResponse` in the same tree-then-object way
        // as the rules response.
        Global.retrofit.requestWalletPurchase(walletPurchaseRequest, new SamaniumRetrofitCallback<>(context, rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement element = gson.toJsonTree(response.body());
                ActiveWalletResponse activeWalletResponse = gson.fromJson(element, ActiveWalletResponse.class);
                // The customer is flagged as wallet-registered for any response that reaches this
                // callback, before the result code is checked.
                Global.customerNew.setIsWalletRegistered(true);
                // Only code 1001 stores the wallet info and opens the success receipt. A null
                // reference number is shown as an empty string.
                if (activeWalletResponse.getException().getCode() == 1001) {
                    Global.customerNew.setWalletInfo(activeWalletResponse.getResponse());
                    NewRecpectActivity.RespectObject respectObject = new NewRecpectActivity.RespectObjectBuilder()
                            .setActiveCodes(false)
                            .setActiveBottomView(true)
                            .setTextViewTransactionDate(Global.getSystemDate())
                            .setTextViewTransactionRnn(activeWalletResponse.getResponse().getRefrenceNumber() == null ? "" : activeWalletResponse.getResponse().getRefrenceNumber())
                            .setRespectTitle(AppTourWalletActivity.this.getContext().getString(R.string.customer_recpect))
                            .setRespectIsSuccess(true)
                            .setActiveDownload(true)
                            .setActiveRespectTitle(true)
                            .setActiveButtonSubmit(true)
                            .setButtonSubmitTitle(AppTourWalletActivity.this.getContext().getString(R.string.viewWallet))
                            .setActiveButtonCopy(false)
                            .setActiveDescription1(true)
                            .setTextDescription1(AppTourWalletActivity.this.getContext().getString(R.string.walletSuccessText1))
                            .setActiveDescription2(true)
                            .setTextDescription2(AppTourWalletActivity.this.getContext().getString(R.string.walletSuccessText2))
                            .build();
                    Navigate.paymentSuccessfuly2(AppTourWalletActivity.this.getContext(), respectObject);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    /**
     * Blinks the image twice. All four animations start together, so their delays act as absolute
     * times: fade in 55–605 ms, fade out 700–1400 ms, fade in 1500–2050 ms and fade out 2150–2900
     * ms.
     */
    private void Animation(ImageView imageViewWallet) {
        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_IN)
                .delay(55)
                .repeatCount(0)
                .duration(550)
                .createFor(imageViewWallet)
                .start();

        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_OUT)
                .delay(700)
                .repeatCount(0)
                .duration(700)
                .createFor(imageViewWallet)
                .start();


        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_IN)
                .delay(1500)
                .repeatCount(0)
                .duration(550)
                .createFor(imageViewWallet)
                .start();
        Flubber.with()
                .animation(Flubber.AnimationPreset.FADE_OUT)
                .delay(2150)
                .repeatCount(0)
                .duration(750)
                .createFor(imageViewWallet)
                .start();
    }

}
