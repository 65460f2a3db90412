/*
 * Shows a horizontal strip of picture thumbnails that the user can add to and remove from, and
 * reports them as one comma-joined string through the IDynamicEditListener methods. The view owns
 * mImageList and passes that same list object to AddPictureAdapter. The adapter's add tile opens
 * the image picker from the hosting Activity, and its delete icon removes an entry by position.
 * Paths are appended through updateLongImage or updateLongImageList, and every change ends in
 * updateUI so the adapter redraws. initModel sets the required flag and the keyword source, so it
 * should run before the field is read.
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

import java.util.ArrayList;
import java.util.List;

public class AddLongPictureView extends RelativeLayout implements IDynamicEditListener {

    private RecyclerView mRecycler;

    private AddPictureAdapter mAdapter;

    // 展商图片
    private List<String> mImageList = new ArrayList<>();

    // 必填
    private TextView mStarView;

    // 必填
    private boolean isRequired;

    // 资料url数据
    private VisitorInfoListData infoModel;

    public AddLongPictureView(Context context) {
        this(context, null);
    }

    public AddLongPictureView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddLongPictureView(final Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View root = LayoutInflater.from(context).inflate(
                R.layout.layout_add_long_picture_view, this);
        mRecycler = root.findViewById(R.id.recycler);
        mStarView = findViewById(R.id.tv_star);

        initRecycler(context);
        initAdapter(context);

    }

    private void initRecycler(Context context) {
        // Horizontal and not reversed, so the add tile, which comes after the last image, sits at
        // the right end of the strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new SpacesItemDecoration());
    }

    private void initAdapter(final Context context) {
        // The adapter gets this same list object, so the removal below changes the adapter's data
        // directly and updateUI only has to refresh.
        mAdapter = new AddPictureAdapter(context, mImageList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setAddListener(() -> {
            if (context instanceof Activity) {
                // With a non-Activity context the tap does nothing, since the picker is started
                // from an Activity.
                ImagePickerUtils.pickImages(((Activity) context), false, false, 1, 130);
            }
        });

        // position is the adapter position captured when the row was bound; removing it shifts
        // later entries left, which is why the whole list is refreshed.
        mAdapter.setRemoveListener((position) -> {
            mImageList.remove(position);
            updateUI();
        });
    }

    public void initModel(VisitorInfoListData infoModel) {
        // infoModel must not be null; it is dereferenced on the next line.
        this.infoModel = infoModel;
        isRequired = infoModel.required;
        if (mStarView != null) {
            if (isRequired) {
                mStarView.setVisibility(VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the star's space in the layout.
                mStarView.setVisibility(INVISIBLE);
            }
        }
    }

    private void updateUI() {
        if (mAdapter != null) {
            mAdapter.updateImageList(mImageList);
            // Rebinding every row also refreshes the positions captured by the delete listeners.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateLongImage(String path) {
        mImageList.add(path);
        updateUI();
    }

    public void updateLongImageList(List<String> imageList) {
        // Null or empty input leaves the list and the UI untouched.
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }
        mImageList.addAll(imageList);
        updateUI();
    }

    public String getLongPictureString() {
        // Appends a comma after every entry and then drops the last character, e.g.
        // ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and returns "a.jpg,b.jpg".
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
            // An empty list yields an empty string whether or not the field is required.
            if (!isRequired) {
                return "";
            } else {
                return "";
            }
        }
    }


    @Override
    public String getContent() {
        return getLongPictureString();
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
        return App.getInstance().getResources().getString(R.string.toast_upload_long_picture);
    }

    @Override
    public String getkeyWord() {
        // Falls back to an empty keyword when initModel has not been called.
        return infoModel == null ? "" : infoModel.getKeyWord();
    }

}
