/*
 * Builds the requests for fetching a survey and for sending a user's answer to it. Every builder
 * starts from the same two fixed strings. It then fills the customer CIF, survey group code,
 * detail id and mobile number from the shared Global.customerNew and SamaniumApplication.config,
 * so these must be loaded before any builder that dereferences them without a check. The store
 * variants pick a group code from the purchase's type ID, which is 1, 2 or 3. The Json methods
 * return serialized text, while the static ones return the request object.
 */
package com.sb24.diamond.classes.businessLayout;

import android.content.Context;

import com.google.gson.Gson;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.nazarsanji.GetNazarsanjiRequest;
import com.sb24.diamond.classes.model.httpRequest.nazarsanji.SendNazarsanjiAnswerRequest;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.UserResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;

public class Nazarsanji {

    public Nazarsanji(Context context) {

    }

    public int SubmitNazar(Context context) {
        int resultCode = 0;
        return resultCode;
    }

    public int tryToGetNewNazarSanji(Context context) {
        int resultCode = 0;
        return resultCode;
    }

    public static SendNazarsanjiAnswerRequest prepareResponseForSendNazarsanji(UserResponse userResponse) {
        SendNazarsanjiAnswerRequest sendNazarsanjiAnswerRequest = new SendNazarsanjiAnswerRequest();
        Gson gson = new Gson();
        sendNazarsanjiAnswerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        sendNazarsanjiAnswerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // The caller's userResponse is changed here: its CIF is overwritten with the current
        // customer's before being copied, and Global.customerNew is read without a null check.
        userResponse.setCif(Global.customerNew.getCifNo());
        sendNazarsanjiAnswerRequest.setId(userResponse.getId());
        sendNazarsanjiAnswerRequest.setPoint(userResponse.getRate());
        sendNazarsanjiAnswerRequest.setCifno(userResponse.getCif());
        sendNazarsanjiAnswerRequest.setComment(userResponse.getComment());
        // The operator name is the same constant in every answer builder.
        sendNazarsanjiAnswerRequest.setOperatorname("ANDROID_APP_CLUB");
        return sendNazarsanjiAnswerRequest;
    }

    public static SendNazarsanjiAnswerRequest prepareAnswerForSendNazarsanjiStore(MyPurchasesItem myPurchases, UserResponse userResponse) {
        SendNazarsanjiAnswerRequest sendNazarsanjiAnswerRequest = new SendNazarsanjiAnswerRequest();
        Gson gson = new Gson();
        sendNazarsanjiAnswerRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        sendNazarsanjiAnswerRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // As in the plain answer builder, the caller's userResponse gets the current customer's
        // CIF, read without a null check.
        userResponse.setCif(Global.customerNew.getCifNo());
        sendNazarsanjiAnswerRequest.setId(userResponse.getId());
        // A nonzero spend-point id wins, otherwise detailID is sent, both turned into text.
        // Example: spendPointId 0 and detailID 57 give detailId "57", while spendPointId 12 gives
        // "12" whatever detailID is.
        if (myPurchases.getSpendPointId() != 0) {
            sendNazarsanjiAnswerRequest.setDetailId("" + myPurchases.getSpendPointId());
        } else {
            sendNazarsanjiAnswerRequest.setDetailId("" + myPurchases.getDetailID());
        }

        sendNazarsanjiAnswerRequest.setPoint(userResponse.getRate());
        sendNazarsanjiAnswerRequest.setCifno(userResponse.getCif());
        sendNazarsanjiAnswerRequest.setComment(userResponse.getComment());
        // Type 1 maps to the lottery survey group, 2 to the cash group and 3 to the voucher-pack
        // group; any other type leaves groupCode unset. Configuration is read here without a null
        // check.
        if (myPurchases.getTypeID() == 2) {
            sendNazarsanjiAnswerRequest.setGroupCode("" + SamaniumApplication.config.getResponse().getSamaniumSetting().getCashSurveyGroup());
        }
        if (myPurchases.getTypeID() == 1) {
            sendNazarsanjiAnswerRequest.setGroupCode("" + SamaniumApplication.config.getResponse().getSamaniumSetting().getLotterySurveyGroup());
        }
        if (myPurchases.getTypeID() == 3) {
            sendNazarsanjiAnswerRequest.setGroupCode("" + SamaniumApplication.config.getResponse().getSamaniumSetting().getVoucherPackSurveyGroup());
        }
        sendNazarsanjiAnswerRequest.setSpendPointTypeId(myPurchases.getTypeID());
        // The mobile number is added only when a customer is loaded.
        if (Global.customerNew != null) {
            sendNazarsanjiAnswerRequest.setMobileNo(Global.customerNew.getMobileNo());
        }
        sendNazarsanjiAnswerRequest.setOperatorname("ANDROID_APP_CLUB");
        return sendNazarsanjiAnswerRequest;
    }

