/*
 * Holds one tab's title and the paths of its selected and unselected icons, handing them out
 * through the EFTabEntity getters; only the title can be replaced after construction.
 */
package com.brivomex.imaster.exhibit.widget.tab;

public class EFTabEntityImpl implements EFTabEntity {
    private String title;
    private String tabSelectIconPath;
    private String tabUnSelectIconPath;

    public EFTabEntityImpl(String title, String tabSelectIconPath, String tabUnSelectIconPath) {
        this.title = title;
        this.tabSelectIconPath = tabSelectIconPath;
        this.tabUnSelectIconPath = tabUnSelectIconPath;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabSelectedIcon() {
        return tabSelectIconPath;
    }

    @Override
    public String getTabUnselectedIcon() {
        return tabUnSelectIconPath;
    }

    @Override
    public void setTabTitle(String title) {
        // Replaces the stored title, so later getTabTitle calls return the new value.
        this.title=title;
    }


}
