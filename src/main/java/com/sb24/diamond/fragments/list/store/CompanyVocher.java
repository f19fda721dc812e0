/*
 * Shows a paged, scrolling list of purchase items for one company, with the title and company ID
 * taken from the fragment arguments or, when a stored value is null, from the hosting activity's
 * intent. onCreateView builds the RecyclerView and adapter over purchasesItems, then
 * setupRecyclerView requests the first page and the tag list. A scroll listener asks for later
 * pages as the user nears the end. The static callServer appends each page to the shared list and
 * advances the static page counter mIndex. The static adapter, mIndex, pageRequestFailed and
 * filterItems are shared with the static request code; onDestroy resets mIndex to 1 and clears the
 * list.
 */
package com.sb24.diamond.fragments.list.store;

import android.content.Context;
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
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.businessLayout.FilterItem;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetUserBugthLatarysRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagsResponse;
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

public class CompanyVocher extends BaseFragment {
    public Context mContext;
    public static boolean mUserSeen = false;
    public static boolean recreated = false;
    public View rootView;
    private boolean mViewCreated = false;
    /**
     * Static so the static callServer can notify it after items are appended. It is replaced by a
     * new adapter each time a view is created.
     */
    public static com.sb24.diamond.adapters.list.store.CompanyVocher companyVocherListAdapter;
    static RecyclerView mRecyclerView;
    /**
     * Next page number to request. It starts at 1, is raised only after a response that holds at
     * least one item, and is reset to 1 in onDestroy; all instances share it.
     */
    public static int mIndex = 1;
    private List<MyPurchasesItem> purchasesItems;
    public static boolean animation = false;
    private ImageView imageViewNodata;
    private TextView textView_title;
    private String listTitle;
    private String companyID;
    FloatingActionButton floatingActionButton;
    private RelativeLayout relativeLayoutParent;

    public LinearLayoutManager mLayoutManager = null;
    /**
     * Item count recorded when the last load finished; a larger count on a later scroll shows that
     * the pending page has arrived.
     */
    private int previousTotal = 0;
    /**
     * Set by a failed page request so the scroll listener can clear loading and allow the same
     * page to be requested again.
     */
    private static boolean pageRequestFailed = false;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Starts true, so the first scroll only records the count from the initial request and does
     * not start a second request.
     */
    private boolean loading = true;
    /**
     * How many items may remain below the first visible one before the next page is requested.
     */
    private int visibleThreshold = 5;

