/*
 * Server reply wrapping a list of news items next to the inherited Exception status.
 */
package com.sb24.diamond.classes.model.httpResponse;

import com.sb24.diamond.classes.model.main.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListResponse  extends ServerResponse {
    /**
     * Empty list by default. getResponse hands back this same list, so a caller that adds to it
     * changes the reply.
     */
    List<NewsItem> Response = new ArrayList<>();

    public NewsListResponse() {

    }

    public List<NewsItem> getResponse() {
        return Response;
    }

    public void setResponse(List<NewsItem> response) {
        Response = response;
    }
}
