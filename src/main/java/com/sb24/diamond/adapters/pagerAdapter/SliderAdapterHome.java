/*
 * Supplies image slides to a ViewPager from a list of SlideShowResponceObject entries.
 * instantiateItem inflates a slide, loads its picture with Picasso, adds it to the container and
 * returns the inflated view itself as the page key. isViewFromObject then matches pages by
 * equality, and destroyItem removes that same view. Tapping an image passes the slide's action,
 * name and picture URL to NotificationListAdapter.FireNotifAction. The local FireNotifAction
 * dispatches on a slide's action ID to open screens, dialogs or a news request, and its dialog
 * branches need the stored context to be an Activity.
 */
package com.sb24.diamond.adapters.pagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.NotificationListAdapter;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.samanium.InviteFriendsActivity;
import com.sb24.diamond.activities.samanium.SurveyActivity;
import com.sb24.diamond.activities.setting.UpdateActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.CommonBusiness;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpResponse.NewsResponse;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponceObject;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SliderAdapterHome extends PagerAdapter {

    private final View rootView;
    private Context mContext;
    private ArrayList<SlideShowResponceObject> slides;
    private LayoutInflater inflater;


    // Constructor
    public SliderAdapterHome(Context context, View rootView, ArrayList<SlideShowResponceObject> slideList) {
        mContext = context;
        slides = slideList;
        inflater = LayoutInflater.from(mContext);
        this.rootView = rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so a page matches only the exact view that
        // instantiateItem returned.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, so removing it undoes that add.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final View myImageLayout = inflater.inflate(R.layout.slide, container, false);
        final ImageView myImage = myImageLayout
                .findViewById(ir.dorrora.sdk724.R.id.image);
        // Loading is asynchronous, and if it fails, the bundled no-image drawable is loaded into
        // the same view instead.
        Picasso.get().load(slides.get(position).getUrlPicture()).into(myImage, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(R.drawable.png_big_no_image).into(myImage);

            }
        });
        myImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is captured when the page is created, so a tap reads whatever entry
                // sits at that index in slides when the tap happens.
                NotificationListAdapter.FireNotifAction(
                        mContext,
                        rootView,
                        slides.get(position).getAction(),
                        slides.get(position).getName(),
                        slides.get(position).getUrlPicture()
                );
            }
        });

        // The same inflated view is added to the container and returned, so it also serves as the
        // page key.
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }

    /**
     * The slide's action ID is compared against each constant in turn with separate if statements,
     * and an ID that matches none of them does nothing. An index outside slides, or a slide whose
     * getAction returns null, makes this throw.
     */
    public void FireNotifAction(int i) {


        if (slides.get(i).getAction().getActionID() == 100) {
            Navigate.redirectToMyBught(mContext);

        }

        if (slides.get(i).getAction().getActionID() == 101) {
            Intent intent = new Intent(mContext, ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "store > company");
            // The key ID is turned into text by concatenating it with an empty string before it
            // goes into the Header ID extra.
            bundle.putString("Header ID", slides.get(i).getAction().getKeyID() + "");
            bundle.putString("title", slides.get(i).getName());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        if (slides.get(i).getAction().getActionID() == 102) {
            SamanLottery model = new SamanLottery();
            model.setVoucherPackID(slides.get(i).getAction().getKeyID());
            model.setLogoImagePath(slides.get(i).getUrlPicture());
            model.setVoucherName(slides.get(i).getName());
            // The rial and point values are fixed at 0, and only the pack ID, logo and name come
            // from the slide.
            model.setRialValue(0);
            model.setValuePoint(0);
            Navigate.RedirectToProductDetails(mContext, model);
        }
        if (slides.get(i).getAction().getActionID() == 103) {
            Intent intent = new Intent(mContext, UpdateActivity.class);
            mContext.startActivity(intent);
        }
        if (slides.get(i).getAction().getActionID() == 104) {

            SamanLottery model = new SamanLottery();
            // The single key ID is copied into the lottery, voucher pack and cash IDs. The whole
            // model then travels as a JSON string in the Header ID extra, with type
            // ProductDetails.
            model.setLotteryID(slides.get(i).getAction().getKeyID());
            model.setVoucherPackID(slides.get(i).getAction().getKeyID());
            model.setCashID(slides.get(i).getAction().getKeyID());
            model.setName(slides.get(i).getName());
            Gson gson = new Gson();


            // The intent is built with the application context but started from mContext.
            Intent intent = new Intent(this.mContext.getApplicationContext(), ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "ProductDetails");
            bundle.putString("Header ID", gson.toJson(model));
            bundle.putString("title", mContext.getString(R.string.ghorekeshi_detail));
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if (slides.get(i).getAction().getActionID() == 105) {
            // Short-circuit evaluation reads the survey only when batchs is non-null. A survey
            // with at least one question opens SurveyActivity with type 1; otherwise, a bottom
            // sheet shows the error text.
            if (SamaniumApplication.batchs != null && SamaniumApplication.batchs.Response.getSurvey().getQuestionCount() >= 1) {
                Intent intent = new Intent(mContext, SurveyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                // The cast requires mContext to be an Activity, and any other Context throws
                // ClassCastException here.
                View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);
                mBottomSheetDialog.setContentView(sheetView);
                TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
                TextView textViewText = sheetView.findViewById(R.id.textViewText);
                textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
                textViewText.setText(mContext.getString(R.string.error_text_nazarsanji_3001));
                mBottomSheetDialog.show();

            }
        }

        if (slides.get(i).getAction().getActionID() == 108) {
            final Gson gson = new Gson();
            // The request is built from the action's key ID, and the answer arrives later through
            // the wrapped callback.
            GetNewsRequest Request = new CommonBusiness().prepareRequestForGetNews(slides.get(i).getAction().getKeyID());
            Global.retrofit.requestGetNews(Request,
                    new SamaniumRetrofitCallback<Object>(mContext, rootView, true, null,
                            new retrofit2.Callback<Object>() {
                                @Override
                                public void onResponse(Call<Object> request, Response<Object> response) {
                                    // The body arrives as a plain Object, so it is turned into a
                                    // JSON tree and read back as NewsResponse to get typed fields.
                                    Object testGetResponse = response.body();
                                    JsonElement element = gson.toJsonTree(testGetResponse);
                                    NewsResponse newsResponse = gson.fromJson(element, NewsResponse.class);

                                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                                    final View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_news, null);
                                    mBottomSheetDialog.setContentView(sheetView);
                                    TextView textView = sheetView.findViewById(R.id.textView);
                                    TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
                                    TextView textViewDate = sheetView.findViewById(R.id.textViewDate);

                                    // From API 24 the fromHtml overload that takes a mode is used
                                    // with legacy mode, because older releases only have the
                                    // single-argument form.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                        textView.setText(Html.fromHtml(newsResponse.getResponse().getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        textView.setText(Html.fromHtml(newsResponse.getResponse().getDescription()));
                                    }
                                    mBottomSheetDialog.show();
                                    // The title is set after the sheet is shown, and any exception
                                    // while reading the topic leaves an empty title instead of
                                    // ending the callback.
                                    try {
                                        textViewTitle.setText(newsResponse.getResponse().getNewsTopic());
                                    } catch (Exception e) {
                                        textViewTitle.setText("");
                                    }
                                }

                                // A failed request shows nothing on this path.
                                @Override
                                public void onFailure(Call<Object> request, Throwable t) {

                                }
                            }));

        }

        if (slides.get(i).getAction().getActionID() == 106) {

            SamanLottery model = new SamanLottery();
            // Only the cash ID and name are set in this case, and the detail screen gets the
            // cachBack_details string as its title.
            model.setCashID(slides.get(i).getAction().getKeyID());
            model.setName(slides.get(i).getName());
            Gson gson = new Gson();

            Intent intent = new Intent(this.mContext.getApplicationContext(), ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "ProductDetails");
            bundle.putString("Header ID", gson.toJson(model));
            bundle.putString("title", mContext.getString(R.string.cachBack_details));
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        if (slides.get(i).getAction().getActionID() == 107) {
            // Opens the invite screen with no extras.
            Intent intent = new Intent(mContext, InviteFriendsActivity.class);
            mContext.startActivity(intent);
        }


    }

}
