/*
 * Builds one Retrofit client for the samaniumRestApi interface per process and exposes wrapper
 * methods that pass a request object to one of its methods. Most wrappers enqueue the resulting
 * Call, so the callback receives the reply or the failure asynchronously. The server address comes
 * from the samanium.server system property, cut down to scheme, host and port. The OkHttp client
 * under it carries a certificate pin and, for https, TrustKit's socket factory and trust manager.
 * Instances come only from getInstance, whose private constructor fills the static service field
 * that every wrapper reads. If construction throws, the exception is only printed and service
 * stays null.
 */
package com.oblario.samanium.classes.networkLayout.retrofit;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.Gson;
import com.sb24.diamond.classes.model.httpRequest.AddDiscountCardRequest;
import com.sb24.diamond.classes.model.httpRequest.BankingDeviceListRequest;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpRequest.ConfigEnRequest;
import com.sb24.diamond.classes.model.httpRequest.CreaditCardRequest;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpRequest.GetWalletHistoryRequest;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;
import com.sb24.diamond.classes.model.httpRequest.Request;
import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpRequest.accounting.ChageMobileNumberRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.EditProfileRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.ExistUserForTransferPointRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.LoginRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.PasswordRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.RefreshRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.TransferPointRequest;
import com.sb24.diamond.classes.model.httpRequest.config.BankInfoRequest;
import com.sb24.diamond.classes.model.httpRequest.config.BatchRequest;
import com.sb24.diamond.classes.model.httpRequest.config.ConfigRequest;
import com.sb24.diamond.classes.model.httpRequest.config.SlideShowRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.DepositScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetCashBackListRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetUserBugthLatarysRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.SamaniScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeWallet.WalletPurchaseRequest;
import com.sb24.diamond.classes.model.httpRequest.friend.AddFriendRequest;
import com.sb24.diamond.classes.model.httpRequest.log.logRequest;
import com.sb24.diamond.classes.model.httpRequest.nazarsanji.GetNazarsanjiRequest;
import com.sb24.diamond.classes.model.httpRequest.nazarsanji.SendNazarsanjiAnswerRequest;
import com.sb24.diamond.classes.model.httpRequest.notification.GetNotificationRequest;
import com.sb24.diamond.classes.model.httpRequest.notification.NotificationRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.AddCardSepVerifyRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.HarimRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.PaymentRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.RegisterCardsRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.VocherByFilterRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.LoginResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import java.io.IOException;
import java.net.URL;

