/*
 * Shows a payment result screen built from a RespectObject that arrives as JSON in the "RESULT"
 * intent extra. onCreate parses that object and then uses its flags and strings to show, hide and
 * fill each view. The submit button and the back key both look at buttonSubmitTitle: one matching
 * the wallet or login-again string routes there, and any other title opens the bought-items
 * screen. The download link draws the scrollable receipt into a bitmap and saves it to the
 * gallery. On API 23 and above it may first request storage permission, and
 * onRequestPermissionsResult completes the save under request code 9102. RespectObjectBuilder
 * collects the same values and passes them to RespectObject's constructor.
 */
package com.sb24.diamond.activities.payment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.snackbar.Snackbar;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.File;

/**
 * rootView and gson are used here but not declared in this class, so they come from the superclass
 * chain.
 */
public class NewRecpectActivity extends SamaniumActivityWithTimer {


    public static int AddDiscoundCard = 0;
    LinearLayout layout_error_message;
    LinearLayout layout_vocher;
    TextView textViewSuccess, textViewFailed, textViewDownloaf, textViewDescription1, textViewDescription2;
    TextView textViewVocherName, textViewTransactionRnn, textViewTransactionDate, textViewVocherDate, textViewVocherCodes;
    View bottomView;
    ProgressBar progressBar = null;
    Button ButtonSubmit, ButtonCopy;
    /**
     * Stays null until onCreate parses the extra, which is why onBackPressed checks it before
     * reading the title.
     */
    RespectObject respectObject = null;
    TextView textView_title;
    View horizontal_line, relativeLayout_transactionDate, relativeLayout_transactionRRN;
    /**
     * Assigned only when a capture runs, either from the download click or from the permission
     * result.
     */
    ScrollView scrollView;

