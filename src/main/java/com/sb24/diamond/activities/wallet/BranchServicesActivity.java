/*
 * Shows a branch-services form where the user picks a deposit and a date, each from its own bottom
 * sheet, and a submit button that opens ConfirmActivity. The deposits come from the cache in
 * Global.customerNew. onCreate fetches them through callServer only when that cache is empty, and
 * a successful reply overwrites it. Closing the date sheet turns the picker's date into a display
 * string and a "yyyy-MM-dd 00:00:00" UTC string. Closing the deposit sheet copies the static
 * DepositScoreListFragment.NewFilterDeposit into the card label, and onBackPressed clears that
 * value and NewFilterDate.
 */
package com.sb24.diamond.activities.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableDepositListAdapterOne;
import com.oblario.samanium.adapters.spinner.SpinnerAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.fragments.DepositScoreListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.sb24.diamond.activities.payment.ConfirmActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;
import com.sb24.diamond.classes.model.httpResponse.report.DepositListResponse;
import com.sb24.diamond.classes.model.main.Deposit;
import com.sb24.diamond.classes.model.spinner.ItemData;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.sb24.diamond.view.widget.samanPersianDatePicker.PersianDatePicker;
import com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2;
import com.sb24.diamond.view.widget.textView.IcomoonTextView;

import java.text.DateFormat;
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

public class BranchServicesActivity extends SamaniumActivityWithTimer {

  public static final String TITLE = "title";
  public static final String TYPE = "type";

  Context mContext;
  Button buttonSubmit;

  TextView textView_title;
  TextView textViewDescription;
  TextView textViewCardNumber;
  TextView textViewDate;
  LinearLayout linearLayoutDate;
  LinearLayout linearLayoutCardNumber;
  IcomoonTextView icomoonTextViewfinger;

  /**
   * A one-element final array, so anonymous listeners can change the flag while the field stays
   * final; it starts true.
   */
  final boolean[] readyFinger = {true};
  private FingerPrintAuthHelper mFingerPrintAuthHelper;
  /**
   * fillSpinner appends to this list without clearing it, so each call adds another "select" row
   * and another row per deposit.
   */
  ArrayList<com.sb24.diamond.classes.model.spinner.ItemData> list = new ArrayList<>();

  /**
   * Both strings stay empty until the date sheet is closed once. dateTmpServer keeps its previous
   * value whenever parsing in the dismiss listener fails.
   */
  String dateTmpDisplay = "";
  String dateTmpServer = "";


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.mContext = this;
    setContentView(R.layout.w_activity_branch_services);


    textView_title = (TextView) findViewById(R.id.textView_title);
    textViewDescription = (TextView) findViewById(R.id.textViewDescription);
    progressBar = (ProgressBar) findViewById(R.id.circleProgress);
    // The first child of the content frame is the root of the inflated layout. It is stored in the
    // inherited rootView and later handed to the retrofit callback.
    rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    linearLayoutCardNumber = (LinearLayout) findViewById(R.id.linearLayoutCardNumber);
    linearLayoutDate = (LinearLayout) findViewById(R.id.linearLayoutDate);
    textViewCardNumber= (TextView) findViewById(R.id.textViewCardNumber);
    textViewDate= (TextView) findViewById(R.id.textViewDate);
    buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
    textViewDescription.setText(mContext.getString(R.string.branch_services_description));

    linearLayoutCardNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Passes the cached list as it stands, so the sheet shows no rows if callServer has not
        // finished yet.
        showModalSelectDeposit(Global.customerNew.getDepositList());
      }
    });

    linearLayoutDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showModalSelectDate();
      }
    });

    buttonSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The bundle is empty, so ConfirmActivity gets no extras from this screen.
        Intent intent = new Intent(mContext.getApplicationContext(), ConfirmActivity.class );
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.startActivity(intent);
      }
    });


    // Fetches only when the cache is empty. getDepositList() is dereferenced here, so it must not
    // be null at this point.
    if (Global.customerNew.getDepositList().size() < 1)callServer(rootView);

  }

  /**
   * Gives the spinner a placeholder row with a null second value, then one row per cached deposit.
   * On a null or empty list it returns early and never sets an adapter.
   */
  private void fillSpinner(Spinner spinner) {

    if (Global.customerNew.getDepositList() == null) {
      return;
    }
    if (Global.customerNew.getDepositList().size() < 1) {
      return;
    }

    list.add(new ItemData(mContext.getString(R.string.select), null));
    for (Deposit deposit : Global.customerNew.getDepositList()) {
      ItemData itemData = new ItemData(deposit.getDepositNumber(), "621986");
      list.add(itemData);
    }


    SpinnerAdapter adapter = new SpinnerAdapter(((Activity) mContext), R.layout.row_spinner_deposit, R.id.txt, list);

    spinner.setAdapter(adapter);
  }

  /**
   * Runs after super.onBackPressed so the shared filters start empty for the next screen that
   * reads them.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    DepositScoreListFragment.NewFilterDate ="";
    DepositScoreListFragment.NewFilterDeposit = "";
  }

  /**
   * Any way of dismissing the sheet, including a swipe, commits the date shown in the picker,
   * because the result is only read in the dismiss listener.
   */
  public void showModalSelectDate() {
    final BottomSheetDialog dialog = new BottomSheetDialog(getContext());

    View view = getActivity().getLayoutInflater()
        .inflate(R.layout.a_b_bottom_sheet_dialog_select_brith_date, null);

    dialog.setContentView(view);

    final PersianDatePicker persianDatePicker =
        (PersianDatePicker) view.findViewById(R.id.persianDatePicker);

    TextView textViewModalTitle = (TextView) view.findViewById(R.id.textViewModalTitle);

    textViewModalTitle.setText(mContext.getString(R.string.select_date));

    // Today's Gregorian year, month and day set the date the picker shows first.
    Calendar calendar = SamanDateTime.getGeorgianCalendar();
    PersianCalendar2 shamsi = new PersianCalendar2();
    shamsi.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE));

    persianDatePicker.setDisplayPersianDate(shamsi);



    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        try {

          // The pattern parses the text of the picker's Date.toString back into a Date. Any parse
          // failure ends in the catch and skips the server-format update.
          DateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss 'GMT'z yyyy", Locale.ENGLISH);
          Date d =df.parse(persianDatePicker.getDisplayDate().toString());
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
          sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
          // The date is formatted in UTC, so a local time ahead of UTC can roll back a day. For
          // example, 00:30 at UTC+03:30 is 21:00 UTC on the day before. substring(0, 10) keeps
          // only "yyyy-MM-dd", and the time is forced to midnight.
          String formatedDate = sdf.format(d).substring(0 , 10) + " 00:00:00";
          dateTmpServer = formatedDate;
          System.out.println(formatedDate);
        } catch (Exception e) {
        }
        // These run outside the try, so the label and dateTmpDisplay update even when parsing
        // fails.
        dateTmpDisplay = persianDatePicker.getDisplayDate().toString();
        textViewDate.setText(persianDatePicker.getDisplayPersianDate().getPersianLongDate());
      }
    });





    dialog.show();
  }

  /**
   * Lists the deposits in a bottom sheet. When the sheet closes, the card label shows whatever
   * NewFilterDeposit holds at that moment, which is empty if nothing set it.
   */
  public void showModalSelectDeposit(List<Deposit> deposits) {
    // Create a new LinearLayoutManager
    final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    final int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

    BottomSheetDialog rotateCardDialog = new BottomSheetDialog(mContext);

    View view = ((Activity) mContext).getLayoutInflater()
        .inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list_2, null);

    rotateCardDialog.setContentView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.saman_card_list);

    recyclerView.setLayoutManager(mLayoutManager);
    // A null argument becomes an empty list, so the adapter always receives a list.
    List<Deposit> list = deposits == null ? new ArrayList<Deposit>() : deposits;
    SelectableDepositListAdapterOne adapter =
        new SelectableDepositListAdapterOne(mContext, true, null, rotateCardDialog, list);
    recyclerView.setAdapter(adapter);

    recyclerView.addItemDecoration(new ItemOffsetDecoration(spacingInPixels));

    // Takes the third animation id and sets the static CardsListFragment.animation flag before the
    // first layout, so the rows animate in.
    int resId = CardsListFragment.getAnimationItems()[2];

    CardsListFragment.animation = true;
    adapter.notifyDataSetChanged();
    runLayoutAnimation(recyclerView,resId);
    adapter.notifyDataSetChanged();

    // Sets the list height to half the first value from Device.getScreenHeightWidth before the
    // sheet is shown.
    recyclerView.getLayoutParams().height = Device.getScreenHeightWidth(mContext)[0] / 2;

    rotateCardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        textViewCardNumber.setText(DepositScoreListFragment.NewFilterDeposit);
      }
    });

    rotateCardDialog.show();
  }

  /**
   * Shows the progress bar and requests the deposit list with the request built by
   * prepareRequestForDepositList. A reply does not refresh a deposit sheet that is already open;
   * only the next opening reads the new cache.
   */
  private void callServer(View root) {
    SamaniumNotification sn = new SamaniumNotification();
    progressBar.setVisibility(View.VISIBLE);
    final Gson gson = new Gson();
    ReportRequest request;


    request = sn.prepareRequestForDepositList();


    // On success the cached deposit list is replaced. Failures only leave what
    // SamaniumRetrofitCallback does, which also hides the progress bar.
    Global.retrofit.requestDepositlist(request,
        new SamaniumRetrofitCallback<>(getContext(), root, true, null, new Callback<Object>() {

          @Override public void onResponse(Call<Object> call, Response<Object> response) {


              // The body is typed as Object, so it goes through a JSON tree to become a
              // DepositListResponse.
              JsonElement jsonElement = gson.toJsonTree(response.body());
              DepositListResponse score =
                  gson.fromJson(jsonElement, DepositListResponse.class);


              Global.customerNew.setDepositList(score.getResponse());
          }

          @Override public void onFailure(Call<Object> call, Throwable t) {

          }
        }));
  }


  /**
   * Loads the layout animation from resId and schedules it for the RecyclerView's next layout
   * pass.
   */
  private void runLayoutAnimation(final RecyclerView recyclerView , int resId) {
    final Context context = recyclerView.getContext();
    final LayoutAnimationController controller =
        AnimationUtils.loadLayoutAnimation(context, resId);

    recyclerView.setLayoutAnimation(controller);
    recyclerView.scheduleLayoutAnimation();
  }

}
