/*
 * Lets the user pick one of the current exhibitor's materials, downloads it and returns its local
 * path to the caller. onCreate starts the presenter's load, then opens a bottom dialog that holds
 * a list. The presenter's showMaterials or showError update that list and its state view. Tapping
 * a row's name starts the download, and a successful download finishes with the path under
 * DATA_FILE. Any dismissal of the dialog also finishes the activity.
 */
package com.brivomex.imaster.exhibit.im.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindString;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.im.adapter.MaterialAdapter;
import com.brivomex.imaster.exhibit.im.mvp.MaterialContract;
import com.brivomex.imaster.exhibit.im.mvp.MaterialPresenter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorMaterialBean;
import com.brivomex.imaster.exhibit.utils.FileStreamUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/ExhibitorMaterialActivity")
public class ExhibitorMaterialActivity extends EFBaseActivity implements MaterialContract.IMaterialView {

    @BindString(R.string.dialog_loding)
    String mDialogLoding;

    private MaterialPresenter presenter;
    private RecyclerView recyclerView;
    private MaterialAdapter adapter;
    EFEmptyView stateView;

    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MaterialPresenter(this);
        // The request is posted before showMaterialDialog creates adapter and stateView;
        // showMaterials and showError use both, so they depend on the response arriving after
        // onCreate completes.
        presenter.loadMaterials(UserInfoHelper.getCurrentUserInfo().getExhibitorId());
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(mDialogLoding);
        showMaterialDialog();
        AnalyticsTracker.getInstance().onEvent("chat_sendDataBtn_click");
    }

    private void showMaterialDialog() {
        Dialog dialog = new Dialog(this);
        // The layout is inflated without a parent and searched directly, so recyclerView and
        // stateView belong to the dialog, not to the activity window.
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_dialog_bottom, null);
        recyclerView = view.findViewById(R.id.rv);
        stateView = view.findViewById(R.id.state_view);
        dialog.setContentView(view);
        // Bottom gravity with full width and wrapped height makes the dialog a bottom panel sized
        // to its content; clearing the background drawable leaves only the layout's own
        // background.
        WindowManager.LayoutParams heightParams = dialog.getWindow().getAttributes();
        heightParams.gravity = Gravity.BOTTOM;
        heightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        heightParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(heightParams);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.setCanceledOnTouchOutside(true);
        // Back dismisses the dialog and finishes the activity; returning false still lets the
        // dialog handle the key itself.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                dialog1.dismiss();
                finish();
            }
            return false;
        });
        dialog.setOnDismissListener(dialog1 -> {finish();});
        dialog.show();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MaterialAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // position indexes the adapter's current data, which setNewData replaces when the list
        // arrives; the row's name and type are logged before the download starts.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (view1.getId() == R.id.tv_content) {

                AnalyticsTracker.getInstance().onEvent("sendInfo_file", "sendInfo_infoName",  adapter.getData().get(position).getDataName());
                AnalyticsTracker.getInstance().onEvent("sendInfo_file", "sendInfo_infoType",  adapter.getData().get(position).getDataType());
                downloadFile(adapter.getData().get(position).getDataUrl());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMaterials(List<ExhibitorMaterialBean> beans) {
        // The state view is hidden first in both outcomes. An empty list shows the no-data state
        // and leaves the adapter data unchanged, while a non-empty list replaces the adapter data.
        stateView.hide();
        if (beans.size() == 0) {
            AnalyticsTracker.getInstance().onEvent("sendInfo_list", "sendInfo_listType", "sendInfo_listType_null");
            stateView.showNoData();
        } else {
            AnalyticsTracker.getInstance().onEvent("sendInfo_list", "sendInfo_listType", "sendInfo_listType_notnull");
            adapter.setNewData(beans);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // An error only hides the state view and shows a toast; the dialog stays open with
        // whatever list it had.
        stateView.hide();
        showToast(errorMsg);
    }

    // 下载文件
    private void downloadFile(String url) {
        loadingDialog.show();
        // The save name comes from the URL alone: a URL ending in /docs/brochure.pdf gives
        // brochure.pdf, stored under the material folder of the disk cache.
        String fileName = URLUtil.guessFileName(url, null, null);
        LogUtils.debug("downlaod url : " + url + " fileName: " + fileName);
        HttpUtils utils = new HttpUtils();
        File saveFile = new File(FileStreamUtils.getDiskCachePath(getApplicationContext(), "material", fileName));
        // The loading dialog shown above is dismissed in both the failure and the success
        // callback.
        utils.download(url, saveFile.getPath(), new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.dismiss();
                LogUtils.debug("downlaod onFailure : " + s);
                showToast(App.getInstance().getString(R.string.toast_download_fail));
            }

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> fileResponseInfo) {
                loadingDialog.dismiss();
                LogUtils.debug("downlaod onSuccess : " + fileResponseInfo.result.getPath());
                // The launch intent is reused as the result, with DATA_FILE holding the downloaded
                // file's path.
                Intent data = getIntent();
                data.putExtra("DATA_FILE", fileResponseInfo.result.getPath());
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Progress is only logged; the loading dialog shows no percentage.
                super.onLoading(total, current, isUploading);
                LogUtils.debug("downlaod onLoading total: " + total + " current: " + current);
            }
        });
    }
}
