package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.baselib.base.BaseActivity;

/**
 * 展会 Activity 基类
 */
public abstract class EFBaseActivity extends BaseActivity {
}
