/*
 * Shows a paged list of score entries fetched from the server, filtered by a list type and by card
 * filters held in static fields of SamaniScoreFilterCardActivity. When the view is built,
 * setupRecyclerView reads the list type from the host activity's intent, sends the request for
 * page 1, and installs a scroll listener that asks for each later page as the user nears the end.
 * callServer turns each reply into rows of the shared purchasesItems list, which the adapter
 * draws. A floating button either opens the card filter screen or shows a bottom sheet whose
 * choices restart the host activity with another list type. onPause and onResume save, clear and
 * restore the static card filters, and a flagged filter change reloads the list from page 1.
 */
package com.oblario.samanium.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SamaniScoreDetailListAdapter;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.filter.SamaniumFilter;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.FilterItem;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.SamaniScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.SamaniScoreDetailResponse;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreSamaniItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.custom.WrapContentLinearLayoutManager;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The static flags below are shared by every instance and outlive any single fragment, so a value
 * set by one list is seen by the next one created in the same process.
 */
public class SamaniScoreListFragment extends BaseFragment {
    public static boolean recreated = false;
    /**
     * Set by the first setUserVisibleHint(true) and reset in onDestroyView. Because it is static,
     * once any instance has been seen, other instances skip onUserFirstSight until some view is
     * destroyed.
     */
    public static boolean mUserSeen = false;
    /**
     * Set on each end-of-list trigger: false when the page about to load is page 2, true
     * otherwise.
     */
    public static boolean animation = false;
    /**
     * onResume tests this to decide on a reload. callServer empties the list and lowers the flag
     * before sending, so the reload starts from an empty list.
     */
    public static boolean changedFilters = false;
    /**
     * The root view of the hosting activity
     */
    public static ViewGroup rootViewActyvity;

    /**
     * Bound to purchasesItems; callServer notifies it after adding rows.
     */
    public SamaniScoreDetailListAdapter samaniScoreDetailListAdapter;
    /**
     * Rows the adapter draws, mixing header rows (605), data rows (602) and the empty-state row
     * (604). onCreateView creates the list only if it is still null, so a rebuilt view reuses rows
     * kept across a pause.
     */
    public List<ScoreSamaniItem> purchasesItems;
    private String listTitle;
    /**
     * Next page number to request. It starts at 1, addIndex raises it after each non-empty page,
     * and a reload in onResume sets it back to 1. Only page 1 gets a header row.
     */
    public int mIndex = 1;
    FloatingActionButton floatingActionButton;
    private RecyclerView mRecyclerView = null;
    private boolean mViewCreated = false;


    public View rootView;
    public int[] mAnimationItems;
    public Context mContext;
    // For Pagination
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private String[] filtersAtPause; // This list's own card filters while it is paused; null until then
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Refreshed on every scroll event from the layout manager and used only by the end-of-list
     * test.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;

    public LinearLayoutManager mLayoutManager = null;


    private RelativeLayout relativeLayout;
    private TextView textViewSumScore;
    private TextView textViewSumDate;
    private TextView textView_title;
    /**
     * Cleared on each floating-button tap before the eight choices are added, so the bottom sheet
     * never lists a choice twice.
     */
    private ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * Collects the title of each bottom-sheet choice the user taps, one entry per tap.
     */
    public List<String> searchTags = new ArrayList<>();
    private LinearLayout linearLayoutScore;
    private ImageView imageViewNodata;
    /**
     * List type read from the host activity's "type" extra in setupRecyclerView. It selects the
     * request type id, the header row, the row type and what the floating button does.
     */
    private String listx;
    private int mSelectedItem;
    /**
     * Self reference set in setupRecyclerView and passed to callServer, whose callback fills this
     * fragment's list and advances its page.
     */
    SamaniScoreListFragment fragment;
    public SamaniScoreListFragment() {

    }

