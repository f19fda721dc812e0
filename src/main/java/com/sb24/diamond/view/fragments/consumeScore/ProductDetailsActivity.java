/*
 * Shows one score-shop item that arrives as JSON, checks a purchase count, and sends the purchase
 * down one of two flows chosen by which of the item's lottery, cash or voucher-pack IDs is
 * non-zero. onCreate parses the item into the static samanLottery, derives type, binds the views
 * and then starts AsyncGetProductDetails. For lottery and cash items, the buy button leads to a
 * confirm sheet that runs AsyncConsumeScore. Voucher items go to ConfirmActivity; when that
 * returns with request 724, showConfirmModal runs a Sdk724 card payment, and SamaniumVerify
 * reports the purchase to the server. State is shared through static fields (samanLottery,
 * sumPrice, sumCount, BAY_TYPE, needToRefresh), which other screens and the static helpers here
 * read or write.
 */
package com.sb24.diamond.view.fragments.consumeScore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.Async.AsyncConsumeScore;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.apptour.AppTourWalletActivity;
import com.sb24.diamond.activities.payment.ConfirmActivity;
import com.sb24.diamond.activities.payment.RecpectActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.LogHelper;
import com.sb24.diamond.classes.asyncClass.AsyncGetProductDetails;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.VRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.ConsumeScoreResponse;
import com.sb24.diamond.classes.model.httpResponse.report.DepositListResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Utility;
import com.sb24.diamond.fragments.list.store.CompanyGrid;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.dorrora.sdk724.facade.Sdk724;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDetailsActivity extends SamaniumActivityWithTimer {

    /**
     * Extra keys for newInstance: ARG_ITEM holds the item as a JSON string, and ARG_ITEM_TITLE
     * holds the screen title.
     */
    public static final String ARG_ITEM = "ARG_ITEM";
    public static final String ARG_REPORT_TYPE = "ARG_REPORT_TYPE";
    public static final String ARG_ITEM_TITLE = "ARG_ITEM_Title";

    /**
     * Extra keys that the three payment error methods put into the Intent for RecpectActivity.
     */
    public static final String RESULT_CODE = "RESULT_CODE";
    public static final String RESULT = "RESULT";
    public static final String RESULT_TYPE = "RESULT_TYPE";
    public static final String PAY_TYPE = "PAY_TYPE";

    /**
     * Static purchase totals shared across instances. Only sumPrice is reset here (in onPause),
     * and sumCount feeds every price and amount calculation below.
     */
    public static Long sumPrice = 0L;
    public static int sumCount = 0;

    public static final String BAY_TYPE2 = "bayType";
    /**
     * Static item kind last stored by the error methods, so that code reading it after this screen
     * finishes sees which flow failed.
     */
    public static int BAY_TYPE = 0;

    /**
     * Static so the static error helpers and the payment callbacks can read the current item. Each
     * onCreate that receives ARG_ITEM replaces it.
     */
    public static SamanLottery samanLottery;

    public Context mContext;

    public ProgressBar progressBar;
    private RatingBar ratingBar;

    View rootView;
    /**
     * Item kind from CompanyGrid, set in onCreate. It keeps its starting value 0 when none of the
     * three IDs is non-zero.
     */
    public int type = 0;
    String title;
    ScrollView sv;

    public ProductDetailsActivity() {
    }

    /**
     * Builds the launch Intent from Global.mContext. The title is concatenated with an empty
     * string, so a null title is stored as the text "null".
     */
    public static Intent newInstance( String item ,String title ) {
        Bundle arguments = new Bundle();
        arguments.putString( ProductDetailsActivity.ARG_ITEM , item);
        arguments.putString( ProductDetailsActivity.ARG_ITEM_TITLE, title+"" );
        Intent fragment = new Intent( Global.mContext , ProductDetailsActivity.class );
        fragment.putExtras( arguments );
        return fragment;

    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // mContext must be set before any click handler or dialog below, because they all resolve
        // strings and start activities through it.
        mContext = getContext();


        setContentView( R.layout.fragment_details_product );
        // The first child of the content frame is the root of the layout just set. It is used for
        // the keyboard check and is passed to the server calls as their view.
        rootView =(( ViewGroup ) (( ViewGroup ) this.findViewById( android.R.id.content))).getChildAt( 0 );

        // If the Intent has no ARG_ITEM, samanLottery keeps whatever an earlier instance left in
        // the static field.
        if ( getIntent().getExtras().containsKey( ARG_ITEM )) {
            String item = getIntent().getExtras().getString( ARG_ITEM );
            title = getIntent().getExtras().getString( ARG_ITEM_TITLE );
            this.samanLottery = new Gson().fromJson( item , SamanLottery.class );
        }
        TextView TextViewName   = findViewById( R.id.TextViewName );
        sv= findViewById(R.id.scroll);
        Button buttonBuy        = findViewById( R.id.buttonBuy );
        Button buttonRegister   = findViewById( R.id.SamanButtonRegisterCard);
        TextView textViewValuePoint = findViewById( R.id.textViewValuePoint );
        EditText edit_count         = findViewById( R.id.edit_count );

        TextView TextViewCompany    = findViewById( R.id.TextViewCompany );

        TextView textViewDate       = findViewById( R.id.textViewDate );
        TextView imageViewMenu      = findViewById( R.id.imageViewMenu );
        LinearLayout linearLayoutTabdilVajh = findViewById( R.id.linearLayoutTabdilVajh );
        LinearLayout linearLayoutAddCard = findViewById( R.id.LinearLayoutAddCard );

        TextView TextViewBonus = findViewById( R.id.TextViewBonus );
        ratingBar  = findViewById( R.id.ratingBar );
        LinearLayout linearLayoutBonus = findViewById( R.id.linearLayoutBonus );
        ImageView img = findViewById(R.id.ImageView);
        progressBar = findViewById( R.id.circleProgress );
        TextView textViewTitle=findViewById(R.id.textView_title);
        textViewTitle.setText(title);
        // The instanceof test is false for null, so a missing item skips type detection. IDs are
        // checked in a fixed order, lottery then cash then voucher, so the first non-zero ID wins.
        if ( samanLottery instanceof SamanLottery) {
            if( samanLottery.getLotteryID() !=0 ) {
                type = CompanyGrid.CONSUME_SCORE_LOTTERY;
                linearLayoutTabdilVajh.setVisibility(View.GONE);
            } else if ( samanLottery.getCashID() !=0 ){
                type = CompanyGrid.CONSUME_SCORE_CASH;
                linearLayoutTabdilVajh.setVisibility(View.VISIBLE);
                // For cash items, the add-card row is shown when the customer has no wallet info,
                // an unregistered wallet, or an inactive wallet. Otherwise it is hidden. If
                // customerNew is null, the layout's default visibility stays.
                if ( Global.customerNew != null ) {
                    if ( Global.customerNew.getWalletInfo() == null ) {
                        linearLayoutAddCard.setVisibility( View.VISIBLE );
                    } else if ( !Global.customerNew.isIsWalletRegistered() ) {
                        linearLayoutAddCard.setVisibility( View.VISIBLE );
                    } else if ( Global.customerNew.getWalletInfo() != null && !Global.customerNew.getWalletInfo().isActive() ) {
                        linearLayoutAddCard.setVisibility( View.VISIBLE );
                    } else {
                        linearLayoutAddCard.setVisibility( View.GONE );
                    }
                }
            } else if ( samanLottery.getVoucherPackID() !=0 ) {
                type = CompanyGrid.CONSUME_SCORE_VOCHER;
                linearLayoutTabdilVajh.setVisibility(View.GONE);
            }
        }

        ratingBar.setRating( samanLottery.getAverageScoreRatePoints() );
        if ( samanLottery.getName() != null )
            TextViewName.setText( samanLottery.getName().toString() );


        textViewValuePoint.setText( mContext.getResources().getString( R.string.my_bought_pre ) );
        buttonBuy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Validation order: empty text scrolls to the field and focuses it; a count of
                // zero or less shows count_is_zero; five or more digits shows count_is_not_valid;
                // otherwise the score or wallet balance is checked.
                if ( edit_count.getText() != null ) {
                    if( edit_count.getText().toString().length()==0){
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootView.getRootView().getHeight();
                        int keypadHeight = r.bottom;
                        sv.fullScroll(ScrollView.FOCUS_DOWN) ;
                        edit_count.requestFocus() ;

                        // Each empty-field click adds a layout listener that scrolls down again
                        // once the keyboard takes more than 15% of the screen. For example, a 2000
                        // px root with a visible bottom at 1200 gives 800 px, which is over 300,
                        // so it scrolls and refocuses.
                        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {

                                    @Override
                                    public void onGlobalLayout() {
                                        Rect r = new Rect();
                                        rootView.getWindowVisibleDisplayFrame(r);
                                        int screenHeight = rootView.getRootView().getHeight();
                                        int keypadHeight = screenHeight - r.bottom;

                                        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                                            // keyboard is opened
                                            sv.fullScroll(ScrollView.FOCUS_DOWN) ;
                                            edit_count.requestFocus() ;

                                        }
                                    }
                                });
                    } else if ( edit_count.getText().toString().length() != 0) {
                        if ( Integer.parseInt(edit_count.getText().toString()) > 0 ) {
                            // A length under 5 limits the count to at most four digits, so 9999 is
                            // the largest count accepted.
                            if ( edit_count.getText().toString().length() < 5 ) {

                                // If the static sumPrice fits within the customer's score, the
                                // purchase goes ahead without any wallet check. Otherwise the
                                // wallet must be present, registered, active and hold enough
                                // balance.
                                if(  sumPrice <= Global.customerNew.getScores().getSamanScoreAsInt()){

                                    if ( edit_count.getText().toString().length() < 5) {
                                        inputIsValid();
                                    } else {
                                        showModal(ProductDetailsActivity.this.getContext(), "", mContext.getResources().getString( R.string.count_is_not_valid ));
                                    }

                                } else {
                                    if ( Global.customerNew.getWalletInfo() == null ) {
                                        showModal(ProductDetailsActivity.this.getContext(), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh2 ), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh ));
                                    } else if ( !Global.customerNew.isIsWalletRegistered() ) {
                                        showModal(ProductDetailsActivity.this.getContext(), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh2 ), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh ));
                                    } else if ( Global.customerNew.getWalletInfo() != null && !Global.customerNew.getWalletInfo().isActive() ) {
                                        showModal(ProductDetailsActivity.this.getContext(), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh2 ), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh ));
                                    } else {
                                        // The wallet must hold at least walletRialValue times
                                        // sumCount. For example, 500 × 3 = 1500 needs a balance of
                                        // 1500 or more. If it doesn't, the not-enough-balance
                                        // message is shown.
                                        if( Float.parseFloat(Global.customerNew.getWalletInfo().getBalance())>= (Integer.parseInt(samanLottery.getWalletRialValue().replace( "," , "" )) * sumCount)   ){

                                            inputIsValid();
                                        } else {
                                            showModal(ProductDetailsActivity.this.getContext(), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh2 ), mContext.getResources().getString( R.string.you_no_have_mojodi_enugh ));
                                        }
                                    }

                                }

                            } else {
                                showModal(ProductDetailsActivity.this.getContext(), "", mContext.getResources().getString( R.string.count_is_not_valid ));
                            }
                        } else {
                            showModal(ProductDetailsActivity.this.getContext(), "", mContext.getResources().getString( R.string.count_is_zero ));
                        }
                    } else {
                        showModal(ProductDetailsActivity.this.getContext(), "", mContext.getResources().getString( R.string.count_is_not_valid ));
                    }
                } else {
                    showModal(ProductDetailsActivity.this.getContext(), "", mContext.getResources().getString( R.string.count_is_not_valid ));
                }
            }
        });
        // Sends the user to the wallet tour screen, from the add-card row that is shown for cash
        // items with no usable wallet.
        buttonRegister.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent  intent =  new Intent(mContext , AppTourWalletActivity.class);
                mContext.startActivity(intent);

            }
        } );
        // The menu view shares the item's text through ShareItem.
        imageViewMenu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                ShareItem ( mContext, samanLottery );
            }
        } );

        // The bonus row is shown only for lottery items.
        if ( type == CompanyGrid.CONSUME_SCORE_LOTTERY ){
            TextViewBonus.setText( samanLottery.getBonus() );
            linearLayoutBonus.setVisibility( View.VISIBLE );
        } else {
            linearLayoutBonus.setVisibility( View.GONE );
        }
        // Lottery and cash items hide the company name. For other items, the name is fitted to 16
        // characters. A name over 12 characters becomes its first 12 plus " ...". A shorter name
        // is padded over 16 minus its length passes, adding a space at the end on even passes and
        // at the front on odd ones. For example, a 10-character name gets 3 trailing and 3 leading
        // spaces.
        if ( type ==  CompanyGrid.CONSUME_SCORE_LOTTERY || type ==  CompanyGrid.CONSUME_SCORE_CASH ){
            TextViewCompany.setVisibility( View.GONE );
        }else{
            if( samanLottery.getCompanyName()!=null){
                 if(samanLottery.getCompanyName().length()>12){
                    TextViewCompany.setText(samanLottery.getCompanyName().substring(0, 12)+" ...");
                }else{
                    TextViewCompany.setText(samanLottery.getCompanyName());

                    for(int i=0;i<=15-samanLottery.getCompanyName().length();i++){

                        if( i%2==0) {
                            TextViewCompany.setText(TextViewCompany.getText().toString() + " ");
                        }else{
                            TextViewCompany.setText(" "+TextViewCompany.getText().toString());

                        }
                    }

                }

            }else{
                TextViewCompany.setVisibility( View.GONE );
            }
        }

        // The logo is loaded only when its path is longer than 10 characters. If loading fails,
        // Picasso loads the placeholder drawable instead. Otherwise the image view keeps its
        // layout default.
        if( samanLottery.getLogoImagePath()!=null&& samanLottery.getLogoImagePath().length()>10 ) {
            Picasso.get().load(samanLottery.getLogoImagePath()).into(img, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(R.drawable.png_big_no_image).into(img);
                }
            });
        }


        // Started last, because it needs type already derived and progressBar and rootView already
        // bound.
        new AsyncGetProductDetails( mContext, progressBar, rootView, samanLottery , type , Global.application.getLanguage( mContext )).execute();

    }
    /**
     * Runs after the count and balance checks pass. Lottery and cash items open the cashback
     * confirm sheet. Voucher items build a ConfirmActivity request. With type 0, none of the three
     * branches runs and nothing happens.
     */
    private void inputIsValid() {

        if( type== CompanyGrid.CONSUME_SCORE_LOTTERY){
            showCachbackConfirmModal(ProductDetailsActivity.this.getContext(),samanLottery ,"", mContext.getString(R.string.confirm_buy),rootView ); }

        if( type== CompanyGrid.CONSUME_SCORE_CASH){
            showCachbackConfirmModal(ProductDetailsActivity.this.getContext(),samanLottery ,"", mContext.getString(R.string.confirm_buy),rootView ); }

        if( type== CompanyGrid.CONSUME_SCORE_VOCHER){

            ConfirmActivity.ConfirmObjectBuilder confirmObjectBuilder = new ConfirmActivity.ConfirmObjectBuilder();

            // The description joins the company name and voucher name, for example "Shop (Gift) ",
            // and the count is passed as text.
            confirmObjectBuilder.setActiveDescription( true ).setDescription( samanLottery.getCompanyName() + " (" + samanLottery.getVoucherName() + ") " ).setCount( sumCount+"" ).setSamanLottery( samanLottery ).setType( type );

            Boolean activePaySamanScore;
            // Score payment is offered only when the point value, with commas removed, is above
            // zero. For example, "1,200" points with sumCount 3 gives a value of 3600.
            if (samanLottery.getValuePoint() != null  && Integer.parseInt(samanLottery.getValuePoint().replace( "," , "" )) > 0 ) {
                activePaySamanScore = true;
                confirmObjectBuilder.setSamaniValue( (sumCount * Integer.parseInt( samanLottery.getValuePoint().replace( "," , "" )) ) +"" );
            } else {
                activePaySamanScore = false;
            }
            confirmObjectBuilder.setActivePaySamani( activePaySamanScore );
            confirmObjectBuilder.setHasSamani( activePaySamanScore );

            Boolean activePayRialValue;
            // Card payment is offered only for a positive rial value. Its total is
            // getRialValueAsInt times sumCount.
            if ( samanLottery.getRialValue() != null && Integer.parseInt(samanLottery.getRialValue().replace( "," , "" )) > 0 ) {
                activePayRialValue = true;
                confirmObjectBuilder.setRialValue( ( samanLottery.getRialValueAsInt() * sumCount ) +"" );
            } else {
                activePayRialValue = false;
            }
            confirmObjectBuilder.setActivePayBy724( activePayRialValue );
            confirmObjectBuilder.setHasRiali( activePayRialValue );

            Boolean activePayWalletValue;
            // Wallet payment follows the same wallet tests as the buy button and also needs a
            // positive wallet rial value. For example, "500" with sumCount 3 gives "1500".
            if ( Global.customerNew.getWalletInfo() == null ) {
                activePayWalletValue = false;
            } else if ( !Global.customerNew.isIsWalletRegistered() ) {
                activePayWalletValue = false;
            } else if ( Global.customerNew.getWalletInfo() != null && !Global.customerNew.getWalletInfo().isActive() ) {
                activePayWalletValue = false;
            } else {
                if (samanLottery.getWalletRialValue() != null && Integer.parseInt(samanLottery.getWalletRialValue().replace( "," , "" )) > 0) {
                    activePayWalletValue = true;
                    confirmObjectBuilder.setWalletRialValue(( sumCount * Integer.parseInt( samanLottery.getWalletRialValue().replace( "," , "" ))) + "");
                } else {
                    activePayWalletValue = false;
                }
            }
            confirmObjectBuilder.setActivePayByWalet( activePayWalletValue );

            // ConfirmActivity's card choice comes back to onActivityResult with request 724.
            Navigate.paymentConfirm( mContext , confirmObjectBuilder.build() );

        }
    }


    /**
     * Runs after callServer stores the deposit list. It reads the list size only when the customer
     * has a CIF number.
     */
    public void prepareSpinner( View view) {
        if ( Global.customerNew.getCifNo() != null ) {
            Global.customerNew.getDepositList().size();
        }
    }


    /**
     * Shows the progress bar, requests the deposit list built by SamaniumNotification, converts
     * the untyped body through a Gson tree into DepositListResponse, stores it on
     * Global.customerNew, and then calls prepareSpinner. A failed call does nothing here.
     */
    private void callServer(View view) {
        SamaniumNotification samaniumNotification = new SamaniumNotification();

        progressBar.setVisibility( View.VISIBLE );
        Gson gson = new Gson();
        ReportRequest reportRequest = samaniumNotification.prepareRequestForDepositList();

        Global.retrofit.requestDepositlist( reportRequest, new SamaniumRetrofitCallback<>( ProductDetailsActivity.this.getContext() , view , true, null , new retrofit2.Callback<Object>() {
            @Override
            public void onResponse( Call<Object> call, Response<Object> response) {

                JsonElement jsonElement1 = gson.toJsonTree( response.body() );
                DepositListResponse consumeScoreResponse = gson.fromJson(jsonElement1, DepositListResponse.class);

                Global.customerNew.setDepositList( consumeScoreResponse.getResponse() );
                prepareSpinner( view );
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        } ) );
    }



    /**
     * Builds an ACTION_SEND with the share text and a resource URI for png_saman_pr. The second
     * setType replaces the first, so the Intent goes out as image/jpeg. The context must be an
     * Activity, because of the cast used for request code 60.
     */
    public static void DownloadCoupons(Context context) {
        List<Uri> listUris = new ArrayList<Uri>();
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/png_saman_pr");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
         intent.putExtra(android.content.Intent.EXTRA_TEXT,context.getResources().getString(R.string.shareText));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");
        ((Activity) context).startActivityForResult(intent, 60);
    }


    /**
     * Builds the share text in this order: the summary if present, a blank line, the validity-from
     * and validity-to dates, the point value with its labels, and finally the shareText string. It
     * is sent as plain text with request code 60, so the context must be an Activity.
     */
    public static void ShareItem(Context context ,  SamanLottery samanLottery ) {

        List<Uri> listUris = new ArrayList<Uri>();

        StringBuilder strShare= new StringBuilder();
        if( samanLottery.getSummery()!=null){
            strShare.append(samanLottery.getSummery());
        }

        strShare.append("\n").append("\n")
                .append(context.getString(R.string.packet_pre_text)).append(" ").append(samanLottery.getValidityFromDate())
                .append(context.getString(R.string.packet_pre_text_2)).append(" ").append(samanLottery.getValidityToDate())
                .append("\n").append("\n").append(" ").append( context.getResources().getString( R.string.my_bought_pre )+" "+samanLottery.getValuePoint()+" "+ context.getResources().getString( R.string.samani ) )
                .append("\n");

        Intent  intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, ( strShare.toString() + "\n" + context.getResources().getString(R.string.shareText) ) );
        intent.setType("text/plain");
        ((Activity) context).startActivityForResult(intent, 60);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Clears the shared sumPrice whenever this screen leaves the foreground.
        sumPrice = 0L;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before recreate, so the recreated instance's own onResume does not
        // recreate it again.
        if ( needToRefresh ) {
            needToRefresh = false;

            ((Activity)mContext).recreate();

        }
    }

    /**
     * Static flag that other code can set to make this screen rebuild itself on its next onResume.
     */
    public static boolean needToRefresh = false;

    /**
     * ConfirmActivity's card button (Navigate.paymentConfirm's request 724) comes back here, where
     * the card payment runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 724 opens the card-payment confirm sheet. Any
        // other request or a cancel is ignored here.
        if (requestCode == 724 && resultCode == RESULT_OK)
            showConfirmModal(this, samanLottery, "", mContext.getString(R.string.confirm_buy));
    }

    /**
     * Static bottom-sheet message with only a title and a body. The context must be an Activity,
     * because the cast is needed to reach its layout inflater.
     */
    public static void showModal(Context context, String title, String text) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams") View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);

        mBottomSheetDialog.setContentView(dialogView);
        final TextView textViewTitle = (TextView) dialogView.findViewById(R.id.textViewTitle);
        final TextView TextViewText = (TextView) dialogView.findViewById(R.id.textViewText);

        textViewTitle.setText(title);
        TextViewText.setText(text);

        mBottomSheetDialog.show();

    }

    /**
     * The submit button starts a Sdk724 card payment and then dismisses the sheet right away,
     * without waiting for the result. The no button only dismisses it.
     */
    public void showConfirmModal(Context context, SamanLottery samanLottery, String title, String text) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams") View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_confirm_modal, null);

        mBottomSheetDialog.setContentView(dialogView);
        final TextView textViewTitle = (TextView) dialogView.findViewById(R.id.textViewTitle);
        final TextView TextViewText = (TextView) dialogView.findViewById(R.id.textViewText);
        final Button buttonNo = (Button) dialogView.findViewById(R.id.buttonNo);
        final Button buttonSubmit = (Button) dialogView.findViewById(R.id.buttonSubmit);

        textViewTitle.setText(title);
        TextViewText.setText(text);

        mBottomSheetDialog.show();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( final View v) {

                // paymentParams is "0|" followed by the rial value times sumCount; for example,
                // 50000 × 2 gives "0|100000". additionalData joins the mobile number, lottery ID
                // and voucher-pack ID with dashes. These read the static samanLottery, while the
                // listener below uses the parameter; when called from onActivityResult, both are
                // the same object.
                Sdk724.instance().activity((SamaniumActivity) context )
                        .request(new Sdk724.Request()
                                .mPin("3170")
                                .msisdn( String.valueOf( Global.customerNew.getMobileNo() ) )
                        .paymentParams("0|" + ProductDetailsActivity.samanLottery.getRialValueAsInt() * sumCount )
                        .additionalData( Global.customerNew.getMobileNo() + "-" + ProductDetailsActivity.samanLottery.getLotteryID() + "-" + ProductDetailsActivity.samanLottery.getVoucherPackID() )
                        .nightMode(false))
                .listener(new Sdk724.OnResultListener() {
                    @Override
                    public void onAuditFailed( final String message) {
                        // An audit failure is only logged under tag "724". No result screen is
                        // opened.
                        LogHelper.logError( ProductDetailsActivity.this.getContext(), "724", "ProductDetails", message );
                    }

                    @Override
                    public void onPaymentFailed( final Sdk724.Response response ) {
                        // The item name is stored as the user reference number before the response
                        // is serialized for the error screen.
                        response.setUserRefNum( samanLottery.getName() );
                        paymentPayError( context, response );
                    }

                    @Override
                    public void onPaymentSucceed( final Sdk724.Response response ) {

                        progressBar.setVisibility( View.VISIBLE );

                        // On success, the purchase is reported with the gateway's merchant
                        // reference instead of a generated one.
                        SamaniumVerify( false, response, samanLottery, context );
                        }
                }).start();

                mBottomSheetDialog.dismiss();
            }

        });

        buttonNo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mBottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * Reports the purchase to the server. With isRandom, the RRN is Utility.generateRandom(7)
     * wrapped between two "1" characters, and the amount is "0". Otherwise, the RRN is the
     * gateway's merchant reference and the amount is sumCount times the rial value. A transport
     * failure goes to paymentVerifyError with the request that was sent.
     */
    private void SamaniumVerify( final boolean isRandom, final Sdk724.Response response2, final SamanLottery samanLottery, final Context context ) {
        consumeScore consumeScore = new consumeScore();
        final Gson gson = new Gson();

        // The description has the form "voucherName * sumCount * sumPrice", for example "Gift * 2
        // * 0".
        final PointPurchaseRequest pointPurchaseRequest = consumeScore.prepareRequestConsumeScore( samanLottery.getVoucherName() + " * " + sumCount +" * " + sumPrice, sumCount , samanLottery.getVoucherPackID());
        if ( isRandom ) {
            pointPurchaseRequest.setRRN( "1" + Utility.generateRandom( 7 ) + "1" );
            pointPurchaseRequest.setAmount( "0" );
        } else {
            pointPurchaseRequest.setRRN( response2.getMerchantRefNum() );
            pointPurchaseRequest.setAmount( (sumCount * samanLottery.getRialValueAsInt() ) + "" );
        }

        pointPurchaseRequest.setLanguage( SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage() );
        pointPurchaseRequest.setCreatedBy( Global.customerNew.getMobileNo() );

        pointPurchaseRequest.setTitle( samanLottery.getName() );

        Global.retrofit.requestVoucherPurchase( pointPurchaseRequest, new SamaniumRetrofitCallback<>(context , rootView, true, null , new retrofit2.Callback<Object>() {
            @Override
            public void onResponse( Call<Object> call, Response<Object> response ) {

                // The body arrives untyped, so it is turned into a Gson tree and then into
                // ConsumeScoreResponse.
                JsonElement jsonElement = gson.toJsonTree( response.body() );
                ConsumeScoreResponse consumeScoreResponse = gson.fromJson(jsonElement, ConsumeScoreResponse.class);

                consumeScoreResponse.getResponse().setTitle( samanLottery.getName() );

                // Free items (rial value 0) go to the success screen whatever the exception code.
                // Paid items reach it only with code 1001. Any other code goes to the error
                // screen.
                if ( samanLottery.getRialValueAsInt() == 0 ) {
                    Navigate.paymentSuccessfuly( context, consumeScoreResponse, samanLottery, type );
                } else if ( consumeScoreResponse.Exception.getCode() == 1001 ) {
                    final VRequest vRequest = new VRequest();
                        vRequest.setMobile_no( Global.customerNew.getMobileNo() );
                        vRequest.setRef_no( response2.getMerchantRefNum() );

                        Navigate.paymentSuccessfuly( context, consumeScoreResponse, samanLottery, type );
                } else {
                    // The progress bar shown in onPaymentSucceed is hidden only on this path
                    // before the error screen opens.
                    progressBar.setVisibility( View.GONE );
                    paymentInternalError( context, consumeScoreResponse );
                }
            }

            @Override
            public void onFailure( Call<Object> call, Throwable t ) {
                paymentVerifyError( context, type, pointPurchaseRequest );
            }
        } ) );
    }

    /**
     * Confirm sheet for lottery and cash items. On submit, it runs AsyncConsumeScore, dismisses
     * the sheet, and passes the sum of the three IDs as the item ID. With the other two at zero,
     * that sum is just the chosen ID, for example cashID 17 + 0 + 0 = 17.
     */
    public void showCachbackConfirmModal( Context context, SamanLottery samanLottery, String title, String text,View view ) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams") View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_confirm_modal, null);

        mBottomSheetDialog.setContentView(dialogView);
        final TextView textViewTitle = (TextView) dialogView.findViewById(R.id.textViewTitle);
        final TextView TextViewText = (TextView) dialogView.findViewById(R.id.textViewText);

        final Button buttonNo = (Button) dialogView.findViewById(R.id.buttonNo);
        final Button buttonSubmit = (Button) dialogView.findViewById(R.id.buttonSubmit);

        textViewTitle.setText(title);
        TextViewText.setText(text);

        mBottomSheetDialog.show();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Cash is checked before lottery, so an item with both IDs set is bought as cash.
                // An item with neither ID set only closes the sheet.
                if( samanLottery.getCashID()!= 0 ){
                    new AsyncConsumeScore( context, view, progressBar, sumCount, samanLottery.getCashID() + samanLottery.getVoucherPackID()+samanLottery.getLotteryID(), CompanyGrid.CONSUME_SCORE_CASH ).execute();

                } else if( samanLottery.getLotteryID()!=0 ){
                    new AsyncConsumeScore( context, view, progressBar, sumCount, samanLottery.getCashID() + samanLottery.getVoucherPackID()+samanLottery.getLotteryID() , CompanyGrid.CONSUME_SCORE_LOTTERY).execute();

                }


                mBottomSheetDialog.dismiss();
            }

        });

        buttonNo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mBottomSheetDialog.dismiss();
            }
        });

    }
    /**
     * Opens RecpectActivity with code "PayError" and the gateway response as JSON, and then
     * finishes the calling activity. Before that, it re-derives type from the IDs in onCreate's
     * order and copies it into the static BAY_TYPE.
     */
    private void paymentPayError( Context context, Sdk724.Response response2 ) {

        Intent  resultIntent;
        resultIntent = new Intent( context.getApplicationContext() , RecpectActivity.class);
        Bundle extras = new Bundle();
        extras.putString( RESULT_CODE, "PayError" );
        if (samanLottery instanceof SamanLottery) {
            if (samanLottery.getLotteryID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_LOTTERY;
            } else if (samanLottery.getCashID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_CASH;
            } else if (samanLottery.getVoucherPackID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_VOCHER;
            }
            BAY_TYPE = type;
        }
        extras.putString( RESULT, new Gson().toJson(response2) );
        resultIntent.putExtras(extras);
        startActivity(resultIntent);
        ((SamaniumActivity)context).finish();
    }

    /**
     * Static version used after a failed verify call. It opens RecpectActivity with code
     * "VarifyFail" and the sent request as JSON. Reassigning type changes only the local
     * parameter, and BAY_TYPE keeps its old value when samanLottery is null.
     */
    public static void paymentVerifyError( Context context, int type, PointPurchaseRequest pointPurchaseRequest ) {

        Intent  resultIntent;
        resultIntent = new Intent( context.getApplicationContext() , RecpectActivity.class);

        Bundle extras = new Bundle();
        extras.putString( RESULT_CODE, "VarifyFail" );
        if (samanLottery instanceof SamanLottery) {
            if (samanLottery.getLotteryID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_LOTTERY;
            } else if (samanLottery.getCashID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_CASH;
            } else if (samanLottery.getVoucherPackID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_VOCHER;
            }
            BAY_TYPE = type;
        }
        extras.putString( RESULT, new Gson().toJson( pointPurchaseRequest ) );
        resultIntent.putExtras(extras);
        ((Activity) context ) .startActivity(resultIntent);
        ((SamaniumActivity)context).finish();

    }

    /**
     * Used when the server answers a paid purchase with a code other than 1001. It opens
     * RecpectActivity with code "Fail" and the server response as JSON, and then finishes the
     * calling activity.
     */
    private void paymentInternalError( Context context, ConsumeScoreResponse consumeScoreResponse ) {

        Intent  resultIntent;
        resultIntent = new Intent( context.getApplicationContext() , RecpectActivity.class);
        Bundle extras = new Bundle();
        extras.putString( RESULT_CODE, "Fail" );
        if (samanLottery instanceof SamanLottery) {
            if (samanLottery.getLotteryID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_LOTTERY;
            } else if (samanLottery.getCashID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_CASH;
            } else if (samanLottery.getVoucherPackID() != 0) {
                type = CompanyGrid.CONSUME_SCORE_VOCHER;
            }
            BAY_TYPE = type;
        }
        extras.putString( RESULT, new Gson().toJson( consumeScoreResponse ) );
        resultIntent.putExtras(extras);
        startActivity(resultIntent);
        ((SamaniumActivity)context).finish();
    }
}
