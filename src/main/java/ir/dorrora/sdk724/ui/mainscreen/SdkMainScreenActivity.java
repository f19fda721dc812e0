/*
 * Hosts the payment screen and implements the view side of the contract that PaymentPresenter
 * drives. The first onResume initializes shared SDK singletons, binds views and attaches the
 * presenter, which starts the token request. Later resumes only ask the presenter to restart its
 * timer and re-apply the receipt header. currentScreen derives the presenter's screen names from
 * whether the loading frame is visible and which fragment sits in the card container. A single
 * CountDownTimer shows the remaining time and calls presenter.onTimeout when it ends. Many UI
 * changes are posted to a main-looper Handler, so they run on the main thread whichever thread
 * calls them.
 */
package ir.dorrora.sdk724.ui.mainscreen;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import io.github.taldenor.typeface.ParsiTypeface;
import io.github.taldenor.widget.ParsiTextView;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.audit.checks.AuditChecker;
import ir.dorrora.sdk724.audit.checks.AuditReporter;
import ir.dorrora.sdk724.data.CryptoManager;
import ir.dorrora.sdk724.data.PrefsStore;
import ir.dorrora.sdk724.ui.confirm.CancelConfirmDialog;
import ir.dorrora.sdk724.ui.merchant.pin.PinDialog;
import ir.dorrora.sdk724.ui.merchantsummary.MerchantSummaryFragment;
import ir.dorrora.sdk724.ui.card.BankLogoManager;
import ir.dorrora.sdk724.ui.card.CardFragment;
import ir.dorrora.sdk724.ui.wallet.WalletFragment;
import ir.dorrora.sdk724.ui.receipt.ReceiptFragment;
import ir.dorrora.sdk724.ui.snackbar.Snackbar2;
import ir.dorrora.sdk724.utils.DeviceInfo;
import ir.dorrora.sdk724.utils.DialogUtils;
import ir.dorrora.sdk724.utils.ImageLoader;
import ir.dorrora.sdk724.utils.SlideAnimator;

/**
 * SDK Payment Activity.
 * <p>
 * Displays merchant summary, wallet/card payment buttons, and handles
 * back-button logic, timeout, and lifecycle for the SDK payment flow.
 * </p>
 */
public class SdkMainScreenActivity extends AppCompatActivity implements MainScreenContract.PaymentView {
    private Handler mainHandler;
    private MerchantSummaryFragment merchantSummaryFragment;
    private LinearLayout logosLayout;
    private WalletFragment walletFragment;
    private CardFragment cardFragment;
    private AppCompatImageView backButton;
    private NestedScrollView mainScrollView;
    private LinearLayout loadingFrame;
    private ParsiTextView timerText;
    /**
     * Only one countdown exists at a time. Every start path cancels the previous one first, and
     * onPause and onDestroy cancel it too.
     */
    private CountDownTimer countDownTimer;
    private MainScreenContract.Presenter presenter;
    /**
     * Absolute wall-clock deadlines in milliseconds, where 0 means not yet set. Each one is fixed
     * the first time its timer starts, so pausing and resuming never extends it.
     */
    private long shortDeadline = 0;
    private long longDeadline = 0;

