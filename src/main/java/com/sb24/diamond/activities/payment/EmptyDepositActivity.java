package com.sb24.diamond.activities.payment;

import android.os.Bundle;
import android.widget.Button;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

/**
 * Shown in place of the deposit list when the server answers with no deposits: says so, and its
 * button closes the screen.
 */
public class EmptyDepositActivity extends SamaniumActivityWithTimer {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_empty_deposit);
        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(v -> finish());
    }
}
