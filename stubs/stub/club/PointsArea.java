package stub.club;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: the points reports. The signed-in customer's samani ledger (SamaniScoreDetailList,
 * samaniScoreMoreDetails) and deposit ledger (DepositScoreDetailList), newest first, filtered by
 * the request and cut into the request's page; and what the report filters pick from: the
 * customer's cards (cardList) and deposits (depositList) and the bank's devices (bankingDeviceList).
 * Ledger lines are added with ClubState.addScore and addDepositScore (card use, purchases,
 * transfers, a deposit's balance).
 */
class PointsArea {

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("SamaniScoreDetailList", request -> samaniScores(state, request));
        server.on("samaniScoreMoreDetails", request -> moreDetails(state, request));
        server.on("DepositScoreDetailList", request -> depositScores(state, request));
        server.on("cardList", request -> cards(state, request));
        server.on("depositList", request -> deposits(state, request));
        server.on("bankingDeviceList", request -> devices(state, request));
    }

    /**
     * The ledger lines of TypeId (0 all), of the card CardNo and the device DeviceCode when given,
     * from ScoreDate ("yyyy-MM-dd ...") on; SumSamaniScore and LastDate are those of all the lines
     * that match, the list only the page's.
     */
    static Object samaniScores(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        int typeId = request.has("TypeId") ? request.get("TypeId").getAsInt() : 0;
        String cardNo = text(request, "CardNo");
        String deviceCode = text(request, "DeviceCode");
        String from = day(text(request, "ScoreDate"));
        List<ClubState.ScoreEntry> matches = new ArrayList<>();
        int sum = 0;
        for (int i = state.scoreEntries.size() - 1; i >= 0; i--) {
            ClubState.ScoreEntry entry = state.scoreEntries.get(i);
            if (!entry.cifNo.equals(customer.cifNo) || (typeId != 0 && entry.typeId != typeId)
                    || (!empty(cardNo) && !cardNo.equals(entry.cardNo))
                    || (!empty(deviceCode) && !deviceCode.equals(String.valueOf(entry.deviceCode)))
                    || (from != null && day(entry.scoreDate).compareTo(from) < 0))
                continue;
            matches.add(entry);
            sum += entry.score;
        }
        List<Object> rows = new ArrayList<>();
        for (ClubState.ScoreEntry entry : page(request, matches)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Id", entry.id);
            row.put("Name", entry.name);
            row.put("ScoreDate", entry.scoreDate);
            row.put("Score", entry.score);
            row.put("Type", entry.typeId);
            row.put("DeviceName", entry.deviceName);
            rows.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SamaniScoreDetailList", rows);
        answer.put("SumSamaniScore", sum);
        answer.put("LastDate", matches.isEmpty() ? null : matches.get(0).scoreDate);
        return answer;
    }

    /** The details of the customer's ledger line id (samani or deposit). */
    static Object moreDetails(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        String id = text(request, "id");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (ClubState.ScoreEntry entry : state.scoreEntries)
            if (String.valueOf(entry.id).equals(id) && entry.cifNo.equals(customer.cifNo)) {
                answer.put("Name", entry.name);
                answer.put("CardNo", entry.cardNo);
                answer.put("PlanName", entry.planName);
                answer.put("ScoreDate", entry.scoreDate);
                answer.put("Score", entry.score);
                answer.put("DebitType", entry.score < 0 ? 1 : 0);
                answer.put("TransactionAmount", String.valueOf(entry.transactionAmount));
                answer.put("TransactionCount", entry.transactionCount);
                answer.put("RialValue", entry.transactionAmount);
                answer.put("UserName", (customer.name == null ? "" : customer.name + " ") + (customer.family == null ? "" : customer.family));
                answer.put("CompanyName", entry.companyName);
                return answer;
            }
        for (ClubState.DepositScoreEntry entry : state.depositScoreEntries)
            if (String.valueOf(entry.id).equals(id) && entry.cifNo.equals(customer.cifNo)) {
                answer.put("Name", entry.depositNum);
                answer.put("ScoreDate", entry.scoreDate);
                answer.put("Score", entry.score);
                answer.put("TransactionAmount", String.valueOf(entry.amount));
                return answer;
            }
        throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No such score.");
    }

    /** The deposit ledger of the deposit DepositNum (all when empty), from ScoreDate on. */
    static Object depositScores(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        String depositNum = text(request, "DepositNum");
        String from = day(text(request, "ScoreDate"));
        List<ClubState.DepositScoreEntry> matches = new ArrayList<>();
        int sum = 0;
        for (int i = state.depositScoreEntries.size() - 1; i >= 0; i--) {
            ClubState.DepositScoreEntry entry = state.depositScoreEntries.get(i);
            if (!entry.cifNo.equals(customer.cifNo) || (!empty(depositNum) && !depositNum.equals(entry.depositNum))
                    || (from != null && day(entry.scoreDate).compareTo(from) < 0))
                continue;
            matches.add(entry);
            sum += entry.score;
        }
        List<Object> rows = new ArrayList<>();
        for (ClubState.DepositScoreEntry entry : page(request, matches)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", entry.id);
            row.put("Amount", String.valueOf(entry.amount));
            row.put("DepositNum", entry.depositNum);
            row.put("Score", entry.score);
            row.put("ScoreDate", entry.scoreDate);
            rows.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("DepositScoreDetailList", rows);
        answer.put("SumDepositScore", sum);
        return answer;
    }

    static Object cards(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        List<Object> answer = new ArrayList<>();
        for (ClubState.BankCardRecord card : state.cards)
            if (card.cifNo.equals(customer.cifNo)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("CardNo", card.cardNo);
                row.put("CifNo", card.cifNo);
                row.put("LogoURL", "");
                answer.add(row);
            }
        return pageOf(text(request, "PageSize"), text(request, "PageIndex"), answer);
    }

    /** The deposits of the CIF in CifNo. */
    static Object deposits(ClubState state, JsonObject request) {
        List<Object> answer = new ArrayList<>();
        for (ClubState.DepositRecord deposit : state.deposits)
            if (deposit.cifNo.equals(text(request, "CifNo"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("DepositNumber", deposit.depositNumber);
                row.put("DepositTitle", deposit.depositTitle);
                row.put("Balance", String.valueOf(deposit.balance));
                row.put("BlockedAmount", "0");
                row.put("CurrencyType", "IRR");
                answer.add(row);
            }
        return answer;
    }

    static Object devices(ClubState state, JsonObject request) {
        return pageOf(text(request, "PageSize"), text(request, "PageIndex"), new ArrayList<Object>(state.bankingDevices));
    }

    private static <T> List<T> page(JsonObject request, List<T> items) {
        return pageOf(text(request, "pagesize"), text(request, "pageindex"), items);
    }

    /** Page index (from 1) of the given size; no size, or size 0, gives all; past the end, none. */
    private static <T> List<T> pageOf(String size, String index, List<T> items) {
        int pageSize = empty(size) ? 0 : Integer.parseInt(size);
        if (pageSize == 0)
            return items;
        int pageIndex = empty(index) ? 1 : Math.max(1, Integer.parseInt(index));
        int from = Math.min(items.size(), (pageIndex - 1) * pageSize);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    /** The yyyy-MM-dd part of a date, or null for none. */
    private static String day(String date) {
        return empty(date) ? null : date.substring(0, Math.min(10, date.length()));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
