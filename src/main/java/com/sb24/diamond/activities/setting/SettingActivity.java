/*
 * Shows one settings screen out of five, picked by the TYPE intent extra: language, fingerprint,
 * the survey flag, SMS sending and session timeout. onCreate binds every row, hides all but the
 * row matching TYPE, and wires that row's controls. Each change goes to the server through one of
 * the private callConfigFor helpers, which build a config request, show the progress bar and post
 * it through Global.retrofit. The cached config under Global.application is updated at once for
 * most settings, but for fingerprint only in the response callback. Turning fingerprint on runs
 * through a bottom sheet whose show and dismiss listeners, together with onResume and onPause,
 * start and stop the scanner that registerFinger creates; the fields dialog, firstShow and
 * fingerAuthSucceeded link that sheet to the auth callbacks.
 */
package com.sb24.diamond.activities.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.CircleMenuActivity;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.config.ConfigRequest;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.widget.textView.IcomoonTextView;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * progressBar, rootView, gson, getContext() and getActivity() are used below but not declared
 * here, so they are inherited from the timer-aware base activity.
 */
public class SettingActivity extends SamaniumActivityWithTimer {

    /**
     * Key for the extra that selects the mode; its value must equal one of the five exact strings
     * compared in onCreate.
     */
    public static final String TYPE = "setting Type";
    /**
     * Set to false by the three callbacks that report fingerprint auth cannot run: no sensor, no
     * enrolled fingerprint, or an Android version below Marshmallow.
     */
    final boolean[] readyFinger = {true};
    /**
     * Key for an optional extra; when it is present, its text replaces the header title.
     */
    public static final String TITLE = "setting Title";
    TextView textView_title;
    LinearLayout layout_language;
    RelativeLayout layout_finger;
    Switch switchFinger;
    Spinner spinnerLanguage;
    TextView textviewText;
    Switch switchNazarsanji;
    IcomoonTextView icomoonTextViewfinger;
    TextView textViewLang;
    RelativeLayout layout_nazarSanji;
    RelativeLayout layout_exit;
    RelativeLayout layout_sms;
    TextView textViewHelp;
    Switch switchSms;
    Context mContext;
    /**
     * Views inside the fingerprint sheet. They are reassigned each time showLoginByFingerDialog
     * inflates a new sheet and are null before the first one, which is why the auth callbacks
     * check them for null.
     */
    IcomoonTextView fingerDialog_IcomoonTextViewfinger;
    TextView fingerDialog_textviewText;
    /**
     * Created by registerFinger only in fingerprint mode and null in the other four modes, so
     * onResume and onPause guard against null before using it.
     */
    private FingerPrintAuthHelper mFingerPrintAuthHelper;