    /**
     * Finishes a download that the click listener put off to ask for permission. The 9102 code
     * must match the one passed to requestPermissions, and any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9102:

                // grantResults follows the order of the requested array, READ first and WRITE
                // second. Index 1 therefore checks only the write permission, which is the one the
                // click listener tests before saving.
                if ((grantResults.length > 0) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    // The capture uses the scroll view's first child's full height, so content
                    // scrolled out of sight is included, not just the visible part. The scroll
                    // view is looked up again here, since this instance may not have seen the
                    // download click.
                    scrollView = findViewById(R.id.linearLayoutPrint);
                    Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                    Uri photoURI = File.SaveImageToGallery(getContext(), bitmap);
                    // The Snackbar is attached to rootView, which onCreate sets, and shows the
                    // saved image's URI after the localized prefix.
                    Snackbar.make(rootView, getContext().getString(R.string.saved_in_to) + photoURI.toString(), Snackbar.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getContext().getString(R.string.permission_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.a_activity_recpect2);

        textView_title = findViewById(R.id.textView_title);
        horizontal_line = findViewById(R.id.horizontal_line);
        relativeLayout_transactionDate = findViewById(R.id.relativeLayout_transactionDate);
        relativeLayout_transactionRRN = findViewById(R.id.relativeLayout_transactionRRN);

        // Takes the first child of the content frame, which is the root of the inflated layout, as
        // the parent for the Snackbars.
        rootView = ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        progressBar = findViewById(R.id.circleProgress);
        bottomView = findViewById(R.id.bottomView);

        LinearLayout layout_error_message = findViewById(R.id.layout_error_message);
        LinearLayout layout_vocher = findViewById(R.id.layout_vocher);

        textViewSuccess = findViewById(R.id.textViewSuccess);
        textViewFailed = findViewById(R.id.textViewFailed);
        textViewDownloaf = findViewById(R.id.textViewDownloaf);
        textViewDescription1 = findViewById(R.id.textViewDescription1);
        textViewDescription2 = findViewById(R.id.textViewDescription2);

        textViewVocherName = findViewById(R.id.textViewVocherName);
        textViewTransactionRnn = findViewById(R.id.textViewTransactionRnn);
        textViewTransactionDate = findViewById(R.id.textViewTransactionDate);
        textViewVocherDate = findViewById(R.id.textViewVocherDate);
        textViewVocherCodes = findViewById(R.id.textViewVocherCodes);
        ButtonSubmit = findViewById(R.id.buttonSubmit);
        ButtonCopy = findViewById(R.id.ButtonCopy);

        //Capturing Screenshot start
        textViewDownloaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll view is looked up at click time, and the three branches lead to the
                // same capture and save as the permission callback.
                scrollView = findViewById(R.id.linearLayoutPrint);
                // Below API 23, storage permission is granted at install time, so the receipt is
                // captured without a runtime check.
                if (Build.VERSION.SDK_INT < 23) {
                    Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                    Uri photoURI = File.SaveImageToGallery(getContext(), bitmap);
                    Snackbar.make(rootView, getContext().getString(R.string.saved_in_to) + photoURI.toString(), Snackbar.LENGTH_SHORT).show();
                } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());

                    Uri photoURI = File.SaveImageToGallery(getContext(), bitmap);
                    Snackbar.make(rootView, getContext().getString(R.string.saved_in_to) + photoURI.toString(), Snackbar.LENGTH_SHORT).show();
                } else {
                    // Asks for both storage permissions at once, and the answer arrives in
                    // onRequestPermissionsResult. There the save goes ahead only if the second
                    // entry, WRITE, was granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9102);
                }


            }
        });
        //Capturing Screenshot end


        //copy btn start
        ButtonCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text the codes view is showing right now, which onCreate fills only
                // on the success path. "samanium" is only the clip's label.
                ClipData clip = ClipData.newPlainText("samanium", textViewVocherCodes.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getContext().getString(R.string.copy_to_clipboard_message), Toast.LENGTH_LONG).show();
            }
        });
        //copy btn end


        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a "RESULT" string holding RespectObject JSON. gson maps
        // the JSON keys onto RespectObject's private field names.
        String resultJson = bundle.getString(("RESULT"));
        respectObject = gson.fromJson(resultJson, RespectObject.class);

        // The submit action is chosen by comparing the title with localized string resources, so a
        // title matches only if it was built from the same resource. For example, a title equal to
        // the viewWallet string closes this screen and opens the wallet.
        if (respectObject.getButtonSubmitTitle() != null && respectObject.getButtonSubmitTitle().equals(getContext().getString(R.string.viewWallet))) {
            ButtonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() comes before the redirect so this receipt does not stay under the
                    // wallet screen.
                    finish();
                    Navigate.redirectToWallet(getContext());
                }
            });
            ButtonSubmit.setText(respectObject.getButtonSubmitTitle());

        } else if (respectObject.getButtonSubmitTitle() != null && respectObject.getButtonSubmitTitle().equals(getContext().getString(R.string.login_again))) {
            ButtonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored account is removed before signing out, so the launcher opens the
                    // phone-number screen, where the new number logs in.
                    SamaniumAccounts.removeAccount(getContext());
                    MainActivity.signOut2(getContext());
                }
            });
            ButtonSubmit.setText(respectObject.getButtonSubmitTitle());
        } else {
            ButtonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigate.redirectToMyBught(getContext());
                }
            });
        }
        // With the title turned off, the divider line is hidden along with it, so no line is left
        // standing alone at the top.
        if (respectObject.isActiveRespectTitle()) {
            textView_title.setText(respectObject.getRespectTitle());
            horizontal_line.setVisibility(View.VISIBLE);
        } else {
            textView_title.setVisibility(View.GONE);
            horizontal_line.setVisibility(View.GONE);
        }
        if (respectObject.isActiveBottomView()) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
        // activeCodes toggles only the voucher container, while the success flag below decides
        // separately whether the codes and date inside it show.
        if (respectObject.isActiveCodes()) {
            layout_vocher.setVisibility(View.VISIBLE);
        } else {
            layout_vocher.setVisibility(View.GONE);
        }

        // On failure the codes and voucher date are hidden even when activeCodes left their
        // container visible, so a failed result never shows codes.
        if (respectObject.isRespectIsSuccess()) {
            textViewFailed.setVisibility(View.GONE);
            textViewSuccess.setVisibility(View.VISIBLE);
            textViewVocherCodes.setVisibility(View.VISIBLE);
            textViewVocherDate.setVisibility(View.VISIBLE);

            // The language comes from the app's loaded config response, which must already be
            // present when this screen opens.
            if (SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa")) {
                textViewVocherDate.setTextDirection(7);
            }
            Global.application.getLanguage(getContext()).equals("fa");

            textViewVocherDate.setText(respectObject.getTextViewVocherDate());
            textViewVocherCodes.setText(respectObject.getTextViewVocherCodes());
        } else {
            textViewFailed.setVisibility(View.VISIBLE);
            textViewSuccess.setVisibility(View.GONE);
            textViewVocherCodes.setVisibility(View.GONE);
            textViewVocherDate.setVisibility(View.GONE);

        }

        if (respectObject.isActiveButtonCopy()) {
            ButtonCopy.setVisibility(View.VISIBLE);
        } else {
            ButtonCopy.setVisibility(View.GONE);
        }


        if (respectObject.isActiveDownload()) {
            textViewDownloaf.setVisibility(View.VISIBLE);

        } else {
            textViewDownloaf.setVisibility(View.GONE);
        }

        // The description text is set only when its flag is on, so an inactive description keeps
        // whatever text the layout gives it.
        if (respectObject.isActiveDescription1()) {
            textViewDescription1.setVisibility(View.VISIBLE);
            textViewDescription1.setText(respectObject.getDescription1());
        } else {
            textViewDescription1.setVisibility(View.GONE);
        }

        if (respectObject.isActiveDescription2()) {
            textViewDescription2.setVisibility(View.VISIBLE);
            textViewDescription2.setText(respectObject.getDescription2());
        } else {
            textViewDescription2.setVisibility(View.GONE);
        }

        // The description container is hidden only when both descriptions are inactive, and one
        // active description is enough to show it.
        if (!respectObject.isActiveDescription1() && !respectObject.isActiveDescription2()) {
            layout_error_message.setVisibility(View.GONE);
        } else {
            layout_error_message.setVisibility(View.VISIBLE);
        }

        if (respectObject.isActiveButtonSubmit()) {
            ButtonSubmit.setVisibility(View.VISIBLE);
        } else {
            ButtonSubmit.setVisibility(View.GONE);
        }

        // The RRN string must be non-null. A value of length 0 or 1 hides the whole row, so "-"
        // hides it while "482913" shows it after a leading newline.
        if (respectObject.getTextViewTransactionRnn().length() > 1) {
            textViewTransactionRnn.setText("\n" + respectObject.getTextViewTransactionRnn());
        } else {
            relativeLayout_transactionRRN.setVisibility(View.GONE);
        }
        // The date string follows the same rule as the RRN: it must be non-null, and a single
        // character such as "-" hides its row.
        if (respectObject.getTextViewTransactionDate().length() > 1) {
            textViewTransactionDate.setText(respectObject.getTextViewTransactionDate());
        } else {
            relativeLayout_transactionDate.setVisibility(View.GONE);
        }

        respectObject.isRespectIsSuccess();


    }


    /**
     * super runs first and closes the screen. After that, a wallet title opens the wallet and a
     * login-again title removes the account and signs out, the same as the submit button. Other
     * titles only go back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (respectObject != null) {
            if (respectObject.getButtonSubmitTitle() != null) {
                if (respectObject.getButtonSubmitTitle().equals(getContext().getString(R.string.viewWallet))) {
                    finish();
                    Navigate.redirectToWallet(getContext());
                }
                if (respectObject.getButtonSubmitTitle().equals(getContext().getString(R.string.login_again))) {
                    SamaniumAccounts.removeAccount(getContext());
                    MainActivity.signOut2(getContext());
                }
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, painting the background first,
     * or white when there is none, so transparent areas are not left empty. At 4 bytes per pixel,
     * a 1080×3000 receipt uses 12,960,000 bytes. Both sizes must be above zero, or createBitmap
     * throws.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Holds the settings for one receipt. The activity reads it only through its getters after
     * gson fills its fields from JSON.
     */
    public static class RespectObject {
        private String textViewTransactionRnn, textViewTransactionDate, textViewVocherDate, textViewVocherCodes;
        private boolean respectIsSuccess, activeCodes, activeBottomView, activeRespectTitle, activeDownload, activeDescription1;
        private boolean activeDescription2, activeButtonCopy, activeButtonSubmit;
        private String respectTitle, description1, description2, buttonSubmitTitle;
        private View.OnClickListener onSubmitButtonClickListener;

