/*
 * Builds the request payloads the app sends for login, registration, OTP, profile, password,
 * friend, tag, slideshow, card, wallet and payment calls. Each builder creates a fresh request
 * model, stamps the same two fixed string fields onto it, and then copies the call-specific values
 * in. Those values come either from the method's arguments or from the shared customer held in
 * Global.customerNew; the friend builders stamp the fixed fields only when that customer is set.
 * Methods returning a String serialize the model with a new Gson instance, while the others hand
 * back the populated model for the caller to send. Builders that read Global.customerNew need it
 * assigned beforehand, and several add the session ID only when a customer is present.
 */
package com.sb24.diamond.classes.businessLayout;

import android.content.Context;

import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.CreaditCardRequest;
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
import com.sb24.diamond.classes.model.httpRequest.config.SlideShowRequest;
import com.sb24.diamond.classes.model.httpRequest.friend.AddFriendRequest;
import com.sb24.diamond.classes.model.httpRequest.friend.DeleteFriendsRequest;
import com.sb24.diamond.classes.model.httpRequest.friend.GetFriendsRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.HarimRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.TagRequest;
import com.sb24.diamond.classes.model.main.SamanFriend;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

/**
 * Holds no fields, so every builder depends only on its arguments, the Global fields and the app
 * config, and each call returns a new object.
 */
public class AccountBusiness {

    /**
     * Serializes the given customer's username and password with the fixed pair; unlike
     * prepareRequestForLogin, no language is included.
     */
    public String prepareRequestJsonForLogin(Context context, CustomerNew _customerNew) {
        LoginRequest loginRequest = new LoginRequest();
        Gson requestBuilder = new Gson();

        // These two fixed strings are set first on the request models built in this class, and
        // each builder repeats the same pair of calls.
        loginRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        loginRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        loginRequest.setCustomerUsername(_customerNew.getCustomerUsername());
        loginRequest.setCustomerPassword(_customerNew.getCustomerPassword());
        return requestBuilder.toJson(loginRequest);
    }
    /**
     * Reads the credentials from the shared Global.customerNew rather than from an argument, so
     * that customer must be set before this is called.
     */
    public static LoginRequest prepareRequestForLogin(SamaniumActivity activity) {
        LoginRequest loginRequest = new LoginRequest();

        loginRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        loginRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        loginRequest.setCustomerUsername(Global.customerNew.getCustomerUsername());
        loginRequest.setCustomerPassword(Global.customerNew.getCustomerPassword());
        // The language is whatever the activity reports as current, converted with toString, so
        // the server sees the enum or object's string form.
        loginRequest.setLanguage(activity.getCurrentLanguage().toString());
        return loginRequest;
    }
    /**
     * Produces the same JSON as prepareRequestJsonForLogin, but can be called without an
     * AccountBusiness instance.
     */
    public static String prepareRequestJsonForLogin2(Context context, CustomerNew _customerNew) {
        LoginRequest loginRequest = new LoginRequest();
        Gson requestBuilder = new Gson();

        loginRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        loginRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        loginRequest.setCustomerUsername(_customerNew.getCustomerUsername());
        loginRequest.setCustomerPassword(_customerNew.getCustomerPassword());
        return requestBuilder.toJson(loginRequest);
    }
    /**
     * Carries only the mobile number. Other RegisterRequest fields stay unset, and a default Gson
     * instance leaves any null field out of the JSON.
     */
    public String prepareRequestJsonForPreRegister(Context context, CustomerNew _customerNew) {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(_customerNew.getMobileNo());
        return requestBuilder.toJson(registerRequest);
    }
    /**
     * Takes the mobile number from the argument and sets IsExistUser to true, whereas
     * PrepareRequestSendOTP sets it to false.
     */
    public String prepareRequestJsonForSendOTP(Context context, String mobileNo) {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(mobileNo);
        registerRequest.setIsExistUser(true);
        return requestBuilder.toJson(registerRequest);
    }
    /**
     * Takes the mobile number from Global.customerNew, which must be non-null; the false
     * IsExistUser flag is what separates this from prepareRequestJsonForSendOTP.
     */
    public static RegisterRequest PrepareRequestSendOTP() {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(Global.customerNew.getMobileNo());
        registerRequest.setIsExistUser(false);
        return registerRequest;
    }
    /**
     * Both the mobile number and the session ID come from Global.customerNew, and the session ID
     * is stored in the UserID field.
     */
    public static ChageMobileNumberRequest PrepareRequestSendOTPForChangeMobileNumber() {
        ChageMobileNumberRequest request = new ChageMobileNumberRequest();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        request.setMobileNo(Global.customerNew.getMobileNo());

        if(Global.customerNew!=null)
        {
           // The session ID, not a numeric user key, is what fills UserID here and in the other
           // builders below.
           request.setUserID(Global.customerNew.getSessionID());
        }
        return request;
    }