    public String prepareRequestJsonForNewNazarsanji(Context context, int getNazarFromServerType) {
        GetNazarsanjiRequest gsonRequest = new GetNazarsanjiRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // Type 3 asks with the public survey CIF from configuration instead of the customer's. Any
        // other type uses the customer's CIF when a customer is loaded. If the chosen source is
        // missing, cifno stays unset.
        if (getNazarFromServerType != 3) {
            if (Global.customerNew != null) {
                gsonRequest.setCifno(Global.customerNew.getCifNo());
            }
        } else if (SamaniumApplication.config != null && SamaniumApplication.config.getResponse() != null && SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayPublicCif() != null) {
            gsonRequest.setCifno(
                    SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayPublicCif());
        }
        // The group code is taken from configuration whenever config, its response and the survey
        // group are all present; getSamaniumSetting() itself is not checked for null.
        if (SamaniumApplication.config != null && SamaniumApplication.config.getResponse() != null
                && SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayGroup() != null) {
            gsonRequest.setGroupcode(
                    SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayGroup());
        }
        return gson.toJson(gsonRequest);
    }

    /**
     * For type 3, userResponse.cif is rewritten first: it gets the customer's CIF, or "-200" when
     * no customer is loaded. The request's cifno is that CIF in either case.
     */
    public String prepareResponseJsonForSendNazarsanji(Context context, UserResponse userResponse, int getNazarFromServerType) {
        SendNazarsanjiAnswerRequest gsonRequest = new SendNazarsanjiAnswerRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // For any type other than 3, the CIF already on userResponse is sent unchanged.
        if (getNazarFromServerType != 3) {
            gsonRequest.setCifno(userResponse.getCif());
        } else {
            if (Global.customerNew != null) {
                userResponse.setCif(Global.customerNew.getCifNo());
            } else {
                userResponse.setCif("-200");
            }
            gsonRequest.setCifno(userResponse.getCif());
        }
        // Id, rate (sent as point) and comment are copied from userResponse after the CIF has been
        // settled.
        gsonRequest.setId(userResponse.getId());
        gsonRequest.setPoint(userResponse.getRate());
        gsonRequest.setComment(userResponse.getComment());
        gsonRequest.setOperatorname("ANDROID_APP_CLUB");
        return gson.toJson(gsonRequest);
    }

    //region Public Methods
    public static GetNazarsanjiRequest prepareRequestForNewNazarsanji() {
        GetNazarsanjiRequest gsonRequest = new GetNazarsanjiRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // The public survey CIF serves only as a condition here. When it is configured, the
        // request gets the customer's CIF, and Global.customerNew is then read without a null
        // check.
        if (SamaniumApplication.config != null
                && SamaniumApplication.config.getResponse() != null
                && SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayPublicCif() != null)
            gsonRequest.setCifno(Global.customerNew.getCifNo());
        if (SamaniumApplication.config != null && SamaniumApplication.config.getResponse() != null && SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayGroup() != null) {
            gsonRequest.setGroupcode(SamaniumApplication.config.getResponse().getSamaniumSetting().getSurvayGroup());
        }
        return gsonRequest;
    }

    public static GetNazarsanjiRequest prepareRequestForNewNazarsanjiStore(MyPurchasesItem item) {
        GetNazarsanjiRequest gsonRequest = new GetNazarsanjiRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        // The group code depends on the purchased item's type ID: 1 is lottery, 2 is cash and 3 is
        // voucher pack. Other types, or missing configuration or settings, leave it unset.
        if (SamaniumApplication.config != null && SamaniumApplication.config.getResponse() != null && SamaniumApplication.config.getResponse().getSamaniumSetting() != null) {
            if (item.getTypeID() == 2) {
                gsonRequest.setGroupcode("" + SamaniumApplication.config.getResponse().getSamaniumSetting().getCashSurveyGroup());
            }
            if (item.getTypeID() == 1) {
                gsonRequest.setGroupcode("" + SamaniumApplication.config.getResponse().getSamaniumSetting().getLotterySurveyGroup());
            }
            if (item.getTypeID() == 3) {
                gsonRequest.setGroupcode("" + SamaniumApplication.config.getResponse().getSamaniumSetting().getVoucherPackSurveyGroup());
            }
        }
        // The detail id always comes from the spend-point id here, so an item with spendPointId 0
        // sends "0".
        gsonRequest.setDetailID("" + item.getSpendPointId());
        if (Global.customerNew != null)
            gsonRequest.setMobileno(Global.customerNew.getMobileNo());
        gson.toJson(gsonRequest);
        return gsonRequest;
    }

    /**
     * Overload for a known detail string. The string goes into shortCharacter rather than
     * detailID, and no group code or CIF is set.
     */
    public static GetNazarsanjiRequest prepareRequestForNewNazarsanjiStore(String vDetailID) {
        GetNazarsanjiRequest gsonRequest = new GetNazarsanjiRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // Concatenating with "" turns a null argument into the text "null".
        gsonRequest.setShortCharacter("" + vDetailID);
        if (Global.customerNew != null)
            gsonRequest.setMobileno(Global.customerNew.getMobileNo());
        gson.toJson(gsonRequest);
        return gsonRequest;
    }
    //endregion Public Methods
}
