package stub.club;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: each customer's inbox (notificationList in pages, newest first; reading one is
 * HomeArea's getNotification; deleteNotification; delivaryNotification marks a pushed one
 * delivered) and the club news (newsList in pages, getNews). The badge count (bach) counts the
 * unread, undeleted messages.
 */
class MessageArea {
    static final int NOT_FOUND = 1201;

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("notificationList", request -> notificationList(state, request));
        server.on("deleteNotification", request -> notice(state, cifNo(state, request), request).deleted = true);
        // A push reports its delivery whether or not anyone is logged in: its ID alone names the message.
        server.on("delivaryNotification", request -> notice(state, null, request).delivered = true);
        server.on("newsList", request -> page(state.news, request));
        server.on("getNews", request -> getNews(state, request));
    }

    /** The CIF of the customer whose session is in UserID. */
    static String cifNo(ClubState state, JsonObject request) throws ClubServer.Fault {
        return AccountArea.member(state, request).cifNo;
    }

    static Object notificationList(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = cifNo(state, request);
        List<Map<String, Object>> inbox = new ArrayList<>();
        for (ClubState.Notice notice : state.notices)
            if (notice.cifNo.equals(cifNo) && !notice.deleted)
                inbox.add(0, item(notice));
        return page(inbox, request);
    }

    /** The page that pageindex (from 1) and pagesize name; past the end, an empty list. */
    static <T> List<T> page(List<T> items, JsonObject request) {
        int size = request.has("pagesize") ? request.get("pagesize").getAsInt() : 10;
        int index = request.has("pageindex") ? request.get("pageindex").getAsInt() : 1;
        int from = Math.max(0, (index - 1) * size);
        if (size <= 0 || from >= items.size())
            return new ArrayList<T>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** The undeleted message the request's ID names; of that customer only, when cifNo is given. */
    static ClubState.Notice notice(ClubState state, String cifNo, JsonObject request) throws ClubServer.Fault {
        String id = text(request, "ID");
        for (ClubState.Notice notice : state.notices)
            if ((cifNo == null || notice.cifNo.equals(cifNo)) && !notice.deleted && String.valueOf(notice.messageId).equals(id))
                return notice;
        throw new ClubServer.Fault(NOT_FOUND, "No such message.");
    }

    static Map<String, Object> item(ClubState.Notice notice) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Title", notice.title);
        item.put("Message", notice.message);
        item.put("MessageID", String.valueOf(notice.messageId));
        item.put("NotificationTitleID", String.valueOf(notice.messageId));
        item.put("CreatedOn", notice.createdOn);
        item.put("IsRead", notice.read);
        item.put("URL", notice.url);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("ActionID", notice.actionId);
        action.put("ActionName", notice.actionName);
        action.put("KeyID", notice.keyId);
        item.put("Action", action);
        return item;
    }

    static Object getNews(ClubState state, JsonObject request) throws ClubServer.Fault {
        for (Map<String, Object> item : state.news)
            if (String.valueOf(item.get("ID")).equals(text(request, "ID")))
                return item;
        throw new ClubServer.Fault(NOT_FOUND, "No such news.");
    }
}
