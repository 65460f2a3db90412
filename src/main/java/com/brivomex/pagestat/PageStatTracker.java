/*
 * Writes debug log lines marking when a named page starts and ends. reportPageStart and
 * reportPageEnd log only while enabled. setPageHidden writes a start or end line itself, then
 * disables reporting while the page is hidden and enables it while shown.
 */
package com.brivomex.pagestat;

import com.brivomex.imaster.baselib.utils.LogUtils;

public class PageStatTracker {

    private String pageName;
    private boolean enabled = true;

    public PageStatTracker(String pageName){
        this.pageName = pageName;
    }

    public void reportPageStart(){
        if (enabled){
            LogUtils.debugTagged("stat111111", pageName+"----页面开始");
        }
    }

    public void reportPageEnd(){
        if (enabled){
            LogUtils.debugTagged("stat111111", pageName+"----页面结束");
        }
    }

    public void setPageHidden(boolean isHidden){
        if(!isHidden){
            LogUtils.debugTagged("stat111111", pageName+"----页面开始");
        }else{
            LogUtils.debugTagged("stat111111", pageName+"----页面结束");
        }
        this.enabled = !isHidden;
    }

}
