package com.sb24.diamond.classes.accounts.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblario.samanium.classes.account.SamaniumAccounts;

/**
 * Account authenticator for the account type "com.oblario.samanium". The app adds its account
 * itself after sign-up or login (SamaniumAccounts, InvitedByActivity); an account added from the
 * system settings goes to the phone-number screen, and an auth token is the one the app stored.
 */
public class SamaniumAuthenticator extends AbstractAccountAuthenticator {
    private final Context mContext;

    public SamaniumAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent().setClassName(mContext, "com.sb24.diamond.activities.accounting.PhoneNumberActivity");
        intent.putExtra(SamaniumAccounts.SAMANIUM_ACCOUNT_TYPE, accountType);
        intent.putExtra(SamaniumAccounts.SAMANIUM_AUTH_TYPE, authTokenType);
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        String authToken = AccountManager.get(mContext).peekAuthToken(account, authTokenType);
        Bundle result = new Bundle();
        if (authToken == null || authToken.isEmpty()) {
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "no session stored");
            return result;
        }
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
