/*
 * Shows a paged list of items from the voucher-by-filter request, filtered by a chain of tags, and
 * lets the user narrow that chain. onCreateView builds a RecyclerView over purchasesItems, and
 * setupRecyclerView attaches an infinite-scroll listener and sends the first callServer request;
 * later pages are requested as the user nears the end of the list. The tag chain lives in the
 * static searchTags list and is sent joined with dots, so it persists from one screen to the next.
 * The floating button fetches the tags offered at searchLevel for the current chain and shows them
 * in a bottom sheet. Picking a tag appends it to the chain and restarts the container activity.
 */
package com.sb24.diamond.fragments.list.store;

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
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.filter.SamaniumFilter;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.businessLayout.FilterItem;
import com.sb24.diamond.classes.model.httpRequest.tag.TagRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagsResponse;
import com.sb24.diamond.classes.model.httpRequest.tag.VocherByFilterRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.MyPurchasesResponse;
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

public class CompanyFilter extends BaseFragment {
    /**
     * Page counter and search state are static, so every instance shares them. mIndex starts at 1,
     * goes up after each non-empty page and is reset when a tag starts a new screen and in onDestroy.
     */
    public static int mIndex = 1, searchLevel = 1;
    /**
     * Tags chosen so far, in order. Both callServer and the button handler join them as a.b.c.
     * This class only ever appends to the list, so the chain keeps growing for as long as the
     * static field lives.
     */
    public static List<String> searchTags = new ArrayList<>();
    private String companyID;
    private String listTitle;
    /**
     * Set by the scroll listener just before a page request: false when the page about to load is
     * page 2, true otherwise.
     */
    public static boolean animation;
    public Context mContext;
    public View activityRootView;
    public LinearLayoutManager mLayoutManager = null;
    private List<MyPurchasesItem> purchasesItems;
    /**
     * Static, so each new onCreateView replaces it for every instance.
     */
    static RecyclerView mRecyclerView;
    private int mSelectedItem;
    public int[] mAnimationItems;
    /**
     * Static because the static callServer notifies it after each page. It always points at the
     * adapter built by the latest onCreateView.
     */
    public static com.sb24.diamond.adapters.list.store.CompanyVocher companyVocherListAdapter;
    private RelativeLayout relativeLayoutParent;
    private TextView textView_title;
    private ImageView imageViewNodata;
    public static List<FilterItem> filterItems;
    public static boolean mUserSeen;
    private boolean mViewCreated = false;
    FloatingActionButton floatingActionButton;
    public View fragmentRootView;
    /**
     * Refreshed on each scroll event before the load-more check.
     */
    int firstVisibleItem, totalItemCount, visibleItemCount;
    /**
     * Item count recorded when the last page arrived. A larger count on a later scroll means the
     * pending page has landed.
     */
    private int previousTotal = 0;
    /**
     * Set by callServer's failure callback so that the scroll listener can release the loading
     * lock without new items arriving. It is static because callServer is static.
     */
    private static boolean pageRequestFailed = false;
    /**
     * True while a page request is outstanding. It starts true because setupRecyclerView sends the
     * first request itself.
     */
    private boolean loading = true;
    /**
     * The next page is requested once the visible window is within this many positions of the end
     * of the list.
     */
    private int visibleThreshold = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Casts the host to SamaniumActivity. Its content root is later handed to
        // SamaniumRetrofitCallback for the tag request.
        activityRootView = (((SamaniumActivity) getContext())).getWindow().getDecorView().findViewById(android.R.id.content);
        // If the key is present but maps to null, the same extra on the activity's intent is used
        // instead. A missing key leaves the field null.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            if (listTitle == null) {
                listTitle = getActivity().getIntent().getStringExtra("title");
            }
        }
        if (getArguments().containsKey("Header ID")) {
            companyID = getArguments().getString("Header ID");
            if (companyID == null) {
                companyID = getActivity().getIntent().getStringExtra("Header ID");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        fragmentRootView = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        mRecyclerView = fragmentRootView.findViewById(R.id.RecyclerView);
        textView_title = fragmentRootView.findViewById(R.id.textView_title);
        imageViewNodata = fragmentRootView.findViewById(R.id.imageViewNodata);
        progressBar = fragmentRootView.findViewById(R.id.circleProgress);
        floatingActionButton = fragmentRootView.findViewById(R.id.fab);
        relativeLayoutParent = fragmentRootView.findViewById(R.id.parent);
        relativeLayoutParent.setPadding(0, 0, 0, 0);
        textView_title.setText(listTitle);
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Keeps the existing list when the view is recreated within the same instance, so items
        // already loaded are shown again.
        if (purchasesItems == null)
            purchasesItems = new ArrayList<>();
        companyVocherListAdapter = new com.sb24.diamond.adapters.list.store.CompanyVocher(mContext, fragmentRootView, purchasesItems);
        mRecyclerView.setAdapter(companyVocherListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacingInPixels));
        mAnimationItems = getAnimationItems();
        // Index 2 picks the from-bottom layout animation.
        mSelectedItem = mAnimationItems[2];
        setupRecyclerView(fragmentRootView, 0);
        runLayoutAnimation(mRecyclerView, mSelectedItem);
        if (companyVocherListAdapter != null)
            companyVocherListAdapter.notifyDataSetChanged();
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder1 = new StringBuilder();
                // Joins the tags by appending ".tag" and then dropping the first character. For
                // tags [x, y] the builder holds .x.y and the request gets x.y; with no tags it
                // gets the empty string.
                for (final String tag : searchTags) {
                    stringBuilder1.append("." + tag);
                }
                progressBar.setVisibility(View.VISIBLE);
                TagRequest tagRequest = AccountBusiness.PrepareRequestGetTags(searchLevel, stringBuilder1.length() > 0 ? stringBuilder1.toString().substring(1, stringBuilder1.toString().length()) : "",Global.application.getLanguage(getContext()));
                Global.retrofit.requestGetTag(tagRequest, new SamaniumRetrofitCallback<>(getContext(), activityRootView, false, floatingActionButton, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        JsonElement jsonTreeResponse = gson.toJsonTree(response.body());
                        TagsResponse tagsResponse = gson.fromJson(jsonTreeResponse, TagsResponse.class);
                        SamaniumFilter samaniumFilter = new SamaniumFilter();
                        BottomSheetDialog dialog1 = new BottomSheetDialog(mContext);
                        filterItems = new ArrayList<>();
                        // Each returned tag title becomes a filter item whose click handler
                        // extends the chain.
                        for (final String title : tagsResponse.getResponse()) {
                            FilterItem filterItem = new FilterItem();
                            filterItem.setTitle(title);
                            filterItem.onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tag is added and the page index reset before finish and
                                    // restart because the new screen reads both when it builds its
                                    // first request (this one's onDestroy comes only later).
                                    filterItems = new ArrayList<>();
                                    android.content.Intent intent = new Intent(getContext(), ContainerActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("type", "store > filter");
                                    b.putString("title", mContext.getString(R.string.store));
                                    intent.putExtras(b);
                                    CompanyFilter.searchTags.add(filterItem.getTitle());
                                    mIndex = 1;
                                    ((Activity) getContext()).finish();
                                    getContext().startActivity(intent);
                                }
                            };
                            filterItems.add(filterItem);
                        }
                        if (filterItems != null) {
                            // The sheet title shows the chain with slashes, so .x.y becomes /x/y
                            // after the filter_by text.
                            String mTitle = mContext.getString(R.string.filter_by) +stringBuilder1.toString().replace(".","/");
                            samaniumFilter.showStoreFilters(getContext(), dialog1, filterItems, fragmentRootView, mTitle, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                }));
            }
        });

        return fragmentRootView;
    }
    /**
     * Installs the load-more listener and then requests the current mIndex page. The listener
     * never requests while mIndex is 1, so page 1 is fetched only by the call at the end of this
     * method.
     */
    private void setupRecyclerView(final View view, final int type) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mLayoutManager != null) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    // A downward scroll hides the button; any other scroll, including dy of 0,
                    // shows it.
                    if (dy > 0) //check for scroll down
                    {
                        floatingActionButton.hide();
                    } else {
                        floatingActionButton.show();

                    }
                    // The lock is released when the item count has grown past previousTotal, or
                    // when the last request failed. An empty page neither grows the list nor sets
                    // the failure flag, so in that case the lock stays on.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        } else if (pageRequestFailed) {
                            pageRequestFailed = false;
                            loading = false;
                        }
                    }
                    // Example: with 20 items, 8 visible and the first visible at position 8, 20 -
                    // 8 = 12 and 8 + 5 = 13, so 12 <= 13 and the next page is requested.
                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");
                        if (mIndex == 2)
                            animation = false;
                        else
                            animation = true;

                        loading = true;
                        // mIndex is still 1 only while no non-empty page has come back, so no
                        // second request goes out before the first page lands.
                        if (mIndex != 1) {
                            // Update the UI for loading more data
                            progressBar.setVisibility(View.VISIBLE);
                            callServer((SamaniumActivity) getActivity(), mContext, companyID, purchasesItems, view, type, mIndex);
                        }
                    }
                }
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        callServer((SamaniumActivity) getActivity(), mContext, companyID, purchasesItems, view, type, mIndex);
    }

    /**
     * Works only from its arguments and the static fields. The mIndex parameter is the page number
     * captured at call time, while CompanyFilter.mIndex is the shared counter that a non-empty
     * response advances.
     */
    public static void callServer(final SamaniumActivity activity, final Context context, final String companyID, final List<MyPurchasesItem> purchasesItems, final View view, final int type, final int mIndex) {
        final consumeScore consumeScore = new consumeScore();
        final Gson gson;
        gson = new Gson();
        VocherByFilterRequest vocherByFilterRequest = consumeScore.prepareRequestGetVocherByFilter(activity.getCurrentLanguage().toString(), mIndex);
        StringBuilder str = new StringBuilder();
        str.append("");
        for (final String s : searchTags) {
            str.append("." + s);
        }
        // Uses the same dot join as the tag request, so the list and the tag sheet see the same
        // chain.
        if (str.toString().length() > 0)
            vocherByFilterRequest.setTags(str.toString().substring(1, str.toString().length()));
        else vocherByFilterRequest.setTags("");
        vocherByFilterRequest.setLanguage(Global.application.getLanguage(context));
        Global.retrofit.requestGetVocherListByfilter(vocherByFilterRequest, new SamaniumRetrofitCallback<>(activity, view, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonTreeResponse = gson.toJsonTree(response.body());
                MyPurchasesResponse myPurchasesResponse = gson.fromJson(jsonTreeResponse, MyPurchasesResponse.class);
                // A null list in the response leaves the items and the counter unchanged.
                if (myPurchasesResponse.getResponse() != null) {
                    if (myPurchasesResponse.getResponse().size() >= 1) {
                        // Only non-empty pages advance the counter, so the next scroll asks for
                        // the following page.
                        CompanyFilter.mIndex++;
                        if (purchasesItems.size() == 0) {
                            // This tests the captured page number, so the header row of type 101
                            // is added only for page 1 into an empty list, above the results. Each
                            // tag in the chain becomes a Tag of type 3 in that header.
                            if (mIndex == 1) {
                                MyPurchasesItem myPurchasesItem_tags = new MyPurchasesItem();
                                myPurchasesItem_tags.setTypeID(101);
                                List<Tag> listTag = new ArrayList<>();
                                for (String tagString : searchTags) {
                                    Tag tag = new Tag();
                                    tag.setmName(tagString);
                                    tag.setmType(3);
                                    listTag.add(tag);
                                }
                                myPurchasesItem_tags.setTags(listTag);
                                purchasesItems.add(myPurchasesItem_tags);
                            }
                            for (final MyPurchasesItem purchasesItem : myPurchasesResponse.getResponse()) {
                                purchasesItems.add(purchasesItem);
                            }
                            companyVocherListAdapter.notifyDataSetChanged();
                        } else {
                            for (final MyPurchasesItem purchasesItem : myPurchasesResponse.getResponse()) {
                                purchasesItems.add(purchasesItem);
                            }
                            companyVocherListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (purchasesItems.size() == 0) {
                            //not Found
                            MyPurchasesItem myPurchasesItem = new MyPurchasesItem();
                            // Type 100 marks this single placeholder row. An empty page that
                            // arrives after items are already loaded adds nothing.
                            myPurchasesItem.setTypeID(100);
                            purchasesItems.add(myPurchasesItem);
                            companyVocherListAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Only raises the flag. On its next event the scroll listener clears the loading
                // lock, and because mIndex did not advance, the same page is asked for again.
                pageRequestFailed = true;
            }
        }));
    }

    /**
     * Resets the shared page counter to 1 and empties the list that was given to the adapter.
     */
    public void onDestroy() {
        super.onDestroy();
        mIndex = 1;
        if (purchasesItems != null) {
            purchasesItems.clear();
        }

    }

    protected int[] getAnimationItems() {
        return new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom
        };
    }

    /**
     * Null arguments are left out of the Bundle, so onCreate leaves the matching field null.
     */
    public static Fragment newInstance(String ID, String title) {
        CompanyFilter fragment = new CompanyFilter();
        Bundle b = new Bundle();
        if (title != null) {
            b.putString("title", title);
        }
        if (ID != null) {
            b.putString("Header ID", ID);
        }
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Plain holder with one public SamanNotification field, null by default.
     */
    public static class ReciveNewMessage {
        public ReciveNewMessage() {
        }

        ;
        public SamanNotification samanNotification = null;
    }

    /**
     * mUserSeen is static, so the first-sight hooks run once across all instances until some
     * instance's view is destroyed, which clears the flag. The adapter is refreshed on every
     * visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }
        onUserVisibleChanged(isVisibleToUser);
        if (companyVocherListAdapter != null)
            companyVocherListAdapter.notifyDataSetChanged();
    }

    protected void onUserFirstSight() {
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    public static boolean recreated = false;

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cleared on each configuration change; nothing else in this class writes it.
        recreated = false;
    }

    private void tryViewCreatedFirstSight() {
    }

    protected void onViewCreatedFirstSight(View view) {
    }

    /**
     * Clearing the static mUserSeen lets the next instance that becomes visible run the
     * first-sight hooks again.
     */
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mUserSeen = false;
    }

    /**
     * Loads the layout animation resource passed as type and schedules it for the list's next
     * layout pass.
     */
    private void runLayoutAnimation(RecyclerView recyclerView, final int type) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, type);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
}
