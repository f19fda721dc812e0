/*
 * Builds a wallet screen inside ContainerActivity from the shared list layout. onCreate reads the
 * list type and title from the arguments, onCreateView binds the views, and onViewCreated builds
 * the wallet panel only when the type equals the spend-wallet constant. That panel hides the
 * title, shows the banner and wallet row, loads the banner slide show once and caches it on the
 * activity, and fills a three-column grid with two menu entries. onResume refreshes the IBAN,
 * status and balance from Global.customerNew each time the screen returns, for example after the
 * IBAN entry activity closes. The recycler view is static, so it holds the view of the most
 * recently created instance.
 */
package com.sb24.diamond.fragments.list.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.classes.model.setting.SettingItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.payment.EnterIBANNumber;
import com.sb24.diamond.adapters.grid.SamaniumMenuAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.config.SlideShowRequest;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListFragmentSpendWallet extends BaseFragment {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                             Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String Title = "title";
    /**
     * Argument key for the header id, written only by the three-argument newInstance.
     */
    public static final String HeaderID = "Header ID";
    public static final String ListType = "type";
    /**
     * onViewCreated compares listType with this value; only this type builds the wallet panel, and
     * any other type keeps an empty linear list.
     */
    public static final String BottomMenu_Samanium_spend_wallet = "samanium > spend wallet";
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                             Classes
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static class ReciveNewMessage {
        public SamanNotification samanNotification = null;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                             Variables
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public Context mContext;
    public String listType;

    List<SettingItem> SettingItem;

    /**
     * Column count for the menu grid; the two menu entries fill two of the three cells in one row.
     */
    int gridColumnItemCount=3;
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                             UI Variables
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private String listTitle;
    private View rootView;
    private TextView textView_title;
    /**
     * Static, so every instance shares it, and each onCreateView reassigns it to its own inflated
     * view.
     */
    static RecyclerView mRecyclerView;
    private int mSelectedItem;
    private int[] mAnimationItems;
    private ImageView imageView;
    private View walletRow;
    private View imageViewMenu;
    private TextView text_view_balance;
    private TextView text_view_status;
    private TextView textViewiBan;
    private TextView textViewDate;
    private View horizontal_line;
////////////////////////////////////////////////////////////////////////////////////////////////
//                             Methods
////////////////////////////////////////////////////////////////////////////////////////////////


    public static Fragment newInstance(String listType, String title) {
        // The title is stored only when non-null, which lets onCreate fall back to the activity
        // intent's title extra.
        ListFragmentSpendWallet ListFragmentKif2 = new ListFragmentSpendWallet();
        Bundle arguments = new Bundle();
        arguments.putString(ListType, listType);
        if(title != null){
            arguments.putString(Title, title);
        }
        ListFragmentKif2.setArguments(arguments);
        return ListFragmentKif2;
    }

    /**
     * The header id is stored even when null, so the key is always present in the arguments.
     */
    public static Fragment newInstance(String listType, String HeaderID, String title) {
        ListFragmentSpendWallet ListFragmentKif2 = new ListFragmentSpendWallet();
        Bundle arguments = new Bundle();
        arguments.putString(ListType, listType);
        arguments.putString(ListFragmentSpendWallet.HeaderID, HeaderID);
        if(title != null){
            arguments.putString(Title, title);
        }
        ListFragmentKif2.setArguments(arguments);
        return ListFragmentKif2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments() is dereferenced, so the fragment must be created through newInstance;
        // both variants always store the ListType key.
        if (getArguments().containsKey(ListType)){
            listType = getArguments().getString(ListType);
            listTitle = getArguments().getString(Title);

            if(listTitle == null){
                listTitle = getActivity().getIntent().getStringExtra(Title);
            }
        }
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same list layout serves other list fragments; the parent's padding is removed here
        // so the banner and grid reach the edges.
        rootView = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        ((RelativeLayout) rootView.findViewById(R.id.parent)).setPadding(0, 0, 0, 0);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        textView_title = rootView.findViewById(R.id.textView_title);
        imageView = rootView.findViewById(R.id.imageView_banner);
        walletRow = rootView.findViewById(R.id.walletRow);
        imageViewMenu = rootView.findViewById(R.id.imageViewMenu);
        text_view_balance = rootView.findViewById(R.id.text_view_balance);
        text_view_status = rootView.findViewById(R.id.text_view_status);
        textViewiBan = rootView.findViewById(R.id.textViewiBan);
        textViewDate = rootView.findViewById(R.id.textViewDate);
        horizontal_line = rootView.findViewById(R.id.horizontal_line);

        // progressBar is a field inherited from BaseFragment.
        progressBar = rootView.findViewById(R.id.circleProgress);
        textView_title.setText(listTitle);
        // Places this root view in the adapter's static field before PrepareMenu2Items creates the
        // adapter.
        SamaniumMenuAdapter.rootView = rootView;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAnimationItems = getAnimationItems();
        // Index 2 selects the from-bottom layout animation.
        mSelectedItem = mAnimationItems[2];

        // This linear manager stays only for other list types; PrepareMenu2Items replaces it with
        // a grid.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if (getArguments().containsKey(ListType)){
            listType = getArguments().getString(ListType);
        }

        // listType must be non-null here; a null type passed to newInstance would make equals
        // throw.
        if (listType.equals(BottomMenu_Samanium_spend_wallet)) {
            PrepareMenu2Items();
        }

        // Runs after PrepareMenu2Items, so the grid adapter is attached and gets refreshed before
        // the animation starts.
        runLayoutAnimation(mRecyclerView, mSelectedItem);
    }


    /**
     * Switches the shared layout to wallet mode, loads the banner and builds the menu grid; it is
     * called only for the spend-wallet type.
     */
    private void PrepareMenu2Items()
    {
        //disable title
        textView_title.setVisibility(View.GONE);
        horizontal_line.setVisibility(View.GONE);

        //enable imageview
        imageView.setVisibility(View.VISIBLE);

        walletRow.setVisibility(View.VISIBLE);

        imageViewMenu.setClickable(true);
        // Opens the IBAN entry screen; onResume hides this button once the wallet has a non-empty
        // IBAN.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //وارد کردن شبا
                Intent intent = new Intent(mContext.getApplicationContext(), EnterIBANNumber.class);
                mContext.startActivity(intent);
            }
        });

        //text_viewdate
        textViewDate.setVisibility(View.GONE);

        //go out if customerNew is null
        if (Global.customerNew == null)
        {
            ((Activity) mContext).finish();
            // Returning here skips the banner and grid, so the recycler has no adapter and
            // runLayoutAnimation skips its refresh.
            return;
        }

        //set text for wallet status
        text_view_status.setText(Global.customerNew.getWalletInfo().isActive() ? mContext.getString(R.string.kifePoolFaal) : mContext.getString(R.string.kifePoolGherFaal));

        // The host must be a ContainerActivity; its slideShow3 field caches the banner response,
        // so only the first visit sends a request.
        if (((ContainerActivity)getActivity()).slideShow3 == null)
        {
            // Prepare Retrofit
            final Gson gson = new Gson();
            SlideShowRequest request = AccountBusiness.PrepareRequestSlideShow("3");
            Global.retrofit.GetSlideShow(request, new SamaniumRetrofitCallback<>(
                    getContext(),
                    rootView,
                    false,
                    null,
                    new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // The response can arrive after the fragment is detached, when
                            // getActivity() is null and the activity cast would fail.
                            if (getActivity() == null)
                                return;
                            // The body arrives typed as Object, so it is turned into a JSON tree
                            // and then mapped onto SlideShowResponse.
                            JsonElement jsonObject = gson.toJsonTree(response.body());
                            ((ContainerActivity)getActivity()).slideShow3 =  new SlideShowResponse();
                            ((ContainerActivity)getActivity()).slideShow3 = gson.fromJson(jsonObject, SlideShowResponse.class);
                            // A picture is loaded only when the first entry's URL is longer than
                            // 10 characters; a shorter value leaves the banner as it is.
                            if (((ContainerActivity)getActivity()).slideShow3 != null
                                    && ((ContainerActivity)getActivity()).slideShow3.getResponse() != null
                                    && ((ContainerActivity)getActivity()).slideShow3.getResponse().length >= 1
                                    && ((ContainerActivity)getActivity()).slideShow3.getResponse()[0].getUrlPicture().length() > 10) {
                                Picasso.get().load(((ContainerActivity)getActivity()).slideShow3.getResponse()[0].getUrlPicture()).placeholder(R.drawable.png_big_no_image).into(imageView);

                            }
                        }

                        // On failure slideShow3 stays null, so the next visit to this screen sends
                        // the request again.
                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                        }
                    }
            ));

        }
        else
        {
            // This branch runs only when the cache is set; it applies the same URL-length rule as
            // the network path.
            if (((ContainerActivity)getActivity()).slideShow3.getResponse() != null
                    && ((ContainerActivity)getActivity()).slideShow3.getResponse().length >= 1
                    && ((ContainerActivity)getActivity()).slideShow3.getResponse()[0].getUrlPicture().length() > 10) {
                Picasso.get().load(((ContainerActivity)getActivity()).slideShow3.getResponse()[0].getUrlPicture()).placeholder(R.drawable.png_big_no_image).into(imageView);
            }
        }

        //wallet
        int mSpacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        // Titles, icons and category labels are parallel arrays, and all three must keep the same
        // length of two.
        String[] mMenuTitles = new String[]{getContext().getResources().getString(R.string.wallet_menu_transfer_wallet), getContext().getResources().getString(R.string.wallet_menu_payment_history)};
        String[] mMenuIcons = new String[]{"e92d", "e90b"};
        int[] mMenuCategoryLabels = new int[]{0, 0};
        SamaniumMenuAdapter SamaniumMenuAdapter = new SamaniumMenuAdapter(mContext, mMenuTitles, mMenuIcons, mMenuCategoryLabels);
        // The grid with three columns replaces the linear manager set in onViewCreated.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, gridColumnItemCount));
        mRecyclerView.setAdapter(SamaniumMenuAdapter);
        // Adds an offset decoration; each view creation inflates a new recycler, so the
        // decorations do not pile up.
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(mSpacing));

    }




    /**
     * Sets the layout animation, refreshes any attached adapter so its rows are laid out again,
     * then schedules the animation for the next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int animationItem) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationItem);
        recyclerView.setLayoutAnimation(controller);

        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Three animations; callers pick one by index, and both callers in this screen use index 2.
     */
    protected int[] getAnimationItems() {
        return new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom};
    }

    @Override
    public void onResume() {
        super.onResume();
        // Global.customerNew must be non-null here. For example, a 26-character IBAN shows its
        // getIBAN3 form and hides the entry button, while an empty IBAN hides the label and keeps
        // the button.
        if (Global.customerNew.getWalletInfo().getIBAN().length() > 10) {
            textViewiBan.setText(Global.customerNew.getWalletInfo().getIBAN3());
            textViewiBan.setVisibility(View.VISIBLE);
        } else {
            textViewiBan.setVisibility(View.GONE);
        }
        // An IBAN of 1 to 10 characters hides both the label and the entry button.
        if(Global.customerNew.getWalletInfo().getIBAN().length() != 0)
            imageViewMenu.setVisibility(View.GONE);

        // The status is set again because it may have changed while another screen was open.
        text_view_status.setText(Global.customerNew.getWalletInfo().isActive() ? mContext.getString(R.string.kifePoolFaal) : mContext.getString(R.string.kifePoolGherFaal));
        StringBuilder balance = new StringBuilder();
        balance.append(mContext.getString(R.string.mojodi2)).append(":").append(" ");
        // The balance becomes a Double and is cut to a long before the separators are added. For
        // example, "1234567.8" becomes 1234567; a null balance prints "0".
        if (Global.customerNew.getWalletInfo().getBalance() != null)
            balance.append(SamanString.addSeparatorX(new Double(Global.customerNew.getWalletInfo().getBalance()).longValue()));
        else
            balance.append("0");

        // The final text is the balance label, a colon, the amount, then the currency word.
        balance.append(" ").append(mContext.getString(R.string.rial));
        text_view_balance.setText(balance.toString());
    }
}
