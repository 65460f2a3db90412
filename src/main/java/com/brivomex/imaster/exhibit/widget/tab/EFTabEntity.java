/*
 * Read by EFIconFontTabLayout when building and restyling tabs; the title is also settable.
 */
package com.brivomex.imaster.exhibit.widget.tab;

/**
 * 底部菜单项: 标题与选中/未选中图标地址
 */
public interface EFTabEntity {

    String getTabTitle();

    String getTabSelectedIcon();

    String getTabUnselectedIcon();

    void setTabTitle(String title);
}
