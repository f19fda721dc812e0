package com.sb24.diamond.activities.samanium;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.main.SamanFriend;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.classes.utility.share.SamanShare;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Invites a friend by full name and mobile number (sendInvite), or shares the invitation text with
 * the customer's register code (SamanShare.ShareInviteFriends).
 */
public class InviteFriendsActivity extends SamaniumActivityWithTimer {

    EditText editTextName;
    EditText editTextMobile;
    Button buttonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_invite_friends);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        editTextName = findViewById(R.id.editTextName);
        editTextMobile = findViewById(R.id.editTextMobile);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(v -> sendInvite());
        findViewById(R.id.buttonShare).setOnClickListener(v -> SamanShare.ShareInviteFriends(getContext()));
    }

    void sendInvite() {
        String name = editTextName.getText().toString().trim();
        if (name.isEmpty()) {
            editTextName.setError(getString(R.string.invite_no_name));
            return;
        }
        if (!new Validator().phoneFieldValid(editTextMobile)) {
            editTextMobile.setError(getString(R.string.invite_bad_mobile));
            return;
        }
        SamanFriend friend = new SamanFriend();
        friend.setFullName(name);
        friend.setMobileNo(editTextMobile.getText().toString().trim());
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestSendInvite(AccountBusiness.prepareRequestForChangePassword(friend), new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.invite_sent, Toast.LENGTH_SHORT).show();
                editTextName.setText("");
                editTextMobile.setText("");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }
}
