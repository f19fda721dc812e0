/*
 * Builds the request payloads for the score-spending screens: bought items, store products,
 * cash-back, deposit and score details, vouchers, product details, point purchases and card
 * verification. The methods ending in Json serialize with Gson and return a string, while the
 * others return the request object for the caller to send. Most methods read the logged-in
 * customer from Global.customerNew and the language from SamaniumApplication.config, so both must
 * be loaded before these methods are called. When Global.customerNew is null, those methods skip
 * all field setting and return an empty request.
 */
package com.oblario.samanium.classes.businessLayout;

import com.google.gson.Gson;
import com.sb24.diamond.activities.ListActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.DepositScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetCashBackListRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetProductDetailsRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.GetUserBugthLatarysRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.SamaniScoreDetailsListRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.AddCardSepVerifyRequest;
import com.sb24.diamond.classes.model.httpRequest.tag.VocherByFilterRequest;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

public class consumeScore {
    /**
     * Page size used only by prepareRequestGetSamaniScoreDetails; every other paged method
     * hard-codes 10, so changing this field affects just that list.
     */
    public int samaniScorePageSize = 10;

    /**
     * Builds the bought-items list request filtered by tag. isActive is explicitly null here,
     * unlike prepareRequestJson, which sends true.
     */
    public String prepareRequestJsonForGetMyBught(int pageIndex , String tag){
        GetUserBugthLatarysRequest request = new GetUserBugthLatarysRequest();
        Gson gson=new Gson();

        // Guards every field, including the two fixed string values, so a missing customer yields
        // an unset request rather than a NullPointerException.
        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            // The group id is turned into a string and parsed back to int; a value that renders as
            // "null" or any non-numeric text makes parseInt throw NumberFormatException.
            request.setUserGroupID(Integer.parseInt(""+Global.customerNew.getUserGroupID()));
            request.setName(tag);
            request.setIsActive(null);

            request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
            request.setPagesize(10);
            request.setPageindex(pageIndex);
        }


