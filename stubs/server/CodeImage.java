// 后台服务替身的图片：把图形验证码画成 PNG（5x7 点阵数字加干扰点），以及按名字生成的占位图片。
// 只用 java.util.zip 写 PNG，不依赖 AWT。
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class CodeImage {

    /** 数字 0-9 的 5x7 点阵，每行 5 位 */
    private static final int[][] DIGITS = {
            {0b01110, 0b10001, 0b10011, 0b10101, 0b11001, 0b10001, 0b01110},
            {0b00100, 0b01100, 0b00100, 0b00100, 0b00100, 0b00100, 0b01110},
            {0b01110, 0b10001, 0b00001, 0b00010, 0b00100, 0b01000, 0b11111},
            {0b11111, 0b00010, 0b00100, 0b00010, 0b00001, 0b10001, 0b01110},
            {0b00010, 0b00110, 0b01010, 0b10010, 0b11111, 0b00010, 0b00010},
            {0b11111, 0b10000, 0b11110, 0b00001, 0b00001, 0b10001, 0b01110},
            {0b00110, 0b01000, 0b10000, 0b11110, 0b10001, 0b10001, 0b01110},
            {0b11111, 0b00001, 0b00010, 0b00100, 0b01000, 0b01000, 0b01000},
            {0b01110, 0b10001, 0b10001, 0b01110, 0b10001, 0b10001, 0b01110},
            {0b01110, 0b10001, 0b10001, 0b01111, 0b00001, 0b00010, 0b01100},
    };

    private CodeImage() {
    }

    /** 把数字验证码画成 120x40 的 PNG */
    static byte[] code(String digits) {
        int w = 120, h = 40, scale = 4;
        int[] rgb = new int[w * h];
        Random random = new Random();
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = 0xF0F0F0;
        }
        int x0 = (w - digits.length() * 6 * scale) / 2;
        for (int c = 0; c < digits.length(); c++) {
            int[] glyph = DIGITS[digits.charAt(c) - '0'];
            int color = 0x202020 + random.nextInt(0x60) * 0x10000 + random.nextInt(0x60);
            int top = 4 + random.nextInt(h - 7 * scale - 6);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((glyph[row] >> (4 - col) & 1) == 0) {
                        continue;
                    }
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            rgb[(top + row * scale + dy) * w + x0 + (c * 6 + col) * scale + dx] = color;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < 150; i++) {
            rgb[random.nextInt(rgb.length)] = random.nextInt(0x1000000);
        }
        return png(w, h, rgb);
    }

    /** 按名字生成的 160x90 渐变占位图 */
    static byte[] picture(String name) {
        int w = 160, h = 90;
        int seed = name.hashCode();
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = (seed >> 16 & 0xFF) * x / w;
                int g = (seed >> 8 & 0xFF) * y / h;
                int b = seed & 0xFF;
                rgb[y * w + x] = r << 16 | g << 8 | b;
            }
        }
        return png(w, h, rgb);
    }

    private static byte[] png(int w, int h, int[] rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int p = rgb[y * w + x];
                    z.write(p >> 16 & 0xFF);
                    z.write(p >> 8 & 0xFF);
                    z.write(p & 0xFF);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, w);
        putInt(header, 4, h);
        header[8] = 8;  // 每通道 8 位
        header[9] = 2;  // RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