        /**
         * The parameter order differs from the order of the field declarations, so callers such as
         * build() must pass the arguments in exactly this order.
         */
        public RespectObject(boolean activeCodes, boolean activeButtonCopy, boolean activeButtonSubmit, boolean activeBottomView, boolean activeRespectTitle, boolean activeDownload, boolean respectIsSuccess, String textViewTransactionRnn, String respectTitle, String textViewTransactionDate, String textViewVocherDate, String textViewVocherCodes, boolean activeDescription1, boolean activeDescription2, String description1, String description2, View.OnClickListener onSubmitButtonClickListener, String buttonSubmitTitle) {
            this.onSubmitButtonClickListener = onSubmitButtonClickListener;
            this.buttonSubmitTitle = buttonSubmitTitle;
            this.activeCodes = activeCodes;
            this.activeButtonCopy = activeButtonCopy;
            this.activeButtonSubmit = activeButtonSubmit;
            this.activeBottomView = activeBottomView;
            this.activeRespectTitle = activeRespectTitle;
            this.activeDownload = activeDownload;
            this.respectIsSuccess = respectIsSuccess;
            this.textViewTransactionRnn = textViewTransactionRnn;
            this.respectTitle = respectTitle;
            this.textViewTransactionDate = textViewTransactionDate;
            this.textViewVocherDate = textViewVocherDate;
            this.textViewVocherCodes = textViewVocherCodes;
            this.activeDescription1 = activeDescription1;
            this.activeDescription2 = activeDescription2;
            this.description1 = description1;
            this.description2 = description2;
        }

