// 支持库 android.support.v4.app.ActivityCompat 到 AndroidX 的对应（Gradle 构建时 Jetifier 把 ARouter 对支持库的引用改写到
// androidx.core.app.ActivityCompat；这里没有 Jetifier）：只有 ARouter 打开页面时调用的两个方法。
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
