package com.brivomex.imaster.exhibit.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * 二维码编码，采用高纠错级别，使得二维码可以部分被遮挡，二维码依旧可以被识别
     *
     * @param src 二维码内容
     * @param widthPix 宽
     * @param heightPix 高
     * @return 二维码位图
     */
    public static Bitmap createQrCode(String src, int widthPix, int heightPix) {
        // Level H tolerates about 30% damage; the quiet zone is 2 modules, with black on opaque
        // white.
        return encodeQrCode(src, widthPix, heightPix, "UTF-8", "H", "2", 0xff000000, 0xffffffff);
    }

    /**
     * 将字符串转换为二维码位图数据
     *
     * @param src 二维码内容
     * @param widthPix 图片宽度
     * @param heightPix 图片高度
     * @param characterSet 字符集
     * @param errorCorrection L 7%, M 15%, Q 25%, H 30% 纠错等级
     * @param margin 边界空白大小
     * @param colorBlack 黑块颜色
     * @param colorWhite 白块颜色
     * @return 二维码位图
     */
    public static Bitmap encodeQrCode(String src, int widthPix, int heightPix,
            String characterSet, String errorCorrection, String margin,
            int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        // Zero or negative sizes cannot back a bitmap, so no code is produced for them.
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // 获取二维码数据
            Writer writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer
                    .encode(src, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // 创建像素数组，并根据二维码数据为数组赋值
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;
                    } else {
                        pixels[y * widthPix + x] = colorWhite;
                    }
                }
            }
            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Null is returned on encoding failure as well as on empty input.
        return null;
    }

}
