/*
 * Shows one screen of menu entries in a RecyclerView, choosing what to build from the "type"
 * string stored in the fragment arguments. The newInstance factories store type, optional title
 * and optional header id; onCreate reads them, onCreateView inflates and binds the views, and
 * onViewCreated compares listType with the path constants and calls the matching Prepare method.
 * Most Prepare methods fill a list of SettingItem and install a new ListAdapter plus an
 * ItemOffsetDecoration. The score lists read static caches on CircleMenuActivity, fill them
 * through Global.retrofit when they are empty, and then build the list in OnResponseComplete.
 * onResume rebuilds the grid menu and the notifications list on every resume, so their badge
 * counts follow the current batch data.
 */
package com.sb24.diamond.fragments.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.CircleMenuActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.classes.model.setting.SettingItem;
import com.oblario.samanium.classes.util.Array;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.adapters.grid.SamaniumMenuAdapter;
import com.sb24.diamond.adapters.list.setting.ListAdapter;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.model.config.scoreInfo.DepositScore;
import com.sb24.diamond.classes.model.config.scoreInfo.DepositScoreTransactionItem;
import com.sb24.diamond.classes.model.config.scoreInfo.SamanScore;
import com.sb24.diamond.classes.model.config.scoreInfo.ScoreInfoResponse;
import com.sb24.diamond.classes.model.config.scoreInfo.TransactionTypes;
import com.sb24.diamond.classes.model.httpRequest.ConfigEnRequest;
import com.sb24.diamond.classes.model.httpRequest.config.SlideShowRequest;
import com.sb24.diamond.classes.model.httpResponse.config.slideShow.SlideShowResponse;
import com.sb24.diamond.classes.model.main.BankingDevice;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.fragments.BaseFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The behaviour depends only on listType. The same " > " path strings serve both as listType
 * values and as the idString of the entries built here, so an entry's id names the list type it
 * leads to.
 */
public class ListFragment extends BaseFragment {

    /**
     * Root of the inflated layout. It is kept so that later builders and Retrofit callbacks can
     * pass it on, and it is also published to SamaniumMenuAdapter.rootView.
     */
    private View rootView;
    /**
     * Argument key for the list title. newInstance writes the literal "title", which equals this
     * value, so onCreate finds it under this constant.
     */
    public static final String Title = "title";
    /**
     * Argument key for the header id. Only the three-argument newInstance writes it, and only the
     * level-2 list reads it back.
     */
    public static final String HeaderID = "Header ID";
    RecyclerView mRecyclerView;
    private String listTitle;
    private TextView textView_title;
    private ImageView imageView ;
    private View walletRow;
    /**
     * Holds the three layout-animation resource ids from getAnimationItems. Index 2 is the one
     * actually played.
     */
    private int[] mAnimationItems;
    private View horizontal_line ;
    List<SettingItem> SettingItem;
    /**
     * Resource id of the layout animation passed to runLayoutAnimation. It is set in onViewCreated
     * before any list is built.
     */
    private int mSelectedItem;
    /**
     * spacing is set to 1 in onCreate and passed to every ItemOffsetDecoration.
     * gridColumnItemCount is the column count of the grid used by PrepareMenu2Items.
     */
    int spacing , gridColumnItemCount=3;


    // Type
    public static final String ListType = "type";

    /**
     * Each constant is a path whose segments are separated by " > ". onViewCreated and onResume
     * compare listType against these with equals, so the text must match exactly. A changed
     * character would silently leave the screen without a builder.
     */
    public static final String BottomMenu_Profile = "profile";
    public static final String BottomMenu_Profile_BankingInfo = "profile > Banking info";
    public static final String BottomMenu_Profile_BankingInfo_card = "profile > Banking info > card";
    public static final String BottomMenu_Profile_BankingInfo_seporde = "profile > Banking info > seporde";

    public static final String BottomMenu_Profile_InformationManagment = "profile > managment_information";
    public static final String BottomMenu_Profile_InformationManagment_myprofile = "profile > managment_information > my profile";
    public static final String BottomMenu_Profile_InformationManagment_change_phone = "profile > managment_information > change phone";
    public static final String BottomMenu_Profile_InformationManagment_delete = "profile > managment_information > delete";

    public static final String BottomMenu_Profile_MyPoints = "profile > managment_my_points";
    public static final String BottomMenu_Profile_MyPoints_Samani = "profile > managment_my_points > samani";
    public static final String BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz = "profile > managment_my_points > samani > kasbe emtiaz";
    public static final String BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz_level_2 = "profile > managment_my_points > samani > kasbe emtiaz > level 2";
    public static final String BottomMenu_Profile_MyPoints_Samani_kasrEmtiaz = "profile > managment_my_points > samani > kasre emtiaz";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports = "profile > managment_my_points > samani > reports";

    /**
     * Filter path constants for the report lists. None of them is dispatched by onViewCreated
     * here.
     */
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_card_Filter = "profile > managment_my_points > samani > reports > Card > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_bonTakhfif_Filter = "profile > managment_my_points > samani > reports > bonTakhfif > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_club_Filter = "profile > managment_my_points > samani > reports > club > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_sorSamani_Filter = "profile > managment_my_points > samani > reports > sorSamani > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_cartTakhfif_Filter = "profile > managment_my_points > samani > reports > cartTakhfif > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_transfetPoint_Filter = "profile > managment_my_points > samani > reports > transfetPoint > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_tabdilEmtiaz_Filter = "profile > managment_my_points > samani > reports > tabdilEmtiaz > filter";
    public static final String BottomMenu_Profile_MyPoints_Samani_reports_tanbih_Filter = "profile > managment_my_points > samani > reports > tanbih > filter";

    public static final String BottomMenu_Profile_MyPoints_Vafadari = "profile > managment_my_points > vafadari";

