package ir.dorrora.sdk724.ui.card;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import ir.dorrora.sdk724.model.BinInfo;
import ir.dorrora.sdk724.data.ApiClient;

/**
 * Process-wide cache of bank logos by BIN, with lookups run on a two-thread pool. getInstance is
 * not synchronized, so it should be called from one thread.
 */
public class BankLogoManager {

    private static BankLogoManager instance;
    private LogoLoadTask currentTask;
    private volatile ArrayList<BinInfo> logos = new ArrayList<>();
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    private BankLogoManager() {
    }

    public static BankLogoManager getInstance() {
        if (instance == null) {
            instance = new BankLogoManager();
        }
        return instance;
    }

    /**
     * Returns an empty list for a null response, for missing keys or for any parse error, so
     * callers never get null.
     */
    private static ArrayList<BinInfo> parseLogoList(JSONObject response) {
        ArrayList<BinInfo> list = new ArrayList<>();
        try {
            if (response != null) {
                if (!TextUtils.isEmpty(response.toString())) {
                    JSONArray array = response.getJSONObject("bank_logo_list").getJSONArray("bank_Logos");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        BinInfo binInfo = new BinInfo();
                        binInfo.setBin(obj.getString("bank_bin"));
                        binInfo.setBankName(obj.getString("bank_name"));
                        binInfo.setLogoUrl(obj.getString("bank_logo"));
                        list.add(binInfo);
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return list;
    }

    /**
     * Only the most recent task is kept in currentTask, but earlier submitted tasks still run and
     * still call their callbacks.
     */
    void loadLogo(String bin, LogoCallback callback) {
        if (currentTask != null) {
            currentTask = null;
        }
        currentTask = new LogoLoadTask(bin, callback);
        executor.submit(currentTask);
    }

    /**
     * After release the singleton is cleared, so the next getInstance builds a new manager with a
     * new executor and an empty cache. Any reference kept to this instance has a null executor and
     * null logos.
     */
    public void release() {
        try {
            logos = null;
            executor.shutdownNow();
            executor = null;
            instance = null;
        } catch (Exception e) {
            executor = null;
            instance = null;
        }
    }

    public interface LogoCallback {
        void onLogoFound(BinInfo binInfo);

        void onFailure();
    }

    /**
     * Fetches the logo list on first use, then resolves the BIN against the cached list.
     */
    class LogoLoadTask implements Runnable {
        private String bin;
        private LogoCallback callback;

        LogoLoadTask(String bin, LogoCallback callback) {
            this.bin = bin;
            this.callback = callback;
        }

        /**
         * Never returns null. With no match, it returns an empty BinInfo. When several entries
         * start with the BIN, the last one in the list wins.
         */
        private BinInfo findLogo(String bin) {
            BinInfo binInfo = new BinInfo();
            for (BinInfo inf : logos)
                if (inf.getBin().startsWith(bin)) {
                    binInfo.setLogoUrl(inf.getLogoUrl());
                    binInfo.setBankName(inf.getBankName());
                    binInfo.setBin(inf.getBin());
                }
            return binInfo;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(bin)) {
                // An empty cache starts a network fetch, so a failed fetch leaves the cache empty
                // and the next lookup tries again.
                if (logos.size() == 0) {
                    ApiClient.getInstance().fetchBankLogo(new ApiClient.ResponseCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The cache is replaced as a whole, so entries from an earlier
                            // response do not linger.
                            logos.clear();
                            logos.addAll(parseLogoList(jsonObject));
                            BinInfo binInfo = findLogo(bin);
                            if (callback != null) {
                                callback.onLogoFound(binInfo);
                            }
                        }

                        @Override
                        public void onError(String exception) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                } else {
                    BinInfo binInfo = findLogo(bin);
                    if (callback != null) {
                        callback.onLogoFound(binInfo);
                    }
                }
            } else {
                // An empty or null BIN is reported as a failure without touching the cache.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

}
