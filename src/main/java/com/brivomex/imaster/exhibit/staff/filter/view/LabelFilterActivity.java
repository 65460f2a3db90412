/*
 * Shows the second-level labels of one first-level label as a selectable tag flow over a dimmed
 * background, and returns the chosen positions to the caller. start packs the label, page type,
 * choice mode and both positions into the intent and launches with request code 10. onCreate reads
 * them back and restores any earlier choice from LabelSelectCache under the key built from the two
 * positions. selectedIndexes is kept in step with the tag selection. Confirm returns the indexes
 * with RESULT_OK, reset returns RESULT_CANCELED, and finish fades the background out before the
 * screen closes.
 */
package com.brivomex.imaster.exhibit.staff.filter.view;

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
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.staff.filter.label.LevelTwoLabelAdapter;
import com.brivomex.imaster.exhibit.staff.filter.selection.LabelSelectCache;
import com.brivomex.imaster.exhibit.staff.filter.selection.LabelSelectEntry2;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 标签二级页面
 */
public class LabelFilterActivity extends EFBaseActivity {

    @BindString(R.string.base_content_not_null)
    String mTipSelectEmpty;

    @BindView(R.id.ll_label_filter_root)
    AutoLinearLayout mActivityRootView;

    @BindView(R.id.tfl_item_filter_label_level_two)
    TagFlowLayout tagLevelTwo;

    @BindView(R.id.tv_sub_label_title)
    TextView mTextTitle;

    @BindView(R.id.dl_label_filter_root)
    AutoLinearLayout mRootView;

    private LabelListResultBean labelBean;

    private List<LabelListResultBean> subAnswers;

    private ColorDrawable backgroundDrawable;

    private String titleName;

    /**
     * 存放选中的项目
     */
    private ArrayList<String> selectedIds;

    /**
     * 表示一级数据在RecyclerView 的索引位置
     */
    private int itemPosition;

    /**
     * 二级索引
     */
    private int levelTwoPosition;

    /**
     * 选中项的索引位置
     */
    private ArrayList<Integer> selectedIndexes;

    /**
     * 是否单选
     */
    private boolean singleChoice;

    /**
     * 从缓存中读取 - 如果存在
     */
    private LabelSelectEntry2 selectEntry;

    /**
     * 页面类型
     **/
    private String labelType;

    Unbinder unbinder;

    public static void start(Context context, LabelListResultBean labelBean, String labelType, boolean singleChoice, int itemPosition, int lvTwoPostion) {
        // A fast repeated click is ignored. Only an Activity context launches anything, because
        // startActivityForResult needs one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, LabelFilterActivity.class);
        intent.putExtra("data", labelBean);
        intent.putExtra("labelType", labelType);
        // The extra name spelled itemPostion must match the spelling used by readIntent and
        // FilterV2Activity.onActivityResult.
        intent.putExtra("itemPostion", itemPosition);
        intent.putExtra("levelTwoPosition", lvTwoPostion);
        intent.putExtra("isSingleChoice", singleChoice);

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_label_filter2);
        unbinder = ButterKnife.bind(this);

        hiddenToolBar();

        readIntent();
        if (labelBean == null) {
            return;
        }
        setupViews();
    }


    private void readIntent() {
        labelBean = (LabelListResultBean) getIntent().getSerializableExtra("data");
        singleChoice = getIntent().getBooleanExtra("isSingleChoice", false);
        labelType = getIntent().getStringExtra("labelType");
        itemPosition = getIntent().getIntExtra("itemPostion", -1);
        levelTwoPosition = getIntent().getIntExtra("levelTwoPosition", -1);
        // A missing bean finishes at once, and onCreate then skips setupViews, which reads
        // labelBean.
        if (labelBean == null) {
            finish();
            return;
        }
        titleName = labelBean.getAliasName();
    }

    private void setupViews() {
        // A null entry means nothing is saved for this page type; a null or empty labelType also
        // gives null.
        selectEntry = LabelSelectCache.getInstance().getEntry(labelType);
        if (selectEntry != null) {
            LogUtils.debug("Select data: " + selectEntry.toString());
        } else {
            LogUtils.debug("Select data  是 null: ");
        }

        selectedIds = new ArrayList<>();
        selectedIndexes = new ArrayList<>();

        mTextTitle.setText(titleName);

        subAnswers = labelBean.getSubAnswerList();
        // 1 limits the flow to one selected tag; -1 is passed for multiple choice.
        tagLevelTwo.setMaxSelectCount(singleChoice ? 1 : -1);
        LevelTwoLabelAdapter adapter = new LevelTwoLabelAdapter(this, subAnswers);
        tagLevelTwo.setAdapter(adapter);
        if (selectEntry != null) {
            // 获取上一个页面的选择数据
            Map<String, Set<Integer>> selectorsMap = selectEntry.getLevelTwoSelectors();
            // For example, first-level position 2 and second-level position 0 read the set stored
            // under "2-0".
            String key = LabelSelectEntry2.buildKey(itemPosition, levelTwoPosition);
            if (selectorsMap != null && selectorsMap.containsKey(key)) {
                // 数据改变  -》 加载上一次选中的数据
                Set<Integer> levelTwo = selectorsMap.get(key);

                // In single choice, only the first non-null index in the saved set's iteration
                // order is restored.
                if (singleChoice) {
                    if (levelTwo != null) {
                        for (Integer id : levelTwo) {
                            if (id != null) {
                                adapter.setSelectedList(id);
                                selectedIndexes.add(id);
                                break;
                            }
                        }
                    }
                } else {
                    adapter.setSelectedList(levelTwo);
                    selectedIndexes.addAll(levelTwo);
                }
            }
        }

        // Each change rebuilds both lists from the full set of picked positions, so they describe
        // the current selection rather than accumulating.
        tagLevelTwo.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedIds.clear();
                selectedIndexes.clear();

                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    selectedIndexes.addAll(selectPosSet);
                }

                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    for (Integer pos : selectPosSet) {
                        selectedIds.add(subAnswers.get(pos).getId());
                    }
                }

            }
        });


        // Fades a black background from alpha 0 to 153 over 500 ms. finish needs this drawable to
        // fade it back out.
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        mActivityRootView.setBackgroundDrawable(backgroundDrawable);
        ObjectAnimator anim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 153);
        anim.setDuration(500);
        anim.start();
    }

    @OnClick({R.id.btn_filter_confirm, R.id.btn_filter_reset})
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_confirm:
                // Confirming with nothing picked shows the toast and keeps the screen open.
                if (ListUtils.isEmpty(selectedIndexes)) {
                    showToast(mTipSelectEmpty);
                    return;
                }
                // Reusing the launching intent sends itemPostion and levelTwoPosition back with
                // subItem, so FilterV2Activity knows where to apply the result.
                Intent intent = getIntent();
                intent.putIntegerArrayListExtra("subItem", selectedIndexes);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.btn_filter_reset:// 不选中数据直接返回
                // The cancelled result still carries both positions, which FilterV2Activity uses
                // to remove the selection at that place.
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    public void finish() {
        // The real finish runs only after the fade-out ends or is cancelled. If finish is called
        // before setupViews has made the drawable, the real finish runs at once.
        if (backgroundDrawable == null) {
            super.finish();
            return;
        }
        // With a single target value, the animator starts from the drawable's current alpha and
        // goes to 0 in 100 ms.
        ObjectAnimator anim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
        anim.setDuration(100);
        anim.addListener(new Animator.AnimatorListener() {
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
        anim.start();
    }
}
