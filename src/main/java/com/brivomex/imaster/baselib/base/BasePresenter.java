package com.brivomex.imaster.baselib.base;

/**
 * Presenter 接口的父接口，start 为初始化入口
 */
public interface BasePresenter extends Startable {
}