    public static final String BottomMenu_Profile_MyPoints_Vafadari_kasbe_emtiaz = "profile > managment_my_points > vafadari > kasbe emtiaz";
    public static final String BottomMenu_Profile_MyPoints_Vafadari_reports  = "profile > managment_my_points > vafadari > reports";
    public static final String BottomMenu_Profile_MyPoints_Vafadari_kasrEmtiaz = "profile > managment_my_points > vafadari > kasre emtiaz";
    public static final String BottomMenu_Profile_MyPoints_Circle = "profile > managment_my_points > circle menu";



    public static final String BottomMenu_Profile_MyBuys="profile > My_Buy";
    public static final String BottomMenu_Others = "others";
    public static final String BottomMenu_Others_ApplicationSetting = "others > application setting";
    public static final String BottomMenu_Others_ApplicationSetting_change_lang = "others > application setting > change lang";
    public static final String BottomMenu_Others_ApplicationSetting_fingerPrint = "others > application setting > finger print";
    public static final String BottomMenu_Others_ApplicationSetting_auto_exit = "others > application setting > auto exit";
    public static final String BottomMenu_Others_ApplicationSetting_nazarsanji = "others > application setting > nazarsanji";
    public static final String BottomMenu_Others_ApplicationSetting_sms = "others > application setting > sms";
    public static final String BottomMenu_Others_EtelaResani = "others > etela Resani";
    public static final String BottomMenu_Others_EtelaResani_notifications = "others > etela Resani > notifications";
    public static final String BottomMenu_Others_EtelaResani_news = "others > etela Resani > news";
    public static final String BottomMenu_Others_EtelaResani_ghavanin = "others > etela Resani > ghavanin";
    public static final String BottomMenu_Others_Change_mobile = "others > change mobile";
    public static final String BottomMenu_Others_contactUs="others > contact us";
    public static final String BottomMenu_Others_Change_Password = "others > change password";
    public static final String BottomMenu_Others_Update = "others > update";
    public static final String BottomMenu_Others_Update_direct = "others > update > direct";
    public static final String BottomMenu_Others_Update_playstore = "others > update > playstore";
    public static final String BottomMenu_Others_Help = "others > help";
    public static final String BottomMenu_Others_Exit = "others > exit";
    public static final String BottomMenu_Samanium = "samanium";
    public static final String BottomMenu_Samanium_Masolathaye_ejtemaii = "samanium > masoliat haye ejtemai";
    public static final String BottomMenu_Samanium_chashback = "samanium > chash back";
    public static final String BottomMenu_Samanium_davat_az_dostan = "samanium > davat az dostan";
    public static final String BottomMenu_Samanium_ghorekeshi = "samanium > ghore keshi";
    public static final String BottomMenu_Samanium_nazar_sanj= "samanium > nazar sanji";
    public static final String BottomMenu_Samanium_rotbe_bandi= "samanium > rotbe bandi";
    public static final String BottomMenu_Samanium_events = "samanium > events";
    public static final String BottomMenu_Samanium_marakeze_takhfif = "samanium > marakeze takhfif";
    public static final String BottomMenu_Samanium_spend_wallet = "samanium > spend wallet";
    public static final String BottomMenu_Store = "store";
    public static final String BottomMenu_Store_company = "store > company";
    public static final String BottomMenu_Store_filter = "store > filter";
    public static final String BottomMenu_Home = "home";

    /**
     * These list types do not use the path form. WalletHistoy selects PrepareWalletHistoryList in
     * onViewCreated.
     */
    public static final String ProductDetails = "ProductDetails";
    public static final String WalletHistoy = "WalletHistoy";


    /**
     * Set from the "type" argument in onCreate and again in onViewCreated. The fragment must be
     * created with a type, because onViewCreated and onResume call listType.equals without a null
     * check.
     */
    public String listType;


    public static final String KasbType_samani_L2 = "level dovom";

    /**
     * Builds a fragment for a list type. When Title is null no "title" key is stored, and onCreate
     * then falls back to the activity intent's "title" extra.
     */
    public static Fragment newInstance(String type, String Title) {
        ListFragment listFragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        if (Title != null)
            args.putString("title", Title);
         listFragment.setArguments(args);
        return listFragment;
    }

    /**
     * Same as the two-argument factory, but it also stores headerId under HeaderID.
     * PrepareListSamaniLevel2Items uses this to pick one score type.
     */
    public static Fragment newInstance(String type,String headerId, String Title) {
        ListFragment listFragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString(HeaderID, headerId);
        if (Title != null)
            args.putString("title", Title);
        listFragment.setArguments(args);
        return listFragment;
    }

    /**
     * The host activity, captured in onCreate. It is passed to every adapter and layout manager
     * built here.
     */
    public Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here, because onCreate runs while the fragment is attached.
        mContext = getActivity();
        spacing = 1 ;

