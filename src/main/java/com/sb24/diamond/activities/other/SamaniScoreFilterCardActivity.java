/*
 * Lets the user filter the card score report by card, banking device and day, then reopens the
 * details screen. The filter is held in four public static strings so it stays available to other
 * screens. In onCreate the card list is fetched into Global.customerNew only when empty, while the
 * device list is fetched into deviceLists on every creation. Each picker reads its list at tap
 * time and, when its sheet closes, shows a value from the static fields. Submit copies the picked
 * day into NewFilterDate before redirecting and finishing, and back clears all four filters.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableCardListAdapterOne;
import com.oblario.samanium.adapters.List.SelectableDeviceListAdapterOne;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.BankingDeviceListRequest;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpResponse.report.BankCardListResponse;
import com.sb24.diamond.classes.model.httpResponse.report.BankingDeviceListResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.BankingDevice;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;
import com.sb24.diamond.classes.utility.device.Device;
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
 * rootView and progressBar are assigned in onCreate but not declared here, so they come from
 * SamaniumActivityWithTimer.
 */
public class SamaniScoreFilterCardActivity extends SamaniumActivityWithTimer {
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
    IcomoonTextView icomoonTextViewfinger;
    //Buttons
    Button buttonSubmit;
    //Text Views
    TextView textView_title;
    TextView textViewCardNumber;
    TextView textViewDate;
    TextView textViewDescription;
    TextView textViewListDevice;
    //Linear Layout
    LinearLayout linearLayoutCardNumber;
    LinearLayout linearLayoutDate;
    LinearLayout linearLayoutDevice;

    /**
     * Static fields outlive this activity. Within this file NewFilterDate is assigned only on
     * submit, NewFilterCard and NewFilterDevice are only read by the dismiss listeners, and all
     * four are reset to "" on back.
     */
    public static String NewFilterCard = "";
    public static String NewFilterDevice = "";
    public static String NewFilterDeviceId = "";
    public static String NewFilterDate = "";


    /**
     * dateTmpServer holds the "yyyy-MM-dd 00:00:00" form of the last dismissed date sheet, or ""
     * if the sheet was never closed. Submit copies it unchanged.
     */
    String dateTmpDisplay = "";
    String dateTmpServer = "";

    /**
     * Starts empty and is replaced by callServer2's response. A tap on the device row before that
     * response arrives shows an empty sheet.
     */
    private List<BankingDevice> deviceLists = new ArrayList<>();

    //------------------------------------------------------------------ METHODS ----------------------------------------------------------------------------
    //---------------------------------------------------------------------
    //                      A.Life Cycle
    //---------------------------------------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Set Current Content */
        setContentView(R.layout.a_activity_deposit_score_filter_card);
        /* Set current Context */
        mContext = this;

