package stub.club;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: the SMS preference (SmsMessage, kept as config keeps it), surveys (the customer's next club question and the question on a purchase, the
 * answers recorded in ClubState.surveyAnswers), invitations (sendInvite, recorded in
 * ClubState.invitations), the profile fields (editProfileFields) and the avatar (the multipart
 * calls upload and removeAvatar, signed with SHA-256 of session, time stamp and token; the picture
 * is kept as a data: address).
 */
class MemberArea {
    static final int ALREADY_ANSWERED = 1078;

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("getNewNazarsanji", request -> nextQuestion(state, request));
        server.on("sendNazarSanjiResponse", request -> answer(state, request));
        server.on("getNewNazarsanjiStore", request -> storeQuestion(state, text(request, "groupcode"), text(request, "DetailID")));
        server.on("getNewNazarsanjiStoreByQS", request -> storeQuestion(state, null, text(request, "ShortCharacter")));
        server.on("sendNazarSanjiStoreResponse", request -> storeAnswer(state, request));
        server.on("sendInvite", request -> invite(state, request));
        server.on("editProfileFields", request -> editProfile(state, request));
        server.on("SmsMessage", request -> ConfigArea.config(state, request));
        server.on("upload", request -> avatar(state, request, true));
        server.on("removeAvatar", request -> avatar(state, request, false));
    }

    /** The asking customer: cifno when the request names one, else the session's. */
    static String cifNo(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = text(request, "cifno");
        return cifNo != null && state.customers.containsKey(cifNo) ? cifNo : MessageArea.cifNo(state, request);
    }

    /** The customer's first unanswered question, with how many are left; none left, no question. */
    static Object nextQuestion(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = cifNo(state, request);
        ClubState.SurveyQuestion next = null;
        int left = 0;
        for (ClubState.SurveyQuestion question : state.surveyQuestions)
            if (question.cifNo.equals(cifNo) && !question.answered) {
                left++;
                if (next == null)
                    next = question;
            }
        if (next == null)
            return null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ID", next.id);
        answer.put("QuestionText", next.text);
        answer.put("SelectiveOptionType", 1);
        answer.put("IsSelectiveComments", false);
        answer.put("QuestionCount", left);
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : next.options.entrySet()) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("Id", entry.getKey());
            option.put("Text", entry.getValue());
            options.add(option);
        }
        answer.put("SelectiveOptions", options);
        return answer;
    }

    /** Records the answer: one of the question's options (point), or a comment when it has none. */
    static Object answer(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = cifNo(state, request);
        int id = request.has("id") ? request.get("id").getAsInt() : 0;
        for (ClubState.SurveyQuestion question : state.surveyQuestions) {
            if (question.id != id || !question.cifNo.equals(cifNo))
                continue;
            if (question.answered)
                throw new ClubServer.Fault(ALREADY_ANSWERED, "This question is answered.");
            int point = request.has("point") ? (int) request.get("point").getAsFloat() : 0;
            String comment = text(request, "comment");
            if (question.options.isEmpty() ? comment == null || comment.trim().isEmpty() : !question.options.containsKey(point))
                throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No answer.");
            question.answered = true;
            record(state, request, cifNo);
            return true;
        }
        throw new ClubServer.Fault(MessageArea.NOT_FOUND, "No such question.");
    }

    private static void record(ClubState state, JsonObject request, String cifNo) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", request.has("id") ? request.get("id").getAsInt() : 0);
        answer.put("point", request.has("point") ? request.get("point").getAsFloat() : 0f);
        answer.put("comment", text(request, "comment"));
        answer.put("cifno", cifNo);
        answer.put("DetailId", text(request, "DetailId"));
        answer.put("GroupCode", text(request, "GroupCode"));
        state.surveyAnswers.add(answer);
    }

    static boolean storeAnswered(ClubState state, String detailId) {
        for (Map<String, Object> answer : state.surveyAnswers)
            if (detailId.equals(answer.get("DetailId")))
                return true;
        return false;
    }

    /** The question on a purchase (its spend point in detailId); a rated purchase answers 1078. */
    static Object storeQuestion(ClubState state, String groupCode, String detailId) throws ClubServer.Fault {
        if (detailId == null || !detailId.matches("\\d+") || "0".equals(detailId))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No purchase.");
        if (storeAnswered(state, detailId))
            throw new ClubServer.Fault(ALREADY_ANSWERED, "This purchase is rated.");
        String text = groupCode == null ? null : state.storeQuestions.get(groupCode);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ID", Integer.parseInt(detailId));
        answer.put("DetailID", Integer.parseInt(detailId));
        answer.put("GroupCode", groupCode);
        answer.put("QuestionText", text != null ? text : "How satisfied are you with this purchase?");
        answer.put("QuestionCount", 1);
        return answer;
    }

    /** Records a purchase's rating, 1 to 5 stars. */
    static Object storeAnswer(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = MessageArea.cifNo(state, request);
        String detailId = text(request, "DetailId");
        float point = request.has("point") ? request.get("point").getAsFloat() : 0;
        if (detailId == null || point < 1 || point > 5)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No rating.");
        if (storeAnswered(state, detailId))
            throw new ClubServer.Fault(ALREADY_ANSWERED, "This purchase is rated.");
        record(state, request, cifNo);
        return true;
    }

    /** Records an invitation to a mobile number that is not yet a member's. */
    static Object invite(ClubState state, JsonObject request) throws ClubServer.Fault {
        String cifNo = MessageArea.cifNo(state, request);
        String name = text(request, "FullName");
        String mobileNo = text(request, "MobileNo");
        if (name == null || name.trim().isEmpty() || mobileNo == null || !mobileNo.matches("09\\d{9}"))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No name or no mobile number.");
        if (state.customerByMobile(mobileNo) != null)
            throw new ClubServer.Fault(AccountArea.MEMBER_EXISTS, "Already a member.");
        Map<String, String> invitation = new LinkedHashMap<>();
        invitation.put("CifNo", cifNo);
        invitation.put("FullName", name.trim());
        invitation.put("MobileNo", mobileNo);
        state.invitations.add(invitation);
        return true;
    }

    /** The ten-digit national code whose last digit checks the other nine. */
    static boolean validNationalCode(String code) {
        if (code == null || !code.matches("\\d{10}") || code.matches("(\\d)\\1{9}"))
            return false;
        int sum = 0;
        for (int i = 0; i < 9; i++)
            sum += (code.charAt(i) - '0') * (10 - i);
        int remainder = sum % 11, check = code.charAt(9) - '0';
        return remainder < 2 ? check == remainder : check == 11 - remainder;
    }

    static Object editProfile(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = AccountArea.member(state, request);
        String name = text(request, "Name"), family = text(request, "Family");
        if (name == null || name.trim().isEmpty() || family == null || family.trim().isEmpty())
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No name.");
        if (!validNationalCode(text(request, "NationalCode")))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The national code is not valid.");
        customer.name = name.trim();
        customer.family = family.trim();
        customer.birthDay = text(request, "BirthDay");
        customer.gender = Boolean.valueOf(text(request, "Gender"));
        customer.nationalCode = text(request, "NationalCode");
        customer.profileComplete = true;
        customer.validNationalCode = true;
        return true;
    }

    /**
     * Sets (the image part) or removes the avatar of the session in userId, when signature is the
     * SHA-256 of userId, timeStamp and token.
     */
    static Object avatar(ClubState state, JsonObject request, boolean upload) throws ClubServer.Fault {
        String userId = text(request, "userId");
        String signed = userId + text(request, "timeStamp") + text(request, "token");
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8));
            if (!String.format("%064x", new java.math.BigInteger(1, hash)).equals(text(request, "signature")))
                throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The signature does not match.");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        ClubState.Customer customer = AccountArea.bySession(state, userId);
        if (upload && text(request, "image") == null)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No picture.");
        customer.avatarURL = upload ? "data:image/jpeg;base64," + text(request, "image") : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("AvatarURL", customer.avatarURL);
        return answer;
    }

    /**
     * A multipart/form-data body as fields: text parts as they are, file parts in base64 under
     * their names.
     */
    static JsonObject form(byte[] body, String contentType) {
        JsonObject fields = new JsonObject();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end)
                continue;
            String headers = part.substring(0, end);
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            fields.addProperty(name.group(1), headers.contains("filename=")
                    ? Base64.getEncoder().encodeToString(bytes) : new String(bytes, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
