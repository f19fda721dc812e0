/*
 * Builds an update screen from the app's cached config. With no config, or a last version equal to
 * the fixed string, the store area and item list are hidden and a latest-version text is shown.
 * Otherwise the version's description, a bullet list of change items and a list of stores are
 * filled in from config. The stores are copied into fresh AppStore objects and shown through
 * UpdateStoresListAdapter in a vertical RecyclerView. A bottom sheet dialog is built in every case
 * and opened by a tap on the store layout.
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
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sb24.diamond.classes.businessLayout.AppStore;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

import java.util.ArrayList;
import java.util.List;

public class UpdateActivity extends SamaniumActivityWithTimer {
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
        // The screen counts as "latest" when config is not loaded or its last version string
        // equals "6.2.8" exactly; any other value, for example "6.2.9", takes the update branch.
        boolean isItLest = false;
        // The || short-circuits, so a null config never reaches getResponse(); it also means the
        // else branch below runs only with config loaded.
        if (SamaniumApplication.config == null || SamaniumApplication.config.getResponse().getLastVersion().getVersion().equals("6.2.8"))
            isItLest = true;
        else
            isItLest = false;
        if (isItLest) {
            layout_store.setVisibility(View.GONE);
            textViewDescription.setText(getContext().getString(R.string.last_vertion_text));
            textViewItems.setVisibility(View.GONE);
        } else {
            layout_store.setVisibility(View.VISIBLE);
            if (SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion() != null)
                textViewDescription.setText(SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion().getText());

            // The RecyclerView is set up only in this branch; in the latest-version case it gets
            // no layout manager or adapter.
            RecyclerView recyclerViewStores = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerViewStores.setLayoutManager(new LinearLayoutManager(mContext));

            List<AppStore> storeList = new ArrayList<>();
            // Each store is copied into a new AppStore with URL, title and icon, so replacing a
            // blank icon leaves the config's own entries unchanged; getStores() must return a list
            // here.
            for (AppStore s : SamaniumApplication.config.getResponse().getLastVersion().getStores()) {
                AppStore appStore = new AppStore();
                appStore.setURL(s.getURL());
                appStore.setTitle(s.getTitle());
                // An icon of length zero is replaced by the fixed value "e905"; any other icon is
                // kept as given.
                if (s.getIcon().length() == 0)
                    appStore.setIcon("e905");
                else
                    appStore.setIcon(s.getIcon());
                storeList.add(appStore);
            }
            StringBuilder sb = new StringBuilder();
            // Items are joined as " - item" lines, so items "A" and "B" become " - A\n - B\n"; an
            // exception while reading them is dropped and the text built so far is kept.
            try {
                if (SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion()  != null) {
                    for (String s : SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion().getItems()) {
                        sb.append(" - ");
                        sb.append(s + "\n");
                    }
                }
            } catch (Exception e) {

            }
            // With no detail section sb stays empty, so the items text is set to an empty string.
            textViewItems.setText(sb.toString());
            UpdateStoresListAdapter updateStoresListAdapter = new UpdateStoresListAdapter(mContext, storeList);
            recyclerViewStores.setAdapter(updateStoresListAdapter);
            updateStoresListAdapter.notifyDataSetChanged();
        }
        // The sheet is built from the time-out bottom sheet layout, inflated with no parent and
        // set as the dialog's content; it is final so the store click listener can capture it.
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

        // Tapping the store area opens the sheet; in the latest-version branch this area is
        // hidden, so the sheet cannot be opened from it.
        layout_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }
}
