/*
 * One information page: article and banner lists, both of ArticleBean, a list of govs, and the
 * has_more and next_start paging fields.
 */
package com.ixrario.app.ui.model.information;

import com.ixrario.app.ui.model.GovBean;

import java.util.List;

public class InformationBaseBean {

    private List<ArticleBean> articles;
    /**
     * Banners share ArticleBean with articles, so a banner item carries the same id, cover, title
     * and gov fields.
     */
    private List<ArticleBean> banners;
    /**
     * This GovBean is the imported com.ixrario.app.ui.model.GovBean, a different type from
     * ArticleBean.GovBean inside each article.
     */
    private List<GovBean> govs;
    private boolean has_more;
    private String next_start;

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleBean> articles) {
        this.articles = articles;
    }

    public List<ArticleBean> getBanners() {
        return banners;
    }

    public void setBanners(List<ArticleBean> banners) {
        this.banners = banners;
    }

    public List<GovBean> getGovs() {
        return govs;
    }

    public void setGovs(List<GovBean> govs) {
        this.govs = govs;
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
