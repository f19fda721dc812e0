package stub.club;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: what the home page and the main screen show. A member's standing (scores, the
 * ladder step its loyalty score reaches, the member count) as login answers it; the
 * wallet (GetWalletDetails), the suggested voucher packs (GetVoucherPackUserBySuggestion), the
 * slides (GetSlideShow), the credit-card request status (GetLastStatusForCreditCard), one pushed
 * message (getNotification, which marks it read) and the ladder steps (ladderStepInfo).
 */
class HomeArea {

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("GetWalletDetails", request -> walletDetails(state, request));
        server.on("GetVoucherPackUserBySuggestion", request -> suggestedPacks(server, state));
        server.on("GetSlideShow", request -> slides(server, state, request));
        server.on("GetLastStatusForCreditCard", request -> creditCardStatus(state, request));
        server.on("getNotification", request -> notification(server, state, request));
        server.on("ladderStepInfo", request -> state.ladderSteps);
    }

    /** The member's scores, ladder step, wallet flag and member count, as login hands them on. */
    static Map<String, Object> standing(ClubState state, String cifNo) {
        ClubState.Standing standing = state.standing(cifNo);
        Map<String, Object> scores = new LinkedHashMap<>();
        scores.put("Score", standing.score);
        scores.put("SamanScore", standing.samanScore);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Scores", scores);
        answer.put("LadderInfo", ladderStep(state, standing.score));
        answer.put("CountUsers", state.customers.size());
        answer.put("IsWalletRegistered", standing.walletActive);
        return answer;
    }

    /** The step whose score range holds the loyalty score (the last step above its top). */
    static Map<String, Object> ladderStep(ClubState state, int score) {
        Map<String, Object> step = state.ladderSteps.get(state.ladderSteps.size() - 1);
        for (Map<String, Object> candidate : state.ladderSteps)
            if (score < ((Number) candidate.get("MaxScore")).intValue()) {
                step = candidate;
                break;
            }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("LadderStepCode", step.get("Code"));
        info.put("LadderName", step.get("Name"));
        info.put("LadderStepName", step.get("Name"));
        info.put("ColorLadderStep", step.get("Color"));
        info.put("Bonus", step.get("Bonus"));
        info.put("MinScore", step.get("MinScore"));
        info.put("MaxScore", step.get("MaxScore"));
        return info;
    }

    static Object walletDetails(ClubState state, JsonObject request) throws ClubServer.Fault {
        return Collections.singletonMap("WalletInfo", wallet(state, member(state, text(request, "UserID"))));
    }

    private static Map<String, Object> wallet(ClubState state, String cifNo) {
        ClubState.Standing standing = state.standing(cifNo);
        ClubState.Customer customer = state.customers.get(cifNo);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("Balance", String.valueOf(standing.walletBalance));
        wallet.put("Name", customer == null ? null : customer.name + " " + customer.family);
        wallet.put("RefrenceNumber", standing.walletReference);
        wallet.put("IBAN", standing.walletIban);
        wallet.put("IsActive", standing.walletActive);
        return wallet;
    }

    /** The club's suggested packs that are still on sale, cheapest first. */
    static Object suggestedPacks(ClubServer server, ClubState state) {
        List<Map<String, Object>> packs = new ArrayList<>();
        for (ClubState.VoucherPack pack : state.voucherPacks)
            if (pack.suggested && pack.remaining > 0) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("VoucherPackID", pack.id);
                answer.put("Name", pack.name);
                answer.put("LogoImagePath", server.address() + "/files/packs/" + pack.id + ".png");
                answer.put("RialValue", pack.rialValue);
                answer.put("ValuePoint", pack.valuePoint);
                packs.add(answer);
            }
        packs.sort((a, b) -> (Integer) a.get("ValuePoint") - (Integer) b.get("ValuePoint"));
        return packs;
    }

    /** The slides of the requested type (all slides when none is named), in their order. */
    static Object slides(ClubServer server, ClubState state, JsonObject request) {
        String type = text(request, "SlideShowType");
        List<Map<String, Object>> slides = new ArrayList<>();
        for (ClubState.Slide slide : state.slides)
            if (type == null || type.equals(String.valueOf(slide.type))) {
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("ActionID", slide.actionId);
                action.put("ActionName", slide.name);
                action.put("KeyID", slide.keyId);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("ID", slide.id);
                answer.put("Name", slide.name);
                answer.put("IsClickAble", slide.actionId != 0);
                answer.put("SlideShowTime", slide.seconds);
                answer.put("SlideShowType", slide.type);
                answer.put("TargetID", slide.keyId);
                answer.put("UrlPicture", server.address() + "/files/slides/" + slide.id + ".png");
                answer.put("Action", action);
                slides.add(answer);
            }
        return slides;
    }

    /** The member's last credit-card request; status 0 when there is none yet. */
    static Object creditCardStatus(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Standing standing = state.standing(member(state, text(request, "UserId")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("StatusId", standing.creditCardStatus);
        answer.put("BranchCode", standing.creditCardBranchCode);
        answer.put("BranchName", standing.creditCardBranchName);
        answer.put("CardNo", standing.creditCardNo);
        answer.put("Description", standing.creditCardDescription);
        return answer;
    }

    /** One of the member's messages by its ID, as a one-item list; reading it marks it read. */
    static Object notification(ClubServer server, ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = member(state, text(request, "UserID"));
        for (ClubState.Notice notice : state.notices)
            if (notice.cifNo.equals(cifNo) && String.valueOf(notice.messageId).equals(text(request, "ID"))) {
                notice.read = true;
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("ActionID", notice.actionId);
                action.put("ActionName", notice.actionName);
                action.put("KeyID", notice.keyId);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("MessageID", String.valueOf(notice.messageId));
                answer.put("NotificationTitleID", text(request, "NotificationTitleID"));
                answer.put("Title", notice.title);
                answer.put("Message", notice.message);
                answer.put("URL", notice.url);
                answer.put("IsRead", true);
                answer.put("Action", action);
                return Collections.singletonList(answer);
            }
        throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The member has no such message.");
    }

    /** The CIF number of the member whose session this is. */
    private static String member(ClubState state, String session) throws ClubServer.Fault {
        return AccountArea.bySession(state, session).cifNo;
    }
}
