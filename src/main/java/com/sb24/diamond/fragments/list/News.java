/*
 * Shows a paged list of news items in a RecyclerView and grows it as the user scrolls. Creating
 * the view installs a scroll listener and sends the first request, built from the current mIndex.
 * A non-empty response advances mIndex and, when its exception code is 1001, appends up to ten
 * items to the shared list. Items posted on the default EventBus between onStart and onStop are
 * put near the top of the same list. The list, adapter, recycler view, page index and several
 * flags are static, so they outlive any one fragment instance and are shared between instances.
 */
package com.sb24.diamond.fragments.list;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.NewsListAdapter;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.CommonBusiness;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpResponse.NewsListResponse;
import com.sb24.diamond.classes.model.main.NewsItem;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class News extends BaseFragment {

	/**
	 * Static, so each onCreateView replaces it, and setUserVisibleHint and event handling may run
	 * while it is still null, which is why they check it first.
	 */
	public static NewsListAdapter newsListAdapter;

	static RecyclerView mRecyclerView;

	private String listTitle;
	private TextView textView_title;
	private ImageView imageViewNodata;

	public static boolean recreated = false;
	private int mSelectedItem;
	private boolean mViewCreated = false;
	public static boolean mUserSeen = false;
	public Context mContext;
	private RelativeLayout relativeLayoutParent;

	/**
	 * Static list that backs the adapter; it is created only when null, so items survive a
	 * recreated view and later pages append to it.
	 */
	public static List<NewsItem> notificationList;

	public int[] mAnimationItems;

	private int previousTotal = 0; // The total number of items in the dataset after the last load
	private boolean loading = true; // True if we are still waiting for the last set of data to load.
	private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before downloading next Page.

	/**
	 * Page index used to build each request; it starts at 1 and grows after each non-empty
	 * response, so a value of 1 means no page has arrived yet.
	 */
	public static int mIndex = 1;

	int firstVisibleItem, visibleItemCount, totalItemCount;

	public static boolean animation = false;

	public News() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();

		// getArguments() must be non-null here, as newInstance always sets it; a null "title"
		// value falls back to the hosting activity's intent extra.
		if (this.getArguments().containsKey("title")) {
			listTitle = this.getArguments().getString("title");
			if(listTitle == null ) {
				listTitle = getActivity().getIntent().getStringExtra("title");
			}
		}
	}

	public LinearLayoutManager mLayoutManager = null;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.a_c_fragment_list, container, false);
		mRecyclerView = view.findViewById(R.id.RecyclerView);
		textView_title = view.findViewById(R.id.textView_title);
		imageViewNodata = view.findViewById(R.id.imageViewNodata);
		progressBar = view.findViewById(R.id.circleProgress);

		relativeLayoutParent = view.findViewById(R.id.parent);
		relativeLayoutParent.setPadding(0, 0, 0, 0);

		textView_title.setText(listTitle);
		int spacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

		mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);

		// Reusing an existing list means a recreated view shows the items already loaded rather
		// than an empty list.
		if (notificationList == null) {
			notificationList = new ArrayList<>();
		}

		newsListAdapter = new NewsListAdapter(mContext, view, notificationList);
		mRecyclerView.setAdapter(newsListAdapter);
		mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacing));

		mAnimationItems = getAnimationItems();
		// Index 2 picks the from-bottom layout animation from getAnimationItems.
		mSelectedItem = mAnimationItems[2];
		// setupRecyclerView also sends the first request, so it must run after progressBar and
		// mLayoutManager are assigned above.
		setupRecyclerView(view);
		runLayoutAnimation(mRecyclerView, mSelectedItem);

		if (newsListAdapter != null) {
			newsListAdapter.notifyDataSetChanged();
		}

		return view;
	}

	private void setupRecyclerView(View view) {

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if (mLayoutManager != null) {

					visibleItemCount = mRecyclerView.getChildCount();
					totalItemCount = mLayoutManager.getItemCount();
					firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

					// Once the item count grows past the total recorded at the last load, that
					// load is treated as finished and the new total is recorded.
					if (loading && (totalItemCount > previousTotal)) {
						loading = false;
						previousTotal = totalItemCount;
					}

					// Fires when the items remaining after the first visible one are within
					// visibleThreshold. Example: 20 items, 6 on screen, first visible 10 gives 20
					// - 6 = 14 <= 10 + 5 = 15, so the next page is requested.
					if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
						// End has been reached
						Log.i("Yaeye!", "end called");

						if (mIndex == 2) {
							animation = false;
						} else {
							animation = true;
						}

						// While mIndex is still 1 no page has arrived, so the initial request sent
						// in setupRecyclerView is not repeated here.
						if (mIndex != 1) {
							progressBar.setVisibility(View.VISIBLE);
							callServer(view);
						}
						// Set even when no request was sent, so further scrolls wait until the
						// item count grows again.
						loading = true;
					}
				}
			}
		});


		// Initial request for page mIndex, sent once per view creation.
		progressBar.setVisibility(View.VISIBLE);
		callServer(view);

	}

	private void callServer(View view) {

		CommonBusiness commonBusiness = new CommonBusiness();
		Gson gson = new Gson();
		GetNewsRequest getNewsRequest = commonBusiness.prepareRequestForGetNewsItems(mContext, mIndex);

		Global.retrofit.requestNewslist(getNewsRequest, new SamaniumRetrofitCallback<>
				(getContext(), view, true, null, new Callback<Object>() {
			@Override
			public void onResponse(@Nullable Call<Object> call, @Nullable Response<Object> response) {

				// The body arrives as an untyped Object; it is turned into a JSON tree and then
				// bound to NewsListResponse.
				JsonElement jsonObject = gson.toJsonTree(response.body());
				NewsListResponse newsListResponse = gson.fromJson(jsonObject, NewsListResponse.class);

				// A missing or empty response list leaves mIndex unchanged, so the same page is
				// asked for on the next trigger.
				if (newsListResponse.getResponse() != null && newsListResponse.getResponse().size() >= 1) {
					mIndex++;

					if (mIndex == 2) {
						animation = false;
					} else {
						animation = true;
					}

					// Items are appended only for exception code 1001 and code 0 does nothing; any
					// other code, or no exception, only shows or hides the no-data image depending
					// on whether the list already holds items.
					if (newsListResponse.getException() != null && newsListResponse.getException().getCode() == 1001) {

						AddItemToRecyclerview(newsListResponse);
					} else if (newsListResponse.getException() != null && newsListResponse.getException().getCode() == 0) {

					} else {
						if (notificationList != null && notificationList.size() >= 1) {
							imageViewNodata.setVisibility(View.GONE);
						} else {
							imageViewNodata.setVisibility(View.VISIBLE);

						}
					}
				}
			}

			@Override
			public void onFailure(@Nullable Call<Object> call, @Nullable Throwable t) {
				// With loading cleared, the next scroll that meets the threshold sends the request
				// again, since mIndex did not advance.
				progressBar.setVisibility(View.GONE);
				loading = false;
			}
		}));
	}

	private void AddItemToRecyclerview(NewsListResponse news) {

		// Only the first ten items of a response are appended; any beyond that are dropped.
		int tempCount = 0;

		for (NewsItem newsResponse : news.getResponse()) {
			tempCount++;
			notificationList.add(newsResponse);
			if (tempCount == 10) {
				break;
			}
		}

		// A type-101 entry left at position 1 after appending is removed; this is the same
		// position and type that onMessageEvent replaces.
		if (notificationList != null && notificationList.size() >= 2 && notificationList.get(1).getType() == 101) {

			notificationList.remove(1);
		}

		newsListAdapter.notifyDataSetChanged();
	}

	protected int[] getAnimationItems() {
		return new int[]{R.anim.layout_animation_fall_down, R.anim.layout_animation_from_right, R.anim.layout_animation_from_bottom};
	}

	/**
	 * Stores s under "title" even when it is null, in which case onCreate falls back to the
	 * activity intent.
	 */
	public static Fragment newInstance(String s) {
		final News fragment = new News();
		final Bundle args = new Bundle();
		args.putString("title", s);
		if (s != null)
			args.putString("title", s);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// mUserSeen is static, so only the first instance made visible since the last
		// onDestroyView reaches onUserFirstSight.
		if (!mUserSeen && isVisibleToUser) {
			mUserSeen = true;
			onUserFirstSight();
			tryViewCreatedFirstSight();
		}

		onUserVisibleChanged(isVisibleToUser);

		if (newsListAdapter != null) {
			newsListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		recreated = false;
	}

	protected void onUserFirstSight() {
	}

	protected void onUserVisibleChanged(boolean isVisibleToUser) {
	}

	protected void onViewCreatedFirstSight(View view) {
	}

	private void tryViewCreatedFirstSight() {
		if (mViewCreated || mUserSeen) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering only while started means onMessageEvent runs only between onStart and
		// onStop, and on the main thread as its Subscribe mode asks.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mViewCreated = false;

		// Resetting the static mUserSeen lets the next visible hint count as first sight again;
		// events that arrive meanwhile change the list without notifying the adapter.
		mUserSeen = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NewsItem samanNotification) {

		// Events are ignored unless the application's AppInRuning flag is set.
		if (Global.application.AppInRuning) {

			// A type-101 entry at position 1 is replaced, and any other entry is pushed down by the
			// inserted one. A shorter list gets the item at its end.
			int index = Math.min(1, notificationList.size());
			boolean replaced = notificationList.size() >= 2 && notificationList.get(1).getType() == 101;

			// Once the user has seen the list, it scrolls to the top and the adapter gets a
			// targeted change or insert notice. Otherwise only the list changes, and the full
			// refresh in onCreateView or setUserVisibleHint shows it later.
			if (mUserSeen) {

				if (replaced) {
					notificationList.remove(1);
					notificationList.add(1, samanNotification);
				} else {
					notificationList.add(index, samanNotification);
				}

				if (mRecyclerView != null) {
					mRecyclerView.scrollToPosition(0);
				}

				if (newsListAdapter != null) {
					// The replaced or inserted position is reported to the adapter.
					if (replaced) {
						newsListAdapter.notifyItemChanged(1);
					} else {
						newsListAdapter.notifyItemInserted(index);
					}
				}

			} else {

				if (replaced) {
					notificationList.remove(1);
					notificationList.add(1, samanNotification);
				} else {
					notificationList.add(index, samanNotification);
				}
			}
		}
	}

	private void runLayoutAnimation(final RecyclerView recyclerView, int mSelectedItem) {
		final Context context = recyclerView.getContext();
		// mSelectedItem is an animation resource id from getAnimationItems, not a list position.
		final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, mSelectedItem);

		recyclerView.setLayoutAnimation(controller);
		recyclerView.scheduleLayoutAnimation();
	}

	public static class ReciveNewMessage {

		public SamanNotification samanNotification = null;
	}
}
