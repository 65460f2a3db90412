/*
 * Lists saved greeting texts, lets the user pick one to hand back to the launching screen, and
 * adds, edits or deletes greetings through a presenter. onCreate binds views and strings, sets up
 * the toolbar and list, and then asks the presenter to load. The presenter answers through the
 * ISayHelloView callbacks, which fill the list or switch the empty view to its no-data or
 * network-error state. Add and edit use the same input-dialog layout and differ only in which
 * presenter call confirm makes. Each successful send, edit or delete starts a fresh load of the
 * whole list.
 */
package com.brivomex.imaster.exhibit.im.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.im.mvp.SayHelloContract;
import com.brivomex.imaster.exhibit.im.mvp.SayHelloPresenter;
import com.brivomex.imaster.exhibit.im.adapter.HelloAdapter;
import com.brivomex.imaster.exhibit.model.response.SayHelloResponse;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered under this route path, so other screens can open it by path instead of by class.
 */
@Route(path = "/view/SayHelloActivity")
public class SayHelloChooseActivity extends EFBaseActivity implements SayHelloContract.ISayHelloView {
    private SayHelloPresenter presenter;
    private HelloAdapter helloAdapter;
    @BindView(R.id.state_view)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindString(R.string.say_hello_title)
    String mTitle;
    @BindString(R.string.exhibit_manage_edit)
    String mStrEdit;
    @BindString(R.string.exhibit_manage_delete)
    String mStrDelete;

    private Unbinder unbinder;

