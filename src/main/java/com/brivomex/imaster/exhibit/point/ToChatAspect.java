/*
 * Wraps every executed method named toChat with advice that reads the argument whose parameter
 * name is userId. When the method takes exactly three parameters, the advice records a chat_view
 * analytics event and posts two sticky EventBus events, and then it lets the original method run.
 * A single instance is built in the static initializer and returned by aspectOf. If building it
 * throws, the cause is kept and passed inside NoAspectBoundException on every later lookup.
 */
package com.brivomex.imaster.exhibit.point;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.greenrobot.eventbus.EventBus;

@Aspect
public class ToChatAspect {
	public static final String TAG = ToChatAspect.class.getSimpleName();
	public static ToChatAspect singletonInstance = null;

	private static Throwable initFailureCause = null;

	static {
		try {
			initSingleton();
		} catch (Throwable cause) {
			// Catching here keeps class initialization from failing; the stored cause surfaces
			// through aspectOf instead.
			initFailureCause = cause;
		}
	}

	private static void initSingleton() {
		singletonInstance = new ToChatAspect();
	}

	public static ToChatAspect aspectOf() {
		if (singletonInstance == null) {
			throw new NoAspectBoundException(
					"com.brivomex.imaster.exhibit.point.ToChatAspect", initFailureCause);
		}
		return singletonInstance;
	}


	public static boolean hasAspect() {
		return singletonInstance != null;
	}

	@Pointcut("execution( * *.toChat(..))")//方法切入点
	public void methodPoint() {
	}


	@Around("methodPoint()")//在连接点进行方法替换
	public void aroundJointPoint(ProceedingJoinPoint joinPoint) throws Throwable {
		MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
		// 按参数名取出方法参数
		String userId = "";
		// Matching is by parameter name, not position. If no parameter is named userId, the event
		// carries the empty string. If that argument is not a String, the cast throws
		// ClassCastException.
		for (int i = 0; i < methodSignature.getParameterNames().length; i++) {
			String nameParam = methodSignature.getParameterNames()[i];
			if (nameParam.equals("userId")) {
				userId = (String) joinPoint.getArgs()[i];
			}
		}

		// Only three-parameter toChat methods trigger tracking and events; other overloads run
		// unchanged. The posts are sticky, so the Boolean audience flag and the Integer login flag
		// (1 logged in, 0 not) stay on the bus for subscribers that register later.
		if (methodSignature.getParameterNames().length == 3) {
			AnalyticsTracker.getInstance().trackEventWithParam("chat_view", "chat_account", userId);
			//通知当前是否为观众
			EventBus.getDefault().postSticky(UserHelper.getInstance().isAudience());
			//通知登陆信息
			EventBus.getDefault().postSticky(SharePreferHelper.getLoginState() ? 1 : 0);
		}
		// proceed comes last, so both sticky events are already posted before the intercepted
		// method body starts.
		joinPoint.proceed();
	}
}
