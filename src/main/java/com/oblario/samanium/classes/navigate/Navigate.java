/*
 * Static helpers that turn a caller's Context into a screen change: each builds an Intent, fills a
 * Bundle and starts an activity. Most routes open ContainerActivity with a route string under
 * "type" and a localized title under "title". Payment and product screens instead receive an
 * object serialized by Gson under "RESULT" or "ARG_ITEM". Several methods cast the Context to
 * Activity or SamaniumActivity to finish it or to start for a result, so they need an activity of
 * that kind. The payment-success paths also write the static ProductDetailsActivity.BAY_TYPE
 * before opening the receipt.
 */
package com.oblario.samanium.classes.navigate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.gson.Gson;
import com.sb24.diamond.activities.ContainerActivity;
import com.sb24.diamond.activities.ListActivity;
import com.sb24.diamond.activities.SplashScreenActivity;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.activities.payment.ConfirmActivity;
import com.sb24.diamond.activities.payment.NewRecpectActivity;
import com.sb24.diamond.activities.payment.RecpectActivity;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.ConsumeScoreResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.ConsumeWalletResponse;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.fragments.list.store.CompanyGrid;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;

public class Navigate {


    public static void redirectToRequestCreditCard(Context mContext){
    }
    /**
     * The application context only names the target component; the start goes through mContext. No
     * FLAG_ACTIVITY_NEW_TASK is added, so mContext is expected to be an Activity. The other
     * ContainerActivity routes below follow the same pattern and differ only in route string and
     * title.
     */
    public static void redirectToMyBught(Context mContext){
        Intent mIntent=new Intent(mContext.getApplicationContext(),ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type","profile > My_Buy");
        bundle.putString("title",mContext.getString(R.string.my_bought));
    mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }
    public static void redirectToWallet(Context mContext){
        Intent mIntent=new Intent(mContext.getApplicationContext(),ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type","samanium > spend wallet");
        bundle.putString("title",mContext.getString(R.string.spend_wallet));
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }
    /**
     * Opens the login screen and then closes the caller. mContext must be an Activity, or the cast
     * throws ClassCastException after LoginActivity has already been started.
     */
    public static void redirectToLogin(Context mContext){
        SamaniumAccounts samaniumAccounts=new SamaniumAccounts(mContext);
        Intent mIntent=new Intent(mContext, LoginActivity.class);

        // With a stored user account, its name goes under both "ACCOUNT_NAME" and
        // "SamaniumAccount"; with none, LoginActivity gets no extras at all.
        if (samaniumAccounts.getUserAccount() != null) {
            Bundle bundle=new Bundle();
            bundle.putString("ACCOUNT_NAME",samaniumAccounts.getUserAccount().name);
            bundle.putString("SamaniumAccount",samaniumAccounts.getUserAccount().name);
            mIntent.putExtras(bundle);
        }
       mContext.startActivity(mIntent);
        ((Activity) mContext).finish();
    }
    /**
     * Sends confirmObject as a JSON string and waits for a result with request code 724, which the
     * calling activity's onActivityResult has to match. mContext must be an Activity.
     */
    public static void paymentConfirm(Context mContext , ConfirmActivity.ConfirmObject confirmObject){
        Intent mIntent=new Intent(mContext.getApplicationContext(),ConfirmActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("RESULT",new Gson().toJson(confirmObject));
        mIntent.putExtras(bundle);
        // For a result: the card button comes back to the caller (ProductDetailsActivity).
        ((Activity)mContext).startActivityForResult(mIntent, 724);
    }
    public static void redirectToDepositScoreDetails(Context mContext){
        Intent mIntent=new Intent(mContext.getApplicationContext(),ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type","profile > managment_my_points > vafadari > reports");
        bundle.putString("title",mContext.getString(R.string.deposit_list));
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }
    /**
     * Unlike the fixed routes, the caller chooses the route string, while the title stays
     * R.string.cachBack for every type.
     */
    public static void redirectToSamaniScoreDetails(Context context , String type){
        Intent mIntent=new Intent(context.getApplicationContext(),ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putString("title",context.getString(R.string.cachBack));
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
    /**
     * Closes the caller at once and opens SplashScreenActivity 5000 ms later from the same
     * context.
     */
    public static void reStartApplicationX(final Context mContext) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mStartActivity = new Intent(mContext, SplashScreenActivity.class);
                    mContext.startActivity(mStartActivity);
            }
        }, 5000);
        ((Activity)mContext).finish();
    }
    /**
     * Relaunches the package's launcher activity without closing the caller.
     * getLaunchIntentForPackage returns null when the package has no launcher activity, so one
     * must be declared.
     */
    public static void reStartApplication(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP removes activities above an existing instance of that activity in its task,
        // and NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * finish() only asks the activity to close, so the startActivity call after it still opens
     * SplashScreenActivity; mContext must be an Activity.
     */
    public static void restartApplication(Context context) {
        Intent i = new Intent(context, SplashScreenActivity.class);
        ((Activity)context).finish();
        context.startActivity(i);
    }
    /**
     * Opens the receipt for a wallet payment. It marks the purchase as CONSUME_SCORE_LOTTERY in
     * both the static BAY_TYPE and the "bayType" extra, whatever the response holds. mContext must
     * be a SamaniumActivity, which is finished after the start.
     */
    public static void WalletPaymentSuccessfuly(Context mContext, ConsumeWalletResponse responseText) {
        Intent mIntent = new Intent(mContext.getApplicationContext(), RecpectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_CODE", "Success");
        ProductDetailsActivity.BAY_TYPE= CompanyGrid.CONSUME_SCORE_LOTTERY;
        bundle.putInt("bayType", CompanyGrid.CONSUME_SCORE_LOTTERY);
        bundle.putString("RESULT", new Gson().toJson(responseText));
        mIntent.putExtras(bundle);

        ((Activity) mContext).startActivity(mIntent);
        ((SamaniumActivity)mContext).finish();
    }

    /**
     * Opens the receipt for a score payment and finishes the caller, which must be a
     * SamaniumActivity.
     */
    public static void paymentSuccessfuly(Context mContext, ConsumeScoreResponse responseText, SamanLottery product , int bayType) {
        Intent mIntent = new Intent(mContext.getApplicationContext(), RecpectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_CODE", "Success");
        // True only for a non-null product. With null, neither BAY_TYPE nor the "bayType" extra is
        // set, and only "RESULT_CODE" and "RESULT" are sent.
        if (product instanceof SamanLottery) {
            // The first non-zero ID picks the type, checked in the order lottery, cash, voucher
            // pack; if all three are zero, the caller's bayType is kept. Example: lotteryID 0 and
            // cashID 12 give CONSUME_SCORE_CASH.
            bayType = product.getLotteryID()!=0 ? CompanyGrid.CONSUME_SCORE_LOTTERY : product.getCashID()!=0 ? CompanyGrid.CONSUME_SCORE_CASH : product.getVoucherPackID()!=0 ? CompanyGrid.CONSUME_SCORE_VOCHER : bayType;
            try {
                ProductDetailsActivity.BAY_TYPE= bayType;
            }catch (Exception ex){

            }
            bundle.putInt("bayType", bayType);
        }

        bundle.putString("RESULT", new Gson().toJson(responseText));

        mIntent.putExtras(bundle);
        ((Activity) mContext).startActivity(mIntent);
        ((SamaniumActivity)mContext).finish();
    }
    /**
     * Passes only the serialized respectObject, with no "RESULT_CODE" or "bayType" extra and no
     * change to BAY_TYPE; the caller must be a SamaniumActivity.
     */
    public static void paymentSuccessfuly2(Context mContext, NewRecpectActivity.RespectObject respectObject) {
        Intent mIntent = new Intent(mContext.getApplicationContext(), NewRecpectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("RESULT", new Gson().toJson(respectObject));

        mIntent.putExtras(bundle);
        ((Activity) mContext).startActivity(mIntent);
        ((SamaniumActivity)mContext).finish();
    }

    public static void RedirectSamani(Context mContext){
        Intent mIntent=new Intent(mContext.getApplicationContext(),ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type","profile > managment_my_points > samani > kasbe emtiaz");
        bundle.putString("title",mContext.getResources().getString(R.string.menu8_kasbe_emtiaz));
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }


    public static void RedirectVafadari(Context mContext){
        Intent mIntent=new Intent(mContext.getApplicationContext(),ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type","profile > managment_my_points > vafadari > kasbe emtiaz");
        bundle.putString("title",mContext.getResources().getString(R.string.menu7_kasbe_emtiaz));
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }
    /**
     * Passes the product as JSON under "ARG_ITEM" and always sets "ARG_REPORT_TYPE" to
     * ListActivity.CONSUME_SCORE_VOCHER, whatever kind of product it is; the caller stays open.
     */
    public static void RedirectToProductDetails(Context mContext, SamanLottery product) {
         Gson gson=new Gson();
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        Bundle mBundle=new Bundle();
        mBundle.putString("ARG_ITEM",gson.toJson(product));
        mBundle.putInt("ARG_REPORT_TYPE", ListActivity.CONSUME_SCORE_VOCHER);
        mBundle.putString("ARG_ITEM_Title",mContext.getString(R.string.productDetalis));
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }
    /**
     * Opens the same screen with the same report type and title, but with no "ARG_ITEM" extra.
     */
    public static void RedirectToProductDetails(Context mContext, int positon) {
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        Bundle mBundle=new Bundle();
        mBundle.putInt("ARG_REPORT_TYPE", ListActivity.CONSUME_SCORE_VOCHER);
        mBundle.putString("ARG_ITEM_Title",mContext.getString(R.string.productDetalis));
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

}
