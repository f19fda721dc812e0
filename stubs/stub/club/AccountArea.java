package stub.club;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static stub.club.ClubServer.text;

/**
 * Club stand-in: members and their sessions. Sign-up by SMS code (isExistUser, sendOtp,
 * valueValidate, registerNewCustomer), login by password or by a known session (fingerprint),
 * forgotten and changed passwords, and the change of mobile number. The SMS codes are kept in
 * ClubState, where a test reads them (ClubState.otp); no answer carries them.
 */
class AccountArea {
    static final int SESSION_EXPIRED = 1003;
    static final int WRONG_LOGIN = 1004;
    static final int NO_MEMBER = 1006;
    static final int WRONG_CODE = 1007;
    static final int MEMBER_EXISTS = 1008;

    static void register(ClubServer server) {
        ClubState state = server.state;
        server.on("isExistUser", request -> isExistUser(state, request));
        server.on("sendOtp", request -> sendOtp(state, request));
        server.on("valueValidate", request -> valueValidate(state, request));
        server.on("registerNewCustomer", request -> registerNewCustomer(state, request));
        server.on("login", request -> login(state, request));
        server.on("forgetPassword", request -> forgetPassword(state, request));
        server.on("changePassword", request -> changePassword(state, request));
        server.on("sendOtpForChangeMobileNumber", request -> sendOtpForChangeMobileNumber(state, request));
        server.on("changeMobileNumber", request -> changeMobileNumber(state, request));
    }

    /** Whether the number belongs to a member; a new number gets its sign-up code at once. */
    static Object isExistUser(ClubState state, JsonObject request) throws ClubServer.Fault {
        String mobileNo = mobile(request, "MobileNo");
        boolean exists = state.customerByMobile(mobileNo) != null;
        if (!exists)
            issueOtp(state, mobileNo);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsExist", exists);
        return answer;
    }

    /** A new code for sign-up (IsExistUser false) or for a member's forgotten password (true). */
    static Object sendOtp(ClubState state, JsonObject request) throws ClubServer.Fault {
        String mobileNo = mobile(request, "MobileNo");
        boolean member = state.customerByMobile(mobileNo) != null;
        boolean forMember = request.has("IsExistUser") && request.get("IsExistUser").getAsBoolean();
        if (forMember && !member)
            throw new ClubServer.Fault(NO_MEMBER, "No member has this mobile number.");
        if (!forMember && member)
            throw new ClubServer.Fault(MEMBER_EXISTS, "This mobile number is already a member's.");
        issueOtp(state, mobileNo);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSendSuccess", true);
        return answer;
    }

    /**
     * Compares the typed code with the one sent to the number. A match confirms the number and
     * gives a one-time ticket (UserID) for setting a forgotten password.
     */
    static Object valueValidate(ClubState state, JsonObject request) throws ClubServer.Fault {
        String mobileNo = mobile(request, "MobileNo");
        String token = text(request, "Token");
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean valid = token != null && token.equals(state.otps.get(mobileNo));
        answer.put("IsValueValid", valid);
        if (valid) {
            state.otps.remove(mobileNo);
            state.confirmedOtps.put(mobileNo, token);
            String ticket = UUID.randomUUID().toString();
            state.passwordTickets.put(ticket, mobileNo);
            answer.put("UserID", ticket);
        }
        return answer;
    }

