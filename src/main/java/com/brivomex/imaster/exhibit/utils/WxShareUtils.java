package com.brivomex.imaster.exhibit.utils;

import android.graphics.Bitmap;

import com.brivomex.imaster.baselib.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享工具类
 */
public class WxShareUtils {

    /**
     * Without a prefix the id is only the millisecond time, so two calls in the same millisecond
     * give the same id.
     */
    private static String generateTransactionId(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) :
                prefix + System.currentTimeMillis();
    }

    /**
     * 分享网页
     *
     * @param wxApi       IWXAPI
     * @param scene       1：分享到朋友圈；其他：分享到会话
     * @param thumb       网页预览的图
     * @param url         要分享的网页地址
     * @param title       网页的标题
     * @param description 网页的描述
     * @param requestCode 未使用
     * @param resultCode  未使用
     */
    public static void shareWebpage(final IWXAPI wxApi, final int scene, Bitmap thumb, final String url, final
    String title, final String description, final int requestCode, final String resultCode) {
        // The thumbnail is turned into bytes here and passed on unchanged; its size is not checked
        // or reduced in this class.
        final byte[] bytes = BitmapUtils.bitmapToBytes(thumb, true);
        shareWebpageWithBytes(wxApi, scene, bytes, url, title, description, requestCode, resultCode);
    }

    /**
     * 分享网页
     *
     * @param wxApi       IWXAPI
     * @param scene       1：分享到朋友圈；其他：分享到会话
     * @param thumbBytes  网页预览的图字节组
     * @param url         要分享的网页地址
     * @param title       网页的标题
     * @param description 网页的描述
     * @param requestCode 未使用
     * @param resultCode  未使用
     */
    public static void shareWebpageWithBytes(final IWXAPI wxApi, final int scene, byte[] thumbBytes, final String
            url, final String title, final String description, final int requestCode, final String resultCode) {
        // A null API handle makes the share a silent no-op, and the caller gets no error.
        if (wxApi == null) {
            return;
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbBytes;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "webpage" prefix plus the current time lets a later response be matched back to this
        // kind of request.
        req.transaction = generateTransactionId("webpage");
        req.message = msg;
        // The scene is resolved against the installed WeChat, so a timeline request can end up as
        // a chat share.
        req.scene = getSceneFlag(wxApi, scene);
        wxApi.sendReq(req);
    }

    /**
     * 获取场景标识
     *
     * @return 场景标识
     */
    public static int getSceneFlag(IWXAPI mWXAPI, int scene) {
        // Only a scene of exactly 1 means timeline; 0, negative values and any other number all go
        // to a chat.
        int flag = (1 == scene) ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        if (flag == SendMessageToWX.Req.WXSceneTimeline) {
            // 微信支持的 API 版本过低时改为分享到会话
            if (mWXAPI.getWXAppSupportAPI() >= 553779201) {
                return flag;
            }
            return SendMessageToWX.Req.WXSceneSession;
        }
        return flag;
    }
}
