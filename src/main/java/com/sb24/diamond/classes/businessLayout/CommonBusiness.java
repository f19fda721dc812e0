/*
 * Builds news and wallet-history requests, each starting from the same two fixed strings. The
 * paged builders set a page size, the requested page index and a language code. The single-item
 * builders set only the news id. The Json variants serialize with a plain Gson and return text,
 * while the others return the object for the caller to send.
 */
package com.sb24.diamond.classes.businessLayout;

import android.content.Context;

import com.oblario.samanium.fragments.CompanyListFragment;
import com.google.gson.Gson;
import com.sb24.diamond.classes.model.httpRequest.GetNewsRequest;
import com.sb24.diamond.classes.model.httpRequest.GetWalletHistoryRequest;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.LocaleLanguageHelper;

public class CommonBusiness extends BaseBusiness {
    //region Public Methods
    public String prepareRequestJsonForGetNewsItems(Context context, int requestPageIndex) {
        GetNewsRequest gsonRequest = new GetNewsRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // Page size is fixed at 10 here, while the object-returning list builders take
        // CompanyListFragment.pageSize, so the two news-list paths can ask for different page
        // sizes.
        gsonRequest.setPagesize(10);
        gsonRequest.setPageindex(requestPageIndex);
        // Language comes from the locale helper with "fa" passed as the fallback, whereas the
        // object-returning list builders read it from the loaded configuration.
        gsonRequest.setLanguage(LocaleLanguageHelper.getSelectedLanguageCode(context, "fa"));
        return gson.toJson(gsonRequest);
    }

    public GetNewsRequest prepareRequestForGetNewsItems(Context context, int requestPageIndex) {
        GetNewsRequest gsonRequest = new GetNewsRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        gsonRequest.setPagesize(CompanyListFragment.pageSize);
        gsonRequest.setPageindex(requestPageIndex);
        // Language is set only when the global configuration is loaded; otherwise the request
        // keeps GetNewsRequest's default. Only config itself is checked, and getResponse() and
        // getSamaniumSetting() are dereferenced directly.
        if (SamaniumApplication.config != null)
            gsonRequest.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
        return gsonRequest;
    }

    public GetWalletHistoryRequest prepareRequestForWalletHistoryList(Context context, int requestPageIndex) {
        GetWalletHistoryRequest gsonRequest = new GetWalletHistoryRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        gsonRequest.setPagesize(CompanyListFragment.pageSize);
        // Paging and language follow the same rules as prepareRequestForGetNewsItems, applied to a
        // wallet-history request.
        gsonRequest.setPageindex( requestPageIndex);
        if (SamaniumApplication.config != null)
            gsonRequest.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
        return gsonRequest;
    }


    public String prepareRequestJsonForGetNews(Context context, int newsId) {
        GetNewsRequest gsonRequest = new GetNewsRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // Only the id is set, and the page fields and language stay at their defaults, so this
        // asks for a single news item.
        gsonRequest.setID(newsId);
        return gson.toJson(gsonRequest);
    }


    public GetNewsRequest prepareRequestForGetNews( int newsId) {
        GetNewsRequest gsonRequest = new GetNewsRequest();
        Gson gson = new Gson();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        // Same content as the Json variant, returned as an object for callers that serialize it
        // themselves.
        gsonRequest.setID(newsId);
        return gsonRequest;
    }

    //endregion Public Methods
}
