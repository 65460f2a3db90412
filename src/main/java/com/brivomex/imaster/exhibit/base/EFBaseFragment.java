package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.baselib.base.LazyFragment;

/**
 * 展会 Fragment 基类（懒加载）
 */
public abstract class EFBaseFragment extends LazyFragment {
}
