/*
 * Assembles the request objects sent to the app's backend, one builder per call, plus
 * callConfigForToken, which builds a token request and sends it through Global.retrofit. Every
 * builder fills setUb1e6d0e_00d5_4934_bbc1_0de5de92725d and
 * setPa369647_2eb2_469d_b894_09ad85a0e347 with fixed strings, then adds call-specific fields such
 * as page, language, customer number, message id or device details. Builders that read
 * Global.application.config or Global.customerNew need those loaded before they are called. Three
 * builders return Gson JSON; the rest return the request object itself.
 */
package com.oblario.samanium.classes.businessLayout;

import android.content.Context;
import android.os.Build;

import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.AddDiscountCardRequest;
import com.sb24.diamond.classes.model.httpRequest.BankingDeviceListRequest;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpRequest.ConfigEnRequest;
import com.sb24.diamond.classes.model.httpRequest.MaintenanceModeRequest;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;
import com.sb24.diamond.classes.model.httpRequest.config.BankInfoRequest;
import com.sb24.diamond.classes.model.httpRequest.config.BatchRequest;
import com.sb24.diamond.classes.model.httpRequest.config.ConfigRequest;
import com.sb24.diamond.classes.model.httpRequest.notification.GetNotificationRequest;
import com.sb24.diamond.classes.model.httpRequest.notification.NotificationRequest;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.classes.utility.device.Network;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamaniumNotification {
    /**
     * the method is used to send the push notification token with a config request
     * @param context
     * @param pushNotificationToken
     */
    public void  callConfigForToken(Context context, String pushNotificationToken){

        // The token request carries only the token and the two fixed fields; the next steps add
        // the receive-info flag and the mobile number, which needs Global.customerNew to be
        // loaded.
        ConfigRequest request = prepareRequestForToken(pushNotificationToken);

        request.setReceiveInfo(false);//(false - true) - mobileNo must be sent

        request.setMobileNo(Global.customerNew.getMobileNo());

        // The call is asynchronous: the method returns before any reply arrives, and neither the
        // response nor a failure is reported back to the caller.
        Global.retrofit.config(request, new SamaniumRetrofitCallback<>(context, null  , false ,null , new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {

                new Gson().toJsonTree(response.body());

            }
            @Override public void onFailure(Call<Object> call, Throwable t) {
            }
        }));
    }

    /**
     * this method is used to get the list of Bank Devices like Kayosks and ATMs
     */
    public BankingDeviceListRequest prepareRequestForBankingDeviceList(){
        // Asks for page "1" with ten entries, both passed as text, in the language of the loaded
        // config, so Global.application.config must be set first.
        BankingDeviceListRequest bankingDeviceListRequest=new BankingDeviceListRequest();
        bankingDeviceListRequest.setLanguage(Global.application.config.getResponse().getSamaniumSetting().getLanguage());
        bankingDeviceListRequest.setPageIndex("1");
        bankingDeviceListRequest.setPageSize("10");
        bankingDeviceListRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        bankingDeviceListRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        return bankingDeviceListRequest;
    }



    /**
     * this method is used to get MainteanceModeRequest object
     */
    public static MaintenanceModeRequest prepareMaintenanceModeRequest(){
        // Static and free of global state; it passes its own strings to the two setters instead of
        // the shared ones used by every other builder, and names the application Samanium.
        MaintenanceModeRequest maintenanceModeRequest=new MaintenanceModeRequest();
        maintenanceModeRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("YOUR_USERNAME");
        maintenanceModeRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("YOUR_PASSWORD");
        maintenanceModeRequest.setApplicationName("Samanium");
        return maintenanceModeRequest;
    }


    /**
     * this method is used to get Json request of config
     */
    public String prepareRequestJsonForConfig(String barCode){

        // Same fields as prepareRequestForConfig, returned as JSON; with Gson's default settings
        // null fields are omitted, so the JSON holds only what was set plus any non-null defaults
        // of the class.
        ConfigEnRequest configEnRequest=new ConfigEnRequest();
        Gson  gson=new Gson();

        configEnRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configEnRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        configEnRequest.setText(barCode);

        return  gson.toJson(configEnRequest);
    }

    /**
     * this method is used to get the deposit list of Customer
     */
    public ReportRequest prepareRequestForDepositList( ){
        // Requires Global.customerNew; the cif number is turned into text by concatenation with an
        // empty string, e.g. 12345 becomes "12345".
        ReportRequest reportRequest = new ReportRequest();

        Gson gson=new Gson();

        reportRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        reportRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        reportRequest.setCifNo("" + Global.customerNew.getCifNo());

        return  reportRequest;
    }


    /**
     * this method is used to get the config request
     */
    public String prepareRequestJsonForScoreInfo(Context context){

        // Only the two fixed fields are filled before serialising, with no customer or language
        // data added.
        ConfigEnRequest configEnRequest=new ConfigEnRequest();

        Gson gson=new Gson();

        configEnRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configEnRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        return gson.toJson(configEnRequest);
    }

    /**
     * this method is used to get the config request
     */

    public static ConfigEnRequest prepareRequestScoreInfo(Context context,int fundType){
        // Static; needs Global.application.config, and writes the same language into both
        // setLanguage and setLang, alongside the fundType given by the caller.
        ConfigEnRequest configEnRequest=new ConfigEnRequest();
        Gson gson=new Gson();

        configEnRequest.setFundType(fundType);

        configEnRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configEnRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        configEnRequest.setLanguage(Global.application.config.getResponse().getSamaniumSetting().getLanguage());
        configEnRequest.setLang(Global.application.config.getResponse().getSamaniumSetting().getLanguage());

        return configEnRequest;
    }



    /**
     * this method is used to get the list of BankInfi information
     */
    public static BankInfoRequest prepareRequestForBankInfo(String barCode){
        // Static and free of global state; e.g. "012" is sent as a bank code while "123456" or an
        // empty string goes to the BIN field, and a null barCode throws at length().
        BankInfoRequest bankInfoRequest=new BankInfoRequest();

        Gson gson=new Gson();

        bankInfoRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        bankInfoRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // a three-character code is a bank code, anything else a card BIN
        if (barCode.length() == 3)
            bankInfoRequest.setBanCode(barCode);
        else
            bankInfoRequest.setBinCode(barCode);
        bankInfoRequest.setSize("150");

        return  bankInfoRequest;
    }



    /**
     * this method is used to get the config request
     */
    public ConfigEnRequest prepareRequestForConfig(String barCode){
        // Object form of prepareRequestJsonForConfig(String): the barcode goes into text and
        // nothing else is added.
        ConfigEnRequest configEnRequest=new ConfigEnRequest();
        Gson gson=new Gson();

        configEnRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configEnRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        configEnRequest.setText(barCode);

        return  configEnRequest;
    }

    /**
     * this method is used to get the first object of config
     */
    public static ConfigRequest prepareRequestJsonForConfig(Context context){
        // Despite its name this overload returns the ConfigRequest object, filled with app
        // version, store name, device and OS details from android.os.Build, the dbEnKey of
        // Global.application and network data, so Global.application must be non-null.
        ConfigRequest configRequest=new ConfigRequest();
        Gson gson=new Gson();
        configRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");


        configRequest.setAppVersion(Device.GetAppVersion(context));
        configRequest.setBrand(android.os.Build.BRAND);
        configRequest.setDisplay(android.os.Build.DISPLAY);
        configRequest.setManufacturer(android.os.Build.MANUFACTURER);
        configRequest.setModel(android.os.Build.MODEL);
        configRequest.setStoreName(Global.Store);

        configRequest.setSerialNumber(android.os.Build.SERIAL);
        configRequest.setBuildID(android.os.Build.ID);
        configRequest.setAndroidVersion(android.os.Build.VERSION.RELEASE);
        configRequest.setPKDBClient(Global.application.dbEnKey);
        configRequest.setReleaseVersion(android.os.Build.VERSION.RELEASE);
        configRequest.setAndroidAPI(Build.VERSION.SDK_INT);
        configRequest.setSDKNumber(android.os.Build.VERSION.CODENAME);
        configRequest.setAppId(configRequest.getAppId());

        ArrayList<Integer> range = new ArrayList<>();

        // Login fields are added only once a config response exists, and then Global.customerNew
        // must be non-null to supply the session id.
        if(Global.application.config != null) {
            configRequest.setUsersLogin(Global.application.config.Response.getSamaniumSetting().UsersLogin);
            configRequest.setUserLogin(Global.customerNew.getSessionID());
        }
        // The language is set under the same condition as the login fields, in a separate check.
        if(Global.application.config!=null)
            configRequest.setLanguage(Global.application.config.getResponse().getSamaniumSetting().getLanguage());

        // The network class picks the interface read for the MAC: a type containing "wifi" in any
        // letter case reads wlan0, every other type reads eth0.
        configRequest.setNetworkType(Network.getNetworkClass(context));

        if(configRequest.getNetworkType().toLowerCase().contains("wifi"))
            configRequest.setMAC(Device.getMACAddress("wlan0"));
        else
            configRequest.setMAC(Device.getMACAddress("eth0"));

        // fall back to the device id when no MAC address is available
        if(configRequest.getMAC().length() == 0)
            configRequest.setMAC(configRequest.getDeviceID());

        // These four are cleared to null explicitly, whatever ConfigRequest would otherwise hold
        // for them.
        configRequest.setIsActiveFingerPrint(null);
        configRequest.setIsActiveSurvey(null);
        configRequest.setSessionTimeOut(null);
        configRequest.setSendMessage(null);

        return  configRequest;
    }



    /**
     * this method is used to get the list of AddCardDisCount Card information
     */
    public CardListRequest prepareRequestForBackCardList(){
        // Only the fixed fields and a logo size of "150" are set; prepareRequestForCheckSamanCards
        // builds the same request type without the logo size.
        CardListRequest bankInfoRequest=new CardListRequest();

        Gson gson=new Gson();

        bankInfoRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        bankInfoRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        bankInfoRequest.setLogoSize("150");

        return  bankInfoRequest;
    }


    /**
     * this method is used to get the AddDiscountCard request
     */
    public AddDiscountCardRequest prepareRequestForAddDiscountCardRequest(){
        // Only the two fixed fields are set here; no card details are added.
        AddDiscountCardRequest bankInfoRequest=new AddDiscountCardRequest();

        Gson gson=new Gson();

        bankInfoRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        bankInfoRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        return  bankInfoRequest;
    }

    /**
     * this method is used to get the DeleteNotification request
     */
    public GetNotificationRequest prepareRequestForDeleteNotification(SamanNotification messageItem){
        // Same shape as the request from prepareRequestForGetNotification, with the id read from
        // the message item; a null item throws.
        GetNotificationRequest getNotificationRequest=new GetNotificationRequest();
        getNotificationRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        getNotificationRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");


        getNotificationRequest.setID(messageItem.getMessageID());


        return getNotificationRequest;
    }

    /**
     * this method is used to get the request for deleting a purchase
     */
    public GetNotificationRequest  prepareRequestForDeleteMypurchese(MyPurchasesItem purchasesItem){
        // The purchase id becomes text by concatenation, e.g. 42 becomes "42".
        GetNotificationRequest  getNotificationRequest=new GetNotificationRequest();
        getNotificationRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        getNotificationRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");


        getNotificationRequest.setID("" + purchasesItem.getID());

        return getNotificationRequest;
    }

    /**
     * this method is used to get the deposit list of Customer in json format
     */
    public String prepareRequestJsonForDepositList( ){
        // Builds the same fields as prepareRequestForDepositList and returns them as JSON;
        // Global.customerNew must be loaded.
        ReportRequest reportRequest = new ReportRequest();

        Gson gson=new Gson();

        reportRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        reportRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        reportRequest.setCifNo("" + Global.customerNew.getCifNo());

        String json = gson.toJson(reportRequest);

        return  json;
    }

    /**
     * this method is used to get a config request carrying the push notification token
     */
    public ConfigRequest prepareRequestForToken(String fireBaseToken){
        // Holds the token and the two fixed fields only; callConfigForToken adds the remaining
        // fields before sending it.
        ConfigRequest configRequest=new ConfigRequest();
        Gson gson= new Gson();
        configRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        configRequest.setPushNotificationToken(fireBaseToken);
        return configRequest;
    }


    /**
     * this method is used to get the NotificationRequest for one page of notifications
     */
    public NotificationRequest prepareRequestForGetNotifications(Context context,int pageIndex){

        final Gson gson = new Gson();
        // Page size is fixed at 10 and pageIndex is passed through unchanged, so successive
        // indexes step through ten notifications at a time; needs Global.application.config for
        // the language.
        NotificationRequest notificationRequest=new NotificationRequest();
        notificationRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        notificationRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        notificationRequest.setPagesize(10);
        notificationRequest.setPageindex(pageIndex);

        notificationRequest.setLanguage(Global.application.config.getResponse().getSamaniumSetting().getLanguage());

        return notificationRequest;

    }

    /**
     * this method is used to get the batch request for the current customer
     */
    public static BatchRequest prepareRequestForBatch(Context context){
        // Static; when Global.customerNew is null the fixed value "-200" is sent in place of a cif
        // number, so this builder works before any customer is loaded.
        BatchRequest batchRequest=new BatchRequest();
        batchRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        batchRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        if(Global.customerNew != null) {
            batchRequest.setCifNo(Global.customerNew.getCifNo());
        }else{
            batchRequest.setCifNo("-200");
        }
        return batchRequest;
    }

    /**
     * this method is used to get the Request object of CheckSamanCardsAcount
     */
    public CardListRequest prepareRequestForCheckSamanCards(){
        // Fixed fields only, unlike prepareRequestForBackCardList, which also sets a logo size.
        CardListRequest cardListRequest=new CardListRequest();
        cardListRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        cardListRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");


        return cardListRequest;
    }


    /**
     * this method is used to get the GetNotificationRequest for a single message
     */
    public GetNotificationRequest prepareRequestForGetNotification(String messageID){

        // The message id is passed through as given; null or empty ids are not checked here.
        GetNotificationRequest getNotificationRequest=new GetNotificationRequest();
        getNotificationRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        getNotificationRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        getNotificationRequest.setID(messageID);

        return getNotificationRequest;

    }

    /**
     * this method is used to get ConfigEnRequest
     */
    public ConfigEnRequest prepareRequestForLadderStep(){

        // Needs Global.application.config for the language; nothing beyond the fixed fields and
        // the language is set.
        final Gson gson = new Gson();
        ConfigEnRequest configEnRequest=new ConfigEnRequest();
        configEnRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        configEnRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        configEnRequest.setLanguage(Global.application.config.getResponse().getSamaniumSetting().getLanguage());
        return configEnRequest;
    }


}
