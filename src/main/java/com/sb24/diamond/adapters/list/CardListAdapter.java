/*
 * Shows a list of bank cards in a RecyclerView, where an item of type 0 becomes an "add card" row
 * and any other item becomes a card row. onCreateViewHolder picks the layout from getItemViewType,
 * and onBindViewHolder hands the item to ViewHolder.fill or fillEmpty. A card row's menu offers
 * delete and discount options. Delete goes through confirmModal, which calls
 * Global.retrofit.requestDeleteCard and, on a response, removes the matching card from the list
 * and refreshes the adapter. The adapter passes its own list object to every holder, so a removal
 * made inside a holder changes what getItemCount reports.
 */
package com.sb24.diamond.adapters.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sb24.diamond.activities.payment.EnterCardNumber;
import com.sb24.diamond.activities.samanium.DiscountCardRequestActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.Card;
import com.sb24.diamond.classes.model.httpRequest.payment.PaymentRequest;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {

    LayoutInflater inflater = null;
    Context mContext = null;
    /**
     * The same list object is given to every holder, and confirmModal removes deleted cards from
     * it directly.
     */
    public List<BankCard> bankCardListClass = null;
    private int lastPosition = -1;
    private final View rootView;
    private final boolean selectable;
    /**
     * Request code used when the add row starts EnterCardNumber through the fragment, so the
     * result is delivered to the fragment's onActivityResult under this code.
     */
    public static final int mustrefresh = 50;
    private final CardsListFragment fragment;
    /**
     * Reference to this adapter, handed to each holder so a holder can call notifyDataSetChanged
     * after a delete.
     */
    CardListAdapter adapter;

    /**
     * The context must be an Activity, because the holders cast it to Activity to get an inflater
     * for their bottom sheets and to start activities.
     */
    public CardListAdapter(Context contextx, boolean selectable, CardsListFragment fragment, View rootView, List<BankCard> bankArrayList) {
        this.mContext = contextx;
        this.inflater = LayoutInflater.from(contextx);
        this.bankCardListClass = bankArrayList;
        this.rootView = rootView;
        this.adapter = this;
        this.fragment = fragment;
        this.selectable = selectable;
    }

    /**
     * Clears any running slide-in animation when a row leaves the window, so a recycled view does
     * not carry an animation from its earlier binding.
     */
    @Override
    public void onViewDetachedFromWindow(CardListAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * One holder class serves both row layouts. findViewById returns null for ids a layout lacks,
     * and fillEmpty uses only linearLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final List<BankCard> bankCardListx;
        private final View root;
        private final CardListAdapter adapter;
        private Context mContext;
        private TextView TextViewBankName;
        private TextView ImageViewOptionMenu;
        private TextView text_view_isDiscuntCard;
        private TextView textViewCardNumber = null;
        ImageView ImageViewLogo;
        LinearLayout linearLayout;

        public ViewHolder(View rootx, CardListAdapter adapter, List<BankCard> bankCardLis,
                          View itemView, Context contextx) {
            super(itemView);
            this.mContext = contextx;
            ImageViewOptionMenu = itemView.findViewById(R.id.ImageViewOptionMenu);
            TextViewBankName = (TextView) itemView.findViewById(R.id.TextViewBankName);
            textViewCardNumber = itemView.findViewById(R.id.textViewCardNumber);
            text_view_isDiscuntCard = itemView.findViewById(R.id.text_view_isDiscuntCard);
            ImageViewLogo = itemView.findViewById(R.id.ImageViewLogo);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            this.root = rootx;
            this.bankCardListx = bankCardLis;
            this.adapter = adapter;
        }

        /**
         * Binds a card row from bankCard and rebuilds its menu listener on each bind, so the
         * listener always refers to the card currently shown.
         */
        public void fill(CardsListFragment fragment, CardListAdapter adapter, BankCard bankCard, CardListAdapter cardListAdapter) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
            String currentDateandTime = sdf.format(new Date());

            // The number line is hidden completely when the card has no number, instead of showing
            // an empty line.
            if (bankCard.getCardNo() != null) {
                textViewCardNumber.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                textViewCardNumber.setText(bankCard.getCardNoByStar());
                textViewCardNumber.setVisibility(View.VISIBLE);
            } else {
                textViewCardNumber.setVisibility(View.GONE);
            }
            // Only status 1 shows the discount label; any other value, including 0, hides it.
            if (bankCard.getDiscountRequestStatusID() == 1) {
                text_view_isDiscuntCard.setVisibility(View.VISIBLE);
            } else {
                text_view_isDiscuntCard.setVisibility(View.GONE);
            }

            // The logo drawable is both the placeholder and the error image, and onError loads it
            // again so a failed download still shows it. Nothing is loaded when the URL is null.
            if (bankCard.getLogoURL() != null) {
                Picasso.get()
                        .load(bankCard.getLogoURL())
                        .error(R.drawable.png_samanium_logo_2)
                        .placeholder(R.drawable.png_samanium_logo_2)
                        .into(ImageViewLogo, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(R.drawable.png_samanium_logo_2).into(ImageViewLogo);
                            }
                        });
            }
            if (bankCard.getCardNo() != null) {
                TextViewBankName.setText(bankCard.getBankName(mContext));
            }
            // Each tap builds a new bottom sheet, so its entries always reflect the card's current
            // discount status.
            ImageViewOptionMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                    View bottomSheet = ((Activity) mContext).getLayoutInflater()
                            .inflate(R.layout.a_b_bottom_sheet_dialog_delete2, null);
                    bottomSheetDialog.setContentView(bottomSheet);
                    TextView buttonDelete = bottomSheet.findViewById(R.id.textViewDelete);
                    TextView textViewChangeToDiscountCardText = bottomSheet.findViewById(R.id.textViewChangeToDiscountCard);
                    View textViewChangeToDiscountCardHr = bottomSheet.findViewById(R.id.textViewChangeToDiscountCardHr);
                    View textViewDiscountCentersHr = bottomSheet.findViewById(R.id.textViewDiscountCentersHr);
                    TextView textViewDiscountCenters = bottomSheet.findViewById(R.id.textViewDiscountCenters);

                    // Opens the store search page through ACTION_VIEW in whatever app handles the
                    // link.
                    textViewDiscountCenters.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "https://www.payments.example/searchStore";
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            ((Activity) mContext).startActivity(i);
                        }
                    });
                    // When Global.yaghotSep is false, both discount entries and their dividers are
                    // hidden. When it is true, "change to discount card" appears only for statuses
                    // other than 0 and 1. For example, status 2 shows it, while status 1 or 0
                    // hides it.
                    if (Global.yaghotSep) {
                        if (bankCard.getDiscountRequestStatusID() == 1 || bankCard.getDiscountRequestStatusID() == 0) {
                            textViewChangeToDiscountCardText.setVisibility(View.GONE);
                            textViewChangeToDiscountCardHr.setVisibility(View.GONE);
                        } else {
                            textViewChangeToDiscountCardText.setVisibility(View.VISIBLE);
                            textViewChangeToDiscountCardHr.setVisibility(View.VISIBLE);
                            textViewChangeToDiscountCardText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the card number under the key "CardNo" and dismisses
                                    // the menu before leaving, so the sheet is not left open
                                    // behind the new screen.
                                    Intent intent = new Intent(mContext, DiscountCardRequestActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("CardNo", bankCard.getCardNo());
                                    intent.putExtras(bundle);
                                    bottomSheetDialog.dismiss();
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        textViewChangeToDiscountCardText.setVisibility(View.GONE);
                        textViewChangeToDiscountCardHr.setVisibility(View.GONE);
                        textViewDiscountCentersHr.setVisibility(View.GONE);
                        textViewDiscountCenters.setVisibility(View.GONE);
                    }
                    // Closes the menu and opens a confirmation sheet. buttonDelete is passed on to
                    // the network callback wrapper. The title is empty and only the message string
                    // is shown.
                    buttonDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmModal(mContext, bankCard, buttonDelete, "", mContext.getString(R.string.confirm_text_for_delete_card));
                            bottomSheetDialog.dismiss();
                        }
                    });

                    bottomSheetDialog.show();
                }

            });
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        /**
         * Shows a yes/no sheet with the given title and message. Only the submit button sends the
         * delete request, and "no" just closes the sheet.
         */
        private void confirmModal(final Context mContext, final BankCard bankCard, TextView buttonDelete, String subject, String msg) {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
            View bottomSheet = ((Activity) mContext).getLayoutInflater()
                    .inflate(R.layout.a_b_bottom_sheet_dialog_confirm_modal, null);
            bottomSheetDialog.setContentView(bottomSheet);
            TextView textViewTitle = bottomSheet.findViewById(R.id.textViewTitle);
            TextView textViewText = bottomSheet.findViewById(R.id.textViewText);
            Button buttonNo = bottomSheet.findViewById(R.id.buttonNo);
            Button buttonSubmit = bottomSheet.findViewById(R.id.buttonSubmit);
            textViewTitle.setText(subject);
            textViewText.setText(msg);

            bottomSheetDialog.show();

            //set events
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is posted 5 ms later on a Handler created in the click handler,
                    // so it runs on that thread's looper after the sheet below has been dismissed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Gson gson = new Gson();
                            // Builds the delete request from the card number alone, so the server
                            // side is identified by number, not by list position.
                            PaymentRequest paymentRequest = new Card().prepareRequestForDeleteCard(bankCard.getCardNo());
                            Global.retrofit.requestDeleteCard(paymentRequest, new SamaniumRetrofitCallback<>(mContext, root, true, buttonDelete, new retrofit2.Callback<Object>() {
                                @Override
                                public void onResponse(Call<Object> call, Response<Object> response) {
                                    // Removes the first card whose number equals the deleted
                                    // card's number and skips cards with a null number. The break
                                    // right after remove is required, because continuing a
                                    // for-each loop after a removal throws
                                    // ConcurrentModificationException.
                                    for (BankCard card : bankCardListx) {
                                        if (card.getCardNo() != null && card.getCardNo().equals(bankCard.getCardNo())) {
                                            bankCardListx.remove(card);
                                            // A full data-set refresh is used, so every row is
                                            // rebound against the shortened list.
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                                // On failure the list and rows stay as they were, so the card
                                // remains visible.
                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {
                                }
                            }));
                        }
                    }, 5);

                    bottomSheetDialog.dismiss();
                }
            });
            buttonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
        }

        /**
         * Binds the add row: tapping it opens EnterCardNumber with onlyRegOneCard set to false.
         * The activity is started through the fragment so the result, tagged with mustrefresh,
         * returns to that fragment.
         */
        public void fillEmpty(final CardsListFragment fragment, View root, BankCard bankCard, CardListAdapter cardListAdapter) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EnterCardNumber.class);
                    intent.putExtra("onlyRegOneCard", false);
                    fragment.startActivityForResult(intent, mustrefresh);
                }
            });
        }
    }

    /**
     * viewType 0 inflates the add-row layout and any other value inflates the card layout. Both
     * holders receive the same shared list, root view and context.
     */
    @Override
    public CardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = this.inflater
                    .inflate(R.layout.a_d_row_add_bank_card, parent, false);
            return new CardListAdapter.ViewHolder(rootView, adapter, bankCardListClass, view, mContext);
        } else {
            View view = this.inflater
                    .inflate(R.layout.a_d_row_bank_card, parent, false);
            return new CardListAdapter.ViewHolder(rootView, adapter, bankCardListClass, view, mContext);
        }
    }

    /**
     * Uses the same type test as getItemViewType, type 0 against everything else, so fillEmpty
     * only ever runs on a holder built from the add-row layout.
     */
    @Override
    public void onBindViewHolder(CardListAdapter.ViewHolder holder, int position) {

        if (bankCardListClass.get(position).getType() == 0) {
            holder.fillEmpty(fragment, rootView, bankCardListClass.get(position), this);
        } else {
            holder.fill(fragment, adapter, bankCardListClass.get(position), this);
        }

        // While the static CardsListFragment.animation flag is true, every bind plays the slide-up
        // animation, including binds caused by scrolling or by the refresh after a delete.
        if (CardsListFragment.animation) {
            if (mContext != null) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }
        }
    }

    /**
     * A null list counts as zero rows, which prevents onBindViewHolder and getItemViewType from
     * being called on it.
     */
    @Override
    public int getItemCount() {
        return bankCardListClass != null ? bankCardListClass.size() : 0;
    }

    /**
     * Type 0 maps to 0 and every other type maps to 1. For example, an item of type 5 is shown as
     * a card row.
     */
    @Override
    public int getItemViewType(int position) {
        if (bankCardListClass.get(position).getType() == 0) return 0;
        if (bankCardListClass.get(position).getType() == 1) return 1;
        return 1;
    }

}