    /**
     * Returns the model with only the fixed pair assigned; every other field keeps its default
     * until something else sets it.
     */
    public static ExistUserForTransferPointRequest PrepareRequestExistUserForTransferPoints() {
        ExistUserForTransferPointRequest TransferPointRequest = new ExistUserForTransferPointRequest();
        Gson requestBuilder = new Gson();

        TransferPointRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        TransferPointRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");

        return TransferPointRequest;
    }

    /**
     * Like the existence check above, only the fixed pair is set, so any transfer details must be
     * filled on the returned object.
     */
    public static TransferPointRequest PrepareRequestForTransferPoints() {
        TransferPointRequest TransferPointRequest = new TransferPointRequest();
        Gson requestBuilder = new Gson();

        TransferPointRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        TransferPointRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");

        return TransferPointRequest;
    }
    /**
     * Copies the card number and amount unchanged as strings, with no format or range check here.
     * For example, an amount of "50000" is sent exactly as "50000".
     */
    public static HarimRequest PrepareRequestSendDynamicPin(String debtorCardNumber,String amount) {

        JsonObject xjsonObject = new JsonObject();
        xjsonObject.addProperty("", "");

        xjsonObject.addProperty("", "");
        xjsonObject.addProperty("", "");
        xjsonObject.addProperty("", "");

        HarimRequest HarimRequest = new HarimRequest();
        Gson requestBuilder = new Gson();

        HarimRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        HarimRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        HarimRequest.setCardNumber(debtorCardNumber);
        HarimRequest.setAmount(amount);

        return HarimRequest;
    }
    /**
     * Maps number to PartNo, tag to Tags and lan to Language. The tag string is forwarded as
     * given, with no splitting or trimming.
     */
    public static TagRequest PrepareRequestGetTags(int number,String tag,String lan) {

        TagRequest Request = new TagRequest();

        Request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        Request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        Request.setLanguage(lan);
        Request.setPartNo(number);
        Request.setTags(tag);
        Request.setLanguage(lan);

        return Request;
    }

    /**
     * Sets only the fixed pair and the activity's current language; no customer data is read.
     */
    public static RequestWithoutUserID PrepareRequestVocherPackByUserBySugges(SamaniumActivity activity) {
        RequestWithoutUserID Request = new RequestWithoutUserID();
        Gson requestBuilder = new Gson();
        Request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        Request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        Request.setLanguage(activity.getCurrentLanguage().toString());
        return Request;
    }
    /**
     * The type string is forwarded unchanged as the slideshow type; no other field is set.
     */
    public static SlideShowRequest PrepareRequestSlideShow(String type) {
        SlideShowRequest slideShowRequest = new SlideShowRequest();

        slideShowRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        slideShowRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        slideShowRequest.setSlideShowType(type);
        return slideShowRequest;
    }

