package com.torvetec.inside.entity;

/**
 * 资讯正文（NewsBean 的 zzNewsContent）
 */
public class NewsDetailBean {
    private String newsId; //所属资讯id
    private String newsContent; //正文（HTML）

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }
}
