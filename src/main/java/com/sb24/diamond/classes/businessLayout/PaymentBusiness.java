package com.sb24.diamond.classes.businessLayout;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.payment.MultiPaymentRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.PaymentRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.RegisterCardsRequest;
import com.sb24.diamond.classes.model.main.BankCard;

import java.util.ArrayList;
import java.util.List;

public class PaymentBusiness {

    /**
     * Returns the JSON text of a filled PaymentRequest, with the amount passed through unchanged
     * as a string. Global.customerNew must be set before calling, because its CIF number and
     * inviter are read without a null check on the customer itself.
     */
    public String prepareRequestJsonForPayRegCard(Context context, BankCard bankCardSelected, String amount){
        PaymentRequest paymentRequest = new PaymentRequest();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // The same two fixed string fields are set on every request built in this class, except on
        // the early return in prepareRequestJsonForMultiPaymentRequest.
        paymentRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        paymentRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        paymentRequest.setCardNo(bankCardSelected.getCardNo());
        paymentRequest.setYearExpired(bankCardSelected.getYearExpired());
        paymentRequest.setMonthExpired(bankCardSelected.getMonthExpired());

        // A missing CIF number is sent as an empty string rather than left null, so the field
        // still appears in the JSON, since Gson omits null fields by default.
        if(Global.customerNew.getCifNo()==null){
            paymentRequest.setCifNo("");
        }else {
            paymentRequest.setCifNo(Global.customerNew.getCifNo());
        }

        paymentRequest.setInvitedBy(Global.customerNew.getInvitedBy());
        paymentRequest.setAmount(amount);

        paymentRequest.setPin(bankCardSelected.getPin());
        paymentRequest.setCVV2(bankCardSelected.getCVV2());

        return gson.toJson(paymentRequest);
    }

    /**
     * Fills a PaymentRequest the same way as prepareRequestJsonForPayRegCard, but takes the amount
     * as an int and returns the object instead of JSON.
     */
    public PaymentRequest prepareRequestForPayRegCard(Context context, BankCard bankCardSelected, int amount){
        PaymentRequest paymentRequest = new PaymentRequest();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        paymentRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        paymentRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        paymentRequest.setCardNo(bankCardSelected.getCardNo());
        paymentRequest.setYearExpired(bankCardSelected.getYearExpired());
        paymentRequest.setMonthExpired(bankCardSelected.getMonthExpired());

        // Same empty-string substitution as in the JSON variant, so the returned object never
        // carries a null CIF number.
        if(Global.customerNew.getCifNo()==null){
            paymentRequest.setCifNo("");
        }else {
            paymentRequest.setCifNo(Global.customerNew.getCifNo());
        }

        paymentRequest.setInvitedBy(Global.customerNew.getInvitedBy());
        // The int becomes its decimal text, so 50000 becomes "50000", and a negative value keeps
        // its minus sign.
        paymentRequest.setAmount(amount+"");

        paymentRequest.setPin(bankCardSelected.getPin());
        paymentRequest.setCVV2(bankCardSelected.getCVV2());

        return paymentRequest;
    }

    /**
     * Lists only the card numbers of cards whose selected flag is set, in list order. With an
     * empty list or no selected cards, the request carries an empty list rather than null.
     */
    public RegisterCardsRequest prepareRequestForRegCards(List<BankCard> cards){
        RegisterCardsRequest registerCardsRequest=new RegisterCardsRequest();
       Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        registerCardsRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        registerCardsRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");

        List<String> cardsStr=new ArrayList<>();
        for (BankCard i : cards)
            if(i.isSelected())
            cardsStr.add(i.getCardNo());

        registerCardsRequest.setCards(cardsStr);
        return registerCardsRequest;
    }

    /**
     * Completes a MultiPaymentRequest that the caller has already partly filled, including its pay
     * count, and returns it as JSON. If no customer is loaded, the request is serialized as given,
     * without the fixed, card, customer or amount fields being set.
     */
    public String prepareRequestJsonForMultiPaymentRequest(Context context, BankCard bankCardSelected,
                                                           MultiPaymentRequest multiPaymentRequest){

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        if(Global.customerNew==null)
            return gson.toJson(multiPaymentRequest);

        multiPaymentRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        multiPaymentRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        multiPaymentRequest.setCardNo(bankCardSelected.getCardNo());
        multiPaymentRequest.setYearExpired(bankCardSelected.getYearExpired());
        multiPaymentRequest.setMonthExpired(bankCardSelected.getMonthExpired());

        if(Global.customerNew.getCifNo()==null){
            multiPaymentRequest.setCifNo("");
        }else {
            multiPaymentRequest.setCifNo(Global.customerNew.getCifNo());
        }

        multiPaymentRequest.setInvitedBy(Global.customerNew.getInvitedBy());
        multiPaymentRequest.setPin(bankCardSelected.getPin());
        multiPaymentRequest.setCVV2(bankCardSelected.getCVV2());
        // The amount sent is whatever the request's own getAmountForPayment yields for its current
        // pay count, and it overwrites any amount already set.
        multiPaymentRequest.setAmount(multiPaymentRequest.getAmountForPayment(multiPaymentRequest.getPayCount()));
        // Commas are stripped from the second amount, so a grouped value such as "1,250,000" is
        // sent as "1250000".
        multiPaymentRequest.setSamaniAmount(multiPaymentRequest.getSamaniAmountForPayment(multiPaymentRequest.getPayCount()).replace(",",""));

        return gson.toJson(multiPaymentRequest);
    }

}
