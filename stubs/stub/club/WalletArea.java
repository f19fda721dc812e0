package stub.club;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: a member's bank cards (cardList, checkSamanCard, VerifyAddCardSepRequest,
 * sendDynamicPin, addCard, RegCards, deleteCard, getBankInfo), deposits (depositList), the wallet
 * (WalletPurchaseRequest, historyList, sheba), transfers of points or wallet credit to another
 * member (isExistUserForTransferPoint, transferPoint, transferWalet) with the config's fee and
 * daily limits, and discount-card requests (addDiscountCard).
 */
public class WalletArea {

    /** The member bank, whose cards and IBANs the club takes. */
    static final String MEMBER_BIN = "621986";
    static final int CARD_NOT_VALID = 1028;
    static final int NO_SUCH_MEMBER = 1029;
    static final int NOT_ENOUGH = 1005;

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("cardList", request -> cardList(server, state, request));
        server.on("checkSamanCard", request -> checkCard(state, request));
        server.on("getBankInfo", request -> bankInfo(server, request));
        server.on("VerifyAddCardSepRequest", request -> verifyAddCard(state, request));
        server.on("sendDynamicPin", request -> sendDynamicPin(state, request));
        server.on("addCard", request -> addCard(state, request));
        server.on("RegCards", request -> regCards(state, request));
        server.on("deleteCard", request -> deleteCard(state, request));
        server.on("depositList", request -> deposits(state, request));
        server.on("sheba", request -> sheba(state, request));
        server.on("WalletPurchaseRequest", request -> activateWallet(state, request));
        server.on("historyList", request -> history(state, request));
        server.on("isExistUserForTransferPoint", request -> receiver(state, request));
        server.on("transferPoint", request -> transfer(state, request, false));
        server.on("transferWalet", request -> transfer(state, request, true));
        server.on("addDiscountCard", request -> addDiscountCard(state, request));
    }

    /** The CIF number of the member whose session is in UserID. */
    static String member(ClubState state, JsonObject request) throws ClubServer.Fault {
        return AccountArea.member(state, request).cifNo;
    }

    static Object cardList(ClubServer server, ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, request);
        List<Map<String, Object>> cards = new ArrayList<>();
        // the cards PointsArea's score ledger knows (ClubState.cards), then those registered here
        for (ClubState.BankCardRecord card : state.cards)
            if (card.cifNo.equals(cifNo) && !state.standing(cifNo).cards.containsKey(card.cardNo)) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("CardNo", card.cardNo);
                answer.put("CifNo", cifNo);
                answer.put("LogoURL", logo(server, card.cardNo.substring(0, 6)));
                cards.add(answer);
            }
        for (Map.Entry<String, Integer> card : state.standing(cifNo).cards.entrySet()) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("CardNo", card.getKey());
            answer.put("CifNo", cifNo);
            answer.put("LogoURL", logo(server, card.getKey().substring(0, 6)));
            answer.put("DiscountRequestStatusID", card.getValue());
            cards.add(answer);
        }
        return page(cards, text(request, "PageIndex"), text(request, "PageSize"));
    }

    /** The deposits PointsArea's ledger knows for the CIF, then the member's own here. */
    @SuppressWarnings("unchecked")
    static Object deposits(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, request);
        List<Object> answer = new ArrayList<>((List<Object>) PointsArea.deposits(state, request));
        answer.addAll(state.standing(cifNo).deposits);
        return answer;
    }

    /** A card of the member bank with a valid check digit. */
    static Object checkCard(ClubState state, JsonObject request) throws ClubServer.Fault {
        member(state, request);
        if (!memberCard(text(request, "CardNo")))
            throw new ClubServer.Fault(CARD_NOT_VALID, "Not a card of the member bank.");
        return null;
    }

    static Object bankInfo(ClubServer server, JsonObject request) {
        String code = text(request, "BinCode") != null ? text(request, "BinCode") : text(request, "BanCode");
        return Collections.singletonMap("URL", logo(server, code));
    }

    /**
     * The card's registration fee is paid (RRN and the config's amount): the card joins the
     * member's cards, and the answer lists the bank's other cards of the CIF not registered yet.
     */
    static Object verifyAddCard(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, request);
        String cardNo = text(request, "CardNo");
        if (!luhn(cardNo))
            throw new ClubServer.Fault(CARD_NOT_VALID, "The card number is not valid.");
        if (!ClubServer.has(request, "RRN") || !String.valueOf(state.clubSetting.get("RegisterCardPayment")).equals(text(request, "Amount")))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The registration fee is not paid.");
        return registered(state, cifNo, cardNo, text(request, "RRN"));
    }

    /** A one-time PIN for the card, which the bank would send by SMS; a test reads it with dynamicPin. */
    static Object sendDynamicPin(ClubState state, JsonObject request) throws ClubServer.Fault {
        member(state, request);
        String cardNo = text(request, "CardNumber");
        if (!luhn(cardNo))
            throw new ClubServer.Fault(CARD_NOT_VALID, "The card number is not valid.");
        state.otps.put(cardNo, String.valueOf(100000 + state.random.nextInt(900000)));
        return null;
    }

    /** Registers a card paid with its dynamic PIN. */
    static Object addCard(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, request);
        String cardNo = text(request, "CardNo");
        if (!luhn(cardNo))
            throw new ClubServer.Fault(CARD_NOT_VALID, "The card number is not valid.");
        String pin = state.otps.remove(cardNo);
        if (pin == null || !pin.equals(text(request, "Pin")))
            throw new ClubServer.Fault(1007, "The PIN is not correct or has expired.");
        return registered(state, cifNo, cardNo, String.valueOf(1000000 + state.random.nextInt(9000000)));
    }

    private static Object registered(ClubState state, String cifNo, String cardNo, String reference) {
        ClubState.Standing standing = state.standing(cifNo);
        standing.cards.putIfAbsent(cardNo, -1);
        state.customers.get(cifNo).cardRegistered = true;
        List<String> others = new ArrayList<>();
        for (String card : standing.bankCards)
            if (!standing.cards.containsKey(card))
                others.add(card);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RefrenceCode", reference);
        answer.put("CifNo", cifNo);
        answer.put("SamanCards", others);
        return answer;
    }

    /** Registers the bank's cards of the member's CIF that the request names. */
    static Object regCards(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Standing standing = state.standing(member(state, request));
        JsonElement cards = request.get("Cards");
        if (cards == null || !cards.isJsonArray())
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No cards.");
        for (JsonElement card : cards.getAsJsonArray()) {
            if (!standing.bankCards.contains(card.getAsString()))
                throw new ClubServer.Fault(CARD_NOT_VALID, "Not a card of this customer.");
            standing.cards.putIfAbsent(card.getAsString(), -1);
        }
        return null;
    }

    static Object deleteCard(ClubState state, JsonObject request) throws ClubServer.Fault {
        if (state.standing(member(state, request)).cards.remove(text(request, "CardNo")) == null)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No such card.");
        return null;
    }

    /** Sets the IBAN the wallet's balance is paid out to: IR, 24 digits, mod-97 check. */
    static Object sheba(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, request);
        String iban = text(request, "IBAN");
        if (iban != null && iban.matches("\\d{24}"))
            iban = "IR" + iban;
        if (iban == null || !iban.matches("IR\\d{24}")
                || new BigInteger(iban.substring(4) + "1827" + iban.substring(2, 4)).mod(BigInteger.valueOf(97)).intValue() != 1)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The IBAN is not valid.");
        state.standing(cifNo).walletIban = iban;
        return null;
    }

    /** Activates the wallet once its fee (the config's RegisterWalletPayment) is paid with an RRN. */
    static Object activateWallet(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, request);
        ClubState.Standing standing = state.standing(cifNo);
        Object fee = state.clubSetting.get("RegisterWalletPayment");
        if (!"0".equals(String.valueOf(fee)) && (!ClubServer.has(request, "RRN") || !String.valueOf(fee).equals(text(request, "Amount"))))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The wallet fee is not paid.");
        if (!standing.walletActive) {
            standing.walletActive = true;
            standing.walletReference = text(request, "RRN") != null ? text(request, "RRN") : String.valueOf(1000000 + state.random.nextInt(9000000));
            move(standing, "Wallet activated", 0);
        }
        return walletOf(state, cifNo);
    }

    private static Object walletOf(ClubState state, String cifNo) throws ClubServer.Fault {
        ClubState.Standing standing = state.standing(cifNo);
        ClubState.Customer customer = state.customers.get(cifNo);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("Balance", String.valueOf(standing.walletBalance));
        wallet.put("Name", customer.name + " " + customer.family);
        wallet.put("RefrenceNumber", standing.walletReference);
        wallet.put("IBAN", standing.walletIban);
        wallet.put("IsActive", standing.walletActive);
        return wallet;
    }

    /** Adds (positive) or takes (negative) rials and writes the movement in the wallet's history. */
    public static void move(ClubState.Standing standing, String operation, long rials) {
        standing.walletBalance += rials;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        item.put("OperationName", operation);
        item.put("BedeAmount", String.valueOf(rials < 0 ? -rials : 0));
        item.put("BesAmount", String.valueOf(rials > 0 ? rials : 0));
        item.put("MandeAmount", String.valueOf(standing.walletBalance));
        standing.walletHistory.add(item);
    }

    /** The wallet's movements, newest first, one page (pageindex from 1). */
    static Object history(ClubState state, JsonObject request) throws ClubServer.Fault {
        List<Map<String, Object>> items = new ArrayList<>(state.standing(member(state, request)).walletHistory);
        Collections.reverse(items);
        return page(items, text(request, "pageindex"), text(request, "pagesize"));
    }

    /** The member with this register code, as the transfer screen shows the receiver. */
    static Object receiver(ClubState state, JsonObject request) throws ClubServer.Fault {
        String from = member(state, request);
        ClubState.Customer customer = byRegisterCode(state, text(request, "RegistrationCode"));
        if (customer == null || customer.cifNo.equals(from))
            throw new ClubServer.Fault(NO_SUCH_MEMBER, "No member has this code.");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Name", customer.name);
        answer.put("Family", customer.family);
        answer.put("AvatarUrl", "");
        answer.put("UserID", customer.registerCode);
        return answer;
    }

    /**
     * Moves points (Score) or wallet rials (Amount, plus the config's TransferWalletWage taken
     * from the sender) from the session's member to the member whose register code is in
     * UserIdTo, within the config's minimum and daily limits and what the sender holds.
     */
    static Object transfer(ClubState state, JsonObject request, boolean wallet) throws ClubServer.Fault {
        String fromCif = state.sessions.get(text(request, "UserIdFrom"));
        if (fromCif == null || !fromCif.equals(member(state, request)))
            throw new ClubServer.Fault(AccountArea.SESSION_EXPIRED, "The session is not known.");
        ClubState.Customer to = byRegisterCode(state, text(request, "UserIdTo"));
        if (to == null || to.cifNo.equals(fromCif))
            throw new ClubServer.Fault(NO_SUCH_MEMBER, "No member has this code.");
        ClubState.Standing from = state.standing(fromCif);
        ClubState.Standing receiver = state.standing(to.cifNo);
        long amount = Long.parseLong(text(request, wallet ? "Amount" : "Score"));
        long day = System.currentTimeMillis() / 86400000L;
        // today's wallet rials, and today's point transfers (MaxDailyTran counts transfers)
        long sentToday = 0, pointTransfers = 0;
        for (long[] sent : from.transfers)
            if (sent[0] == day) {
                sentToday += sent[2];
                pointTransfers += sent[1] > 0 ? 1 : 0;
            }
        String reference = String.valueOf(1000000 + state.random.nextInt(9000000));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RefrenceNumber", reference);
        if (wallet) {
            long wage = setting(state, "TransferWalletWage");
            if (!from.walletActive || !receiver.walletActive || amount < setting(state, "MinTransferWallet"))
                throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The transfer is not allowed.");
            if (sentToday + amount > setting(state, "MaxDailyTransferWallet") || amount + wage > from.walletBalance)
                throw new ClubServer.Fault(NOT_ENOUGH, "Not enough credit or over the daily limit.");
            move(from, "Transfer to " + to.registerCode, -(amount + wage));
            move(receiver, "Transfer from " + state.customers.get(fromCif).registerCode, amount);
            from.transfers.add(new long[]{day, 0, amount});
            answer.put("Balance", String.valueOf(from.walletBalance));
        } else {
            if (amount <= 0)
                throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The transfer is not allowed.");
            if (pointTransfers >= setting(state, "MaxDailyTran") || amount > from.samanScore)
                throw new ClubServer.Fault(NOT_ENOUGH, "Not enough points or over the daily limit.");
            from.samanScore -= amount;
            receiver.samanScore += amount;
            from.transfers.add(new long[]{day, amount, 0});
            answer.put("Balance", String.valueOf(from.samanScore));
        }
        return answer;
    }

    /**
     * Records a discount-card request (0) for one of the member's cards that has none (-1) or may
     * ask again (2), its fee paid: the rials by Refrencenumber, and DiscountCardSamani points taken
     * from the member (1005 when the member holds fewer).
     */
    static Object addDiscountCard(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Standing standing = state.standing(member(state, request));
        String cardNo = text(request, "PanNo");
        if (cardNo == null || !standing.cards.containsKey(cardNo))
            throw new ClubServer.Fault(CARD_NOT_VALID, "Not a card of this member.");
        if (standing.cards.get(cardNo) != -1 && standing.cards.get(cardNo) != 2)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The card already has a discount-card request.");
        if (setting(state, "DiscountCardRial") > 0 && !ClubServer.has(request, "Refrencenumber"))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The discount card's fee is not paid.");
        long points = setting(state, "DiscountCardSamani");
        if (standing.samanScore < points)
            throw new ClubServer.Fault(NOT_ENOUGH, "Not enough points.");
        standing.samanScore -= points;
        standing.cards.put(cardNo, 0);
        return null;
    }

    private static long setting(ClubState state, String name) {
        return ((Number) state.clubSetting.get(name)).longValue();
    }

    private static ClubState.Customer byRegisterCode(ClubState state, String registerCode) {
        for (ClubState.Customer customer : state.customers.values())
            if (customer.registerCode != null && customer.registerCode.equals(registerCode))
                return customer;
        return null;
    }

    private static String logo(ClubServer server, String code) {
        return server.address() + "/files/banks/" + code + ".png";
    }

    private static <T> List<T> page(List<T> items, String index, String size) {
        int pageSize = size == null ? items.size() : Integer.parseInt(size);
        int from = index == null ? 0 : (Integer.parseInt(index) - 1) * pageSize;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + pageSize, items.size())));
    }

    static boolean memberCard(String cardNo) {
        return luhn(cardNo) && cardNo.startsWith(MEMBER_BIN);
    }

    /** Sixteen digits whose Luhn sum is a multiple of ten. */
    static boolean luhn(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16}"))
            return false;
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int digit = cardNo.charAt(15 - i) - '0';
            if (i % 2 == 1)
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