    /**
     * Reuses SlideShowRequest without a slideshow type. When no customer is set, the request is
     * sent without a user ID instead of failing.
     */
    public static SlideShowRequest PrepareRequestLastStatus() {
        SlideShowRequest Request = new SlideShowRequest();

        Request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        Request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        if(Global.customerNew!=null)
        {
            Request.setUserId(Global.customerNew.getSessionID());
        }

        return Request;
    }

    /**
     * Copies the session ID, national code and CifNo together from the customer, or none of them
     * when no customer is set.
     */
    public static CreaditCardRequest PrepareRequestAddCard() {
        CreaditCardRequest Request = new CreaditCardRequest();

        Request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        Request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        if(Global.customerNew!=null)
        {
            Request.setUserID(Global.customerNew.getSessionID());
            Request.setNationalCode(Global.customerNew.getNationalCode());
            Request.setCifNo(Global.customerNew.getCifNo());
        }

        return Request;
    }

    /**
     * Uses the base Request type. The session ID becomes UserID, and without a customer only the
     * fixed pair is present.
     */
    public static Request PrepareGetWalletDetails() {
        Request request = new Request();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        if(Global.customerNew!=null)
        {
            request.setUserID(Global.customerNew.getSessionID());
        }
        return request;
    }

    public static RequestWithoutUserID PrepareSimpleRequest() {
        RequestWithoutUserID simpleRequest = new RequestWithoutUserID();

        simpleRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        simpleRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        try
        {
            // The whole getter chain sits inside the try, so a null at any step, or any other
            // exception, ends in the fallback below.
            simpleRequest.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
        }
        // fall back to Persian when the app config is not available yet
        catch (Exception ex){simpleRequest.setLanguage("fa");}

        return simpleRequest;
    }

    /**
     * Sends only the session ID of Global.customerNew. A null customer throws NullPointerException
     * before anything is serialized.
     */
    public String prepareRequestJsonForSendNotif(Context context) {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setUserId(Global.customerNew.getSessionID());
        return requestBuilder.toJson(registerRequest);
    }
    /**
     * Takes the mobile number and OTP token from the arguments, while
     * prepareRequestForOtpValueValidate reads both from Global.customerNew.
     */
    public String prepareRequestJsonForOtpValueValidate(Context context,String mobileNo,String token) {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(mobileNo);
        registerRequest.setToken(token);
        return requestBuilder.toJson(registerRequest);
    }
    /**
     * Reads the mobile number and token from Global.customerNew, which must be non-null. Null
     * values in either are copied through as they are.
     */
    public static RegisterRequest prepareRequestForOtpValueValidate(){
        RegisterRequest registerRequest = new RegisterRequest();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(Global.customerNew.getMobileNo());
        registerRequest.setToken(Global.customerNew.getToken());
        return registerRequest;
    }

    /**
     * Serializes the name, family, birthday and gender; unlike prepareRequestForEditProfile, it
     * does not include the national code.
     */
    public String prepareRequestJsonForEditProfile(Context context, CustomerNew _customerNew) {
        EditProfileRequest editProfileRequest = new EditProfileRequest();
        Gson requestBuilder = new Gson();

        editProfileRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        editProfileRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        editProfileRequest.setBirthDay(_customerNew.getBirthDay());
        editProfileRequest.setFamily(_customerNew.getFamily());


        // Gender is an int on the customer but a string in the request: exactly 1 maps to "true",
        // and any other value, for example 0 or 2, maps to "false".
        if (_customerNew.getGender() == 1) {
            editProfileRequest.setGender("true");

        } else {
            editProfileRequest.setGender("false");
        }
        editProfileRequest.setName(_customerNew.getName());
        return requestBuilder.toJson(editProfileRequest);
    }
    /**
     * Returns the model rather than JSON. It uses the same gender mapping as the JSON variant and
     * also copies the national code.
     */
    public EditProfileRequest prepareRequestForEditProfile(CustomerNew _customerNew) {
        EditProfileRequest editProfileRequest = new EditProfileRequest();

        editProfileRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        editProfileRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        editProfileRequest.setBirthDay(_customerNew.getBirthDay());
        editProfileRequest.setFamily(_customerNew.getFamily());
        editProfileRequest.setNationalCode(_customerNew.getNationalCode());
        if (_customerNew.getGender() == 1) {
            editProfileRequest.setGender("true");

        } else {
            editProfileRequest.setGender("false");
        }
        editProfileRequest.setName(_customerNew.getName());
        return editProfileRequest;
    }


