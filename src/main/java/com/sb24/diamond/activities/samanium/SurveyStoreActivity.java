package com.sb24.diamond.activities.samanium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.Nazarsanji;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.GetNazarsanjiQuestionResponse;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.NazarsanjiQuestionResponseObject;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.UserResponse;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store survey: the customer rates a purchase (stars) with a comment. Started with
 * "HALF_ITEM" (a purchase as JSON, from the purchases list, which asks for the question here) or
 * "FULL_ITEM" (the question response as JSON, from the home screen). On success the answer goes
 * back as "item" (a UserResponse whose DetailId is the purchase's spend point).
 */
public class SurveyStoreActivity extends SamaniumActivityWithTimer {

    /** A pending store survey's short code; the home screen asks for it once and clears it. */
    public static String i;

    MyPurchasesItem purchase;
    NazarsanjiQuestionResponseObject question;
    TextView textViewQuestion;
    RatingBar ratingBar;
    EditText editTextComment;
    Button buttonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_survey);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        textViewQuestion = findViewById(R.id.textViewQuestion);
        ratingBar = findViewById(R.id.ratingBar);
        editTextComment = findViewById(R.id.editTextComment);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        ratingBar.setVisibility(View.VISIBLE);
        editTextComment.setVisibility(View.VISIBLE);
        findViewById(R.id.buttonCancel).setOnClickListener(v -> finish());
        buttonSubmit.setOnClickListener(v -> sendAnswer());

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("FULL_ITEM") != null) {
            question = new Gson().fromJson(extras.getString("FULL_ITEM"), GetNazarsanjiQuestionResponse.class).getResponseObject();
            purchase = new MyPurchasesItem();
            if (question != null) {
                purchase.setSpendPointId(question.getDetailID());
                purchase.setDetailID("" + question.getDetailID());
                purchase.setTypeID(question.getTypeID());
            }
            showQuestion();
        } else if (extras != null && extras.getString("HALF_ITEM") != null) {
            purchase = new Gson().fromJson(extras.getString("HALF_ITEM"), MyPurchasesItem.class);
            getQuestion();
        } else {
            finish();
        }
    }

    void getQuestion() {
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestNewNazarSanjiStore(Nazarsanji.prepareRequestForNewNazarsanjiStore(purchase), new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement json = gson.toJsonTree(response.body());
                question = gson.fromJson(json, GetNazarsanjiQuestionResponse.class).getResponseObject();
                showQuestion();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }

    void showQuestion() {
        if (question == null) {
            Toast.makeText(getContext(), R.string.survey_none, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        textViewQuestion.setText(question.getQuestionText());
    }

    /** No stars given sends nothing. */
    void sendAnswer() {
        if (question == null)
            return;
        if (ratingBar.getRating() < 1) {
            Toast.makeText(getContext(), R.string.survey_no_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        UserResponse userResponse = new UserResponse();
        userResponse.Id = question.getID();
        userResponse.Rate = ratingBar.getRating();
        userResponse.Comment = editTextComment.getText().toString().trim();
        userResponse.DetailId = purchase.getSpendPointId();
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestSendNazarSanjiStoreResponse(Nazarsanji.prepareAnswerForSendNazarsanjiStore(purchase, userResponse), new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.survey_thanks, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent().putExtra("item", new Gson().toJson(userResponse)));
                finish();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }
}
