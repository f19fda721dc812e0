/*
 * Lists app stores as animated rows that show a title and an optional glyph icon, and opens the
 * store's URL when a row is tapped. RecyclerView creates holders from row_app_store, and each bind
 * fills the holder from the AppStore at that position and starts an up-from-bottom animation.
 * Detaching a row clears its animation, so a recycled view does not carry a running one into its
 * next bind.
 */
package com.oblario.samanium.adapters.List;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.businessLayout.AppStore;

import java.util.List;

public class UpdateStoresListAdapter extends RecyclerView.Adapter<UpdateStoresListAdapter.ViewHolder> {

    List<AppStore> clubActivities;

    Context mContext;

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {

        super.onViewDetachedFromWindow(holder);

        // Stops any animation still running, so a view that is reused starts clean.
        holder.itemView.clearAnimation();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.row_app_store, parent, false);

        ViewHolder vh = new ViewHolder(v);

        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {

        vh.fill(mContext, vh, clubActivities.get(position), position);

        // The animation is loaded and started on every bind, so a row that scrolls back into view
        // animates again.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
        vh.itemView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {

        return clubActivities.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewIcon = null;
        private TextView textViewPoint = null;
        private TextView textViewTitle = null;
        private View root = null;

        public ViewHolder(View view) {

            super(view);

            textViewIcon = (TextView) view.findViewById(R.id.imageViewTitle);
            textViewPoint = (TextView) view.findViewById(R.id.textViewFlag);
            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);

            root = view;

        }

        public void fill(Context mContext, ViewHolder vh, AppStore clubActivityResponse, int position) {

            String message = "" + clubActivityResponse.getTitle();

            // String concatenation turns a null title into the text "null" instead of throwing.
            textViewTitle.setText("" + clubActivityResponse.getTitle());

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The cast needs the adapter's context to be an Activity. If no app can handle
                    // the URL, the exception is swallowed and the tap does nothing.
                    try {
                        ((Activity) mContext).startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(clubActivityResponse.getURL())));
                    } catch (ActivityNotFoundException anfe) {

                    }

                }
            });

            // The flag view is hidden on every row.
            textViewPoint.setVisibility(View.INVISIBLE);

            if (clubActivityResponse.getIcon() != null) {

                // The icon value is wrapped as a hexadecimal HTML character reference, so "e900"
                // becomes "&#xe900;" and fromHtml turns it into that one character.
                String text = "&#x" + clubActivityResponse.getIcon() + ";";

                textViewIcon.setText(text);

                // Uses the two-argument fromHtml on API 24 and later, and the older one-argument
                // form below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewIcon.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewIcon.setText(Html.fromHtml(text));
                }

            } else {

                // INVISIBLE rather than GONE keeps the icon's space in the row layout.
                textViewIcon.setVisibility(View.INVISIBLE);

            }

        }

    }

    public UpdateStoresListAdapter(Context context, List<AppStore> clubActivities) {

        this.clubActivities = clubActivities;
        this.mContext = context;

    }


}