        return gson.toJson(request);
    }

    /**
     * Same request type as prepareRequestJson's tag variant, but with an empty name, userID "0"
     * and only active entries, with pages of 10 starting at the caller's pageIndex.
     */
    public String prepareRequestJson(int pageIndex){
        GetUserBugthLatarysRequest request = new GetUserBugthLatarysRequest();
        Gson gson=new Gson();

        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setUserGroupID(Integer.parseInt(""+Global.customerNew.getUserGroupID()));
            request.setName("");
            request.setUserID("0");

            request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
            request.setIsActive(true);
            request.setPagesize(10);
            request.setPageindex(pageIndex);
        }


        return gson.toJson(request);
    }

    /**
     * Builds the same request without touching Global.customerNew, so it always sets the fixed
     * values, paging and the given language, with no user group.
     */
    public GetUserBugthLatarysRequest prepareRequest(String language , int pageIndex){
        GetUserBugthLatarysRequest request = new GetUserBugthLatarysRequest();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        request.setPagesize(10);
        request.setPageindex(pageIndex);

        request.setLanguage(language);

        return request;
    }

    /**
     * Requests page 1 with size 1000 so the whole cash-back list arrives in one response instead
     * of being paged.
     */
    public GetCashBackListRequest prepareRequestChashBack(String language ){

        GetCashBackListRequest request=new GetCashBackListRequest();
        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");


        request.setPagesize(1000);
        request.setPageindex(1);
        request.setLanguage(language);
        return request;
    }

    /**
     * Page-based request for one deposit's score details; depositNum and scoreDate are passed
     * through unchanged, so the caller supplies them in the format the request expects.
     */
    public DepositScoreDetailsListRequest prepareRequestGetDepositScoreDetails(int pageIndex,String depositNum,String scoreDate) {
        DepositScoreDetailsListRequest request = new DepositScoreDetailsListRequest();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        // Add data
        request.setDepositNum(depositNum);
        request.setScoreDate(scoreDate);

        request.setPagesize(10);
        request.setPageindex(pageIndex);


        return request;
    }

    /**
     * Pages through score details using the samaniScorePageSize field; for example, pageIndex 3
     * with the default size asks for page 3 of 10-item pages.
     */
    public SamaniScoreDetailsListRequest prepareRequestGetSamaniScoreDetails(int pageIndex) {
        SamaniScoreDetailsListRequest request = new SamaniScoreDetailsListRequest();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        request.setPagesize(samaniScorePageSize);
        request.setPageindex(pageIndex);


        return request;
    }

    /**
     * Sets only the two fixed string values, with no paging or language.
     */
    public SamaniScoreDetailsListRequest prepareRequestGetSamaniScoreHiDetails() {
        SamaniScoreDetailsListRequest request = new SamaniScoreDetailsListRequest();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        return request;
    }

    /**
     * Voucher list request with 10-item pages in the caller's language; it does not depend on
     * Global.customerNew.
     */
    public VocherByFilterRequest prepareRequestGetVocherByFilter(String language,int pageIndex){
        VocherByFilterRequest request=new VocherByFilterRequest();

        request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        request.setPagesize(10);
        request.setPageindex(pageIndex);
        request.setLanguage(language);

        return  request;

    }

    /**
     * Builds the product-details JSON, putting the id into exactly one id field chosen by the
     * product type constant from ListActivity.
     */
    public String prepareRequestProductDetailsJson(int type,int id,String language){
        GetProductDetailsRequest request = new GetProductDetailsRequest();

        Gson gson=new Gson();
        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setLang(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());

            // Types outside the four listed constants set no id field at all; both voucher types
            // share voucherPackID.
            if(type==ListActivity.CONSUME_SCORE_CASH){
                request.setCashID(id+"");
            } else if (type==ListActivity.CONSUME_SCORE_LOTTERY){
                request.setLotteryID(id+"");
            } else if (type==ListActivity.CONSUME_SCORE_VOCHER || type==ListActivity.CONSUME_SCORE_VOCHER_COUPONS){
                request.setVoucherPackID(id+"");
            }
        }


        // Runs even when Global.customerNew is null, and overwrites the configured language set
        // above with the caller's value in both lang and language.
        request.setLang(language);
        request.setLanguage(language);


        return gson.toJson(request);
    }

    /**
     * Store product list for one company: tag goes into companyID, with an empty name, userID "0"
     * and active entries only.
     */
    public String prepareRequestProductsOfForoshgahJson(int pageIndex,String tag){
        GetUserBugthLatarysRequest request = new GetUserBugthLatarysRequest();
        Gson gson=new Gson();

        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setUserGroupID(Integer.parseInt(""+Global.customerNew.getUserGroupID()));
            request.setName("");

            request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
            request.setCompanyID(tag);
            request.setUserID("0");
            request.setIsActive(true);
            request.setPagesize(10);
            request.setPageindex(pageIndex);
        }


        return gson.toJson(request);
    }

    /**
     * Convenience overload that delegates with a null amount.
     */
    public String prepareRequestConsumeScoreJson(int payCount , int id) {
        return prepareRequestConsumeScoreJson(payCount , id ,null);
    }
    /**
     * Builds the point-purchase JSON for a product id and quantity; payCount and id are sent as
     * strings, e.g. payCount 2 and id 15 become "2" and "15".
     */
    public String prepareRequestConsumeScoreJson(int payCount , int id,String amount ) {
        PointPurchaseRequest request =new PointPurchaseRequest();
        Gson gson=new Gson();


        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
            // The same id is written to the cash, lottery and voucher-pack fields whatever the
            // product type, unlike prepareRequestProductDetailsJson, which picks one.
            request.setCashID(id+"");
            request.setLotteryID(id+"");
            request.setVoucherPackID(id+"");
            request.setPayCount(payCount+"");
            // The customer's mobile number becomes createdBy; string concatenation turns a null
            // number into "null".
            request.setCreatedBy(Global.customerNew.getMobileNo()+"");
            request.setAmount(amount);
        }




        return gson.toJson(request);
    }

    /**
     * Object form of the purchase request: same id fields and count as the JSON variant, but no
     * language, createdBy or amount.
     */
    public PointPurchaseRequest prepareRequestConsumeScore(String language,int payCount ,int id) {
        PointPurchaseRequest request = new PointPurchaseRequest();
        if (Global.customerNew!=null) {
            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setCashID(id+"");
            request.setLotteryID(id+"");
            request.setVoucherPackID(id+"");
            request.setPayCount(payCount+"");
        }
        return request;
    }
    /**
     * Card verification request filled from the logged-in customer's mobile, inviter, CIF number
     * and session, plus the given card and amount; the int amount is sent as its decimal string.
     */
    public AddCardSepVerifyRequest prepareRequestVerifyAddCardSep(String cardNo,int amount) {
        AddCardSepVerifyRequest request = new AddCardSepVerifyRequest();
        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setMobileNO(Global.customerNew.getMobileNo());
            request.setInvitedBy(Global.customerNew.getInvitedBy());
            request.setCifNo(Global.customerNew.getCifNo());
            request.setAmount(amount + "");
            request.setCardNo(cardNo);
            // The session id, not a numeric user id, is what goes into userID.
            request.setUserID(Global.customerNew.getSessionID());

        }
            return request;
    }
    /**
     * Same as prepareRequestJsonForGetMyBught but adds companyID "0" alongside the tag filter,
     * with isActive left null.
     */
    public String prepareRequestJsonForGetMyBughtWithoutCompany(int pageIndex , String tag){
        GetUserBugthLatarysRequest request = new GetUserBugthLatarysRequest();
        Gson gson=new Gson();

        if (Global.customerNew!=null) {

            request.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
            request.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

            request.setUserGroupID(Integer.parseInt(""+Global.customerNew.getUserGroupID()));
            request.setName(tag);
            request.setCompanyID("0");
            request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
            request.setIsActive(null);

            request.setPagesize(10);
            request.setPageindex(pageIndex);


        }


        return gson.toJson(request);
    }

}