        // Assumes arguments are present, which both factories guarantee. Without a "type" key,
        // listType stays null and the later equals calls would throw.
        if (getArguments().containsKey(ListType)) {
            listType = getArguments().getString(ListType);
            listTitle = getArguments().getString(Title);
            // When no title came in the arguments, the same "title" key is looked up on the
            // launching intent. If neither has it, listTitle stays null and the title view shows
            // no text.
            if (listTitle == null)
                listTitle = getActivity().getIntent().getStringExtra(Title);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mRecyclerView belongs to this instance and is taken from the view created here for
        // this fragment.
        View view = inflater.inflate(R.layout.a_c_fragment_list, container, false);
        // parentView is inherited from BaseFragment. The deposit score lists later reset its
        // padding to zero.
        parentView = view.findViewById(R.id.parent);
        rootView = view;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        textView_title = (TextView) view.findViewById(R.id.textView_title);
        imageView = (ImageView) view.findViewById(R.id.imageView_banner);
        walletRow = view.findViewById(R.id.walletRow);
        horizontal_line = view.findViewById(R.id.horizontal_line);
        // progressBar is an inherited field. The score builders show it while a score request is
        // pending.
        progressBar=(ProgressBar)view.findViewById(R.id.circleProgress);

        textView_title.setText(listTitle);
        // This static field is overwritten every time a list fragment creates its view, so the
        // adapter class sees the most recently created root view rather than one tied to a
        // particular fragment.
        SamaniumMenuAdapter.rootView = rootView;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index 2 of getAnimationItems is layout_animation_from_bottom, so every list here falls
        // in from the bottom.
        mAnimationItems = getAnimationItems();
        mSelectedItem = mAnimationItems[2];

        // A vertical linear layout is the default. PrepareMenu2Items later replaces it with a
        // three-column grid for the BottomMenu_Samanium type.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if (getArguments().containsKey(ListType)) {
            listType = getArguments().getString(ListType);
        }