    /**
     * Copies the mobile number, inviter, password and OTP token from the given customer into a
     * full registration request.
     */
    public String prepareRequestJsonForRegister(Context context, CustomerNew _customerNew) {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(_customerNew.getMobileNo());
        registerRequest.setInvitedBy(_customerNew.getInvitedBy());
        // The username is filled from the mobile number, not from a separate username field, so
        // the two are always equal in this request.
        registerRequest.setCustomerUsername(_customerNew.getMobileNo());
        registerRequest.setCustomerPassword(_customerNew.getCustomerPassword());
        registerRequest.setToken(_customerNew.getToken());
        // The group and the account type are both fixed to "1" whatever the customer data holds.
        registerRequest.setUserGroupID("1");
        registerRequest.setAccountTypeID("1");
        return requestBuilder.toJson(registerRequest);
    }
    /**
     * Fills the same fields as prepareRequestJsonForRegister, but reads them from
     * Global.customerNew and takes the password from getPassword.
     */
    public static RegisterRequest PrepareRequestForRegister() {
        RegisterRequest registerRequest = new RegisterRequest();
        Gson requestBuilder = new Gson();

        registerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        registerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        registerRequest.setMobileNo(Global.customerNew.getMobileNo());
        registerRequest.setInvitedBy(Global.customerNew.getInvitedBy());
        registerRequest.setCustomerUsername(Global.customerNew.getMobileNo());
        registerRequest.setCustomerPassword(Global.customerNew.getPassword());
        registerRequest.setToken(Global.customerNew.getToken());
        registerRequest.setUserGroupID("1");
        registerRequest.setAccountTypeID("1");
        return registerRequest;
    }

    /**
     * Builds an AddFriendRequest from the friend's full name and mobile number exactly as stored,
     * with no prefix normalization.
     */
    public String prepareRequestJsonForChangePassword(SamanFriend friend) {
        AddFriendRequest addFriendRequest = new AddFriendRequest();
        Gson requestBuilder = new Gson();

        addFriendRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        addFriendRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        addFriendRequest.setFullName(friend.getFullName());
        addFriendRequest.setMobileNo(friend.getMobileNo());
        return requestBuilder.toJson(addFriendRequest);
    }
    /**
     * The replace calls act on every occurrence, not only a prefix, and "+98" is handled first. So
     * "+989121234567" and "00989121234567" both become "09121234567", and a null mobile number
     * throws NullPointerException.
     */
    public static AddFriendRequest prepareRequestForChangePassword(SamanFriend friend) {
        AddFriendRequest addFriendRequest = new AddFriendRequest();

        addFriendRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        addFriendRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        addFriendRequest.setFullName(friend.getFullName());
        // convert the international prefix to the local leading zero
        addFriendRequest.setMobileNo(friend.getMobileNo().replace("+98","0").replace("0098","0"));
        return addFriendRequest;
    }

