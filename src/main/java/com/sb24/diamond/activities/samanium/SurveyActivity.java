package com.sb24.diamond.activities.samanium;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SurvayAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.Nazarsanji;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.GetNazarsanjiQuestionResponse;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.NazarsanjiQuestionOptionsResponseObject;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.NazarsanjiQuestionResponseObject;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.UserResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The club survey: asks the customer's next question, shows its options through SurvayAdapter and
 * sends the chosen option (its ID as the point) with the comment. Extra int "type": 0 is the exit
 * survey that MainActivity opens after the app closes, 1 the survey from the menu, slider or a
 * notification. Questions follow one another until none is left.
 */
public class SurveyActivity extends SamaniumActivityWithTimer {

    public static final int TYPE_EXIT = 0;
    public static final int TYPE_MENU = 1;

    int type;
    NazarsanjiQuestionResponseObject question;
    SurvayAdapter adapter;
    TextView textViewTitle;
    TextView textViewQuestion;
    RecyclerView recyclerView;
    EditText editTextComment;
    Button buttonSubmit;
    Button buttonCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_survey);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        type = getIntent().getIntExtra("type", TYPE_MENU);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewQuestion = findViewById(R.id.textViewQuestion);
        recyclerView = findViewById(R.id.recyclerView);
        editTextComment = findViewById(R.id.editTextComment);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonCancel = findViewById(R.id.buttonCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        textViewTitle.setText(type == TYPE_EXIT ? R.string.survey_exit_title : R.string.survey_title);

        buttonSubmit.setOnClickListener(v -> sendAnswer());
        buttonCancel.setOnClickListener(v -> finish());
        getQuestion();
    }

    /** Asks for the customer's next question; with none left the screen closes. */
    void getQuestion() {
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestNewNazarSanji(Nazarsanji.prepareRequestForNewNazarsanji(), new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement json = gson.toJsonTree(response.body());
                question = gson.fromJson(json, GetNazarsanjiQuestionResponse.class).getResponseObject();
                if (question == null) {
                    Toast.makeText(getContext(), R.string.survey_none, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                showQuestion();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }

    void showQuestion() {
        textViewQuestion.setText(question.getQuestionText());
        if (question.getSelectiveOptions() == null)
            question.setSelectiveOptions(new ArrayList<>());
        adapter = new SurvayAdapter(getContext(), rootView, question.getSelectiveOptions(), question.getSelectiveOptionType(), question.getIsSelectiveComments());
        recyclerView.setAdapter(adapter);
        editTextComment.setText("");
        editTextComment.setVisibility(question.getSelectiveOptions().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The answer: the selected option's ID as the point and its comment (or the free comment of a
     * question without options). Nothing chosen and nothing written sends nothing.
     */
    UserResponse answer() {
        UserResponse userResponse = new UserResponse();
        userResponse.Id = question.getID();
        for (NazarsanjiQuestionOptionsResponseObject option : question.getSelectiveOptions()) {
            if (option.isSelected()) {
                userResponse.Rate = option.getId();
                userResponse.Comment = option.Comment;
                return userResponse;
            }
        }
        String comment = editTextComment.getText().toString().trim();
        if (!question.getSelectiveOptions().isEmpty() || comment.isEmpty())
            return null;
        userResponse.Comment = comment;
        return userResponse;
    }

    void sendAnswer() {
        if (question == null)
            return;
        UserResponse userResponse = answer();
        if (userResponse == null) {
            Toast.makeText(getContext(), R.string.survey_no_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestSendNazarSanjiResponse(Nazarsanji.prepareResponseForSendNazarsanji(userResponse), new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.survey_thanks, Toast.LENGTH_SHORT).show();
                // QuestionCount counts this question too.
                if (question.getQuestionCount() > 1)
                    getQuestion();
                else
                    finish();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }
}