        public boolean isActiveButtonCopy() {
            return activeButtonCopy;
        }

        public boolean isActiveButtonSubmit() {
            return activeButtonSubmit;
        }

        public View.OnClickListener getOnSubmitButtonClickListener() {
            return onSubmitButtonClickListener;
        }

        public String getButtonSubmitTitle() {
            return buttonSubmitTitle;
        }

        public boolean isActiveBottomView() {
            return activeBottomView;
        }

        public boolean isActiveRespectTitle() {
            return activeRespectTitle;
        }

        public boolean isActiveDownload() {
            return activeDownload;
        }

        public boolean isActiveCodes() {
            return activeCodes;
        }

        public boolean isRespectIsSuccess() {
            return respectIsSuccess;
        }

        public String getTextViewTransactionRnn() {
            return textViewTransactionRnn;
        }

        public String getTextViewTransactionDate() {
            return textViewTransactionDate;
        }

        public String getTextViewVocherDate() {
            return textViewVocherDate;
        }

        public String getTextViewVocherCodes() {
            return textViewVocherCodes;
        }

        public String getRespectTitle() {
            return respectTitle;
        }

        public String getDescription2() {
            return description2;
        }

        public String getDescription1() {
            return description1;
        }

        public boolean isActiveDescription2() {
            return activeDescription2;
        }

        public boolean isActiveDescription1() {
            return activeDescription1;
        }
    }