    /**
     * onCreate method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for strings, dialogs and the adapter. The
        // filter choices also cast it to Activity so they can finish it.
        mContext = getActivity();
        // Arguments must be set, as newInstance does. A "title" key holding null falls back to the
        // activity intent's "title" extra. A missing key leaves listTitle null.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if (listTitle == null)
                listTitle = getActivity().getIntent().getStringExtra("title");
        }
    }

    /**
     * onCreateView method
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.a_c_fragment_list_with_header, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textViewSumScore = rootView.findViewById(R.id.textViewSumScore);
        textViewSumDate = rootView.findViewById(R.id.textviewDate);
        relativeLayout = rootView.findViewById(R.id.relativeLayout);
        imageViewNodata = rootView.findViewById(R.id.imageViewNodata);
        // The progress indicator belongs to the activity layout, not to this fragment's view, and
        // is shown before each page request.
        progressBar = getActivity().findViewById(R.id.circleProgress);
        linearLayoutScore = rootView.findViewById(R.id.linearLayoutScore);
        floatingActionButton=rootView.findViewById(R.id.fab);

        int spacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        // Kept in mLayoutManager because the scroll listener reads the item count and the first
        // visible position from it.
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Resolve Adapter & Connect
        if (purchasesItems == null)
            purchasesItems = new ArrayList<>();
        // The adapter receives the first child of the activity's content frame, the same view
        // setupRecyclerView later stores in rootViewActyvity.
        ViewGroup mView;
        mView = getActivity().findViewById(android.R.id.content);
        mView = (ViewGroup) mView.getChildAt(0);

        samaniScoreDetailListAdapter = new SamaniScoreDetailListAdapter(mContext, mView, purchasesItems, this);
        mRecyclerView.setAdapter(samaniScoreDetailListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacing));
        // Must run before the floating-button check below. It assigns listx, which that check
        // reads, and it sends the page 1 request.
        setupRecyclerView(rootView);
        // The button is hidden on the club list and whenever any card filter (date, card or
        // device) is non-empty. In every other case it is shown.
        if (listx.equals("profile > managment_my_points > samani > reports > club > filter") || (!SamaniScoreFilterCardActivity.NewFilterDate.equals("") || !SamaniScoreFilterCardActivity.NewFilterCard.equals("") || !SamaniScoreFilterCardActivity.NewFilterDevice.equals(""))) {
            floatingActionButton.setVisibility(View.INVISIBLE);
        }
        else
            floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the bank-card list the button opens the card filter screen with an empty
                // bundle. startActivity delivers no result, so chosen filters return only through
                // that activity's static fields, which onResume and the request builders read.
                if (listx.equals("profile > managment_my_points > samani > reports > Card > filter")) {
                Intent intent = new Intent(mContext.getApplicationContext(), SamaniScoreFilterCardActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else
                {
                    // Clearing first keeps repeated taps from piling up duplicate choices.
                    filterItems.clear();
                    // Each of the eight choices below is given its title first and its click
                    // listener afterwards. The listeners capture the FilterItem and the dialog, so
                    // both are final or effectively final.
                    SamaniumFilter samaniumfilter = new SamaniumFilter();
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                    /**
                     * "Club activity" filter Item
                     */
                    final FilterItem filterItemClub = new FilterItem();
                    filterItemClub.setTitle(mContext.getString(R.string.club_activity));
                    filterItems.add(filterItemClub);
                    /**
                     * "Bank transactions" filter Item
                     */
                    final FilterItem filterItembanktransaction = new FilterItem();
                    filterItembanktransaction.setTitle(mContext.getString(R.string.bank_transaction));
                    filterItems.add(filterItembanktransaction);
                    /**
                     * "Point transfer" filter Item
                     */
                    final FilterItem filterItemTransferAccount = new FilterItem();
                    filterItemTransferAccount.setTitle(mContext.getString(R.string.transferPointText));
                    filterItems.add(filterItemTransferAccount);
                    /**
                     * "Coupon" filter Item
                     */
                    final FilterItem filterItemCoupon = new FilterItem();
                    filterItemCoupon.setTitle(mContext.getString(R.string.coupon));
                    filterItems.add(filterItemCoupon);
                    /**
                     * "Lottery" filter Item
                     */
                    final FilterItem filterItemChangePoint = new FilterItem();
                    filterItemChangePoint.setTitle(mContext.getString(R.string.ghoreKeshi));
                    filterItems.add(filterItemChangePoint);
                    /**
                     * "Cash back" filter Item
                     */
                    final FilterItem filterItemCashBack = new FilterItem();
                    filterItemCashBack.setTitle(mContext.getString(R.string.menu2_chash_back));
                    filterItems.add(filterItemCashBack);
                    /**
                     * "Discount card" filter Item
                     */
                    final FilterItem filterItemCart = new FilterItem();
                    filterItemCart.setTitle(mContext.getString(R.string.discountCard2));
                    filterItems.add(filterItemCart);
                    /**
                     * "Punishment" filter Item
                     */
                    final FilterItem filterItemTanbih = new FilterItem();
                    filterItemTanbih.setTitle(mContext.getString(R.string.punishment));
                    filterItems.add(filterItemTanbih);
                    /**
                     * Click listener of the "club activity" filter Item
                     */
                    filterItemClub.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // This "type" value must match the strings compared in
                            // setupRecyclerView and callServer exactly. A mismatch makes the new
                            // list send type id 0 and build no header row.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > club > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemClub.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "bank transactions" filter Item
                     */
                    filterItembanktransaction.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The comparisons are case-sensitive, so "Card" must keep its capital
                            // letter here to select type id 1 and the card filter screen.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > Card > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItembanktransaction.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "point transfer" filter Item
                     */
                    filterItemTransferAccount.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The new list sends type id 3 for this string.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > transfetPoint > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemTransferAccount.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "coupon" filter Item
                     */
                    filterItemCoupon.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The new list sends type id 4 for this string.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > bonTakhfif > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemCoupon.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "lottery" filter Item
                     */
                    filterItemChangePoint.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The new list sends type id 5 for this string.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > sorSamani > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemChangePoint.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "cash back" filter Item
                     */
                    filterItemCashBack.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The new list sends type id 6 for this string.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > tabdilEmtiaz > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemCashBack.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "discount card" filter Item
                     */
                    filterItemCart.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The new list sends type id 7 for this string.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > cartTakhfif > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemCart.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    /**
                     * Click listener of the "punishment" filter Item
                     */
                    filterItemTanbih.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterItems = new ArrayList<>();
                            Intent intentSamaniScoreList = new Intent(getContext(), ContainerActivity.class);
                            Bundle bundle = new Bundle();
                            // The new list sends type id 8 for this string.
                            bundle.putString("type", "profile > managment_my_points > samani > reports > tanbih > filter");
                            bundle.putString("title", mContext.getString(R.string.store));
                            intentSamaniScoreList.putExtras(bundle);
                            bottomSheetDialog.dismiss();
                            ((Activity) mContext).finish();
                            searchTags.add(filterItemTanbih.getTitle());
                            getContext().startActivity(intentSamaniScoreList);
                        }
                    };
                    // Hands the eight choices and the sheet to the shared filter helper, with the
                    // "filter by" string as the heading.
                    if (filterItems != null)
                        samaniumfilter.showStoreFilters(getContext(), bottomSheetDialog, filterItems, rootView, mContext.getString(R.string.filter_by), true);
                } }});

        return rootView;
    }

    /**
     * @param view The private void for setting up the Recycler View
     */
    private void setupRecyclerView(View view) {
        // Endless-scroll pattern: a page request sets loading; growth of the item count marks the
        // page as arrived; and nearing the end sends the next request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager != null){
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    // After a request, loading stays true until the item count grows past the
                    // count recorded at the last load. For example, with previousTotal at 0 and a
                    // first page bringing 11 rows, loading turns false and previousTotal becomes
                    // 11.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // A load is due once the rows below the visible window number at most
                    // visibleThreshold. With 11 rows, 6 visible and the first visible row at
                    // position 0, the test is 11 − 6 = 5 ≤ 0 + 5, so the next page is due.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");

                        if (mIndex == 2)
                            animation = false;
                        else
                            animation = true;

                        //Do pagination.. i.e. fetch new data
                        if (mIndex != 1) {
                            // Runs only when mIndex is not 1, because setupRecyclerView requests
                            // page 1 itself.
                            progressBar.setVisibility(View.VISIBLE);
                            // Built for page mIndex and then filled with the card filters and a
                            // type id chosen from listx. This mapping repeats the one in
                            // setupRecyclerView and must stay in step with it.
                            SamaniScoreDetailsListRequest samaniScoreDetailsList = new consumeScore().prepareRequestGetSamaniScoreDetails(mIndex);

                            samaniScoreDetailsList.setScoreDate(SamaniScoreFilterCardActivity.NewFilterDate);
                            // For example, a tanbih list sends type id 8, and any string not
                            // listed sends 0.
                            if (listx.equals("profile > managment_my_points > samani > reports > club > filter"))
                                samaniScoreDetailsList.setTypeId(2);
                            else if (listx.equals("profile > managment_my_points > samani > reports > Card > filter"))
                                samaniScoreDetailsList.setTypeId(1);
                            else if (listx.equals("profile > managment_my_points > samani > reports > transfetPoint > filter"))
                                samaniScoreDetailsList.setTypeId(3);
                            else if (listx.equals("profile > managment_my_points > samani > reports > bonTakhfif > filter"))
                                samaniScoreDetailsList.setTypeId(4);
                            else if (listx.equals("profile > managment_my_points > samani > reports > sorSamani > filter"))
                                samaniScoreDetailsList.setTypeId(5);
                            else if (listx.equals("profile > managment_my_points > samani > reports > tabdilEmtiaz > filter"))
                                samaniScoreDetailsList.setTypeId(6);
                            else if (listx.equals("profile > managment_my_points > samani > reports > cartTakhfif > filter"))
                                samaniScoreDetailsList.setTypeId(7);
                            else if (listx.equals("profile > managment_my_points > samani > reports > tanbih > filter"))
                                samaniScoreDetailsList.setTypeId(8);
                            else
                                samaniScoreDetailsList.setTypeId(0);
                            samaniScoreDetailsList.setLanguage(Global.application.getLanguage(mContext));
                            // The empty device code is replaced two lines down by the device id
                            // filter, so the id filter is what the request carries.
                            samaniScoreDetailsList.setDeviceCode("");
                            samaniScoreDetailsList.setCardNo(SamaniScoreFilterCardActivity.NewFilterCard);
                            samaniScoreDetailsList.setDeviceCode(SamaniScoreFilterCardActivity.NewFilterDeviceId);
                            // The reply is handled in callServer, which appends rows and advances
                            // mIndex only for a non-empty page.
                            callServer(rootView, fragment, samaniScoreDetailsList);
                        }

                        // Set whether or not a request went out, so no further page is asked for
                        // until the item count grows or a failure clears the flag.
                        loading = true;

                    }
                }
            }
        });
        // Shown before the page 1 request below.
        progressBar.setVisibility(View.VISIBLE);


        // When the intent has no "type" extra, listx keeps its previous value. The fragment
        // arguments set by newInstance are not read for it.
        if (getActivity().getIntent().hasExtra("type"))
            listx = getActivity().getIntent().getStringExtra("type");
         fragment = this;

         // Page 1 request, built like the scroll listener's with the same type id mapping. Here
         // the language is set only when Global.application exists.
         SamaniScoreDetailsListRequest samaniScoreDetailsList = new consumeScore().prepareRequestGetSamaniScoreDetails(mIndex);
        samaniScoreDetailsList.setScoreDate(SamaniScoreFilterCardActivity.NewFilterDate);
        if (listx.equals("profile > managment_my_points > samani > reports > club > filter"))
            samaniScoreDetailsList.setTypeId(2);
        else if (listx.equals("profile > managment_my_points > samani > reports > Card > filter"))
            samaniScoreDetailsList.setTypeId(1);
        else if (listx.equals("profile > managment_my_points > samani > reports > transfetPoint > filter"))
            samaniScoreDetailsList.setTypeId(3);
        else if (listx.equals("profile > managment_my_points > samani > reports > bonTakhfif > filter"))
            samaniScoreDetailsList.setTypeId(4);
        else if (listx.equals("profile > managment_my_points > samani > reports > sorSamani > filter"))
            samaniScoreDetailsList.setTypeId(5);
        else if (listx.equals("profile > managment_my_points > samani > reports > tabdilEmtiaz > filter"))
            samaniScoreDetailsList.setTypeId(6);
        else if (listx.equals("profile > managment_my_points > samani > reports > cartTakhfif > filter"))
            samaniScoreDetailsList.setTypeId(7);
        else if (listx.equals("profile > managment_my_points > samani > reports > tanbih > filter"))
            samaniScoreDetailsList.setTypeId(8);
        else
            samaniScoreDetailsList.setTypeId(0);
        samaniScoreDetailsList.setDeviceCode("");
        if (Global.application != null)
            samaniScoreDetailsList.setLanguage(Global.application.getLanguage(mContext));
        samaniScoreDetailsList.setCardNo(SamaniScoreFilterCardActivity.NewFilterCard);
        samaniScoreDetailsList.setDeviceCode(SamaniScoreFilterCardActivity.NewFilterDeviceId);
        //Call Rest Api

        ViewGroup mView;
        // rootViewActyvity is assigned before callServer because callServer passes it to
        // SamaniumRetrofitCallback.
        mView = getActivity().findViewById(android.R.id.content);
        mView = (ViewGroup) mView.getChildAt(0);
        rootViewActyvity = mView;

        callServer(rootView, fragment, samaniScoreDetailsList);


    }

    /**
     * Sends one page request and, when a reply arrives, appends its rows to the given fragment's
     * list through that fragment's adapter. listx and the page number come from this instance.
     * view supplies the total and date text views, which are looked up again on each call.
     */
    public void callServer(View view, SamaniScoreListFragment fragment, SamaniScoreDetailsListRequest samaniScoreDetailsList) {

        final TextView textViewSumScore = view.findViewById(R.id.textViewSumScore);
        final TextView textViewDate = view.findViewById(R.id.textviewDate);
        // A flagged filter change empties the list before the request goes out, so the returned
        // page 1 lands in an empty list. The flag is lowered at once so later pages append
        // normally.
        if (changedFilters) {
            purchasesItems.clear();
            changedFilters = false;
        }
        // Captured once, so the callback writes to this list and adapter even if the fields are
        // reassigned before the reply arrives.
        final List<ScoreSamaniItem> purchasesItemsID = fragment.purchasesItems;
        final SamaniScoreDetailListAdapter samaniScoreDetailListAdapterID = fragment.samaniScoreDetailListAdapter;

        // The request runs asynchronously. Its callback is wrapped by SamaniumRetrofitCallback,
        // which receives this fragment's context and the activity's root view.
        Global.retrofit.requestGetSamaniScoreDetailList(samaniScoreDetailsList, new SamaniumRetrofitCallback<Object>(getContext(), rootViewActyvity, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body arrives as an untyped Object, so it is turned into a JSON tree and read
                // back as SamaniScoreDetailResponse.
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(response.body());
                SamaniScoreDetailResponse samaniScoreDetailResponse = gson.fromJson(jsonElement, SamaniScoreDetailResponse.class);
                // A reply without a response leaves the list unchanged. After a failed call the
                // list is kept, and the next scroll asks for the same page again.
                if (samaniScoreDetailResponse.getResponse() != null) {

                    // A non-empty page adds an optional header, updates the total and appends the
                    // data rows. An empty page adds the empty-state row only if the list has no
                    // rows at all, so an empty later page leaves loaded rows alone.
                    if (samaniScoreDetailResponse.getResponse().getSamaniScoreDetailList().size() >= 1) {
                        ScoreSamaniItem items;
                        // header item showing the selected filter on the first page
                        if
                        ((getIndex() == 1) && (listx.equals("profile > managment_my_points > samani > reports > club > filter") || listx.equals("profile > managment_my_points > samani > reports > transfetPoint > filter")
                                || listx.equals("profile > managment_my_points > samani > reports > bonTakhfif > filter") || listx.equals("profile > managment_my_points > samani > reports > sorSamani > filter") || listx.equals("profile > managment_my_points > samani > reports > tabdilEmtiaz > filter")
                                || listx.equals("profile > managment_my_points > samani > reports > cartTakhfif > filter") || listx.equals("profile > managment_my_points > samani > reports > tanbih > filter"))) {
                            // Header row (605) carrying one tag that names the chosen category. It
                            // is built on page 1 only, so it appears once, at the top.
                            items = new ScoreSamaniItem();
                            items.setTypex(605);
                            List<Tag> tags = new ArrayList<>();
                            Tag tag;
                            tag = new Tag();
                            // The cases cover exactly the seven list types allowed by the
                            // condition above.
                            switch (listx) {
                                case "profile > managment_my_points > samani > reports > club > filter":
                                    tag.setmName(getContext().getString(R.string.club_activity));
                                    break;
                                case "profile > managment_my_points > samani > reports > transfetPoint > filter":
                                    tag.setmName(getContext().getString(R.string.transferPointText));
                                    break;
                                case "profile > managment_my_points > samani > reports > bonTakhfif > filter":
                                    tag.setmName(getContext().getString(R.string.coupon));
                                    break;
                                case "profile > managment_my_points > samani > reports > sorSamani > filter":
                                    tag.setmName(getContext().getString(R.string.app_tour_step_4_title));
                                    break;
                                case "profile > managment_my_points > samani > reports > tabdilEmtiaz > filter":
                                    tag.setmName(getContext().getString(R.string.menu2_chash_back));
                                    break;
                                case "profile > managment_my_points > samani > reports > cartTakhfif > filter":
                                    tag.setmName(getContext().getString(R.string.discountCard2));
                                    break;
                                case "profile > managment_my_points > samani > reports > tanbih > filter":
                                    tag.setmName(getContext().getString(R.string.punishment));
                                    break;
                            }
                            tags.add(tag);
                            items.setTags(tags);
                            purchasesItemsID.add(items);
                        }
                        // The bank-card header lists the category first, then one tag for each
                        // non-empty card filter in the order date, card, device. With only a date
                        // set it holds two tags.
                        if (getIndex() == 1 && listx.equals("profile > managment_my_points > samani > reports > Card > filter")) {
                            items = new ScoreSamaniItem();
                            items.setTypex(605);
                            List<Tag> tags = new ArrayList<>();
                            Tag tag;
                            tag = new Tag();
                            tag.setmName(getContext().getString(R.string.bank_transaction));
                            tags.add(tag);
                            if (!SamaniScoreFilterCardActivity.NewFilterDate.equals("")) {
                                tag = new Tag();
                                tag.setmName(SamaniScoreFilterCardActivity.NewFilterDate);
                                tags.add(tag);
                            }
                            if (!SamaniScoreFilterCardActivity.NewFilterCard.equals("")) {
                                tag = new Tag();
                                tag.setmName(SamaniScoreFilterCardActivity.NewFilterCard);
                                tags.add(tag);
                            }
                            if (!SamaniScoreFilterCardActivity.NewFilterDevice.equals("")) {
                                tag = new Tag();
                                tag.setmName(SamaniScoreFilterCardActivity.NewFilterDevice);
                                tags.add(tag);
                            }
                            items.setTags(tags);
                            purchasesItemsID.add(items);
                        }
                        // Each reply carries its own total, so the latest page's sum replaces the
                        // shown value.
                        textViewSumScore.setText(samaniScoreDetailResponse.getResponse().getSumSamaniScore() + "");
                        relativeLayout.setVisibility(View.VISIBLE);

                        // Counts only server rows, so page 1 can show one row more than the page
                        // size because of the header.
                        int counterItem = 0;

                        for (ScoreSamaniItem item : samaniScoreDetailResponse.getResponse().getSamaniScoreDetailList()) {
                            // Each server row becomes a data row (602). Its type is set from listx
                            // for the seven categories, while the bank-card list and unknown lists
                            // keep the type the server sent.
                            item.setTypex(602);
                            switch (listx) {
                                case "profile > managment_my_points > samani > reports > club > filter":
                                    item.setType(2);
                                    break;
                                case "profile > managment_my_points > samani > reports > transfetPoint > filter":
                                    item.setType(3);
                                    break;
                                case "profile > managment_my_points > samani > reports > bonTakhfif > filter":
                                    item.setType(4);
                                    break;
                                case "profile > managment_my_points > samani > reports > sorSamani > filter":
                                    item.setType(5);
                                    break;
                                case "profile > managment_my_points > samani > reports > tabdilEmtiaz > filter":
                                    item.setType(6);
                                    break;
                                case "profile > managment_my_points > samani > reports > cartTakhfif > filter":
                                    item.setType(7);
                                    break;
                                case "profile > managment_my_points > samani > reports > tanbih > filter":
                                    item.setType(8);
                                    break;
                            }
                            // Caps the rows taken from one reply at samaniScorePageSize. With a
                            // size of 10 and 12 rows returned, rows 11 and 12 are not added.
                            if (counterItem >= new consumeScore().samaniScorePageSize) {
                                break;
                            }
                            purchasesItemsID.add(item);
                            counterItem++;
                        }
                        // One full refresh after all rows are added. addIndex then moves on to the
                        // page the scroll listener will request next.
                        samaniScoreDetailListAdapterID.notifyDataSetChanged();
                        if (fragment!= null) {
                            fragment.addIndex();
                        }

                    } else if (purchasesItemsID.size() == 0) {
                        // Empty-state row (604), added only while the list is still empty, as on a
                        // first page with no entries.
                        ScoreSamaniItem emptyScoreSamaniItem = new ScoreSamaniItem();
                        emptyScoreSamaniItem.setTypex(604);
                        purchasesItemsID.add(emptyScoreSamaniItem);
                        samaniScoreDetailListAdapterID.notifyDataSetChanged();
                    }

                    // Shows the first row's date, or the second row's when the first has none. A
                    // header, which is built here without a date, therefore doesn't blank the
                    // date. With neither date present the text is cleared.
                    if (textViewDate != null) {
                        if (purchasesItemsID.size() != 0 && purchasesItemsID.get(0).getScoreDate() != null)
                            textViewDate.setText(purchasesItemsID.get(0).getScoreDate());
                        else if (purchasesItemsID.size() >= 2 && purchasesItemsID.get(1).getScoreDate() != null)
                            textViewDate.setText(purchasesItemsID.get(1).getScoreDate());
                        else
                            textViewDate.setText("");
                        textViewDate.getText();
                        // Dates are laid out by their first strong character, defaulting to
                        // left-to-right.
                        textViewDate.setTextDirection(TextView.TEXT_DIRECTION_FIRST_STRONG_LTR);
                        Global.application.config.getResponse().getSamaniumSetting().getLanguage().equals("fa");
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loading = false;
            }
        }));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only leaving the screen for good clears the loaded rows; a pause that the screen comes
        // back from keeps its rows and its page.
        if (purchasesItems != null && (isRemoving() || getActivity().isFinishing()))
            purchasesItems.clear();
        // Leaving the screen clears all three card filters, so the next filter screen and filtered
        // load start empty; onResume puts this list's own filters back.
        filtersAtPause = new String[]{SamaniScoreFilterCardActivity.NewFilterDate, SamaniScoreFilterCardActivity.NewFilterCard,
                SamaniScoreFilterCardActivity.NewFilterDevice, SamaniScoreFilterCardActivity.NewFilterDeviceId};
        // All four fields are cleared, including the device id that the request builders send as
        // the device code.
        SamaniScoreFilterCardActivity.NewFilterDate="";
        SamaniScoreFilterCardActivity.NewFilterCard="";
        SamaniScoreFilterCardActivity.NewFilterDevice="";
        SamaniScoreFilterCardActivity.NewFilterDeviceId="";

    }

    /**
     * Called only from the reply handler after a non-empty page. Empty and failed pages leave the
     * counter where it is.
     */
    private void addIndex() {
        this.mIndex++;
    }

    /**
     * Read by the reply handler to decide whether a header row belongs on this page.
     */
    private int getIndex() {
        return this.mIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list coming back from a pause gets its own card filters again, so its next pages keep them.
        if (filtersAtPause != null) {
            SamaniScoreFilterCardActivity.NewFilterDate = filtersAtPause[0];
            SamaniScoreFilterCardActivity.NewFilterCard = filtersAtPause[1];
            SamaniScoreFilterCardActivity.NewFilterDevice = filtersAtPause[2];
            SamaniScoreFilterCardActivity.NewFilterDeviceId = filtersAtPause[3];
        }
        // Reloads only when a filter change was flagged and at least one card filter is set. The
        // cleared list starts again from page 1, with its header.
        if (changedFilters){
            if (!SamaniScoreFilterCardActivity.NewFilterDate.equals("") || !SamaniScoreFilterCardActivity.NewFilterCard.equals("") || !SamaniScoreFilterCardActivity.NewFilterDevice.equals("")) {

                // The page counter and the pagination baseline go back to their starting values,
                // so the reloaded page 1 gets its header and the scroll listener measures growth
                // from zero.
                mIndex = 1;
                previousTotal = 0;
                SamaniScoreDetailsListRequest samaniScoreDetailsList = new consumeScore().prepareRequestGetSamaniScoreDetails(mIndex);
                samaniScoreDetailsList.setScoreDate(SamaniScoreFilterCardActivity.NewFilterDate);
                // This reload maps only the club and bank-card lists, to ids 2 and 1. Every other
                // list type sends 0 here.
                if (listx.equals("profile > managment_my_points > samani > reports > club > filter"))
                    samaniScoreDetailsList.setTypeId(2);
                else if (listx.equals("profile > managment_my_points > samani > reports > Card > filter"))
                    samaniScoreDetailsList.setTypeId(1);
                else
                    samaniScoreDetailsList.setTypeId(0);
                samaniScoreDetailsList.setLanguage(Global.application.getLanguage(mContext));
                samaniScoreDetailsList.setDeviceCode("");
                samaniScoreDetailsList.setCardNo(SamaniScoreFilterCardActivity.NewFilterCard);
                samaniScoreDetailsList.setDeviceCode(SamaniScoreFilterCardActivity.NewFilterDeviceId);
                // callServer finds changedFilters still raised and clears the list before sending.
                callServer(rootView, fragment, samaniScoreDetailsList);
            }
        }
    }

    /**
     * Three layout animation resources, in a new array on each call, suited to runLayoutAnimation.
     */
    protected int[] getAnimationItems() {
        return new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom
        };
    }

    /**
     * Stores the list type and title as arguments, which onCreate requires. onCreate reads only
     * the title from them; the list type is taken from the host activity's intent. The guarded
     * puts write the same values again.
     */
    public static Fragment newInstance(String listType, String listTitle) {
        SamaniScoreListFragment f = new SamaniScoreListFragment();
        Bundle b = new Bundle();
        b.putString("type", listType);
        b.putString("title", listTitle);
        if (listTitle != null)
            b.putString("title", listTitle);
        if (listType != null)
            b.putString("type", listType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // mUserSeen is static, so only the first instance to become visible runs onUserFirstSight,
        // until some instance's view is destroyed.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }
        // Runs on every change of the hint, after the first-sight hooks. The adapter is refreshed
        // only if it exists, since the hint can arrive before onCreateView.
        onUserVisibleChanged(isVisibleToUser);
        if (samaniScoreDetailListAdapter != null)
            samaniScoreDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clears the shared recreated flag for every instance.
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {
    }

    /**
     * onDestroyView method
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the static flag lets the next fragment to become visible run its first-sight
        // hook again.
        mViewCreated = false;
        mUserSeen = false;
    }

    /**
     * Called the first time the fragment becomes visible to the user
     */
    protected void onUserFirstSight() {
    }



    /**
     * Loads the given layout animation resource, such as one from getAnimationItems, and schedules
     * it so the rows animate in on the next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int animatin) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animatin);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Called whenever the user visibility hint of the fragment changes.
     *
     * @param isUserVisible
     */
    protected void onUserVisibleChanged(boolean isUserVisible) {
    }

    @SuppressWarnings("UnusedParameters")
    protected void onViewCreatedFirstSight(View rootView) {
    }

    /**
     * Holder for one notification, null until assigned.
     */
    public static class ReciveNewMessage {
        public SamanNotification samanNotification = null;
    }

}
