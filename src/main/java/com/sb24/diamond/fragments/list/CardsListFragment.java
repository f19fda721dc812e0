/*
 * Shows the customer's bank cards, held in Global.customerNew, in a RecyclerView, and fetches
 * pages of ten from the server when fewer than two cards are cached or when scrolling nears the
 * end of a later page. onCreateView wraps the global card list in an adapter and calls
 * setupRecyclerView. That method attaches an endless-scroll listener and then either puts a type-0
 * entry at the head of the list or calls callServer. The response handler advances the static
 * mIndex page counter and appends the fetched cards as type 1 through AddItemToRecyclerview.
 * Results for request codes 100 and 50 reset the list to a single type-0 entry, reset paging and
 * rebuild the layout manager and adapter.
 */
package com.sb24.diamond.fragments.list;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.adapters.list.CardListAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpResponse.payment.AddCardResponse;
import com.sb24.diamond.classes.model.httpResponse.report.BankCardListResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsListFragment extends BaseFragment {
	/**
	 * Static, so one flag is shared by every instance: set on the first visible hint and cleared
	 * by any instance's onDestroyView.
	 */
	static public boolean mUserSeen = false;
	public static boolean animation = false;
	/**
	 * Request code that onActivityResult matches to parse an added-card result.
	 */
	public static int request_Code=100;
	/**
	 * Static page number sent as pageIndex. It starts at 1, rises after each non-empty response
	 * and is reset to 1 by onDestroy and onActivityResult.
	 */
	public static int mIndex=1;
	private ImageView imageViewNodata;
	static public boolean recreated=false;
	private boolean mViewCreated = false;
	/**
	 * Endless-scroll state: previousTotal is the item count seen when the last load finished.
	 * loading is true while the listener waits for that count to grow.
	 */
	private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Static, so each onCreateView replaces the view shared with any other instance of this class.
     */
    static RecyclerView mRecyclerView;
	public LinearLayoutManager mLayoutManager = null;
	/**
	 * Static adapter, created only when Global.customerNew is non-null. Otherwise the value left
	 * by an earlier instance, or null, is installed.
	 */
	public static CardListAdapter cardListAdapter;
    public int[] mAnimationItems;
	private String listTitle;
	private TextView textView_title;
	private int mSelectedItem;
    public Context mContext;
	View rootView;
	int spacing;
    public CardsListFragment(){

    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		
		// getArguments() must be non-null. newInstance always stores the "title" key, though its
		// value may be null.
		if(getArguments().containsKey("title")){
			listTitle = getArguments().getString("title");
		    if (listTitle == null) {
		    	// A null title, as stored by newInstance(null), falls back to the host activity's
		    	// intent extra.
		    	listTitle = getActivity().getIntent().getStringExtra("title");				
			}

		}

	}


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    rootView = inflater.inflate(R.layout.a_c_fragment_list, container,false);
		mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textView_title=(TextView)rootView.findViewById(R.id.textView_title);
        imageViewNodata=(ImageView)rootView.findViewById(R.id.imageViewNodata);
        progressBar = rootView.findViewById(R.id.circleProgress);
	    RelativeLayout layoutParent = rootView.findViewById(R.id.parent);
	    layoutParent.setPadding(0, 0, 0, 0);
	    spacing=getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        textView_title.setText(listTitle);
		mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Without a customer no adapter is built here, and setupRecyclerView also skips both the
		// default-card check and the fetch.
		if(Global.customerNew!=null){
            cardListAdapter = new CardListAdapter(mContext, false, this, rootView, Global.customerNew.getBankCards());
        }
        mRecyclerView.setAdapter(cardListAdapter);
		mRecyclerView.addItemDecoration(new ItemOffsetDecoration(spacing));
		mAnimationItems = getAnimationItems();
		// Index 2 picks the from-bottom animation.
		mSelectedItem = mAnimationItems[2];
        setupRecyclerView(rootView);
        if(cardListAdapter!=null){
            cardListAdapter.notifyDataSetChanged();
        }
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(params);


		return rootView;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
        // The result's data URI string is read as JSON for AddCardResponse, so a RESULT_OK reply
        // must carry non-null data with a URI.
        if(requestCode==request_Code){
            if(resultCode == Activity.RESULT_OK){
                String s=data.getData().toString();
                AddCardResponse addCardResponse =gson.fromJson(s, AddCardResponse.class);
                addCardResponse.getResponse().getCifNo();
                // Replaces the list with a fresh empty one, so the size check below is always true
                // and the list ends up holding one type-0 placeholder.
                Global.customerNew.setBankCards(new ArrayList<>());
                if(Global.customerNew.getBankCards().size()==0){
                    BankCard bankCard=new BankCard();
                    bankCard.setType(0);
                    Global.customerNew.getBankCards().add(bankCard);
                }
                // After this reset, setupRecyclerView sees one card (fewer than two) and calls
                // callServer with pageIndex "1".
                mIndex=1;
                previousTotal = 0;
                loading = true;
                mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mLayoutManager);
                cardListAdapter = new CardListAdapter(mContext, false, this, rootView, Global.customerNew.getBankCards());
                mRecyclerView.setAdapter(cardListAdapter);
                setupRecyclerView(rootView);
            }
        }

	    // Same reset as above for request code 50, without parsing any result.
	    if(requestCode== 50){
            if(resultCode == Activity.RESULT_OK){
                Global.customerNew.setBankCards(new ArrayList<>());
                if(Global.customerNew.getBankCards().size()==0){
                    BankCard bankCard=new BankCard();
                    bankCard.setType(0);
                    Global.customerNew.getBankCards().add(bankCard);
                }
                mIndex=1;
                previousTotal = 0;
                loading = true;
                mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mLayoutManager);
                cardListAdapter = new CardListAdapter(mContext, false, this, rootView, Global.customerNew.getBankCards());
                mRecyclerView.setAdapter(cardListAdapter);
                setupRecyclerView(rootView);
            }
        }
    }

    private void setupRecyclerView(View rootView) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager != null) {
                    visibleItemCount = mRecyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    // While a load is pending, a rise in item count past previousTotal marks it
                    // finished. For example, with previousTotal 1 and a total of 11, loading turns
                    // false and previousTotal becomes 11.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Near the end of the list: load the next page
                    if (!loading
                            && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        Log.i("Yaeye!", "end called");
                        if (mIndex == 2) {
                            animation = false;
                        } else {
                            animation = true;
                        }
                        // Page 1 is requested by setupRecyclerView itself, so the listener only
                        // asks for later pages.
                        if(mIndex!=1){
                            progressBar.setVisibility(View.VISIBLE);
                            callServer(rootView);
                        }
                        // Set even when no request was made, so the listener waits for the item
                        // count to grow before it can trigger again.
                        loading = true;
                    }
                }
            }
        });
        // Shown first, then hidden at once when the cached cards are enough to display.
        progressBar.setVisibility(View.VISIBLE);
        if (Global.customerNew != null) {
            // Two or more cached cards count as already loaded, so no request is sent.
            if (Global.customerNew.getBankCards().size() >= 2) {
                progressBar.setVisibility(View.INVISIBLE);
                // Make sure a type-0 card leads the list
                boolean needToAddDefaultCard = true;
                for (BankCard bankCard : Global.customerNew.getBankCards()) {
                    if (bankCard.getType() == 0) {
                        needToAddDefaultCard = false;
                        break;
                    }
                }

                if (needToAddDefaultCard) {
                    BankCard bankCard = new BankCard();
                    bankCard.setType(0);
                    // Inserted at position 0 so the type-0 entry leads the list.
                    Global.customerNew.getBankCards().add(0, bankCard);
                }

            } else {
                callServer(rootView);
            }
        }

    }

    private void callServer(View v) {
        SamaniumNotification samaniumNotification = new SamaniumNotification();
        Gson gson = new Gson();
        CardListRequest cardListRequest = samaniumNotification.prepareRequestForBackCardList();
        // Ten cards per page. The page number is sent as the string form of mIndex.
        cardListRequest.setPageSize("10");
        cardListRequest.setPageIndex(mIndex + "");
        Global.retrofit.requestCardlist(cardListRequest, new SamaniumRetrofitCallback<Object>(this.getContext(), v, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The untyped body is turned back into a JSON tree, then mapped onto
                // BankCardListResponse.
                JsonElement elements = gson.toJsonTree(response.body());
                BankCardListResponse bankCardListResponse = gson.fromJson(elements, BankCardListResponse.class);
                // A null response list changes nothing. SamaniumRetrofitCallback hides the progress
                // bar, and after a failure the next scroll may ask again.
                if (bankCardListResponse.getResponse() != null) {
                    if (bankCardListResponse.getResponse().size() >= 1) {
                        // Incremented before AddItemToRecyclerview runs, so for the first page
                        // that method sees mIndex == 2.
                        mIndex++;
                        if (mIndex == 2) {
                            animation = false;
                        } else {
                            animation = false;
                        }
                        // Cards are merged only when the response carries exception code 1001.
                        // Code 0 leaves the list untouched, and other cases only toggle the
                        // no-data image.
                        if (bankCardListResponse.getException() != null && bankCardListResponse.getException().getCode() == 1001) {
                            AddItemToRecyclerview(bankCardListResponse);
                            if(cardListAdapter!=null){
                                // The adapter gets the list again because AddItemToRecyclerview
                                // may have swapped in a new list with setBankCards.
                                cardListAdapter.bankCardListClass=Global.customerNew.getBankCards();
                                cardListAdapter.notifyDataSetChanged();
                            }
                        } else if (bankCardListResponse.getException() == null || bankCardListResponse.getException().getCode() != 0) {
                            if (Global.customerNew.getBankCards() != null && Global.customerNew.getBankCards().size() >= 1) {
                                imageViewNodata.setVisibility(View.GONE);
                            } else {
                                imageViewNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // An empty page adds a type-0 placeholder only when the cached list is
                        // empty.
                        AddNoDataItemToRecyclerview();
                    }
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Clearing loading lets the next scroll near the end retry, but only while mIndex
                // is not 1.
                loading = false;
            }
        }));

    }

    private void AddNoDataItemToRecyclerview() {
        if(Global.customerNew.getBankCards().size()==0){
            BankCard bankCard=new BankCard();
            bankCard.setType(0);
            Global.customerNew.getBankCards().add(bankCard);
        }
        // Assumes cardListAdapter was created, which needs Global.customerNew to have been
        // non-null in onCreateView.
        cardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
	    super.onDestroy();
	    // mIndex is static, so this resets paging for the next instance too.
	    this.mIndex=1;
    }

    private void AddItemToRecyclerview(BankCardListResponse bankCardListResponse) {
        List<BankCard> temp = new ArrayList<>();
        // On the first page, earlier server cards (type 1) are dropped and others are kept. The
        // removal works on a copy so the loop over the live list is not disturbed.
        if (mIndex == 2) {
            for (BankCard bankCard : Global.customerNew.getBankCards()) {
                temp.add(bankCard);
            }
            for (BankCard bankCard : Global.customerNew.getBankCards()) {
                if (bankCard.getType() == 1) {
                    temp.remove(bankCard);
                }
            }
            // If every cached card was type 1, the copy is empty and the old list stays, so the
            // new cards are appended after the old ones.
            if (temp.size() >= 1) {
                Global.customerNew.setBankCards(temp);
            }

        }


        if (Global.customerNew.getBankCards().size() == 0) {
            BankCard bankCard = new BankCard();
            bankCard.setType(0);
            Global.customerNew.getBankCards().add(bankCard);
        }

        // At most ten cards are appended, each marked type 1. For example, a response of 12 adds
        // only the first 10.
        int i = 0;
        for (BankCard bankCard : bankCardListResponse.getResponse()) {
            i++;
            bankCard.setType(1);
            Global.customerNew.getBankCards().add(bankCard);
            if (i == 10) {
                break;
            }
        }
    }



    /**
     * Layout animation ids. onCreateView takes the entry at index 2.
     */
    public static int[] getAnimationItems() {
		int[] mItems = new int[] {
				R.anim.layout_animation_fall_down,
				R.anim.layout_animation_from_right,
				R.anim.layout_animation_from_bottom

		};
		return mItems;
	}

	/**
	 * The "title" key is always stored, so onCreate's fallback to the intent runs whenever title
	 * is null.
	 */
	public static Fragment newInstance(String title) {
		Fragment f = new CardsListFragment();
		Bundle b = new Bundle();

		b.putString("title", title);
		if (title != null) {
			b.putString("title", title);
		}
		f.setArguments(b);
		return f;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// Because mUserSeen is static, the first-sight hooks run once across all instances until
		// some instance's view is destroyed. The hooks are empty in this class.
		if (!mUserSeen && isVisibleToUser) {
			mUserSeen = true;

			onUserFirstSight();

			tryViewCreatedFirstSight();
		}
		onUserVisibleChanged(isVisibleToUser);
		if(cardListAdapter!=null){
			cardListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Clears the static recreated flag shared by all instances.
		recreated=false;
	}

	private void tryViewCreatedFirstSight() {
	}

	protected void onUserVisibleChanged(boolean isVisibleToUser) {
	}

	protected void onUserFirstSight() {
	}

	protected void onViewCreatedFirstSight(View view) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mViewCreated = false;
		mUserSeen = false;
	}

    /**
     * Loads the animation into a controller and schedules it for the RecyclerView's next layout
     * pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int animId) {
        final Context context = recyclerView.getContext();

        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animId);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
    /**
     * Holder with a single notification field, initially null.
     */
    public static class ReciveNewMessage{
		public SamanNotification samanNotification=null;

	}


}
