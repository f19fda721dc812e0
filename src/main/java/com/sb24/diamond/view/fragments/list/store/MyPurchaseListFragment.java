/*
 * Shows the user's purchases as a paged RecyclerView list, loading further pages from the server
 * as the user nears the end of the list. onCreateView builds the list, adapter and floating filter
 * button, then setupRecyclerView attaches a scroll listener and sends the first request through
 * the static callServer. The response callback appends items to the shared purchasesItems list,
 * notifies the static adapter and advances the static page counter mIndex, while the scroll
 * listener's loading, previousTotal and pageRequestFailed flags keep at most one page request
 * pending. Because the adapter, counter and failure flag are static, every instance shares them,
 * and onDestroy puts the counter back to the first page.
 */
package com.sb24.diamond.view.fragments.list.store;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.MyPurchasesListAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.filter.SamaniumFilter;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetUserBugthLatarysRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.MyPurchasesResponse;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.UserResponse;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.model.main.consumeScore.Tag;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPurchaseListFragment extends BaseFragment {
    /**
     * Static so the static callServer path and any instance reach the same view; each onCreateView
     * replaces it.
     */
    static RecyclerView       mRecyclerView;
    public static MyPurchasesListAdapter myPurchasesListAdapter;
    /**
     * Page number sent with the next request: it starts at 1, rises only when a non-empty page
     * arrives, and is reset in onDestroy.
     */
    public static int         mIndex        = 1;
    public static boolean     recreated     = false;
    /**
     * Set by the scroll listener before each page request: false when the page about to load is 2,
     * true otherwise.
     */
    public static boolean     animation     = false;
    /**
     * Static, so the first-sight state is shared by every instance until onDestroyView clears it.
     */
    public static boolean     mUserSeen     = false;
    public        Context     mContext;
    public        int[]       mAnimationItems;
    public        View        rootView;
    FloatingActionButton floatingActionButton;
    private ImageView         imageViewNodata;
    private TextView          textView_title;
    private RelativeLayout    relativeLayoutParent;
    private String            listTitle;
    private int               mSelectedItem;
    private boolean           mViewCreated  = false;
    /**
     * Item count recorded when the last page was seen to arrive; a larger current count means the
     * pending request has finished.
     */
    private int               previousTotal = 0;
    /**
     * Raised by onFailure so the scroll listener can end the loading state even though the item
     * count did not grow.
     */
    private static boolean    pageRequestFailed = false;
    /**
     * Starts true because setupRecyclerView sends the first page request at once, before any
     * scroll.
     */
    private boolean           loading       = true;
    /**
     * Number of items left below the visible ones at which the next page is requested.
     */
    private int               visibleThreshold = 5;
    int               firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Passed to the adapter and to callServer, which changes it in place; it outlives the view and
     * is cleared only in onDestroy.
     */
    private List<MyPurchasesItem> purchasesItems;
    public LinearLayoutManager mLayoutManager=null;



    /**
     * Holds a single notification, null until assigned.
     */
    public static class ReciveNewMessage {
        public SamanNotification samanNotification = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result for request code 517 only, and only when it is RESULT_OK; other
        // results are ignored.
        if (requestCode == 517) {

            if (resultCode == Activity.RESULT_OK) {

                String response = null;
                UserResponse userResponse;
                if (data != null)
                    response = data.getExtras().getString("item");
                // The "item" extra is a JSON string parsed into a UserResponse carrying a detail
                // id and a rate.
                userResponse = new Gson().fromJson(response, UserResponse.class);

                // Every item whose spend point id equals the returned detail id gets the new rate
                // and is marked as surveyed; the whole list is then redrawn.
                for (MyPurchasesItem item : purchasesItems) {
                    if (item.getSpendPointId() == userResponse.getDetailId()) {
                        item.setAverageScoreRatePoints(userResponse.getRate());
                        item.setSubmitSurvey(true);
                    }
                }
                myPurchasesListAdapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // A title passed under "title" with a null value falls back to the "title" extra of the
        // activity's intent.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");

            if (listTitle == null) {
                listTitle = getActivity().getIntent().getStringExtra("title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textView_title = (TextView) rootView.findViewById(R.id.textView_title);
        imageViewNodata = (ImageView) rootView.findViewById(R.id.imageViewNodata);
        progressBar = (ProgressBar) rootView.findViewById(R.id.circleProgress);
        floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.fab);
        relativeLayoutParent = (RelativeLayout) rootView.findViewById(R.id.parent);
        relativeLayoutParent.setPadding(0, 0, 0, 0);

        textView_title.setText(listTitle);

        // A pixel spacing from resources, handed to ItemOffsetDecoration as the offset between
        // items.
        int mNoOfColumns = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Reusing the existing list keeps pages already loaded when the view is recreated while
        // the fragment lives.
        if (purchasesItems == null) {
            purchasesItems = new ArrayList<>();

        }


        // Stored in the static field so callServer's callback can notify whichever adapter was
        // created last.
        myPurchasesListAdapter = new MyPurchasesListAdapter(mContext, this, rootView, purchasesItems);
        mRecyclerView.setAdapter(myPurchasesListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(mNoOfColumns));

        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2]; // layout_animation_from_bottom
        // Type 0 means no category filter, so callServer adds no header item for this list.
        setupRecyclerView(rootView, 0);

        runLayoutAnimation(mRecyclerView, mSelectedItem);

        if (myPurchasesListAdapter != null) {
            myPurchasesListAdapter.notifyDataSetChanged();

        }
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SamaniumFilter samaniumFilter = new SamaniumFilter();
                // Type 101 marks the header added for a filtered list; its first tag type (1, 2 or
                // 3) selects the lottery, cash back or voucher text for the filter title, and true
                // is passed to the filter. Otherwise the plain title and false are used.
                if (purchasesItems.get(0).getTypeID() == 101) {
                    String title = mContext.getString(R.string.filter_by) + " ";
                    if (purchasesItems.get(0).getTags().get(0).getType() == 1)
                        title += mContext.getString(R.string.lottery);
                    else if (purchasesItems.get(0).getTags().get(0).getType() == 2)
                        title += mContext.getString(R.string.cashe_back);
                    else if (purchasesItems.get(0).getTags().get(0).getType() == 3)
                        title += mContext.getString(R.string.vocher);

                    samaniumFilter.showMyPurcheseFilters(getContext(), purchasesItems, rootView, title, true);

                } else
                    samaniumFilter.showMyPurcheseFilters(getContext(), purchasesItems, rootView, mContext.getString(R.string.filter_by), false);

            }
        });


        return rootView;
    }

    private void setupRecyclerView(View parent, int type) {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mLayoutManager != null) {
                    // Counts only the child views currently attached, which is roughly the items
                    // on screen.
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // Scrolling down hides the button; scrolling up or a purely horizontal scroll
                    // shows it.
                    if (dy > 0) {
                        floatingActionButton.hide();
                    } else
                        floatingActionButton.show();

                    // A pending load ends when the list has grown past previousTotal, or when a
                    // failure was flagged; the flag is cleared so it ends only one load.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        } else if (pageRequestFailed) {
                            pageRequestFailed = false;
                            loading = false;
                        }
                    }
                    // Triggers when the items left after the visible ones are within the
                    // threshold: with 20 items, 8 visible and the first visible at position 7, 20
                    // - 8 = 12 and 7 + 5 = 12, so a page is requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");
                        if (mIndex == 2) {

                            animation = false;
                        } else {
                            animation = true;
                        }
                        // While mIndex is still 1, the first-page request from setupRecyclerView
                        // is pending, so no request is sent here; loading is still set to true.
                        if (mIndex != 1) {
                            progressBar.setVisibility(View.VISIBLE);
                            callServer((SamaniumActivity) getActivity(), mContext, purchasesItems, parent, type, mIndex);

                        }
                        // Blocks further requests until the list grows or a failure is flagged. If
                        // a later page comes back empty, the count never grows and loading stays
                        // true, so paging stops.
                        loading = true;


                    }
                }
            }
        });

        // First page request, sent as soon as the listener is attached and before the user
        // scrolls.
        progressBar.setVisibility(View.VISIBLE);
        callServer((SamaniumActivity) getActivity(), mContext, purchasesItems, parent, type, mIndex);

    }


    /**
     * This is static, so it updates the shared adapter and counter rather than a particular
     * instance. The caller owns purchasesItems, which is changed in place. A failure leaves mIndex
     * unchanged, and the next scroll asks for the same page again.
     */
    public static void callServer(SamaniumActivity activity, Context mContext, List<MyPurchasesItem> purchasesItems, View parent
            , int type, int mIndex) {
        consumeScore Business = new consumeScore();
        Gson gson = new Gson();
        // The request carries the activity's current language and the page number; the filter type
        // is set on it afterwards.
        GetUserBugthLatarysRequest getUserBugthLatarysRequest = Business.prepareRequest(activity.getCurrentLanguage().toString(), mIndex);
        getUserBugthLatarysRequest.setTypeID(type);

        Global.retrofit.requestGetMyPurchasesList(getUserBugthLatarysRequest, new SamaniumRetrofitCallback<Object>(activity, parent, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The call is typed Object, so the body is turned into a JSON tree and read back
                // as MyPurchasesResponse.
                JsonElement element = gson.toJsonTree(response.body());
                MyPurchasesResponse myPurchasesResponse = gson.fromJson(element, MyPurchasesResponse.class);
                // A null item list changes nothing: mIndex and purchasesItems stay as they were.
                if (myPurchasesResponse.getResponse() != null) {

                    if (myPurchasesResponse.getResponse().size() >= 1) {
                        // Increments the class field, not the parameter copy, so the next scroll
                        // asks for the following page.
                        MyPurchaseListFragment.mIndex++;
                        // An empty list means this is the first page, so the header is inserted
                        // only once, before any item; a type outside 1 to 3 gives a tag with no
                        // name or type set.
                        if (purchasesItems.size() == 0) {
                            if (type != 0) {
                                // header item (type 101) carrying the tag of the filtered type
                                MyPurchasesItem myPurchasesItem = new MyPurchasesItem();
                                myPurchasesItem.setTypeID(101);
                                List<Tag> tags = new ArrayList<>();
                                Tag tag = new Tag();
                                switch (type) {
                                    case 1:
                                        tag.setmName(mContext.getString(R.string.lottery));
                                        tag.setmType(1);
                                        break;
                                    case 2:
                                        tag.setmName(mContext.getString(R.string.cashe_back));
                                        tag.setmType(2);
                                        break;
                                    case 3:
                                        tag.setmName(mContext.getString(R.string.vocher));
                                        tag.setmType(3);
                                        break;
                                }

                                tags.add(tag);
                                myPurchasesItem.setTags(tags);
                                purchasesItems.add(myPurchasesItem);
                            }
                            // Items are added until the list holds 10, counting the header: with a
                            // header and 12 returned items, 9 are added and 3 dropped. The break
                            // comes after the add, so the tenth item is added but not notified.
                            for (MyPurchasesItem item : myPurchasesResponse.getResponse()) {
                                purchasesItems.add(item);
                                if (purchasesItems.size() == 10)
                                    break;

                                myPurchasesListAdapter.notifyItemChanged(purchasesItems.size());
                            }

                        } else {
                            // Later pages start above 10 items, so the size check never equals 10
                            // there and every returned item is appended.
                            for (MyPurchasesItem item : myPurchasesResponse.getResponse()) {
                                purchasesItems.add(item);
                                if (purchasesItems.size() == 10)
                                    break;

                                myPurchasesListAdapter.notifyItemChanged(purchasesItems.size());
                            }
                        }
                    } else {
                        // An empty first page leaves a single type 100 item so the adapter has a
                        // row to show; an empty later page adds nothing.
                        if (purchasesItems.size() == 0) {
                            // placeholder item (type 100) for an empty list
                            MyPurchasesItem myPurchasesItem = new MyPurchasesItem();
                            myPurchasesItem.setTypeID(100);
                            purchasesItems.add(myPurchasesItem);
                            myPurchasesListAdapter.notifyDataSetChanged();

                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Only the flag is set here; mIndex is left alone, and the scroll listener reads
                // the flag on the next scroll event.
                pageRequestFailed = true;
            }
        }));

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mIndex is static, so it is reset here or the next instance would start from a later
        // page; the shared list is emptied too.
        mIndex = 1;
        if (purchasesItems != null)
            purchasesItems.clear();
    }

    /**
     * Order matters: onCreateView picks index 2, the from-bottom animation.
     */
    protected int[] getAnimationItems() {
        return new int[]{R.anim.layout_animation_fall_down, R.anim.layout_animation_from_right, R.anim.layout_animation_from_bottom};
    }

    /**
     * Stores the title under "title", the key onCreate reads.
     */
    public static Fragment newInstance(String listTitle) {
        MyPurchaseListFragment myFragment = new MyPurchaseListFragment();
        Bundle args = new Bundle();
        args.putString("title", listTitle);
        if (listTitle != null) {
            args.putString("title", listTitle);
        }
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs the first-sight hooks only the first time the fragment becomes visible;
        // onDestroyView re-arms this by clearing mUserSeen.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }

        onUserVisibleChanged(isVisibleToUser);
        // The list is redrawn on every visibility change, shown or hidden.
        if (myPurchasesListAdapter != null)
            myPurchasesListAdapter.notifyDataSetChanged();

    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onUserFirstSight() {
    }

    /**
     * Hook for subclasses, called on every visibility change; it does nothing here.
     */
    protected void onUserVisibleChanged(boolean visible) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {
        if (mUserSeen) {
        }
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onViewCreatedFirstSight(View viewForLoadFloat) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these means a recreated view is treated as unseen again, and this also clears
        // the static flag for other instances.
        mViewCreated = false;
        mUserSeen = false;
    }

    /**
     * Loads the layout animation resource given by actionId and schedules it to play on the
     * RecyclerView's next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int actionId) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, actionId);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

}
