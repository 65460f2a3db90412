/*
 * Opens and hosts a one-to-one chat screen. The static toChat entry wraps its arguments in a join
 * point and hands them to ToChatAspect's around advice through a ToChatClosure; toChatBody holds
 * the actual launch, starting this activity with userId, chatType 1 and nickName extras. onCreate
 * reads those extras, publishes the instance in currentInstance until onDestroy clears it, and
 * reuses or creates the ChatFragment. That fragment then receives back presses, permission
 * results, and picker results routed by request code.
 */
package com.brivomex.imaster.moblib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.ImagePickerUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.point.ToChatAspect;
import com.brivomex.imaster.moblib.AppSession;
import com.brivomex.imaster.moblib.R;
import com.brivomex.imaster.moblib.runtimepermissions.PermissionManager;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * chat activity，EaseChatFragment was used {@link ChatFragment}
 *
 */
public class ChatActivity extends BaseActivity {
    /**
     * Points at the most recently created chat screen and is set back to null in onDestroy.
     */
    public static ChatActivity currentInstance;
    private static JoinPoint.StaticPart toChatStaticPart;
    private static JoinPoint.StaticPart toChatWithNickNameStaticPart;
    private EaseChatFragment chatFragment;
    public String userId;
    private String nickName;

    static {
        // Runs once at class load, so both static parts exist before any toChat call passes one to
        // Factory.makeJP.
        initStaticParts();
    }

    // join point descriptions used by the ToChatAspect advice
    private static void initStaticParts() {
        // Each static part describes a toChat signature as strings: declaring type,
        // colon-separated parameter types and names, and return type.
        Factory factory = new Factory("ChatActivity.java", ChatActivity.class);
        toChatStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "toChat", "com.brivomex.imaster.moblib.ui.ChatActivity",
                "android.content.Context:java.lang.String", "context:userId", "", "void"), 34);
        toChatWithNickNameStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "toChat", "com.brivomex.imaster.moblib.ui.ChatActivity",
                "android.content.Context:java.lang.String:java.lang.String", "context:userId:nickName", "", "void"), 41);
    }

    /**
     * 聊天  （点击操作点）
     *
     * @param context
     * @param userId
     * @param nickName
     */
    public static void toChat(Context context, String userId, String nickName) {
        try {
            // The join point has null this and target because toChat is static; its argument array
            // carries the three call arguments.
            JoinPoint joinPoint = Factory.makeJP(toChatWithNickNameStaticPart, null, null, new Object[]{context, userId, nickName});
            ToChatAspect aspect = ToChatAspect.aspectOf();
            // The closure carries the same arguments plus the join point, so the advice can
            // proceed with them.
            Object[] closureArgs = {context, userId, nickName, joinPoint};
            aspect.aroundJointPoint(new ToChatClosure(closureArgs).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked ones included, is rethrown unchanged, so
            // toChat needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 打开聊天界面
     */
    static final void toChatBody(Context context, String userId, String nickName, JoinPoint joinPoint) {
        // The same extras bundle is later given whole to the fragment as its arguments in
        // onCreate.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatType", 1);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.em_activity_chat);
        currentInstance = this;
        // Requires the launch intent to carry extras, as toChatBody sets them.
        userId = getIntent().getExtras().getString("userId");
        nickName = getIntent().getExtras().getString("nickName");

        // After recreation the fragment manager has already restored the earlier fragment in
        // R.id.container, so it is looked up instead of being added a second time.
        if (savedInstanceState != null) {
            chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // On a fresh start, or if the lookup found nothing, a new ChatFragment is created and
        // given all launch extras.
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            //pass parameters to chat fragment
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.applyStatusBarMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // enter the new chat page
        String newUserId = intent.getStringExtra("userId");
        // For the same user this screen is kept and the base class handles the intent. For a
        // different user this screen closes and a new one starts with the incoming intent, so
        // onCreate runs with the new extras.
        if (userId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; if this activity is the only one in the task, the app
        // session is exited as well.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            AppSession.getInstance().exit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to PermissionUtils and PermissionManager, and to the fragment only when it is
        // a ChatFragment.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理 PermissionManager 中申请的权限
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);

        //处理 ChatFragment 中申请的权限
        if (chatFragment instanceof ChatFragment) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are routed: 100 inserts quick-reply text into the input, 103 is
        // the image picker, 101 a camera photo, 102 a file, and 104 a card share.
        if (resultCode == RESULT_OK) {
            // 快捷回复
            if (requestCode == 100 && data != null) {
                String dataStringExtra = data.getStringExtra("DATA");
                chatFragment.insertTextToInput(dataStringExtra);
            // 图片
            } else if (requestCode == 103) {
                String imagePath = data.getStringExtra("IMAGE");
                boolean pushImage = data.getBooleanExtra("PUSH_IMAGE", false);
                LogUtils.debug("imagePath: " + imagePath);
                // Example: the picker returns an empty path with PUSH_IMAGE true, so the camera
                // opens with code 101, and its result comes back to the 101 branch, which sends
                // the photo.
                if (!TextUtils.isEmpty(imagePath)) {
                    chatFragment.sendImage(imagePath);
                } else {
                    if (pushImage) {
                        ImagePickerUtils.openCamera(this, 101);
                    }
                }
            // 照片
            } else if (requestCode == 101) {
                String imagePath = data.getStringExtra("IMAGE");
                LogUtils.debug("imagePath: " + imagePath);
                chatFragment.sendImage(imagePath);
            // 文件
            } else if (requestCode == 102) {
                String dataFile = data.getStringExtra("DATA_FILE");
                LogUtils.debug("dataFile: " + dataFile);
                chatFragment.sendFile(dataFile);
            // 分享名片
            } else if (requestCode == 104) {
                String dataStringExtra = data.getStringExtra("DATA");
                if (!TextUtils.isEmpty(dataStringExtra)) {
                    chatFragment.sendInvite(dataStringExtra);
                }
            }
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
