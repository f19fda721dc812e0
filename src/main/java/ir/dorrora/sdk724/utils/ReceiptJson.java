/*
 * Translates between the SDK's singleton stores and the server's JSON. It builds the device-info
 * and payment-info request bodies, and parses the result and status responses into SessionStore
 * and ResponseStore. It also writes the final outcome into ResultStore: success or server error,
 * request error, cancel (-2), expiry (-3), and the error codes -1 and -4. Order matters:
 * parseResultResponse stores the TransactionResult that buildPaymentInfo, syncSessionInfo and most
 * save methods read, and parseStatusResponse must run before saveDataResponse. Every method except
 * syncSessionInfo catches all exceptions: the builders then return null and the others leave their
 * stores partly updated.
 */
package ir.dorrora.sdk724.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import ir.dorrora.sdk724.audit.checks.AuditReporter;
import ir.dorrora.sdk724.data.PrefsStore;
import ir.dorrora.sdk724.model.ClientInfoStore;
import ir.dorrora.sdk724.model.ExtraInfoBuilder;
import ir.dorrora.sdk724.model.MerchantConfig;
import ir.dorrora.sdk724.model.PaymentRequest2;
import ir.dorrora.sdk724.model.ReceiptInfo;
import ir.dorrora.sdk724.model.ResponseStore;
import ir.dorrora.sdk724.model.ResultStore;
import ir.dorrora.sdk724.model.SessionStore;
import ir.dorrora.sdk724.model.TransactionResult;

public class ReceiptJson {