    public static class ReciveNewMessage {
        public SamanNotification samanNotification = null;
    }
    /**
     * Rebuilt from scratch on each tag response, one entry per returned tag string.
     */
    public static List<FilterItem> filterItems;
    public int[] mAnimationItems;
    private int mSelectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // A value is read only when its key is present; newInstance stores no key for a null
        // argument.
        if (getArguments().containsKey("title")) {
            listTitle = getArguments().getString("title");
            // A present key with a null value falls back to the activity intent extra of the same
            // name.
            if (listTitle == null) { listTitle = getActivity().getIntent().getStringExtra("title");}
        }
        if (getArguments().containsKey("Header ID")) {
            companyID = getArguments().getString("Header ID");
            if (companyID == null) { companyID = getActivity().getIntent().getStringExtra("Header ID");}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textView_title = rootView.findViewById(R.id.textView_title);
        imageViewNodata = rootView.findViewById(R.id.imageViewNodata);
        progressBar = rootView.findViewById(R.id.circleProgress);
        floatingActionButton = rootView.findViewById(R.id.fab);
        relativeLayoutParent = rootView.findViewById(R.id.parent);
        relativeLayoutParent.setPadding(0, 0, 0, 0);
        textView_title.setText(listTitle);
        int spacingSmall = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list is kept across view rebuilds while the fragment lives, so loaded items reappear
        // without new requests.
        if (purchasesItems == null) {
            purchasesItems = new ArrayList<>();
        }
        companyVocherListAdapter = new com.sb24.diamond.adapters.list.store.CompanyVocher(mContext, rootView, purchasesItems);
        mRecyclerView.setAdapter(companyVocherListAdapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacingSmall));
        mAnimationItems = getAnimationItems();
        // Index 2 selects the from-bottom layout animation in getAnimationItems.
        mSelectedItem = mAnimationItems[2];
        // Type 0 is passed, so callServer never adds the typed header item for requests made here.
        setupRecyclerView(rootView, 0);
        runLayoutAnimation(mRecyclerView, mSelectedItem);
        if (companyVocherListAdapter != null) {
            companyVocherListAdapter.notifyDataSetChanged();
        }
        floatingActionButton.setVisibility(View.GONE);
        // The button is hidden and its click handler does nothing.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rootView;
    }

    private void setupRecyclerView(final View rootView, final int type) {
        // Loads the next page when the list is scrolled near its end
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                                    // Example with totalItemCount 20, visibleItemCount 8 and
                                    // firstVisibleItem 8: 20 - 8 = 12 and 8 + 5 = 13, so the end
                                    // test passes once loading is false.
                                    if (mLayoutManager != null) {
                        visibleItemCount = mRecyclerView.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                        // Loading ends either when the item count grows past previousTotal or when
                        // the last request failed. Otherwise the flag stays set and further
                        // scrolls request nothing.
                        if (loading) {
                            if (totalItemCount > previousTotal) {
                                loading = false;
                                previousTotal = totalItemCount;
                            } else if (pageRequestFailed) {
                                pageRequestFailed = false;
                                loading = false;
                            }
                        }
                        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                            Log.i("Yaeye!", "end called");
                            // animation is false only when page 2 is about to be requested.
                            if (mIndex == 2) {
                                animation = false;
                            } else {
                                animation = true;
                            }
                            // While mIndex is still 1, the first page has not returned items, so
                            // no request is made. loading is still set to true, and it clears only
                            // when the count grows or a failure is flagged.
                            if (mIndex != 1) {
                                progressBar.setVisibility(View.VISIBLE);
                                callServer((SamaniumActivity) getActivity(), mContext, companyID, purchasesItems, rootView, type, mIndex);
                            }
                            loading = true;
                        }

                    }

            }
        });
        progressBar.setVisibility(View.VISIBLE);
        // The first page is requested at once, with the current mIndex, before any scrolling.
        callServer((SamaniumActivity) getActivity(), mContext, companyID, purchasesItems, rootView, type, mIndex);
        // Tags are fetched with an empty query.
        callServerTags("");
    }

    private void callServerTags(String query) {
        progressBar.setVisibility(View.VISIBLE);
        // The request uses CompanyFilter's static search level and the app's current language.
        TagRequest tagRequest = AccountBusiness.PrepareRequestGetTags(CompanyFilter.searchLevel, query, Global.application.getLanguage(getContext()));
        Global.retrofit.requestGetTag(tagRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, false, floatingActionButton, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement json = gson.toJsonTree(response.body());
                TagsResponse tagsResponse = gson.fromJson(json, TagsResponse.class);
                // A fresh list replaces the previous one, so tags from earlier responses do not
                // build up.
                filterItems=new ArrayList<>();
                for (String string : tagsResponse.getResponse()) {
                    FilterItem filterItem = new FilterItem();
                    filterItem.setTitle(string);
                    filterItems.add(filterItem);
                }
            }
            // A failed tag request leaves filterItems as it was.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        }));
    }

    /**
     * Static so it can run without a fragment instance. It writes into the list it is passed and
     * notifies the shared static adapter, so that adapter must already be set to one built over
     * the same list.
     */
    public static void callServer(final SamaniumActivity SamaniumActivity, final Context context, String companyID, final List<MyPurchasesItem> purchasesItems, final View rootView, int type, int mIndexNumber) {
        final consumeScore business = new consumeScore();
        final Gson gson = new Gson();
        // mIndexNumber sets which page is prepared. Type, company ID and language are then added
        // to the request.
        GetUserBugthLatarysRequest getUserBugthLatarysRequest = business.prepareRequest(SamaniumActivity.getCurrentLanguage().toString(), mIndexNumber);
        getUserBugthLatarysRequest.setTypeID(type);
        getUserBugthLatarysRequest.setCompanyID(companyID);
        getUserBugthLatarysRequest.setLanguage(Global.application.getLanguage(context));
        Global.retrofit.requestGetCompanyVocherList(getUserBugthLatarysRequest,
                new SamaniumRetrofitCallback<>(SamaniumActivity, rootView, true, null, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        JsonElement json = gson.toJsonTree(response.body());
                        MyPurchasesResponse myPurchasesResponse = gson.fromJson(json, MyPurchasesResponse.class);
                        // A null item list in the response changes nothing, not even mIndex.
                        if (myPurchasesResponse.getResponse() != null) {
                            if (myPurchasesResponse.getResponse().size() >= 1) {
                                // The counter moves on only after a page with items, so an empty
                                // page leaves the same page number for the next request.
                                mIndex++;
                                if (purchasesItems.size() == 0) {
                                    // The header item is added only on the first page of an empty
                                    // list and only for a nonzero type. Types 1, 2 and 3 choose
                                    // the tag's name and type; any other nonzero type gets a tag
                                    // with neither set.
                                    if (type != 0) {
                                        // Header item showing the list type
                                        MyPurchasesItem vocherDate = new MyPurchasesItem();
                                        // Type ID 101 marks this item as the header row.
                                        vocherDate.setTypeID(101);
                                        List<Tag> tags = new ArrayList<>();
                                        Tag tag = new Tag();
                                        if (type == 1) {
                                            tag.setmName(context.getString(R.string.lottery));
                                            tag.setmType(1);
                                        }
                                        if (type == 2) {
                                            tag.setmName(context.getString(R.string.cashe_back));
                                            tag.setmType(2);
                                        }
                                        if (type == 3) {
                                            tag.setmName(context.getString(R.string.vocher));
                                            tag.setmType(3);
                                        }

                                        tags.add(tag);
                                        vocherDate.setTags(tags);
                                        purchasesItems.add(vocherDate);
                                    }
                                    for (MyPurchasesItem item : myPurchasesResponse.getResponse()) {
                                        purchasesItems.add(item);
                                    }
                                    // Notifies using the new list size as the position.
                                    companyVocherListAdapter.notifyItemChanged(purchasesItems.size());
                                } else {
                                    for (MyPurchasesItem item : myPurchasesResponse.getResponse()) {
                                        purchasesItems.add(item);
                                    }
                                    companyVocherListAdapter.notifyItemChanged(purchasesItems.size());
                                }
                            } else {
                                // An empty page adds the placeholder only when nothing is loaded
                                // yet, so a short final page leaves earlier items alone.
                                if (purchasesItems.size() == 0) {
                                    // Empty-list placeholder item
                                    MyPurchasesItem item = new MyPurchasesItem();
                                    // Type ID 100 marks the placeholder row.
                                    item.setTypeID(100);
                                    purchasesItems.add(item);
                                    companyVocherListAdapter.notifyItemChanged(purchasesItems.size());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // Only sets the flag. The next scroll then clears loading and can request
                        // the same page again.
                        pageRequestFailed = true;
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because mIndex is static, a new instance would otherwise start paging from where this
        // one stopped.
        mIndex = 1;
        if (purchasesItems != null)
            purchasesItems.clear();
    }

    protected int[] getAnimationItems() {
        return new int[]{R.anim.layout_animation_fall_down, R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom};
    }

    /**
     * Only non-null values are stored, so onCreate finds no key for a null argument and leaves
     * that field null.
     */
    public static Fragment newInstance(String companyID, String title) {
        Fragment newFragment = new CompanyVocher();
        Bundle args = new Bundle();
        if (title != null)
            args.putString("title", title);
        if (companyID != null)
            args.putString("Header ID", companyID);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // mUserSeen is static, so the first-sight hooks run once across all instances until
        // onDestroyView clears it.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }
        onUserVisibleChanged(isVisibleToUser);
        // The adapter is redrawn on every visibility change, whether the fragment became visible
        // or hidden.
        if (companyVocherListAdapter != null) {
            companyVocherListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only clears the static recreated flag; nothing else is done on a configuration change.
        recreated = false;
    }

    /**
     * Empty; a subclass may override it to act the first time the fragment becomes visible.
     */
    protected void onUserFirstSight() {
    }

    /**
     * Empty; a subclass may override it to react to each visibility change.
     */
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    private void tryViewCreatedFirstSight() {
        boolean userSeen = mUserSeen;
    }

    /**
     * Empty hook that a subclass may override.
     */
    protected void onViewCreatedFirstSight(View rootView) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        // Clearing the static flag lets the first-sight hooks run again for the next view.
        mUserSeen = false;
    }

    private void runLayoutAnimation(final RecyclerView recyclerView, int selectedItem) {
        final Context context = recyclerView.getContext();
        // selectedItem is an animation resource ID, such as one from getAnimationItems.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, selectedItem);
        recyclerView.setLayoutAnimation(controller);
        // Schedules the animation so that it plays on the next layout pass of the list.
        recyclerView.scheduleLayoutAnimation();
    }
}
