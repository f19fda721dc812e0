package stub.club;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: device and customer settings (config), the terms (getRule), the badge counts
 * (bach) and the score-rate tables (laderScoreRateInfo, and the ConnectorHelper path 39_...).
 */
class ConfigArea {

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("config", request -> config(state, request));
        server.on("getRule", request -> rules(state, request));
        server.on("bach", request -> batch(state, request));
        server.on("laderScoreRateInfo", request -> scoreInfo(state, request));
        server.on("39_YOUR_CLUB_TOKEN", request -> scoreInfo(state, request));
    }

    /**
     * Stores what the request sets, on its device (DeviceID, else MAC) and on its customer (the
     * session in UserLogin, else MobileNo), and answers with the settings both now hold.
     */
    static Object config(ClubState state, JsonObject request) throws ClubServer.Fault {
        String deviceKey = text(request, "DeviceID");
        if (deviceKey == null || deviceKey.isEmpty())
            deviceKey = text(request, "MAC");
        if (deviceKey == null || deviceKey.isEmpty())
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The device is not identified.");
        ClubState.DeviceRecord device = state.devices.computeIfAbsent(deviceKey, k -> new ClubState.DeviceRecord());
        String session = text(request, "UserLogin");
        String userKey = session != null ? state.userKey(session) : text(request, "MobileNo");
        ClubState.UserRecord user = userKey == null ? null : state.users.computeIfAbsent(userKey, k -> new ClubState.UserRecord());

        if (text(request, "language") != null)
            device.language = text(request, "language");
        if (text(request, "pushNotificationToken") != null)
            device.pushNotificationToken = text(request, "pushNotificationToken");
        if (text(request, "IsActiveFingerPrint") != null)
            device.activeFingerPrint = Boolean.valueOf(text(request, "IsActiveFingerPrint"));
        if (session != null) {
            device.usersLogin.remove(session);
            device.usersLogin.add(0, session);
        }
        if (user != null) {
            if (text(request, "SessionTimeOut") != null)
                user.sessionTimeOut = Integer.valueOf(text(request, "SessionTimeOut"));
            if (text(request, "IsActiveSurvey") != null)
                user.activeSurvey = Boolean.valueOf(text(request, "IsActiveSurvey"));
            if (text(request, "IsSendMessage") != null)
                user.sendMessage = Boolean.valueOf(text(request, "IsSendMessage"));
            if (request.has("IsReceiveInfo"))
                user.receiveInfo = request.get("IsReceiveInfo").getAsBoolean();
            if (text(request, "MobileNo") != null)
                user.mobileNo = text(request, "MobileNo");
        }

        Map<String, Object> setting = new LinkedHashMap<>(state.clubSetting);
        setting.put("Language", device.language != null ? device.language : state.defaultLanguage);
        setting.put("UsersLogin", new ArrayList<>(device.usersLogin));
        setting.put("SessionTimeOut", user != null && user.sessionTimeOut != null ? user.sessionTimeOut : state.defaultSessionTimeOut);
        setting.put("IsActiveSurvey", user == null || user.activeSurvey == null || user.activeSurvey);
        setting.put("IsSendMessage", user != null && user.sendMessage != null && user.sendMessage);

        Map<String, Object> deviceSetting = new LinkedHashMap<>();
        deviceSetting.put("HaveFingerPrint", true);
        deviceSetting.put("IsActiveFingerPrint", device.activeFingerPrint != null && device.activeFingerPrint);

        Map<String, Object> news = new LinkedHashMap<>();
        news.put("Text", "Version " + state.lastVersion);
        news.put("Items", state.versionNews);
        Map<String, Object> store = new LinkedHashMap<>();
        store.put("Title", "Club");
        store.put("Icon", "");
        store.put("URL", "https://club.bank.example/app");
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("Version", state.lastVersion);
        version.put("ForceDownload", state.forceUpdate);
        version.put("DetailNewVersion", news);
        version.put("Stores", Collections.singletonList(store));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("DeviceSetting", deviceSetting);
        answer.put("LastVersion", version);
        answer.put("SamaniumSetting", setting);
        return answer;
    }

    /** The terms in the request's language, or in the default language when it has none. */
    static Object rules(ClubState state, JsonObject request) {
        String[] texts = state.rules.get(text(request, "Language"));
        if (texts == null)
            texts = state.rules.get(state.defaultLanguage);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Rules", texts[0]);
        answer.put("WalletRules", texts[1]);
        return answer;
    }

    /** Unread messages and unanswered survey questions of the customer with the given CIF. */
    static Object batch(ClubState state, JsonObject request) {
        String cifNo = text(request, "CifNo");
        int unread = 0;
        for (ClubState.Notice notice : state.notices)
            if (notice.cifNo.equals(cifNo) && !notice.read && !notice.deleted)
                unread++;
        int questions = 0;
        for (ClubState.SurveyQuestion question : state.surveyQuestions)
            if (question.cifNo.equals(cifNo) && !question.answered)
                questions++;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Notification", Collections.singletonMap("UnReadNotifCount", unread));
        answer.put("Survey", Collections.singletonMap("QuestionCount", questions));
        return answer;
    }

    /**
     * The score-rate tables of the request's FundType: 1 deposit earning, 2 samani earning,
     * 3 deposit spending, 4 samani spending; without one (the score menu), both earning tables.
     */
    static Object scoreInfo(ClubState state, JsonObject request) {
        int fundType = request.has("FundType") ? request.get("FundType").getAsInt() : 0;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (fundType == 0 || fundType == 2 || fundType == 4)
            answer.put("SamaniScore", Collections.singletonMap("ScoreTypes", fundType == 4 ? state.samaniSpendTypes : state.samaniScoreTypes));
        if (fundType == 0 || fundType == 1 || fundType == 3)
            answer.put("DepositScore", Collections.singletonMap("ScoreTypes", fundType == 3 ? state.depositSpendTypes : state.depositScoreTypes));
        return answer;
    }
}
