package com.oblario.samanium.classes.networkLayout.retrofit;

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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The loyalty server's service, as RetrofitHelper calls it: every method is a POST to
 * api/CustomerClubAPI/<method name> with the request as its JSON body, and the reply is read as a
 * plain object that the callers map onto their response classes.
 */
public interface samaniumRestApi {
    /** Where every method of the club service lies on the server; the stand-in serves the same. */
    String PATH = "api/CustomerClubAPI/";

    @POST(PATH + "getBankBranchList")
    Call<Object> getBankBranchList(@Body SlideShowRequest request);

    @POST(PATH + "requestAddCreditCard")
    Call<Object> requestAddCreditCard(@Body CreaditCardRequest request);

    @POST(PATH + "valueValidate")
    Call<Object> valueValidate(@Body RegisterRequest request);

    @POST(PATH + "transferWalet")
    Call<Object> transferWalet(@Body TransferPointRequest request);

    @POST(PATH + "transferPoint")
    Call<Object> transferPoint(@Body TransferPointRequest request);

    @POST(PATH + "isExistUserForTransferPoint")
    Call<Object> isExistUserForTransferPoint(@Body ExistUserForTransferPointRequest request);

    @POST(PATH + "isExistUser")
    Call<Object> isExistUser(@Body RegisterRequest request);

    @POST(PATH + "getRule")
    Call<Object> getRule(@Body RequestWithoutUserID request);

    @POST(PATH + "registerNewCustomer")
    Call<Object> registerNewCustomer(@Body RegisterRequest request);

    @POST(PATH + "addCard")
    Call<Object> addCard(@Body PaymentRequest request);

    @POST(PATH + "reportGetUserCount")
    Call<LoginResponse> reportGetUserCount(@Body LoginRequest request);

    @POST(PATH + "databaseKey")
    Call<Object> databaseKey(@Body ConfigRequest request);

    @POST(PATH + "SmsMessage")
    Call<Object> SmsMessage(@Body ConfigRequest request);

    @POST(PATH + "config")
    Call<Object> config(@Body ConfigRequest request);

    @POST(PATH + "bach")
    Call<Object> bach(@Body BatchRequest request);

    @POST(PATH + "getCompanyList")
    Call<Object> getCompanyList(@Body GetNewsRequest request);

    @POST(PATH + "sendOtp")
    Call<Object> sendOtp(@Body RegisterRequest request);

    @POST(PATH + "sendOtpForChangeMobileNumber")
    Call<Object> sendOtpForChangeMobileNumber(@Body ChageMobileNumberRequest request);

    @POST(PATH + "sendLog")
    Call<Object> sendLog(@Body logRequest request);

    @POST(PATH + "changeMobileNumber")
    Call<Object> changeMobileNumber(@Body ChageMobileNumberRequest request);

    @POST(PATH + "sendDynamicPin")
    Call<Object> sendDynamicPin(@Body HarimRequest request);

    @POST(PATH + "ladderStepInfo")
    Call<Object> ladderStepInfo(@Body ConfigEnRequest request);

    @POST(PATH + "samaniScoreMoreDetails")
    Call<Object> samaniScoreMoreDetails(@Body SamaniScoreDetailsListRequest request);

    @POST(PATH + "getTag")
    Call<Object> getTag(@Body TagRequest request);

    @POST(PATH + "VoucherPurchaseRequest")
    Call<Object> VoucherPurchaseRequest(@Body PointPurchaseRequest request);

    @POST(PATH + "WalletPurchaseRequest")
    Call<Object> WalletPurchaseRequest(@Body WalletPurchaseRequest request);

    @POST(PATH + "VerifyAddCardSepRequest")
    Call<Object> VerifyAddCardSepRequest(@Body AddCardSepVerifyRequest request);

    @POST(PATH + "editProfileFields")
    Call<Object> editProfileFields(@Body EditProfileRequest request);

    @POST(PATH + "getBankInfo")
    Call<Object> getBankInfo(@Body BankInfoRequest request);

    @POST(PATH + "GetVoucherPackUserBySuggestion")
    Call<Object> GetVoucherPackUserBySuggestion(@Body RequestWithoutUserID request);

    @POST(PATH + "GetWalletDetails")
    Call<Object> GetWalletDetails(@Body Request request);

    @POST(PATH + "GetSlideShow")
    Call<Object> GetSlideShow(@Body SlideShowRequest request);

    @POST(PATH + "GetLastStatusForCreditCard")
    Call<Object> GetLastStatusForCreditCard(@Body SlideShowRequest request);

    @POST(PATH + "ramznegari")
    Call<Object> ramznegari(@Body ConfigEnRequest request);

    @POST(PATH + "RegCards")
    Call<Object> RegCards(@Body RegisterCardsRequest request);

