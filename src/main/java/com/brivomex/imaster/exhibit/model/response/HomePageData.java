/*
 * Groups the lists behind one load of home content: news items, two exhibitor lists and
 * recommended exhibit entries. actors and topActors share the HomeBrandExhibitor type, while
 * productors holds HomeRecommendExhibit entries.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class HomePageData {
    private List<NewsData> news;
    private List<HomeBrandExhibitor> actors;
    private List<HomeRecommendExhibit> productors;
    private List<HomeBrandExhibitor> topActors;

    public List<NewsData> getNews() {
        return news;
    }

    public void setNews(List<NewsData> news) {
        this.news = news;
    }

    public List<HomeBrandExhibitor> getActors() {
        return actors;
    }

    public void setActors(List<HomeBrandExhibitor> actors) {
        this.actors = actors;
    }

    public List<HomeRecommendExhibit> getProductors() {
        return productors;
    }

    public void setProductors(List<HomeRecommendExhibit> productors) {
        this.productors = productors;
    }

    public List<HomeBrandExhibitor> getTopActors() {
        return topActors;
    }

    public void setTopActors(List<HomeBrandExhibitor> topActors) {
        this.topActors = topActors;
    }

    /**
     * Prints each list through its elements' own toString, so the output can be long, and a list
     * that was never set prints as "null".
     */
    @Override
    public String toString() {
        return "HomePageData{" +
                "news=" + news +
                ", actors=" + actors +
                ", productors=" + productors +
                ", topActors=" + topActors +
                '}';
    }
}
