/*
 * Shows a report list whose layout is set by the int TYPE extra. onCreate reads the extras, fixes
 * list and detail pane widths, sets the title, and then picks a layout manager for the type. For
 * news and coupons it also sets item spacing and an entry animation. The coupon type also gets a
 * toolbar button that saves a screenshot of the list as an image and opens it. Call order matters:
 * views are looked up before PrepareTitle, and PrepareAndCheckFragments fills deviceProperty
 * before the coupon branch reads it. Several static fields (editTextSearch, paneWidth, mIndex,
 * companyID, ITEMS, ObjectITEMS) are set here and stay visible to other code after this activity
 * ends.
 */
package com.sb24.diamond.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.Deposit;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.utility.File;
import com.sb24.diamond.classes.utility.LocaleLanguageHelper;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.view.fragments.common.CommonFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends AppCompatActivity {


    /**
     * These strings are only intent-extra keys; callers must use the same constants when building
     * the intent.
     */
    public static String TYPE = "type Of InviteList BankCard Like Bime Or Faaliate BashGahi";
    public static String TYPE2 = "seceond type Of InviteList BankCard Like Bime Or Faaliate BashGahi";
    public static String COMPANY_NAME = "view more COMPANY name products";
    public static String OBJECT = "passed object to this activity";
    public static String SERVER_DATA_LIST = "Returned by server";
    public static EditText editTextSearch;


    public ImageButton imageButtonSearch,imageButtonDownloadPdf,imageButtonDownloadJpg;

    public TextView textViewNoDataFound;

    /**
     * Filled by PrepareAndCheckFragments. Index 1 is used in portrait and index 0 in landscape for
     * pane sizing.
     */
    int[] deviceProperty;
    public LinearLayout LinearLayoutToolbar;
    public LinearLayout LinearLayoutSearchBox ;
private Context mContext;


    private boolean mTwoPane;
    public static int paneWidth;

    /**
     * SEPORDEI has no initializer, so it is 0. A TYPE extra that is missing or not an int
     * therefore reads as 0 and is treated as SEPORDEI.
     */
    public static int NEWS = 10,
            TARAKONESH = 2, SEPORDEI, BASHGAHI = 1, BIME = 3, COUPONS = 20,CONSUME_SCORE_LOTTERY= 100,CONSUME_SCORE_CASH= 101,CONSUME_SCORE_MY_VOCHER =102,CONSUME_SCORE_VOCHER=103,CONSUME_SCORE_VOCHER_COUPONS=104;
    public static int DOWNLOAD_PDF = 201;
    public static int SHARE = 202;
    /**
     * Static and reset to 1 by every onCreate, so all instances share one value.
     */
    public static int mIndex;

    int type;

    public LinearLayout linearLayoutNoData;
    public TextView textViewTitle;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    List<SamanLottery> samanLotteryList = new ArrayList<>();
    public List<Deposit> DepositItems = new ArrayList<>();
    private int[] mAnimationItems;

    public RecyclerView.LayoutManager mLayoutManager = null;
    /**
     * These static lists are not cleared here, so their contents outlive any single instance.
     */
    public static List<BankCard> ITEMS = new ArrayList<>();
    public static List<Object> ObjectITEMS = new ArrayList<>();
    public static String companyID = null;
    public static String COMPANY_ID = "view more COMPANY products";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mIndex = 1;
        // getExtras() must be non-null, so the intent has to carry at least one extra.
        type = getIntent().getExtras().getInt(TYPE);
        final int type2 = getIntent().hasExtra(TYPE2) ? getIntent().getExtras().getInt(TYPE2) : 0;
        // Reset first so a value left by an earlier instance does not carry over when COMPANY_ID
        // is absent.
        companyID = null;
        if (getIntent().hasExtra(COMPANY_ID)) {
            // Read as int and turned into text, e.g. 42 becomes "42". A value that is not an int
            // reads as 0 and becomes "0".
            companyID = getIntent().getExtras().getInt(COMPANY_ID)+"";
        }



        // The session is updated both here and in onStop, whenever a session exists.
        if (Global.sessionBusiness!=null) {
            Global.sessionBusiness.update();

        }



        android.view.View decorView = getWindow().getDecorView();

        // Lets content draw under the status bar; the 35-pixel top margin set in
        // PrepareAndCheckFragments keeps frameLayout clear of it.
        int uiOptions = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        LocaleLanguageHelper.checkActivityLanguage(mContext);

        setContentView(R.layout.activity_report_list);

        textViewNoDataFound = (TextView) findViewById(R.id.textViewNoDataFound);
        linearLayoutNoData = (LinearLayout) findViewById(R.id.linearLayoutNoData);
        textViewTitle = (TextView) findViewById(R.id.report_list_title);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        recyclerView = (RecyclerView) findViewById(R.id.report_list);
        // Must run after textViewTitle is found, because PrepareTitle writes into it.
        PrepareTitle(type, type2);
        getSupportActionBar().hide();
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        imageButtonSearch = (ImageButton) findViewById(R.id.imageButtonSearch);
        imageButtonDownloadJpg = (ImageButton) findViewById(R.id.imageButtonDownloadJpg);
        imageButtonDownloadPdf = (ImageButton) findViewById(R.id.imageButtonDownloadPdf);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        LinearLayoutSearchBox = (LinearLayout) findViewById(R.id.LinearLayoutSearchBox);
        LinearLayoutToolbar = (LinearLayout) findViewById(R.id.LinearLayoutToolbar);
        // Must precede the type branches, since the coupon branch reads deviceProperty, which this
        // call fills.
        PrepareAndCheckFragments();


        // These list types only get a single-column manager here; no adapter is attached in this
        // activity.
        if ((type == TARAKONESH || type == SEPORDEI || type == BASHGAHI || type == BIME ))
        {

            mLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(mLayoutManager);
        }else if (type == NEWS) {



            mLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(mLayoutManager);
            OnCreateNewsList(fab, progressBar);

        }else if (type== COUPONS){

            LinearLayoutToolbar.setVisibility(View.VISIBLE);

            // Each tap shows the progress bar for a fixed 700 ms, which is not tied to how long
            // the save takes.
            imageButtonDownloadJpg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(progressBar);

                    // With write permission, the list is captured, saved and opened in one step.
                    // Otherwise read and write permission are requested with code 9106 and nothing
                    // is saved on this tap.
                    if (ActivityCompat.checkSelfPermission((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {

                        try {

                            Bitmap b = File.getRecyclerViewScreenshot(recyclerView);
                            Uri path = File.SaveCouponToSamaniumImage(mContext, b);

                            File.OpenImageByURI(mContext, path);


                        } catch (Exception e) {
                            // Capture, save or open failures are only printed; the user sees no
                            // message.
                            e.printStackTrace();
                        }


                    }
                    else{
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE} , 9106);
                    }

                }
            });
            imageButtonDownloadPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    return;

                }
            });

            // One column in portrait or when deviceProperty[1] is under 800. For example,
            // landscape with 720 gives a list, and landscape with 1200 gives a two-column grid.
            if (Device.isPortrate(mContext) || deviceProperty[1] < 800) {
                mLayoutManager = new LinearLayoutManager(mContext);
            } else {
                mLayoutManager = new GridLayoutManager(this, 2);
            }
            recyclerView.setLayoutManager(mLayoutManager);

            Gson gson = new Gson();
            // The OBJECT extra must hold SamanLottery JSON. Gson returns null for a missing
            // string, and OnCreateCouponList would then fail on lottery.getCoupons().
            SamanLottery samanLottery = gson.fromJson(getIntent().getExtras().getString(OBJECT), SamanLottery.class);
            OnCreateCouponList(fab, progressBar, samanLottery);
        }else if(type== CONSUME_SCORE_LOTTERY || type== CONSUME_SCORE_CASH || type== CONSUME_SCORE_MY_VOCHER || type== CONSUME_SCORE_VOCHER){

            // These consume-score types use a single-column list.
            mLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }


    /**
     * Sizes the panes from the screen size. When the layout has report_detail_container, the
     * detail pane gets two thirds and the list one third, using deviceProperty[1] in portrait and
     * [0] in landscape. Division comes before multiplication: 1080 gives 360 and 720, while 1000
     * gives 333 and 666. Coupons switch two-pane off, collapse the detail pane to width 0 and give
     * the list the full width. Without the container, paneWidth is the full dimension. In two-pane
     * mode, a CommonFragment fills the detail pane.
     */
    private void PrepareAndCheckFragments() {
        deviceProperty = Device.getScreenHeightWidth(mContext);
        // If the detail container view is present, the activity is in two-pane mode.
        if (findViewById(R.id.report_detail_container) != null) {
            mTwoPane = true;



            if (Device.isPortrate(mContext)) {
                FrameLayout frameLayout = findViewById(R.id.report_detail_container);
                ViewGroup.LayoutParams childLinearLayoutParams = frameLayout.getLayoutParams();
                // The LayoutParams objects are changed in place and not set again; the new widths
                // apply on the next layout pass.
                childLinearLayoutParams.width = (((int) deviceProperty[1] / 3)) * 2;

                LinearLayout linearLayoutList = findViewById(R.id.LinearLayout_listPane);
                ViewGroup.LayoutParams childLinearLayoutParamsList = linearLayoutList.getLayoutParams();
                childLinearLayoutParamsList.width = (((int) deviceProperty[1] / 3)) * 1;
                paneWidth = (((int) deviceProperty[1] / 3)) * 1;

                // This reads the type field, which onCreate set before calling here.
                if (type == COUPONS) {
                    mTwoPane = false;
                    View relativeLayout = findViewById(R.id.report_detail_container);
                    ViewGroup.LayoutParams childRelativeLayoutParams = relativeLayout.getLayoutParams();
                    childRelativeLayoutParams.width = 0;

                    LinearLayout linearLayoutCopunesList = findViewById(R.id.LinearLayout_listPane);
                    ViewGroup.LayoutParams childLinearLayoutParamsCopuneList = linearLayoutCopunesList.getLayoutParams();
                    childLinearLayoutParamsCopuneList.width = (int) deviceProperty[1] * 1;
                }

            } else {
                FrameLayout frameLayout = findViewById(R.id.report_detail_container);
                ViewGroup.LayoutParams childLinearLayoutParams = frameLayout.getLayoutParams();
                childLinearLayoutParams.width = (((int) deviceProperty[0] / 3)) * 2;
                LinearLayout linearLayoutList = findViewById(R.id.LinearLayout_listPane);
                ViewGroup.LayoutParams childLinearLayoutParamsList = linearLayoutList.getLayoutParams();
                childLinearLayoutParamsList.width = (((int) deviceProperty[0] / 3)) * 1;
                paneWidth = (((int) deviceProperty[0] / 3)) * 1;


                if (type == COUPONS) {
                    mTwoPane = false;
                    View relativeLayout = findViewById(R.id.report_detail_container);
                    ViewGroup.LayoutParams childRelativeLayoutParams = relativeLayout.getLayoutParams();
                    childRelativeLayoutParams.width = 0;

                    LinearLayout linearLayoutCopunesList = findViewById(R.id.LinearLayout_listPane);
                    ViewGroup.LayoutParams childLinearLayoutParamsCopuneList = linearLayoutCopunesList.getLayoutParams();
                    childLinearLayoutParamsCopuneList.width = (int) deviceProperty[0] * 1;
                }
            }

        } else {
            if (Device.isPortrate(mContext)) {
                paneWidth = (int) deviceProperty[1];
            } else {
                paneWidth = (int) deviceProperty[0];
            }
        }

        // Only true when the detail container exists and the type is not COUPONS.
        if (mTwoPane) {
            Bundle arguments = new Bundle();
            CommonFragment fragment = CommonFragment.newInstance();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.report_detail_container, fragment)
                    .commitAllowingStateLoss();
        }



        // The cast requires frameLayout's parent to be a RelativeLayout. The margin of 35 is in
        // raw pixels, not dp.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) findViewById(R.id.frameLayout).getLayoutParams();
        relativeParams.setMargins(0, 35, 0, 0);  // left, top, right, bottom
        findViewById(R.id.frameLayout).setLayoutParams(relativeParams);

    }


    /**
     * Only TARAKONESH, SEPORDEI and NEWS set a title; every other type keeps the text from the
     * layout.
     */
    private void PrepareTitle(int type, int type2) {
        if (type == TARAKONESH) {
            textViewTitle.setText(mContext.getString(R.string.registered_cards));
        } else if (type == SEPORDEI) {
            textViewTitle.setText(mContext.getString(R.string.active_deposits));
        }  else if (type == NEWS) {
            textViewTitle.setText(mContext.getString(R.string.last_news));


        }

    }



    private void OnCreateConsumeScoreList(final int type, int type2, final FloatingActionButton fab, final RecyclerView recyclerView){
        if (linearLayoutNoData != null) {
            linearLayoutNoData.setVisibility(View.GONE);

        }

        final EditText editText = (EditText) findViewById(R.id.editTextSearch);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);


    }

    private void OnCreateNewsList(final FloatingActionButton fab, final ProgressBar progress){
        // The icon is looked up by name at runtime; getIdentifier returns 0 when no drawable has
        // that name.
        fab.setImageResource(getResources().getIdentifier("png_fab_up", "drawable", getPackageName()));
        mAnimationItems = getAnimationItems();
        List<Object> list = new ArrayList<>();
        int itemDecoration = mContext.getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(itemDecoration));
        // Index 2 selects the from-bottom animation. runLayoutAnimation refreshes the adapter only
        // when one is set on recyclerView.
        runLayoutAnimation(recyclerView, mAnimationItems[2]);
        linearLayoutNoData.setVisibility(View.GONE);
    }

    /**
     * Copies the lottery's coupon array into a list for CouponListAdapter; a null array gives an
     * empty list.
     */
    private void OnCreateCouponList(final FloatingActionButton fab, final ProgressBar progress,SamanLottery lottery){
        fab.setVisibility(View.GONE);
        mAnimationItems = getAnimationItems();
        List<Object> list = new ArrayList<>();
        if (lottery.getCoupons() != null)
            list.addAll(java.util.Arrays.asList(lottery.getCoupons()));
        recyclerView.setAdapter(new com.sb24.diamond.adapters.list.store.CouponListAdapter(list));
        int itemDecoration = mContext.getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(itemDecoration));
        // The adapter was attached just above, so runLayoutAnimation also refreshes it.
        runLayoutAnimation(recyclerView, mAnimationItems[2]);
        linearLayoutNoData.setVisibility(View.GONE);
    }




    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the session update in step with the one done in onCreate.
        if (Global.sessionBusiness!=null) {
            Global.sessionBusiness.update();
        }
    }

    /**
     * Installs the layout animation, refreshes the adapter when one exists so items are bound
     * again, then schedules the animation to play on the next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int layoutAnimationId) {
        final Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, layoutAnimationId);
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * The order sets the indexes: both list builders use index 2, the from-bottom animation.
     */
    protected int[] getAnimationItems() {
        final int[] itemAnimations = new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom
        };
        return itemAnimations;
    }


    /**
     * Shows the bar and hides it 700 ms later on the thread that called this, here the UI thread.
     * Repeated taps queue one hide each, and the first one to run hides the bar.
     */
    public void showProgress(final ProgressBar progress){
        if (progress!=null) {
            progress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.setVisibility(View.INVISIBLE);
                }
            }, 700);
        }
    }


}
