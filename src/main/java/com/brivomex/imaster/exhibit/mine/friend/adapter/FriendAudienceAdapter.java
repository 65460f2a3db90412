/*
 * Renders each audience friend as a list row: an avatar loaded through Glide with a fallback
 * image, the name, company and rank texts, and a stack of label groups. Each group is inflated as
 * its own view, holding a group name and a TagFlowLayout of tag chips fed by a TagAdapter. The
 * label views are rebuilt from scratch every time a row is bound.
 */
package com.brivomex.imaster.exhibit.mine.friend.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendAudienceAdapter extends BaseQuickAdapter<AudienceListData, BaseViewHolder> {
    public FriendAudienceAdapter(List<AudienceListData> datas) {
        super(R.layout.list_item_friend_audience, datas);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void convert(BaseViewHolder helper, AudienceListData item) {
        CircleImageView iv_friend_audience_item_logo = helper.getView(R.id.iv_friend_audience_item_logo);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(item .getHeadPortrait()).placeholder(R.drawable.mrzstx_img)).dontAnimate()).error(R.drawable.mrzstx_img))
                .into(iv_friend_audience_item_logo);
        helper.setText(R.id.tv_friend_audience_item_name, item .getPsjName())
                .setText(R.id.tv_friend_audience_item_corp, item .getPsjComName())
                .setText(R.id.tv_friend_audience_item_title, item .getPsjRank());

        AutoLinearLayout ll_label_root = helper.getView(R.id.ll_label_root);
        // Rows are recycled, so the label container is emptied first; otherwise groups from a
        // previously bound item would stay and the new ones would be appended after them.
        ll_label_root.removeAllViews();
        addLabelGroups(ll_label_root, item .getAllLabels());
    }

    /**
     * 追加标签分组
     */
    private void addLabelGroups(ViewGroup parent, List<Pair<String, List<String>>> labels) {
        // When ListUtils reports no labels, the container stays empty after the earlier clear.
        if (ListUtils.isEmpty(labels)) {
            return;
        }

        int size = labels.size();
        for (int i = 0; i < size; i++) {
            Pair<String, List<String>> labelItem= labels.get(i);

            // Inflating with a null parent leaves the layout root's own layout params unapplied;
            // the view is attached afterwards by addView.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_exhibitor_label_second, null);
            TextView tv_item_label_name = contentView.findViewById(R.id.tv_item_label_name);
            TagFlowLayout tag_item_label_tag = contentView.findViewById(R.id.tag_item_label_tag);

            // 每个item为一组标签，前面为组名，后面为标签
            tv_item_label_name.setText(labelItem.first);
            // Example: a pair ("Industry", ["A", "B"]) yields one group view titled Industry with
            // two tag chips under it.
            setupLabelTags(labelItem.second, tag_item_label_tag);

            parent.addView(contentView);
        }
    }

    /**
     * 设置标签数据并绑定
     */
    private void setupLabelTags(List<String> itemValues, final TagFlowLayout tag_item_label_tag) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        TagAdapter<String> adapter = new TagAdapter<String>(itemValues) {

            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // Passing the flow layout as parent with attachToRoot false gives the chip proper
                // layout params while leaving the attaching to the flow layout itself.
                View tagView = mInflater.inflate(R.layout.item_follow_label, tag_item_label_tag, false);
                TextView tv_gzname = tagView.findViewById(R.id.tv_gzname);
                tv_gzname.setText(t);

                return tagView;
            }
        };
        tag_item_label_tag.setAdapter(adapter);

        tag_item_label_tag.setClickable(false);
    }
}
