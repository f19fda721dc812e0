/*
 * Builds the home screen: a header with the customer's name, user count, scores and avatar, two
 * tabs (a ladder progress arc and a pager of suggested voucher packs), and an auto-advancing slide
 * show. onCreateView binds the views, starts the wallet, suggestion and slide-show requests, and
 * fills the ladder arc from Global.customerNew. onViewCreated then wires the tab switching, and
 * onStart and onResume refill the header. Several fields are static (both pagers, the slide index
 * and the slide cache), so they are shared by every instance of this fragment in the process. The
 * latest created view overwrites them.
 */
package com.sb24.diamond.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.pagerAdapters.SliderAdapterHomePishnahad;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.model.points.Offer;
import com.oblario.samanium.classes.model.setting.SettingItem;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.accounting.EditProfileActivity;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.activities.samanium.SurveyStoreActivity;
import com.sb24.diamond.adapters.pagerAdapter.SliderAdapterHome;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.businessLayout.Nazarsanji;
import com.sb24.diamond.classes.model.httpRequest.Request;
import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpRequest.config.SlideShowRequest;
import com.sb24.diamond.classes.model.httpRequest.nazarsanji.GetNazarsanjiRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.GetVoucherPackUserBySuggestionResponse;
import com.sb24.diamond.classes.model.httpResponse.accounting.GetVoucherPackUserBySuggestionResponseObject;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponceObject;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.ConsumeWalletResponse;
import com.sb24.diamond.classes.model.httpResponse.creditCard.CreditCardResponse;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.GetNazarsanjiQuestionResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.triggertrap.seekarc.SeekArc;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment
{
    /**
     * Bundle key under which newInstance stores the title argument.
     */
    public final static String Title = "title";
    public final static String HeaderID = "Header ID";
    /**
     * Static, so it is reassigned by every onCreateView. The slide-show timer reads it at each
     * tick, so it always moves the pager of the most recently created view.
     */
    private static ViewPager mPager;
    /**
     * Index the slide-show timer will show next. onCreateView resets it to 0, and the timer wraps
     * it back to 0 after it passes the slide count.
     */
    private static int currentPage;
    /**
     * Static pager for suggested offers, assigned in initPishnahadClient. The arrow click handlers
     * and the page listener read it at click time rather than capturing it.
     */
    private static ViewPager pagerPishnahad;

    /**
     * Host activity captured in onCreate. Later code casts it to Activity and to SamaniumActivity,
     * so the host must be a SamaniumActivity for those paths to work.
     */
    public Context mContext;

    private View rootView;
    /**
     * Filled in onViewCreated from getAnimationItems.
     */
    private int[] mAnimationItems;
    private int mSelectedItem;
    /**
     * Static cache of slides that outlives a single fragment instance. initSlideShow calls the
     * server only while this list is empty, and initSlider fills it once.
     */
    private static ArrayList<SlideShowResponceObject> slides = new ArrayList<SlideShowResponceObject>();
    /**
     * Backing list for the suggestion pager. Its size also sets the bounds the arrow buttons
     * check.
     */
    private ArrayList<Offer> offersPishnahad = new ArrayList<>();

    TextView samantextViewNardeban;
    TextView samantextViewPishnahad;
    RelativeLayout linearLayoutMainHolder;

    LinearLayout linearLayoutNardeban;
    LinearLayout linearLayoutPishnahad;
    LinearLayout linearLayoutHeader;

    LinearLayout linearLayoutNardebanRoot;
    LinearLayout linearLayoutPishnahadRoot;

    View viewCoverPishnahad;
    View viewCoverNardeban;

    TextView textViewViewMoreNardeban;
    TextView textViewViewMorePishnahad;

    ImageView imageViewAvatar;

    TextView textviewTextCustomer;
    TextView textviewTextUserCount;

    TextView textviewEmtiazeSamani;
    TextView textviewEmtiazeSamaniValue;
    TextView textViewDepositValue;
    TextView textViewDeposit;

    TextView nextArrow;
    TextView backArrow;

    SeekArc seekArc;

    /**
     * Factory that stores the title only when it is non-null. It always attaches the bundle, so
     * getArguments is non-null even without a title.
     */
    public static Fragment newInstance(String title)
    {
        Fragment fragment = new HomeFragment();
        Bundle            args          = new Bundle();
        if(title != null)
            args.putString(Title, title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here so the click handlers and dialogs below have a context. It is null if the
        // fragment is created without an attached activity.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.a_c_fragment_home, container, false);
        // Restarts the slide show from the first slide whenever a new view is built, because the
        // index is static and would otherwise continue from an earlier view.
        currentPage = 0;
        samantextViewNardeban = rootView.findViewById(R.id.samantextViewNardeban);
        samantextViewPishnahad = rootView.findViewById(R.id.samantextViewPishnahad);
        viewCoverPishnahad = rootView.findViewById(R.id.viewCoverPishnahad);
        viewCoverNardeban = rootView.findViewById(R.id.viewCoverNardeban);
        linearLayoutPishnahad = rootView.findViewById(R.id.linearLayoutPishnahad);
        linearLayoutHeader = rootView.findViewById(R.id.linearLayoutHeader);
        linearLayoutNardeban = rootView.findViewById(R.id.linearLayoutNardeban);
        linearLayoutMainHolder = rootView.findViewById(R.id.linearLayoutMainHolder);
        linearLayoutPishnahadRoot = rootView.findViewById(R.id.linearLayoutPishnahadRoot);
        linearLayoutNardebanRoot = rootView.findViewById(R.id.linearLayoutNardebanRoot);
        // The progress bar is read into a field the base class declares. modalMoreThan500 shows it
        // before its request.
        progressBar = rootView.findViewById(R.id.circleProgress);

        textviewTextCustomer = rootView.findViewById(R.id.textviewTextCustomer);
        textviewTextUserCount = rootView.findViewById(R.id.textviewTextUserCount);
        textviewEmtiazeSamani = rootView.findViewById(R.id.textviewEmtiazeSamani);
        textviewEmtiazeSamaniValue = rootView.findViewById(R.id.textviewEmtiazeSamaniValue);
        textViewDepositValue = rootView.findViewById(R.id.textViewDepositValue);
        textViewDeposit = rootView.findViewById(R.id.textViewDeposit);

        imageViewAvatar = rootView.findViewById(R.id.imageViewAvatar);

        mPager =  rootView.findViewById(R.id.pager);
        backArrow =  rootView.findViewById(R.id.backArrow);
        nextArrow =  rootView.findViewById(R.id.nextArrow);

        textViewViewMorePishnahad =  rootView.findViewById(R.id.textViewViewMorePishnahad);
        textViewViewMoreNardeban =  rootView.findViewById(R.id.textViewViewMoreVafadari);

        // initialize the UI
        initWallet(rootView);
        // Each of initWallet, initPishnahadServer and initSlideShow only starts a request, and its
        // callback finishes later in no fixed order. initNardebanClient, by contrast, fills the
        // ladder widgets right away from whatever Global.customerNew holds now.
        initPishnahadServer(rootView);
        initSlideShow(rootView);
        initNardebanClient(rootView);

        /* Start Back Ground Color Header*/

        if(Global.customerNew != null && Global.customerNew.getLadderInfo() != null && Global.customerNew.getLadderInfo().getColorLadderStep() != null)
                linearLayoutHeader.setBackgroundColor(Color.parseColor("#"+Global.customerNew.getLadderInfo().getColorLadderStep()));

        /* End Back Ground Color Header*/

        /* Open profile editing on avatar click */

        imageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mContext rather than the view's context to open the profile editor, so the
                // captured activity must still be valid at click time.
                HomeFragment.this.mContext.startActivity( new Intent( mContext, EditProfileActivity.class ));
            }
        });

        /* Request the pending store survey, if any */
        if(SurveyStoreActivity.i != null)
        {
            // SurveyStoreActivity.i is a static pending value that another screen sets. A non-null
            // value here means a store survey is waiting, and it is turned into a request.
            GetNazarsanjiRequest nazarsanjiRequest = Nazarsanji.prepareRequestForNewNazarsanjiStore(SurveyStoreActivity.i);
            Global.retrofit.requestNewNazarSanjiStoreByQS(nazarsanjiRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement json = gson.toJsonTree(response.body());
                    GetNazarsanjiQuestionResponse getNazarsanjiQuestionResponse = gson.fromJson(json, GetNazarsanjiQuestionResponse.class);

                    // The body test comes first, so the second test, which dereferences the parsed
                    // object, is reached only for a non-null body. A response with no exception
                    // object does nothing here.
                    if (response.body() == null || getNazarsanjiQuestionResponse.getException() == null) {
                        return;
                    }

                    // Error code 1078 shows a fixed bottom sheet. Any other exception code opens
                    // the survey screen, passing the whole parsed response as JSON under the
                    // "FULL_ITEM" key.
                    if (getNazarsanjiQuestionResponse.getException().getCode() == 1078) {
                        showModalForError1078();
                    } else {
                        Intent intent = new Intent(getContext(), SurveyStoreActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("FULL_ITEM", new Gson().toJson(getNazarsanjiQuestionResponse));
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }


                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                }
            }));
            // The pending value is cleared right after the call is queued, before any response
            // arrives. A later onCreateView therefore does not request the same survey again, even
            // if this call fails.
            SurveyStoreActivity.i = null;
        }

        return rootView;
    }

    /**
     * Fills the ladder tab: title, minimum and maximum points of the customer's current step, and
     * an arc showing how far the score has come toward that maximum.
     */
    private void initNardebanClient(View rootView) {
        TextView textViewTitle    = rootView.findViewById(R.id.textViewTitle);
        TextView textViewValuePointMin    = rootView.findViewById(R.id.textViewValuePointMin);
        TextView textViewValuePointMax    = rootView.findViewById(R.id.textViewValuePointMax);
        TextView textViewIcoMoon    = rootView.findViewById(R.id.icomon);

        // The arc color uses the same ladder hex value as the header, prefixed with "#", so
        // "FF8800" becomes "#FF8800". Color.parseColor throws IllegalArgumentException for text
        // that does not form a valid color.
        final SeekArc seekArc = rootView.findViewById(R.id.seekArc);



        // Set Text Color Seek Arc colo process
        if(Global.customerNew != null && Global.customerNew.getLadderInfo() != null && Global.customerNew.getLadderInfo().getColorLadderStep() != null)
                seekArc.setProgressColor(Color.parseColor("#"+Global.customerNew.getLadderInfo().getColorLadderStep()));


        // Only Global.customerNew is null-checked here, so getLadderInfo must be non-null whenever
        // a customer is set. The min and max scores are truncated to int before getting
        // separators.
        if (Global.customerNew != null)
        {
            textViewTitle.setText(Global.customerNew.getLadderInfo().getBonus());
            textViewValuePointMin.setText(SamanString.addSeparatorX((int) Global.customerNew.getLadderInfo().getMinScore()));
            textViewValuePointMax.setText(SamanString.addSeparatorX((int) Global.customerNew.getLadderInfo().getMaxScore()));
        }


        // This raw-score progress is replaced by the percentage set a few lines below.
        if(Global.customerNew != null)
            if(Global.customerNew.getScores() != null)
                seekArc.setProgress(Global.customerNew.getScores().getScoreAsInt());


        // progress is the score as a percentage of the step's max score
        int d = 50000;

        // The 50000 default survives only when there is no customer. In that case the score b
        // stays 0, so the arc ends at 0 anyway.
        if (Global.customerNew!=null)
            d = (int)Global.customerNew.getLadderInfo().getMaxScore();

        int b = 0;
        if(Global.customerNew != null && Global.customerNew.getScores() != null)
            b = Global.customerNew.getScores().getScoreAsInt();
        // Worked example: a score of 12,500 with a max of 50,000 gives 12500*100/50000 = 25.
        // Integer division truncates, so 499 of 1,000 gives 49. A zero max takes the else branch,
        // which avoids dividing by zero. The product b*100 is int arithmetic, so it wraps for
        // scores above 21,474,836.
        if(d != 0)
            seekArc.setProgress(b * 100/d);
        else
            seekArc.setProgress(0);

        ratingAnimation();
    }

    /**
     * Refreshes the wallet details on the shared customer object. The result is only stored, not
     * displayed here, and a failure is silently ignored.
     */
    private void initWallet(View rootView) {
        final Gson g = new Gson();
        final Request request = AccountBusiness.PrepareGetWalletDetails();
        Global.retrofit.GetWalletDetails(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement json = g.toJsonTree(response.body());
                ConsumeWalletResponse getWalletDetailsResponse = g.fromJson(json, ConsumeWalletResponse.class);
                // Writes into Global.customerNew, so that object must be non-null when the
                // response arrives.
                Global.customerNew.setWalletInfo(getWalletDetailsResponse.getResponse().getWalletInfo());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        }));
    }

    /**
     * Requests the voucher packs suggested for the user and hands the parsed result to
     * initPishnahadClient, which rebuilds the offer pager. A failure leaves the pager as it was.
     */
    private void initPishnahadServer(final View root) {
        final Gson g = new Gson();
        // The request builder needs the host as a SamaniumActivity, which is why mContext is cast
        // here.
        final RequestWithoutUserID request = AccountBusiness.PrepareRequestVocherPackByUserBySugges((SamaniumActivity) mContext);
        Global.retrofit.GetVoucherPackUserBySuggestion(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement json = g.toJsonTree(response.body());
                GetVoucherPackUserBySuggestionResponse getVoucherPackUserBySuggestionResponse = g.fromJson(json, GetVoucherPackUserBySuggestionResponse.class);
                initPishnahadClient(root, getVoucherPackUserBySuggestionResponse);
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        }));
    }

    /**
     * Shows the slide show, going to the server only when the static cache is empty. Otherwise it
     * rebinds the cached slides to the new pager without a request.
     */
    private void initSlideShow(final View rootView)
    {
        if(slides.size() == 0){
            final Gson g = new Gson();
            final SlideShowRequest request = AccountBusiness.PrepareRequestSlideShow("1");
            Global.retrofit.GetSlideShow(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement json = g.toJsonTree(response.body());
                    ((MainActivity)getActivity()).slideShow = g.fromJson(json, SlideShowResponse.class);
                    // The parsed response is kept on MainActivity.slideShow before the slider is
                    // built. Both casts require the host to be MainActivity and the fragment to
                    // still be attached when the response arrives.
                    initSlider(rootView, ((MainActivity)getActivity()).slideShow);
                }
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                }
            }));
        }else
            mPager.setAdapter(new SliderAdapterHome(getContext(), rootView, slides));
    }

    private void initSlider(View rootView, final SlideShowResponse res)
    {

        // A missing or empty slide array returns without setting an adapter. The cache stays
        // empty, so the next view will fetch again.
        if(res == null || res.getResponse().length == 0)
            return;

      // The cache is filled and the auto-swipe timer is started only when the cache was empty. The
      // else branch just sets an adapter, so views built after the first one get no new timer.
      if(slides.size() == 0)
           {
            for (int i = 0; i < res.getResponse().length; i++)
                slides.add(res.getResponse()[i]);

            mPager.setAdapter(new SliderAdapterHome(HomeFragment.this.getContext(), rootView, slides));

        // The Handler binds to the thread running this callback. The Timer runs its task on its
        // own background thread and only posts Update, so the pager itself is changed on the
        // handler's thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {

                // Trace with 3 slides: successive ticks request items 0, 1, 2 and 3, and the
                // counter then wraps to 0. The counter runs one past the last slide index before
                // wrapping.
                mPager.setCurrentItem(currentPage, true);
                currentPage++;
                if (currentPage == res.getResponse().length + 1){
                    currentPage = 0;

                }
            }
        };

        // The period is the first slide's getSlideShowTime in seconds, converted to milliseconds.
        // A value of 5 gives the first swipe after 5000 ms and then one every 5000 ms. The other
        // slides' times are not consulted.
        Timer swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, res.getResponse()[0].getSlideShowTime() * 1000, res.getResponse()[0].getSlideShowTime() * 1000);

        }else
         mPager.setAdapter(new SliderAdapterHome(HomeFragment.this.getContext(), rootView, slides));
    }

    /**
     * Turns each suggested voucher pack into an Offer card, then sets up the pager and the back
     * and next arrows that step through it.
     */
    private void initPishnahadClient(View rootView, GetVoucherPackUserBySuggestionResponse response) {
            offersPishnahad.clear();

            // With no customer, no offers are built. The pager still gets an adapter over the
            // empty list, and the size check below hides both arrows.
            if(Global.customerNew != null)
            {
                for(GetVoucherPackUserBySuggestionResponseObject getVoucherPackUserBySuggestionResponseObject : response.getResponse())
                {
                    // pishnahad
                    Offer offerPishnahad = new Offer();
                    // Each card measures the user's saman score against the pack's point cost.
                    // Example: a score of 300 and a ValuePoint of 1,000 give min 0, value 300 and
                    // max 1,000. A missing score object counts as 0.
                    offerPishnahad.setMin(0);
                    offerPishnahad.setValue(Global.customerNew.getScores() != null ? Global.customerNew.getScores().getSamanScoreAsInt() : 0);
                    offerPishnahad.setMax(getVoucherPackUserBySuggestionResponseObject.ValuePoint);
                    offerPishnahad.setTitle(getVoucherPackUserBySuggestionResponseObject.getName());
                    offerPishnahad.setUrl(getVoucherPackUserBySuggestionResponseObject.getLogoImagePath());
                    offerPishnahad.setVoucherPackID(getVoucherPackUserBySuggestionResponseObject.getVoucherPackID());


                    // Offers are appended to an instance list that is cleared at the start of this
                    // method, so a second response in the same fragment instance replaces the
                    // first set.
                    offersPishnahad.add(offerPishnahad);
                }
            }
            pagerPishnahad = (ViewPager) rootView.findViewById(R.id.pager_pishnahad);
        pagerPishnahad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resulting state: the first page shows only next, the last page shows only back,
                // and pages in between show both. When the first page is also the last, the
                // last-page rule is applied second and wins.
                if (pagerPishnahad.getCurrentItem() !=  offersPishnahad.size() -1 && pagerPishnahad.getCurrentItem() != 0 ) {
                    backArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.VISIBLE);
                }
                else
                {
                    if ((pagerPishnahad.getCurrentItem() == 0)) {
                        backArrow.setVisibility(View.GONE);
                        nextArrow.setVisibility(View.VISIBLE);

                    }else
                    {
                        backArrow.setVisibility(View.VISIBLE);
                        nextArrow.setVisibility(View.GONE);
                    }
                    if ((pagerPishnahad.getCurrentItem() == offersPishnahad.size() - 1)) {
                        backArrow.setVisibility(View.VISIBLE);
                        nextArrow.setVisibility(View.GONE);
                    }else
                    {
                        backArrow.setVisibility(View.GONE);
                        nextArrow.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
            // The listener above does not fire for the initial page, so the arrows are set by hand
            // just after the adapter is attached.
            pagerPishnahad.setAdapter(new SliderAdapterHomePishnahad(getContext(), offersPishnahad));

            // Arrows are useful only when there are at least two offers to move between.
            if(offersPishnahad.size() >= 2)
            {

                // The initial arrows follow the pager's current item. At index 0 only next shows,
                // and at any other index only back shows.
                if (pagerPishnahad.getCurrentItem() == 0)
                {
                    backArrow.setVisibility(View.GONE);
                    nextArrow.setVisibility(View.VISIBLE);
                }else
                {
                    backArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.GONE);
                }


                backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bounds guard: back does nothing on the first page.
                    if (pagerPishnahad.getCurrentItem()  > 0) {
                        int currentItem = pagerPishnahad.getCurrentItem();
                        pagerPishnahad.setCurrentItem(currentItem - 1);
                    }

                }
            });

            nextArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Bounds guard: with 3 offers, next does nothing at index 2.
                    if (pagerPishnahad.getCurrentItem()  <  offersPishnahad.size() - 1) {
                        int currentItem = pagerPishnahad.getCurrentItem();
                        pagerPishnahad.setCurrentItem(currentItem + 1);
                    }

                }
            });


            }else
            {
                // With zero or one offer, neither arrow is shown and no click handlers are bound
                // here.
                backArrow.setVisibility(View.GONE);
                nextArrow.setVisibility(View.GONE);
            }

    }

    /**
     * Runs after onCreateView has bound the view fields, which initCenterTabLayout relies on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set up the center tabs and their initial state
        initCenterTabLayout();
        mAnimationItems = getAnimationItems();
        // Picks the third entry of getAnimationItems, so that array must have at least three
        // items.
        mSelectedItem = mAnimationItems[2];
        getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        List<SettingItem> settingItemList = new ArrayList<>();

        SettingItem mySamani = new SettingItem();
        mySamani.idString = "";
        mySamani.title = "";
        mySamani.modal = "";

        mySamani.isKasb = "false";
        mySamani.setIcomoon("e911");
        settingItemList.add(mySamani);



    }

    /**
     * Wires the two center tabs and their "view more" links, then shows the suggestion tab as
     * selected. A tab switch swaps which root and cover are visible, mirrors the main background,
     * and resizes the two tab headers.
     */
    private void initCenterTabLayout() {

        textViewViewMoreNardeban.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Each "view more" link goes to the full screen for its tab.
                Navigate.RedirectVafadari(mContext);
            }
        });

        textViewViewMorePishnahad.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Navigate.RedirectSamani(mContext);
            }
        });


        // Selecting the ladder tab shows its root and its view-more link, hides the suggestion
        // ones, and makes the ladder header the tall selected tab.
        samantextViewNardeban.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                viewCoverNardeban.setVisibility(View.VISIBLE);
                viewCoverPishnahad.setVisibility(View.INVISIBLE);
                linearLayoutNardebanRoot.setVisibility(LinearLayout.VISIBLE);
                linearLayoutPishnahadRoot.setVisibility(LinearLayout.GONE);
                textViewViewMoreNardeban.setVisibility(TextView.VISIBLE);
                textViewViewMorePishnahad.setVisibility(TextView.GONE);

                // The main background is mirrored by language. For "fa", the ladder tab uses
                // main_left and the suggestion tab uses main_right, and other languages use the
                // opposite. Only config is null-checked, so the nested response and setting
                // objects must exist when config does.
                if(Global.application.config != null && Global.application.config.getResponse().getSamaniumSetting().getLanguage().equals("fa"))
                    linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_left));
                else
                    linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_right));
                // step 1
                linearLayoutPishnahad.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_unselected_tab));
                // dp values become pixels through the display density. On a density of 2.0, 65 dp
                // becomes 130 px and 100 dp becomes 200 px, and the cast truncates any fraction.
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params = linearLayoutPishnahad.getLayoutParams();
                params.height = pixels;
                linearLayoutPishnahad.setLayoutParams(params);
                // step 2
                linearLayoutNardeban.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_selected_tab));
                int pixels1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params2 = linearLayoutNardeban.getLayoutParams();
                params2.height = pixels1;
                linearLayoutNardeban.setLayoutParams(params2);

                // The ladder root opens its modal only after this tab has been selected once.
                // setOnClickListener replaces any earlier listener, so repeated tab taps keep a
                // single handler.
                linearLayoutNardebanRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modalNardeban();
                    }
                });
            }
        });
        // Mirror of the ladder handler: the suggestion tab becomes the 100 dp selected tab and the
        // ladder tab shrinks to 65 dp.
        samantextViewPishnahad.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                viewCoverPishnahad.setVisibility(View.VISIBLE);
                viewCoverNardeban.setVisibility(View.INVISIBLE);
                linearLayoutNardebanRoot.setVisibility(LinearLayout.GONE);
                linearLayoutPishnahadRoot.setVisibility(LinearLayout.VISIBLE);
                textViewViewMoreNardeban.setVisibility(TextView.GONE);
                textViewViewMorePishnahad.setVisibility(TextView.VISIBLE);

                if(Global.application.config != null && Global.application.config.getResponse().getSamaniumSetting().getLanguage().equals("fa"))
                    linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_right));
                else
                    linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_left));

                // step 1
                linearLayoutPishnahad.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_selected_tab));
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params = linearLayoutPishnahad.getLayoutParams();
                params.height = pixels;
                linearLayoutPishnahad.setLayoutParams(params);
                // step 2
                linearLayoutNardeban.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_unselected_tab));
                int pixels1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params2 = linearLayoutNardeban.getLayoutParams();
                params2.height = pixels1;
                linearLayoutNardeban.setLayoutParams(params2);
            }
        });

        // This initial state matches what the suggestion tab's click handler produces, so the
        // screen opens on that tab.
        viewCoverPishnahad.setVisibility(View.VISIBLE);
        viewCoverNardeban.setVisibility(View.INVISIBLE);
        linearLayoutNardebanRoot.setVisibility(LinearLayout.GONE);
        linearLayoutPishnahadRoot.setVisibility(LinearLayout.VISIBLE);
        textViewViewMoreNardeban.setVisibility(TextView.GONE);
        textViewViewMorePishnahad.setVisibility(TextView.VISIBLE);

        // When the config is missing, the non-"fa" background is used. The tab click handlers
        // make the same null check and fall back the same way.
        if(Global.application.config != null)
            if(Global.application.config.getResponse().getSamaniumSetting().getLanguage().equals("fa"))
                linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_right));
            else
                linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_left));
        else
            linearLayoutMainHolder.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_main_left));

        // step 1
        linearLayoutPishnahad.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_selected_tab));
        // Initial heights match the suggestion-selected state: 100 dp for the selected header and
        // 65 dp for the other.
        int pixels111 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params111 = linearLayoutPishnahad.getLayoutParams();
        params111.height = pixels111;
        linearLayoutPishnahad.setLayoutParams(params111);
        // step 2
        linearLayoutNardeban.setBackground(getContext().getDrawable(R.drawable.x_gradiant_border_home_unselected_tab));
        int pixels1112 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params21112 = linearLayoutNardeban.getLayoutParams();
        params21112.height = pixels1112;
        linearLayoutNardeban.setLayoutParams(params21112);
    }



    @Override
    public void onStart() {
        super.onStart();
        samantextViewNardeban.performLongClick();
        // fillTopWidgets runs here and again in onResume, so a fresh start fills the header twice.
        fillTopWidgets();

        // Compares the text fillTopWidgets just wrote with the login_to_club string and sends the
        // user to login only on a match.
        if(textviewTextCustomer.getText().equals(mContext.getString(R.string.login_to_club)))
        {
            Navigate.redirectToLogin(getContext());
        }
    }

    /**
     * Refills the header from Global.customerNew: name, user count, both scores and avatar. It
     * also binds the score views to their detail screens.
     */
    private void fillTopWidgets() {
        if(Global.customerNew != null)
            textviewTextCustomer.setText(Global.customerNew.getName() + " " + Global.customerNew.getFamily());
            else
            textviewTextCustomer.setText("");

        // The user count is converted to text and parsed back to an int. A non-numeric value
        // throws NumberFormatException, which nothing in this method catches.
        if(Global.customerNew != null)
            textviewTextUserCount.setText(getContext().getString(R.string.count_of_samanium) + " " + SamanString.addSeparatorX(Integer.parseInt(Global.customerNew.getCountUsers().toString())));
        else
            textviewTextUserCount.setText("");

        // Any exception here, such as a null customer or score object, is swallowed and leaves the
        // old texts. If only the second call fails, the saman score is updated and the deposit
        // text is not.
        try {
            textviewEmtiazeSamaniValue.setText(Global.customerNew.getScores().getSamanScore());
            textViewDepositValue.setText(Global.customerNew.getScores().getScore());
        } catch (Exception e) {

        }

        // The deposit value and its label open the same deposit details screen. Rebinding on every
        // call replaces the earlier listener.
        textViewDepositValue.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigate.redirectToDepositScoreDetails(mContext);
            }
        });
        textViewDeposit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigate.redirectToDepositScoreDetails(mContext);
            }
        });
        // Both saman score views open the samani details screen with the same path string.
        textviewEmtiazeSamani.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigate.redirectToSamaniScoreDetails(mContext,"profile > managment_my_points > samani > reports");
            }
        });
        textviewEmtiazeSamaniValue.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigate.redirectToSamaniScoreDetails(mContext,"profile > managment_my_points > samani > reports");
            }
        });
        // The avatar loader declares NoSuchAlgorithmException, which is only logged here. The
        // avatar is skipped without a customer.
        if (Global.customerNew  !=  null )
            try {
                EditProfileActivity.loadAvatarPicture(getContext(), Global.customerNew.getAvatarURL(), imageViewAvatar);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
    }

    /**
     * Protected, so subclasses can supply other animations. onViewCreated takes index 2, so any
     * override must return at least three items.
     */
    protected int[] getAnimationItems() {
        return new int[]{R.anim.layout_animation_fall_down,R.anim.layout_animation_from_right,R.anim.layout_animation_from_bottom};
    }

    /**
     * Shows the shared bottom-sheet layout with a fixed title and the less-than-50 message.
     * mContext must be an Activity for the inflater cast to work.
     */
    public void modalLessThan50() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        LayoutInflater inflater               = ((Activity) mContext).getLayoutInflater();
        final View     dialogView             = inflater.inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);

        mBottomSheetDialog.setContentView(dialogView);

        TextView textViewTitle    = dialogView.findViewById(R.id.textViewTitle);
        TextView textViewText     = dialogView.findViewById(R.id.textViewText);

        textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
        textViewText.setText(mContext.getString(R.string.error_text_less_than50));


        mBottomSheetDialog.show();
    }

    /**
     * Opened from the ladder root once that tab is selected. It shows the fixed title and the
     * new-feature text in the shared bottom-sheet layout.
     */
    public void modalNardeban() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        LayoutInflater inflater               = ((Activity) mContext).getLayoutInflater();
        final View     dialogView             = inflater.inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);

        mBottomSheetDialog.setContentView(dialogView);

        TextView textViewTitle    = dialogView.findViewById(R.id.textViewTitle);
        TextView textViewText     = dialogView.findViewById(R.id.textViewText);

        textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
        textViewText.setText(getContext().getText(R.string.newFucher));


        mBottomSheetDialog.show();
    }

    public void modalMoreThan50() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        LayoutInflater inflater               = ((Activity) mContext).getLayoutInflater();
        final View     dialogView             = inflater.inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);

        mBottomSheetDialog.setContentView(dialogView);

        TextView textViewTitle    = dialogView.findViewById(R.id.textViewTitle);
        TextView textViewText     = dialogView.findViewById(R.id.textViewText);

        textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
        textViewText.setText(mContext.getString(R.string.error_text_more_than50));


        mBottomSheetDialog.show();
    }

    /**
     * Shown by the store-survey callback when the server returns error code 1078.
     */
    public void showModalForError1078()
    {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        LayoutInflater inflater                    = ((Activity) mContext).getLayoutInflater();
        final View     dialogView                  = inflater.inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);

        mBottomSheetDialog.setContentView(dialogView);

        TextView textViewTitle    = dialogView.findViewById(R.id.textViewTitle);
        TextView textViewText     = dialogView.findViewById(R.id.textViewText);

        textViewTitle.setText(mContext.getString(R.string.samaniumi_aziz));
        textViewText.setText(mContext.getString(R.string.error_message_1078));


        mBottomSheetDialog.show();
    }

    /**
     * Fetches the latest credit card request status and reacts according to the status id.
     */
    public void modalMoreThan500() {

        // The progress bar is made visible before the request. SamaniumRetrofitCallback hides it
        // when the call ends.
        progressBar.setVisibility(View.VISIBLE);

        final Gson g = new Gson();
        final SlideShowRequest request = AccountBusiness.PrepareRequestLastStatus();
        Global.retrofit.GetLastStatusForCreditCard(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement json = g.toJsonTree(response.body());
                CreditCardResponse creditCardResponse = g.fromJson(json, CreditCardResponse.class);

                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                LayoutInflater inflater               = ((Activity) mContext).getLayoutInflater();
                final View     dialogView             = inflater.inflate(R.layout.a_b_bottom_sheet_dialog_credit_card, null);

                mBottomSheetDialog.setContentView(dialogView);

                Button button    = dialogView.findViewById(R.id.buttonTryAgain);
                TextView textView     = dialogView.findViewById(R.id.textView);

                // Status ids: 0 goes straight to the request screen, 1 shows the branch name, 2
                // shows the card number and branch code, 3 shows a description with a retry
                // button, and 4 shows a fixed message with a retry button. Any other id shows
                // nothing.
                if(creditCardResponse.getResponse().getStatusId() == 0)
                {
                    // For status 0 the sheet is inflated but never shown. The user is taken
                    // straight to the request screen instead.
                    Navigate.redirectToRequestCreditCard(getContext());
                }else if(creditCardResponse.getResponse().getStatusId() == 1)
                {
                    textView.setText(getContext().getString(R.string.request_credit_card_1_1) + " " + creditCardResponse.getResponse().getBranchName() + " "
                            + getContext().getString(R.string.request_credit_card_1_2));
                    // Statuses 1 and 2 are informational, so the retry button is hidden.
                    button.setVisibility(View.GONE);
                    mBottomSheetDialog.show();
                }else if(creditCardResponse.getResponse().getStatusId() == 2)
                {
                    textView.setText(getContext().getString(R.string.request_credit_card_2_1) + " " + creditCardResponse.getResponse().getCardNo() + " "
                            + getContext().getString(R.string.request_credit_card_2_2) + " " + creditCardResponse.getResponse().getBranchCode()+ " "
                    + getContext().getString(R.string.request_credit_card_2_3));
                    button.setVisibility(View.GONE);
                    mBottomSheetDialog.show();
                }else if(creditCardResponse.getResponse().getStatusId() == 3)
                {
                    textView.setText(getContext().getString(R.string.request_credit_card_3_1) + " " + creditCardResponse.getResponse().getDescription());
                    // Statuses 3 and 4 keep the button, and it opens the credit card request
                    // screen again.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigate.redirectToRequestCreditCard(getContext());
                        }
                    });
                    mBottomSheetDialog.show();
                }else if(creditCardResponse.getResponse().getStatusId() == 4)
                {
                    textView.setText(getContext().getString(R.string.request_credit_card_4_1));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigate.redirectToRequestCreditCard(getContext());
                        }
                    });
                    mBottomSheetDialog.show();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));

    }

    /**
     * Runs after onStart on every return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The avatar flag is only reset here. fillTopWidgets below reloads the avatar on every
        // resume regardless of the flag.
        if( MainActivity.avatarMustRefresh )
            MainActivity.avatarMustRefresh = false;


        // must refresh
        fillTopWidgets();
    }

    private void ratingAnimation() {
    }


}