        // The first child of the content frame is the root of the inflated layout. Both server
        // calls use it as the content view for their callbacks.
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);

        /* Initiate Control Components */
        linearLayoutCardNumber = findViewById(R.id.linearLayoutCardNumber);
        linearLayoutDevice = findViewById(R.id.linearLayoutDevice);
        linearLayoutDate = findViewById(R.id.linearLayoutDate);
        textView_title = findViewById(R.id.textView_title);
        textViewDescription = findViewById(R.id.textViewDescription);
        textViewDate = findViewById(R.id.textViewDate);
        textViewCardNumber = findViewById(R.id.textViewCardNumber);
        textViewListDevice = findViewById(R.id.textViewListDevice);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        /* !Set Default "Listener" For Control Parent */
        linearLayoutCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showModalSelectCard is static, so it receives the activity context and the label
                // it should update.
                showModalSelectCard(getContext(), textViewCardNumber);
            }
        });
        /* DateTime */
        linearLayoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModalSelectDate();
            }
        });
        linearLayoutDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current deviceLists reference, so the sheet shows whatever
                // callServer2 has stored by the time of the tap.
                showModalSelectPort(deviceLists);
            }
        });

        textViewDescription.setText(mContext.getString(R.string.deposit_filters_text));
        /* Submit Button */
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the date is copied here, because the card and device choices already sit in
                // their static fields.
                NewFilterDate = dateTmpServer;
                // The second argument is a fixed path string. Back passes a shorter one without
                // the last two segments.
                Navigate.redirectToSamaniScoreDetails(mContext, "profile > managment_my_points > samani > reports > Card > filter");

                getActivity().finish();

            }
        });

        // Cards are requested only when the shared list is empty. The device request below runs
        // every time the screen is created.
        if (Global.customerNew.getBankCards().size() < 1) {
            callServer(getContext(), rootView);
        }

        callServer2(rootView);


    }

    /**
     * Clears the card, device and date filters, then finishes and reopens the details screen
     * unfiltered.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NewFilterDate = "";
        NewFilterCard = "";
        NewFilterDevice = "";
        NewFilterDeviceId = "";
        ((Activity) mContext).finish();
        Navigate.redirectToSamaniScoreDetails(mContext, "profile > managment_my_points > samani > reports");
    }


    /**
     * Every dismissal stores the picker's current day, so closing the sheet untouched still sets
     * today as the filter. The picker starts at the day from SamanDateTime.getGeorgianCalendar,
     * whose fields go unchanged into PersianCalendar2.set.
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

                    format.setTimeZone(TimeZone.getDefault());
                    String serverDate = format.format(newDate);
                    // Keeps the yyyy-MM-dd part of the device's local time and forces midnight,
                    // for example "2024-03-05 00:00:00".
                    serverDate = serverDate.substring(0, 10);
                    serverDate = serverDate + " 00:00:00";
                    dateTmpServer = serverDate;
                    System.out.println(serverDate);
                } catch (Exception ex) {
                }
                // These lines run outside the try block, so the display string and Persian
                // long-date label update even if building the server string fails.
                dateTmpDisplay = persianDatePicker.getDisplayDate().toString();
                textViewDate.setText(persianDatePicker.getDisplayPersianDate().getPersianLongDate());

            }
        });

        mBottomSheetDialog.show();

    }

    /**
     * Static so it can be called without an instance. The context must be an Activity because it
     * is cast to reach the resources and layout inflater. The label is updated from NewFilterCard
     * when the sheet closes.
     */
    public static void showModalSelectCard(final Context mContext, final TextView textViewCardNumber) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        int padding_side = ((Activity) mContext).getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        /* CREATE MODAL */
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        //SET MODAL LAYOUT
        View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list_2, null);
        mBottomSheetDialog.setContentView(sheetView);
        //Initiate RecyclerView Modal
        RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.saman_card_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        //== SHOW "DATA STATUS" OR "ALL LIST" (DATA) == /
        SelectableCardListAdapterOne samanCardListAdapter;
        // A null shared list becomes an empty one, so the loop below and the adapter never see
        // null.
        if (Global.customerNew.getBankCards() == null) {
            Global.customerNew.setBankCards(new ArrayList<BankCard>());
        }
        // Keeps only cards whose type is 1 and writes the shorter list back to Global.customerNew,
        // so cards of other types are gone from the shared list afterwards. Cards stored by
        // callServer are all set to type 1 and always pass.
        List<BankCard> tmp = new ArrayList<>();
        for (BankCard item : Global.customerNew.getBankCards()) {
            if (item.getType() == 1)
                tmp.add(item);
        }
        Global.customerNew.setBankCards(tmp);
        samanCardListAdapter = new SelectableCardListAdapterOne(mContext, true, null, mBottomSheetDialog, Global.customerNew.getBankCards());

        recyclerView.setAdapter(samanCardListAdapter);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(padding_side));
        SelectableCardListAdapterOne adapter = (SelectableCardListAdapterOne) recyclerView.getAdapter();
        int resId = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;
        adapter.notifyDataSetChanged();
        runLayoutAnimation(recyclerView, resId);
        adapter.notifyDataSetChanged();

        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The label changes only when NewFilterCard is longer than 10 characters. For
                // example, "" leaves the previous text, while a 16-digit number is shown through
                // BankCard.outPutBankCardString.
                if (NewFilterCard.length() > 10)
                    textViewCardNumber.setText(BankCard.outPutBankCardString(NewFilterCard));
            }
        });

        mBottomSheetDialog.show();
    } //end show Modal


    //########################################################## "SERVER ACCESS" ############################################
    public static void callServer(Context context, View contentView) {
        // Builds the card-list request, asking for page "1" with page size "100" as strings. On
        // success it replaces the shared card list, and it does not touch any progress bar.
        SamaniumNotification Notify = new SamaniumNotification();

        Gson gson = new Gson();
        CardListRequest request = Notify.prepareRequestForBackCardList();
        request.setPageSize("100");
        request.setPageIndex("1");
        Global.retrofit.requestCardlist(request, new SamaniumRetrofitCallback<>(context, contentView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                //Extract Response
                BankCardListResponse bankCardListResponse = gson.fromJson(jsonElement, BankCardListResponse.class);
                // A null response list leaves the shared cards as they were. Otherwise every card
                // is marked type 1 before storing, which keeps it through showModalSelectCard's
                // type filter.
                if (bankCardListResponse.getResponse() != null) {
                    List<BankCard> cardLists = bankCardListResponse.getResponse();
                    List<BankCard> tmp = new ArrayList<>();
                    for (BankCard item : bankCardListResponse.Response) {
                        item.setType(1);
                        tmp.add(item);
                    }
                    Global.customerNew.setBankCards(tmp);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {


            }
        }));
    }

    /**
     * Fetches the banking device list and replaces deviceLists with the parsed response, which may
     * be null. showModalSelectPort turns null into an empty list.
     */
    private void callServer2(View contentView) {
        SamaniumNotification Notify = new SamaniumNotification();

        final BankingDeviceListRequest request = Notify.prepareRequestForBankingDeviceList();
        Global.retrofit.requestDevicelist(request, new SamaniumRetrofitCallback<>(getContext(), contentView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                //Extract Response
                BankingDeviceListResponse deviceListResponse = gson.fromJson(jsonElement, BankingDeviceListResponse.class);
                deviceLists = deviceListResponse.getResponse();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {


            }
        }));
    }


    /**
     * Public and static so static callers such as showModalSelectCard can use it. It attaches the
     * layout animation and schedules it for the list's next layout pass.
     */
    public static void runLayoutAnimation(final RecyclerView recyclerView, final int resId) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, resId);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
    //=======================================================================


    public void showModalSelectPort(final List<BankingDevice> portNumbers) {

        // A null device list is swapped for an empty one before building the adapter, so the sheet
        // opens empty rather than failing.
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
        SelectableDeviceListAdapterOne adapter;
        if (portNumbers == null) {
            List<BankingDevice> empty = new ArrayList<>();
            adapter = new SelectableDeviceListAdapterOne(mContext, true, null, mBottomSheetDialog, empty);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new SelectableDeviceListAdapterOne(mContext, true, null, mBottomSheetDialog, portNumbers);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.addItemDecoration(new ItemOffsetDecoration(padding_side));
        SelectableDeviceListAdapterOne adapter1 = (SelectableDeviceListAdapterOne) recyclerView.getAdapter();
        int resId = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;
        adapter1.notifyDataSetChanged();
        runLayoutAnimation(recyclerView, resId);
        adapter1.notifyDataSetChanged();

        // Sets the list height to half of the first value from Device.getScreenHeightWidth; for
        // example, 1920 gives 960. The change takes effect on the layout that follows show().
        recyclerView.getLayoutParams().height = Device.getScreenHeightWidth(mContext)[0] / 2;

        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The label changes only when NewFilterDevice is longer than one character, so ""
                // or a single character leaves the earlier text.
                if (NewFilterDevice.length() > 1)
                    textViewListDevice.setText(NewFilterDevice);
            }
        });

        mBottomSheetDialog.show();
    }

}