import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Shared by all wrappers and written only by the constructor. A construction whose exception
     * was caught is not repeated, because getInstance keeps that instance anyway.
     */
    private static samaniumRestApi service;
    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static RetrofitHelper retrofitHelper;

    private RetrofitHelper() {

        try {
            // Read once, at construction, so setting samanium.server after the first getInstance
            // call has no effect. A malformed value makes new URL throw MalformedURLException,
            // which the outer catch swallows, leaving service null.
            URL url = new URL(System.getProperty("samanium.server", "https://api.portal.example:449"));
            String host = url.getHost();
             Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            // Forwards each request unchanged to the rest of the chain, so it alters neither
            // requests nor responses.
            Interceptor customInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    okhttp3.Request newRequest = chain.request();
                    return chain.proceed(newRequest);
                }
            };


            OkHttpClient client = new OkHttpClient();
            // newBuilder starts from the default client's settings. The interceptor, pin and TLS
            // settings below apply to this builder's client only.
            OkHttpClient.Builder pinnedClientBuilder = client.newBuilder();

            CertificatePinner.Builder myBuilder = null;
            try {
                // Pins the given SHA-256 key hash to the www host only. OkHttp's CertificatePinner
                // checks a pin only on connections whose hostname matches it, so a server on
                // another host is not checked against this entry.
                myBuilder = new CertificatePinner.Builder().add(new URL("https://www.portal.example").getHost(),
                        "sha256/JND2FC0P+mQoBf0tEt27hHjG+LD4Fhx6yXCa25k1dXQ=");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // TrustKit's TLS only for an https address: plain http (the stand-in on this machine)
            // needs none, and TrustKit refuses the www host under .example, leaving service null.
            if (url.getProtocol().equals("https"))
                pinnedClientBuilder.sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(new URL("https://www.portal.example").getHost()),
                            TrustKit.getInstance().getTrustManager(new URL("https://www.portal.example").getHost()));
            OkHttpClient pinnedClient;
            // Joins the pass-through interceptor, the pin set and, for https only, TrustKit's TLS
            // into one client. TrustKit.getInstance needs TrustKit to have been initialized before
            // this constructor runs; if it throws, the outer catch leaves service null.
            pinnedClient = pinnedClientBuilder
                    .addInterceptor(customInterceptor)
                    .certificatePinner(myBuilder.build())
                    .build();

            // Rebuilds the base URL from scheme, host and port, so any path or query in the
            // property is dropped. getPort returns -1 when no port is written, and the scheme's
            // default port is used instead. For the default value the result is https, the host
            // and port 449; an https address without a port gets 443, and an http one gets 80.
            // Gson turns request objects into JSON bodies and replies back into objects.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(url.getProtocol() + "://" + host + ":" + (url.getPort() == -1 ? url.getDefaultPort() : url.getPort())).addConverterFactory(GsonConverterFactory.create()).client(pinnedClient).build();

            // Creates the proxy whose methods the wrappers call; this line is reached only if
            // every step above succeeded.
            service = retrofit.create(samaniumRestApi.class);
        }catch (Exception ae){
            // Any failure above ends here: the trace is printed and service keeps its earlier
            // value, null on the first construction.
            ae.printStackTrace();
        }
    }

    /**
     * Like the other wrappers, builds a fresh Call, because a Retrofit Call can be enqueued only
     * once, and returns immediately. Here a SlideShowRequest goes through getBankBranchList.
     */
    public void requestBranchlist(SlideShowRequest requestObject, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getBankBranchList(requestObject);
        call.enqueue(callback);
    }

    /**
     * Sends a CreaditCardRequest through requestAddCreditCard; the branch-list endpoint is not
     * involved.
     */
    public void requestBranchlistX(CreaditCardRequest requestObject, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.requestAddCreditCard(requestObject);
        call.enqueue(callback);
    }

    /**
     * Sends the registration data through valueValidate; the result reaches the callback later.
     */
    public void valueValidate(RegisterRequest registerRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.valueValidate(registerRequest);
        String json = new Gson().toJson(registerRequest);
        call.enqueue(callback);
    }

    /**
     * Chooses the endpoint by which field is set. A non-null amount goes through transferWalet;
     * otherwise a non-null score goes through transferPoint. If both are set, the amount wins. If
     * neither is set, nothing is sent and the callback is never called.
     */
    public void transferPointOrWallet(TransferPointRequest transferPointRequest, SamaniumRetrofitCallback<Object> callback){

        if(transferPointRequest.getAmount() != null) {
            service.transferWalet(transferPointRequest).enqueue(callback);
        }else if(transferPointRequest.getScore() != null){
            service.transferPoint(transferPointRequest).enqueue(callback);
        }
    }

    /**
     * Checks a transfer target through isExistUserForTransferPoint before any transfer; the
     * request type differs from isExistUser's.
     */
    public void isExistUserForTransferPoint(ExistUserForTransferPointRequest isExistUserForTransferPointRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.isExistUserForTransferPoint(isExistUserForTransferPointRequest);
        call.enqueue(callback);
    }

    /**
     * RegisterRequest feeds four wrappers: valueValidate, this one, registerNewCustomer and
     * requestSendOtp, each with its own endpoint.
     */
    public void isExistUser(RegisterRequest isExistUserRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.isExistUser(isExistUserRequest);
        call.enqueue(callback);
    }

    /**
     * RequestWithoutUserID is also used by GetVoucherPackUserBySuggestion, each through its own
     * endpoint.
     */
    public void getRule(RequestWithoutUserID requestNews, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getRule(requestNews);
        call.enqueue(callback);
    }

    public void registerNewCustomer(RegisterRequest registerRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.registerNewCustomer(registerRequest);
        call.enqueue(callback);
    }

    public void requestAddCard(PaymentRequest paymentRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.addCard(paymentRequest);
        call.enqueue(callback);
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The client setup
     * therefore runs once, even if it failed, because the constructor catches its own exceptions
     * and the instance is stored either way.
     */
    public static RetrofitHelper getInstance(Context context) {
        if (retrofitHelper == null)
            retrofitHelper = new RetrofitHelper();
        return retrofitHelper;
    }

    /**
     * Unlike requestLogin, takes a plain Retrofit Callback typed to LoginResponse, so Gson maps
     * the reply onto that class. The request goes through reportGetUserCount.
     */
    public void loginUser(LoginRequest loginRequest, Callback<LoginResponse> callback) {
        Call<LoginResponse> call = service.reportGetUserCount(loginRequest);
        call.enqueue(callback);
    }

    /**
     * This wrapper and the next three accept any Retrofit Callback rather than requiring a
     * SamaniumRetrofitCallback.
     */
    public void databaseKey(ConfigRequest configRequest, Callback<Object> callback) {
        Call<Object> call = service.databaseKey(configRequest);
        call.enqueue(callback);
    }

    public void SmsMessage(ConfigRequest configRequest, Callback<Object> callback) {
        Call<Object> call = service.SmsMessage(configRequest);
        String json = new Gson().toJson(configRequest);
        call.enqueue(callback);
    }

    public void config(ConfigRequest configRequest, Callback<Object> callback) {
        Call<Object> call = service.config(configRequest);
        String json = new Gson().toJson(configRequest);
        call.enqueue(callback);
    }

    /**
     * Passes a BatchRequest to bach; the parameter keeps the name configRequest.
     */
    public void Batchs(BatchRequest configRequest, Callback<Object> callback) {
        Call<Object> call = service.bach(configRequest);
        String json = new Gson().toJson(configRequest);
        call.enqueue(callback);
    }

    /**
     * GetNewsRequest also drives requestGetNews and requestNewslist, each through a different
     * endpoint.
     */
    public void getCompanyList(GetNewsRequest getNewsRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.getCompanyList(getNewsRequest);
        call.enqueue(callback);
    }

    public void requestSendOtp(RegisterRequest registerRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.sendOtp(registerRequest);
        call.enqueue(callback);
    }

    /**
     * Uses the same request type as requestChangePhoneNumber, but sends it through
     * sendOtpForChangeMobileNumber.
     */
    public void requestSendOtpForChangePhoneNumber(ChageMobileNumberRequest chageMobileNumberRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.sendOtpForChangeMobileNumber(chageMobileNumberRequest);
        call.enqueue(callback);
    }

    public void requestSendLog(logRequest logRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.sendLog(logRequest);
        call.enqueue(callback);
    }

    public void requestChangePhoneNumber(ChageMobileNumberRequest chageMobileNumberRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.changeMobileNumber(chageMobileNumberRequest);
        call.enqueue(callback);
    }

    public void requestSendDynamicPin(HarimRequest configRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.sendDynamicPin(configRequest);
        call.enqueue(callback);
    }

    /**
     * ConfigEnRequest also drives requestRamznegari and requestScoreInfo, each through its own
     * endpoint.
     */
    public void requestLadderStepInfo(ConfigEnRequest configRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.ladderStepInfo(configRequest);
        call.enqueue(callback);
    }

    /**
     * Uses the same request type as requestGetSamaniScoreDetailList, but sends it through
     * samaniScoreMoreDetails.
     */
    public void requestForMoreDetails(SamaniScoreDetailsListRequest samaniScoreDetailsListRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.samaniScoreMoreDetails(samaniScoreDetailsListRequest);
        call.enqueue(callback);
    }

    public void requestGetTag(TagRequest tagRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.getTag(tagRequest);
        call.enqueue(callback);
    }

    public void requestVoucherPurchase(PointPurchaseRequest pointPurchaseRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.VoucherPurchaseRequest(pointPurchaseRequest);
        call.enqueue(callback);
    }

    public void requestWalletPurchase(WalletPurchaseRequest walletPurchaseRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.WalletPurchaseRequest(walletPurchaseRequest);
        call.enqueue(callback);
    }

    public void requestVerifyAddcard(AddCardSepVerifyRequest addCardSepVerifyRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.VerifyAddCardSepRequest(addCardSepVerifyRequest);
        call.enqueue(callback);
    }


    public void requestEditProfileFields(EditProfileRequest editProfileRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.editProfileFields(editProfileRequest);
        call.enqueue(callback);
    }

    public void requestGetBankInfo(BankInfoRequest bankInfoRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.getBankInfo(bankInfoRequest);
        call.enqueue(callback);
    }

    public void GetVoucherPackUserBySuggestion(RequestWithoutUserID requestWithoutUserID, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.GetVoucherPackUserBySuggestion(requestWithoutUserID);
        call.enqueue(callback);
    }

    /**
     * Takes the base Request type rather than a dedicated request class.
     */
    public void GetWalletDetails(Request request, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.GetWalletDetails(request);
        call.enqueue(callback);
    }

    public void GetSlideShow(SlideShowRequest slideShowRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.GetSlideShow(slideShowRequest);
        call.enqueue(callback);
    }

    /**
     * Reuses SlideShowRequest, as GetSlideShow and requestBranchlist do, this time for
     * GetLastStatusForCreditCard.
     */
    public void GetLastStatusForCreditCard(SlideShowRequest slideShowRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.GetLastStatusForCreditCard(slideShowRequest);
        call.enqueue(callback);
    }

    public void requestRamznegari(ConfigEnRequest configRequest, SamaniumRetrofitCallback<Object> callback) {
        Call<Object> call = service.ramznegari(configRequest);
        call.enqueue(callback);
    }

    public void requestRegCards(RegisterCardsRequest registerCardsRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.RegCards(registerCardsRequest);
        call.enqueue(callback);
    }

    /**
     * PaymentRequest serves both requestAddCard and this removal through deleteCard.
     */
    public void requestDeleteCard(PaymentRequest paymentRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.deleteCard(paymentRequest);
        call.enqueue(callback);
    }

    /**
     * GetNotificationRequest is shared by four wrappers; this one uses deleteNotification and the
     * next uses deleteMyPurchase.
     */
    public void requestDeleteNotif(GetNotificationRequest getNotificationRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.deleteNotification(getNotificationRequest);
        call.enqueue(callback);
    }

    public void requestDeleteMyPurchese(GetNotificationRequest getNotificationRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.deleteMyPurchase(getNotificationRequest);
        call.enqueue(callback);
    }

    public void requestGetNews(GetNewsRequest getNewsRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getNews(getNewsRequest);
        call.enqueue(callback);
    }

    /**
     * CardListRequest feeds three wrappers: this one, requestSetSheba and requestCardlist.
     */
    public void requestCheckCard(CardListRequest cardListRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.checkSamanCard(cardListRequest);
        call.enqueue(callback);
    }

    public void requestSetSheba(CardListRequest cardListRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.sheba(cardListRequest);
        call.enqueue(callback);
    }

    public void requestGetNotification(GetNotificationRequest getNotificationRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getNotification(getNotificationRequest);
        call.enqueue(callback);
    }

    public void requestDeliveryNotification(GetNotificationRequest getNotificationRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.delivaryNotification(getNotificationRequest);
        call.enqueue(callback);
    }

    /**
     * Multipart upload: each text field is a ready-made RequestBody and the image is a
     * MultipartBody.Part. The arguments reach upload in a different order from this method's
     * parameters: signature is passed before timeStamp and token. Callers must therefore follow
     * this method's parameter order, not upload's.
     */
    public void requestUpload(RequestBody userIdRequestBody, MultipartBody.Part imageMultipartBody, RequestBody headerRequestBody, RequestBody timeStampRequestBody, RequestBody tokenRequestBody, RequestBody signatureRequestBody, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.upload(userIdRequestBody, imageMultipartBody, headerRequestBody, signatureRequestBody,  timeStampRequestBody, tokenRequestBody);
        call.enqueue(callback);
    }

    /**
     * Uses the same reordering as requestUpload, with signature handed to removeAvatar ahead of
     * timeStamp and token; no image part is sent.
     */
    public void requestRemoveAvatar(RequestBody userIdRequestBody, RequestBody headerRequestBody, RequestBody timeStampRequestBody, RequestBody tokenRequestBody, RequestBody signatureRequestBody, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.removeAvatar(userIdRequestBody, headerRequestBody, signatureRequestBody, timeStampRequestBody, tokenRequestBody);
        call.enqueue(callback);
    }

    public void requestNotificationlist(NotificationRequest notificationRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.notificationList(notificationRequest);
        call.enqueue(callback);
    }

    public void requestDepositlist(ReportRequest reportRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.depositList(reportRequest);
        call.enqueue(callback);
    }

    public void requestDevicelist(BankingDeviceListRequest bankingDeviceListRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.bankingDeviceList(bankingDeviceListRequest);
        call.enqueue(callback);
    }

    /**
     * GetUserBugthLatarysRequest feeds three wrappers: this one, requestGetMyPurchasesList and
     * requestGetCompanyVocherList, each with its own endpoint.
     */
    public void requestLotterylist(GetUserBugthLatarysRequest getUserBugthLatarysRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.lotteryList(getUserBugthLatarysRequest);
        call.enqueue(callback);
    }

    public void requestCachBacklist(GetCashBackListRequest getCashBackListRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.cashBack(getCashBackListRequest);
        call.enqueue(callback);
    }

    public void requestGetSamaniScoreDetailList(SamaniScoreDetailsListRequest samaniScoreDetailsListRequest, SamaniumRetrofitCallback<Object> callback){

        Call<Object> call = service.SamaniScoreDetailList(samaniScoreDetailsListRequest);
        String json = new Gson().toJson(samaniScoreDetailsListRequest);
        call.enqueue(callback);
    }

    public void requestGetDepositScoreDetailList(DepositScoreDetailsListRequest depositScoreDetailsListRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.DepositScoreDetailList(depositScoreDetailsListRequest);
        call.enqueue(callback);
    }

    public void requestGetMyPurchasesList(GetUserBugthLatarysRequest getUserBugthLatarysRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.myPurchasesList(getUserBugthLatarysRequest);
        call.enqueue(callback);
    }

    public void requestGetCompanyVocherList(GetUserBugthLatarysRequest getUserBugthLatarysRequestObject, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.CompanyVocherList(getUserBugthLatarysRequestObject);
        call.enqueue(callback);
    }

    public void requestGetVocherListByfilter(VocherByFilterRequest vocherByFilterRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.FilterVocherList(vocherByFilterRequest);
        call.enqueue(callback);
    }

    public void requestAddDiscountCard(AddDiscountCardRequest addDiscountCardRequestObject, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.addDiscountCard(addDiscountCardRequestObject);
        call.enqueue(callback);
    }

    public void requestCardlist(CardListRequest cardListRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.cardList(cardListRequest);
        call.enqueue(callback);
    }

    public void requestNewslist(GetNewsRequest getNewsRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.newsList(getNewsRequest);
        call.enqueue(callback);
    }

    public void requestWalletHistorylist(GetWalletHistoryRequest getWalletHistoryRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.historyList(getWalletHistoryRequest);
        call.enqueue(callback);
    }

    public void requestSendInvite(AddFriendRequest addFriendRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.sendInvite(addFriendRequest);
        call.enqueue(callback);
    }

    /**
     * The plain and Store variants send the same SendNazarsanjiAnswerRequest type to different
     * endpoints.
     */
    public void requestSendNazarSanjiResponse(SendNazarsanjiAnswerRequest sendNazarsanjiAnswerRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.sendNazarSanjiResponse(sendNazarsanjiAnswerRequest);
        call.enqueue(callback);
    }

    public void requestSendNazarSanjiStoreResponse(SendNazarsanjiAnswerRequest sendNazarsanjiAnswerRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.sendNazarSanjiStoreResponse(sendNazarsanjiAnswerRequest);
        call.enqueue(callback);
    }

    /**
     * Login with an untyped Object result, unlike loginUser, which maps the reply into
     * LoginResponse.
     */
    public void requestLogin(LoginRequest loginRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.login(loginRequest);
        call.enqueue(callback);
    }

    /**
     * Like every wrapper, adds no headers of its own, so anything the refresh needs must travel
     * inside the RefreshRequest body.
     */
    public void requestRefreshLogin(RefreshRequest refreshRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.refreshLogin(refreshRequest);
        call.enqueue(callback);
    }

    /**
     * PasswordRequest serves both forgetPassword and changePassword.
     */
    public void requestForgetPassword(PasswordRequest passwordRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.forgetPassword(passwordRequest);
        call.enqueue(callback);
    }

    public void requestChangePassword(PasswordRequest passwordRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.changePassword(passwordRequest);
        call.enqueue(callback);
    }

    public void requestScoreInfo(ConfigEnRequest tokenRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.laderScoreRateInfo(tokenRequest);
        call.enqueue(callback);
    }

    /**
     * Three survey fetches share GetNazarsanjiRequest: this one, the Store variant and the
     * Store-by-QS variant.
     */
    public void requestNewNazarSanji(GetNazarsanjiRequest getNazarsanjiRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getNewNazarsanji(getNazarsanjiRequest);
        call.enqueue(callback);
    }

    public void requestNewNazarSanjiStore(GetNazarsanjiRequest getNazarsanjiRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getNewNazarsanjiStore(getNazarsanjiRequest);
        call.enqueue(callback);
    }

    public void requestNewNazarSanjiStoreByQS(GetNazarsanjiRequest getNazarsanjiRequest, SamaniumRetrofitCallback<Object> callback){
        Call<Object> call = service.getNewNazarsanjiStoreByQS(getNazarsanjiRequest);
        call.enqueue(callback);
    }

    /**
     * Once a host value is set, sends every request it handles to that address; with none set, it
     * passes requests on unchanged. It acts only in a client it has been added to.
     */
    public static final class HostSelectionInterceptor implements Interceptor {
        /**
         * volatile, so a value set on one thread is seen by OkHttp's worker threads without
         * locking.
         */
        private volatile String host;

        /**
         * Expects a complete http or https URL, which HttpUrl.parse accepts, not a bare hostname;
         * setting null turns redirection off again.
         */
        public void setHost(String host) {
            this.host = host;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            // Copied once into a local, so a concurrent setHost cannot change the value between
            // the null check and its use.
            String host = this.host;

            if (host != null) {
                // Replaces the whole URL, not only the host: the original path and query are
                // dropped, so every call goes to exactly the stored address.
                HttpUrl newUrl = HttpUrl.parse(host);
                request = request.newBuilder()
                        .url(newUrl)
                        .build();
            }

            // Hands the possibly rewritten request to the rest of the chain.
            return chain.proceed(request);
        }
    }
}
