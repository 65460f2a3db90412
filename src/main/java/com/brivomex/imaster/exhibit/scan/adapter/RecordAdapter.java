/*
 * Binds a list of scanned-code strings to rows of list_item_scan_record, writing each string into
 * the tv_code text view.
 */
package com.brivomex.imaster.exhibit.scan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public RecordAdapter(List<String> items) {
        super(R.layout.list_item_scan_record, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        setRecordText(helper,item);
    }

    /**
     * Protected, so a subclass can override only the text binding while convert stays unchanged.
     */
    protected void setRecordText(BaseViewHolder helper,String item){
        helper.setText(R.id.tv_code,item);
    }
}