    /** A member for a confirmed new number, with its password and inviter; signs the member in. */
    static Object registerNewCustomer(ClubState state, JsonObject request) throws ClubServer.Fault {
        String mobileNo = mobile(request, "MobileNo");
        if (state.customerByMobile(mobileNo) != null)
            throw new ClubServer.Fault(MEMBER_EXISTS, "This mobile number is already a member's.");
        String token = text(request, "Token");
        if (token == null || !token.equals(state.confirmedOtps.get(mobileNo)))
            throw new ClubServer.Fault(WRONG_CODE, "The number's SMS code was not confirmed.");
        String password = text(request, "CustomerPassword");
        if (password == null || password.isEmpty())
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No password.");
        String invitedBy = text(request, "InvitedBy");
        if (invitedBy != null && !invitedBy.isEmpty() && byRegisterCode(state, invitedBy) == null)
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No member has this invitation code.");
        state.confirmedOtps.remove(mobileNo);
        ClubState.Customer customer = new ClubState.Customer();
        customer.cifNo = String.valueOf(1000000 + state.customers.size() + 1);
        customer.mobileNo = mobileNo;
        customer.password = password;
        customer.invitedBy = invitedBy;
        do {
            customer.registerCode = String.valueOf(100000 + state.random.nextInt(900000));
        } while (byRegisterCode(state, customer.registerCode) != null);
        state.customers.put(customer.cifNo, customer);
        return signIn(state, customer);
    }

    /**
     * Password login by mobile number, or, with LoginWithFingerPrint, by a session this server
     * gave out before (the device keeps it after a password login). Either way a new session.
     */
    static Object login(ClubState state, JsonObject request) throws ClubServer.Fault {
        boolean byFinger = request.has("LoginWithFingerPrint") && request.get("LoginWithFingerPrint").getAsBoolean();
        ClubState.Customer customer;
        if (byFinger) {
            customer = bySession(state, text(request, "SessionID"));
        } else {
            customer = state.customerByMobile(text(request, "CustomerUsername"));
            String password = text(request, "CustomerPassword");
            if (customer == null || password == null || !password.equals(customer.password))
                throw new ClubServer.Fault(WRONG_LOGIN, "Wrong mobile number or password.");
        }
        return signIn(state, customer);
    }

    /** A new password for the number whose code gave the ticket in UserID; the ticket is spent. */
    static Object forgetPassword(ClubState state, JsonObject request) throws ClubServer.Fault {
        String mobileNo = state.passwordTickets.get(text(request, "UserID"));
        if (mobileNo == null || (text(request, "MobileNo") != null && !mobileNo.equals(text(request, "MobileNo"))))
            throw new ClubServer.Fault(WRONG_CODE, "No confirmed SMS code for this request.");
        ClubState.Customer customer = state.customerByMobile(mobileNo);
        if (customer == null)
            throw new ClubServer.Fault(NO_MEMBER, "No member has this mobile number.");
        customer.password = newPassword(request);
        state.passwordTickets.remove(text(request, "UserID"));
        state.confirmedOtps.remove(mobileNo);
        return null;
    }

    /** The signed-in member's password, once the old one matches. */
    static Object changePassword(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = member(state, request);
        if (!customer.password.equals(text(request, "OldPassword")))
            throw new ClubServer.Fault(WRONG_LOGIN, "The old password is wrong.");
        customer.password = newPassword(request);
        return null;
    }

    /** Checks the member's national code and the new number, then sends the code to the new number. */
    static Object sendOtpForChangeMobileNumber(ClubState state, JsonObject request) throws ClubServer.Fault {
        String newMobileNo = checkMobileChange(state, request);
        issueOtp(state, newMobileNo);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSendSuccess", true);
        return answer;
    }

    /**
     * Moves the member to the new number once its code was confirmed; when the club charges a fee
     * for it (ChangeMobileNoWage), the payment's reference must come with the request.
     */
    static Object changeMobileNumber(ClubState state, JsonObject request) throws ClubServer.Fault {
        String newMobileNo = checkMobileChange(state, request);
        if (!state.confirmedOtps.containsKey(newMobileNo))
            throw new ClubServer.Fault(WRONG_CODE, "The new number's SMS code was not confirmed.");
        Object wage = state.clubSetting.get("ChangeMobileNoWage");
        if (wage instanceof Number && ((Number) wage).longValue() > 0 && !ClubServer.has(request, "RefrenceCode"))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The fee was not paid.");
        state.confirmedOtps.remove(newMobileNo);
        ClubState.Customer customer = member(state, request);
        customer.mobileNo = newMobileNo;
        customer.nationalCode = text(request, "NationalCode");
        return null;
    }

