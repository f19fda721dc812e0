/*
 * Runs the card-payment input screen as the view half of a presenter contract: it sets up a
 * card-number field with a saved-card dropdown, a PIN field, and optional CVV2 and expiry fields,
 * passes user actions to the presenter, and draws whatever the presenter asks for. Views and the
 * presenter are created lazily in onResume and released in onDestroyView, and the click and editor
 * listeners check for a null presenter before calling it. Typing the card number triggers a
 * presenter lookup each time the first six digits change, while a nested adapter filters saved
 * cards by prefix and caches their bank-logo URLs. When the presenter calls
 * showInvalidExpireMonth, a two-minute countdown keyed by the masked card number starts and an SMS
 * user-consent listener is registered; the code read from the consented message fills the PIN
 * field.
 */
package ir.dorrora.sdk724.ui.card;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import io.github.taldenor.typeface.ParsiTypeface;
import io.github.taldenor.utils.PidgetUtils;
import io.github.taldenor.utils.textwatcher.BankCardTextWatcher;
import io.github.taldenor.widget.ParsiAutoFitTextView;
import io.github.taldenor.widget.ParsiButton;
import io.github.taldenor.widget.ParsiEditText;
import io.github.taldenor.widget.ParsiTextInputLayout;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.model.BinInfo;
import ir.dorrora.sdk724.model.CardBankInfo;
import ir.dorrora.sdk724.model.CardInfo;
import ir.dorrora.sdk724.ui.base.BaseFragment2;
import ir.dorrora.sdk724.utils.DialogUtils;
import ir.dorrora.sdk724.utils.ImageLoader;
import ir.dorrora.sdk724.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CardFragment extends BaseFragment2 implements CardInputContract.CardInputView {

    private AppCompatImageView bankLogo;
    private AppCompatImageView clearPanButton;
    private AppCompatAutoCompleteTextView panInput;

    private ParsiEditText pin2Input;
    private ParsiTextInputLayout pin2Layout;
    private AppCompatImageView clearPin2Button;

    private LinearLayout fieldsLayout;
    private ParsiEditText cvv2Input;
    private AppCompatImageView clearCvv2Button;
    private ParsiEditText expInput;

    private ParsiButton confirmButton;
    private ParsiButton dynamicPinButton;

    /**
     * Masked form of the digits currently typed, set on every card-number edit; it is the key used
     * to find this card's countdown in timers.
     */
    private String pan;
    private CountDownTimer timer;
    /**
     * One countdown per masked card number, so switching cards does not restart or share another
     * card's two-minute wait; entries remove themselves on finish and are all cancelled in
     * onDestroyView.
     */
    private HashMap<String, CountDownTimer> timers = new HashMap<>();

    /**
     * Null until onResume creates it and again after onDestroyView, which is why callbacks check
     * it before use.
     */
    private CardInputContract.CardInputPresenter presenter;

    private void attachPanWatcher() {
        panInput.addTextChangedListener(new PanTextWatcher());
    }

    private void setPanTouchListener() {
        // Touching the field opens the saved-card dropdown; returning false lets the touch
        // continue to the field so it still takes focus and places the cursor.
        panInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                panInput.showDropDown();
                return false;
            }
        });
    }

    private void attachPin2Watcher() {
        pin2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the PIN field holds text; the CVV2 watcher
                // below follows the same rule.
                clearPin2Button
                        .setVisibility(pin2Input.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void attachCvv2Watcher() {
        cvv2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                clearCvv2Button
                        .setVisibility(cvv2Input.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Used when the presenter accepts the card and hides the CVV2/expiry row, so the PIN is the
     * last field and Done just closes the keyboard.
     */
    private void setupPinEditor() {
        pin2Input.setTransformationMethod(new PasswordTransformationMethod());
        pin2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        pin2Input.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        pin2Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    PidgetUtils.closeKeyboard(activity, pin2Input);
                    return true;
                }
                return false;
            }
        });
    }

    private void setupCvv2Editor() {
        // Reconfigures the PIN field for the full form: its action becomes Next, and focus moves
        // on to CVV2.
        pin2Input.setTransformationMethod(new PasswordTransformationMethod());
        pin2Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        pin2Input.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        pin2Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    cvv2Input.requestFocus();
                    return true;
                }
                return false;
            }
        });

        cvv2Input.setTransformationMethod(new PasswordTransformationMethod());
        cvv2Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cvv2Input.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        // Next on CVV2 does not move focus; it asks the presenter to refresh the date, which is
        // how the expiry step is reached from the keyboard.
        cvv2Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    if(presenter != null) {
                        presenter.refreshDate();
                    }
                    return true;
                }
                return false;
            }
        });
        // The expiry field is filled through the presenter rather than by typing, so a click
        // triggers the same refresh as Next on CVV2.
        expInput.setFocusable(true);
        expInput.setClickable(true);
        expInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter != null) {
                    presenter.refreshDate();
                }
            }
        });
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Request code for the SMS consent activity; onActivityResult accepts a result only when it
     * carries this code.
     */
    private static final int SMS_REQUEST = 724;
    /**
     * Tracks registration so onDestroyView unregisters only a receiver that was registered, since
     * unregistering an unknown receiver throws IllegalArgumentException.
     */
    private boolean smsReceiverRegistered;
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Broadcasts without extras or without a status are ignored, because neither the
                // status nor the consent intent can be read from them.
                if(extras == null) {
                    return;
                }

                // Get status
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (status == null) {
                    return;
                }

                switch(status.getStatusCode()) {
                    // A timeout only ends this wait; the receiver stays registered, and the
                    // countdown button is re-enabled separately by its timer.
                    case CommonStatusCodes.TIMEOUT:
                        // Waiting for SMS timed out
                        // Dont Do anything
                        break;
                    case CommonStatusCodes.SUCCESS:
                        // On success the broadcast carries a consent intent; launching it asks the
                        // user to share the message, and the answer comes back in onActivityResult
                        // under SMS_REQUEST. A missing handler activity is silently ignored.
                        Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            startActivityForResult(messageIntent, SMS_REQUEST);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    private void startDynamicPinTimer() {
        // pan already holds a masked string, and masking it again replaces the same six positions
        // with asterisks, so maskPan(pan) equals pan and the containsKey check matches the stored
        // key. A card that already has a running countdown keeps it.
        if(!timers.containsKey(pan)) {
            timers.put(maskPan(pan), createCountdownTimer(DateUtils.MINUTE_IN_MILLIS * 2, maskPan(pan)));
        }
    }

    private void startSmsRetriever() {
        // Starts a one-shot user-consent wait with no sender filter, then registers the receiver
        // that handles the resulting broadcast.
        if (getActivity() != null)
            SmsRetriever.getClient(getActivity()).startSmsUserConsent(null);

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        intentFilter.setPriority(1000);
        // The receiver only accepts SMS_RETRIEVED broadcasts from senders holding the Play
        // services SEND permission, so other apps cannot post fake results to it.
        getActivity().registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        smsReceiverRegistered = true;
    }

    /**
     * Builds and starts a countdown that ticks once per second; key ties it to one masked card so
     * only that card's button is updated.
     */
    private CountDownTimer createCountdownTimer(long timeMillis, final String key) {
        return new CountDownTimer(timeMillis, DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks for a card that is no longer in the field are skipped, so a background
                // countdown never overwrites the button for the current card.
                if(key.equals(maskPan(pan))) {
                    // Example: 95000 ms left gives 95000 / 60000 = 1 minute and (95000 % 60000) /
                    // 1000 = 35 seconds, shown as "01:35" with zero-padding.
                    long minutes = (millisUntilFinished / DateUtils.MINUTE_IN_MILLIS);
                    long seconds = (millisUntilFinished % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS;
                    String minuteString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                    String secondString = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

                    dynamicPinButton.setEnabled(false);
                    dynamicPinButton.setText(minuteString + ":" + secondString);
                }
            }

            @Override
            public void onFinish() {
                // Removing the entry lets the same card start a new countdown on its next request.
                timers.remove(key);
                // Button text needs getString, which requires an attached fragment, so the UI
                // reset is skipped once the fragment is detached.
                if(isAdded()) {
                    dynamicPinButton.setEnabled(true);
                    dynamicPinButton.setText(getString(R.string.zz_sdk_card_title_dynamic_pin));
                }
                // If the countdown ends while the PIN field is still empty, the presenter is told
                // a PIN is still needed.
                if(presenter != null && pin2Input.length() == 0) presenter.onPinRequired();
            }
        }.start();
    }

    /**
     * Error messages all go through the shared dialog helper with the same fixed second argument.
     */
    private void showError(String message) {
        DialogUtils.showMessage(activity, message, 7240L);
    }

    // Hides digits 7 to 12 of a full card number
    private String maskPan(String pan) {
        // Example: "6037991234567890" becomes "603799******7890"; inputs shorter than 13
        // characters, such as partial numbers, are returned unchanged.
        String result = pan;
        if(result.length() < 13) {
            return result;
        }
        StringBuilder panString = new StringBuilder(result);
        panString = panString.replace(6, 12, "******");
        return panString.toString();
    }

    public static CardFragment newInstance() {
        return new CardFragment();
    }

    /**
     * findViews must run first because every later setup step reads the fields it assigns.
     */
    private void initViews() {
        findViews();
        setupClickListeners();
        setupPanEditor();
        attachPanWatcher();
        attachPin2Watcher();
        attachCvv2Watcher();
    }

    private void findViews() {
        bankLogo = (AppCompatImageView) rootView.findViewById(R.id.zz_sdk_card_img_banklogo);
        clearPanButton = (AppCompatImageView) rootView.findViewById(R.id.zz_sdk_card_img_clear_pan);
        panInput = (AppCompatAutoCompleteTextView) rootView.findViewById(R.id.zz_sdk_card_autotv_pan);
        TextInputLayout panLayout = (TextInputLayout) rootView.findViewById(R.id.zz_sdk_card_ti_pan);
        // The typed number uses the bold face and the floating label uses the regular one.
        panInput.setTypeface(ParsiTypeface.getInstance().getBold()); panLayout.setTypeface(ParsiTypeface.getInstance().getRegular());
        pin2Layout = (ParsiTextInputLayout) rootView.findViewById(R.id.zz_sdk_card_ti_pin2);
        pin2Input = (ParsiEditText) rootView.findViewById(R.id.zz_sdk_card_et_pin2);
        clearPin2Button = (AppCompatImageView) rootView.findViewById(R.id.zz_sdk_card_img_clear_pin2);
        fieldsLayout = (LinearLayout) rootView.findViewById(R.id.zz_sdk_card_linear_ipg_fields);
        cvv2Input = (ParsiEditText) rootView.findViewById(R.id.zz_sdk_card_et_cvv2);
        clearCvv2Button = (AppCompatImageView) rootView.findViewById(R.id.zz_sdk_card_img_clear_cvv2);
        expInput = (ParsiEditText) rootView.findViewById(R.id.zz_sdk_card_et_exp2);
        confirmButton = (ParsiButton) rootView.findViewById(R.id.zz_sdk_card_btn_confirm_pay);
        dynamicPinButton = (ParsiButton) rootView.findViewById(R.id.zz_sdk_card_btn_confirm_dynamic_pin);
    }

    private void setupPanEditor() {
        // Next on the card number moves focus straight to the PIN field.
        panInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        panInput.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        panInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    pin2Input.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupClickListeners() {
        clearPanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the card number also restores the generic card icon and resets the
                // presenter's form state before returning focus to the field.
                panInput.setText("");
                bankLogo.setImageResource(R.drawable.zz_sdk_ic_card);
                if(presenter != null) presenter.resetForm();
                panInput.requestFocus();
            }
        });
        clearPin2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin2Input.setText("");
                pin2Input.requestFocus();
            }
        });
        clearCvv2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvv2Input.setText("");
                cvv2Input.requestFocus();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the presenter submits, so any dialog the presenter
                // opens is not covered by it.
                PidgetUtils.closeKeyboard(activity, panInput);
                if(presenter != null) presenter.submitPayment();
            }
        });
        dynamicPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PidgetUtils.closeKeyboard(activity, panInput);
                // Asks the presenter to continue with the dynamic-PIN request; the countdown and
                // SMS listener start only when the presenter calls back into
                // showInvalidExpireMonth.
                if(presenter != null) presenter.onNextClicked();
            }
        });
    }

    @Override
    public void showCardAccepted() {
        // Hides the CVV2/expiry row, which makes isExpiryRequired return false, and makes PIN the
        // final field.
        fieldsLayout.setVisibility(View.GONE);
        setupPinEditor();
    }

    @Override
    public void showYearMonth(int y, int m) {
        // Opens a year/month picker seeded with the given values; the chosen pair goes back to the
        // presenter rather than straight into the field.
        final ExpiryDateDialog ye = ExpiryDateDialog.newInstance(y, m, new ExpiryDateDialog.DateConfirmListener() {
            @Override
            public void onDateConfirmed(int year, int month) {
                if(presenter != null) presenter.onDateChanged(year, month);
            }
        });
        ye.show(activity.getFragmentManager(), ye.getClass().getCanonicalName());
    }

    @Override
    public void showSelectedCard(CardInfo card) {
        // Shows a saved card's number and locks it: the field can no longer be edited and its
        // clear button is hidden and detached.
        panInput.setText(card.getPan()); panInput.setEnabled(false); panInput.setClickable(false); clearPanButton.setVisibility(View.GONE); clearPanButton.setOnClickListener(null);
    }

    /**
     * Card-number watcher built on the library's bank-card formatter; it keeps the clear icon, the
     * bank logo, the presenter lookup and the dynamic-PIN button in step with the text.
     */
    class PanTextWatcher extends BankCardTextWatcher {

        /**
         * First six digits that last triggered a lookup, or null once fewer than six digits
         * remain.
         */
        private String lastBin;

        PanTextWatcher() {
            super(panInput, 16);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The base class runs first so its formatting of the text is already applied before
            // the digits are read.
            super.afterTextChanged(editable);

            clearPanButton.setVisibility(panInput.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

            // Dashes are removed before counting, so "6037-99" counts as six digits.
            String digits = panInput.getText().toString().replace("-", "");
            // With fewer than six digits there is no prefix to look up, so the logo returns to the
            // plain, unfiltered card icon and lastBin is cleared; retyping the same prefix then
            // triggers a fresh lookup.
            if (digits.length() < 6) {
                bankLogo.setColorFilter(null);
                bankLogo.setImageResource(R.drawable.zz_sdk_ic_card);
                lastBin = null;
            }

            // The lookup fires only when the first six digits change, so it runs once per BIN rather
            // than on every later keystroke.
            if (digits.length() >= 6 && presenter != null && !digits.substring(0, 6).equals(lastBin)) {
                lastBin = digits.substring(0, 6);
                presenter.onCardNumberChanged();
            }

            // pan is refreshed on every edit so that countdown ticks and startDynamicPinTimer use
            // the number now in the field.
            pan = maskPan(editable.toString().replace("-", ""));
            // Any number shorter than sixteen digits resets the presenter's form state.
            if (pan.length() < 16) {
                presenter.resetForm();
            }

            // This length is measured on the raw text, dashes included. While it is under sixteen
            // characters the dynamic-PIN button is re-enabled with its default title, even if a
            // countdown for another card is still running.
            if (editable.length() < 16) {
                dynamicPinButton.setEnabled(true);
                dynamicPinButton.setText(getString(R.string.zz_sdk_card_title_dynamic_pin));
            }
        }
    }

    @Override
    public void showCardError(CardBankInfo cardBankInfo) {
        panInput.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_cardpolicy));
    }

    @Override
    public void setDateText(String date) {
        expInput.setText(date);
    }

    /**
     * Installs a fresh suggestion adapter over the saved cards; picking one goes to the presenter
     * and closes the dropdown.
     */
    @Override
    public void showCardList(ArrayList<CardInfo> list) {
        CardSuggestionAdapter adapter = new CardSuggestionAdapter(list, new AutoCompleteListener() {
            @Override
            public void onSuggestionSelected(CardInfo cardInfo) {
                if (presenter != null) {
                    presenter.onCardSelected(cardInfo);
                }
                panInput.dismissDropDown();
            }

            @Override
            public void onRefreshSuggestions() {
                // Closing and reopening the dropdown forces its rows to be rebuilt so newly cached
                // logos appear; failures are only printed.
                try {
                    panInput.dismissDropDown();
                    panInput.showDropDown();
                } catch (Exception e) {
                    System.out.println("autocomplete" + e.getCause());
                }
            }
        });
        panInput.setAdapter(adapter);
        // The touch listener is installed only once a list exists, so the dropdown is not opened
        // before there is an adapter.
        setPanTouchListener();
    }

    interface AutoCompleteListener {
        void onSuggestionSelected(CardInfo cardInfo);
        void onRefreshSuggestions();
    }

    /**
     * Saved-card dropdown adapter: items is the full list, filteredItems is what the dropdown
     * shows, and imageCache maps each card to the logo URL found for it.
     */
    class CardSuggestionAdapter extends BaseAdapter implements Filterable {

        private ArrayList<CardInfo> items;
        private ArrayList<CardInfo> filteredItems;
        private LayoutInflater inflater;
        /**
         * Filled from the UI thread in loadLogo and read in getView, which uses a cached URL
         * instead of starting a new lookup.
         */
        private HashMap<CardInfo, String> imageCache;
        private AutoCompleteListener listener;

        CardSuggestionAdapter(ArrayList<CardInfo> items, AutoCompleteListener listener) {
            this.items = items;
            this.listener = listener;
            filteredItems = new ArrayList<>();
            imageCache = new HashMap<>();
            filteredItems.addAll(items);
        }

        /**
         * Adds a dash after every fourth character except the last, e.g. "6037991234567890"
         * becomes "6037-9912-3456-7890".
         */
        private String formatPan(String pan) {
            String result = "";
            int cnt = 0;
            for (int idx = 0; idx < pan.length() - 1; idx++) {
                result += pan.charAt(idx);
                cnt++;
                if (cnt == 4) {
                    cnt = 0;
                    result += "-";
                }
            }
            result += pan.charAt(pan.length() - 1);
            return result;
        }

        /**
         * Caches the logo URL on the UI thread and refreshes the dropdown, so the row is rebuilt
         * and takes the cached branch in getView.
         */
        private void loadLogo(final CardInfo cardInfo, final BinInfo binInfo) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first URL stored for a card wins; later lookups for the same card change
                    // nothing and trigger no further refresh.
                    if (!imageCache.containsKey(cardInfo)) {
                        try {
                            imageCache.put(cardInfo, binInfo.getLogoUrl());
                            if (listener != null) {
                                listener.onRefreshSuggestions();
                            }
                        } catch (Exception e) {
                            if (listener != null)
                                listener.onRefreshSuggestions();
                        }
                    }
                }
            });
        }

        @Override
        public int getCount() {
            return filteredItems.size();
        }

        public CardInfo getFilteredItem(int idx) {
            return filteredItems.get(idx);
        }

        /**
         * Each call returns a new filter over the full item list, so earlier filtering never
         * narrows later results.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    ArrayList<CardInfo> results = new ArrayList<>();
                    for (CardInfo info : items) {
                        String pan = info.getPan();
                        // A card matches when its stored number starts with the typed text after
                        // dashes are removed; "6037-99" matches every card beginning with
                        // "603799".
                        if (pan.startsWith(charSequence.toString().replace("-", "")))
                            results.add(info);
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    filterResults.count = results.size();

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Results carry a list whenever filtering ran; a null result falls back to
                    // showing every saved card.
                    if (filterResults.values != null) {
                        filteredItems.clear();
                        filteredItems.addAll((ArrayList<CardInfo>) filterResults.values);
                    } else {
                        filteredItems.clear();
                        filteredItems.addAll(items);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public Object getItem(int idx) {
            return getFilteredItem(idx);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View v, ViewGroup viewGroup) {
            final CardInfo cardInfo = filteredItems.get(pos);
            ViewHolder holder;
            // The inflater is looked up once, from the first parent's context, and reused for
            // later rows.
            if (inflater == null)
                inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (v == null) {
                v = inflater.inflate(R.layout.zz_sdk_lisitem_card, null);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.panText.setText(formatPan(cardInfo.getPan()));
            // Rows are recycled, so the click listener is set again on each bind to point at this
            // row's card.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSuggestionSelected(cardInfo);
                    }
                }
            });
            // A cached URL is loaded directly; otherwise a lookup by the first six digits runs,
            // and only a non-empty logo URL is cached.
            if (imageCache.containsKey(cardInfo)) {
                ImageLoader.getInstance().load(imageCache.get(cardInfo), holder.logoView, null);
            } else {
                BankLogoManager.getInstance().loadLogo(cardInfo.getPan().substring(0, 6), new BankLogoManager.LogoCallback() {
                    @Override
                    public void onLogoFound(final BinInfo b) {
                        if (b != null && !TextUtils.isEmpty(b.getLogoUrl())) {
                            loadLogo(cardInfo, b);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
            return v;
        }

        /**
         * Holds one row's views so recycled rows skip findViewById; as a logo callback it loads
         * the returned URL or falls back to the card icon on failure.
         */
        class ViewHolder implements BankLogoManager.LogoCallback {

            LinearLayout parentLayout;
            ParsiAutoFitTextView panText;
            AppCompatImageView logoView;

            ViewHolder(View v) {
                parentLayout = (LinearLayout) v.findViewById(R.id.zz_sdk_item_linear_parent);
                panText = (ParsiAutoFitTextView) v.findViewById(R.id.zz_sdk_item_card_tv_pan);
                logoView = (AppCompatImageView) v.findViewById(R.id.zz_sdk_item_card_img_logo);
            }

            @Override
            public void onLogoFound(BinInfo b) {
                if (b != null && !TextUtils.isEmpty(b.getLogoUrl())) {
                    ImageLoader.getInstance().load(b.getLogoUrl(), logoView, new ImageLoader.ErrorCallback() {
                        @Override
                        public void onError() {
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                logoView.setImageResource(R.drawable.zz_sdk_ic_card);
            }
        }
    }

    @Override
    public void hideCardError() {
        // Shows the CVV2/expiry row, which makes isExpiryRequired return true, and chains the PIN,
        // CVV2 and expiry steps.
        fieldsLayout.setVisibility(View.VISIBLE);
        setupCvv2Editor();
    }

    @Override
    public void showBankName(String bankName) {
        // Writes the given text into the card-number field, which also runs the card-number
        // watcher.
        panInput.setText(bankName);
    }

    @Override
    public void showInvalidDate() {

    }

    @Override
    public void showBankLogo(final String binInfo) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().load(binInfo, bankLogo, new ImageLoader.ErrorCallback() {
                        @Override
                        public void onError() {
                        }
                    });
                }
            });

        } catch (Exception e) {
            bankLogo.setImageResource(R.drawable.zz_sdk_ic_card);
        }
    }

    @Override
    public void showCardNumberError() {
        panInput.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_invalid_card));
    }

    @Override
    public void setCardNumberText(String number) {
        // Fills the PIN field, not the card-number field, with the given text.
        pin2Input.setText(number);
    }

    @Override
    public void showEmptyCardNumber() {
        panInput.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_empty_cardnumber));
    }

    @Override
    public void setCvvText(String cvv) {
        cvv2Input.setText(cvv);
    }

    @Override
    public void showEmptyOwner() {
        pin2Input.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_empty_pin2));
    }

    @Override
    public void showEmptyYear() {
        cvv2Input.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_empty_cvv2));
    }

    @Override
    public void showEmptyMonth() {
        showError(getString(R.string.zz_sdk_card_error_empty_expdate));
    }

    @Override
    public void showInvalidOwner() {
        pin2Input.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_pin2_length));
    }

    @Override
    public String getCardNumber() {
        return panInput.getText().toString();
    }

    @Override
    public String getPassword() {
        return pin2Input.getText().toString();
    }

    @Override
    public String getExpireYear() {
        // Returns the CVV2 field's text.
        return cvv2Input.getText().toString();
    }

    @Override
    public void clearSelectedCard() {
        // Saturation 0 turns the bank logo grey; showCardSelected, and the watcher once fewer than
        // six digits remain, remove the filter again.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        bankLogo.setColorFilter(filter);
    }

    @Override
    public void showCardSelected() {
        bankLogo.setColorFilter(null);
    }

    @Override
    public boolean isExpiryRequired() {
        // Tells the presenter whether the CVV2/expiry row is shown, as set by showCardAccepted and
        // hideCardError.
        return fieldsLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted consent for SMS_REQUEST is used; a declined consent or a null intent
        // leaves the PIN field as it is.
        if(requestCode == SMS_REQUEST && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The code extracted from the message replaces whatever is in the PIN field, which
                // also updates its clear icon.
                pin2Input.setText(ValidationUtils.extractCode(message));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; view lookup and listeners are set up in onResume through
        // initViews.
        rootView = inflater.inflate(R.layout.zz_sdk_payment_card, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter != null){
            // The presenter is detached and nulled so onResume builds a new one, and re-wires the
            // views, when a new view is created.
            presenter.detachView();
            presenter = null;
        }

        if(timers != null) {
            // Removing through the iterator avoids a ConcurrentModificationException while
            // clearing the map.
            Iterator<Map.Entry<String, CountDownTimer>> iter = timers.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry<String, CountDownTimer> entry = iter.next();
                entry.getValue().cancel();
                iter.remove();
            }
        }

        cancelTimer();

        if (smsReceiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null presenter marks the first resume after a new view was created, so views are wired
        // and a presenter attached only once per view.
        if (presenter == null) {
            initViews();
            presenter = new CardInputFormPresenter();
            presenter.attachView(this);
        }
    }

    @Override
    public String getExpireMonth() {
        // Returns the expiry text set by setDateText.
        return expInput.getText().toString();
    }

    @Override
    public void showInvalidExpireYear() {
        cvv2Input.requestFocus();
        showError(getString(R.string.zz_sdk_card_error_cvv2_lenght));
    }

    @Override
    public void showInvalidExpireMonth() {
        // Starts the dynamic-PIN wait for the current card: a countdown, if none is running for
        // it, and the SMS consent listener.
        cancelTimer();
        startDynamicPinTimer();
        startSmsRetriever();
    }

    @Override
    public void showDynamicPinMode() {
        // Narrows the PIN field to weight 0.64 so the dynamic-PIN button fits beside it on the
        // same row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.64f);
        pin2Layout.setLayoutParams(layoutParams);
        dynamicPinButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStaticPinMode() {
        // Gives the PIN field the full row width again and removes the dynamic-PIN button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        pin2Layout.setLayoutParams(layoutParams);
        dynamicPinButton.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyPin() {
        // Shows the retry message for a dynamic PIN, with the same fixed second argument as
        // showError.
        DialogUtils.showMessage(activity, getString(R.string.zz_sdk_dynamic_pin_retry), 7240L);
    }
}
