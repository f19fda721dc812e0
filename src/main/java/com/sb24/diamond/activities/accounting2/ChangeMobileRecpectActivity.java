/*
 * Shows a confirmation screen where both the submit button and the back button lead to sign-out:
 * each path calls SamaniumAccounts.removeAccount and then MainActivity.signOut2 with the current
 * context.
 */
package com.sb24.diamond.activities.accounting2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.activities.main.MainActivity;

public class ChangeMobileRecpectActivity extends SamaniumActivityWithTimer {
    Button ButtonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_recpect3);

        ButtonSubmit = findViewById(R.id.buttonSubmit);


        ButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SamaniumAccounts.removeAccount(getContext());
                MainActivity.signOut2(getContext());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the activity may already be finishing when the
        // account is removed and sign-out is called.
        super.onBackPressed();
        SamaniumAccounts.removeAccount(getContext());
        MainActivity.signOut2(getContext());
    }

}