    /**
     * Labels for the options popup, in display order: index 0 is edit, and onOptionSelected treats
     * any other index as delete.
     */
    private String[] optionLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_say_hello);
        // Binding has to come before the init calls, because initViews and initData read the bound
        // views and strings.
        unbinder = ButterKnife.bind(this);

        initOptional();
        // initViews creates the adapter before initData starts loading, so the adapter exists when
        // the presenter delivers results.
        initViews();
        initData();
        AnalyticsTracker.getInstance().track("chat_greetBtn_click");
    }

    private void initData() {
        // Filled here rather than in a field initializer because the bound strings are set only by
        // ButterKnife.bind.
        optionLabels = new String[]{mStrEdit, mStrDelete};
        presenter = new SayHelloPresenter(this);
        // The loading state stays up until showHellos or showLoadError hides it.
        mEmptyView.showLoading();
        presenter.loadHellos();
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, mTitle, true)
                .setNavigationOnClickListener(this::onBackClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(decoration);

        // The adapter starts empty; showHellos replaces its data through setNewData.
        helloAdapter = new HelloAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(helloAdapter);
        helloAdapter.setOnItemClickListener(this::onItemClick);
        helloAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mBtnSubmit.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(),
                100));
    }

    private void initOptional() {
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returns the tapped greeting: its content goes onto this activity's own launching intent
     * under "DATA", which is then set as the RESULT_OK result, so the caller reads it when this
     * screen finishes.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnalyticsTracker.getInstance()
                .track("greetPage_sendBtn_click",
                        "sendGreet_id",
                        helloAdapter.getData().get(position).getId());
        Intent intent = getIntent();
        intent.putExtra("DATA",
                helloAdapter.getData().get(position).getContent());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a click on the tv_edit child opens the options popup; clicks on any other child
        // fall through and are ignored.
        switch (view.getId()) {
            case R.id.tv_edit:
                showOptionsPopup(view,
                        helloAdapter.getData().get(position).getId(),
                        helloAdapter.getData().get(position).getContent());
                break;
            default:
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        AnalyticsTracker.getInstance().track("greetPage_addBtn_click");
        // With an empty string the dialog keeps its default title and an empty input, because the
        // prefill branch runs only for non-empty text.
        showAddDialog("");
    }

    /**
     * Builds the add dialog. The counter starts at 0, and the TextWatcher rewrites it after every
     * change with the current length; typing "Hi", for example, sets it to 2.
     */
    private void showAddDialog(String hello) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_input, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_style).create();
        // Touching outside does not close the dialog, so it closes only through the close button
        // or a confirm with non-empty text.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(getLayoutInflater().inflate(R.layout.layout_dialog_input, null));
        dialog.show();
        Window window = dialog.getWindow();
        // The window content is replaced after show(), so the views looked up below come from
        // layout and not from the view passed to setView.
        window.setContentView(layout);
        TextView tv_title = layout.findViewById(R.id.tv_title);
        TextView tv_count = layout.findViewById(R.id.tv_count);
        tv_count.setText(String.format(getString(R.string.say_hello_dialog_content_count), 0));
        EditText edt_input = layout.findViewById(R.id.edt_input);
        if (!TextUtils.isEmpty(hello)) {
            tv_title.setText(mStrEdit);
            edt_input.setText(hello);
        }
        TextView btn_confirm = layout.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(view -> onAddConfirmClick(edt_input, dialog, view));
        View tv_close = layout.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(view -> onAddCloseClick(dialog, view));
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_count.setText(String.format(getString(R.string.say_hello_dialog_content_count),
                        edt_input.getText().length()));
            }
        });
        btn_confirm.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
    }

    private void onAddConfirmClick(EditText edt_input, AlertDialog dialog, View view) {
        AnalyticsTracker.getInstance().track("greetPage_OKBtn_click");
        // Empty input keeps the dialog open and shows a toast instead of sending. Text made only
        // of spaces is not empty and is sent.
        if (!TextUtils.isEmpty(edt_input.getText().toString())) {
            // The list refreshes in onSendSuccess, and a failure reaches onSendError as a toast.
            presenter.sendContent(edt_input.getText().toString());
            dialog.dismiss();
        } else {
            showToast(getString(R.string.say_hello_dialog_title));
        }
    }

    private static void onAddCloseClick(AlertDialog dialog, View v) {
        AnalyticsTracker.getInstance().track("greetPage_closeBtn_click");
        dialog.dismiss();
    }

    /**
     * Works like showAddDialog, but when hello is non-empty it prefills the text and sets the
     * title to the edit label. Confirm sends the greeting's id with the new text to editHello.
     */
    private void showEditDialog(String id, String hello) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_input, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_style).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(getLayoutInflater().inflate(R.layout.layout_dialog_input, null));
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layout);
        TextView tv_title = layout.findViewById(R.id.tv_title);
        TextView tv_count = layout.findViewById(R.id.tv_count);
        tv_count.setText(String.format(getString(R.string.say_hello_dialog_content_count), 0));
        EditText edt_input = layout.findViewById(R.id.edt_input);
        if (!TextUtils.isEmpty(hello)) {
            tv_title.setText(mStrEdit);
            edt_input.setText(hello);
        }
        TextView btn_confirm = layout.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(view -> onEditConfirmClick(edt_input, id, dialog, view));
        View tv_close = layout.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(view -> onEditCloseClick(dialog, view));
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_count.setText(String.format(getString(R.string.say_hello_dialog_content_count),
                        edt_input.getText().length()));
            }
        });
        btn_confirm.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
    }

    private void onEditConfirmClick(EditText edt_input, String id, AlertDialog dialog, View view) {
        AnalyticsTracker.getInstance().track("greetPage_OKBtn_click");
        // Uses the same empty-input rule as add: nothing is sent and the dialog stays open.
        if (!TextUtils.isEmpty(edt_input.getText().toString())) {
            presenter.editHello(id, edt_input.getText().toString());
            dialog.dismiss();
        } else {
            showToast(getString(R.string.say_hello_dialog_title));
        }
    }

    private static void onEditCloseClick(AlertDialog dialog, View v) {
        AnalyticsTracker.getInstance().track("greetPage_closeBtn_click");
        dialog.dismiss();
    }

    /**
     * Shows a modal list of the edit and delete labels, 88dp wide and anchored at the tapped view.
     * It captures the greeting's id and text so the selection handler can act on that row.
     */
    public void showOptionsPopup(View anchor, final String id, final String hello) {
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setWidth(ClickUtils.dp2px(this, 88.0F));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(anchor);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id1) ->
                onOptionSelected(id, hello, popupWindow, parent, view, position, id1));
        popupWindow.setAdapter(new ArrayAdapter<>(getApplicationContext(),
                R.layout.layout_spinner_item, Arrays.asList(optionLabels)));
        popupWindow.show();
    }

    private void onOptionSelected(String id, String hello, ListPopupWindow popupWindow, AdapterView parent, View view, int position, long id1) {
        // Position 0 opens the edit dialog, and any other position asks for delete confirmation
        // first. The popup is dismissed in both cases.
        switch (position) {
            case 0:
                showEditDialog(id, hello);
                break;
            default:
                DialogHelper.showConfirm(this, getString(R.string.say_hello_dialog_content_2),
                        (di, i) -> onDeleteConfirm(id, di, i),
                        (di, i) -> onDeleteCancel(di, i));
                break;
        }
        popupWindow.dismiss();
    }

    private void onDeleteConfirm(String id, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The delete request goes out only after the confirm dialog closes; the list reloads in
        // onDeleteSuccess.
        presenter.deleteHello(id);
    }

    private static void onDeleteCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Hides the loading state. An empty list shows the no-data view and leaves the adapter
     * untouched; a non-empty list replaces the adapter data.
     */
    @Override
    public void showHellos(List<SayHelloResponse> responseList) {
        mEmptyView.hide();
        if (responseList.size() == 0) {
            mEmptyView.showNoData();
        } else {
            helloAdapter.setNewData(responseList);
        }
        LogUtils.debug("responseList : " + JsonUtils.toJson((Object) responseList));
    }

    @Override
    public void showLoadError(String msg) {
        mEmptyView.hide();
        // msg is not displayed here; the empty view shows its network-error text with onRetryClick
        // as the retry action.
        mEmptyView.showNetworkErrorText(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // Retry does nothing while NetworkCheck reports no connection; otherwise it shows loading
        // again and reloads.
        if (!NetworkCheck.checkNetwork(App.getInstance())) {
            return;
        }
        mEmptyView.showLoading();
        presenter.loadHellos();
    }

    /**
     * Edit, delete and send successes all reload the whole list rather than patching one row,
     * while their errors only show the message as a toast.
     */
    @Override
    public void onEditSuccess(String msg) {
        presenter.loadHellos();
    }

    @Override
    public void onEditError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        presenter.loadHellos();
    }

    @Override
    public void onDeleteError(String warn) {
        showToast(warn);
    }

    @Override
    public void onSendSuccess(String msg) {
        presenter.loadHellos();
    }

    @Override
    public void onSendError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the submit listener. A second unbind would throw,
        // because the binding nulls its target.
        unbinder.unbind();
    }
}
