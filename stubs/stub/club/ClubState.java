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

    /** One message in a customer's inbox; the action opens a screen (NotificationListAdapter's IDs), KeyID what it shows. */
    public static class Notice {
        public final String cifNo;
        public boolean read;
        public int messageId;
        public String title;
        public String message;
        public String url;
        public int actionId;
        public String actionName;
        public boolean delivered;
        public boolean deleted;
        public String createdOn;
        public int keyId;

        public Notice(String cifNo) {
            this.cifNo = cifNo;
        }
    }

    /** One survey question put to a customer: its options by ID, one to choose (type 1). */
    public static class SurveyQuestion {
        public final String cifNo;
        public boolean answered;
        public int id;
        public String text;
        public final Map<Integer, String> options = new LinkedHashMap<>();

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
        public String birthDay;
        public Boolean gender;
        /** The avatar picture as a data: address, or null. */
        public String avatarURL;
    }

    /** A member's points, wallet and credit-card request, by CIF number. */
    public static class Standing {
        /** Loyalty (deposit) score, which sets the ladder step, and the spendable club score. */
        public int score;
        public int samanScore;
        public long walletBalance;
        public boolean walletActive;
        public String walletReference;
        public String walletIban = "";
        /** 0 none yet, 1 sent to a branch, 2 card issued, 3 refused, 4 to be sent again. */
        public int creditCardStatus;
        public String creditCardBranchCode;
        public String creditCardBranchName;
        public String creditCardNo;
        public String creditCardDescription;
        /**
         * Cards registered with the club, card number to discount-card status as the app reads it
         * (-1 none, 0 requested, 1 a discount card, 2 to be asked again).
         */
        public final Map<String, Integer> cards = new LinkedHashMap<>();
        /** The bank's own cards of this CIF, which the member may register. */
        public final List<String> bankCards = new ArrayList<>();
        public final List<Map<String, Object>> deposits = new ArrayList<>();
        /** Wallet movements, oldest first (WalletArea.history). */
        public final List<Map<String, Object>> walletHistory = new ArrayList<>();
        /** Transfers sent, each {day, points, rials}, for the daily limits. */
        public final List<long[]> transfers = new ArrayList<>();
    }

    /** A voucher pack on sale; suggested ones show on the home page. */
    public static class VoucherPack {
        public int id;
        public String name;
        public int valuePoint;
        public int rialValue;
        public int remaining;
        public boolean suggested;
    }

    /** A home-page slide; its action is one of NotificationListAdapter's action IDs. */
    public static class Slide {
        public int id;
        public String name;
        public int type = 1;
        public int seconds = 5;
        public int actionId;
        public int keyId;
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
    public final Map<String, Standing> standings = new HashMap<>();
    /** Ladder steps, lowest first: Step, Code, Name, Color, Bonus, MinScore, MaxScore. */
    public final List<Map<String, Object>> ladderSteps = new ArrayList<>();
    public final List<VoucherPack> voucherPacks = new ArrayList<>();
    public final List<Slide> slides = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<SurveyQuestion> surveyQuestions = new ArrayList<>();
    /** Club news, newest last: ID, NewsTopic, NewsSummery, PiblishDate, Description. */
    public final List<Map<String, Object>> news = new ArrayList<>();
    /** Survey answers as received: the question (id), point, comment, cifno, and for a purchase DetailId, GroupCode. */
    public final List<Map<String, Object>> surveyAnswers = new ArrayList<>();
    /** Invitations sent: the inviter's CIF, the friend's FullName and MobileNo. */
    public final List<Map<String, String>> invitations = new ArrayList<>();
    /** The question each purchase survey group asks. */
    public final Map<String, String> storeQuestions = new HashMap<>();
    public int nextId = 1;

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
    /** Point-spending types (FundType 4 samani, 3 deposit). */
    public final List<Map<String, Object>> samaniSpendTypes = new ArrayList<>();
    public final List<Map<String, Object>> depositSpendTypes = new ArrayList<>();
    /** The points area (PointsArea): ledgers, cards, deposits and the bank's devices. */
    public final List<ScoreEntry> scoreEntries = new ArrayList<>();
    public final List<DepositScoreEntry> depositScoreEntries = new ArrayList<>();
    public final List<BankCardRecord> cards = new ArrayList<>();
    public final List<DepositRecord> deposits = new ArrayList<>();
    public final List<Map<String, Object>> bankingDevices = new ArrayList<>();
    public int nextScoreId = 1;

    /**
     * One line of a customer's samani ledger. TypeId is the report kind the app filters by:
     * 1 card use on a bank device, 2 club activity, 3 point transfer, 4 coupon, 5 lottery,
     * 6 cash back, 7 discount card, 8 punishment. A spend has a negative score.
     */
    public static class ScoreEntry {
        public int id;
        public String cifNo, name, scoreDate, cardNo, deviceName, companyName, planName;
        public int typeId, score, deviceCode, transactionCount;
        public long transactionAmount;
    }

    /** Points a deposit earned for its balance on a day. */
    public static class DepositScoreEntry {
        public int id;
        public String cifNo, depositNum, scoreDate;
        public int score;
        public long amount;
    }

    public static class BankCardRecord {
        public String cifNo, cardNo;
    }

    public static class DepositRecord {
        public String cifNo, depositNumber, depositTitle;
        public long balance;
    }
    /** The store: companies by ID, offers (lotteries, cash-back, voucher packs) by ID, purchases. */
    public final Map<Integer, String> companies = new LinkedHashMap<>();
    final Map<Integer, StoreArea.Offer> offers = new LinkedHashMap<>();
    final List<StoreArea.Purchase> purchases = new ArrayList<>();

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
        samaniSpendTypes.add(scoreType(4, "Store", "e940", "Points spent on vouchers, lotteries and cash back",
                transactionType("Coupon", "e941"), transactionType("Lottery", "e942"), transactionType("Cash back", "e943")));
        Map<String, Object> depositSpend = scoreType(5, "Deposit cash back", "e944", "Points of a deposit paid into it");
        depositSpend.put("DepositName", "Deposit cash back");
        depositSpendTypes.add(depositSpend);
        bankingDevices.add(device(1, "ATM", 10, "e939"));
        bankingDevices.add(device(2, "Card reader", 20, "e93c"));
        bankingDevices.add(device(3, "Internet bank", 30, "e93d"));
        rules.put("en", new String[]{"Club terms and conditions", "Wallet terms and conditions"});
        // The store's voucher packs are the suggested packs below, under the same IDs, plus one.
        companies.put(1, "Cinema City");
        companies.put(2, "Book City");
        companies.put(3, "Food Court");
        addOffer(new StoreArea.Offer(101, StoreArea.LOTTERY, "Car lottery", 100, 0, 0, -1, 0));
        offers.get(101).bonus = "A car";
        addOffer(new StoreArea.Offer(102, StoreArea.LOTTERY, "Trip lottery", 50, 0, 0, -1, 0));
        addOffer(new StoreArea.Offer(201, StoreArea.CASH_BACK, "Cash back 100,000 rials", 1000, 100000, 0, -1, 0));
        addOffer(new StoreArea.Offer(1, StoreArea.VOUCHER, "Cinema ticket", 300, 0, 1, 100, 2, "Fun", "Cinema"));
        addOffer(new StoreArea.Offer(2, StoreArea.VOUCHER, "Book store voucher", 800, 0, 2, 100, 5, "Culture", "Books"));
        addOffer(new StoreArea.Offer(3, StoreArea.VOUCHER, "Restaurant voucher", 1500, 50000, 3, 100, 5, "Food", "Restaurant"));
        addOffer(new StoreArea.Offer(4, StoreArea.VOUCHER, "Coffee voucher", 150, 0, 3, 1, 0, "Food", "Cafe"));
        ladderSteps.add(ladderStep(1, "Bronze", "CD7F32", "1% back on purchases", 0, 1000));
        ladderSteps.add(ladderStep(2, "Silver", "8A8D8F", "2% back on purchases", 1000, 5000));
        ladderSteps.add(ladderStep(3, "Gold", "C9A227", "3% back and a yearly gift", 5000, 20000));
        ladderSteps.add(ladderStep(4, "Diamond", "3A7BD5", "5% back and priority service", 20000, 100000));
        voucherPacks.add(voucherPack(1, "Cinema ticket", 300, 0, true));
        voucherPacks.add(voucherPack(2, "Book store voucher", 800, 0, true));
        voucherPacks.add(voucherPack(3, "Restaurant voucher", 1500, 50000, false));
        slides.add(slide(1, "Invite your friends", 107, 0));
        slides.add(slide(2, "Book store", 101, 2));
    }

    private static Map<String, Object> ladderStep(int step, String name, String color, String bonus, int min, int max) {
        Map<String, Object> ladder = new LinkedHashMap<>();
        ladder.put("Step", step - 1);
        ladder.put("Code", step);
        ladder.put("Name", name);
        ladder.put("Color", color);
        ladder.put("Bonus", bonus);
        ladder.put("MinScore", min);
        ladder.put("MaxScore", max);
        return ladder;
    }

    private static VoucherPack voucherPack(int id, String name, int valuePoint, int rialValue, boolean suggested) {
        VoucherPack pack = new VoucherPack();
        pack.id = id;
        pack.name = name;
        pack.valuePoint = valuePoint;
        pack.rialValue = rialValue;
        pack.remaining = 100;
        pack.suggested = suggested;
        return pack;
    }

    private static Slide slide(int id, String name, int actionId, int keyId) {
        Slide slide = new Slide();
        slide.id = id;
        slide.name = name;
        slide.actionId = actionId;
        slide.keyId = keyId;
        return slide;
    }

    /** The member's standing, made empty on first use. */
    public Standing standing(String cifNo) {
        return standings.computeIfAbsent(cifNo, k -> new Standing());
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

    private static Map<String, Object> device(int id, String name, int isoCode, String fontCode) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("ID", id);
        device.put("Name", name);
        device.put("DeviceIsoCode", isoCode);
        device.put("FontCode", fontCode);
        return device;
    }

    private static Map<String, Object> transactionType(String name, String fontCode) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("TransactionTypeName", name);
        type.put("FontCode", fontCode);
        type.put("Description", name);
        return type;
    }

    /** Adds a line to the customer's samani ledger; the caller fills the details it has. */
    public ScoreEntry addScore(String cifNo, int typeId, String name, int score, String scoreDate) {
        ScoreEntry entry = new ScoreEntry();
        entry.id = nextScoreId++;
        entry.cifNo = cifNo;
        entry.typeId = typeId;
        entry.name = name;
        entry.score = score;
        entry.scoreDate = scoreDate;
        scoreEntries.add(entry);
        return entry;
    }

    public DepositScoreEntry addDepositScore(String cifNo, String depositNum, int score, long amount, String scoreDate) {
        DepositScoreEntry entry = new DepositScoreEntry();
        entry.id = nextScoreId++;
        entry.cifNo = cifNo;
        entry.depositNum = depositNum;
        entry.score = score;
        entry.amount = amount;
        entry.scoreDate = scoreDate;
        depositScoreEntries.add(entry);
        return entry;
    }

    public void addOffer(StoreArea.Offer offer) {
        offers.put(offer.id, offer);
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

    /** A new unread message in the customer's inbox, sent now. */
    public Notice addNotice(String cifNo, String title, String message, int actionId, int keyId) {
        Notice notice = new Notice(cifNo);
        notice.messageId = nextId++;
        notice.title = title;
        notice.message = message;
        notice.actionId = actionId;
        notice.keyId = keyId;
        notice.createdOn = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date());
        notices.add(notice);
        return notice;
    }

    /** A club news item published now; its ID is returned. */
    public int addNews(String topic, String summary, String description) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ID", nextId++);
        item.put("NewsTopic", topic);
        item.put("NewsSummery", summary);
        item.put("PiblishDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
        item.put("Description", description);
        news.add(item);
        return (Integer) item.get("ID");
    }

    /** A question put to the customer, with its options (IDs 1, 2, ... in order). */
    public SurveyQuestion addSurveyQuestion(String cifNo, String text, String... options) {
        SurveyQuestion question = new SurveyQuestion(cifNo);
        question.id = nextId++;
        question.text = text;
        for (int i = 0; i < options.length; i++)
            question.options.put(i + 1, options[i]);
        surveyQuestions.add(question);
        return question;
    }

    /** The customer a session belongs to. */
    public String userKey(String session) {
        String key = sessions.get(session);
        return key != null ? key : session;
    }
}
