/*
 * Lists exhibitions fetched by a presenter and acts on the one the user taps. onCreate binds
 * views, reads the pageId extra, sets up the list and starts the fetch. The presenter answers
 * through showExhibitions or showExhibitionsError. A tap while logged in stores the id in
 * selectedExhibitionId and asks the presenter to log in to that exhibition. The login callbacks
 * then either reopen role selection or pass the response to LoginNavigator. onDestroy unregisters
 * from ActivityRegistry and unbinds the views.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.ExhibitionSelectContracts;
import com.brivomex.imaster.exhibit.account.adapter.SelectExhibitionAdapter;
import com.brivomex.imaster.exhibit.account.presenter.ExhibitionPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择展会（多展会）
 * <p>
 * 未登录（pageId 为 loginIdle）时选中的展会记为临时展会，再去选择身份；
 * 已登录或游客切换展会时先登录所选展会，再按登录结果继续
 */
public class SelectExhibitionActivity2 extends EFBaseActivity implements ExhibitionSelectContracts.ExhibitionSelectCallback {

    @BindView(R.id.rv_select_exhibition)
    RecyclerView mExhibitionList;

    @BindString(R.string.title_select_exhibition)
    String mTitle;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    private Unbinder unbinder;

    private String pageId;

    /**
     * Created in onCreate with this activity as the callback; every result arrives through the
     * ExhibitionSelectCallback methods below.
     */
    private ExhibitionSelectContracts.ExhibitionSelectView presenter;

    private SelectExhibitionAdapter adapter;

    /**
     * The adapter is given this same list; showExhibitions refills it in place, and
     * onExhibitionSelected indexes into it.
     */
    private final List<ExhibitionVO> exhibitions = new ArrayList<>();

    /**
     * 正在登录的展会
     */
    private String selectedExhibitionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exhibition);
        unbinder = ButterKnife.bind(this);
        // Null when the extra is absent; it is passed on unchanged to role selection and to
        // LoginNavigator.
        pageId = getIntent().getStringExtra("pageId");
        initToolbar(R.drawable.back_navigate, mTitle, true)
                .setNavigationOnClickListener(this::onBackClicked);
        initList();
        ActivityRegistry.register(this);
        // The presenter must exist before loadExhibitions, which calls it at once.
        presenter = new ExhibitionPresenter(this);
        loadExhibitions();
    }

    private void initList() {
        adapter = new SelectExhibitionAdapter(exhibitions, this);
        // Taps on a row and taps on a child view inside it both go to the same handler.
        adapter.setOnItemClickListener((a, view, position) -> onExhibitionSelected(position));
        adapter.setOnItemChildClickListener((a, view, position) -> onExhibitionSelected(position));
        mExhibitionList.setLayoutManager(new LinearLayoutManager(this));
        mExhibitionList.setAdapter(adapter);
    }

    private void loadExhibitions() {
        // The callbacks replace this loading view with the list, the no-data view or the network
        // error view.
        showLoadingView();
        presenter.fetchExhibitions();
    }

    private void onExhibitionSelected(int position) {
        // Ignores rapid repeat taps and positions outside the current list, e.g. a stale position
        // 5 after the list shrank to 3 entries.
        if (ClickUtils.isFastClick() || position < 0 || position >= exhibitions.size()) {
            return;
        }
        String exhibitionId = exhibitions.get(position).getId();
        // Entries with an empty id are ignored without feedback.
        if (TextUtils.isEmpty(exhibitionId)) {
            return;
        }
        if (!SharePreferHelper.getLoginState()) {
            // 未登录：记下展会，去选择身份
            UserInfoHelper.setTempExhibitionId(exhibitionId);
            openSelectCharacter(pageId);
            return;
        }
        // Kept so showExhibitionLoginSuccess can record which exhibition the login was for; a
        // second pick before the reply overwrites it.
        selectedExhibitionId = exhibitionId;
        startProgressDialog(mDialogLoading);
        presenter.loginToExhibition(exhibitionId);
    }

    private void openSelectCharacter(String fromPageId) {
        Intent intent = new Intent(this, SelectCharacterActivity2.class);
        intent.putExtra("pageId", fromPageId);
        startActivity(intent);
    }

    @Override
    public void showExhibitions(SelectExhibitionData data) {
        // Cleared before the refill, so null data or an empty list leaves no entries and shows the
        // no-data view.
        exhibitions.clear();
        if (data != null && !ListUtils.isEmpty(data.getList())) {
            exhibitions.addAll(data.getList());
        }
        adapter.setNewData(exhibitions);
        if (exhibitions.isEmpty()) {
            showNoneDataView();
        } else {
            hiddenEmptyView();
        }
    }

    @Override
    public void showExhibitionsError(String message) {
        // The retry action reruns the whole load, including the loading view.
        showNetErrorView(message, v -> loadExhibitions());
    }

    @Override
    public void showExhibitionLoginSuccess(LoginResponse response) {
        stopProgressDialog();
        // The response is stored even when null; in that case the tourist flag is set to false.
        UserInfoHelper.saveTempLoginResponse(response);
        UserInfoHelper.setTouristUser(response != null && response.isTouristUser());
        UserInfoHelper.setTempExhibitionId(selectedExhibitionId);
        // A null response skips role selection and is passed to LoginNavigator as null.
        if (response != null && response.isRequiredSelectSubject()) {
            // 新展会需要重新选择身份
            openSelectCharacter("PAGE_ID_SELECT_EXHIBITION");
        } else {
            LoginNavigator.navigateAfterLogin(response, this, pageId);
        }
    }

    @Override
    public void showExhibitionLoginError(String message) {
        // The progress dialog is closed before the toast; selectedExhibitionId keeps the failed id
        // until the next pick.
        stopProgressDialog();
        showToast(message);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
