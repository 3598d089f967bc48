/*
 * One page of mall results: a banner list, a goods list and the has_more/next_start pair, parsed
 * by fastjson through the setters.
 */
package com.ixrario.app.ui.model.help.povertymall;

import java.util.List;

public class GoodsListBean {

    /**
     * Independent of goods; either list is null when its key is absent from the JSON.
     */
    private List<BannersBean> banners;
    private List<GoodsBean> goods;
    private boolean has_more;
    private String next_start;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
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

    /**
     * Static, so each banner can be created without a GoodsListBean instance; it holds only an
     * image string and a url string.
     */
    public static class BannersBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
