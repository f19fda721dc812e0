/*
 * Shows a list of notification records in a RecyclerView, where each record's type picks one of
 * three row layouts. Type 100 gives a heading row, type 101 gives an empty-state image, and any
 * other type gives a full notification row. getItemViewType turns the record type into a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder calls the holder's
 * matching fill method. Tapping a notification row opens a bottom sheet with the whole message,
 * and tapping its icon opens a delete sheet.
 */
package com.oblario.samanium.adapters.List;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.IcomoonTextView;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardAndDepositListAdapter extends RecyclerView.Adapter<CardAndDepositListAdapter.ViewHolder> {
    LayoutInflater inflater = null;
    List<SamanNotification> samanNotificationList = null;
    Context mContext = null;
    /**
     * Static, so it is shared by every instance of this adapter; while true, each bind replays the
     * entrance animation, including the rebinds after notifyDataSetChanged.
     */
    public static boolean animation = true;
    private int lastPosition = -1;

    public CardAndDepositListAdapter(Context mContext, List<SamanNotification> data) {
        this.inflater = LayoutInflater.from(mContext);
        this.samanNotificationList = data;
        this.mContext = mContext;
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a row's entrance animation when the row leaves the window, so a recycled view does
        // not come back partway through it.
        holder.itemView.clearAnimation();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types match getItemViewType: 100 and 101 get their own layouts, and the value
        // 1 used for all other records falls through to the notification layout.
        if(viewType==100){
            View view = inflater.inflate(R.layout.row_title, parent, false);
            return new ViewHolder(view,mContext);
        }
        else if(viewType==101){
            View view = inflater.inflate(R.layout.row_empty, parent, false);
            return new ViewHolder(view,mContext);
        }
        else {
            View view = inflater.inflate(R.layout.a_d_row_notification, parent, false);
            return new ViewHolder(view, mContext);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Dispatches on the record type rather than the holder's view type; both use the same
            // 100/101/other split, so each fill method finds the views it expects in its layout.
            if (samanNotificationList.get(position).getType()==100){
                holder.fillTitle(samanNotificationList.get(position), CardAndDepositListAdapter.this);
            }
            else if (samanNotificationList.get(position).getType()==101){
                holder.fillEmpty(samanNotificationList.get(position), CardAndDepositListAdapter.this);
            }
            else {
                holder.fill(samanNotificationList.get(position), CardAndDepositListAdapter.this);
            }


        // The animation starts on every bind while the flag is set; lastPosition only records the
        // most recently bound position.
        if (animation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }

    }

    @Override
    public int getItemCount() {
        if (samanNotificationList != null) {
            return samanNotificationList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 100 and 101 become their own view types, and any other type, such as 0 or 5,
        // becomes view type 1. All ordinary notifications therefore share one layout and one pool
        // of recycled views.
        if (samanNotificationList.get(position).getType()==100) {
            return samanNotificationList.get(position).getType();
        }
        else if (samanNotificationList.get(position).getType()==101) {
            return samanNotificationList.get(position).getType();
        }
        else
            return 1;
    }

    public static  class ViewHolder extends RecyclerView.ViewHolder {
        private TextView TextViewTitle = null;
        private ImageView imageViewEmpty = null;
        private LinearLayout linearLayout = null;
        private TextView textViewDate = null;
        private TextView textViewTitle = null;
        private TextView textViewText = null;
        private com.astuetz.IcomoonTextView icomoonTextView = null;
        private Context mContext;

        /**
         * Looks up the views of all three layouts in one place. findViewById returns null for ids
         * that are missing from the inflated layout, so only the fields that belong to the
         * matching layout may be used.
         */
        public ViewHolder(View itemView,Context context) {
            super(itemView);
            mContext = context;
            TextViewTitle = (TextView) itemView.findViewById(R.id.TextViewTitle);
            imageViewEmpty = (ImageView) itemView.findViewById(R.id.imageViewNoData);
            textViewDate = (TextView) itemView.findViewById(R.id.textViewDate);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewText = (TextView) itemView.findViewById(R.id.textViewText);
            icomoonTextView = (com.astuetz.IcomoonTextView) itemView.findViewById(R.id.icomoon);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);

        }

        public void fill(SamanNotification samanNotification, CardAndDepositListAdapter notificationListAdapter) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
            Date date = new Date();

            // A record with no creation time hides the date view; otherwise the date is shown left
            // to right unless its first strong character is right-to-left.
            if(samanNotification.CreatedOn!=null) {
                textViewDate.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
                textViewDate.setText(samanNotification.getCreatedOn());
            }
            else {
                textViewDate.setVisibility(View.GONE);
            }
            if(samanNotification.getTitle()!=null) {
                textViewTitle.setText(samanNotification.getTitle());
            }
            if(samanNotification.getMessage()!=null) {
                // Shows at most 150 characters: a 200-character message shows characters 0 through
                // 149, while a 150-character message is shown whole.
                if(samanNotification.getMessage().length()>150)
                textViewText.setText(samanNotification.getMessage().substring(0,150));
                else
                textViewText.setText(samanNotification.getMessage());
            }

            Boolean isRead = samanNotification.isRead();
            // Both click listeners cast the context to Activity to reach its inflater, so the
            // adapter must be built with an Activity context or a tap throws ClassCastException.
            icomoonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_delete, null);
                    dialog.setContentView(view);
                    TextView textViewDelete = (TextView) view.findViewById(R.id.textViewDelete);
                    textViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The snackbar is posted 5 ms later on the clicking thread's looper,
                            // after the dialog has been dismissed. Its text is the
                            // server-not-responding string followed by the notification message.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Snackbar.make(itemView, mContext.getResources().getString(R.string.server_not_response)+samanNotification.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
                                }
                            }, 5);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_notification, null);
                    dialog.setContentView(view);
                    TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
                    textViewMessage.setText(samanNotification.getMessage());
                    dialog.show();
                    // Rebinds every row after the sheet opens; with the static flag on, each
                    // visible row replays its entrance animation.
                    notificationListAdapter.notifyDataSetChanged();
                }
            });

        }
        /**
         * Always shows the notifications string; the record and adapter arguments are not read.
         */
        public void fillTitle(SamanNotification samanNotification, CardAndDepositListAdapter notificationListAdapter) {
            TextViewTitle.setText(mContext.getResources().getString(R.string.notifications));
        }

        public void fillEmpty(SamanNotification samanNotification, CardAndDepositListAdapter notificationListAdapter) {
            Picasso.get().load(R.drawable.png_nohavedata).into(imageViewEmpty);
        }
    }
}
