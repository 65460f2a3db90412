/*
 * Declares start(), the single initialization entry method for presenters.
 */
package com.brivomex.imaster.baselib.base;

/**
 * 所有P层接口的父接口,初始化动作接口
 * 规定Presenter的start方法作为初始化的入口方法
 */
public interface Startable {
    void start();
}
