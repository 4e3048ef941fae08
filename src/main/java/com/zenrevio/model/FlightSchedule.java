package com.zenrevio.model;

/**
 * Holder for a notice's article id, titles and creation time kept as strings; createTime has a
 * setter but no getter.
 */
public class FlightSchedule {
    private String articleId;
    private String title;
    private String createTime;
    private String titleEn;

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