        // The if blocks are independent, but the constants hold distinct strings, so at most one
        // matches. The score lists map list type to an int code: Vafadari kasr → 3, Samani kasr →
        // 4, Samani kasbe → 2, Vafadari kasbe → 1. OnResponseComplete uses the same codes.
        if (listType.equals(BottomMenu_Profile_MyPoints_Vafadari_kasrEmtiaz)) {
            PrepareMenu_ListKasbeEmtiazeVafadari(rootView,3);
            // Removes the parent padding so the deposit score list fills the screen edge to edge.
            // The Samani score lists keep their padding.
            parentView.setPadding(0,0,0,0);
        }
        if (listType.equals(BottomMenu_Profile_MyPoints_Samani_kasrEmtiaz)) {
          PrepareMenu_ListKasreEmtiaz(rootView,4);
        }
        if (listType.equals(BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz)) {
            PrepareMenu_ListKasreEmtiaz(rootView,2);
        }
        if (listType.equals(BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz_level_2)) {
            // The header id comes from the three-argument factory. With the two-argument one it is
            // null, and the level-2 list stays empty.
            PrepareListSamaniLevel2Items(view,getArguments().getString(HeaderID));
        }
        if (listType.equals(BottomMenu_Profile_MyPoints_Vafadari_kasbe_emtiaz)) {

            PrepareMenu_ListKasbeEmtiazeVafadari(rootView,1);
            parentView.setPadding(0,0,0,0);
        }
        if (listType.equals(BottomMenu_Profile)) {
            PrepareMenu_Account();
        }
        // For this type only the decoration is added here. The grid content comes from
        // PrepareMenu2Items in onResume, which runs after onViewCreated.
        if (listType.equals(BottomMenu_Samanium)) {
            mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                    spacing));
        }

        if (listType.equals(BottomMenu_Others)) {
            PrepareMenu3Items_Other();
        }
        if (listType.equals(BottomMenu_Profile_BankingInfo)) {
            PrepareMenu_BankingInfo();
        }
        if (listType.equals(BottomMenu_Profile_MyPoints)) {
            PrepareMenu_MyPoints(view);
        }
        if (listType.equals(BottomMenu_Profile_InformationManagment)) {
            PrepareMenu6Items();
        }

        if (listType.equals(BottomMenu_Profile_MyPoints_Samani)) {
            PrepareMenu7Items();
        }
        if (listType.equals(BottomMenu_Profile_MyPoints_Vafadari)) {
            PrepareMenu_VafadariPoints();
        }

        if (listType.equals(BottomMenu_Others_ApplicationSetting)) {
            PrepareMenu9Items_app_setting();
        }
        if (listType.equals(BottomMenu_Others_EtelaResani)) {
            // Passes true so the decoration is added once, when the view is created. The rebuild
            // in onResume passes false, so repeated resumes do not stack extra offsets.
            PrepareMenu10Items_Etelaresani(true);
        }
        if (listType.equals(BottomMenu_Others_Update)) {
            PrepareMenu11Items();
        }
        if (listType.equals(WalletHistoy)) {
            PrepareWalletHistoryList();
        }

        // set animation on show
        runLayoutAnimation(mRecyclerView, mSelectedItem);
    }

    /**
     * Builds the second-level list for one score type. It scans the cached samanScore types for
     * the one whose ID, turned into a string, equals headerId; for example, header "7" matches the
     * type whose getID() is 7. It then adds one entry for each of that type's transaction types.
     * No request is made here: if the cache is null or nothing matches, the adapter gets an empty
     * list.
     */
    private void PrepareListSamaniLevel2Items(View view, String headerId) {

        List<SettingItem> SettingItem = new ArrayList<>();
        if(CircleMenuActivity.samanScore!= null) {
            for (BankingDevice score : CircleMenuActivity.samanScore.getScoreTypes()) {
                if ((score.getID() + "").equals(headerId)) {
                    for (TransactionTypes tranItem : score.getTransactionTypes()) {
                        SettingItem settings = new SettingItem();
                        // Every entry carries the parent score type's id as idString, not a
                        // per-transaction id. Entries within one list therefore share the same
                        // idString.
                        settings.idString = score.getID() + "";
                        settings.title = tranItem.getTransactionTypeName();
                        settings.modal = tranItem.getModal();
                        // Tags each entry with the level-2 path, so ListAdapter receives the list
                        // an entry came from together with the entry.
                        settings.isKasb = BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz_level_2;
                        // A transaction type without its own font code gets the fixed icon code
                        // used for every score entry in this class.
                        if (tranItem.getFontCode() == null)
                            settings.setIcomoon("e939");
                        else
                            settings.setIcomoon(tranItem.getFontCode());
                        SettingItem.add(settings);
                    }
                }

            }
        }
        // Every builder installs the adapter with the same arguments: MainActivity's static
        // fragmentManager, the context, the RecyclerView, the current listType and the entries.
        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        // Each builder adds its own decoration. Because onViewCreated calls only one builder, a
        // view normally gets exactly one.
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Passes no entries, only listType WalletHistoy. What this list shows is decided inside
     * ListAdapter.
     */
    private void PrepareWalletHistoryList() {
        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    // update
    private void PrepareMenu11Items() {
        List<SettingItem> SettingItem = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Others_Update_direct;
        settings.title = getContext().getResources().getString(R.string.menu11_direct);
        settings.flag = false;
        settings.setIcomoon("e905");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_Update_playstore;
        settings.title = getContext().getResources().getString(R.string.menu11_playstore);
        settings.flag = false;
        settings.setIcomoon("e905");
        SettingItem.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Builds the notifications, news and rules entries. The notifications entry gets a badge count
     * only when batch data is loaded and its unread count is at least 1. With zero unread,
     * flagCount is left untouched. itemDeco decides whether a decoration is added, which keeps
     * onResume rebuilds from adding a second one.
     */
    private void PrepareMenu10Items_Etelaresani(boolean itemDeco) {
        List<SettingItem> SettingItem = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Others_EtelaResani_notifications;
        settings.title = getContext().getResources().getString(R.string.menu10_notifications);
        settings.flag = false;
        // batchs stays null until batch data exists, so the badge is skipped then. Once it exists,
        // its response and Notification part are dereferenced directly.
        if (Global.application.batchs != null )
            if(Global.application.batchs.getResponse().Notification.getUnReadNotifCount()>=1)
                settings.setFlagCount(Global.application.batchs.getResponse().Notification.getUnReadNotifCount());
        settings.setIcomoon("e901");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_EtelaResani_news;
        settings.title = getContext().getResources().getString(R.string.menu10_news);
        settings.flag = false;
        settings.setIcomoon("e90b");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_EtelaResani_ghavanin;
        settings.title = getContext().getResources().getString(R.string.menu10_ghavanin);
        settings.flag = false;
        settings.setIcomoon("e91a");
        SettingItem.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        if (itemDeco)
            mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                     spacing));
        adapter.notifyDataSetChanged();
    }
    // app setting
    private void PrepareMenu9Items_app_setting() {
        // Builds the application settings list. The fingerprint entry is included only when the
        // loaded config reports fingerprint support, so a device without it shows four entries
        // instead of five: change lang, auto exit, nazarsanji, sms.
        List<SettingItem> SettingItem = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Others_ApplicationSetting_change_lang;
        settings.title = getContext().getResources().getString(R.string.menu9_change_lang);
        settings.flag = false;
        settings.setIcomoon("e90a");
        SettingItem.add(settings);
        // Global.application.config must already be loaded. Its response and device settings are
        // read without null checks.
        if(Global.application.config.getResponse().getDeviceSetting().isHaveFingerPrint()) {
            settings = new SettingItem();
            settings.idString = BottomMenu_Others_ApplicationSetting_fingerPrint;
            settings.title = getContext().getResources().getString(R.string.menu9_fingerPrint);
            settings.flag = false;
            settings.setIcomoon("e904");
            SettingItem.add(settings);
        }
        settings = new SettingItem();
        settings.idString = BottomMenu_Others_ApplicationSetting_auto_exit;
        settings.title = getContext().getResources().getString(R.string.menu9_auto_exit);
        settings.flag = false;
        settings.setIcomoon("e915");
        SettingItem.add(settings);


        settings = new SettingItem();
        settings.idString = BottomMenu_Others_ApplicationSetting_nazarsanji;
        settings.title = getContext().getResources().getString(R.string.menu9_nazarsanji);
        settings.flag = false;
        settings.setIcomoon("e90b");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_ApplicationSetting_sms;
        settings.title = getContext().getResources().getString(R.string.menu9_sms);
        settings.flag = false;
        settings.setIcomoon("e922");
        SettingItem.add(settings);





        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    private void PrepareProfileBankingInfoListItems() {
        List<SettingItem> SettingItem = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.title = "modiriate kart ha";
        settings.flag = true;
        settings.flagCount = 566;
        settings.setIcomoon("e929");
        SettingItem.add(settings);
        SettingItem.add(settings);
        SettingItem.add(settings);
        SettingItem deposits = new SettingItem();
        deposits.title = "list seporde ha";
        deposits.flag = false;
        SettingItem.add(deposits);
        SettingItem.add(settings);
        SettingItem.add(deposits);
        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     *
     * @param rootView
     * @param type 1 or 3
     */
    private void PrepareMenu_ListKasbeEmtiazeVafadari(View rootView, int type) {
        // Type 1 reads and fills depositScore, any other type (3 in practice) depositKasrScore.
        // The flow has four steps: decide whether the cache is usable, request and fill it if not,
        // and finally build the list with OnResponseComplete on either path.
        Gson gson = new Gson();
        boolean Loaded;
        // A cache counts as loaded only when it exists and holds at least one score type. For
        // example, type 1 with depositScore holding three types skips the network and builds at
        // once; an existing but empty list triggers a new request.
        Loaded = (type ==1 ? CircleMenuActivity.depositScore != null &&CircleMenuActivity.depositScore.getScoreTypes() != null && CircleMenuActivity.depositScore.getScoreTypes().size()!= 0 : CircleMenuActivity.depositKasrScore != null &&CircleMenuActivity.depositKasrScore.getScoreTypes() != null && CircleMenuActivity.depositKasrScore.getScoreTypes().size()!= 0 );
        if (!Loaded) {
            // The spinner is shown only on the network path. The cached path builds synchronously,
            // so no spinner is needed there.
            progressBar.setVisibility(View.VISIBLE);

            // The request carries the same int type, so the server answers for the list being
            // shown.
            ConfigEnRequest request = SamaniumNotification.prepareRequestScoreInfo(getContext(), type);
            Global.retrofit.requestScoreInfo(request, new SamaniumRetrofitCallback<>(getContext(), rootView,
                    true, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The body arrives untyped as Object. Gson turns it into a JSON tree and binds
                    // that to ScoreInfoResponse. A null body becomes a JSON null and binds to
                    // null, so the cache is left as it was.
                    JsonElement result = gson.toJsonTree(response.body());
                    ScoreInfoResponse scoreInfo = gson.fromJson(result, ScoreInfoResponse.class);
                    if (scoreInfo != null) {
                        if (type ==1) {
                            // The cache object is created lazily on the first successful response.
                            // If it already existed but was empty, the new items are appended to
                            // its existing list.
                            if (CircleMenuActivity.depositScore == null) {
                                CircleMenuActivity.depositScore = new DepositScore();
                                CircleMenuActivity.depositScore.ScoreTypes = new ArrayList<>();
                            }
                        } else {
                            if (CircleMenuActivity.depositKasrScore == null) {
                                CircleMenuActivity.depositKasrScore = new DepositScore();
                                CircleMenuActivity.depositKasrScore.ScoreTypes = new ArrayList<>();
                            }
                        }
                        if (scoreInfo.getResponse().getDepositScore() != null) {
                            // Items are appended rather than replacing the list. Because this path
                            // only runs when the cache is missing or empty, the normal flow does
                            // not produce duplicates.
                            for (DepositScoreTransactionItem deviceIt : scoreInfo.getResponse().getDepositScore().getScoreTypes()) {
                                List<TransactionTypes> tranLi = new ArrayList<>();
                                if (type ==1)
                                    CircleMenuActivity.depositScore.ScoreTypes.add(deviceIt);
                                else
                                    CircleMenuActivity.depositKasrScore.ScoreTypes.add(deviceIt);
                            }
                        }
                    }
                    // Runs even when the response could not be bound. In that case the list is
                    // built from whatever the cache holds, which may be nothing, giving an empty
                    // list.
                    OnResponseComplete(type);
                }
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                }
            }));
        } else {
            // The cache is already filled, so the list is built at once with no request or
            // spinner.
            OnResponseComplete(type);
        }
    }

    /**
     * Same flow as the deposit version, for the Samani caches: type 2 uses samanScore, any other
     * type (4 in practice) samanKasrScore. The cached items are BankingDevice objects, and
     * PrepareListSamaniLevel2Items also reads this cache.
     */
    private void PrepareMenu_ListKasreEmtiaz(View rootView, int type) {
        Gson gson = new Gson();
        boolean Loaded;
        // Loaded follows the same rule as the deposit version: the chosen cache must be non-null
        // with a non-empty ScoreTypes list.
        Loaded = (type ==2 ? CircleMenuActivity.samanScore != null && CircleMenuActivity.samanScore.getScoreTypes() != null && CircleMenuActivity.samanScore.getScoreTypes().size()!= 0 : CircleMenuActivity.samanKasrScore != null &&CircleMenuActivity.samanKasrScore.getScoreTypes() != null && CircleMenuActivity.samanKasrScore.getScoreTypes().size()!= 0 );
        if (!Loaded) {
            progressBar.setVisibility(View.VISIBLE);

            ConfigEnRequest request = SamaniumNotification.prepareRequestScoreInfo(getContext(), type);
            Global.retrofit.requestScoreInfo(request, new SamaniumRetrofitCallback<>(getContext(), rootView,
                    true, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement result = gson.toJsonTree(response.body());
                    ScoreInfoResponse scoreInfo = gson.fromJson(result, ScoreInfoResponse.class);
                    if (scoreInfo != null) {
                        if (type ==2) {
                            if (CircleMenuActivity.samanScore == null) {
                                CircleMenuActivity.samanScore = new SamanScore();
                                CircleMenuActivity.samanScore.ScoreTypes = new ArrayList<>();
                            }
                        } else {
                            if (CircleMenuActivity.samanKasrScore == null) {
                                CircleMenuActivity.samanKasrScore = new SamanScore();
                                CircleMenuActivity.samanKasrScore.ScoreTypes = new ArrayList<>();
                            }
                        }
                        if (scoreInfo.getResponse().getSamaniScore() != null) {
                            for (BankingDevice deviceIt : scoreInfo.getResponse().getSamaniScore().getScoreTypes()) {
                                List<TransactionTypes> tranLi = new ArrayList<>();
                                // Copies each device's transaction types into a new ArrayList and
                                // sets it back, so the cached device holds its own list. The loop
                                // iterates getTransactionTypes directly, so a device must carry a
                                // non-null list.
                                for (TransactionTypes tranItem : deviceIt.getTransactionTypes()) {
                                        tranLi.add(tranItem);
                                }
                                deviceIt.setTransactionTypes(tranLi);
                                // Choosing the cache by type again keeps the two Samani caches
                                // separate. A kasr response never lands in the kasbe list, or the
                                // other way round.
                                if (type ==2)
                                    CircleMenuActivity.samanScore.ScoreTypes.add(deviceIt);
                                else
                                    CircleMenuActivity.samanKasrScore.ScoreTypes.add(deviceIt);
                            }
                        }
                    }
                    // As in the deposit version, the list is built whether or not the response
                    // could be bound.
                    OnResponseComplete(type);
                }
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                }
            }));
        } else {
            OnResponseComplete(type);
        }
    }

    /**
     * Turns one cache into list entries according to type: 1 → depositScore with the Vafadari
     * kasbe tag, 2 → samanScore with the Samani kasbe tag, 3 → depositKasrScore with the Vafadari
     * kasr tag, 4 → samanKasrScore with the Samani kasr tag. Any other type, or a null cache,
     * gives an empty list. No decoration is added here; the adapter is just replaced and the
     * animation replayed.
     */
    void OnResponseComplete(int type) {
        List<SettingItem> SettingItem = new ArrayList<>();
        if(type ==2 && CircleMenuActivity.samanScore!= null) {
            for (BankingDevice score : CircleMenuActivity.samanScore.getScoreTypes()) {
                SettingItem settings = new SettingItem();
                settings.idString = score.getID() + "";
                // Samani kasbe entries take the score type name as title. No modal is copied for
                // this type.
                settings.title = score.getScoreTypeName();
                settings.isKasb = BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz;
                if (score.getFontCode() == null)
                    settings.setIcomoon("e939");
                else
                    settings.setIcomoon(score.getFontCode());
                SettingItem.add(settings);
            }
        }

        if(type ==4 && CircleMenuActivity.samanKasrScore!= null) {
            for (BankingDevice score : CircleMenuActivity.samanKasrScore.getScoreTypes()) {
                SettingItem settings = new SettingItem();
                settings.idString = score.getID() + "";
                settings.title = score.getScoreTypeName();
                // The modal is copied only when present, so a missing one leaves the SettingItem
                // default in place.
                if (score.getModal()!= null)
                    settings.modal = score.getModal();
                settings.isKasb = BottomMenu_Profile_MyPoints_Samani_kasrEmtiaz;
                if (score.getFontCode() == null)
                    settings.setIcomoon("e939");
                else
                    settings.setIcomoon(score.getFontCode());
                SettingItem.add(settings);
            }
        }
        if(type ==1 && CircleMenuActivity.depositScore!= null) {
            for (DepositScoreTransactionItem score : CircleMenuActivity.depositScore.getScoreTypes()) {
                SettingItem settings = new SettingItem();
                settings.idString = score.getID() + "";
                // Deposit entries are titled by deposit name, and their modal is copied even when
                // null.
                settings.title = score.getDepositName();
                settings.modal = score.getModal();
                settings.isKasb = BottomMenu_Profile_MyPoints_Vafadari_kasbe_emtiaz;
                if (score.getFontCode() == null)
                    settings.setIcomoon("e939");
                else
                    settings.setIcomoon(score.getFontCode());
                SettingItem.add(settings);
            }
        }

        if(type ==3 && CircleMenuActivity.depositKasrScore!= null) {
            for (DepositScoreTransactionItem score : CircleMenuActivity.depositKasrScore.getScoreTypes()) {
                SettingItem settings = new SettingItem();
                settings.idString = score.getID() + "";
                settings.title = score.getDepositName();
                settings.modal = score.getModal();
                settings.isKasb = BottomMenu_Profile_MyPoints_Vafadari_kasrEmtiaz;
                if (score.getFontCode() == null)
                    settings.setIcomoon("e939");
                else
                    settings.setIcomoon(score.getFontCode());
                SettingItem.add(settings);
            }
        }

        // A new adapter is built on each call. A late network response therefore replaces whatever
        // list was installed before.
        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        // Replayed here because the animation in onViewCreated may have run before this adapter
        // existed.
        runLayoutAnimation(mRecyclerView, mSelectedItem);

    }

    /**
     * Builds the profile root list with four entries: banking info, my profile, my points and my
     * buys. The my-profile entry reuses the InformationManagment_myprofile path, the same id
     * PrepareMenu6Items gives its only entry.
     */
    private void PrepareMenu_Account() {

        List<SettingItem> menu = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Profile_BankingInfo;
        settings.title = getContext().getResources().getString(R.string.menu1_banking_information);
        settings.flag = false;
        settings.setIcomoon("e90e");
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_InformationManagment_myprofile;
        settings.title = getContext().getResources().getString(R.string.menu6_myprofile);
        settings.flag = false;
        settings.setIcomoon("e90f");
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints;
        settings.title = getContext().getResources().getString(R.string.menu1_my_points);
        settings.flag = false;
        settings.setIcomoon("e921");
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyBuys;
        settings.title = getContext().getResources().getString(R.string.menu1_my_buys);
        settings.flag = false;
        settings.setIcomoon("e920");
        menu.add(settings);


        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, menu);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Builds the icon grid with a banner on top. It hides the title, divider and wallet row, shows
     * the banner, and loads the first slide picture, fetching slide show "2" into
     * MainActivity.slideShow2 when it is not cached there. It then builds paired label and icon
     * arrays whose contents depend on global flags. Because onResume calls this method, the whole
     * grid is rebuilt on every resume.
     */
    private void PrepareMenu2Items() {
        // Grids Items
        textView_title.setVisibility(View.GONE);
        horizontal_line.setVisibility(View.GONE);
        rootView.findViewById(R.id.imageView_banner).setVisibility(View.VISIBLE);
        walletRow.setVisibility(View.GONE);
        // The host must be MainActivity, because the slide show cache is read through this cast.
        if (((MainActivity)getActivity()).slideShow2 == null) {
            Gson gson = new Gson();
            SlideShowRequest slideShowRequest = AccountBusiness.PrepareRequestSlideShow("2");
        Global.retrofit.GetSlideShow(slideShowRequest,
                new SamaniumRetrofitCallback<>(getContext(), rootView, false, null, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The response may arrive after the fragment has left its activity.
                        // Returning here avoids casting a null activity.
                        if (getActivity() == null)
                            return;
                        JsonElement result = gson.toJsonTree(response.body());
                         ((MainActivity)getActivity()).slideShow2 = gson.fromJson(result, SlideShowResponse.class);
                         // The result is cached on the activity before use, so later resumes take
                         // the else branch and skip the request.
                         if(((MainActivity)getActivity()).slideShow2 != null && ((MainActivity)getActivity()).slideShow2.getResponse() != null && ((MainActivity)getActivity()).slideShow2.getResponse().length >= 1) {
                             // Pictures are loaded only when the first slide's URL is longer than
                             // 10 characters. Otherwise the banner keeps whatever its layout
                             // shows.
                             if (((MainActivity)getActivity()).slideShow2.getResponse()[0].getUrlPicture().length() > 10)
                                 Picasso.get().load(((MainActivity)getActivity()).slideShow2.getResponse()[0].getUrlPicture()).placeholder(R.drawable.png_big_no_image).into(imageView);
                         }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                }));
        }
        else
        {
            // The cached path applies the same checks as the response path, except the null check
            // on slideShow2 itself, which the if above already made.
            if(((MainActivity)getActivity()).slideShow2.getResponse() != null && ((MainActivity)getActivity()).slideShow2.getResponse().length >= 1) {
                if (((MainActivity)getActivity()).slideShow2.getResponse()[0].getUrlPicture().length() > 10)
                    Picasso.get().load(((MainActivity)getActivity()).slideShow2.getResponse()[0].getUrlPicture()).placeholder(R.drawable.png_big_no_image).into(imageView);
            }
        }
        String nameString1 = getContext().getResources().getString(R.string.menu2_davat_az_dostan);
        String nameString2 = getContext().getResources().getString(R.string.menu2_ghorekeshi);
        String nameString3 = getContext().getResources().getString(R.string.menu2_nazar_sanj);
        String rating = getContext().getResources().getString(R.string.rating);
        String card = getContext().getResources().getString(R.string.discountCard);
        String transferPoint = getContext().getResources().getString(R.string.transferPoint);
        // values and icomoon are parallel: index i of each describes the same grid cell. Every
        // change below adds to both so they stay the same length.
        String[] values=null;
        String[] icomoon=null;
        String wallet=null;
        String spendWallet=null;
        if (Global.WalletSamanium) { // Wallet Management
            wallet = getContext().getResources().getString(R.string.wallet);
            spendWallet = getContext().getResources().getString(R.string.spend_wallet);
            // With wallet management on there are six base cells, including cash back. With it off
            // there are five.
            values=new String[]{nameString1, nameString2,nameString3, rating,getContext().getResources().getString(R.string.menu2_chash_back),transferPoint};
            icomoon=new String[]{"e923", "e92d", "e90b", "e92b", "e92a", "e949"};
        } else {
            values=new String[]{nameString1, nameString2,nameString3, rating,transferPoint};
            icomoon=new String[]{"e923", "e92d", "e90b", "e92b", "e949"};
        }
        if (Global.yaghotSep) {
            // Both arrays go through addX with their own length and a matching new entry. The
            // discount card cell is added only when Global.yaghotSep is set.
            values=Array.addX(values.length, values, card);
            icomoon=Array.addX(icomoon.length, icomoon, "e943");
        }
        // Adds one wallet cell only when wallet management is on and a customer is loaded. Missing
        // wallet info gives the wallet label, a registered wallet gives the spend-wallet label
        // with the same icon as transfer points, and an unregistered wallet gives the wallet
        // label.
        if(Global.WalletSamanium && Global.customerNew!=null) {
            if (Global.customerNew.getWalletInfo()==null) {
                values=Array.addX(values.length, values, wallet);
                icomoon=Array.addX(icomoon.length, icomoon, "e92a");
            } else if (Global.customerNew.isIsWalletRegistered()) {
                values = Array.addX(values.length, values, spendWallet);
                icomoon = Array.addX(icomoon.length, icomoon, "e949");
            }
            else
            {
                values = Array.addX(values.length, values, wallet);
                icomoon = Array.addX(icomoon.length, icomoon, "e92a");
            }
        }

        // Badge counts by cell index. The largest grid is 6 base cells + card + wallet = 8 cells,
        // within these 9 slots. Only index 2, the third cell, can show a number.
        int menueNotifCount[] = {
            0,// davat az dostan
                0,// ghore keshi
                (Global.application.batchs==null?0:Global.application.batchs.Response.getSurvey().getQuestionCount()),// nazar sanji
        0, // rating
                0,
                0,
                0,
                0,
                0
        };

        SamaniumMenuAdapter adapter = new SamaniumMenuAdapter(mContext, values , icomoon, menueNotifCount);
        // Replaces the linear layout from onViewCreated with a grid of gridColumnItemCount
        // columns. Eight cells, for example, fill rows of 3, 3 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, gridColumnItemCount));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the "others" list with seven entries in a fixed order. The information entry shows
     * the unread count, the change-mobile entry is flagged from a stored preference, and the
     * update entry is flagged when versions differ.
     */
    private void PrepareMenu3Items_Other() {

        List<SettingItem> SettingItem = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Others_ApplicationSetting;
        settings.title = getContext().getResources().getString(R.string.menu3_ApplicationSetting);
        settings.flag = false;
        settings.setIcomoon("e927");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_EtelaResani;
        settings.title = getContext().getResources().getString(R.string.menu3_EtelaResani);
        // The information entry gets a badge count only with loaded batch data and at least one
        // unread notification. Its flag field is not set here.
        if (Global.application.batchs != null)
            if(Global.application.batchs.getResponse().Notification.getUnReadNotifCount()>=1)
                settings.setFlagCount(Global.application.batchs.getResponse().Notification.getUnReadNotifCount());
        settings.setIcomoon("e920");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_Change_mobile;
        settings.title = getContext().getResources().getString(R.string.menu3_Change_Phone);
        // The change-mobile entry is flagged exactly when the helper's stored preference reports
        // true.
        if (SharedPreferencesDbHelper.isFirstSeenChangeMobileNumber(mContext)) {
            settings.flag = true;
        } else
            settings.flag = false;
        settings.setIcomoon("e910");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_Change_Password;
        settings.title = getContext().getResources().getString(R.string.menu3_Change_Password);
        settings.flag = false;
        settings.setIcomoon("e926");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_Update;
        settings.title = getContext().getResources().getString(R.string.menu3_Update);
        // Compares the server's latest version string with the installed one using exact
        // String.equals. Any difference in the text, including formatting, flags the update entry.
        // Config must be loaded, because its response is read without a null check.
        if (Global.application.config.getResponse().getLastVersion()
                .getVersion().equals(Global.application.getVersion(getContext())))
            settings.flag = false;
        else
            settings.flag = true;
        settings.setIcomoon("e928");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_contactUs;
        settings.title = getContext().getResources().getString(R.string.menu10_contactUs);
        settings.flag = false;
        settings.setIcomoon("e911");
        SettingItem.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Others_Exit;
        settings.title = getContext().getResources().getString(R.string.menu3_exit);
        settings.flag = false;
        settings.setIcomoon("e91d");
        SettingItem.add(settings);




        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, SettingItem);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Builds the banking info list with two entries, cards and deposits, whose ids are the card
     * and seporde sub-paths.
     */
    private void PrepareMenu_BankingInfo() {

        List<SettingItem> menu = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Profile_BankingInfo_card;
        settings.title = getContext().getResources().getString(R.string.menu4_cartha);
        settings.flag = false;
        settings.setIcomoon("e90e");
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_BankingInfo_seporde;
        settings.title = getContext().getResources().getString(R.string.menu4_sepordeha);
        settings.flag = false;
        settings.setIcomoon("e91f");
        menu.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, menu);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Builds the points list with three entries, Vafadari, Samani and Circle. None of them sets an
     * icon code.
     */
    private void PrepareMenu_MyPoints(View view) {

        List<SettingItem> menu = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Vafadari;
        settings.title = getContext().getResources().getString(R.string.menu5_MyPoints_Vafadari);
        settings.flag = false;
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Samani;
        settings.title = getContext().getResources().getString(R.string.menu5_MyPoints_Samani);
        settings.flag = false;
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Circle;
        settings.title = getContext().getResources().getString(R.string.menu5_MyPoints_Circle);
        settings.flag = false;
        menu.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, menu);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Builds the information management list with a single my-profile entry.
     */
    private void PrepareMenu6Items() {
        List<SettingItem> menu = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Profile_InformationManagment_myprofile;
        settings.title = getContext().getResources().getString(R.string.menu6_myprofile);
        settings.flag = false;
        settings.setIcomoon("e90f");
        menu.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, menu);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }

    /**
     * Builds the Samani points list. Its kasbe and kasr ids equal list types that onViewCreated
     * handles, with codes 2 and 4 respectively.
     */
    private void PrepareMenu7Items() {
        List<SettingItem> menu = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Samani_kasbe_emtiaz;
        settings.title = getContext().getResources().getString(R.string.menu7_kasbe_emtiaz);
        settings.flag = false;
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Samani_reports;
        settings.title = getContext().getResources().getString(R.string.menu7_reports);
        settings.flag = false;
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Samani_kasrEmtiaz;
        settings.title = getContext().getResources().getString(R.string.menu7_kasr);
        settings.flag = false;
        menu.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, menu);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                spacing));
    }
    /**
     * Builds the Vafadari points list. Its kasbe and kasr ids equal list types that onViewCreated
     * handles, with codes 1 and 3. The kasr title reuses the Samani string resource.
     */
    private void PrepareMenu_VafadariPoints() {
        List<SettingItem> menu = new ArrayList<>();
        SettingItem settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Vafadari_kasbe_emtiaz;
        settings.title = getContext().getResources().getString(R.string.menu8_kasbe_emtiaz);
        settings.flag = false;
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Vafadari_reports;
        settings.title = getContext().getResources().getString(R.string.menu8_reports);
        settings.flag = false;
        menu.add(settings);

        settings = new SettingItem();
        settings.idString = BottomMenu_Profile_MyPoints_Vafadari_kasrEmtiaz;
        settings.title = getContext().getResources().getString(R.string.menu7_kasr);
        settings.flag = false;
        menu.add(settings);

        ListAdapter adapter = new ListAdapter(MainActivity.fragmentManager,mContext, mRecyclerView,listType, menu);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(
                 spacing));
    }


    /**
     * Loads the layout animation from the given resource id and attaches it to the RecyclerView.
     * It then notifies the adapter so the current children are laid out again, and schedules the
     * animation for the next layout pass. Without an adapter, only the schedule happens.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int selectedItem) {
        final Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, selectedItem);
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
    /**
     * Returns the candidate layout animations. onViewCreated reads index 2, so an override must
     * return at least three ids.
     */
    protected int[] getAnimationItems() {
        return new int[]{
                R.anim.layout_animation_fall_down,
                R.anim.layout_animation_from_right,
                R.anim.layout_animation_from_bottom
        };
    }

    /**
     * Runs after onViewCreated, and again on each return to the screen. The grid and notification
     * lists are rebuilt here so their survey and unread counts reflect the latest batch data.
     * listType must be non-null here too.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listType.equals(BottomMenu_Samanium)) {
            PrepareMenu2Items();
        }
        if (listType.equals(ListFragment.BottomMenu_Others_EtelaResani)) {
            // Passes false so no further decoration is added, since onViewCreated already added
            // one for this list type.
            PrepareMenu10Items_Etelaresani(false);
        }
    }

    /**
     * A holder with one public notification field, which starts as null.
     */
    public static class ReciveNewMessage
    {
        public SamanNotification samanNotification = null;
    }
}