    /**
     * Takes the new password from the argument and the mobile number from Global.xWord, so that
     * field must hold the number before this is called.
     */
    public String prepareRequestJsonForForgetPassword(Context context, String newPassword) {
        PasswordRequest passwordRequest = new PasswordRequest();
        Gson requestBuilder = new Gson();

        passwordRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        passwordRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        passwordRequest.setNewPassword(newPassword);
        passwordRequest.setMobileNo(Global.xWord);
        return requestBuilder.toJson(passwordRequest);
    }
    /**
     * Takes the mobile number from Global.customerNew, which must be set; the password argument
     * becomes the new password.
     */
    public static PasswordRequest prepareRequestForForgetPassword(String password) {
        PasswordRequest addFriendRequest = new PasswordRequest();
        Gson requestBuilder = new Gson();

        addFriendRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        addFriendRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        addFriendRequest.setNewPassword(password);
        addFriendRequest.setMobileNo(Global.customerNew.getMobileNo());
        return addFriendRequest;
    }

    /**
     * Serializes only the fixed pair and adds no user ID, unlike prepareRequestForRefresh.
     */
    public String prepareRequestJsonForRefresh(CustomerNew _customerNew) {
        RefreshRequest refreshRequest = new RefreshRequest();
        Gson requestBuilder = new Gson();

        refreshRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        refreshRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        return requestBuilder.toJson(refreshRequest);
    }
    /**
     * Reads the SessionID field directly, so Global.customerNew must be non-null. A null session
     * ID only leaves UserID unset.
     */
    public static RefreshRequest prepareRequestForRefresh() {
        RefreshRequest refreshRequest = new RefreshRequest();

        refreshRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        refreshRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        if(Global.customerNew.SessionID!=null)
        {
        refreshRequest.setUserID(Global.customerNew.SessionID);
        }
        return refreshRequest;
    }

    /**
     * Takes the old password from Global.xWord and the new one from the argument.
     */
    public String prepareRequestJsonForChangePassword(String password) {
        PasswordRequest passwordRequest = new PasswordRequest();
        Gson requestBuilder = new Gson();

        passwordRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        passwordRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        passwordRequest.setOldPassword(Global.xWord);
        passwordRequest.setNewPassword(password);
        return requestBuilder.toJson(passwordRequest);
    }
    /**
     * Both passwords come from the arguments, and nothing is read from shared state.
     */
    public static PasswordRequest prepareRequestForChangePassword(String oldPassword, String newPassword) {
        PasswordRequest refreshRequest = new PasswordRequest();

        refreshRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
        refreshRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");
        refreshRequest.setOldPassword(oldPassword);
        refreshRequest.setNewPassword(newPassword);
        return refreshRequest;
    }
    public int tryToChangePassword(Context context) {
        return 0;
    }

    /**
     * With no customer set, nothing is assigned and the JSON of a bare request is returned.
     * Otherwise the page size is fixed at 10, so pageIndex 3 sends pagesize 10 and pageindex 3.
     */
    public String prepareRequestJsonForGetInviteFriends(int pageIndex) {

        GetFriendsRequest getFriendsRequest = new GetFriendsRequest();
        Gson requestBuilder = new Gson();


        // The fixed pair is set inside this branch, so even those fields are missing from the JSON
        // when no customer exists.
        if (Global.customerNew != null) {
            getFriendsRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
            getFriendsRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");


            getFriendsRequest.setPagesize(10);
            getFriendsRequest.setPageindex(pageIndex);
        }

        return requestBuilder.toJson(getFriendsRequest);
    }

    /**
     * As with the friends list, the fixed pair and friendId are set only when a customer exists;
     * otherwise a bare request is serialized.
     */
    public String prepareRequestJsonForDeleteFriends(String friendId) {

        DeleteFriendsRequest deleteFriendsRequest = new DeleteFriendsRequest();
        Gson requestBuilder = new Gson();

        if (Global.customerNew != null) {


            deleteFriendsRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYeb58L/n6O7HbVmoHUWzAOLGTRG1UKtOL3H5Pk+kfkIbO164t3sKxSxfwcmsSC");
            deleteFriendsRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyje8F3K40OXo+3Tdm+R6HEj31KA75I90zddc3SaebD=");

            deleteFriendsRequest.setFriendID(friendId);
        }

        return requestBuilder.toJson(deleteFriendsRequest);
    }

}
