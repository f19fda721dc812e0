package stub.club;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: the store. Companies with their voucher packs, the packs' tag paths (the store
 * filter), lotteries and cash-back offers, priced in points and some also in rials; buying with
 * points or by card (VoucherPurchaseRequest) and the customer's purchases. Lottery, cash-back and
 * voucher-pack IDs are kept apart (the app sends one ID in all three fields of a purchase). The
 * product details come through the ConnectorHelper paths 30_ (lottery), 31_ (cash-back) and 33_
 * (voucher pack).
 */
public class StoreArea {
    static final int POINTS_SHORT = 1005;
    static final int SOLD_OUT = 1051;
    static final int USER_LIMIT = 1052;
    static final int NO_OFFER = 1053;
    public static final int LOTTERY = 1, CASH_BACK = 2, VOUCHER = 3;

    /** One offer of the store: a lottery, a cash-back offer or a company's voucher pack. */
    public static class Offer {
        final int id;
        final int type;
        final String name;
        final int valuePoint;
        final int rialValue;
        final int companyId;
        /** Coupons left; -1 when the offer is not limited. */
        int notSold;
        /** How many one customer may buy; 0 when unlimited. */
        final int maxPerUser;
        /** The tag path, from the top level down (voucher packs only). */
        final List<String> tags;
        String bonus = "";

