/*
 * Renders each ExhibitorMaterialBean as a row showing its data name, with that text itself as the
 * clickable element.
 */
package com.brivomex.imaster.exhibit.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorMaterialBean;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<ExhibitorMaterialBean, BaseViewHolder> {
    public MaterialAdapter(List<ExhibitorMaterialBean> data) {
        super(R.layout.layout_material_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorMaterialBean item) {
        bindMaterial(helper, item);
    }

    protected void bindMaterial(BaseViewHolder helper, ExhibitorMaterialBean bean) {
        // Registering tv_content as a child click is what lets ExhibitorMaterialActivity react
        // when a row's name is tapped; a null name becomes empty text.
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(bean.getDataName()))
                .addOnClickListener(R.id.tv_content);
    }
}
