/*
 * Holds the bottom tab bar setup keyed by tab tag: a title, an id and an icon entry per tag, plus
 * one shared fragment per tag. init clears the three tab maps and refills them from a fixed
 * default list of five tabs in the order Home, Message, Recommendation, Linkman, Mine. Until init
 * runs, getTabTitles and getTabId return their fallbacks and getTabList is empty. Fragments are
 * created once in the static initializer, so repeated getFragmentByTag calls for a known tag
 * return the same instance.
 */
package com.brivomex.imaster.exhibit.main.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ContactPersonWebFragment;
import com.brivomex.imaster.exhibit.index.view.FindActorFragment;
import com.brivomex.imaster.exhibit.index.view.IndexFragment;
import com.brivomex.imaster.exhibit.message.im.view.fragment.MessageIMFragment;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：模块类
 */
public class Mapper {

    /**
     * These tags are both the map keys and the className of each default tab.
     */
    public static final String TAG_INDEX = "HomePage"; // 首页
    public static final String TAG_MESSAGE = "Message"; // 消息
    public static final String TAG_RECOMMEND = "Recommendation"; // 明星推荐
    public static final String TAG_CONTACT = "Linkman"; // 通讯录
    public static final String TAG_MINE = "Mine"; // 我的

    /**
     * Tag to tab title and tag to tab id; both are written only by init.
     */
    private static Map<String, String> sTitles = new HashMap<>();
    private static Map<String, String> sTabId = new HashMap<>();

    /**
     * LinkedHashMap keeps init's insertion order, so getTabList yields tabs in the order they were
     * added.
     */
    private static Map<String, TabEntry> sTabbarEntries = new LinkedHashMap<>();

    /**
     * One fragment per tag, reused by every lookup rather than recreated.
     */
    private static Map<String, Fragment> sFragments;

    static {
        LogUtils.debug("走到了 静态构造方法，创建 fragment");
        sFragments = new HashMap<>();
        sFragments.put(TAG_INDEX, new IndexFragment());
        sFragments.put(TAG_MESSAGE, new MessageIMFragment());
        sFragments.put(TAG_RECOMMEND, new FindActorFragment());
        sFragments.put(TAG_CONTACT, new ContactPersonWebFragment());
        sFragments.put(TAG_MINE, new MineFragment());
    }

    //初始化底部菜单，使用默认的菜单项
    public static void init(ConfigModel models) {
        // Clearing first drops entries left by an earlier init, so the maps hold only the tabs
        // from this call.
        sTitles.clear();
        sTabId.clear();
        sTabbarEntries.clear();
        List<ConfigModel.TabCof> tabList = null;
        if (ListUtils.isEmpty(tabList)) {
            tabList = new ArrayList<>();
            ConfigModel.TabCof tabCof = new ConfigModel.TabCof();
            tabCof.className = TAG_INDEX;
            tabCof.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_home);
            tabList.add(tabCof);

            tabCof = new ConfigModel.TabCof();
            tabCof.className = TAG_MESSAGE;
            tabCof.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_message);
            tabList.add(tabCof);

            tabCof = new ConfigModel.TabCof();
            tabCof.className = TAG_RECOMMEND;
            tabCof.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_recommend);
            tabList.add(tabCof);

            tabCof = new ConfigModel.TabCof();
            tabCof.className = TAG_CONTACT;
            tabCof.tabBarName = App.getInstance().getString(R.string.tab_concat);
            tabList.add(tabCof);

            tabCof = new ConfigModel.TabCof();
            tabCof.className = TAG_MINE;
            tabCof.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_me);
            tabList.add(tabCof);
      }

      // Each tab's title, id and icon entry are stored under its className; a repeated className
      // overwrites the earlier values but keeps its first position in sTabbarEntries.
      for (ConfigModel.TabCof tabCof : tabList) {
        sTitles.put(tabCof.className, tabCof.tabBarName);
        sTabId.put(tabCof.className, tabCof.id);
        sTabbarEntries.put(tabCof.className,
                new TabEntry(
                        tabCof.tabBarName,
                        tabCof.tabImagePressName,
                        tabCof.tabImageName
                ));
      }
    }

    /**
     * 确保fragment不空
     */
    private static void ensureFragments() {
        // Rebuilds the five default fragments only when the map is null or empty; otherwise the
        // existing instances are kept.
        if (sFragments == null) {
            sFragments = new HashMap<>();
        }
        if (sFragments.size() == 0) {
            sFragments.put(TAG_INDEX, new IndexFragment());
            sFragments.put(TAG_MESSAGE, new MessageIMFragment());
            sFragments.put(TAG_RECOMMEND, new FindActorFragment());
            sFragments.put(TAG_CONTACT, new ContactPersonWebFragment());
            sFragments.put(TAG_MINE, new MineFragment());
        }
    }

    public static Fragment getFragmentByTag(String tag) {
        ensureFragments();
        // An empty or unknown tag gets a fresh, uncached IndexFragment titled with the tag, e.g.
        // "Foo" yields a new IndexFragment titled "Foo".
        if (TextUtils.isEmpty(tag) || !sFragments.containsKey(tag)) {
            BaseTitleFragment fragmentStub = new IndexFragment();
            fragmentStub.setTitle(tag);
            return fragmentStub;
        }
        return sFragments.get(tag);
    }


    public static String getTabTitles(String tab) {
        // Both an empty tab and an unknown tab fall back to the home tab's title string.
        if (TextUtils.isEmpty(tab)) {
            return App.getInstance().getString(R.string.main_bottom_tab_home);
        }
        if (sTitles.containsKey(tab)) {
            return sTitles.get(tab);
        }
        return App.getInstance().getString(R.string.main_bottom_tab_home);
    }

    public static String getTabId(String tab) {
        // An empty string means no id for an empty or unknown tab; a known tab returns whatever id
        // init stored for it.
        if (TextUtils.isEmpty(tab)) {
            return "";
        }
        if (sTabId.containsKey(tab)) {
            return sTabId.get(tab);
        }
        return "";
    }

    public static Map<String, TabEntry> getTabList() {
        // Callers cannot modify the returned map, but it is a live view and reflects any later
        // init.
        return Collections.unmodifiableMap(sTabbarEntries);
    }

    /**
     * init passes tabImagePressName as the selected icon and tabImageName as the unselected one.
     */
    public static class TabEntry {
        public String title;
        public String tabSelectIconPath;
        public String tabUnSelectIconPath;

        public TabEntry() {
        }

        public TabEntry(String title, String tabSelectIconPath, String tabUnSelectIconPath) {
            this.title = title;
            this.tabSelectIconPath = tabSelectIconPath;
            this.tabUnSelectIconPath = tabUnSelectIconPath;
        }

        @Override
        public String toString() {
            return "TabEntry{" +
                    "title='" + title + '\'' +
                    ", tabSelectIconPath='" + tabSelectIconPath + '\'' +
                    ", tabUnSelectIconPath='" + tabUnSelectIconPath + '\'' +
                    '}';
        }
    }
}
