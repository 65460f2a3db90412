/*
 * Binds a list of label questions, each shown as a titled row holding a flow of level-one answer
 * tags, and keeps the user's picks in a selection entry fetched from LabelSelectCache by
 * filterKey. Tapping a tag without sub-answers stores the row's selected set directly. Tapping a
 * tag with sub-answers opens LabelFilterActivity instead, and level-two picks are recorded through
 * updateSelection or removeSelection, which both write the entry back to the cache. Level-one
 * picks are keyed by row position, and level-two picks by a key built from the row and tag
 * positions. getSelectedIds, getSelectedNames and buildExhibitorData walk those maps to turn the
 * stored positions into answer ids or names.
 */
package com.brivomex.imaster.exhibit.staff.filter.label;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.filter.entity.LabelBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.staff.filter.selection.LabelSelectCache;
import com.brivomex.imaster.exhibit.staff.filter.selection.LabelSelectEntry2;
import com.brivomex.imaster.exhibit.staff.filter.view.LabelFilterActivity;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.liu.languagelib.LanguageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelFilterAdapter extends CommonAdapter<LabelBean> {

    /**
     * When true, each row allows one tag and restores only one stored index; the flag is also
     * passed on to the level-two page.
     */
    private boolean singleSelect;
    private String filterKey;
    private Context context;
    /**
     * Holds row position to picked tag indices (level one) and row-tag key to picked sub-answer
     * indices (level two); it is written back to the cache only by updateSelection and
     * removeSelection.
     */
    private LabelSelectEntry2 selectionState;
    private boolean isRtl;
    private int themeColor;


    public LabelFilterAdapter(Context context, List<LabelBean> datas,String filterKey, boolean singleSelect) {
        super(context, R.layout.main_list_item_filter, datas);
        this.context = context;
        this.singleSelect = singleSelect;
        // Reusing the cached entry lets picks made earlier under the same filterKey show again;
        // with no cached entry the adapter starts from an empty one.
        selectionState = LabelSelectCache.getInstance().getEntry(filterKey);
        if (selectionState == null) {
            selectionState = new LabelSelectEntry2();
        }
        this.filterKey=filterKey;
        isRtl= LanguageUtils.isRtl(context);
        themeColor= ThemeUtils.getThemeColor();
    }


    public void clearSelection() {
        selectionState.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final LabelBean labelBean, final int position) {
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_item_filter_label_level_one);
        holder.setText(R.id.tv_item_filter_name, labelBean.getAliasName());
        View titleIcon = holder.getView(R.id.tv_item_title_icon);
        if (isRtl) {
            titleIcon.setVisibility(View.GONE);
        } else {
            titleIcon.setBackgroundColor(themeColor);
            titleIcon.setVisibility(View.VISIBLE);
        }
        // Single-select rows cap the layout at one tag; multi-select rows pass -1.
        tagFlowLayout.setMaxSelectCount(singleSelect ? 1 : -1);
        List<LabelListResultBean> answerList = labelBean.getAnswerList();
        // A new tag adapter is created on every bind, so the stored picks must be reapplied below,
        // or a rebound row would show nothing checked.
        final LevelOneLabelAdapter adapter = new LevelOneLabelAdapter(context, answerList);
        tagFlowLayout.setAdapter(adapter);
        // Restores this row's stored indices; in single mode only the first non-null index in the
        // set's iteration order is checked, so a stored set {3} shows tag 3 checked.
        if (selectionState != null && selectionState.getLevelOneSelectors() != null && selectionState.getLevelOneSelectors().containsKey(position)) {
            Set<Integer> checkSet = selectionState.getLevelOneSelectors().get(position);
            if (singleSelect) {
                // 单选时只回显第一个非空的选中项
                if (checkSet != null) {
                    for (Integer check : checkSet) {
                        if (check != null) {
                            adapter.setSelectedList(check);
                            break;
                        }
                    }
                }

            } else {
                adapter.setSelectedList(checkSet);
            }

        }
        bindTagClick(labelBean, position, tagFlowLayout, adapter);

    }

    /**
     * 点击有二级选项的标签时打开二级选择页面,否则直接记录一级选中项
     */
    private void bindTagClick(final LabelBean labelBean, final int position, final TagFlowLayout tagFlowLayout, final LevelOneLabelAdapter adapter) {
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // position1 is the tapped tag's index in this row's answer list, while position is
                // the row index captured from convert.
                if (parent instanceof TagFlowLayout) {
                    Set<Integer> selected = ((TagFlowLayout) parent).getSelectedList();
                    LabelListResultBean selectedItem = labelBean.getAnswerList().get(position1);
                    // A tag with no sub-answers (or a null answer) needs no second page, so the
                    // layout's current selected set becomes the row's level-one picks.
                    if (selectedItem == null || ListUtils.isEmpty(selectedItem.getSubAnswerList())) {
                        selectionState.putLevelOne(position, selected);
                        adapter.setSelectedList(selected);
                        return false;
                    }
                    // For a tag with sub-answers the layout is reset to the stored set, so the tap
                    // changes no stored state; the level-two page gets the row and tag positions
                    // that updateSelection and removeSelection take.
                    adapter.setSelectedList(selectionState.getLevelOneSelectors().get(position));
                    LabelFilterActivity.start(mContext, selectedItem, filterKey, singleSelect, position, position1);
                }
                return false;
            }
        });
    }

    /**
     * Joins the ids of the current picks with commas. For each picked tag it uses the tag's id,
     * or, when a level-two set is stored under that row-tag key and the tag has sub-answers, the
     * ids of the picked sub-answers instead. Example: row 0 holds tags {1, 2} and the key for (0,
     * 2) holds {0}, giving id of tag 1, then id of sub-answer 0 of tag 2. Order follows map and
     * set iteration. It returns "" when there is no data or no pick.
     */
    public String getSelectedIds() {
        List<LabelBean> data = getDatas();
        if (data == null || data.isEmpty()) {
            return "";
        }
        Map<Integer, Set<Integer>> intSet = selectionState.getLevelOneSelectors();
        if (intSet == null || intSet.size() == 0) {
            return "";
        }
        Set<Map.Entry<Integer, Set<Integer>>> entrySet = intSet.entrySet();
        StringBuilder answerBuilder = new StringBuilder();
        for (Map.Entry<Integer, Set<Integer>> lv1Entry : entrySet) {
            Set<Integer> integers = lv1Entry.getValue();
            // Stored row positions at or beyond the current data size are skipped.
            if (data.size() > lv1Entry.getKey()) {
                LabelBean labelBean = data.get(lv1Entry.getKey());
                for (Integer lv1Index : integers) {
                    LabelListResultBean labelModel = labelBean.getAnswerList().get(lv1Index);
                    String key = LabelSelectEntry2.buildKey(lv1Entry.getKey(), lv1Index);
                    if (selectionState.getLevelTwoSelectors().containsKey(key)) {
                        List<LabelListResultBean> labelModels = labelModel.getSubAnswerList();
                        Set<Integer> levelTwoIndexSet = selectionState.getLevelTwoSelectors().get(key);
                        // If the key exists but the sub-answer list or the stored set is null, the
                        // level-one tag's own id is used.
                        if (labelModels != null && levelTwoIndexSet != null) {
                            for (Integer levelTwoIndex : levelTwoIndexSet) {
                                answerBuilder.append(labelModels.get(levelTwoIndex).getId()).append(",");
                            }
                        } else {
                            answerBuilder.append(labelModel.getId()).append(',');
                        }
                    } else {
                        answerBuilder.append(labelModel.getId()).append(',');
                    }
                }

            }

        }
        LogUtils.debug("选中的数据:" + answerBuilder.toString());
        return trimTrailingComma(answerBuilder);
    }

    /**
     * Builds one FilterExhibitorData per stored row, with the row's question id and its answer ids
     * resolved as in getSelectedIds. A row whose stored set is empty still yields an entry with an
     * empty answerIds list. With no data or no picks it returns an empty list, not null.
     */
    public ArrayList<FilterExhibitorData> buildExhibitorData() {
        List<LabelBean> data = getDatas();
        ArrayList<FilterExhibitorData> exhibitorDataList = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return exhibitorDataList;
        }
        Map<Integer, Set<Integer>> intSet = selectionState.getLevelOneSelectors();
        if (intSet == null || intSet.size() == 0) {
            return exhibitorDataList;
        }
        Set<Map.Entry<Integer, Set<Integer>>> entrySet = intSet.entrySet();
        for (Map.Entry<Integer, Set<Integer>> lv1Entry : entrySet) {
            FilterExhibitorData exhibitorData = new FilterExhibitorData();
            Set<Integer> integers = lv1Entry.getValue();
            LabelBean labelBean = data.get(lv1Entry.getKey());
            List<String> answerIds = new ArrayList<>();
            for (Integer lv1Index : integers) {
                LabelListResultBean labelModel = labelBean.getAnswerList().get(lv1Index);
                String key = LabelSelectEntry2.buildKey(lv1Entry.getKey(), lv1Index);
                if (selectionState.getLevelTwoSelectors().containsKey(key)) {
                    List<LabelListResultBean> labelModels = labelModel.getSubAnswerList();
                    Set<Integer> levelTwoIndexSet = selectionState.getLevelTwoSelectors().get(key);
                    if (labelModels != null && levelTwoIndexSet != null) {
                        for (Integer levelTwoIndex : levelTwoIndexSet) {
                            answerIds.add(labelModels.get(levelTwoIndex).getId());
                        }
                    } else {
                        answerIds.add(labelModel.getId());
                    }
                } else {
                    answerIds.add(labelModel.getId());
                }
            }
            exhibitorData.questionId = labelBean.getId();
            exhibitorData.answerIds = answerIds;
            exhibitorDataList.add(exhibitorData);
        }
        return exhibitorDataList;
    }


    /**
     * Drops the last character, which is the separator appended after every item, so "a,b,"
     * becomes "a,b"; an empty builder gives "".
     */
    private String trimTrailingComma(StringBuilder builder) {
        return TextUtils.isEmpty(builder) ? "" : builder.substring(0, builder.length() - 1);
    }


    public LabelSelectEntry2 getSelectionState() {
        return selectionState;
    }

    /**
     * Records a level-two pick for tag pos2 in row pos1. The tag becomes a level-one pick, through
     * setSingleLevelOne in single mode and setLevelOne otherwise. The sub-answer indices are then
     * stored under the row-tag key. A null or empty list changes nothing.
     */
    public void updateSelection(int pos1, int pos2, List<Integer> selectLv2Pos) {
        if (ListUtils.isEmpty(selectLv2Pos)) {
            return;
        }
        if (this.singleSelect) {
            selectionState.setSingleLevelOne(pos1, new int[]{pos2});

        } else {
            selectionState.setLevelOne(pos1, new int[]{pos2});
        }
        // Copying into a HashSet keeps the stored set apart from the caller's list and drops
        // duplicate indices.
        Set<Integer> levelTwoSet = new HashSet<>(selectLv2Pos);
        selectionState.putLevelTwo(LabelSelectEntry2.buildKey(pos1, pos2), levelTwoSet);
        // Only row pos1 is rebound, so its tags redraw from the updated entry; the entry is then
        // stored back under filterKey.
        notifyItemChanged(pos1);
        LabelSelectCache.getInstance().putEntry(filterKey, selectionState);
    }

    /**
     * Removes the level-two state for tag pos2 of row pos1 through both of the entry's removal
     * methods, rebinds that row and stores the entry back in the cache.
     */
    public void removeSelection(int pos1, int pos2) {
        selectionState.removeLevelTwoItem(pos1, pos2);
        selectionState.removeLevelTwoByPair(pos1, pos2);
        notifyItemChanged(pos1);
        LabelSelectCache.getInstance().putEntry(filterKey, selectionState);
    }

    /**
     * Follows the same walk as getSelectedIds but joins alias names, which gives display text for
     * the current picks; row positions outside the data are skipped.
     */
    public String getSelectedNames() {
        List<LabelBean> data = getDatas();
        if (data == null || data.isEmpty()) {
            return "";
        }
        Map<Integer, Set<Integer>> intSet = selectionState.getLevelOneSelectors();
        if (intSet == null || intSet.size() == 0) {
            return "";
        }
        Set<Map.Entry<Integer, Set<Integer>>> entrySet = intSet.entrySet();
        StringBuilder answerBuilder = new StringBuilder();
        for (Map.Entry<Integer, Set<Integer>> lv1Entry : entrySet) {
            Set<Integer> integers = lv1Entry.getValue();
            if (data.size() <= lv1Entry.getKey()) {
                continue;
            }
            LabelBean labelBean = data.get(lv1Entry.getKey());
            for (Integer lv1Index : integers) {
                LabelListResultBean labelModel = labelBean.getAnswerList().get(lv1Index);
                String key = LabelSelectEntry2.buildKey(lv1Entry.getKey(), lv1Index);
                if (selectionState.getLevelTwoSelectors().containsKey(key)) {
                    List<LabelListResultBean> labelModels = labelModel.getSubAnswerList();
                    Set<Integer> levelTwoIndexSet = selectionState.getLevelTwoSelectors().get(key);
                    if (labelModels != null && levelTwoIndexSet != null) {
                        for (Integer levelTwoIndex : levelTwoIndexSet) {
                            answerBuilder.append(labelModels.get(levelTwoIndex).getAliasName()).append(",");
                        }
                    } else {
                        answerBuilder.append(labelModel.getAliasName()).append(',');
                    }
                } else {
                    answerBuilder.append(labelModel.getAliasName()).append(',');
                }
            }
        }
        LogUtils.debug("选中的数据:" + answerBuilder.toString());
        return trimTrailingComma(answerBuilder);
    }
}
