/*
 * Builds the update screen from the app's cached config, on SamaniumActivity rather than the
 * timer-based base class. Unlike the timer version, a null config leaves every view as the layout
 * defines it instead of showing the latest-version text. A matching version hides the store area
 * and item list; any other version fills the description, a bullet list of change items and a
 * store RecyclerView backed by UpdateStoresListAdapter. A bottom sheet dialog is prepared in all
 * cases and shown when the store layout is tapped.
 */
package com.sb24.diamond.activities.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.UpdateStoresListAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.classes.businessLayout.AppStore;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

import java.util.ArrayList;
import java.util.List;

public class UpdateActivityDirect extends SamaniumActivity {
    TextView textViewDescription, textViewItems;
    Switch switchFinger, switchNazarsanji;
    Spinner spinnerLanguage;
    RelativeLayout layout_store;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.a_activity_update);
        layout_store = (RelativeLayout) findViewById(R.id.layout_store);
        textViewDescription = (TextView) findViewById(R.id.textViewDescription);
        textViewItems = (TextView) findViewById(R.id.textViewItems);
        spinnerLanguage = (Spinner) findViewById(R.id.spinnerLanguage);
        switchFinger = (Switch) findViewById(R.id.switchFinger);
        switchNazarsanji = (Switch) findViewById(R.id.switchNazarsanji);
        // "Latest" means config is loaded and its last version is exactly "6.2.8"; a null config
        // skips both branches below.
        boolean isItLest = false;
        // The && stops at a null config, so getResponse() is called only when config exists.
        if (SamaniumApplication.config != null && SamaniumApplication.config.getResponse().getLastVersion().getVersion().equals("6.2.8"))
            isItLest = true;
        else
            isItLest = false;
        if (isItLest) {
            layout_store.setVisibility(View.GONE);
            textViewDescription.setText(getContext().getString(R.string.last_vertion_text));
            textViewItems.setVisibility(View.GONE);
        } else if (SamaniumApplication.config != null) {
            layout_store.setVisibility(View.VISIBLE);
            if (SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion() != null)
                textViewDescription.setText(SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion().getText());

            // The RecyclerView gets its layout manager and adapter only in this branch.
            RecyclerView recyclerViewStores = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerViewStores.setLayoutManager(new LinearLayoutManager(mContext));

            List<AppStore> storeList = new ArrayList<>();
            // Each store is copied into a new AppStore, so substituting a blank icon does not
            // alter the config's entries; getStores() must return a list here.
            for (AppStore s : SamaniumApplication.config.getResponse().getLastVersion().getStores()) {
                AppStore appStore = new AppStore();
                appStore.setURL(s.getURL());
                appStore.setTitle(s.getTitle());
                // An icon of length zero gets the fixed value "e905"; other icons are copied
                // unchanged.
                if (s.getIcon().length() == 0)
                    appStore.setIcon("e905");
                else
                    appStore.setIcon(s.getIcon());
                storeList.add(appStore);
            }
            StringBuilder sb = new StringBuilder();
            // Each item becomes one " - item" line, for example "A" and "B" give " - A\n - B\n";
            // any exception while reading is dropped and the partial text is kept.
            try {
                if (SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion()  != null) {
                    for (String s : SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion().getItems()) {
                        sb.append(" - ");
                        sb.append(s + "\n");
                    }
                }
            } catch (Exception e) {

            }
            // If the detail section is null, sb is empty and the items view is cleared.
            textViewItems.setText(sb.toString());
            UpdateStoresListAdapter updateStoresListAdapter = new UpdateStoresListAdapter(mContext, storeList);
            recyclerViewStores.setAdapter(updateStoresListAdapter);
            updateStoresListAdapter.notifyDataSetChanged();
        }
        // The sheet uses the time-out bottom sheet layout, inflated with no parent; it is final so
        // the store click listener below can capture it.
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_time_out, null);
        dialog.setContentView(dialogView);

        Button buttonMosbat = (Button) dialogView.findViewById(R.id.buttonMosbat);
        Button buttonManfi = (Button) dialogView.findViewById(R.id.buttonManfi);

        buttonMosbat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        buttonManfi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Only a tap on the store area shows the sheet, and that area is hidden when the version
        // matches.
        layout_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }

}
