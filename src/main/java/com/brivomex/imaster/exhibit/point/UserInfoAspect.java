/*
 * Intercepts every execution of onAvatarClick(String) and records a chat_userinfo_click event. It
 * then requests the user's profile over the network, using the argument named username. When the
 * response arrives, it shows a dialog with the avatar, name, post, country and company over the
 * activity that owns the intercepted object. The original onAvatarClick runs right after the
 * request is posted, without waiting for the response. Creating and looking up the instance follow
 * the same static-singleton pattern, with a stored initialization failure.
 */
package com.brivomex.imaster.exhibit.point;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.UserInfoRequest;
import com.brivomex.imaster.exhibit.model.response.UserInfoResponse;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseBaseFragment;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class UserInfoAspect {
	public static final String TAG = UserInfoAspect.class.getSimpleName();
	public static UserInfoAspect singletonInstance = null;
	private String productId;

	private static Throwable initFailureCause = null;

	static {
		try {
			initSingleton();
		} catch (Throwable cause) {
			// The failure is kept instead of thrown, so loading the class succeeds and aspectOf
			// reports the cause later.
			initFailureCause = cause;
		}
	}

	private static void initSingleton() {
		singletonInstance = new UserInfoAspect();
	}

	public static UserInfoAspect aspectOf() {
		if (singletonInstance == null) {
			throw new NoAspectBoundException(
					"com.brivomex.imaster.exhibit.point.UserInfoAspect", initFailureCause);
		}
		return singletonInstance;
	}


	public static boolean hasAspect() {
		return singletonInstance != null;
	}

	@Pointcut("execution( * *.onAvatarClick(java.lang.String))")//方法切入点
	public void methodPoint() {
	}


	@Around("methodPoint()")//在连接点进行方法替换
	public void aroundJointPoint(ProceedingJoinPoint joinPoint) throws Throwable {
		MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
		// 按参数名取出方法参数
		String imUserName = "";
		for (int i = 0; i < methodSignature.getParameterNames().length; i++) {
			String nameParam = methodSignature.getParameterNames()[i];
			// Only a parameter named exactly username is read. With any other name, imUserName
			// stays empty and the profile request is sent with an empty id.
			if (nameParam.equals("username")) {
				imUserName = (String) joinPoint.getArgs()[i];
			}
		}

		AnalyticsTracker.getInstance().trackEvent("chat_userinfo_click");
		// getTarget is the object whose onAvatarClick is running; onDataSuccess checks it for null
		// before use.
		startActivity(joinPoint.getTarget(), imUserName);
		// The network request is asynchronous, so the original handler runs before any dialog
		// appears.
		joinPoint.proceed();
	}

	private void startActivity(Object target, String userId) {
		LogUtils.debugTagged(TAG, "target " + target + " userId: " + userId);
		new BaseNewRequest<>(UserInfoRequest.createRequest(userId)).post(new EFDataCallback<UserInfoResponse>(UserInfoResponse.class) {
			@Override
			public void onDevFailed(String message) {
				super.onDevFailed(message);
			}

			@Override
			public void onFailed(String message) {

			}

			@Override
			public void onDataSuccess(UserInfoResponse response) {
				if (target != null) {
					if (target instanceof EaseBaseActivity) {
						showDialog(((EFBaseActivity) target), response);
					} else if (target instanceof EaseBaseFragment) {
						// A fragment may have lost its activity, or the activity may be finishing,
						// by the time the response arrives. In either case no dialog is shown.
						// Targets that are neither of the two checked types are ignored.
						Activity activity = ((EaseBaseFragment) target).getActivity();
						if (activity != null && !activity.isFinishing()) {
							showDialog(activity, response);
						}
					}
				}
			}
		});
	}


	private void showDialog(Activity activity, UserInfoResponse response) {
		// When ClickUtils reports a fast repeat, nothing is inflated or shown for this response.
		if (!ClickUtils.isFastClick()) {
			View view = LayoutInflater.from(activity).inflate(R.layout.layout_user_info, null);
			TextView tvUserName = view.findViewById(R.id.tv_username);
			TextView tvPost = view.findViewById(R.id.tv_user_post);
			TextView tvCompanyName = view.findViewById(R.id.tv_company_name);
			TextView tvAddr = view.findViewById(R.id.tv_addr);
			ImageView userIcon = view.findViewById(R.id.iv_user_icon);

			// The head image is cropped to a circle by GlideCircleTransform, built with the
			// application context. The default icon shows while loading and if loading fails.
			Glide
					.with(activity)
					.load(response.getHeadImage())
					.placeholder(R.drawable.default_user_icon)
					.error(R.drawable.default_user_icon)
					.transform(new GlideCircleTransform(App.getInstance().getApplicationContext()))
					.into(userIcon);
			// Fields missing from the response are shown as blank text.
			tvUserName.setText(StringUtils.nullToEmpty(response.getName()));
			tvPost.setText(StringUtils.nullToEmpty(response.getPost()));
			tvAddr.setText(StringUtils.nullToEmpty(response.getCountryName()));
			tvCompanyName.setText(StringUtils.nullToEmpty(response.getCorporateName()));

			// Because the dialog is not cancelable, back presses and outside touches leave it
			// open; only tv_confirm closes it.
			AlertDialog dialog = new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setView(view)
					.show();
			// The listener is attached after show() because it needs the dialog reference that
			// show() returns.
			view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
				if (dialog != null) {
					dialog.dismiss();
				}
			});
		}
	}
}
