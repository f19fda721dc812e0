/*
 * Shows news items in a RecyclerView and picks each row from the item's type: 100 gives a title
 * row, 101 an empty-state row with a placeholder image, and any other type a news row. News rows
 * show a localized publish date, the topic and a summary cut to 150 characters. Tapping a row
 * fetches the full item through Global.retrofit and shows its HTML description, topic and date in
 * a bottom sheet. The row's icon is made invisible when the holder is built; its listener opens a
 * delete sheet that shows a snackbar. getItemViewType and onBindViewHolder both read getType(), so
 * a title or empty item is always bound to its own layout.
 */
package com.oblario.samanium.adapters.List;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.CommonBusiness;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpResponse.NewsResponse;
import com.sb24.diamond.classes.model.main.NewsItem;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    /**
     * Passed to SamaniumRetrofitCallback when the full news item is fetched.
     */
    private final View rootView;
    /**
     * Static, so one flag controls the row animation for every instance of this adapter.
     */
    public static boolean animation = true;
    LayoutInflater inflater = null;
    List<NewsItem> newsItemList = null;
    Context mContext = null;
    private int lastPosition = -1;

    public NewsListAdapter(Context context, View rootView, List<NewsItem> list) {
        inflater = LayoutInflater.from(context);
        this.newsItemList = list;
        this.mContext = context;
        this.rootView = rootView;

    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears a running slide-in animation so a recycled row does not carry it into its next
        // position.
        holder.itemView.clearAnimation();
    }

    @Override
    public NewsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == 100) {
            view = inflater.inflate(R.layout.row_title, viewGroup, false);
            // All three layouts share one ViewHolder class; only the fill method that
            // onBindViewHolder picks touches views that exist in that layout.
            return new NewsListAdapter.ViewHolder(view, mContext);


        } else if (i == 101) {
            view = inflater.inflate(R.layout.row_empty, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.a_d_row_notification, viewGroup, false);

        }


        return new NewsListAdapter.ViewHolder(view, mContext);


    }

    @Override
    public void onBindViewHolder(NewsListAdapter.ViewHolder viewHolder, int i) {
        // Dispatches on the same type values as getItemViewType, so the fill method always matches
        // the inflated layout.
        if (newsItemList.get(i).getType() == 100) {
            viewHolder.fillTitle(newsItemList.get(i), NewsListAdapter.this);
        } else if (newsItemList.get(i).getType() == 101) {
            viewHolder.fillEmpty(newsItemList.get(i), NewsListAdapter.this);
        } else {
            viewHolder.fill(rootView, newsItemList.get(i), NewsListAdapter.this);
        }
        // The animation runs on every bind, including rebinds caused by notifyDataSetChanged.
        if (animation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
            viewHolder.itemView.startAnimation(animation);
            lastPosition = i;
        }

    }

    @Override
    public int getItemCount() {
        return newsItemList != null ? newsItemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (newsItemList.get(position).getType() == 100) {
            return 100;

        } else if (newsItemList.get(position).getType() == 101) {
            return 101;

        } else {
            // Every type other than 100 and 101 is folded into view type 1, so all news rows share
            // one recycling pool.
            return 1;

        }
    }

    /**
     * TextViewTitle (the title-row header) and textViewTitle (the news topic) are separate fields
     * bound to different IDs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView TextViewTitle = null;
        private ImageView imageViewEmpty = null;
        private Context mContext = null;
        private LinearLayout linearLayout = null;
        private TextView textViewDate = null;
        private TextView textViewTitle = null;
        private TextView textViewText = null;
        private IcomoonTextView icomoonTextView = null;

        public ViewHolder(View itemView, Context context) {
            super(itemView);

            this.mContext = context;

            TextViewTitle = (TextView) itemView.findViewById(R.id.TextViewTitle);
            imageViewEmpty = (ImageView) itemView.findViewById(R.id.imageViewNoData);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewText = itemView.findViewById(R.id.textViewText);
            icomoonTextView = itemView.findViewById(R.id.icomoon);
            // This runs for every layout, so R.id.icomoon must exist in row_title, row_empty and
            // the notification row, or this line throws a NullPointerException.
            icomoonTextView.setVisibility(View.INVISIBLE);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }

        public void fill(View rootView, NewsItem newsItem, NewsListAdapter notificationListAdapter) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
            String currentDateandTime = sdf.format(new Date());

            if (newsItem.getPiblishDate() != null) {
                // First-strong-LTR sets the direction from the first strong character and falls
                // back to left-to-right. Dates made of digits therefore lay out left-to-right even
                // in Persian.
                textViewDate.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
                // The "fa" language gets a Persian calendar date from the Gregorian value; other
                // languages get the Gregorian date and time format.
                if (Global.application.getLanguage(mContext).equals("fa")) {
                    textViewDate.setText(Global.miladiToPersian_Date(newsItem.getPiblishDate()));
                } else {
                    textViewDate.setText(Global.miladiFormatDateTime(newsItem.getPiblishDate()));
                }

            } else {
                textViewDate.setVisibility(View.GONE);
            }
            if (newsItem.getNewsTopic() != null)
                textViewTitle.setText(newsItem.getNewsTopic());
            if (newsItem.getNewsSummery() != null) {
                // For example, a 200-character summary shows only characters 0 to 149, and a
                // summary of 150 characters or fewer is shown whole.
                if (newsItem.getNewsSummery().length() > 150)
                    textViewText.setText(newsItem.getNewsSummery().substring(0, 150));
                else
                    textViewText.setText(newsItem.getNewsSummery());

            }


            icomoonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_delete, null);
                    mBottomSheetDialog.setContentView(view);
                    TextView lLayout_delete = view.findViewById(R.id.textViewDelete);
                    lLayout_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Handler() with no arguments uses the current thread's looper, here
                            // the UI thread. The snackbar, anchored to this row, shows
                            // server_not_response followed by the summary.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Snackbar snackbar = Snackbar
                                            .make(itemView, mContext.getResources().getString(R.string.server_not_response) + newsItem.getNewsSummery(), Snackbar.LENGTH_SHORT);

                                    snackbar.show();

                                }
                            }, 5);
                            mBottomSheetDialog.dismiss();
                        }
                    });

                    mBottomSheetDialog.show();
                }
            });

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Gson gson = new Gson();
                    // The request carries only the item ID; the callback gets a null view
                    // argument, unlike the purchase delete flow.
                    GetNewsRequest getNewsRequest = new CommonBusiness().prepareRequestForGetNews(newsItem.getId());
                    Global.retrofit.requestGetNews(getNewsRequest, new SamaniumRetrofitCallback<>(
                            mContext, rootView, true, null, new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // The body arrives untyped as Object, so it goes through a Gson tree
                            // to be mapped onto NewsResponse.
                            JsonElement jsonElement = gson.toJsonTree(response.body());
                            NewsResponse getNewsResponse = gson.fromJson(jsonElement, NewsResponse.class);

                            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                            View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_news, null);
                            mBottomSheetDialog.setContentView(view);
                            TextView textView = view.findViewById(R.id.textView);
                            TextView textViewTitle = view.findViewById(R.id.textViewTitle);
                            TextView textViewDate = view.findViewById(R.id.textViewDate);

                            // From API level N the two-argument fromHtml with
                            // FROM_HTML_MODE_LEGACY is used. Any exception, such as a null
                            // response part, leaves the text empty.
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    textView.setText(Html.fromHtml(getNewsResponse.getResponse().getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    textView.setText(Html.fromHtml(getNewsResponse.getResponse().getDescription()));
                                }
                            } catch (Exception e) {
                                textView.setText("");
                            }

                            mBottomSheetDialog.show();
                            // Rebinds all rows after the sheet opens; while animation is true this
                            // replays the row animations behind it.
                            notificationListAdapter.notifyDataSetChanged();
                            // Each field has its own try block, so a missing topic does not blank
                            // the date. The date is shown as received, not converted as in the
                            // list row.
                            try {
                                textViewTitle.setText(getNewsResponse.getResponse().getNewsTopic());
                            } catch (Exception e) {
                                textViewTitle.setText("");
                            }
                            try {
                                textViewDate.setText(getNewsResponse.getResponse().getPiblishDate());
                            } catch (Exception e) {
                                textViewDate.setText("");
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {

                        }
                    }));
                }
            });

        }

        public void fillTitle(NewsItem newsItem, NewsListAdapter notificationListAdapter) {
            // Always shows the notifications string, whatever the item holds.
            TextViewTitle.setText(mContext.getResources().getString(R.string.notifications));

        }

        public void fillEmpty(NewsItem newsItem, NewsListAdapter notificationListAdapter) {
            // Loads the bundled no-data drawable through Picasso into the empty-state image.
            Picasso.get()
                    .load(R.drawable.png_nohavedata)
                    .into(imageViewEmpty);

        }
    }
}
