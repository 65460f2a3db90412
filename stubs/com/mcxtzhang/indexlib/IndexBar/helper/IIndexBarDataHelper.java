// Stand-in for SuspensionIndexBar's IIndexBarDataHelper: fills pinyin/tags and sorts the source list.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 索引数据处理：转拼音、填tag、排序
 */
public interface IIndexBarDataHelper {

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);
}
