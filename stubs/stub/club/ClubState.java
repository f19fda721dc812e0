package stub.club;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the club stand-in knows. Tests and the start command may fill it through their own calls;
 * the app changes it only through the server methods.
 */
public class ClubState {

    /** Settings a device sent in its config calls. */
    public static class DeviceRecord {
        public Boolean activeFingerPrint;
        public String pushNotificationToken;
        public String language;
        /** Sessions signed in on this device, newest first. */
        public final List<String> usersLogin = new ArrayList<>();
    }

    /** Settings a customer sent in config calls, from any device. */
    public static class UserRecord {
        public Integer sessionTimeOut;
        public Boolean activeSurvey;
        public Boolean sendMessage;
        public Boolean receiveInfo;
        public String mobileNo;
    }

    /** One message in a customer's inbox. */
    public static class Notice {
        public final String cifNo;
        public boolean read;

        public Notice(String cifNo) {
            this.cifNo = cifNo;
        }
    }

    /** One survey question put to a customer. */
    public static class SurveyQuestion {
        public final String cifNo;
        public boolean answered;

        public SurveyQuestion(String cifNo) {
            this.cifNo = cifNo;
        }
    }

    /** One club member; the key is the CIF number, which stays when the mobile number changes. */
    public static class Customer {
        public String cifNo;
        public String mobileNo;
        public String password;
        public String registerCode;
        public String invitedBy;
        public String name;
        public String family;
        public String nationalCode;
        public boolean cardRegistered;
        public boolean profileComplete;
        public boolean validNationalCode;
    }

    public final Map<String, DeviceRecord> devices = new HashMap<>();
    public final Map<String, UserRecord> users = new HashMap<>();
    /** Session ID to customer key; sign-in fills it, and an unknown session is its own key. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Members by CIF number. */
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    /** The SMS code last sent to each mobile number and not yet confirmed. */
    public final Map<String, String> otps = new HashMap<>();
    /** Mobile numbers whose SMS code was confirmed, with that code. */
    public final Map<String, String> confirmedOtps = new HashMap<>();
    /** One-time tickets that a confirmed code gives for resetting a password, to the mobile number. */
    public final Map<String, String> passwordTickets = new HashMap<>();
    public final java.util.Random random = new java.util.Random();
    public final List<Notice> notices = new ArrayList<>();
    public final List<SurveyQuestion> surveyQuestions = new ArrayList<>();

    /** Club-wide values of the config reply (fees and limits in rials, timeout in minutes). */
    public final Map<String, Object> clubSetting = new LinkedHashMap<>();
    public String defaultLanguage = "fa";
    public int defaultSessionTimeOut = 5;
    public String lastVersion = "6.2.8";
    public boolean forceUpdate = false;
    public final List<String> versionNews = new ArrayList<>();
    /** Terms per language: [rules of the club, rules of the wallet]. */
    public final Map<String, String[]> rules = new HashMap<>();
    /** Score-rate tables: point-earning types on bank devices and on deposits. */
    public final List<Map<String, Object>> samaniScoreTypes = new ArrayList<>();
    public final List<Map<String, Object>> depositScoreTypes = new ArrayList<>();

    public ClubState() {
        clubSetting.put("DiscountCardRial", 50000);
        clubSetting.put("DiscountCardSamani", 500);
        clubSetting.put("IsDiscountActivity", true);
        clubSetting.put("IsSamanimuWalletActive", true);
        clubSetting.put("MaxDailyTran", 5);
        clubSetting.put("MaxMonthlyTran", 50);
        clubSetting.put("TransferWalletWage", 1000);
        clubSetting.put("MinTransferWallet", 10000);
        clubSetting.put("MaxDailyTransferWallet", 5000000);
        clubSetting.put("MaxMonthlyTransferWallet", 50000000);
        clubSetting.put("PurchaseWalletWage", 0);
        clubSetting.put("RegisterWalletPayment", 20000);
        clubSetting.put("ReChargeWalletWage", 0);
        clubSetting.put("ChangeMobileNoWage", 10000);
        clubSetting.put("ChargeWalletWage", 0);
        clubSetting.put("MinimumLadderStepWallet", 1);
        clubSetting.put("MinimumSamanScoreWallet", 100);
        clubSetting.put("CashSurveyGroup", 2);
        clubSetting.put("LotterySurveyGroup", 1);
        clubSetting.put("VoucherPackSurveyGroup", 3);
        clubSetting.put("RegisterCardPayment", 10000);
        clubSetting.put("IsPaymentRegisterCard", true);
        clubSetting.put("SurvayGroup", "1");
        clubSetting.put("SurvayPublicCif", "-200");
        versionNews.add("Faster start");
        rules.put("fa", new String[]{"قوانین باشگاه مشتریان", "قوانین کیف پول"});
        samaniScoreTypes.add(scoreType(1, "ATM", "e939", "Points for each ATM transaction",
                transactionType("Withdrawal", "e93a"), transactionType("Transfer", "e93b")));
        samaniScoreTypes.add(scoreType(2, "Card reader", "e93c", "Points for each purchase by card",
                transactionType("Purchase", "e93d")));
        Map<String, Object> deposit = scoreType(3, "Savings deposit", "e93e", "Points for the average balance");
        deposit.put("DepositName", "Savings deposit");
        depositScoreTypes.add(deposit);
        rules.put("en", new String[]{"Club terms and conditions", "Wallet terms and conditions"});
    }

    private static Map<String, Object> scoreType(int id, String name, String fontCode, String description, Map<?, ?>... transactionTypes) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("ID", id);
        type.put("Name", name);
        type.put("ScoreTypeName", name);
        type.put("FontCode", fontCode);
        type.put("Description", description);
        type.put("TransactionTypes", java.util.Arrays.asList(transactionTypes));
        return type;
    }

    private static Map<String, Object> transactionType(String name, String fontCode) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("TransactionTypeName", name);
        type.put("FontCode", fontCode);
        type.put("Description", name);
        return type;
    }

    /** The member with this mobile number, or null. */
    public Customer customerByMobile(String mobileNo) {
        for (Customer customer : customers.values())
            if (customer.mobileNo.equals(mobileNo))
                return customer;
        return null;
    }

    /** The SMS code the stand-in "sent" to this number, as the customer's phone would show it. */
    public String otp(String mobileNo) {
        return otps.get(mobileNo);
    }

    /** The customer a session belongs to. */
    public String userKey(String session) {
        String key = sessions.get(session);
        return key != null ? key : session;
    }
}
