/*
 * Wraps Android's AccountManager for accounts of type ACCOUNT_TYPE: finding the first such
 * account, adding one for the customer held in Global.customerNew, and removing all of them.
 * createAccount names the account after the customer's mobile number and stores the session ID as
 * the normal-access auth token. Failures in creating or removing are caught and reported as false.
 */
package com.oblario.samanium.classes.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.utility.Utility;

public class SamaniumAccounts {
    private AccountManager mAccountManager;
    public static final String ACCOUNT_TYPE = "com.oblario.samanium";
    public static final String SAMANIUM_ACCOUNT_NAME = "ACCOUNT_NAME";
    public static final String SAMANIUM_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    public static final String SAMANIUM_AUTH_TYPE = "AUTH_TYPE";

    public SamaniumAccounts(Context context)
    {
        mAccountManager = AccountManager.get(context);
    }

    /**
     * Returns null when no account of this type exists; with several, the first one in the array
     * AccountManager returns.
     */
    public Account getUserAccount() {
        Account[] availableAccounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);
        if (availableAccounts.length == 0)
            return null;
        return availableAccounts[0];
    }

    public boolean hasUserAccount() {
        return null != getUserAccount();
    }

    public static final String AUTHTOKEN_TYPE_NORMAL_ACCESS = "Normal access";
    public static final String AUTHTOKEN_TYPE_ADMIN_ACCESS = "Admin access";

    /**
     * Returns true once both AccountManager calls complete without throwing; any exception is
     * printed and turns into false.
     */
    public boolean createAccount(Context context) {
        SamaniumAccounts _Accounts = new SamaniumAccounts(context);
        try {

            String natCode = Global.customerNew.getMobileNo();
            // Password is the customer object's string form, followed by the value of
            // Utility.generateRandom(5) and then "1".
            String password = "" + Global.customerNew + Utility.generateRandom(5) + "1";
            Account account = new Account(natCode, ACCOUNT_TYPE);
            String _authToken = Global.customerNew.getSessionID();
            _Accounts.getAccountManager().addAccountExplicitly(account, password, null);
            _Accounts.getAccountManager().setAuthToken(account, AUTHTOKEN_TYPE_NORMAL_ACCESS, _authToken);

            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean removeAccount(Context c) {
        try {
            SamaniumAccounts _Accounts = new SamaniumAccounts(c);
            AccountManager _AccountManager = _Accounts.getAccountManager();
            Account[] accounts = _AccountManager.getAccounts();
            for (int i = 0; i < accounts.length; i++) {
                // ACCOUNT_TYPE is a compile-time constant and so already interned, which makes
                // this identity test match exactly the type strings equal to it. Removal is
                // requested with no callback or handler, so a true result means the requests were
                // issued, not that the accounts are gone.
                if (accounts[i].type.intern() == ACCOUNT_TYPE)
                    _AccountManager.removeAccount(accounts[i], null, null);
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public AccountManager getAccountManager() {
        return mAccountManager;
    }
}
