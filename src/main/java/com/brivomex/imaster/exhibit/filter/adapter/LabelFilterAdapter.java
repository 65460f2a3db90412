/*
 * Shows one row per filter question, each with its answer tags laid out in a TagFlowLayout, and
 * keeps what the user picked in a LabelSelectEntry shared through the LabelSelectorNew singleton
 * under a key. The entry holds two maps: row index to the set of picked tag positions, and a
 * "row-tag" key to the set of picked child positions. Tapping a tag without children stores the
 * row's panel selection at once. Tapping one with children opens LabelFilterActivity, whose result
 * comes back through setLevelTwoSelection or clearLevelTwoSelection. The getter methods then turn
 * both maps into ids, names or per-question data, with a child selection standing in for its
 * parent tag.
 */
package com.brivomex.imaster.exhibit.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.filter.entity.LabelBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectEntry;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.LabelFilterActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.liu.languagelib.LanguageUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelFilterAdapter extends CommonAdapter<LabelBean> {

    private Context context;
    /**
     * Selection state for every row; it is read by convert when binding and written by clicks and
     * by the level-two setters.
     */
    private LabelSelectEntry selectEntry;
    /**
     * Key under which the selection lives in LabelSelectorNew; it is also passed to
     * LabelFilterActivity.
     */
    private String selectKey;
    /**
     * Returned by the getters when there is no data or no selection.
     */
    private String emptyText = "";
    /**
     * Row whose picks are counted in getValidationTip; -1 here, and it is also handed to
     * LabelFilterActivity.
     */
    private int specLevelIndex = -1;

    //用于控制是否单独选择
    private boolean singleSelect;

    /**
     * Read once at construction; in a right-to-left layout the row's title icon is hidden.
     */
    private boolean rtlLayout;

    private int titleIconColor;


    /**
     * Picks up any selection already stored under key, so tags chosen earlier show as selected
     * again; if none is stored, it starts from an empty entry.
     */
    public LabelFilterAdapter(Context context, List<LabelBean> datas, String key, boolean singleSelect) {
        super(context, R.layout.main_list_item_filter, datas);
        this.context = context;

        this.singleSelect = singleSelect;
        selectEntry = LabelSelectorNew.getInstance().getSelectItems(key);
        if (selectEntry == null) {
            selectEntry = new LabelSelectEntry();
        }
        this.selectKey = key;
        rtlLayout = LanguageUtils.isRtl(context);

        titleIconColor = ThemeUtils.getThemeColor();

    }

    /**
     * Drops all stored picks, then rebinds every row so its panel is bound again from the now
     * empty entry.
     */
    public void reset() {
        selectEntry.removeAllData();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final LabelBean tags, final int labelIndex) {
        final TagFlowLayout levelOnePanel = (TagFlowLayout) holder.getView(R.id.tfl_item_filter_label_level_one);
        //一级标签
        holder.setText(R.id.tv_item_filter_name, tags.getQusName());

        View labelTitleIcon = holder.getView(R.id.tv_item_title_icon);

        if (rtlLayout) {
            labelTitleIcon.setVisibility(View.GONE);
        } else {
            labelTitleIcon.setBackgroundColor(titleIconColor);
            labelTitleIcon.setVisibility(View.VISIBLE);
        }

        int maxSelectedCount;
        if (tags.isSelectMult()) {
            //多选
            maxSelectedCount = -1;
        } else {
            //单选
            maxSelectedCount = 1;
        }
        // Multi-select questions get -1 and single-select ones get 1; the panel receives this
        // limit before its adapter is set.
        levelOnePanel.setMaxSelectCount(maxSelectedCount);
        List<LabelListResultBean> labelListResultBeanList = tags.getQusActorTagRes();
        final LabelTagAdapter staticLabelAdapter = new LabelTagAdapter(context, labelListResultBeanList);
        levelOnePanel.setAdapter(staticLabelAdapter);


        // 设置初始选中
        if (selectEntry != null && selectEntry.getLvOneSelectors() != null && selectEntry.getLvOneSelectors().containsKey(labelIndex)) {
            Set<Integer> selectedSet = selectEntry.getLvOneSelectors().get(labelIndex);
            // With singleSelect on, only the first non-null position in the set's iteration order
            // is shown, even if more are stored.
            if (singleSelect) {
                if (selectedSet != null) {
                    for (Integer pos : selectedSet) {
                        if (pos != null) {
                            staticLabelAdapter.setSelectedList(pos);
                            break;
                        }
                    }
                }
            } else {
                staticLabelAdapter.setSelectedList(selectedSet);
            }
        }

        bindTagClick(tags, labelIndex, levelOnePanel, staticLabelAdapter);
    }


    /**
     * 绑定单击事件
     */
    private void bindTagClick(final LabelBean tags, final int labelIndex, final TagFlowLayout levelOnePanel, final LabelTagAdapter staticLabelAdapter) {
        levelOnePanel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View flowLayoutView, int itemIndex, FlowLayout parent) {
                if (parent instanceof TagFlowLayout) {
                    // The panel's current selection after the tap, used only in the branch for
                    // tags without children.
                    Set<Integer> selectItemPositions = ((TagFlowLayout) parent).getSelectedList();
                    final LabelListResultBean level1TagBean = tags.getQusActorTagRes().get(itemIndex);
                    if (!ListUtils.isEmpty(level1TagBean.getChildTagItem())) {
                        // A parent tag is not marked by the tap itself. Putting back the stored
                        // set for this row undoes the panel's change, and the row is updated
                        // later, when the child screen reports back through setLevelTwoSelection.
                        staticLabelAdapter.setSelectedList(selectEntry.getLvOneSelectors().get(labelIndex));
                        // True only when the key is exactly "PRODUCT_PUBLISH"; a null or empty key
                        // gives false.
                        boolean checkSpecLevel = TextUtils.isEmpty(selectKey) ? false : selectKey.equals("PRODUCT_PUBLISH") ? true : false;
                        LabelFilterActivity.start(context, level1TagBean, selectKey, singleSelect, labelIndex, itemIndex, checkSpecLevel, specLevelIndex);
                    } else {
                        // The whole panel set replaces what is stored for this row, so taps that
                        // deselect are also kept.
                        selectEntry.addLvOneData(labelIndex, selectItemPositions);
                        staticLabelAdapter.setSelectedList(selectItemPositions);
                    }
                }
                return false;
            }
        });
    }


    /**
     * Builds a comma-separated list of tag ids. For each stored row and tag, if a "row-tag" child
     * entry exists, its child ids are used in place of the parent id. Example: rows {0:{2},
     * 1:{0,1}} with "0-2" mapped to {1,3} give child ids 1 and 3 of row 0's tag 2, then the ids of
     * row 1's tags 0 and 1. Order follows the sets' iteration order.
     */
    public String getSelectedTagIds() {
        List<LabelBean> labelBeanList = getDatas();
        if (labelBeanList == null || labelBeanList.isEmpty()) {
            return emptyText;
        }
        Map<Integer, Set<Integer>> selectors = selectEntry.getLvOneSelectors();
        if (selectors == null || selectors.size() == 0) {
            return emptyText;
        }
        Set<Map.Entry<Integer, Set<Integer>>> selectSet = selectors.entrySet();
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<Integer, Set<Integer>> lv : selectSet) {
            Set<Integer> clickedSet = lv.getValue();
            // Stored row indexes past the end of the current list are skipped, so selections left
            // over from a longer list do not throw here. getSelectedExhibitorData and getSelectedTagNames
            // make the same check.
            if (labelBeanList.size() <= lv.getKey()) {
                continue;
            }
            LabelBean labelBean = labelBeanList.get(lv.getKey());
            for (Integer integer : clickedSet) {
                LabelListResultBean qusActorTagResJSBeanLv2 = labelBean.getQusActorTagRes().get(integer);
                String levelTwoTag = LabelSelectEntry.createLevelTwoTag(lv.getKey(), integer);
                if (selectEntry.getLvTwoSelectors().containsKey(levelTwoTag)) {
                    //三级数组
                    List<LabelListResultBean> levelThreeBeans = qusActorTagResJSBeanLv2.getChildTagItem();
                    Set<Integer> levelThreePos = selectEntry.getLvTwoSelectors().get(levelTwoTag);
                    // When the child entry exists but the child list or position set is null, the
                    // parent's own id is used instead.
                    if (levelThreeBeans != null && levelThreePos != null) {
                        for (Integer integerPos : levelThreePos) {
                            sb.append(levelThreeBeans.get(integerPos).getTagId());
                            sb.append(",");
                        }
                    } else {
                        sb.append(qusActorTagResJSBeanLv2.getTagId()).append(',');
                    }
                } else {
                    sb.append(qusActorTagResJSBeanLv2.getTagId()).append(',');
                }
            }
        }
        LogUtils.debug("选中的数据:" + sb.toString());
        // Every id is followed by a comma, so the trim removes exactly the last one.
        return trimTrailingComma(sb);
    }

    /**
     * Builds one entry per row that has a selection, holding that row's question id and the chosen
     * answer ids and names. A child selection replaces its parent tag, just as in getSelectedTagIds.
     */
    public ArrayList<FilterExhibitorData> getSelectedExhibitorData() {
        // An empty list is returned when there is no data or no selection.
        ArrayList<FilterExhibitorData> list = new ArrayList<>();
        List<LabelBean> labelBeanList = getDatas();
        if (labelBeanList == null || labelBeanList.isEmpty()) {
            return list;
        }
        Map<Integer, Set<Integer>> selectors = selectEntry.getLvOneSelectors();
        LogUtils.debug("筛选: " + selectors.toString());
        if (selectors == null || selectors.size() == 0) {
            return list;
        }
        for (Map.Entry<Integer, Set<Integer>> lv : selectors.entrySet()) {
            FilterExhibitorData data = new FilterExhibitorData();
            Set<Integer> clickedSet = lv.getValue();
            if (labelBeanList.size() <= lv.getKey()) {
                continue;
            }
            LabelBean labelBean = labelBeanList.get(lv.getKey());
            List<String> selectedIds = new ArrayList<>();
            List<String> selectedNames = new ArrayList<>();
            List<LabelListResultBean> qusActorTagResBeans = labelBean.getQusActorTagRes();
            for (Integer thisIndex : clickedSet) {
                LabelListResultBean qusActorTagResJSBeanLv2 = qusActorTagResBeans.get(thisIndex);
                String levelTwoTag = LabelSelectEntry.createLevelTwoTag(lv.getKey(), thisIndex);
                if (selectEntry.getLvTwoSelectors().containsKey(levelTwoTag)) {
                    List<LabelListResultBean> levelThreeBeans = qusActorTagResJSBeanLv2.getChildTagItem();
                    Set<Integer> levelThreePos = selectEntry.getLvTwoSelectors().get(levelTwoTag);
                    if (levelThreeBeans != null && levelThreePos != null) {
                        for (Integer integerPos : levelThreePos) {
                            selectedIds.add(levelThreeBeans.get(integerPos).getTagId());
                            selectedNames.add(levelThreeBeans.get(integerPos).getTagName());
                        }
                    } else {
                        selectedIds.add(qusActorTagResJSBeanLv2.getTagId());
                        selectedNames.add(qusActorTagResJSBeanLv2.getTagName());
                    }
                } else {
                    selectedIds.add(qusActorTagResJSBeanLv2.getTagId());
                    selectedNames.add(qusActorTagResJSBeanLv2.getTagName());
                }
            }
            data.questionId = labelBean.getQusId();
            data.answerIds = selectedIds;
            data.tagNames = selectedNames;
            // One entry is added for each stored row in range, even when that row's set of picks
            // is empty.
            list.add(data);
        }
        return list;
    }

    /**
     * 校验过滤的数据
     */
    public String getValidationTip() {
        List<LabelBean> labelBeanList = getDatas();
        if (labelBeanList == null || labelBeanList.isEmpty()) {
            return emptyText;
        }
        Map<Integer, Set<Integer>> selectors = selectEntry.getLvOneSelectors();
        if (selectors == null || selectors.size() == 0) {
            // With no selection at all, the first row is the one named.
            return String.format(App.getInstance().getString(R.string.filter_tip), labelBeanList.get(0).getAliasName());
        }

        for (int i = 0; i < getDatas().size(); i++) {
            // A row counts as answered when its key is present, even if its stored set is empty.
            if (!selectors.containsKey(i)) {
                return String.format(App.getInstance().getString(R.string.filter_tip), labelBeanList.get(i).getAliasName());
            }
        }

        for (Map.Entry<Integer, Set<Integer>> lv : selectors.entrySet()) {
            FilterExhibitorData data = new FilterExhibitorData();
            Set<Integer> clickedSet = lv.getValue();
            if (labelBeanList.size() <= lv.getKey()) {
                continue;
            }
            LabelBean labelBean = labelBeanList.get(lv.getKey());
            // Only the row equal to specLevelIndex has its picks counted.
            if (lv.getKey() == specLevelIndex) {
                int count = 0;
                for (Integer thisIndex : clickedSet) {
                    Map<String, Set<Integer>> lv2Selector = selectEntry.getLvTwoSelectors();
                    // The key is built here by hand from specLevelIndex rather than through
                    // createLevelTwoTag.
                    String levelTwoTag = specLevelIndex + "-" + thisIndex;
                    if (lv2Selector.containsKey(levelTwoTag)) {
                        // A tag with a child entry counts its number of picked children; any other
                        // tag counts 1. Example: tags {0,4}, where tag 0 has children {1,2}, give
                        // 2 + 1 = 3.
                        count += lv2Selector.get(levelTwoTag).size();
                    } else {
                        count ++;
                    }
                }

                //只允许选择3个
                if (count != 3) {
                    return String.format(App.getInstance().getString(R.string.filter_tip), labelBeanList.get(0).getAliasName())
                            + App.getInstance().getString(R.string.filter_tip_spec_limit);
                }
            }
        }
        return "";
    }

    /**
     * 删除尾随逗号
     */
    private String trimTrailingComma(StringBuilder sb) {
        // Empty input returns emptyText; otherwise the final character is dropped.
        return TextUtils.isEmpty(sb) ? emptyText : sb.substring(0, sb.length() - 1);
    }


    public LabelSelectEntry getSelectEntry() {
        return selectEntry;
    }

    //保存子级标签的选择结果
    public void setLevelTwoSelection(int parentPosition, int childPosition, List<Integer> childTagDescriptionId) {
        if (ListUtils.isEmpty(childTagDescriptionId)) {
            return;
        }
        // singleSelect uses resetLvOneData for the parent position instead of adding it next to
        // the row's other picks.
        if (singleSelect) {
            selectEntry.resetLvOneData(parentPosition, childPosition);
        } else {
            selectEntry.addLvOneData(parentPosition, childPosition);
        }
        // Turning the list into a set drops duplicate child positions.
        Set<Integer> childTagSet = new HashSet<>(childTagDescriptionId);
        selectEntry.addLvTwoData(LabelSelectEntry.createLevelTwoTag(parentPosition, childPosition), childTagSet);
        // Rebinding the row lets convert draw the panel again from the updated entry.
        notifyItemChanged(parentPosition);
        // The entry is written back under selectKey so later adapters built with the same key see
        // it.
        LabelSelectorNew.getInstance().putSelectItems(selectKey, selectEntry);
    }

    /**
     * Removes the parent tag from its row and deletes its "row-tag" child entry, then rebinds the
     * row and stores the entry again.
     */
    public void clearLevelTwoSelection(int parentPosition, int childPosition) {
        selectEntry.removeLvOneSingleLabel(parentPosition, childPosition);
        selectEntry.removeLvTwoData(parentPosition, childPosition);
        notifyItemChanged(parentPosition);
        LabelSelectorNew.getInstance().putSelectItems(selectKey, selectEntry);
    }

    /**
     * Works like getSelectedTagIds but reads names from getAnswerList and getSubAnswerList instead of
     * getQusActorTagRes and getChildTagItem, so both lists must hold entries at the same
     * positions.
     */
    public String getSelectedTagNames() {
        List<LabelBean> labelBeanList = getDatas();
        if (labelBeanList == null || labelBeanList.isEmpty()) {
            return emptyText;
        }
        Map<Integer, Set<Integer>> selectors = selectEntry.getLvOneSelectors();
        if (selectors == null || selectors.size() == 0) {
            return emptyText;
        }
        Set<Map.Entry<Integer, Set<Integer>>> selectSet = selectors.entrySet();
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<Integer, Set<Integer>> lv : selectSet) {
            Set<Integer> clickedSet = lv.getValue();
            if (labelBeanList.size() <= lv.getKey()) {
                continue;
            }
            LabelBean labelBean = labelBeanList.get(lv.getKey());
            for (Integer integer : clickedSet) {
                // The cast assumes each getAnswerList element is a LabelListResultBean.
                LabelListResultBean qusActorTagResJSBeanLv2 = (LabelListResultBean) labelBean.getAnswerList().get(integer);
                String levelTwoTag = LabelSelectEntry.createLevelTwoTag(lv.getKey(), integer);
                if (selectEntry.getLvTwoSelectors().containsKey(levelTwoTag)) {
                    //三级数组
                    List<LabelListResultBean> levelThreeBeans = qusActorTagResJSBeanLv2.getSubAnswerList();
                    Set<Integer> levelThreePos = selectEntry.getLvTwoSelectors().get(levelTwoTag);
                    if (levelThreeBeans != null && levelThreePos != null) {
                        for (Integer integerPos : levelThreePos) {
                            // Alias names are joined here, not tag names, and the comma after each
                            // one is trimmed in the same way as for ids.
                            sb.append(levelThreeBeans.get(integerPos).getAliasName());
                            sb.append(",");
                        }
                    } else {
                        sb.append(qusActorTagResJSBeanLv2.getAliasName()).append(',');
                    }
                } else {
                    sb.append(qusActorTagResJSBeanLv2.getAliasName()).append(',');
                }
            }
        }
        LogUtils.debug("选中的数据:" + sb.toString());
        return trimTrailingComma(sb);
    }
}
