/*
 * Holds a single defaultPage string, null until set.
 */
package com.brivomex.imaster.exhibit.model.response;

public class NextResponse {

    private String defaultPage;

    public void setDefaultPage(String defaultPage) {
        this.defaultPage = defaultPage;
    }

    public String getDefaultPage() {
        return defaultPage;
    }

}
