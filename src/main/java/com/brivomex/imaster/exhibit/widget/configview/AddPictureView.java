/*
 * A form field showing a title, a required star, an optional tip and a horizontal strip of product
 * pictures, reported as one comma-joined string. It hands its own mImageList to AddPictureAdapter.
 * The add tile starts an image picker for one picture under requestCode, and the delete icon
 * removes an entry by position. New paths arrive through updateImage or updateImageList, and each
 * change ends in updateUI. initModel fills the title and the required state, and it must run
 * before getErrorTips, which reads infoModel.name.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 展商界面 产品图片
 */
public class AddPictureView extends RelativeLayout implements IDynamicEditListener {

    private RecyclerView mRecycler;

    private AddPictureAdapter mAdapter;

    // 展商图片
    private List<String> mImageList = new ArrayList<>();

    // 标题
    private TextView mTitleView;

    // 必填
    private TextView mStarView;

    // 必填
    private boolean isRequired;

    //请求code
    private int requestCode;

    //提示语
    private TextView mTipView;

    // 资料url数据
    private VisitorInfoListData infoModel;

    public AddPictureView(Context context) {
        this(context, null);
    }

    public AddPictureView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPictureView(final Context context,
                          AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View root = LayoutInflater.from(context).inflate(
                R.layout.layout_add_picture_view, this);
        mRecycler = (RecyclerView) root.findViewById(R.id.recycler);
        mTipView = (TextView) root.findViewById(R.id.tv_tip);
        mTitleView = (TextView) root.findViewById(R.id.tv_title);
        mStarView = (TextView) root.findViewById(R.id.tv_star);

        initRecycler(context);
        initAdapter(context);

    }

    private void initRecycler(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new SpacesItemDecoration());
    }

    private void initAdapter(final Context context) {
        // The adapter shares this list object, so edits made here are visible to it before the
        // refresh.
        mAdapter = new AddPictureAdapter(context, mImageList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setAddListener(() -> {
            // Only an Activity context can start the picker; with any other context the tap is
            // ignored.
            if (context instanceof Activity) {
                // Requests one image sized to three quarters of the first value from ScreenUtils.getScreenSize for both
                // dimensions, reporting back under requestCode.
                ImagePickerUtils.pickImageForResult((Activity) context, false, 1,
                        ScreenUtils.getScreenSize(App.getContext(), false)[0] * 0.75f,
                        ScreenUtils.getScreenSize(App.getContext(), false)[0] * 0.75f, requestCode);
            }
        });

        // Removes by the position captured at bind time, then rebinds so the remaining rows get
        // fresh positions.
        mAdapter.setRemoveListener((position) -> {
            mImageList.remove(position);
            updateUI();
        });
    }

    public void setRequestCode(int requestCode) {
        // Set this before the add tile can be tapped; until then the picker is started with
        // requestCode 0, the int default.
        this.requestCode = requestCode;
    }

    public void isShowTip(boolean isShow) {
        if (!isShow) {
            // GONE takes the tip out of the layout entirely, so the strip moves up into its place.
            mTipView.setVisibility(GONE);
        } else {
            mTipView.setVisibility(VISIBLE);
        }
    }


    public void setMaxSize(int size) {
        // Only changes the adapter's limit; no notify call is made here, so the strip is redrawn
        // with the new limit on the next updateUI.
        if (null != mAdapter) {
            mAdapter.setMaxSize(size);
        }
    }

    private void updateUI() {
        if (mAdapter != null) {
            mAdapter.updateImageList(mImageList);
            // Rebinding every row keeps the positions used by delete listeners in step with the
            // list.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        // infoModel must not be null; it is dereferenced at once.
        isRequired = infoModel.required;
        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
        mTitleView.setText(infoModel.name);
    }


    public void updateImage(String path) {
        mImageList.add(path);
        updateUI();
    }

    public void updateImageList(List<String> imageList) {
        // Null or empty input is ignored, so no refresh happens.
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }
        mImageList.addAll(imageList);
        updateUI();
    }

    public String getPictureString() {
        // Each entry is followed by a comma, and the final comma is then cut off, e.g.
        // ["p1","p2","p3"] becomes "p1,p2,p3".
        if (!CollectionUtils.isEmpty(mImageList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mImageList.size(); i++) {
                sb.append(mImageList.get(i)).append(",");
            }
            String newString = sb.toString();

            if (!TextUtils.isEmpty(newString)) {
                newString = newString.substring(0, newString.length() - 1);
            }

            return newString;
        } else {
            // With no pictures the result is an empty string, required or not.
            if (!isRequired) {
                return "";
            } else {
                return "";
            }
        }
    }


    @Override
    public String getContent() {
        return getPictureString();
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        // Needs initModel first: the field's name is appended to the generic upload prompt to make
        // the message.
        return App.getInstance().getResources().getString(R.string.toast_upload) + infoModel.name;
    }

    @Override
    public String getkeyWord() {
        // An empty keyword is returned until initModel has run.
        return infoModel == null ? "" : infoModel.getKeyWord();
    }

}
