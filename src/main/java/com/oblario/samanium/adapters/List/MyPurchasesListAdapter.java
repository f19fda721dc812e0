/*
 * Binds a list of purchased items to RecyclerView rows and picks each row's layout from the item's
 * type ID: 100 gives an empty row, 101 a filter row that shows the item's tags as chips, and every
 * other ID a voucher-style row. Voucher rows show the name, the point value, a type-dependent
 * code, the days left before expiry with a coloured dot, a logo loaded by Picasso, and the survey
 * rating state. A menu button on each row opens a bottom sheet to share, copy or delete the
 * purchase. Delete calls the server through Global.retrofit, and on a response it removes the item
 * from the shared list and refreshes the adapter. The adapter, its holders and the menu callbacks
 * all use the one list instance passed to the constructor, so a removal is seen at once by
 * getItemCount.
 */
package com.oblario.samanium.adapters.List;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.sb24.diamond.activities.samanium.SurveyStoreActivity;
import com.sb24.diamond.adapters.MainChipViewAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.notification.GetNotificationRequest;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.list.store.MyPurchaseListFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPurchasesListAdapter extends RecyclerView.Adapter<MyPurchasesListAdapter.ViewHolder> {


    LayoutInflater inflater = null;
    /**
     * Static, so it is shared by every instance of this adapter. While it is true, each bind
     * replays the up_from_bottom animation on the row.
     */
    public static boolean animation = true;
    /**
     * Null is allowed only because getItemCount then reports 0 rows, so the methods that index
     * this list are never reached.
     */
    List<MyPurchasesItem> purchasesItems = null;
    Context mContext = null;
    private int lastPosition = -1;
    MyPurchaseListFragment myPurchaseListFragment;
    /**
     * A self-reference that is handed to each ViewHolder and used as the adapter to notify after a
     * delete.
     */
    MyPurchasesListAdapter adapter;
    /**
     * The host view. The delete flow shows its circleProgress and passes it to
     * SamaniumRetrofitCallback.
     */
    private final View rootView;

    public MyPurchasesListAdapter(Context context, MyPurchaseListFragment myPurchaseListFragment, View rootView, List<MyPurchasesItem> list) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes the caller makes later are shown after a
        // notify call.
        this.purchasesItems = list;
        this.mContext = context;
        this.myPurchaseListFragment= myPurchaseListFragment;
        this.rootView = rootView;
        adapter = this;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any slide-in animation that is still running, so a recycled row does not carry it
        // into its next position.
        holder.itemView.clearAnimation();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layout = inflater.inflate(R.layout.a_d_row_my_purchase_vocher, viewGroup, false);
        // The view type is the item's type ID from getItemViewType. For example, 101 gives the
        // filter layout, and an ID such as 7 keeps the voucher layout inflated as the default on
        // the line above.
        if (i == 100)
            layout = inflater.inflate(R.layout.a_d_row_my_purchase_empty, viewGroup, false);
        else if (i == 101)
            layout = inflater.inflate(R.layout.a_d_row_my_purchase_filter, viewGroup, false);
        else if (i == 1)
            layout = inflater.inflate(R.layout.a_d_row_my_purchase_vocher, viewGroup, false);
        else if (i == 2)
            layout = inflater.inflate(R.layout.a_d_row_my_purchase_vocher, viewGroup, false);
        else if (i == 3)
            layout = inflater.inflate(R.layout.a_d_row_my_purchase_vocher, viewGroup, false);
        return new ViewHolder(rootView, adapter, purchasesItems, layout, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // Type 100 rows get no data bound; the animation below still runs for them.
        if ((purchasesItems.get(i).getTypeID() != 100)) {
            if ((purchasesItems.get(i).getTypeID() == 101))
                holder.fillTags(adapter, purchasesItems, purchasesItems.get(i), MyPurchasesListAdapter.this);
            else
                holder.fill(adapter, myPurchaseListFragment, purchasesItems.get(i), MyPurchasesListAdapter.this);
        }
        // This runs on every bind, including when the user scrolls back to a row, not only the
        // first time it appears.
        if (animation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = i;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every branch returns the item's type ID unchanged, so onCreateViewHolder and
        // onBindViewHolder dispatch on the same number.
        if (purchasesItems.get(position).getTypeID() == 100)
            return 100;
        if (purchasesItems.get(position).getTypeID() == 101)
            return 101;
        return purchasesItems.get(position).getTypeID();
    }

    @Override
    public int getItemCount() {
        return purchasesItems != null ? purchasesItems.size() : 0;
    }

    /**
     * Looks up every view ID used by the voucher and filter layouts. IDs missing from the inflated
     * layout come back null, so each row relies on calling only the matching fill or fillTags.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final List<MyPurchasesItem> purchasesItems;
        private final MyPurchasesListAdapter adapter;
        ImageView imageViewLogo;
        LinearLayout linearLayout;
        LinearLayout linearLayoutStar;
        ImageView imageViewColor;
        private TextView textviewDay = null;
        private Context mContext = null;
        private TextView textviewSamani;
        private TextView textViewName;
        private TextView textviewCode;
        private TextView imageViewMenu;
        private TextView textViewTitle;
        public ChipView chipview;
        private View rootView;
        private TextView textViewLinkNazar;
        private TextView textViewReat;
        private RatingBar ratingBar;

        public ViewHolder(View rootView, MyPurchasesListAdapter adapter, List<MyPurchasesItem> purchasesItems, View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            imageViewLogo = (ImageView) itemView.findViewById(R.id.imageViewLogo);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            linearLayoutStar = itemView.findViewById(R.id.linearLayoutStar);
            imageViewColor = itemView.findViewById(R.id.imageViewColor);
            textviewDay = itemView.findViewById(R.id.textviewDay);
            textviewSamani = itemView.findViewById(R.id.textviewSamani);
            textViewName = itemView.findViewById(R.id.textViewName);
            textviewCode = itemView.findViewById(R.id.textviewCode);
            imageViewMenu = itemView.findViewById(R.id.imageViewMenu);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            chipview = itemView.findViewById(R.id.chipview);
            textViewLinkNazar = itemView.findViewById(R.id.textViewLinkNazar);
            textViewReat = itemView.findViewById(R.id.textViewReat);
            ratingBar = itemView.findViewById(R.id.ratingBar);


            this.purchasesItems = purchasesItems;
            this.adapter = adapter;
            this.rootView = rootView;
        }

        /**
         * Rebinds every field and listener on each call, so a recycled holder's listeners capture
         * the current item. The notificationListAdapter argument is the adapter notified after a
         * delete.
         */
        public void fill(MyPurchasesListAdapter adapter, MyPurchaseListFragment myPurchaseListFragment, MyPurchasesItem item, MyPurchasesListAdapter notificationListAdapter) {
            textViewName.setText(item.getPackageName());
            textviewSamani.setText(item.getValuePoint() + " " + mContext.getString(R.string.samani));
            // Type 1 shows the pay count under tedade_shans, type 2 shows the rial value under
            // moadele, and any other type shows the discount code under vocher.
            if (item.getTypeID() == 1) {
                textviewCode.setText("" + item.getPayCount());
                textViewTitle.setText(R.string.tedade_shans);
            } else if (item.getTypeID() == 2) {
                textviewCode.setText(item.getRialValue() + " " + mContext.getString(R.string.rial));
                textViewTitle.setText(R.string.moadele);
            } else {
                textviewCode.setText("" + item.getDiscountCode());
                textViewTitle.setText(R.string.vocher);
            }

            // For example, 0 days gives last_day, 5 gives "5 " followed by day_to_end, and -1
            // gives expired.
            if (item.getRemainExpireDay() >= 0) {
                if (item.getRemainExpireDay() == 0) {
                    textviewDay.setText(mContext.getString(R.string.last_day));
                } else {
                    textviewDay.setText(item.getRemainExpireDay() + " " + mContext.getString(R.string.day_to_end));
                }
            } else {
                textviewDay.setText(mContext.getString(R.string.expired));
            }

            // The same logo drawable is used as the placeholder while loading and as the fallback
            // if loading fails.
            Picasso.get()
                    .load(item.getLogoImagePath())
                    .error(R.drawable.png_samanium_logo_2)
                    .placeholder(R.drawable.png_samanium_logo_2)
                    .into(imageViewLogo);


            // Negative days give red, 0 to 3 give yellow, and 4 or more give green. For example, 3
            // is yellow and 4 is green.
            if (item.getRemainExpireDay() < 0) {
                imageViewColor.setBackgroundResource(R.drawable.x_circle_red);
            } else if ((item.getRemainExpireDay() >= 0) && (item.getRemainExpireDay() < 4)) {
                imageViewColor.setBackgroundResource(R.drawable.x_circle_yellow);
            } else {
                imageViewColor.setBackgroundResource(R.drawable.x_circle_green);
            }


            imageViewMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                    // The context must be a SamaniumActivity, or this cast throws
                    // ClassCastException.
                    View view = ((SamaniumActivity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_my_purches, null);
                    mBottomSheetDialog.setContentView(view);
                    LinearLayout lLayout_delete = view.findViewById(R.id.linearLayoutDelete);
                    LinearLayout linearLayoutCopy = view.findViewById(R.id.linearLayoutCopy);
                    LinearLayout linearLayoutShare = view.findViewById(R.id.linearLayoutShare);
                    View horizontal_lineCopy = view.findViewById(R.id.horizontal_lineCopy);
                    // Copy puts the discount code on the clipboard, and types 1 and 2 show the pay
                    // count or rial value instead of that code, so the option is hidden for them.
                    if (item.getTypeID() == 2 || item.getTypeID() == 1) {
                        linearLayoutCopy.setVisibility(View.GONE);
                        horizontal_lineCopy.setVisibility(View.GONE);
                    }


                    linearLayoutShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> imagePath = new ArrayList<>();
                            StringBuilder data = new StringBuilder()
                                    .append(item.getPackageName())
                                    .append(" ");
                            // Only type 2 leaves out the discount-code line. For type 2 the text
                            // is the package name, a space, a newline, a space, then a newline and
                            // shareText.
                            if (item.getTypeID() != 2) {

                                data.append("\n")
                                        .append(mContext.getString(R.string.code_takhfif))
                                        .append(" ")
                                        .append(item.getDiscountCode());
                            }
                            StringBuilder share = data.append("\n")
                                    .append(" ");
                            Intent sharingIntent;
                            sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            // The chooser is started with request code 60 on the context cast to
                            // Activity, so that context must be an Activity.
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, share.toString() + "\n" + mContext.getResources().getString(R.string.shareText));
                            sharingIntent.setType("text/plain");
                            ((Activity) mContext).startActivityForResult(sharingIntent, 60);

                            mBottomSheetDialog.dismiss();

                        }
                    });


                    linearLayoutCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The label "samanium" is the clip description; the copied text is the
                            // raw discount code.
                            ClipData clip = ClipData.newPlainText("samanium", item.getDiscountCode());
                            clipboard.setPrimaryClip(clip);
                            mBottomSheetDialog.dismiss();
                            Toast.makeText(mContext, mContext.getString(R.string.copy_to_clipboard_message), Toast.LENGTH_LONG).show();


                        }
                    });
                    lLayout_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Gson gson = new Gson();
                            SamaniumNotification samaniumNotification = new SamaniumNotification();
                            // The progress indicator is looked up in rootView, which must contain
                            // circleProgress.
                            rootView.findViewById(R.id.circleProgress).setVisibility(View.VISIBLE);
                            GetNotificationRequest getNotificationRequest = samaniumNotification.prepareRequestForDeleteMypurchese(item);
                            // The type ID is set on the request after
                            // prepareRequestForDeleteMypurchese has built it.
                            getNotificationRequest.setTypeid(item.getTypeID());
                            Global.retrofit.requestDeleteMyPurchese(getNotificationRequest, new SamaniumRetrofitCallback<>(
                                    mContext, rootView, true, lLayout_delete, new Callback<Object>() {
                                @Override
                                public void onResponse(Call<Object> call, Response<Object> response) {
                                    // List.remove(Object) drops the first entry equal to item by
                                    // MyPurchasesItem's equals. notifyDataSetChanged then rebinds
                                    // all rows, and while animation is true it replays the
                                    // animation on each visible row.
                                    purchasesItems.remove(item);
                                    notificationListAdapter.notifyDataSetChanged();
                                    mBottomSheetDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {

                                }
                            }));

                            // The sheet closes as soon as the request is sent, before any reply
                            // arrives.
                            mBottomSheetDialog.dismiss();
                        }
                    });

                    mBottomSheetDialog.show();
                }
            });

            // A submitted survey shows the rating bar and stars; otherwise only the survey link is
            // shown. textViewReat is hidden in both cases.
            if (item.isSubmitSurvey()) {

                ratingBar.setVisibility(View.VISIBLE);
                linearLayoutStar.setVisibility(View.VISIBLE);
                textViewLinkNazar.setVisibility(View.GONE);
                textViewReat.setVisibility(View.GONE);

            } else {

                ratingBar.setVisibility(View.GONE);
                linearLayoutStar.setVisibility(View.GONE);
                textViewReat.setVisibility(View.GONE);
                textViewLinkNazar.setVisibility(View.VISIBLE);


            }
            textViewLinkNazar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, SurveyStoreActivity.class);
                    Bundle b = new Bundle();
                    Gson gson = new Gson();
                    b.putString("HALF_ITEM", gson.toJson(item));
                    i.putExtras(b);
                    // Started from the fragment with request code 517, so the result goes to the
                    // fragment's onActivityResult. The item travels as JSON under the key
                    // "HALF_ITEM".
                    myPurchaseListFragment.startActivityForResult(i, 517);
                }
            });


            // Set Ratings or score Point
            ratingBar.setRating(item.getAverageScoreRatePoints());
            int countUserRate = item.getAnswerPointCountUser();
            String scorPoint = String.valueOf(item.getAverageScoreRatePoints());

            // The text is the answer count in parentheses followed at once by the average score,
            // with no space between them.
            textViewReat.setText("(" + countUserRate + ")" + scorPoint);

        }

        /**
         * item.getTags() must not be null, because the loop iterates it directly. Each tag is
         * copied into a new Tag, which serves as a Chip, and the chip adapter gets the shared
         * purchase list and rootView.
         */
        public void fillTags(MyPurchasesListAdapter adapter, List<MyPurchasesItem> purchasesItems, MyPurchasesItem item, MyPurchasesListAdapter adapterMy) {
            List<Chip> chipList = new ArrayList<>();
            List<Tag> tags = item.getTags();
            for (Tag tag : tags) {
                chipList.add(new Tag(tag.getText(), tag.getType()));
            }

            MainChipViewAdapter chipViewAdapter = new MainChipViewAdapter(mContext, purchasesItems, chipList, rootView);
// set the adapter
            chipview.setAdapter(chipViewAdapter);

// change View Layout
            chipview.setChipLayoutRes(R.layout.chip_double_close);
            // The chip list is set after the adapter and the chip layout, so the chips are built
            // with chip_double_close.
            chipview.setChipList(chipList);
        }

    }
}
