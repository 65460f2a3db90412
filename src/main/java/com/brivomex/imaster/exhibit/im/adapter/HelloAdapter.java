/*
 * Renders each SayHelloResponse in the say-hello item layout, showing its content and making the
 * edit control report child clicks.
 */
package com.brivomex.imaster.exhibit.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.SayHelloResponse;

import java.util.List;

public class HelloAdapter extends BaseQuickAdapter<SayHelloResponse, BaseViewHolder> {
    public HelloAdapter(List<SayHelloResponse> data) {
        super(R.layout.layout_say_hello_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SayHelloResponse item) {
        bindHello(helper, item);
    }

    protected void bindHello(BaseViewHolder helper, SayHelloResponse bean) {
        // A null content is shown as empty text; clicks on tv_edit go to whatever item-child click
        // listener the owner registers.
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(bean.getContent()))
                .addOnClickListener(R.id.tv_edit);
    }
}
