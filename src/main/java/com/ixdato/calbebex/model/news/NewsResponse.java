/*
 * Gson fills both lists from one reply; each starts empty, so a reply missing either key leaves an
 * empty list rather than null.
 */
package com.ixdato.calbebex.model.news;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The getNewsHistory reply: every current news item with its attachments.
 */
public class NewsResponse {

    @SerializedName("news")
    private List<News> news = new ArrayList<>();

    @SerializedName("news_attachment")
    private List<NewsAttachment> newsAttachment = new ArrayList<>();

    public List<News> getNews() {
        return news;
    }

    public List<NewsAttachment> getNewsAttachment() {
        return newsAttachment;
    }
}
