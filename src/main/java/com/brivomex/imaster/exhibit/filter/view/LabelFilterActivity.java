/*
 * Shows the second-level tags of one label as a selectable tag flow and returns the chosen
 * positions to the screen that started it. start packs the label and its position data into the
 * intent and launches with request code 10. onCreate reads those extras, restores earlier
 * level-two picks from the LabelSelectorNew singleton and sets how many tags may be picked. The
 * select listener tracks the current positions, and onChoice returns them under subItem with
 * RESULT_OK, or returns RESULT_CANCELED with the same launch intent. The real finish waits behind
 * a short fade of the scrim drawable.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.adapter.FilterLvTwoAdapter;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectEntry;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * @Desc 标签二级分类展示页
 */
public class LabelFilterActivity extends EFBaseActivity {

    @BindView(R.id.dl_label_filter_root)
    AutoLinearLayout mRootView;
    /**
     * Its alpha fades in on open and out in finish; the real finish waits for the fade out.
     */
    private ColorDrawable scrimDrawable;
    Unbinder unbinder;

    @BindView(R.id.ll_label_filter_root)
    AutoLinearLayout mActivityRootView;

    @BindView(R.id.tv_sub_label_title)
    TextView mTextTitle;

    @BindString(R.string.filter_tip_choose_label)
    String mTipChooseLabel;

    @BindView(R.id.tfl_item_filter_label_level_two)
    TagFlowLayout tagLevelTwo;
    /**
     * Tag ids of the current picks; rebuilt on every selection change but not put into the result.
     */
    private ArrayList<String> selectedTagIds;

    private String tagTitle;

    private LabelListResultBean labelBean;

    private List<LabelListResultBean> childItems;

    private LabelSelectEntry selectEntry;

    private String labelType;

    /**
     * Positions within childItems of the current picks; this list is what confirm returns.
     */
    private ArrayList<Integer> selectedPositions;

    private boolean singleChoice;//单选表示

    /**
     * When set, the selection cap comes from calcMaxSelect instead of the single or multi choice
     * flag.
     */
    private boolean productManager;

    private int itemPosition;
    private int levelTwoPosition;
    /**
     * Key prefix calcMaxSelect uses when reading the stored selection; -1 when not passed.
     */
    private int specPosition;//规格下标

