/*
 * Builds bottom-sheet filter menus for lists. showMyPurcheseFilters creates its own dialog with
 * fixed purchase-type filters. Each click clears the shared purchase list, closes the sheet,
 * refreshes MyPurchaseListFragment's static adapter, and asks callServer to reload with a type
 * number. showStoreFilters instead shows filter items and a dialog that the caller supplies. Both
 * inflate the same filter layout, list the items through FilterListAdapter, and require the
 * context to be a SamaniumActivity.
 */
package com.oblario.samanium.classes.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.FilterListAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.classes.businessLayout.FilterItem;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.view.fragments.list.store.MyPurchaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class SamaniumFilter {
    /**
     * The purchasesItems list is changed in place by every filter click and then passed on to
     * callServer, so the caller's own list object is what gets cleared.
     */
    public void showMyPurcheseFilters(Context mContext, List<MyPurchasesItem> purchasesItems, View rootView, String title, boolean showRemoveFilter) {
        View sheetView = ((SamaniumActivity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_filter, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);

        mBottomSheetDialog.setContentView(sheetView);

        TextView titleTextView = sheetView.findViewById(R.id.title);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        titleTextView.setText(title);


        List<FilterItem> filterItems = new ArrayList<>();
        // The four filter items differ only in their label and in the third callServer argument:
        // foroshgahi sends 3, gharekeshi 1, cashback 2 and remove-filters 0. All four send 1 as
        // the last argument.
        FilterItem foroshgahiFilterItem = new FilterItem(11, mContext.getString(R.string.foroshgahi), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before notifyDataSetChanged so the adapter is told about the
                // removal at once. Without the notify, the RecyclerView would still hold positions
                // for items that no longer exist.
                purchasesItems.clear();
                mBottomSheetDialog.dismiss();
                MyPurchaseListFragment.myPurchasesListAdapter.notifyDataSetChanged();
                MyPurchaseListFragment.callServer((SamaniumActivity) mContext, mContext, purchasesItems, rootView, 3, 1);
            }
        });
        FilterItem gharekeshiFilterItem = new FilterItem(12, mContext.getString(R.string.ghorekeshi), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasesItems.clear();
                mBottomSheetDialog.dismiss();
                MyPurchaseListFragment.myPurchasesListAdapter.notifyDataSetChanged();
                MyPurchaseListFragment.callServer((SamaniumActivity) mContext, mContext, purchasesItems, rootView, 1, 1);
            }
        });
        FilterItem cashbackFilterItem = new FilterItem(13, mContext.getString(R.string.cachBack), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasesItems.clear();
                mBottomSheetDialog.dismiss();
                MyPurchaseListFragment.myPurchasesListAdapter.notifyDataSetChanged();
                MyPurchaseListFragment.callServer((SamaniumActivity) mContext, mContext, purchasesItems, rootView, 2, 1);

            }
        });
        // The order of these add calls is the order the rows appear in the sheet.
        filterItems.add(foroshgahiFilterItem);
        filterItems.add(gharekeshiFilterItem);
        filterItems.add(cashbackFilterItem);
        // The remove-filters item is always built but is only listed when showRemoveFilter is
        // true.
        FilterItem filterItem = new FilterItem(14, mContext.getString(R.string.remove_filters), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasesItems.clear();
                mBottomSheetDialog.dismiss();
                MyPurchaseListFragment.myPurchasesListAdapter.notifyDataSetChanged();
                MyPurchaseListFragment.callServer((SamaniumActivity) mContext, mContext, purchasesItems, rootView, 0, 1);
            }
        });

        if (showRemoveFilter)
            filterItems.add(filterItem);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter also receives the dialog, so it can act on the sheet when a row is used.
        FilterListAdapter filterListAdapter = new FilterListAdapter(mContext, mBottomSheetDialog, filterItems);
        recyclerView.setAdapter(filterListAdapter);
        filterListAdapter.notifyDataSetChanged();

        // The dialog is shown only after its content view and list are in place.
        mBottomSheetDialog.show();

    }

    /**
     * Each call replaces the given dialog's content view with a freshly inflated layout. A reused
     * dialog therefore shows only the latest items and title.
     */
    public void showStoreFilters(Context mContext, BottomSheetDialog mBottomSheetDialog, List<FilterItem> filterItems, View rootView, String title, boolean showRemoveFilter) {
        View sheetView = ((SamaniumActivity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_filter, null);
        mBottomSheetDialog.setContentView(sheetView);

        TextView titleTextView = sheetView.findViewById(R.id.title);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        titleTextView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FilterListAdapter filterListAdapter = new FilterListAdapter(mContext, mBottomSheetDialog, filterItems);
        recyclerView.setAdapter(filterListAdapter);
        filterListAdapter.notifyDataSetChanged();

        mBottomSheetDialog.show();
    }
}
