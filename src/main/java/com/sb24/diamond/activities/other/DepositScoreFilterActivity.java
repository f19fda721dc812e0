/*
 * Lets the user pick a deposit and a day, then opens the deposit score details screen with that
 * filter. The filter is kept in the static fields of DepositScoreListFragment rather than passed
 * along. The deposit picker reads Global.customerNew's deposit list each time it opens. If that
 * list is empty when the screen is created, callServer fetches it and stores the result there.
 * Closing the date sheet stores the picked day in dateTmpServer. Submit copies that value into
 * NewFilterDate, opens the details screen and finishes, while back clears both static filters.
 */
package com.sb24.diamond.activities.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableDepositListAdapterOne;
import com.oblario.samanium.adapters.spinner.SpinnerAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.navigate.Navigate;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;
import com.sb24.diamond.classes.model.httpResponse.report.DepositListResponse;
import com.sb24.diamond.classes.model.main.Deposit;
import com.sb24.diamond.classes.model.spinner.ItemData;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.sb24.diamond.view.widget.samanPersianDatePicker.PersianDatePicker;
import com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2;
import com.sb24.diamond.view.widget.textView.IcomoonTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the views, the activity holds only the two date strings. The deposit filter lives in
 * DepositScoreListFragment's static fields, which outlive this screen.
 */
public class DepositScoreFilterActivity extends SamaniumActivityWithTimer {
    //------------------------------------------------------------- FIELDS ----------------------------------------------------------------------------------
    //########################################################## CONSTANT #########################
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    //########################################################## end CONSTANT #########################
    //------------------------------------FINGER PRINT---------------------------
    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    final boolean[] readyFinger = {true};
    //################################################

    // Share Objects
    Context mContext;

    //Buttons
    Button buttonSubmit;
    //Text Views
    TextView textView_title;
    TextView textViewCardNumber;
    TextView textViewDate;
    TextView textViewDescription;

    //Linear Layout
    LinearLayout linearLayoutCardNumber;
    LinearLayout linearLayoutDate;

    ArrayList<ItemData> list = new ArrayList<>();

    /**
     * Both strings stay empty until the date sheet is dismissed at least once, so submitting
     * without opening it hands an empty NewFilterDate to the details screen. dateTmpServer holds
     * the "yyyy-MM-dd 00:00:00" form and dateTmpDisplay holds Date.toString of the picked day.
     */
    String dateTmpDisplay = "";
    String dateTmpServer = "";
    IcomoonTextView icomoonTextViewfinger;
    //------------------------------------------------------------------ METHODS ----------------------------------------------------------------------------
    //---------------------------------------------------------------------
    //                      A.Life Cycle
    //---------------------------------------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Set current Context */
        mContext = this;
        /* Set Current Content */
        setContentView(R.layout.a_activity_deposit_score_filter);


        /* Initiate Global Components */
        textView_title = findViewById(R.id.textView_title);
        textViewDescription = findViewById(R.id.textViewDescription);
        progressBar = findViewById(R.id.circleProgress);
        // rootView is the root of the inflated layout, the first child of the content frame.
        // callServer passes it to the retrofit callback as its content view.
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        /* Initiate Control Components */
        linearLayoutCardNumber = findViewById(R.id.linearLayoutCardNumber);
        linearLayoutDate = findViewById(R.id.linearLayoutDate);
        textViewCardNumber = findViewById(R.id.textViewCardNumber);
        textViewDate = findViewById(R.id.textViewDate);
        buttonSubmit = findViewById(R.id.buttonSubmit);

        textViewDescription.setText(mContext.getString(R.string.deposit_filters_text));

