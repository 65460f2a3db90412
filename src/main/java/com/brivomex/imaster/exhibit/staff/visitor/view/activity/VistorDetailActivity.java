/*
 * Shows one visitor's profile. The visitor id comes from the actor_id intent extra, and a
 * presenter loads the detail and reports back through onVisitorDetailLoaded or
 * onVisitorDetailFailed. bindDetail fills the header, the label rows and the extra info rows, and
 * caches the fields that the bottom buttons use to start an invite, a chat, or the visitor's
 * business circle. The collection icon asks the presenter to add or remove a favourite, and
 * onCollectionSuccess flips the local state and the icon. ButterKnife binds views and strings in
 * onCreate; onDestroy unbinds them and detaches the presenter.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailBaseInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.staff.visitor.contract.VisitorDetailView;
import com.brivomex.imaster.exhibit.staff.visitor.contract.VisitorDetailPresenter;
import com.brivomex.imaster.exhibit.staff.visitor.presenter.VisitorDetailPresenterImpl;
import com.brivomex.imaster.exhibit.utils.VisitorListNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.CollectionEventSender;
import com.brivomex.imaster.exhibit.utils.tracker.ActionTracker;
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class VistorDetailActivity extends EFBaseActivity implements VisitorDetailView {

	@BindView(R.id.exhibitor_detail_root)
	AutoLinearLayout exhibitorDetailRoot;
	@BindView(R.id.tv_bottom_im)
	TextView mTextIM;
	@BindView(R.id.tv_bottom_invite)
	TextView mTextInvite;
	@BindView(R.id.tv_bottom_visitor_circle)
	TextView mTextExhibitorCircle;
	@BindView(R.id.iv_visitor_logo)
	ImageView ivVisitorLogo;
	@BindView(R.id.tv_visitor_name)
	TextView tvVisitorName;
	@BindView(R.id.tv_visitor_job)
	TextView tvVisitorJob;
	@BindView(R.id.tv_visitor_company)
	TextView tvVisitorCompany;
	@BindView(R.id.visitor_detail_collection)
	TextView mIftvCollection;
	@BindView(R.id.tag_root_view)
	AutoLinearLayout tagRootView;
	@BindView(R.id.info_root_view)
	AutoLinearLayout infoRootView;
	@BindString(R.string.title_visitor_detail)
	String mTitleName;
	@BindString(R.string.word_invite_unable)
	String mTipInviteUnable;
	@BindString(R.string.dialog_btnok)
	String mDialogConfirm;
	@BindString(R.string.toast_collection_add_success)
	String mCollectionSuccess;
	@BindString(R.string.toast_collection_remove_success)
	String mRemoveSuccess;
	@BindString(R.string.title_im)
	String spliceImTitle;
	private Unbinder unbinder;
	/**
	 * These fields and imUserName stay null until bindDetail runs. A chat tap before then shows
	 * the offline toast, and an invite carries only visitorId.
	 */
	private String visitorName;
	private String visitorId;
	private String companyName;
	private String headImage;
	private String imUserName;
	private String post;
	private VisitorDetailPresenter presenter;
	/**
	 * Holds the last non-null response. The collection click handler and onCollectionSuccess read
	 * and flip its collected flag.
	 */
	private VisitorDetailResponse detailResponse;//当前请求的详情数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitor_detail2);
		// Binding must follow setContentView, because ButterKnife looks up the views in the
		// inflated layout.
		unbinder = ButterKnife.bind(this);
		initPresenter();
		// visitorId must be read before loadData, which passes it to the presenter; a missing
		// extra yields null.
		initVisitorId();
		initViews();
		loadData();
	}

	private void loadData() {
		presenter.loadVisitorDetail(visitorId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After unbind, the bound view fields are null (see the binding's unbind), so no code
		// should touch them past this point.
		unbinder.unbind();
		presenter.detachView();
	}

	private void initPresenter() {
		presenter = new VisitorDetailPresenterImpl(this);
	}

	private void initVisitorId() {
		visitorId = getIntent().getStringExtra("actor_id");
	}


	private void initViews() {
		ActionTracker.trackVisitorDetailPage(this);
		presenter = new VisitorDetailPresenterImpl(this);
		initToolbar(R.drawable.back_navigate, null, true)
				.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		initSubTitleName(mTitleName);
	}

	@OnClick(R.id.tv_bottom_invite)
	public void onInvite(View view) {
		// A tap that ClickUtils reports as too fast is dropped before anything is tracked.
		if (ClickUtils.isFastClick()) {
			return;
		}
		// Tracking happens before the empty check, so taps without an id are still recorded.
		ActionTracker.trackInviteClick(visitorId);
		if (TextUtils.isEmpty(visitorId)) {
			showToast(mTipInviteUnable);
		} else {
			// Built from the fields cached by bindDetail, so the invite screen gets the visitor's
			// data as last loaded.
			VisitorListData data = new VisitorListData();
			data.setHeadImage(headImage);
			data.setCorporateName(companyName);
			data.setVisitorName(visitorName);
			data.setId(visitorId);
			data.setPost(post);
			VisitorListNavigator.startInvite(this, data);
		}
	}

	@OnClick(R.id.tv_bottom_im)
	public void onIM(View view) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		ActionTracker.trackChatClick(visitorId);
		// Two checks run in order. The current user must have an IM account, and then the visitor
		// must have an IM user name. Each failure shows its own toast.
		if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
			showToast(getResources().getString(R.string.exhibitor_consulting_unused));
			return;
		}
		if (TextUtils.isEmpty(imUserName)) {
			showToast(getResources().getString(R.string.exhibitor_consulting_offline));
			return;
		}
		// Fills the title_im format string with the visitor name and the company name, in that
		// order.
		String chatTitle = String.format(spliceImTitle, visitorName, companyName);
		// The conversation record is saved with avatar and title before the chat opens.
		EFDBHelper.updateOrInsertIMConversation(headImage, chatTitle, imUserName);
		ChatActivity.start(this, imUserName, chatTitle);
	}

	@OnClick(R.id.tv_bottom_visitor_circle)
	public void onBusinessCircle(View view) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		// Without an id, the tap does nothing and, unlike onInvite, is not tracked.
		if (TextUtils.isEmpty(visitorId)) {
			return;
		}
		ActionTracker.trackVisitorCircleClick(this);
		Intent intent = new Intent(this, BusinessCircleActivity.class);
		intent.putExtra("visitorId", visitorId);
		intent.putExtra("page_tag", "detail");
		startActivity(intent);
	}

	@Override
	public void onVisitorDetailLoaded(VisitorDetailResponse visitorDetailResponse) {
		// The root becomes visible even when the response is null, before the error view is shown.
		exhibitorDetailRoot.setVisibility(View.VISIBLE);

		if (visitorDetailResponse != null) {
			detailResponse = visitorDetailResponse;
			bindDetail(visitorDetailResponse);
		} else {
			// Retry calls loadData again with the current visitorId.
			showNetErrorView(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadData();
				}
			});
		}
	}

	private void bindDetail(VisitorDetailResponse visitorDetailResponse) {
		// A collected visitor gets the filled icon in the theme colour; otherwise the outline icon
		// is shown in grey.
		if (visitorDetailResponse.isCollected()) {
			mIftvCollection.setText(getString(R.string.icon_mine_collection));
			mIftvCollection.setTextColor(ThemeUtils.getThemeColor());
		} else {
			mIftvCollection.setText(getString(R.string.icon_mine_collection_normal));
			mIftvCollection.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color6E7580));
		}

		// 填充UI 基本信息
		VisitorDetailBaseInfo personRes = visitorDetailResponse.getPersonRes();
		if (personRes != null) {
			imUserName = personRes.getImUserName();
			visitorName = personRes.getPsjName();
			companyName = personRes.getPsjComName();
			headImage = personRes.getHeadPortrait();
			post = personRes.getPsjRank();
			// visitorId is replaced by the id from the response, so later invite, chat and
			// collection actions use the server's id.
			visitorId = personRes.getId();
			tvVisitorName.setText(visitorName);
			tvVisitorCompany.setText(companyName);
			tvVisitorJob.setText(personRes.getPsjRank());
			Glide.with(this).load(personRes.getHeadPortrait()).placeholder(R.drawable.mrtx_icon)
					.error(R.drawable.mrtx_icon).dontAnimate().into(ivVisitorLogo);
			List<Pair<String, List<String>>> labels = personRes.getAllLabels();
			// Labels here and detail rows below are only appended. Nothing removes earlier
			// children, so each bindDetail call adds another set to the containers.
			addLabelViews(tagRootView, labels);
		}

		// 填充UI 扩展信息
		List<VisitorDetailInfo> details = visitorDetailResponse.getDetails();
		// A null or empty list leaves the info section with no added rows.
		if (details != null && details.size() > 0) {
			for (VisitorDetailInfo detail : details) {
				ExhibitorDetailText text = new ExhibitorDetailText(this);
				text.setVisitorData(detail);
				infoRootView.addView(text);
			}
		}
	}

	/**
	 * 添加标签栏Item
	 *
	 * @param root   根布局
	 * @param labels 标签
	 */
	private void addLabelViews(ViewGroup root, List<Pair<String, List<String>>> labels) {
		// When ListUtils reports the list empty, no label rows are added.
		if (ListUtils.isEmpty(labels)) {
			return;
		}
		int size = labels.size();
		for (int i = 0; i < size; i++) {
			Pair<String, List<String>> label = labels.get(i);
			// Inflating with a null parent means the item layout's root layout_ attributes are not
			// applied.
			View itemView = LayoutInflater.from(this).inflate(R.layout.item_visitor_labels, null);
			TextView labelName = itemView.findViewById(R.id.tv_item_label_name);
			TagFlowLayout labelTag = itemView.findViewById(R.id.tag_item_label_tag);

			// Each pair's first value is the row title, and its second value is the list of tag
			// strings shown in the flow layout.
			labelName.setText(label.first);
			setupLabelTags(label.second, labelTag);
			root.addView(itemView);
		}
	}

	/**
	 * 将标签List 绑定到TagFlowLayout上
	 *
	 * @param labels    标签
	 * @param tagLayout 标签布局
	 */
	private void setupLabelTags(List<String> labels, TagFlowLayout tagLayout) {
		LayoutInflater inflater = LayoutInflater.from(this);
		tagLayout.setAdapter(new TagAdapter<String>(labels) {
			@Override
			public View getView(FlowLayout parent, int position, String tag) {
				return createItemView(parent, position, tag);
			}

			public View createItemView(FlowLayout parent, int position, String tag) {
				// The tag layout is passed as parent only so layout params are resolved;
				// attachToRoot is false because the flow layout adds the returned view itself.
				View convertView = inflater.inflate(R.layout.item_follow_label, tagLayout, false);
				TextView textView = convertView.findViewById(R.id.tv_gzname);
				textView.setText(tag);
				return convertView;
			}
		});
		tagLayout.setClickable(false);
	}

	@Override
	public void onVisitorDetailFailed(String message) {
		showToast(message);
	}

	@Override
	public void onCollectionSuccess() {
		// The same broadcast is sent whether the visitor was added or removed.
		CollectionEventSender.getInstance().send(this, "com.collection.success");
		// The flip is based on the state before the request. For example, isCollected true means
		// the call removed the favourite, so the flag becomes false and the grey outline icon is
		// shown.
		if (detailResponse.isCollected()) {
			detailResponse.setCollected(false);
			mIftvCollection.setText(getString(R.string.icon_mine_collection_normal));
			mIftvCollection.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color6E7580));
		} else {
			detailResponse.setCollected(true);
			mIftvCollection.setText(getString(R.string.icon_mine_collection));
			mIftvCollection.setTextColor(ThemeUtils.getThemeColor());
		}
	}

	@Override
	public void onCollectionFailed(String message) {
		showToast(message);
	}

	@OnClick(R.id.visitor_detail_collection)
	public void onViewClicked() {
		// detailResponse is null until the first successful load, so a click before then is ignored.
		if (detailResponse == null) {
			return;
		}
		String collectionId = detailResponse.getCollectionId();
		ActionTracker.trackCollectionClick(visitorId);
		// The current collected state is passed so the presenter can choose between adding and
		// removing; collectionId comes from the loaded response.
		presenter.changeCollection(collectionId, visitorId, detailResponse.isCollected());
	}
}
