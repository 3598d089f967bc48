/*
 * One page of village articles: the article list together with the has_more flag and next_start
 * string returned with it.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import java.util.List;

public class VillageArticlesInfo {

    private List<VillageArticleBean> articles;
    /**
     * Primitive boolean, so it reads false when the key is absent.
     */
    private boolean has_more;
    /**
     * Null when the response carries no next_start.
     */
    private String next_start;

    public List<VillageArticleBean> getArticles() {
        return articles;
    }

    public void setArticles(List<VillageArticleBean> articles) {
        this.articles = articles;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
