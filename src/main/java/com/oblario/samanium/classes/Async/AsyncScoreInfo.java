/*
 * Fetches score information from the server on a background thread and, back on the UI thread,
 * builds the static samanScore and depositScore lists that CircleMenuActivity's two adapters read,
 * then tells both adapters to redraw. The progress bar is shown in onPreExecute and hidden in
 * onPostExecute whatever the outcome. Each list is built only while its static field is null, so a
 * later run over already loaded data only refreshes the adapters; CircleMenuActivity clears the
 * fields when its top-level screen is left. Every list gets freshly created padding entries at
 * both ends around the server items.
 */
package com.oblario.samanium.classes.Async;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.oblario.samanium.classes.account.CircleMenuActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.sb24.diamond.classes.model.config.scoreInfo.DepositScore;
import com.sb24.diamond.classes.model.config.scoreInfo.DepositScoreTransactionItem;
import com.sb24.diamond.classes.model.config.scoreInfo.SamanScore;
import com.sb24.diamond.classes.model.config.scoreInfo.ScoreInfoResponse;
import com.sb24.diamond.classes.model.config.scoreInfo.TransactionTypes;
import com.sb24.diamond.classes.model.main.BankingDevice;
import com.sb24.diamond.classes.networkLayout.ConnectorHelper;

import java.util.ArrayList;
import java.util.List;

public class AsyncScoreInfo extends AsyncTask<Object, Void, ScoreInfoResponse> {


    private Context mContext;
    private ProgressBar progressBar;

    CircleMenuActivity.AdapterSamanScore AdapterSamanScore;
    CircleMenuActivity.AdapterDepositScore adapterDepositScore;

    /**
     * Both adapters must be non-null, because onPostExecute calls notifyDataSetChanged on them
     * even when the response is null; a null progress bar is simply skipped.
     */
    public AsyncScoreInfo(Context mContext, ProgressBar progressBar, CircleMenuActivity.AdapterSamanScore adapterSamanScore, CircleMenuActivity.AdapterDepositScore adapterDepositScore) {
        this.mContext = mContext;
        this.progressBar = progressBar;
        this.AdapterSamanScore = adapterSamanScore;
        this.adapterDepositScore = adapterDepositScore;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(progressBar!= null)
            progressBar.setVisibility(View.VISIBLE);


    }

    @Override
    protected ScoreInfoResponse doInBackground(Object... object) {

        // The request JSON is prepared from mContext alone, posted by ConnectorHelper, and the
        // parsed result is cast to ScoreInfoResponse; the varargs passed to execute are not used.
        return (ScoreInfoResponse) new ConnectorHelper().PostDataToServer(new SamaniumNotification().prepareRequestJsonForScoreInfo(mContext),
                "https://club.bank.example:449/api/CustomerClubAPI/39_YOUR_CLUB_TOKEN"
                , ScoreInfoResponse.class);


    }

    @Override
    protected void onPostExecute(ScoreInfoResponse response) {
        super.onPostExecute(response);

        if(progressBar!= null)
            progressBar.setVisibility(View.INVISIBLE);

        // With a null response neither list is built, so the adapters keep showing whatever the
        // static fields already held, or zero rows if they are still null.
        if (response != null) {
            // Built as two padding score types, then each server score type, then two more; three
            // server score types give 2 + 3 + 2 = 7 entries, and the Level 2 position used by
            // AdapterSamanScore counts from the start of this padded list.
            if (CircleMenuActivity.samanScore == null) {
                CircleMenuActivity.samanScore = new SamanScore();
                CircleMenuActivity.samanScore.ScoreTypes = new ArrayList<>();
                CircleMenuActivity.samanScore.ScoreTypes.add(new BankingDevice());
                CircleMenuActivity.samanScore.ScoreTypes.add(new BankingDevice());

                for (BankingDevice item: response.getResponse().getSamaniScore().getScoreTypes()) {
                // Each score type's transaction list is rebuilt as three padding items, the server
                // items, then two padding items, and written back into the item; one with four
                // transaction types ends with 3 + 4 + 2 = 9.
                List<TransactionTypes> listTransactionTypes = new ArrayList<>();
                listTransactionTypes.add(new TransactionTypes());
                listTransactionTypes.add(new TransactionTypes());
                listTransactionTypes.add(new TransactionTypes());
                for (TransactionTypes c : item.getTransactionTypes()){
                    listTransactionTypes.add(c);
                }
                    listTransactionTypes.add(new TransactionTypes());
                    listTransactionTypes.add(new TransactionTypes());
                    item.setTransactionTypes(listTransactionTypes);
                    CircleMenuActivity.samanScore.ScoreTypes.add(item);
                }
                CircleMenuActivity.samanScore.ScoreTypes.add(new BankingDevice());
                CircleMenuActivity.samanScore.ScoreTypes.add(new BankingDevice());

            }
            // Deposit scores get two padding items at each end only, so five server items become 9
            // rows.
            if (CircleMenuActivity.depositScore == null) {

                CircleMenuActivity.depositScore = new DepositScore();
                CircleMenuActivity.depositScore.ScoreTypes = new ArrayList<>();
                CircleMenuActivity.depositScore.ScoreTypes.add(new DepositScoreTransactionItem());
                CircleMenuActivity.depositScore.ScoreTypes.add(new DepositScoreTransactionItem());

                for (DepositScoreTransactionItem item: response.getResponse().getDepositScore().getScoreTypes()) {
                    CircleMenuActivity.depositScore.ScoreTypes.add(item);
                }

                CircleMenuActivity.depositScore.ScoreTypes.add(new DepositScoreTransactionItem());
                CircleMenuActivity.depositScore.ScoreTypes.add(new DepositScoreTransactionItem());

            }
        }
        // Runs on every outcome, a null response included, so both lists re-query getCount.
        AdapterSamanScore.notifyDataSetChanged();
        adapterDepositScore.notifyDataSetChanged();

    }

}