        /* Deposit */
        linearLayoutCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared list is read at click time, not in onCreate. A deposit list that
                // callServer stores after the screen opened is therefore shown on the next tap.
                showModalSelectDeposit(Global.customerNew.getDepositList());
            }
        });
        /* DateTime */
        linearLayoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModalSelectDate();
            }
        });
        /* Submit Button */
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static mIndex of DepositScoreListFragment to 1 and hands over the
                // picked date. The deposit choice is already held in NewFilterDeposit.
                DepositScoreListFragment.mIndex = 1;
                DepositScoreListFragment.NewFilterDeposit = DepositScoreListFragment.NewFilterDeposit;
                DepositScoreListFragment.NewFilterDate = dateTmpServer;

                // Redirecting and then finishing removes this filter screen, so back from the
                // details screen does not return here.
                Navigate.redirectToDepositScoreDetails(mContext);
                getActivity().finish();

            }
        });

        // The deposit list is requested only when the shared list is empty, and the response
        // replaces Global.customerNew's deposit list.
        if (Global.customerNew.getDepositList().size() < 1)
            callServer(rootView);

    }


    private void fillSpinner(Spinner spinnerDeposit) {
        if (Global.customerNew.getDepositList() != null && Global.customerNew.getDepositList().size() >= 1) {
            list.add(new ItemData(mContext.getString(R.string.select), null));
            for (Deposit item : Global.customerNew.getDepositList()) {
                list.add(new ItemData(item.getDepositNumber(), "621986"));
            }
            spinnerDeposit.setAdapter(new SpinnerAdapter((Activity) mContext, R.layout.row_spinner_deposit, R.id.txt, list));
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These run after super.onBackPressed has started finishing the activity. Clearing the
        // statics keeps an abandoned filter from reaching the next listing.
        DepositScoreListFragment.NewFilterDate = "";
        DepositScoreListFragment.NewFilterDeposit = "";
    }


    /**
     * Every dismissal stores the picker's current day, not only a deliberate pick, so opening and
     * closing the sheet sets today as the filter. The label then shows the Persian long date.
     */
    public void showModalSelectDate() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getContext());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_select_brith_date, null);
        mBottomSheetDialog.setContentView(sheetView);

        final PersianDatePicker persianDatePicker = (PersianDatePicker) sheetView.findViewById(R.id.persianDatePicker);
        final TextView textViewModalTitle = (TextView) sheetView.findViewById(R.id.textViewModalTitle);
        textViewModalTitle.setText(mContext.getString(R.string.select_date));

        //Set start date
        Calendar calendar = SamanDateTime.getGeorgianCalendar();
        // The picker starts at the day from SamanDateTime.getGeorgianCalendar. Its YEAR, MONTH and
        // DAY_OF_MONTH fields are passed unchanged to PersianCalendar2.set.
        PersianCalendar2 persianCalendar = new PersianCalendar2();
        persianCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        persianDatePicker.setDisplayPersianDate(persianCalendar);

        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Convert the picked date to the server's day format
                try {
                    Date newDate = persianDatePicker.getDisplayDate();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                    // The date is formatted in the device time zone and cut to its first 10
                    // characters, which gives a value such as "2024-03-05 00:00:00", so the day
                    // matches the picked local day.
                    format.setTimeZone(TimeZone.getDefault());
                    String serverDate = format.format(newDate);
                    serverDate = serverDate.substring(0, 10);
                    serverDate = serverDate + " 00:00:00";
                    dateTmpServer = serverDate;
                    System.out.println(serverDate);
                } catch (Exception ex) {
                }
                // These two lines sit outside the try block, so the display string and label still
                // update when building the server string throws.
                dateTmpDisplay = persianDatePicker.getDisplayDate().toString();
                textViewDate.setText(persianDatePicker.getDisplayPersianDate().getPersianLongDate());

            }
        });

        mBottomSheetDialog.show();

    }


    /**
     * A null list is swapped for an empty one, so the adapter always receives a list and the sheet
     * opens empty instead of failing. The chosen deposit is read back from NewFilterDeposit when
     * the sheet closes.
     */
    public void showModalSelectDeposit(final List<Deposit> depositNumbers) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        int padding_side = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        /* CREATE MODAL */
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        //SET MODAL LAYOUT
        View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list_2, null);
        mBottomSheetDialog.setContentView(sheetView);
        //Initiate RecyclerView Modal
        RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.saman_card_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        //== SHOW "DATA STATUS" OR "ALL LIST" (DATA) == /
        if (depositNumbers == null) {
            List<Deposit> empty = new ArrayList<>();
            SelectableDepositListAdapterOne adapter = new SelectableDepositListAdapterOne(mContext, true, null, mBottomSheetDialog, empty);
            recyclerView.setAdapter(adapter);
        } else {
            SelectableDepositListAdapterOne adapter = new SelectableDepositListAdapterOne(mContext, true, null, mBottomSheetDialog, depositNumbers);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.addItemDecoration(new ItemOffsetDecoration(padding_side));
        SelectableDepositListAdapterOne adapter = (SelectableDepositListAdapterOne) recyclerView.getAdapter();
        // Takes the third entry of CardsListFragment's animation table and sets that class's
        // static animation flag before the layout animation is scheduled on the list.
        int resId = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;
        adapter.notifyDataSetChanged();
        runLayoutAnimation(recyclerView, resId);
        adapter.notifyDataSetChanged();

        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Shows whatever NewFilterDeposit holds once the sheet closes, including an empty
                // string when nothing was chosen.
                textViewCardNumber.setText(DepositScoreListFragment.NewFilterDeposit);
            }
        });

        mBottomSheetDialog.show();
    }


    //########################################################## "SERVER ACCESS" ############################################
    private void callServer(View contentView) {
        // Shows the progress bar and builds the deposit-list request with SamaniumNotification. It
        // sends the request through Global.retrofit, wrapping the handlers in
        // SamaniumRetrofitCallback with the given content view.
        SamaniumNotification Notify = new SamaniumNotification();
        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();

        final ReportRequest request = Notify.prepareRequestForDepositList();

        Global.retrofit.requestDepositlist(request, new SamaniumRetrofitCallback<>(getContext(), contentView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body is typed as Object, so Gson first turns it into a JSON tree and then
                // parses that tree into DepositListResponse.
                JsonElement jsonElement = gson.toJsonTree(response.body());
                //Extract Response
                DepositListResponse depositListResponse = gson.fromJson(jsonElement, DepositListResponse.class);

                // Replaces the shared deposit list, which the deposit picker reads on its next
                // opening.
                Global.customerNew.setDepositList(depositListResponse.getResponse());

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {


            }
        }));
    }


    /**
     * Loads the layout animation resource and attaches it to the list. Scheduling it makes the
     * items animate on the list's next layout pass, which happens when the sheet is shown.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, final int resId) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, resId);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
    //=======================================================================
}