    private void showTimer(long remainingMs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                backButton.setVisibility(View.VISIBLE);
                // The back button is shown again together with the timer, even if the receipt
                // header hid it.
                startCountdown(remainingMs);
            }
        });
    }

    private void applyNightMode(Bundle bundle) {
        // The "night_mode" extra picks the app-wide default mode. Without extras or with false,
        // night mode is forced off.
        if (bundle != null && bundle.getBoolean("night_mode")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void startCountdown(long durationMs) {
        if (timerText.getVisibility() != View.VISIBLE) {
            timerText.setVisibility(View.VISIBLE);
        }
        // The timer ticks once per second. For example, 125000 ms left gives 125000 / 60000 = 2
        // minutes and (125000 % 60000) / 1000 = 5 seconds, shown as "02" and "05".
        countDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long remainingMinutes = millisUntilFinished / 60000;
                long remainingSeconds = (millisUntilFinished % 60000) / 1000;
                String minuteText;
                String secondText;
                if (remainingMinutes < 10) minuteText = "0" + remainingMinutes;
                else minuteText = String.valueOf(remainingMinutes);
                if (remainingSeconds < 10) secondText = "0" + remainingSeconds;
                else secondText = String.valueOf(remainingSeconds);
                timerText.setText("");
                timerText.setText(getString(R.string.zz_sdk_timer_text, minuteText, secondText));
            }

            @Override
            public void onFinish() {
                // onFinish can fire after the presenter is released, so the null check skips the
                // timeout in that case.
                if (presenter != null) {
                    presenter.onTimeout();
                }
            }
        };
        countDownTimer.start();
    }

    private void initSdk() {
        // These singletons are set up from this activity and reset again in onDestroy. They are
        // initialized here, before the presenter is attached, because the token request depends on
        // them.
        CryptoManager.getInstance().setApplication(getApplication());
        PrefsStore.getInstance().init(this);
        AuditReporter.getInstance().setContext(this);
        DeviceInfo.getInstance().setContext(this);
        ParsiTypeface.getInstance()
                .regular("fonts/irsansregular.ttf")
                .bold("fonts/irsansbold.ttf")
                .init(getApplication());
    }

    private void bindViews() {
        loadingFrame = findViewById(R.id.zz_sdk_mainscreen_frame_loading);
        mainScrollView = findViewById(R.id.zz_sdk_mainscreen_nestedscrollview_main);
        backButton = findViewById(R.id.zz_sdk_toolbar_img_back);
        timerText = findViewById(R.id.zz_sdk_tv_timer);
        logosLayout = findViewById(R.id.zz_sdk_linear_logos);
        ProgressBar progressBar = findViewById(R.id.zz_sdk_loading_progress);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onBack();
                }
            }
        });
        // Tints the indeterminate spinner with the accent color.
        progressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.zz_sdk_accent),
                PorterDuff.Mode.SRC_ATOP
        );
    }

    private void centerTimer() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timerText.getLayoutParams();
        // -1 is RelativeLayout.TRUE, so the timer is centered in its parent once the back button
        // and logos are hidden.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        timerText.setLayoutParams(params);
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void removeFragments() {
        // Each fragment is removed in its own transaction, and then the references are dropped.
        // That way the show methods create new instances the next time.
        getFragmentManager().beginTransaction().remove(merchantSummaryFragment).commitAllowingStateLoss();
        if (walletFragment != null) {
            getFragmentManager().beginTransaction().remove(walletFragment).commitAllowingStateLoss();
        }
        if (cardFragment != null) {
            getFragmentManager().beginTransaction().remove(cardFragment).commitAllowingStateLoss();
        }
        cardFragment = null;
        walletFragment = null;
        merchantSummaryFragment = null;
    }

    @Override
    public void restartSession() {
        // Restarting the session here means moving to the receipt screen.
        showReceiptHeader();
    }

    @Override
    public void showToast(String message) {
        DialogUtils.showMessage(this, message, 5000L);
    }

    @Override
    public void showNetworkError() {
        DialogUtils.showMessage(this, getString(R.string.zz_sdk_error_network), 5000L);
    }

    @Override
    public void showError(String message) {
        DialogUtils.showMessage(this, message, 5000L);
    }

    @Override
    public void hideMainContent() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.setVisibility(View.GONE);
                SlideAnimator.applySlideAnimation(SdkMainScreenActivity.this, loadingFrame);
            }
        });
    }

    @Override
    public void showSummaryAfterReset() {
        // The snackbar is dismissed right away, but the fragment removal and loading animation are
        // posted to the main thread.
        Snackbar2.dismissCurrent();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeFragments();
                mainScrollView.setVisibility(View.GONE);
                SlideAnimator.applySlideAnimation(SdkMainScreenActivity.this, loadingFrame);
            }
        });
    }

    @Override
    public void showMainContent() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.setVisibility(View.VISIBLE);
                loadingFrame.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showMerchantSummary() {
        // The summary fragment is reused while its reference lives; removeFragments clears the
        // reference.
        if (merchantSummaryFragment == null) {
            merchantSummaryFragment = MerchantSummaryFragment.newInstance();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.zz_sdk_mainscreen_frame_merchant_summary, merchantSummaryFragment, MerchantSummaryFragment.class.getCanonicalName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }

    @Override
    public void showPinDialog() {
        Snackbar2.dismissCurrent();
        PinDialog.newInstance().show(
                getFragmentManager(),
                PinDialog.class.getCanonicalName()
        );
    }

    @Override
    public void showWalletMethod() {
        Snackbar2.dismissCurrent();
        // The wallet goes into its own container. currentScreen inspects only the card container,
        // so showing the wallet alone does not change the reported screen.
        if (walletFragment == null) {
            walletFragment = WalletFragment.newInstance();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.zz_sdk_mainscreen_frame_payment_method_wallet, walletFragment, WalletFragment.class.getCanonicalName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    @Override
    public void showCardMethod() {
        Snackbar2.dismissCurrent();
        if (cardFragment == null) {
            cardFragment = CardFragment.newInstance();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.zz_sdk_mainscreen_frame_payment_method_card, cardFragment, CardFragment.class.getCanonicalName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    @Override
    public void showReceiptHeader() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The header changes are posted, while the fragment transaction below is committed
                // directly. The receipt fragment can therefore appear slightly before the back
                // button and logos hide.
                backButton.setVisibility(View.GONE);
                logosLayout.setVisibility(View.GONE);
                centerTimer();
            }
        });
        Snackbar2.dismissCurrent();
        // Replacing the card container with the receipt is what makes currentScreen report
        // "receipt" from then on.
        ReceiptFragment receiptFragment = ReceiptFragment.newInstance();
        getFragmentManager().beginTransaction()
                .replace(R.id.zz_sdk_mainscreen_frame_payment_method_card, receiptFragment, ReceiptFragment.class.getCanonicalName())
                .commitAllowingStateLoss();
    }

    @Override
    public void startLongTimer() {
        cancelCountdown();
        if (longDeadline == 0) {
            // The long deadline is 600000 ms (10 minutes) from the first start. For example,
            // resuming 4 minutes in leaves 360000 ms on the timer.
            longDeadline = java.lang.System.currentTimeMillis() + 600000L;
        }
        long remainingMs = 0;
        long currentTime = java.lang.System.currentTimeMillis();
        // If the deadline has passed, onTimeout is fired once and no timer is started.
        if (currentTime < longDeadline) {
            remainingMs = longDeadline - currentTime;
        } else {
            if (presenter != null) {
                // A deadline that has already passed fires onTimeout once in place of starting a
                // timer.
                presenter.onTimeout();
            }
            return;
        }
        showTimer(remainingMs);
    }

    @Override
    public void startShortTimer() {
        cancelCountdown();
        if (shortDeadline == 0) {
            // The short deadline is 60000 ms (one minute) from the first short start. It is
            // independent of the long deadline.
            shortDeadline = java.lang.System.currentTimeMillis() + 60000L;
        }
        long remainingMs = 0;
        long currentTime = java.lang.System.currentTimeMillis();
        if (currentTime < shortDeadline) {
            remainingMs = shortDeadline - currentTime;
        } else {
            if (presenter != null) {
                presenter.onTimeout();
            }
            return;
        }
        showTimer(remainingMs);
    }

    @Override
    public void confirmExit() {
        // Confirming exit ends the session through the presenter; cancelling simply leaves the
        // dialog closed.
        ExitConfirmDialog.newInstance(new ExitConfirmDialog.ExitConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.onExitConfirmed();
            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), ExitConfirmDialog.class.getCanonicalName());
    }

    @Override
    public void showLoadingMessage() {
        DialogUtils.showMessage(this, getString(R.string.zz_sdk_exit_confirm_payment_response_loading), 7240L);
    }

    @Override
    public void finishPayment() {
        try {
            // Fragments are found by container instead of the stored fields, so whatever currently
            // occupies each container is removed. The activity finishes even if a removal throws.
            Fragment cardFragment = getFragmentManager().findFragmentById(R.id.zz_sdk_mainscreen_frame_payment_method_card);
            Fragment walletFragment = getFragmentManager().findFragmentById(R.id.zz_sdk_mainscreen_frame_payment_method_wallet);
            if (cardFragment != null) {
                getFragmentManager().beginTransaction().remove(cardFragment).commitAllowingStateLoss();
            }
            if (walletFragment != null) {
                getFragmentManager().beginTransaction().remove(walletFragment).commitAllowingStateLoss();
            }
            finish();
        } catch (Exception ex) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action never closes the activity directly; the
        // presenter decides what happens.
        presenter.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is applied before super.onCreate so the theme is resolved with it.
        applyNightMode(getIntent().getExtras());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zz_sdk_sdk_screen);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releasing clears the presenter's view and its singleton reference before the shared
            // SDK singletons are reset below.
            presenter.release();
            presenter = null;
        }
        merchantSummaryFragment = null;
        cardFragment = null;
        walletFragment = null;
        AuditChecker.getInstance().reset();
        CryptoManager.getInstance().reset();
        PrefsStore.getInstance().reset();
        AuditReporter.getInstance().reset();
        DeviceInfo.getInstance().reset();
        cancelCountdown();
        Snackbar2.releaseActivity();
        ImageLoader.getInstance().reset();
        BankLogoManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling on pause is safe because the stored deadlines stay set. The next start
        // recomputes the remaining time from them.
        cancelCountdown();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null presenter means this is the first resume of this activity instance, so the full
        // setup and token request happen only once.
        if (presenter == null) {
            initSdk();
            bindViews();
            presenter = PaymentPresenter.getInstance();
            presenter.attachView(this);
        } else {
            presenter.resume();
            // When the receipt is showing, the header changes that showReceiptHeader made are
            // re-applied. This is needed because showTimer makes the back button visible again.
            if (getFragmentManager().findFragmentById(R.id.zz_sdk_mainscreen_frame_payment_method_card) instanceof ReceiptFragment) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        backButton.setVisibility(View.GONE);
                        logosLayout.setVisibility(View.GONE);
                        centerTimer();
                    }
                });
            }
        }
    }

    @Override
    public String currentScreen() {
        // The loading frame takes priority, so "loading" is reported even if a fragment still sits
        // in the card container.
        if (loadingFrame.getVisibility() == View.VISIBLE) {
            return "loading";
        }
        Fragment fragment = getFragmentManager().findFragmentById(R.id.zz_sdk_mainscreen_frame_payment_method_card);
        String tag = fragment == null ? null : fragment.getTag();
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equalsIgnoreCase(WalletFragment.class.getCanonicalName()) || tag.equalsIgnoreCase(CardFragment.class.getCanonicalName())) {
                return "payment_method";
            } else if (tag.equalsIgnoreCase(ReceiptFragment.class.getCanonicalName())) {
                return "receipt";
            }
        }
        // null is returned when no fragment or tag matches. onTimeout then does nothing for the
        // view.
        return null;
    }

    @Override
    public void showHttpError() {
        DialogUtils.showMessage(this, getString(R.string.zz_sdk_http_error), 5000L);
    }

    @Override
    public void showCancelConfirm() {
        CancelConfirmDialog.newInstance(new CancelConfirmDialog.CancelConfirmListener() {
            @Override
            public void onConfirm() {
                if (presenter != null) {
                    presenter.onCancelConfirmed();
                }
            }
        }).show(getFragmentManager(), CancelConfirmDialog.class.getCanonicalName());
    }

    @Override
    public void showPinInfo() {
        DialogUtils.showMessage(this, getString(R.string.zz_sdk_dynamic_pin_info), 7240L);
    }
}