    public static void start(Context context, LabelListResultBean labelBean, String labelType,
                             boolean isSingleChoice, int itemPostion, int levelTwoPosition, boolean productManager ,int specPos) {
        // A call that comes too soon after the previous one is dropped, and a non-Activity context
        // launches nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, LabelFilterActivity.class);
        intent.putExtra("data", labelBean);
        intent.putExtra("labelType", labelType);
        // The key is spelled itemPostion, and the caller's onActivityResult reads the same
        // spelling.
        intent.putExtra("itemPostion", itemPostion);
        intent.putExtra("levelTwoPosition", levelTwoPosition);
        intent.putExtra("isSingleChoice", isSingleChoice);
        intent.putExtra("INTENT_EXT_PRODUCT_MANAGER",productManager);
        intent.putExtra("INTENT_EXT_SPEC_POS",specPos);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_filter);
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();
        // readIntentExtras already calls finish when the label bean is missing; returning here
        // keeps initViews from running on null data.
        readIntentExtras();
        if (labelBean == null) {
            return;
        }
        initViews();
    }

    private void readIntentExtras() {
        labelBean = (LabelListResultBean) getIntent().getSerializableExtra("data");
        singleChoice = getIntent().getBooleanExtra("isSingleChoice", false);
        labelType = getIntent().getStringExtra("labelType");
        productManager = getIntent().getBooleanExtra("INTENT_EXT_PRODUCT_MANAGER",false);
        itemPosition = getIntent().getIntExtra("itemPostion", -1);
        levelTwoPosition = getIntent().getIntExtra("levelTwoPosition", -1);
        specPosition = getIntent().getIntExtra("INTENT_EXT_SPEC_POS", -1);
        if (this.labelBean == null) {
            finish();
            return;
        }
        tagTitle = labelBean.getTagName();

    }

    /**
     * Works out how many level-two tags may be picked under a cap of 3 for the spec at
     * specPosition. Each stored level-one pick counts as the size of its level-two set if one
     * exists, else as 1; the cap minus that, floored at 0, is then raised by the size of this
     * tag's own stored set so its picks can stay. E.g. picks {0,2} with "spec-0" holding 2 and no
     * "spec-2" use 3, leaving 0; if this tag's set holds 2, the result is 2.
     */
    private int calcMaxSelect(){
        selectEntry = LabelSelectorNew.getInstance().getSelectItems(labelType);
        int actualTagNum = 0;
        if(selectEntry!=null){
            for(Map.Entry<Integer, Set<Integer>> entry : selectEntry.getLvOneSelectors().entrySet()){
                if(entry.getKey() == specPosition){
                    for(Integer integer : entry.getValue()){
                        Map<String,Set<Integer>> lvTwoMap= selectEntry.getLvTwoSelectors();
                        if(lvTwoMap.containsKey(specPosition +"-"+ integer)){
                            actualTagNum += lvTwoMap.get(specPosition +"-"+ integer).size();
                        }else{
                            actualTagNum += 1;
                        }
                    }
                }
            }
        }
        int currentMaxTagNum = 3 - actualTagNum;
        if(currentMaxTagNum<=0){
            currentMaxTagNum = 0;
        }
        //已达上限时，仍允许保留当前二级已选数量
        if(currentMaxTagNum==0 && selectEntry.getLvTwoSelectors().get(specPosition +"-"+levelTwoPosition)!=null){
            currentMaxTagNum =selectEntry.getLvTwoSelectors().get(specPosition +"-"+levelTwoPosition).size();
        }else if(selectEntry!=null && selectEntry.getLvTwoSelectors() != null && selectEntry.getLvTwoSelectors().get(specPosition +"-"+levelTwoPosition)!=null){
            currentMaxTagNum += selectEntry.getLvTwoSelectors().get(specPosition +"-"+levelTwoPosition).size();
        }
        return currentMaxTagNum;
    }

    private void initViews() {
        /**
         * 标签数据
         */
        selectEntry = LabelSelectorNew.getInstance().getSelectItems(labelType);
        selectedTagIds = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        mTextTitle.setText(tagTitle);
        childItems = labelBean.getChildTagItem();
        // Product management uses the computed cap, single choice allows 1, and the remaining case
        // passes -1.
        if(productManager)
            tagLevelTwo.setMaxSelectCount(calcMaxSelect());
        else if(singleChoice){
            tagLevelTwo.setMaxSelectCount(1);
        }else {
            tagLevelTwo.setMaxSelectCount(-1);
        }
        FilterLvTwoAdapter adapter = new FilterLvTwoAdapter(LabelFilterActivity.this, childItems);
        tagLevelTwo.setAdapter(adapter);

        if (selectEntry != null) {
            Map<String, Set<Integer>> selectTwoTags = selectEntry.getLvTwoSelectors();
            // Stored picks are looked up under the key built from itemPosition and
            // levelTwoPosition.
            String levelTag = LabelSelectEntry.createLevelTwoTag(itemPosition,levelTwoPosition);
            if (selectTwoTags != null && selectTwoTags.containsKey(levelTag)) {
                Set<Integer> s = selectTwoTags.get(levelTag);
                // In single choice only the first non-null stored position is restored.
                if(singleChoice){
                    if(s != null){
                        for (Integer itemId : s) {
                            if(itemId == null){
                                continue;
                            }
                            adapter.setSelectedList(itemId);
                            selectedPositions.add(itemId);
                            break;
                        }
                    }
                }else{
                    adapter.setSelectedList(s);
                    selectedPositions.addAll(s);
                }
            }
        }
        tagLevelTwo.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Both lists are rebuilt from the full set on each change, so a deselect or an
                // empty set clears them.
                selectedTagIds.clear();
                selectedPositions.clear();

                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    selectedPositions.addAll(selectPosSet);
                }
                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    for (Integer pos : selectPosSet) {
                        // Each position indexes childItems, so positions must stay within that
                        // list.
                        selectedTagIds.add(childItems.get(pos).getTagId());
                    }
                }
            }
        });
        scrimDrawable = new ColorDrawable(Color.BLACK);
        // Fades the black scrim from alpha 0 to 153 (of 255) over 500 ms.
        ObjectAnimator colorDrawableAnim = ObjectAnimator.ofInt(scrimDrawable, "alpha", 0, 153);
        colorDrawableAnim.setDuration(500);
        colorDrawableAnim.start();
    }

    @OnClick({R.id.btn_filter_reset, R.id.btn_filter_confirm})
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_reset:
                // Reset returns RESULT_CANCELED with the launch intent, so the caller clears the
                // stored level-two picks for this item.
                setResult(RESULT_CANCELED, getIntent());
                finish();
                break;
            case R.id.btn_filter_confirm:
                // Confirming with nothing picked is handled like reset.
                if (CollectionUtils.isEmpty(selectedPositions)) {
                    setResult(RESULT_CANCELED, getIntent());
                    finish();
                } else {
                    Intent intent = getIntent();
                    // Returns positions, not tag ids; the caller writes them into its adapter.
                    intent.putIntegerArrayListExtra("subItem", selectedPositions);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Fades the scrim to 0 over 100 ms and calls the real finish when the fade ends or is
        // cancelled, so every close waits for the fade.
        ObjectAnimator colorDrawableAnim = ObjectAnimator.ofInt(scrimDrawable, "alpha", 0);
        colorDrawableAnim.setDuration(100);
        colorDrawableAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LabelFilterActivity.super.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                LabelFilterActivity.super.finish();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorDrawableAnim.start();
    }

}