    @POST(PATH + "deleteCard")
    Call<Object> deleteCard(@Body PaymentRequest request);

    @POST(PATH + "deleteNotification")
    Call<Object> deleteNotification(@Body GetNotificationRequest request);

    @POST(PATH + "deleteMyPurchase")
    Call<Object> deleteMyPurchase(@Body GetNotificationRequest request);

    @POST(PATH + "getNews")
    Call<Object> getNews(@Body GetNewsRequest request);

    @POST(PATH + "checkSamanCard")
    Call<Object> checkSamanCard(@Body CardListRequest request);

    @POST(PATH + "sheba")
    Call<Object> sheba(@Body CardListRequest request);

    @POST(PATH + "getNotification")
    Call<Object> getNotification(@Body GetNotificationRequest request);

    @POST(PATH + "delivaryNotification")
    Call<Object> delivaryNotification(@Body GetNotificationRequest request);

    @Multipart
    @POST(PATH + "upload")
    Call<Object> upload(@Part("userId") RequestBody userId, @Part MultipartBody.Part image, @Part("header") RequestBody header,
                        @Part("signature") RequestBody signature, @Part("timeStamp") RequestBody timeStamp, @Part("token") RequestBody token);

    @Multipart
    @POST(PATH + "removeAvatar")
    Call<Object> removeAvatar(@Part("userId") RequestBody userId, @Part("header") RequestBody header, @Part("signature") RequestBody signature,
                              @Part("timeStamp") RequestBody timeStamp, @Part("token") RequestBody token);

    @POST(PATH + "notificationList")
    Call<Object> notificationList(@Body NotificationRequest request);

    @POST(PATH + "depositList")
    Call<Object> depositList(@Body ReportRequest request);

    @POST(PATH + "bankingDeviceList")
    Call<Object> bankingDeviceList(@Body BankingDeviceListRequest request);

    @POST(PATH + "lotteryList")
    Call<Object> lotteryList(@Body GetUserBugthLatarysRequest request);

    @POST(PATH + "cashBack")
    Call<Object> cashBack(@Body GetCashBackListRequest request);

    @POST(PATH + "SamaniScoreDetailList")
    Call<Object> SamaniScoreDetailList(@Body SamaniScoreDetailsListRequest request);

    @POST(PATH + "DepositScoreDetailList")
    Call<Object> DepositScoreDetailList(@Body DepositScoreDetailsListRequest request);

    @POST(PATH + "myPurchasesList")
    Call<Object> myPurchasesList(@Body GetUserBugthLatarysRequest request);

    @POST(PATH + "CompanyVocherList")
    Call<Object> CompanyVocherList(@Body GetUserBugthLatarysRequest request);

    @POST(PATH + "FilterVocherList")
    Call<Object> FilterVocherList(@Body VocherByFilterRequest request);

    @POST(PATH + "addDiscountCard")
    Call<Object> addDiscountCard(@Body AddDiscountCardRequest request);

    @POST(PATH + "cardList")
    Call<Object> cardList(@Body CardListRequest request);

    @POST(PATH + "newsList")
    Call<Object> newsList(@Body GetNewsRequest request);

    @POST(PATH + "historyList")
    Call<Object> historyList(@Body GetWalletHistoryRequest request);

    @POST(PATH + "sendInvite")
    Call<Object> sendInvite(@Body AddFriendRequest request);

    @POST(PATH + "sendNazarSanjiResponse")
    Call<Object> sendNazarSanjiResponse(@Body SendNazarsanjiAnswerRequest request);

    @POST(PATH + "sendNazarSanjiStoreResponse")
    Call<Object> sendNazarSanjiStoreResponse(@Body SendNazarsanjiAnswerRequest request);

    @POST(PATH + "login")
    Call<Object> login(@Body LoginRequest request);

    @POST(PATH + "refreshLogin")
    Call<Object> refreshLogin(@Body RefreshRequest request);

    @POST(PATH + "forgetPassword")
    Call<Object> forgetPassword(@Body PasswordRequest request);

    @POST(PATH + "changePassword")
    Call<Object> changePassword(@Body PasswordRequest request);

    @POST(PATH + "laderScoreRateInfo")
    Call<Object> laderScoreRateInfo(@Body ConfigEnRequest request);

    @POST(PATH + "getNewNazarsanji")
    Call<Object> getNewNazarsanji(@Body GetNazarsanjiRequest request);

    @POST(PATH + "getNewNazarsanjiStore")
    Call<Object> getNewNazarsanjiStore(@Body GetNazarsanjiRequest request);

    @POST(PATH + "getNewNazarsanjiStoreByQS")
    Call<Object> getNewNazarsanjiStoreByQS(@Body GetNazarsanjiRequest request);
}