    /**
     * The latest fingerprint sheet. onAuthSuccess acts only while this dialog exists and is
     * showing, so a scan match while no sheet is open cannot turn the setting on.
     */
    BottomSheetDialog dialog;
    /**
     * Set true when the sheet appears and cleared by the next onAuthFailed call, which returns
     * early on that first failure.
     */
    boolean firstShow = false;
    /**
     * Reset for each new sheet and set by onAuthSuccess; the dismiss listener reads it to decide
     * whether to switch the toggle back off.
     */
    boolean fingerAuthSucceeded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.a_activity_setting);
        textView_title = (TextView) findViewById(R.id.textView_title);
        layout_language = (LinearLayout) findViewById(R.id.layout_language);
        layout_finger = (RelativeLayout) findViewById(R.id.layout_finger);

        layout_nazarSanji = (RelativeLayout) findViewById(R.id.layout_nazarSanji);
        layout_exit = (RelativeLayout) findViewById(R.id.layout_exit);
        layout_sms = (RelativeLayout) findViewById(R.id.layout_sms);

        progressBar = findViewById(R.id.circleProgress);
        // The first child of the content frame is the root of a_activity_setting; it is passed to
        // every SamaniumRetrofitCallback below.
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        spinnerLanguage = findViewById(R.id.spinnerLanguage);
        switchFinger = findViewById(R.id.switchFinger);
        switchNazarsanji = findViewById(R.id.switchNazarsanji);
        switchSms = findViewById(R.id.switchSms);
        textviewText = findViewById(R.id.textviewText);
        textViewLang = findViewById(R.id.textViewLang);
        textViewHelp = findViewById(R.id.textViewHelp);


        // TITLE is optional; without it the title text from the layout stays.
        if (getIntent().hasExtra(TITLE)) {
            textView_title.setText(getIntent().getStringExtra(TITLE));
        }

        // Each of the five blocks is a separate if on the exact TYPE string, and each one hides
        // the other four rows, so at most one row shows. A TYPE that matches none of them leaves
        // the layout's default visibility.
        if (getIntent().getStringExtra(TYPE).equals("others > application setting > change lang")) {
            layout_language.setVisibility(View.VISIBLE);
            layout_finger.setVisibility(View.GONE);
            layout_nazarSanji.setVisibility(View.GONE);
            layout_sms.setVisibility(View.GONE);
            layout_exit.setVisibility(View.GONE);

            textViewHelp.setText(R.string.setting_lang_change);

            // Tapping the row opens a sheet with one entry per language. Both entry handlers end
            // by calling finish(), whether or not the language changed.
            layout_language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    View dialogView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_language, null);
                    dialog.setContentView(dialogView);

                    LinearLayout LinearLayoutFa = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFa);
                    LinearLayout LinearLayoutEn = (LinearLayout) dialogView.findViewById(R.id.linearLayoutEn);

                    LinearLayoutFa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Picking the language already in use changes nothing and sets
                            // RESULT_CANCELED.
                            if (getCurrentLanguage().toString().equals("fa")) {
                                setResult(RESULT_CANCELED);
                            } else {
                                // A real change applies the locale, stores it in the cached config
                                // and sends it to the server. It then expires the session, clears
                                // the two cached scores on CircleMenuActivity and sets RESULT_OK.
                                setLanguage(new Locale("fa"));
                                Global.application.config.getResponse().getSamaniumSetting().setLanguage("fa");
                                // getCurrentLanguage() is read after setLanguage, so the request
                                // carries the newly chosen locale; for example, tapping the
                                // Persian entry sends fa.
                                callConfigForLang(layout_language, getCurrentLanguage());

                                Global.sessionBusiness.expire();
                                CircleMenuActivity.samanScore = null;
                                CircleMenuActivity.depositScore = null;
                                setResult(RESULT_OK);
                            }
                            finish();
                        }
                    });

                    LinearLayoutEn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same steps as the Persian entry, for the locale en.
                            if (getCurrentLanguage().toString().equals("en")) {
                                setResult(RESULT_CANCELED);
                            } else {
                                setLanguage(new Locale("en"));
                                Global.application.config.getResponse().getSamaniumSetting().setLanguage("en");
                                callConfigForLang(layout_language, getCurrentLanguage());

                                Global.sessionBusiness.expire();
                                CircleMenuActivity.samanScore = null;
                                CircleMenuActivity.depositScore = null;
                                setResult(RESULT_OK);
                            }
                            finish();
                        }
                    });

                    dialog.show();
                }
            });

            // Shows the label for the current language; any locale other than fa or en leaves the
            // text as the layout set it.
            if (getCurrentLanguage().equals(new Locale("fa"))) {
                textViewLang.setText(mContext.getString(R.string.persian));
            }

            if (getCurrentLanguage().equals(new Locale("en"))) {
                textViewLang.setText(mContext.getString(R.string.english));
            }


            // Set only in language mode, when the screen opens and before any choice is made; the
            // other modes leave MainActivity.GoToHome as it was.
            MainActivity.GoToHome = Boolean.valueOf(false);
        }

        if (getIntent().getStringExtra(TYPE).equals("others > application setting > finger print")) {
            layout_language.setVisibility(View.GONE);
            layout_finger.setVisibility(View.VISIBLE);
            layout_nazarSanji.setVisibility(View.GONE);
            layout_sms.setVisibility(View.GONE);
            layout_exit.setVisibility(View.GONE);

            textViewHelp.setText(R.string.setting_finger_help);
            // The switch starts from the cached device setting. This setChecked runs before the
            // listener is attached, so it sends no request.
            switchFinger.setChecked(Global.application.config.getResponse().getDeviceSetting().isActiveFingerPrint());

            switchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Turning the switch on needs a successful scan first: the sheet's success
                    // path sends the request. Turning it off sends the request at once. If the
                    // sheet is dismissed without success, its listener calls setChecked(false),
                    // which fires this listener again with b false, so a cancelled sheet also
                    // sends an off request.
                    if (b) {
                        showLoginByFingerDialog(getContext(), progressBar);
                        return;
                    }
                    callConfigForFingerprint(switchFinger, b);
                }
            });
            // The scan helper is created only in this mode; its callbacks drive the sheet opened
            // above.
            registerFinger(getActivity());

        }
        if (getIntent().getStringExtra(TYPE).equals("others > application setting > nazarsanji")) {
            layout_language.setVisibility(View.GONE);
            layout_finger.setVisibility(View.GONE);
            layout_sms.setVisibility(View.GONE);
            layout_nazarSanji.setVisibility(View.VISIBLE);
            layout_exit.setVisibility(View.GONE);

            textViewHelp.setText(R.string.setting_nazar_help);
            // The initial state comes from the cached config and is set before the listener is
            // attached, so it sends no request.
            switchNazarsanji.setChecked(Global.application.config.getResponse().getSamaniumSetting().getActiveSurvey());


            switchNazarsanji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The request is posted and the cached survey flag is updated straight away,
                    // without waiting for the response.
                    callConfigForNazarsanji(switchNazarsanji, b);
                    Global.application.config.getResponse().getSamaniumSetting().setActiveSurvey(b);
                }
            });
        }
        if (getIntent().getStringExtra(TYPE).equals("others > application setting > sms")) {
            layout_language.setVisibility(View.GONE);
            layout_finger.setVisibility(View.GONE);
            layout_sms.setVisibility(View.VISIBLE);
            layout_exit.setVisibility(View.GONE);
            layout_nazarSanji.setVisibility(View.GONE);

            textViewHelp.setText(R.string.setting_sms_help);
            // The initial state is set before the listener is attached, so it sends no request.
            switchSms.setChecked(Global.application.config.getResponse().getSamaniumSetting().getIsSendMessage());


            switchSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Same order as the survey switch: the request is posted, then the cached flag
                    // is updated at once.
                    callConfigForSms(switchSms, b);
                    Global.application.config.getResponse().getSamaniumSetting().setIsSendMessage(b);
                }
            });
        }

        if (getIntent().getStringExtra(TYPE).equals("others > application setting > auto exit")) {
            layout_language.setVisibility(View.GONE);
            layout_finger.setVisibility(View.GONE);
            layout_nazarSanji.setVisibility(View.GONE);
            layout_exit.setVisibility(View.VISIBLE);
            layout_sms.setVisibility(View.GONE);

            // The first label puts the min string before the value; after a save, the response
            // callback writes the value first, for example 10 followed by the min string.
            textviewText.setText(mContext.getString(R.string.min) + " " + Global.application.config.getResponse().getSamaniumSetting().getSessionTimeOut());
            textViewHelp.setText(R.string.setting_timeout_help);

            // The timeout sheet is built once when the activity is created and reused on every tap
            // of the row, so its bar keeps the last edited value between openings.
            final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
            View layout_autoExit = getActivity().getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_time_out, null);
            dialog.setContentView(layout_autoExit);

            final Button buttonMosbat = (Button) layout_autoExit.findViewById(R.id.buttonMosbat);
            final TextView textviewTextValue = (TextView) layout_autoExit.findViewById(R.id.textviewTextValue);
            final Button buttonManfi = (Button) layout_autoExit.findViewById(R.id.buttonManfi);
            final ProgressBar timer_progress = layout_autoExit.findViewById(R.id.timer_progress);

            // The bar holds the timeout in minutes. ProgressBar clamps setProgress to its range,
            // so the max set in the layout caps the value.
            timer_progress.setProgress(Global.application.config.getResponse().getSamaniumSetting().getSessionTimeOut());
            textviewTextValue.setText(Global.application.config.getResponse().getSamaniumSetting().getSessionTimeOut() + "");


            buttonMosbat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap adds one minute; the handler below takes one away.
                    clickOntimer(timer_progress, textviewTextValue, 1);
                }
            });

            buttonManfi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickOntimer(timer_progress, textviewTextValue, -1);
                }
            });

            // The value is saved on every dismissal, changed or not: the cached config takes the
            // bar's final progress and a request sends that same number.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Global.application.config.getResponse().getSamaniumSetting().setSessionTimeOut(timer_progress.getProgress());
                    callConfigForsessionTImeOut(textviewText, timer_progress.getProgress());
                }
            });
            layout_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.show();
                }
            });
        }


    }


    /**
     * Sends only the timeout field, with receiveInfo false, on top of the shared config template.
     * The response rewrites the row label from the Progress argument, so a save of 7 shows 7
     * followed by the min string. Unlike the other helpers, it passes null as the view to the
     * callback wrapper.
     */
    private void callConfigForsessionTImeOut(TextView textviewText, int Progress) {
        final ConfigRequest request = SamaniumNotification.prepareRequestJsonForConfig(getContext());
        request.setReceiveInfo(false);
        request.setSessionTimeOut(Progress + "");

        progressBar.setVisibility(View.VISIBLE);
        request.setMobileNo(Global.customerNew.getMobileNo());
        Global.retrofit.config(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                ConfigResponse configResponse = gson.fromJson(jsonElement, ConfigResponse.class);

                textviewText.setText(Progress + " " + mContext.getString(R.string.min));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }


    /**
     * Sends the language code taken from the Locale; for example, Locale("en").getLanguage() gives
     * en. The language row is passed to the callback wrapper as its view.
     */
    private void callConfigForLang(View view, Locale language) {
        final ConfigRequest request = SamaniumNotification.prepareRequestJsonForConfig(getContext());
        request.setReceiveInfo(false);
        request.setLanguage(language.getLanguage());

        progressBar.setVisibility(View.VISIBLE);
        request.setMobileNo(Global.customerNew.getMobileNo());
        Global.retrofit.config(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, view, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                ConfigResponse configResponse = gson.fromJson(jsonElement, ConfigResponse.class);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    /**
     * Sends the fingerprint flag as the string true or false. The flag is copied into the cached
     * device setting only in onResume's counterpart, onResponse, so the cache changes only once a
     * response arrives.
     */
    private void callConfigForFingerprint(Switch view, boolean setFinger) {
        final ConfigRequest request = SamaniumNotification.prepareRequestJsonForConfig(getContext());
        final boolean isChecked = setFinger;
        request.setReceiveInfo(false);
        request.setIsActiveFingerPrint(isChecked ? "true" : "false");

        progressBar.setVisibility(View.VISIBLE);
        request.setMobileNo(Global.customerNew.getMobileNo());
        Global.retrofit.config(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, view, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                ConfigResponse configResponse = gson.fromJson(jsonElement, ConfigResponse.class);
                Global.application.config.getResponse().getDeviceSetting().setActiveFingerPrint(isChecked);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    /**
     * Same pattern for the survey flag, also sent as a string. The cached value is set by the
     * switch listener, not in this callback.
     */
    private void callConfigForNazarsanji(Switch view, boolean setnazar) {
        final ConfigRequest request = SamaniumNotification.prepareRequestJsonForConfig(getContext());
        final boolean isChecked = setnazar;
        request.setReceiveInfo(false);
        request.setIsActiveSurvey(isChecked ? "true" : "false");

        progressBar.setVisibility(View.VISIBLE);
        request.setMobileNo(Global.customerNew.getMobileNo());
        Global.retrofit.config(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, view, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                ConfigResponse configResponse = gson.fromJson(jsonElement, ConfigResponse.class);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    /**
     * Unlike the other helpers, this one passes a boolean to setSendMessage and posts through
     * Global.retrofit.SmsMessage instead of config.
     */
    private void callConfigForSms(Switch view, boolean setsms) {
        final ConfigRequest request = SamaniumNotification.prepareRequestJsonForConfig(getContext());
        final boolean isChecked = setsms;
        request.setReceiveInfo(false);
        request.setSendMessage(isChecked);

        progressBar.setVisibility(View.VISIBLE);
        request.setMobileNo(Global.customerNew.getMobileNo());
        Global.retrofit.SmsMessage(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, view, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                ConfigResponse configResponse = gson.fromJson(jsonElement, ConfigResponse.class);


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }


    /**
     * Adds i, which is +1 or -1, to the bar and then shows the bar's value rather than the sum, so
     * clamping is visible: at the bar's minimum, a minus tap still shows that minimum.
     */
    private void clickOntimer(ProgressBar timer_progress, TextView textviewTextValue, int i) {
        timer_progress.setProgress(timer_progress.getProgress() + i);
        textviewTextValue.setText(timer_progress.getProgress() + "");
    }


    /**
     * Builds a new sheet each time the switch is turned on and stores it in the dialog field that
     * onAuthSuccess checks. Showing the sheet starts the scan and sets firstShow. Dismissing it
     * stops the scan and, unless a scan succeeded, unchecks the switch.
     */
    public void showLoginByFingerDialog(Context context, final ProgressBar progressBar) {
        dialog = new BottomSheetDialog(context);
        // Reset for each sheet so that a success on an earlier sheet cannot keep the switch on.
        fingerAuthSucceeded = false;
        View layout_login_by_finger = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_login_by_finger, null);
        dialog.setContentView(layout_login_by_finger);

        Button buttonTryAgain = (Button) layout_login_by_finger.findViewById(R.id.buttonTryAgain);
        fingerDialog_IcomoonTextViewfinger = (IcomoonTextView) layout_login_by_finger.findViewById(R.id.icomoonTextViewfinger);
        fingerDialog_textviewText = (TextView) layout_login_by_finger.findViewById(R.id.textviewText);
        fingerDialog_textviewText.setText(context.getResources().getString(R.string.fingerprint_default_text));

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {


                    }
                }, 5);

                // The try-again button only closes the sheet and shows the progress bar passed in.
                // Because fingerAuthSucceeded is still false at that point, the dismiss listener
                // unchecks the switch.
                dialog.dismiss();

                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The helper exists here because the switch is shown only in fingerprint mode,
                // where registerFinger ran during onCreate.
                mFingerPrintAuthHelper.stopAuth();
                if (!fingerAuthSucceeded) {
                    switchFinger.setChecked(false);
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Setting firstShow right after startAuth pairs with the early return in
                // onAuthFailed.
                mFingerPrintAuthHelper.startAuth();
                firstShow = true;
            }
        });


        dialog.show();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts scanning whenever the activity resumes in fingerprint mode, even with no sheet
        // open; in that case onAuthSuccess returns early because no dialog is showing.
        if (mFingerPrintAuthHelper != null)
            mFingerPrintAuthHelper.startAuth();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scanning while the activity is in the background.
        if (mFingerPrintAuthHelper != null)
            mFingerPrintAuthHelper.stopAuth();
    }


    /**
     * The first three callbacks report that fingerprint auth cannot run: each one greys the icon,
     * makes it unclickable when it exists, and clears readyFinger.
     */
    private void registerFinger(Activity activity) {

        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), new FingerPrintAuthCallback() {
            @Override
            public void onNoFingerPrintHardwareFound() {
                if (icomoonTextViewfinger != null) {
                    icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samaniumGryTab));
                    icomoonTextViewfinger.setClickable(false);
                }
                readyFinger[0] = false;
            }

            @Override
            public void onNoFingerPrintRegistered() {
                if (icomoonTextViewfinger != null) {
                    icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samaniumGryTab));
                    icomoonTextViewfinger.setClickable(false);
                }
                readyFinger[0] = false;

            }

            @Override
            public void onBelowMarshmallow() {
                if (icomoonTextViewfinger != null) {
                    icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samaniumGryTab));
                    icomoonTextViewfinger.setClickable(false);
                }
                readyFinger[0] = false;
            }


            @Override
            public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
                // Ignores matches when no sheet has been built or the sheet is already closed, for
                // example a scan started by onResume.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                // Set before the delayed dismiss so that the dismiss listener keeps the switch on.
                fingerAuthSucceeded = true;
                if (icomoonTextViewfinger != null) {
                    icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samaniumGryTab));
                }
                if (fingerDialog_IcomoonTextViewfinger != null) {
                    fingerDialog_IcomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samanGreenText));
                }

                if (fingerDialog_textviewText != null) {
                    fingerDialog_textviewText.setText("");
                }

                // Waits 300 ms so the success colour stays visible, then sends the on request and
                // closes the sheet. The dismiss listener then stops the scan and leaves the switch
                // checked.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        callConfigForFingerprint(switchFinger, true);
                        dialog.dismiss();


                    }
                }, 300);

            }

            @Override
            public void onAuthFailed(int errorCode, String errorMessage) {
                // The first failure right after the dialog appears is ignored
                if (firstShow) {
                    firstShow = false;
                    return;
                }
                // Each later failure colours the sheet's icon with samanRedText and shows the
                // cannot-recognize message. The sheet stays open and scanning continues until it
                // is dismissed.
                if (icomoonTextViewfinger != null) {
                    icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samaniumGryTab));
                }
                if (fingerDialog_IcomoonTextViewfinger != null) {
                    fingerDialog_IcomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samanRedText));
                }
                if (fingerDialog_textviewText != null) {
                    fingerDialog_textviewText.setText(getString(R.string.finger_CANNOT_RECOGNIZE_ERROR));
                }
            }
        });

    }

    /**
     * Applies the language saved in the cached config to any SamaniumActivity. A null language
     * would make the Locale constructor throw a NullPointerException.
     */
    public static void RefreshLanguage(final SamaniumActivity activity) {
        String language = Global.application.config.getResponse().getSamaniumSetting().getLanguage();
        activity.setLanguage(new Locale(language));

    }

}
