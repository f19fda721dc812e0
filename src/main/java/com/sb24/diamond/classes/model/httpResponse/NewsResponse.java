/*
 * Server reply holding a single news item, created eagerly so getResponse yields null only if
 * setResponse is given null.
 */
package com.sb24.diamond.classes.model.httpResponse;

import com.sb24.diamond.classes.model.main.NewsItem;

public class NewsResponse extends ServerResponse {
    NewsItem Response = new NewsItem();

    public NewsItem getResponse() {
        return Response;
    }

    public void setResponse(NewsItem response) {
        Response = response;
    }
}
