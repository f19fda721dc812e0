/*
 * Feeds PopupMenuItem entries into a popup list, one menu row per entry, and reuses recycled rows
 * through a ViewHolder kept in the view's tag. Each row shows the item's text and icon, takes its
 * text colour from the item's isActive flag, and hides its divider only under the last entry.
 */
package com.sb24.diamond.adapters.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.model.menu.PopupMenuItem;

import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    List<PopupMenuItem> mItemList;
    private final Context mContext;


    public ListPopupWindowAdapter(Context context, List<PopupMenuItem> itemList) {
        mLayoutInflater = LayoutInflater.from(context);

        mItemList = itemList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public PopupMenuItem getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same ID, 0, so a caller that relies on item IDs cannot tell rows
        // apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given, and its holder is stored as
        // the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.menu_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(getItem(position).getText());
        // Both branches set the colour because a recycled row keeps the colour of the item it
        // showed before.
        if (!getItem(position).isActive){
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.samanGry));
        }else{
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.samanGryText));
        }
        holder.tvIcon.setText(getItem(position).getIcon());
        // The divider is hidden only on the last row: with 3 items, position 2 gives 3 == 2 + 1.
        // The else branch makes it visible again on a recycled view that was last shown as the
        // final row.
        if(mItemList.size() == position + 1) {
            holder.viewHorizontalLine.setVisibility(View.GONE);
        }
        else{
            holder.viewHorizontalLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvIcon;
        View viewHorizontalLine;

        ViewHolder(View view) {
            tvTitle = view.findViewById(ir.dorrora.sdk724.R.id.text);
            viewHorizontalLine = view.findViewById(R.id.viewHorizontalLine);
            tvIcon = view.findViewById(R.id.icomoon);
        }
    }
}
