/*
 * Holds three lists of HomeBannerModel entries, one per banner group (home, actorList,
 * productList), with plain getters and setters. No field is initialised, so each getter returns
 * null until its setter has been called.
 */
package com.brivomex.imaster.exhibit.config.model;

import java.util.List;

public class HomeBannerData {

    private List<HomeBannerModel> home;
    private List<HomeBannerModel> actorList;
    private List<HomeBannerModel> productList;

    public List<HomeBannerModel> getHome() {
        return home;
    }

    public void setHome(List<HomeBannerModel> home) {
        this.home = home;
    }

    public List<HomeBannerModel> getActorList() {
        return actorList;
    }

    public void setActorList(List<HomeBannerModel> actorList) {
        this.actorList = actorList;
    }

    public List<HomeBannerModel> getProductList() {
        return productList;
    }

    public void setProductList(List<HomeBannerModel> productList) {
        this.productList = productList;
    }
}