    /**
     * Returns null if any value getter throws. The fixed "m" (100) and "pc" (100003) values differ
     * from those in buildDeviceInfoV2.
     */
    public static JSONObject buildDeviceInfo() {
        try {
            MerchantConfig config = MerchantConfig.getInstance();
            JSONObject extraInfoJSON = new JSONObject();
            extraInfoJSON
                    .put("r", config.getAdditionalData());

            JSONObject apJSON = new JSONObject();
            apJSON
                    .put("r", config.getPaymentData())
                    .put("v", AuditReporter.getInstance().getReport());
            // "ai" comes from PrefsStore here but from SessionStore.getAi in V2. The "ar" value
            // joins terminal id and network info, for example "T1;NA;0,0". "pn" and "cs" both
            // carry the package name.
            return new JSONObject()
                    .put("ai", PrefsStore.getInstance().getTimestamp())
                    .put("mi", MerchantConfig.getInstance().getMerchantId())
                    .put("vi", DeviceInfo.getInstance().getAppVersionInfo())
                    .put("ti", CodeGenerator.getInstance().getCode())
                    .put("ar", config.getTerminalId() + ";" + DeviceInfo.getInstance().getNetworkInfo())
                    .put("di", DeviceInfo.getInstance().getAndroidId())
                    .put("dd", DeviceInfo.getInstance().getDeviceModel())
                    .put("m", 100)
                    .put("ct", DeviceInfo.getInstance().getTimestamp())
                    .put("pc", 100003)
                    .put("fp", DeviceInfo.getInstance().getSignatureHashes())
                    .put("pn", DeviceInfo.getInstance().getPackageName())
                    .put("cs", DeviceInfo.getInstance().getPackageName())
                    .put("ad", extraInfoJSON)
                    .put("ap", apJSON);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The six header fields are required. A missing one throws and stops parsing: the fields
     * before it stay set and no new TransactionResult is stored.
     */
    public static void parseResultResponse(JSONObject resultResponse) {
        try {
            SessionStore.getInstance().setResponseCode(resultResponse.getInt("rc"));
            SessionStore.getInstance().setDescription(resultResponse.getString("ds"));
            SessionStore.getInstance().setSm(resultResponse.getInt("sm"));
            SessionStore.getInstance().setTi(resultResponse.getInt("ti"));
            SessionStore.getInstance().setMessage(resultResponse.getString("m"));
            SessionStore.getInstance().setSt(resultResponse.getString("st"));


            // Only a zero response code builds a TransactionResult. rd must contain t, pl, vu, mn,
            // ta, tb and bl, and rn, while amn, ttl, ldc and wb are optional.
            if (SessionStore.getInstance().getResponseCode() == 0) {
                JSONObject rd = resultResponse.getJSONObject("rd");
                TransactionResult res = new TransactionResult();
                res.setToken(rd.getString("t"));
                res.setPayList(ListParser.parseItems(rd.getString("pl")));
                res.setVerifyUrl(rd.getString("vu"));
                res.setMerchantName(rd.getString("mn"));
                res.setTextA(cleanString(rd.getString("ta")));
                res.setTextB(cleanString(rd.getString("tb")));
                res.setBankList(ListParser.parseDetails(rd.getString("bl")));
                res.setReferenceNumber(rd.getString("rn"));
                if (rd.has("amn")) {
                    res.setAmount(rd.getLong("amn"));
                }
                if (rd.has("ttl")) {
                    res.setTitle(rd.getString("ttl"));
                }
                if (rd.has("ldc")) {
                    res.setLdc(rd.getBoolean("ldc"));
                }
                if (rd.has("wb")) {
                    res.setWebsite(rd.getString("wb"));
                }

                if (resultResponse.has("ard")) {
                    SessionStore.getInstance().setReference(resultResponse.getJSONObject("ard").getString("r"));
                }
                // Reaching this point means rd was already read at the top of this branch, but dp,
                // fm, sm and tm are each required. A missing one throws before
                // setTransactionResult, so the whole parsed result is discarded and the earlier
                // one stays.
                if (resultResponse.has("rd"))
                    res.setDp(resultResponse.getJSONObject("rd").getBoolean("dp"));
                if (resultResponse.has("rd"))
                    res.setFm(resultResponse.getJSONObject("rd").getBoolean("fm"));
                if (resultResponse.has("rd"))
                    res.setSm(resultResponse.getJSONObject("rd").getBoolean("sm"));
                if (resultResponse.has("rd"))
                    res.setTm(resultResponse.getJSONObject("rd").getBoolean("tm"));

                // The result is stored only after every required field has parsed, so readers
                // never see a half-filled TransactionResult.
                SessionStore.getInstance().setTransactionResult(res);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Fills the PaymentRequest2 singleton and reads it back into JSON. code becomes the pan, and
     * the amount is the stored transaction amount as a string. Returns null on any exception,
     * including a missing transaction result.
     */
    public static JSONObject buildPaymentInfo(String code) {
        try {
            PaymentRequest2.getInstance()
                    .setTerminalNumber(MerchantConfig.getInstance().getTerminalId())
                    .setAmount(String.valueOf(SessionStore.getInstance().getTransactionResult().getAmount()))
                    .setTransactionType(MerchantConfig.getInstance().getPaymentData().split("\\|")[0])
                    .setTerminalType("MobileApp")
                    .setAccessAddress(ClientInfoStore.getInstance().getAccessAddress())
                    .setPan(code);
            String billId = "";
            String payId = "";

            // bill payments (type 40) carry the bill and payment ids after the type
            if (MerchantConfig.getInstance().getPaymentData().split("\\|")[0].equals("40")) {
                billId = MerchantConfig.getInstance().getPaymentData().split("\\|")[1];
                payId = MerchantConfig.getInstance().getPaymentData().split("\\|")[2];
            }

            JSONObject res = new JSONObject();
            res.put("pan", PaymentRequest2.getInstance().getPan())
                    .put("amount", PaymentRequest2.getInstance().getAmount())
                    .put("transactionType", TransactionTypeMapper.toTypeName(PaymentRequest2.getInstance().getTransactionType()))
                    .put("terminalNumber", PaymentRequest2.getInstance().getTerminalNumber())
                    .put("terminalType", PaymentRequest2.getInstance().getTerminalType())
                    .put("accessAddress", PaymentRequest2.getInstance().getAccessAddress())
                    .put("PayID", payId)
                    .put("BillID", billId);
            return res;

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Copies amount, customer, terminal, receipt URL and reference number into ResultStore. A
     * failure partway through leaves only the earlier fields set.
     */
    public static void saveTransactionDetails(String receiptURL, String refNum) {
        try {
            ResultStore.getInstance().setAmount(SessionStore.getInstance().getTransactionResult().getAmount());
            ResultStore.getInstance().setCustomer(SessionStore.getInstance().getTransactionResult().getCustomer());
            ResultStore.getInstance().setTerminalId(MerchantConfig.getInstance().getTerminalId());
            ResultStore.getInstance().setReceiptUrl(receiptURL);
            ResultStore.getInstance().setReferenceNumber(refNum);
        } catch (Exception ex) {

        }
    }

    /**
     * Unlike parseResultResponse, this writes into ResponseStore. ReceiptInfo is stored only if
     * nothing throws, so with code 0 a missing rd, mrn or urn leaves the previous receipt info in
     * place.
     */
    public static void parseStatusResponse(JSONObject resultResponse) {
        try {
            ResponseStore.getInstance().setResponseCode(resultResponse.getInt("rc"));
            ResponseStore.getInstance().setDescription(resultResponse.getString("ds"));
            ResponseStore.getInstance().setSm(resultResponse.getInt("sm"));
            ResponseStore.getInstance().setTi(resultResponse.getInt("ti"));
            ResponseStore.getInstance().setMessage(resultResponse.getString("m"));
            ResponseStore.getInstance().setSt(resultResponse.getString("st"));
            ReceiptInfo receiptInfo = new ReceiptInfo();
            if (ResponseStore.getInstance().getResponseCode() == 0) {
                receiptInfo.setMrn(resultResponse.getJSONObject("rd").getString("mrn"));
                receiptInfo.setUrn(resultResponse
                        .getJSONObject("rd")
                        .getString("urn"));
            } else {
                // fall back to the transaction's reference number when the response lacks one
                receiptInfo.setMrn(resultResponse.has("rd") && resultResponse.getJSONObject("rd").has("mrn")
                        ? resultResponse.getJSONObject("rd").getString("mrn")
                        : SessionStore.getInstance().getTransactionResult().getReferenceNumber());
                if (resultResponse.has("rd") && resultResponse.getJSONObject("rd").has("urn")) {
                    receiptInfo.setUrn(resultResponse.getJSONObject("rd").getString("urn"));
                    // The comparison ignores case, so "na" or "Na" is also replaced with the
                    // transaction's reference number.
                    if (receiptInfo.getUrn().toUpperCase().equals("NA"))
                        receiptInfo.setUrn(SessionStore.getInstance().getTransactionResult().getReferenceNumber());
                } else {
                    receiptInfo.setUrn(SessionStore.getInstance().getTransactionResult().getReferenceNumber());
                }
            }
            ResponseStore.getInstance().setReceiptInfo(receiptInfo);
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike buildDeviceInfo, "ad.r" is fixed to "NA" and "ap.r" is the text form of
     * ExtraInfoBuilder. "m" is 200 and "pc" is 200000.
     */
    public static JSONObject buildDeviceInfoV2() {
        try {
            JSONObject extraInfoJSON = new JSONObject();
            extraInfoJSON.put("r", "NA");

            JSONObject apJSON = new JSONObject();
            apJSON
                    .put("r", ExtraInfoBuilder.getInstance().toString())
                    .put("v", AuditReporter.getInstance().getReport());
            return new JSONObject()
                    .put("ai", SessionStore.getInstance().getAi())
                    .put("mi", MerchantConfig.getInstance().getMerchantId())
                    .put("vi", DeviceInfo.getInstance().getAppVersionInfo())
                    .put("ti", CodeGenerator.getInstance().getCode())
                    .put("ar", MerchantConfig.getInstance().getTerminalId() + ";" + DeviceInfo.getInstance().getNetworkInfo())
                    .put("di", DeviceInfo.getInstance().getAndroidId())
                    .put("dd", DeviceInfo.getInstance().getDeviceModel())
                    .put("m", 200)
                    .put("ct", DeviceInfo.getInstance().getTimestamp())
                    .put("pc", 200000)
                    .put("fp", DeviceInfo.getInstance().getSignatureHashes())
                    .put("pn", DeviceInfo.getInstance().getPackageName())
                    .put("cs", DeviceInfo.getInstance().getPackageName())
                    .put("ad", extraInfoJSON)
                    .put("ap", apJSON);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Result code -1. The timestamp is taken fresh from DeviceInfo, whereas the other error
     * writers copy SessionStore's timestamp.
     */
    public static void saveErrorStatus(String status) {
        try {
            ResultStore.getInstance().setSuccess(false);
            ResultStore.getInstance().setResultCode(-1);
            ResultStore.getInstance().setMessage(status);
            ResultStore.getInstance().setTimestamp(DeviceInfo.getInstance().getTimestamp());
            ResultStore.getInstance().setMrn("NA");
            ResultStore.getInstance().setUrn("NA");
            ResultStore.getInstance().setAdditionalData("NA");
        } catch (Exception ex) {

        }
    }

    /**
     * Has no catch, so a missing transaction result or a throwing getter propagates to the caller.
     * An empty or null customer is stored as "--".
     */
    public static void syncSessionInfo() {
        ClientInfoStore.getInstance().setAmount(SessionStore.getInstance().getTransactionResult().getAmount());
        ClientInfoStore.getInstance().setPackageName(DeviceInfo.getInstance().getPackageName());
        ClientInfoStore.getInstance().setAppVersionName(DeviceInfo.getInstance().getAppVersionName());
        ClientInfoStore.getInstance().setSdkVersion(DeviceInfo.getInstance().getSdkVersion());
        String cus = TextUtils.isEmpty(SessionStore.getInstance().getTransactionResult().getCustomer()) ? "--" : SessionStore.getInstance().getTransactionResult().getCustomer();
        ClientInfoStore.getInstance().setCustomer(cus);
        ClientInfoStore.getInstance().setTitle(SessionStore.getInstance().getTransactionResult().getTitle());
        ClientInfoStore.getInstance().setAccessAddress(SessionStore.getInstance().getTransactionResult().getAccessAddress());
        ClientInfoStore.getInstance().setMerchantName(SessionStore.getInstance().getTransactionResult().getMerchantName());
    }

    /**
     * Result code -4. mrn is the transaction's reference number and urn is SessionStore's
     * reference.
     */
    public static void saveErrorWithCode(String errorCode) {
        try {
            ResultStore.getInstance().setSuccess(false);
            ResultStore.getInstance().setResultCode(-4);
            ResultStore.getInstance().setMessage(errorCode);
            ResultStore.getInstance().setTimestamp(SessionStore.getInstance().getTimestamp());
            ResultStore.getInstance().setMrn(String.valueOf(SessionStore.getInstance().getTransactionResult().getReferenceNumber()));
            ResultStore.getInstance().setUrn(String.valueOf(SessionStore.getInstance().getReference()));
            ResultStore.getInstance().setAdditionalData("NA");
        } catch (Exception ex) {

        }
    }

    /**
     * Removes every CR, LF and tab and trims the ends; null or empty input is returned unchanged.
     * For example, "A\r\n\tB " becomes "AB".
     */
    private static String cleanString(String toClean) {
        if (!TextUtils.isEmpty(toClean)) {
            toClean = toClean.replaceAll("\r", "")
                    .replaceAll("\n", "")
                    .replaceAll("\\r\\n", "")
                    .replaceAll("\r\n", "")
                    .replaceAll("\t", "")
                    .trim();
        }
        return toClean;
    }

    /**
     * Needs parseStatusResponse to have stored a ReceiptInfo; otherwise the mrn read throws after
     * code, timestamp and success are already set. Success means the response code is 0.
     */
    public static void saveDataResponse() {
        try {
            ResultStore.getInstance().setResultCode(ResponseStore.getInstance().getResponseCode());
            ResultStore.getInstance().setTimestamp(ResponseStore.getInstance().getTimestamp());
            ResultStore.getInstance().setSuccess(ResponseStore.getInstance().getResponseCode() == 0);
            ResultStore.getInstance().setMrn(ResponseStore.getInstance().getReceiptInfo().getMrn());
            ResultStore.getInstance().setUrn(ResponseStore.getInstance().getReceiptInfo().getUrn());

            if (ResultStore.getInstance().isSuccess()) {
                ResultStore.getInstance().setMessage(ResponseStore.getInstance().getDescription());
                ResultStore.getInstance().setAdditionalData(MerchantConfig.getInstance().getAdditionalData());
            } else {
                // On failure the message gets a new line with an error-code label and the code,
                // for example "desc\n... : 12". Additional data is then "NA" instead of the
                // merchant's.
                ResultStore.getInstance().setMessage(ResponseStore.getInstance().getDescription() + "\nکد خطا : " + ResponseStore.getInstance().getResponseCode());
                ResultStore.getInstance().setAdditionalData("NA");
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Reports the code and description kept by parseResultResponse, and uses SessionStore's
     * reference for both mrn and urn.
     */
    public static void saveRequestError() {
        try {
            ResultStore.getInstance().setSuccess(false);
            ResultStore.getInstance().setResultCode(SessionStore.getInstance().getResponseCode());
            ResultStore.getInstance().setMessage(SessionStore.getInstance().getDescription() + "\nکد خطا : " + SessionStore.getInstance().getResponseCode());
            ResultStore.getInstance().setTimestamp(SessionStore.getInstance().getTimestamp());
            ResultStore.getInstance().setMrn(String.valueOf(SessionStore.getInstance().getReference()));
            ResultStore.getInstance().setUrn(String.valueOf(SessionStore.getInstance().getReference()));
            ResultStore.getInstance().setAdditionalData("NA");
        } catch (Exception ex) {

        }
    }

    /**
     * Result code -2, with a fixed English message. mrn is the transaction's reference number and
     * urn is SessionStore's reference.
     */
    public static void saveCancelled() {
        try {
            ResultStore.getInstance().setSuccess(false);
            ResultStore.getInstance().setResultCode(-2);
            ResultStore.getInstance().setMessage("user cancelled the payment");
            ResultStore.getInstance().setTimestamp(SessionStore.getInstance().getTimestamp());
            ResultStore.getInstance().setMrn(String.valueOf(SessionStore.getInstance().getTransactionResult().getReferenceNumber()));
            ResultStore.getInstance().setUrn(String.valueOf(SessionStore.getInstance().getReference()));
            ResultStore.getInstance().setAdditionalData("NA");
        } catch (Exception ex) {

        }
    }

    /**
     * Result code -3; the structure matches saveCancelled and only the code and message differ.
     */
    public static void saveExpired() {
        try {
            ResultStore.getInstance().setSuccess(false);
            ResultStore.getInstance().setResultCode(-3);
            ResultStore.getInstance().setMessage("payment time window has expired");
            ResultStore.getInstance().setTimestamp(SessionStore.getInstance().getTimestamp());
            ResultStore.getInstance().setMrn(String.valueOf(SessionStore.getInstance().getTransactionResult().getReferenceNumber()));
            ResultStore.getInstance().setUrn(String.valueOf(SessionStore.getInstance().getReference()));
            ResultStore.getInstance().setAdditionalData("NA");
        } catch (Exception ex) {

        }
    }

}