    /**
     * Every setter returns the builder so calls can be chained. A setter that is never called
     * leaves its field at false or null. The activity calls length() on both transaction strings,
     * so those two must be set.
     */
    public static class RespectObjectBuilder {
        private boolean respectIsSuccess, activeCodes, activeBottomView, activeRespectTitle, activeDownload, activeDescription1;
        private boolean activeDescription2, activeButtonCopy, activeButtonSubmit;
        private String textViewTransactionRnn, textViewTransactionDate, textViewVocherDate, textViewVocherCodes, respectTitle;
        private String description1, description2, setButtonSubmitTitle;
        private View.OnClickListener onSubmitButtonClickListener;

        public RespectObjectBuilder() {
        }

        public RespectObjectBuilder setActiveCodes(boolean activeCodes) {
            this.activeCodes = activeCodes;
            return this;
        }

        public RespectObjectBuilder setActiveDescription1(boolean activeDescription1) {
            this.activeDescription1 = activeDescription1;
            return this;
        }

        public RespectObjectBuilder setActiveDescription2(boolean activeDescription2) {
            this.activeDescription2 = activeDescription2;
            return this;
        }

        public RespectObjectBuilder setActiveButtonCopy(boolean activeButtonCopy) {
            this.activeButtonCopy = activeButtonCopy;
            return this;
        }

        public RespectObjectBuilder setActiveButtonSubmit(boolean activeButtonSubmit) {
            this.activeButtonSubmit = activeButtonSubmit;
            return this;
        }

        public RespectObjectBuilder setButtonSubmitOnclick(View.OnClickListener onSubmitButtonClickListener) {
            this.onSubmitButtonClickListener = onSubmitButtonClickListener;
            return this;
        }

        public RespectObjectBuilder setActiveBottomView(boolean activeBottomView) {
            this.activeBottomView = activeBottomView;
            return this;
        }

        public RespectObjectBuilder setActiveRespectTitle(boolean activeRespectTitle) {
            this.activeRespectTitle = activeRespectTitle;
            return this;
        }

        public RespectObjectBuilder setRespectTitle(String respectTitle) {
            this.respectTitle = respectTitle;
            return this;
        }

        public RespectObjectBuilder setActiveDownload(boolean activeDownload) {
            this.activeDownload = activeDownload;
            return this;
        }

        public RespectObjectBuilder setRespectIsSuccess(boolean respectIsSuccess) {
            this.respectIsSuccess = respectIsSuccess;
            return this;
        }

        public RespectObjectBuilder setTextViewTransactionRnn(String textViewTransactionRnn) {
            this.textViewTransactionRnn = textViewTransactionRnn;
            return this;
        }

        public RespectObjectBuilder setTextViewTransactionDate(String textViewTransactionDate) {
            this.textViewTransactionDate = textViewTransactionDate;
            return this;
        }

        public RespectObjectBuilder setTextViewVocherDate(String textViewVocherDate) {
            this.textViewVocherDate = textViewVocherDate;
            return this;
        }

        public RespectObjectBuilder setTextViewVocherCodes(String textViewVocherCodes) {
            this.textViewVocherCodes = textViewVocherCodes;
            return this;
        }

        public RespectObjectBuilder setTextDescription1(String description1) {
            this.description1 = description1;
            return this;
        }

        public RespectObjectBuilder setTextDescription2(String description2) {
            this.description2 = description2;
            return this;
        }

        /**
         * Passes the stored title as the constructor's last argument. Each call makes a new
         * object, so one builder can produce several objects as its values change.
         */
        public RespectObject build() {
            RespectObject respectObject = new RespectObject(activeCodes, activeButtonCopy, activeButtonSubmit, activeBottomView, activeRespectTitle, activeDownload, respectIsSuccess, textViewTransactionRnn, respectTitle, textViewTransactionDate, textViewVocherDate, textViewVocherCodes, activeDescription1, activeDescription2, description1, description2, onSubmitButtonClickListener, setButtonSubmitTitle);
            return respectObject;
        }

        /**
         * This text is what onCreate and onBackPressed compare with the viewWallet and login_again
         * strings to pick the submit action.
         */
        public RespectObjectBuilder setButtonSubmitTitle(String text) {
            this.setButtonSubmitTitle = text;
            return this;
        }
    }
}
