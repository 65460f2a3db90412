package com.brivomex.imaster.exhibit.message.im.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.message.im.adapter.IMListAdapter;
import com.brivomex.imaster.exhibit.message.im.entity.IMListBean;
import com.brivomex.imaster.exhibit.message.im.view.widget.TouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the IM list; the root view is kept across view recreation and rebound each
 * time.
 */
public class MessageIMFragment extends BaseTitleFragment {

    private View rootView;

    private Unbinder unbinder;

    @BindView(R.id.message_rv_im_content)
    TouchRecyclerView mRecyclerView;

    IMListAdapter adapter;

    List<IMListBean> beanList = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view if there is one
        if (rootView != null) {
            // A kept view may still be attached to the old container, and adding it again would
            // throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Bindings were cleared in onDestroyView, so they must be made again for the reused
            // view.
            unbinder = ButterKnife.bind(this, rootView);
            LogUtils.debug("Message IM 重新加载");
            return rootView;
        }
        rootView = inflater.inflate(R.layout.message_fragment_im_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is filled before the adapter is built so the first layout already shows the rows.
        loadMockData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IMListAdapter(mContext, beanList);
        mRecyclerView.setAdapter(adapter);
        bindAdapterListener();
    }

    private void bindAdapterListener() {
        adapter.setItemActionListener(new IMListAdapter.ItemActionListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Removes by adapter position; the list held here is the same list the adapter was
                // given.
                MessageIMFragment.this.adapter.remove(position);
            }

            @Override
            public void onItemClick(View view, int position) {
                showToast("点击了Item: " + position);
            }
        });
    }

    /**
     * Adds 25 identical rows, and each call appends more to the same list rather than replacing
     * it.
     */
    private void loadMockData() {
        for (int i = 0; i < 25; i++) {
            IMListBean bean = new IMListBean();
            bean.url = "http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg";
            bean.title = "示例贸易集团";
            bean.content = "实力的开发实力的开发及十六大开发实力的开发";
            bean.time = "上午10:15";
            beanList.add(bean);
        }
    }

    @Override
    public void onDestroyView() {
        LogUtils.debug("IM onDestroyView");
        // Clears the view reference so the destroyed view is not held; binding again in
        // onCreateView must follow.
        unbinder.unbind();
        super.onDestroyView();
    }


}
