/*
 * Shows the outcome of a point-based purchase and lets the user save or copy it. onCreate reads
 * the "RESULT_CODE" extra, which picks one of four layouts: Success, Fail, VarifyFail or PayError.
 * It parses the "RESULT" extra JSON with Gson into a type that depends on that code and fills in
 * the title and reference number, plus the coupon codes on success. The download link renders the
 * scroll view's first child into a bitmap through getBitmapFromView and saves it to the gallery,
 * asking for storage permission first on API 23 and up. onRequestPermissionsResult repeats that
 * capture once the request returns, relying on the scrollView field that only the download click
 * handler sets.
 */
package com.sb24.diamond.activities.payment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.ConsumeScoreResponse;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;
import com.sb24.diamond.classes.utility.File;
import com.sb24.diamond.fragments.list.store.CompanyGrid;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;

import ir.dorrora.sdk724.facade.Sdk724;

public class RecpectActivity extends SamaniumActivityWithTimer {
    /**
     * Must equal the literal 9102 passed to requestPermissions in the download handler, or the
     * switch below never matches and the capture never resumes.
     */
    private static final int PERMISSION_REQUEST_CODE = 9102;
    /**
     * Assigned only inside the download click handler, so it stays null until the link has been
     * clicked at least once.
     */
    ScrollView scrollView;
    TextView textViewSuccess;
    TextView textViewFailed;
    TextView textViewTransactionRnn;
    TextView textViewTransactionDate;
    Button ButtonSubmit;
    Button ButtonCopy;
    ProgressBar progressBar = null;
    TextView textViewDownloaf;
    TextView textViewVocherName;
    TextView textViewVocherCodes;
    TextView textViewVocherDate;
    View bottomView;
    LinearLayout layout_vocher;
    LinearLayout layout_error_message;
    View rooView;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code falls through the switch with no action.
        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:
                // index 1 holds the WRITE_EXTERNAL_STORAGE result
                if (grantResults.length > 0 && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED) {


                    // Width and height come from the scroll view's first child rather than the
                    // scroll view, so the bitmap covers the whole scrolled content and not just
                    // the visible part; a child 1080 wide and 3000 tall gives a 1080x3000 bitmap.
                    Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                    Uri uri = File.SaveImageToGallery(getContext(), bitmap);
                    // The message is the saved-in string followed directly by the returned Uri's
                    // string form.
                    Snackbar.make(rootView, getContext().getString(R.string.saved_in_to) + uri.toString(), Snackbar.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(RecpectActivity.this, getContext().getString(R.string.permission_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_recpect);
        // The first child of the content frame is the root of the inflated layout, used below as
        // the Snackbar anchor.
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        bottomView = (View) findViewById(R.id.bottomView);
        // These locals, not the same-named fields, are the ones every result branch below shows or
        // hides.
        LinearLayout layout_error_message = (LinearLayout) findViewById(R.id.layout_error_message);
        LinearLayout layout_vocher = (LinearLayout) findViewById(R.id.layout_vocher);
        textViewSuccess = (TextView) findViewById(R.id.textViewSuccess);
        textViewFailed = (TextView) findViewById(R.id.textViewFailed);
        textViewDownloaf = (TextView) findViewById(R.id.textViewDownloaf);
        textViewVocherName = (TextView) findViewById(R.id.textViewVocherName);
        textViewTransactionRnn = (TextView) findViewById(R.id.textViewTransactionRnn);
        textViewTransactionDate = (TextView) findViewById(R.id.textViewTransactionDate);
        textViewVocherDate = (TextView) findViewById(R.id.textViewVocherDate);
        textViewVocherCodes = (TextView) findViewById(R.id.textViewVocherCodes);
        ButtonSubmit = (Button) findViewById(R.id.buttonSubmit);
        ButtonCopy = (Button) findViewById(R.id.ButtonCopy);

        textViewDownloaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView = (ScrollView) findViewById(R.id.linearLayoutPrint);
                // Below API 23 storage permission is granted at install time, so the capture runs
                // straight away.
                if (Build.VERSION.SDK_INT < 23) {


                    Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                    Uri uri = File.SaveImageToGallery(getContext(), bitmap);
                    Snackbar.make(rootView, getContext().getString(R.string.saved_in_to) + uri.toString(), Snackbar.LENGTH_SHORT).show();

                } else {
                    if (ActivityCompat.checkSelfPermission(RecpectActivity.this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                        Bitmap bitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                        Uri uri = File.SaveImageToGallery(getContext(), bitmap);
                        Snackbar.make(rootView, getContext().getString(R.string.saved_in_to) + uri.toString(), Snackbar.LENGTH_SHORT).show();

                    } else {
                        // The order of this array fixes the positions in grantResults; the save
                        // then continues in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(RecpectActivity.this.getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                9102);
                    }

                }


            }
        });


        // A value matching none of the four strings skips every branch, leaving the layout's
        // default visibility, while the date and both buttons below are still set up.
        String result = getIntent().getExtras().getString("RESULT_CODE");
        Gson gson = new Gson();
        if (result.equals("Success")) {
            ConsumeScoreResponse consumeScoreResponse = new ConsumeScoreResponse();
            String more_result = getIntent().getExtras().getString("RESULT");
            // The freshly built instance above is replaced by the Gson result, so only the parsed
            // JSON is used.
            consumeScoreResponse = gson.fromJson(more_result, ConsumeScoreResponse.class);
            textViewFailed.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            textViewSuccess.setVisibility(View.VISIBLE);
            textViewVocherDate.setVisibility(View.VISIBLE);
            textViewVocherDate.setText(consumeScoreResponse.getResponse().getValidityToDatetime());
            textViewVocherName.setText(consumeScoreResponse.getResponse().getTitle());
            StringBuilder sb = new StringBuilder();
            // A null coupon list leaves the codes text empty; otherwise each coupon gets its own
            // line with a trailing newline, so ["A1","B2"] becomes "A1\nB2\n".
            if (consumeScoreResponse.getResponse().getCoupons() != null) {

                for (String item : consumeScoreResponse.getResponse().getCoupons()) {
                    sb.append(item + "\n");
                }
            }
            textViewVocherCodes.setVisibility(View.VISIBLE);
            textViewVocherCodes.setText(sb.toString());
            layout_error_message.setVisibility(View.GONE);
            layout_vocher.setVisibility(View.VISIBLE);

            textViewTransactionRnn.setText(consumeScoreResponse.getResponse().getRefrenceNumber());
            // Overrides the VISIBLE set just above: the voucher block stays only when the static
            // BAY_TYPE equals CONSUME_SCORE_VOCHER.
            if (ProductDetailsActivity.BAY_TYPE == CompanyGrid.CONSUME_SCORE_VOCHER) {
                layout_vocher.setVisibility(View.VISIBLE);
            } else {
                layout_vocher.setVisibility(View.GONE);
            }
        } else if (result.equals("Fail")) {
            ConsumeScoreResponse consumeScoreResponse = new ConsumeScoreResponse();
            String more_result = getIntent().getExtras().getString("RESULT");
            // Same parsing as the success branch, but only the title and reference number are
            // shown, and the voucher block is always hidden.
            consumeScoreResponse = gson.fromJson(more_result, ConsumeScoreResponse.class);
            textViewFailed.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            textViewSuccess.setVisibility(View.GONE);
            textViewVocherName.setText(consumeScoreResponse.getResponse().getTitle());
            textViewTransactionRnn.setText(consumeScoreResponse.getResponse().getRefrenceNumber());
            layout_error_message.setVisibility(View.VISIBLE);
            layout_vocher.setVisibility(View.GONE);
        } else if (result.equals("VarifyFail")) {
            PointPurchaseRequest pointPurchaseRequest;
            String more_result = getIntent().getExtras().getString("RESULT");
            // This case carries the original purchase request instead of a response, so title and
            // RRN are read from the request object.
            pointPurchaseRequest = gson.fromJson(more_result, PointPurchaseRequest.class);
            textViewFailed.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            textViewSuccess.setVisibility(View.GONE);
            layout_error_message.setVisibility(View.VISIBLE);
            textViewVocherName.setText(pointPurchaseRequest.getTitle());
            textViewTransactionRnn.setText(pointPurchaseRequest.getRRN());
            layout_vocher.setVisibility(View.GONE);


        } else if (result.equals("PayError")) {
            Sdk724.Response r724 = new Sdk724.Response();
            String more_result = getIntent().getExtras().getString("RESULT");
            // This case carries a Sdk724.Response. Its user reference number goes into the
            // voucher-name view and its merchant reference number into the reference view.
            r724 = gson.fromJson(more_result, Sdk724.Response.class);
            textViewFailed.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            textViewSuccess.setVisibility(View.GONE);
            layout_error_message.setVisibility(View.VISIBLE);
            layout_vocher.setVisibility(View.GONE);
            textViewVocherName.setText(r724.getUserRefNum());
            textViewTransactionRnn.setText(r724.getMerchantRefNum());

        }
        SamanDateTime.getDateTime();
        // The date shown is the device's current date at screen creation, not one taken from the
        // result payload.
        textViewTransactionDate.setText(Global.getSystemDate());
        ButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaves the receipt for the purchased-items screen, whatever the outcome was.
                Navigate.redirectToMyBught(getContext());
            }
        });
        ButtonCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                // Copies whatever the codes view holds, i.e. the newline-joined coupons, or an
                // empty string when none were set.
                ClipData clip = ClipData.newPlainText("samanium", textViewVocherCodes.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getContext().getString(R.string.copy_to_clipboard_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Draws onto a fresh ARGB_8888 bitmap of the given size. It paints the view's background
     * drawable, or plain white when there is none, so transparent areas come out white in the
     * saved image. The view itself is then drawn on top.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

}