        public Offer(int id, int type, String name, int valuePoint, int rialValue, int companyId, int notSold, int maxPerUser, String... tags) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.valuePoint = valuePoint;
            this.rialValue = rialValue;
            this.companyId = companyId;
            this.notSold = notSold;
            this.maxPerUser = maxPerUser;
            this.tags = Arrays.asList(tags);
        }
    }

    /** One purchase of a customer, with the coupon codes it gave. */
    static class Purchase {
        final int id;
        final String cifNo;
        final Offer offer;
        final int payCount;
        final List<String> coupons;
        boolean deleted;

        Purchase(int id, String cifNo, Offer offer, int payCount, List<String> coupons) {
            this.id = id;
            this.cifNo = cifNo;
            this.offer = offer;
            this.payCount = payCount;
            this.coupons = coupons;
        }
    }

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("getCompanyList", request -> page(request, new ArrayList<>(state.companies.entrySet()), "pagesize", "pageindex", StoreArea::company));
        server.on("getTag", request -> tags(state, request));
        server.on("CompanyVocherList", request -> vouchers(state, request, text(request, "CompanyID"), null));
        server.on("FilterVocherList", request -> vouchers(state, request, null, text(request, "Tags")));
        server.on("lotteryList", request -> offers(state, request, LOTTERY));
        server.on("cashBack", request -> offers(state, request, CASH_BACK));
        server.on("30_a287f097-3ace-4731-a12f-8f349ac849b7_2", request -> details(state, request, "LotteryID"));
        server.on("31_88a15c39-9370-4784-901b-8fea1bea46d7_2", request -> details(state, request, "CashID"));
        server.on("33_9203c508-8c6d-460a-9f5b-6b3b002acf07_2", request -> details(state, request, "VoucherPackID"));
        server.on("VoucherPurchaseRequest", request -> buy(state, request));
        server.on("myPurchasesList", request -> myPurchases(state, request));
        server.on("deleteMyPurchase", request -> deletePurchase(state, request));
    }

    private interface Row<T> {
        Object of(T item);
    }

    /** The page of items that pagesize and pageindex (from 1) name; all of them without a size. */
    private static <T> List<Object> page(JsonObject request, List<T> items, String size, String index, Row<T> row) {
        int pageSize = request.has(size) ? request.get(size).getAsInt() : 0;
        int pageIndex = request.has(index) ? Math.max(1, request.get(index).getAsInt()) : 1;
        List<Object> answer = new ArrayList<>();
        int from = pageSize == 0 ? 0 : (pageIndex - 1) * pageSize;
        int to = pageSize == 0 ? items.size() : Math.min(items.size(), from + pageSize);
        for (int i = from; i < to; i++)
            answer.add(row.of(items.get(i)));
        return answer;
    }

    private static Object company(Map.Entry<Integer, String> company) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", company.getKey());
        row.put("Name", company.getValue());
        row.put("LogoImagePath", "");
        return row;
    }

    /**
     * The tags at level PartNo (1 is the top) under the path in Tags ("a.b"): those of the voucher
     * packs whose tag path starts with it.
     */
    static Object tags(ClubState state, JsonObject request) {
        int level = request.has("PartNo") ? request.get("PartNo").getAsInt() : 1;
        List<String> answer = new ArrayList<>();
        for (Offer offer : state.offers.values()) {
            if (offer.type == VOUCHER && offer.tags.size() >= level && under(offer, text(request, "Tags"))
                    && !answer.contains(offer.tags.get(level - 1)))
                answer.add(offer.tags.get(level - 1));
        }
        return answer;
    }

    private static boolean under(Offer offer, String path) {
        if (path == null || path.isEmpty())
            return true;
        List<String> wanted = Arrays.asList(path.split("\\."));
        return offer.tags.size() >= wanted.size() && offer.tags.subList(0, wanted.size()).equals(wanted);
    }

    /** Voucher packs on sale: of one company, or under a tag path. */
    static Object vouchers(ClubState state, JsonObject request, String companyId, String tagPath) {
        List<Offer> packs = new ArrayList<>();
        for (Offer offer : state.offers.values())
            if (offer.type == VOUCHER && (companyId == null || companyId.equals(String.valueOf(offer.companyId))) && under(offer, tagPath))
                packs.add(offer);
        return page(request, packs, "pagesize", "pageindex", offer -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", offer.id);
            row.put("TypeID", VOUCHER);
            row.put("Name", offer.name);
            row.put("PackageName", offer.name);
            row.put("CompanyID", String.valueOf(offer.companyId));
            row.put("CompanyName", state.companies.get(offer.companyId));
            row.put("VoucherName", offer.name);
            row.put("ValuePoint", offer.valuePoint);
            row.put("RialValue", offer.rialValue);
            row.put("RemainExpireDay", 30);
            return row;
        });
    }

    /** Lotteries or cash-back offers, as SamanLottery rows. */
    static Object offers(ClubState state, JsonObject request, int type) {
        List<Offer> chosen = new ArrayList<>();
        for (Offer offer : state.offers.values())
            if (offer.type == type)
                chosen.add(offer);
        return page(request, chosen, "pagesize", "pageindex", offer -> lottery(state, offer, null));
    }

    /** The offer as the app's SamanLottery; PayCount is what this customer bought of it. */
    private static Map<String, Object> lottery(ClubState state, Offer offer, String cifNo) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(offer.type == LOTTERY ? "LotteryID" : offer.type == CASH_BACK ? "CashID" : "VoucherPackID", offer.id);
        row.put("Name", offer.name);
        row.put("ValuePoint", offer.valuePoint);
        row.put("RialValue", offer.rialValue);
        row.put("Bonus", offer.bonus);
        row.put("Summery", offer.name);
        row.put("LotteryDate", "1405/06/01");
        row.put("ValidityFromDate", "1405/01/01");
        row.put("ValidityToDate", "1405/12/29");
        row.put("RemainExpireDay", 30);
        row.put("IsActive", true);
        row.put("IsExpireDate", false);
        row.put("IsLimited", offer.maxPerUser > 0);
        row.put("MaxCountSalePerUser", String.valueOf(offer.maxPerUser));
        row.put("NotSoldCoupons", offer.notSold);
        if (offer.type == VOUCHER) {
            row.put("CompanyID", offer.companyId);
            row.put("CompanyName", state.companies.get(offer.companyId));
            row.put("VoucherName", offer.name);
        }
        int bought = 0;
        List<String> coupons = new ArrayList<>();
        for (Purchase purchase : state.purchases)
            if (purchase.offer == offer && purchase.cifNo.equals(cifNo)) {
                bought += purchase.payCount;
                coupons.addAll(purchase.coupons);
            }
        row.put("PayCount", bought);
        row.put("Coupons", coupons);
        return row;
    }

    /** One offer's details by the ID field its kind uses. */
    static Object details(ClubState state, JsonObject request, String field) throws ClubServer.Fault {
        Offer offer = offer(state, text(request, field));
        ClubState.Customer customer = AccountArea.member(state, request);
        return lottery(state, offer, customer.cifNo);
    }

    private static Offer offer(ClubState state, String id) throws ClubServer.Fault {
        Offer offer = null;
        try {
            offer = state.offers.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            // no such offer
        }
        if (offer == null)
            throw new ClubServer.Fault(NO_OFFER, "No such offer.");
        return offer;
    }

    /**
     * Buys PayCount of the offer with points, or by card when the request carries the payment's RRN
     * and the Amount of PayCount at the offer's rial price: refuses when the coupons left, the
     * customer's limit or (paying with points) the customer's points fall short; else deducts the
     * points, issues the coupons and records the purchase.
     */
    static Object buy(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        String id = text(request, "VoucherPackID");
        Offer offer = offer(state, id != null ? id : text(request, "LotteryID"));
        int payCount;
        try {
            payCount = Integer.parseInt(text(request, "PayCount"));
        } catch (RuntimeException e) {
            payCount = 0;
        }
        if (payCount < 1)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No count.");
        if (offer.notSold >= 0 && offer.notSold < payCount)
            throw new ClubServer.Fault(SOLD_OUT, "Not enough coupons left.");
        int bought = (int) lottery(state, offer, customer.cifNo).get("PayCount");
        if (offer.maxPerUser > 0 && bought + payCount > offer.maxPerUser)
            throw new ClubServer.Fault(USER_LIMIT, "More than this customer may buy.");
        boolean byCard = ClubServer.has(request, "RRN") && offer.rialValue > 0
                && String.valueOf(offer.rialValue * payCount).equals(text(request, "Amount"));
        int price = byCard ? 0 : offer.valuePoint * payCount;
        ClubState.Standing standing = state.standing(customer.cifNo);
        if (standing.samanScore < price)
            throw new ClubServer.Fault(POINTS_SHORT, "Not enough points.");
        standing.samanScore -= price;
        if (offer.notSold >= 0)
            offer.notSold -= payCount;
        List<String> coupons = new ArrayList<>();
        if (offer.type == VOUCHER)
            for (int i = 0; i < payCount; i++)
                coupons.add(offer.id + "-" + (100000 + state.random.nextInt(900000)));
        Purchase purchase = new Purchase(state.purchases.size() + 1, customer.cifNo, offer, payCount, coupons);
        state.purchases.add(purchase);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RefrenceNumber", String.valueOf(900000 + purchase.id));
        answer.put("Coupons", coupons);
        answer.put("Title", offer.name);
        answer.put("ValidityToDatetime", "1405/12/29");
        answer.put("Balance", String.valueOf(standing.samanScore));
        return answer;
    }

    /** The customer's purchases, newest first: one row a coupon, one a lottery or cash-back purchase. */
    static Object myPurchases(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = state.purchases.size() - 1; i >= 0; i--) {
            Purchase purchase = state.purchases.get(i);
            if (purchase.deleted || !purchase.cifNo.equals(customer.cifNo))
                continue;
            List<String> codes = purchase.offer.type == VOUCHER ? purchase.coupons : java.util.Collections.singletonList(null);
            for (String code : codes) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ID", purchase.id);
                row.put("DetailID", String.valueOf(purchase.offer.id));
                row.put("TypeID", purchase.offer.type);
                row.put("Name", purchase.offer.name);
                row.put("PackageName", purchase.offer.name);
                row.put("CompanyName", state.companies.get(purchase.offer.companyId));
                row.put("VoucherName", purchase.offer.name);
                row.put("DiscountCode", code);
                row.put("ValuePoint", purchase.offer.valuePoint * purchase.payCount);
                row.put("RialValue", purchase.offer.rialValue * purchase.payCount);
                row.put("PayCount", purchase.payCount);
                row.put("RemainExpireDay", 30);
                row.put("SpendPointId", purchase.id);
                row.put("IsSubmitSurvey", MemberArea.storeAnswered(state, String.valueOf(purchase.id)));
                row.put("GroupCode", String.valueOf(purchase.offer.type));
                rows.add(row);
            }
        }
        return page(request, rows, "pagesize", "pageindex", row -> row);
    }

    /** Hides one of the customer's purchases from the list. */
    static Object deletePurchase(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        for (Purchase purchase : state.purchases)
            if (String.valueOf(purchase.id).equals(text(request, "ID")) && purchase.cifNo.equals(customer.cifNo)) {
                purchase.deleted = true;
                return true;
            }
        throw new ClubServer.Fault(NO_OFFER, "No such purchase.");
    }
}