    private static String checkMobileChange(ClubState state, JsonObject request) throws ClubServer.Fault {
        ClubState.Customer customer = member(state, request);
        // The member's national code on file must match; one without it on file gives it here.
        String nationalCode = text(request, "NationalCode");
        if (nationalCode == null || nationalCode.isEmpty()
                || (customer.nationalCode != null && !nationalCode.equals(customer.nationalCode)))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "The national code is not the member's.");
        String newMobileNo = mobile(request, "NewMobileNo");
        if (state.customerByMobile(newMobileNo) != null)
            throw new ClubServer.Fault(MEMBER_EXISTS, "This mobile number is already a member's.");
        return newMobileNo;
    }

    /** The member whose session is in UserID. */
    static ClubState.Customer member(ClubState state, JsonObject request) throws ClubServer.Fault {
        return bySession(state, text(request, "UserID"));
    }

    /** The member whose session this is. */
    static ClubState.Customer bySession(ClubState state, String session) throws ClubServer.Fault {
        String key = session == null ? null : state.sessions.get(session);
        ClubState.Customer customer = key == null ? null : state.customers.get(key);
        if (customer == null)
            throw new ClubServer.Fault(SESSION_EXPIRED, "The session is not known.");
        return customer;
    }

    private static String newPassword(JsonObject request) throws ClubServer.Fault {
        String password = text(request, "NewPassword");
        if (password == null || password.isEmpty())
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "No new password.");
        return password;
    }

    /** An Iranian mobile number, 09 and nine digits. */
    private static String mobile(JsonObject request, String field) throws ClubServer.Fault {
        String mobileNo = text(request, field);
        if (mobileNo == null || !mobileNo.matches("09\\d{9}"))
            throw new ClubServer.Fault(ClubServer.INVALID_REQUEST, "Not a mobile number.");
        return mobileNo;
    }

    private static void issueOtp(ClubState state, String mobileNo) {
        state.otps.put(mobileNo, String.valueOf(1000 + state.random.nextInt(9000)));
    }

    private static ClubState.Customer byRegisterCode(ClubState state, String registerCode) {
        for (ClubState.Customer customer : state.customers.values())
            if (customer.registerCode.equals(registerCode))
                return customer;
        return null;
    }

    /** A new session for the member, answered as the app's CustomerNew. */
    private static Object signIn(ClubState state, ClubState.Customer customer) {
        String session = UUID.randomUUID().toString();
        state.sessions.put(session, customer.cifNo);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SessionID", session);
        answer.put("MobileNo", customer.mobileNo);
        answer.put("CustomerUsername", customer.mobileNo);
        answer.put("CifNo", customer.cifNo);
        answer.put("RegisterCode", customer.registerCode);
        answer.put("InvitedBy", customer.invitedBy);
        answer.put("Name", customer.name);
        answer.put("Family", customer.family);
        answer.put("NationalCode", customer.nationalCode);
        answer.put("BirthDay", customer.birthDay);
        answer.put("Gender", customer.gender == null ? 0 : customer.gender ? 1 : 2);
        answer.put("AvatarURL", customer.avatarURL);
        answer.put("UserGroupID", "1");
        answer.put("AccountTypeID", "1");
        ClubState.UserRecord user = state.users.get(customer.cifNo);
        answer.put("IsSendMessage", user != null && user.sendMessage != null && user.sendMessage);
        answer.put("IsCardRegistered", customer.cardRegistered);
        answer.put("IsProfileComplete", customer.profileComplete);
        answer.put("IsValidNationalCode", customer.validNationalCode);
        answer.putAll(HomeArea.standing(state, customer.cifNo));
        return answer;
    }
}
