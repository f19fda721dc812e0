/*
 * Binds a list of SamanNotification items to a RecyclerView, picking one of three row layouts from
 * each item's type. Notification rows show a date, a title and a message preview, and carry two
 * tap targets: the icon opens a delete sheet, and the row fetches the full notification by message
 * ID and shows it in a sheet. The adapter and every bound holder share the same list object, so a
 * removal in a holder's callback changes what getItemCount and binding see after
 * notifyDataSetChanged. A progress view found in rootView is shown before each request. The static
 * FireNotifAction turns a notification's Action into a screen launch, a dialog or a news request.
 */
package com.oblario.samanium.adapters.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.IcomoonTextView;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.notification.SamanNotification;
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
import com.sb24.diamond.classes.model.config.Action;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpRequest.notification.GetNotificationRequest;
import com.sb24.diamond.classes.model.httpResponse.NewsResponse;
import com.sb24.diamond.classes.model.httpResponse.config.Notification;
import com.sb24.diamond.classes.model.httpResponse.notification.SamanNotificationResponseVer2;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row type comes from SamanNotification.getType(), and the same check runs in getItemViewType and
 * onBindViewHolder, so a holder is always bound with the fill method that matches the layout it
 * was inflated with.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    LayoutInflater inflater = null;
    List<SamanNotification> samanNotificationList = null;
    Context mContext = null;
    private int lastPosition = -1;
    /**
     * Host view passed in by the caller. Each holder looks up the progress view in it, and it is
     * handed to every network callback.
     */
    private final View rootView;

    /**
     * The list is stored by reference, not copied, so deleting a row also removes it from the
     * caller's list.
     */
    public NotificationListAdapter(Context context, View rootView, List<SamanNotification> vals) {
        inflater = LayoutInflater.from(context);
        samanNotificationList = vals;
        mContext = context;
        this.rootView = rootView;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NotificationListAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still attached to the row when it leaves the window, so the
        // animation does not continue when the holder is rebound.
        holder.itemView.clearAnimation();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        ViewHolder viewHolder;

        // 100 = title row, 101 = empty row, anything else = notification row
        if (i == 100) {
            view = inflater.inflate(R.layout.row_title, viewGroup, false);
            viewHolder = new ViewHolder(view,mContext);
        } else if (i == 101) {
            view = inflater.inflate(R.layout.row_empty, viewGroup, false);
            viewHolder = new ViewHolder(view,mContext);
        } else {
            view = inflater.inflate(R.layout.a_d_row_notification, viewGroup, false);
            viewHolder = new ViewHolder(view,mContext);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // Index i is a valid position because RecyclerView only binds positions below
        // getItemCount.
        if (samanNotificationList.get(i).getType() == 100) {
            viewHolder.fillTitle(samanNotificationList.get(i), this);

        } else if (samanNotificationList.get(i).getType() == 101) {
            viewHolder.fillEmpty(samanNotificationList.get(i), this);

        } else {
            viewHolder.fill(samanNotificationList.get(i), rootView, samanNotificationList, this);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType and onBindViewHolder, which index the
        // list without a null check, are never called for it.
        if (samanNotificationList != null)
            return samanNotificationList.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 100 or 101 maps to 1. For example, types 0 and 7 both get the
        // notification layout.
        if (samanNotificationList.get(position).getType() == 100)
            return 100;
        else if (samanNotificationList.get(position).getType() == 101)
            return 101;
        else
            return 1;
    }

    /**
     * Holds the views of whichever layout it was built from, so callers must only call the fill
     * method that matches that layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        //header
        private TextView TextViewTitle = null;
        //body
        private ImageView imageViewEmpty = null;
        private LinearLayout linearLayout = null;
        private TextView textViewDate = null;
        private TextView textViewTitle = null;
        private TextView textViewTitleShadow = null;
        private TextView textViewText = null;
        private IcomoonTextView icomoonTextView = null;
        /**
         * Found in the adapter's rootView, not in the row, so every notification holder shows the
         * same progress view.
         */
        private View progressbar;


        public ViewHolder(View view, Context context) {
            super(view);
            mContext = context;

            // Present only in the title layout.
            TextViewTitle = view.findViewById(R.id.TextViewTitle);
            // Present only in the empty layout.
            imageViewEmpty = view.findViewById(R.id.imageViewNoData);

            // These ids belong to the notification row layout. fill dereferences them, so it must
            // only run on notification rows.
            textViewDate = view.findViewById(R.id.textViewDate);
            textViewTitle = view.findViewById(R.id.textViewTitle);
            textViewText = view.findViewById(R.id.textViewText);
            icomoonTextView = view.findViewById(R.id.icomoon);
            linearLayout = view.findViewById(R.id.linearLayout);
            textViewTitleShadow = view.findViewById(R.id.textViewTitleShadow);

        }


        /**
         * Sets the row's text, then installs the delete and open listeners. Both closures capture
         * this item, the shared list and the adapter, so a later rebind installs fresh listeners
         * for the new item.
         */
        public void fill(final SamanNotification samanNotification, final View rootView, final List<SamanNotification> samanNotificationList, final NotificationListAdapter notificationListAdapter) {
// Looked up again on every bind, because the progress view belongs to the host view and not to the
// row.
progressbar = rootView.findViewById(R.id.circleProgress);
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
            format.format(new Date());


            // The field is tested directly, but the value passed on comes from getCreatedOn().
            if (samanNotification.CreatedOn != null) {
                // Lets the first strong character decide the direction, and falls back to
                // left-to-right when there is none, so a date made only of digits and separators
                // reads left to right.
                textViewDate.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);

                // When the app language is "fa", the date goes through
                // Global.miladiToPersian_DateTime; any other language uses
                // Global.miladiFormatDateTime.
                if (Global.application.getLanguage(mContext).equals("fa")) {
                    textViewDate.setText(Global.miladiToPersian_DateTime(samanNotification.getCreatedOn()));
                } else {
                    textViewDate.setText(Global.miladiFormatDateTime(samanNotification.getCreatedOn()));
                }

            } else
                textViewDate.setVisibility(View.GONE);

            // Both title views get the same text. Which one is visible is decided later from the
            // read flag.
            if (samanNotification.getTitle() != null) {
                textViewTitle.setText(samanNotification.getTitle());
                textViewTitleShadow.setText(samanNotification.getTitle());
            }
            if (samanNotification.getMessage() != null) {
                // The preview keeps at most 150 characters. A 200-character message shows
                // characters 0 to 149, and a 150-character message is shown whole.
                if (samanNotification.getMessage().length() > 150) {
                    textViewText.setText(samanNotification.getMessage().substring(0, 150));
                } else
                    textViewText.setText(samanNotification.getMessage());
            }

            // Read once here for the title-view choice. The open handler reads the flag again when
            // it is tapped.
            boolean isRead = samanNotification.isRead();


            // Delete flow: the icon opens a sheet, and only its delete button sends the request.
            icomoonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_delete, null);
                    dialog.setContentView(view);
                    final TextView buttonDelete = view.findViewById(R.id.textViewDelete);
                    buttonDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Gson gson = new Gson();
                            SamaniumNotification samaniumNotification = new SamaniumNotification();
                            progressbar.setVisibility(View.VISIBLE);
                            // The request is built from the whole item, not only its message ID.
                            GetNotificationRequest request = samaniumNotification.prepareRequestForDeleteNotification(samanNotification);
                            // The tapped delete view is passed to SamaniumRetrofitCallback
                            // together with the context and the host view.
                            Global.retrofit.requestDeleteNotif(request, new SamaniumRetrofitCallback<>(mContext, rootView, true, buttonDelete, new Callback<Object>() {
                                @Override
                                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {

                                    // List.remove(Object) removes by equals, so no position is
                                    // needed. The whole list is then redrawn with
                                    // notifyDataSetChanged, and the sheet closes only after a
                                    // response arrives.
                                    samanNotificationList.remove(samanNotification);
                                    notificationListAdapter.notifyDataSetChanged();


                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                                }
                            }));

                        }
                    });

                    dialog.show();
                }
            });


            // Unread items show the shadow title and hide the plain one; read items do the
            // reverse. Both visibilities are set on every bind, so a recycled row never keeps the
            // previous item's state.
            if (!isRead) {
                textViewTitleShadow.setVisibility(View.VISIBLE);
                textViewTitle.setVisibility(View.GONE);
            } else {
                textViewTitleShadow.setVisibility(View.GONE);
                textViewTitle.setVisibility(View.VISIBLE);

            }

            // Open flow: fetches the full notification by message ID in the current app language,
            // then shows it in a sheet.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressbar.setVisibility(View.VISIBLE);
                    final Gson gson = new Gson();
                    // Only the message ID of the tapped item is sent.
                    GetNotificationRequest getNotificationRequest = new SamaniumNotification().prepareRequestForGetNotification(samanNotification.getMessageID());
                    getNotificationRequest.setLanguage(Global.application.getLanguage(mContext));
                    Global.retrofit.requestGetNotification(getNotificationRequest, new SamaniumRetrofitCallback<>(mContext, rootView, true, linearLayout, new Callback<Object>() {
                        @Override
                        public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                            // The body arrives as a plain Object, so it is turned into a Gson tree
                            // and then read as SamanNotificationResponseVer2.
                            JsonElement je = gson.toJsonTree(response.body());
                            SamanNotificationResponseVer2 responseVer2 = gson.fromJson(je, SamanNotificationResponseVer2.class);


                            // Only the first entry of the response list is shown.
                            final SamanNotification samanNotificationNew = responseVer2.getResponse().get(0);
                            final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                            View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_notification, null);
                            dialog.setContentView(view);

                            TextView textViewTitle = view.findViewById(R.id.textViewTitle);
                            TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                            TextView textViewLink = view.findViewById(R.id.textViewLink);
                            final ImageView imageView = view.findViewById(R.id.imageView);
                            Button buttonSubmit = view.findViewById(R.id.buttonSubmit);


                            textViewTitle.setText(samanNotificationNew.getTitle());


                            // The link row appears only when a URL is present. Tapping it starts
                            // an ACTION_VIEW intent for that URL, which needs mContext to be an
                            // Activity.
                            if (samanNotificationNew.getURL() == null) {
                                textViewLink.setVisibility(View.GONE);

                            } else {
                                textViewLink.setVisibility(View.VISIBLE);
                                textViewLink.setText(samanNotificationNew.getURL());
                                textViewLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = samanNotificationNew.getURL();
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        ((Activity) mContext).startActivity(i);
                                    }
                                });
                            }

                            // A null or empty image URL hides the image.
                            if (samanNotificationNew.getImageURL() == null) {
                                imageView.setVisibility(View.GONE);
                            } else if (samanNotificationNew.getImageURL() == null) {
                                imageView.setVisibility(View.GONE);
                            } else if (samanNotificationNew.getImageURL().equals("")) {
                                imageView.setVisibility(View.GONE);
                            } else {

                                // Picasso shows the placeholder while loading. On error, the
                                // not-found drawable is loaded into the same view.
                                Picasso.get().load(samanNotificationNew.getImageURL()).placeholder(R.drawable.png_big_no_image).into(imageView, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Picasso.get().load(R.drawable.png_not_found).into(imageView);
                                    }
                                });
                                // Made visible straight away, so the placeholder shows while the
                                // image loads.
                                imageView.setVisibility(View.VISIBLE);

                            }

                            // The action button is shown only for a non-zero action ID with a
                            // non-empty name. For example, ID 105 named "Open" shows "Open", while
                            // ID 0 leaves the button as the layout defines it.
                            if (samanNotificationNew.getAction().getActionID() != 0 &&
                                    samanNotificationNew.getAction().getActionName() != null &&
                                    samanNotificationNew.getAction().getActionName().length() > 0) {

                                buttonSubmit.setVisibility(View.VISIBLE);
                                buttonSubmit.setText(samanNotificationNew.getAction().getActionName());
                                buttonSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Hands the fetched action, title and image URL to the
                                        // dispatcher. rootView goes along for actions that make
                                        // their own request.
                                        FireNotifAction(mContext, rootView, samanNotificationNew.getAction(), samanNotificationNew.getTitle(), samanNotificationNew.getImageURL());

                                    }
                                });
                            }


                            textViewMessage.setText(samanNotificationNew.getMessage());


                            // Checks the list item's read flag, not the fetched copy. The cached
                            // unread count drops by one (for example 3 to 2) and the item is
                            // marked read only when SamaniumApplication.batchs is loaded;
                            // otherwise the item stays unread and the next open repeats this
                            // check.
                            if (!samanNotification.isRead()) {
                                if (SamaniumApplication.batchs != null) {
                                    Notification notification = SamaniumApplication.batchs.getResponse().getNotification();

                                    notification.setUnReadNotifCount(SamaniumApplication.batchs.getResponse().getNotification().getUnReadNotifCount() - 1);

                                    samanNotification.setRead(true);


                                }

                            }


                            dialog.show();

                            // Redraws the list so this row switches to the read title view.
                            notificationListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                        }
                    }));
                }
            });
        }

        /**
         * Only the title layout supplies TextViewTitle, so this is called for title rows only.
         */
        public void fillTitle(final SamanNotification samanNotification, final NotificationListAdapter notificationListAdapter) {

            // The text comes from a string resource; the item argument is not read.
            TextViewTitle.setText(mContext.getResources().getString(R.string.notifications));


        }

        /**
         * Shows a fixed drawable for the empty row. Neither argument is read.
         */
        public void fillEmpty(final SamanNotification samanNotification, final NotificationListAdapter notificationListAdapter) {

            Picasso.get().load(R.drawable.png_nohavedata).into(imageViewEmpty);
        }
    }

    /**
     * Compares the action ID against each case with separate if blocks. Every case uses a distinct
     * constant, so at most one branch runs, and IDs without a branch (for example 0 or 110) do
     * nothing. Cases 105 and 108 cast context to Activity.
     */
    public static void FireNotifAction(Context context, View rootView, Action action, String title, String imageUrl) {
        if (action.getActionID() == 100) {
            // Navigation is delegated to Navigate with only the context.
            Navigate.redirectToMyBught(context);

        }
        // ContainerActivity reads "type" to choose its screen. Here the key ID goes as a string
        // under "Header ID" and the notification title as the screen title.
        if (action.getActionID() == 101) {
            Intent intent = new Intent(context, ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "store > company");
            bundle.putString("Header ID", action.getKeyID() + "");
            bundle.putString("title", title);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }
        // Builds a minimal SamanLottery with the key ID as voucher pack ID, the title as name, no
        // logo, and zero rial and point values, then hands it to Navigate.
        if (action.getActionID() == 102) {
            SamanLottery samanLottery = new SamanLottery();
            samanLottery.setVoucherPackID(action.getKeyID());
            samanLottery.setLogoImagePath(null);
            samanLottery.setVoucherName(title);
            samanLottery.setRialValue(0);
            samanLottery.setValuePoint(0);
            Navigate.RedirectToProductDetails(context, samanLottery);

        }
        if (action.getActionID() == 103) {
            // Opens the update screen; no action data is passed.
            context.startActivity(new Intent(context, UpdateActivity.class));

        }
        // The same key ID is written into the lottery, voucher pack and cash IDs, and the object
        // goes to ContainerActivity as JSON under "Header ID". The screen title comes from a
        // string resource, not the notification.
        if (action.getActionID() == 104) {
            SamanLottery samanLottery = new SamanLottery();
            samanLottery.setLotteryID(action.getKeyID());
            samanLottery.setVoucherPackID(action.getKeyID());
            samanLottery.setCashID(action.getKeyID());
            samanLottery.setName(title);

            Gson gson = new Gson();
            Intent intent = new Intent(context.getApplicationContext(), ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "ProductDetails");
            bundle.putString("Header ID", gson.toJson(samanLottery));
            bundle.putString("title", context.getString(R.string.ghorekeshi_detail));
            intent.putExtras(bundle);
            context.startActivity(intent);


        }
        if (action.getActionID() == 105) {
            // Opens the survey only when the cached batch reports at least one question; otherwise
            // a modal shows a message, also while the batch data is not loaded yet.
            if (SamaniumApplication.batchs != null && SamaniumApplication.batchs.getResponse().getSurvey().getQuestionCount() >= 1) {
                Intent intent = new Intent(context, SurveyActivity.class);
                Bundle bundle = new Bundle();
                // The survey screen receives an int "type" of 1.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                final BottomSheetDialog dialogSurvey = new BottomSheetDialog(context);
                // The modal's title and text come only from string resources.
                View viewSurvey = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);
                dialogSurvey.setContentView(viewSurvey);

                TextView textViewTitle = viewSurvey.findViewById(R.id.textViewTitle);
                TextView textViewText = viewSurvey.findViewById(R.id.textViewText);

                textViewTitle.setText(context.getString(R.string.samaniumi_aziz));
                textViewText.setText(context.getString(R.string.error_text_nazarsanji_3001));


                dialogSurvey.show();


            }
        }
        // Fetches a news item by key ID and shows it in a sheet once the response arrives.
        if (action.getActionID() == 108) {

            Gson gson = new Gson();
            final GetNewsRequest getNewsRequest = new CommonBusiness().prepareRequestForGetNews(action.getKeyID());
            // No view is passed to the callback wrapper here, unlike the row handlers, which pass
            // the tapped view.
            Global.retrofit.requestGetNews(getNewsRequest, new SamaniumRetrofitCallback<>(context, rootView, true, null, new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    JsonElement je = gson.toJsonTree(response.body());
                    NewsResponse newsResponse = gson.fromJson(je, NewsResponse.class);

                    final BottomSheetDialog dialog = new BottomSheetDialog(context);
                    View view = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_news, null);
                    dialog.setContentView(view);

                    TextView textView = view.findViewById(R.id.textView);
                    TextView textViewTitle = view.findViewById(R.id.textViewTitle);

                    TextView textViewDate = view.findViewById(R.id.textViewDate);


                    // From API 24 the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY is
                    // used; older versions use the one-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        textView.setText(Html.fromHtml(newsResponse.getResponse().getDescription(), Html.FROM_HTML_MODE_LEGACY));
                    else
                        textView.setText(Html.fromHtml(newsResponse.getResponse().getDescription()));

                    // The sheet is shown before the title is set, so the title fills in on the
                    // already visible sheet.
                    dialog.show();


                    // Any exception from the response getters leaves the title empty instead of
                    // stopping the handler.
                    try {
                        textViewTitle.setText(newsResponse.getResponse().getNewsTopic());
                    } catch (Exception e) {
                        textViewTitle.setText("");
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                }
            }));
        }
        // Only the cash ID and name are set. It uses the same ProductDetails route as case 104,
        // with a different title resource.
        if (action.getActionID() == 106) {
            SamanLottery samanLottery = new SamanLottery();
            samanLottery.setCashID(action.getKeyID());
            samanLottery.setName(title);

            Gson gson = new Gson();
            Intent intent = new Intent(context.getApplicationContext(), ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "ProductDetails");
            bundle.putString("Header ID", gson.toJson(samanLottery));
            bundle.putString("title", context.getString(R.string.cachBack_details));
            intent.putExtras(bundle);
            context.startActivity(intent);

        }
        if (action.getActionID() == 107) {

            // Opens the invite screen; no action data is passed.
            context.startActivity(new Intent(context, InviteFriendsActivity.class));
        }
        // Opens the card list through ContainerActivity. No key ID is passed.
        if (action.getActionID() == 109) {
            Intent intent = new Intent(context.getApplicationContext(), ContainerActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("type", "profile > Banking info > card");
            bundle.putString("title", context.getString(R.string.card_list));

            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
