package com.sb24.diamond.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.classes.model.config.lastVersion.AndroidVersion;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

/**
 * About this version (and how to reach the club), from the "others" menu: the installed version
 * and, from the config, what the newest version brings.
 */
public class AboutThisVersionActivity extends SamaniumActivityWithTimer {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_about_this_version);
        TextView textViewVersion = findViewById(R.id.textViewVersion);
        TextView textViewNews = findViewById(R.id.textViewNews);
        textViewVersion.setText(getString(R.string.about_version, SamaniumApplication.versionName(getContext())));
        if (SamaniumApplication.config != null && SamaniumApplication.config.getResponse() != null
                && SamaniumApplication.config.getResponse().getLastVersion() != null
                && SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion() != null) {
            AndroidVersion.DetailNewVersion news = SamaniumApplication.config.getResponse().getLastVersion().getDetailNewVersion();
            StringBuilder text = new StringBuilder(news.getText() == null ? "" : news.getText());
            if (news.getItems() != null)
                text.append("\n• ").append(TextUtils.join("\n• ", news.getItems()));
            textViewNews.setText(text.toString().trim());
        }
    }
}
