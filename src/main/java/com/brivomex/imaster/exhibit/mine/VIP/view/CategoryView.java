/*
 * Builds one membership level's benefit grid as a ChildRecyclerView page: a three-column grid
 * whose adapter gets the benefits, the CONTENT_LIMIT mode and the click callback.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback;
import com.brivomex.imaster.exhibit.model.response.FunctionList;

import java.util.List;

/**
 * VIP页面底部：一个会员等级的权益宫格（每行3个），作为 ViewPager 的一页
 */
public class CategoryView extends ChildRecyclerView {

    /**
     * 底部等级的权益只显示周期上限，不显示已用/总数
     */
    public static final String CONTENT_LIMIT = "CONTENT_LIMIT";

    public CategoryView(@NonNull Context context, List<FunctionList> functionList, VipActionCallback listener) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 3));
        // The mode string is what the shared adapter receives to tell this grid apart; the
        // constant above documents it as showing only the per-period limit.
        PackageListItemAdapter adapter = new PackageListItemAdapter(functionList, CONTENT_LIMIT, context);
        adapter.setClickListener(listener);
        setAdapter(adapter);
    }
}
