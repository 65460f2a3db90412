// 后台服务替身的名片接口：名片识别（/account/getCard）。名片图片上传时记下了图片里嵌的文字（PNG 的 tEXt、iTXt 块，
// 即名片上的各行字），识别时按每行的样子归到姓名、职位、公司、电话、邮箱、地址；另有给测试用的“打开名片登录开关”。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import server.BackendServer.Call;

public final class CardHandlers {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("(?:tel|phone|电话|手机)?[:：]?\\s*\\+?[0-9][0-9 ()\\-]{6,}", Pattern.CASE_INSENSITIVE);
    private static final Pattern COMPANY = Pattern.compile(".*(公司|集团|工厂|Co\\.|Ltd|GmbH|Inc\\.|Corp).*", Pattern.CASE_INSENSITIVE);
    private static final Pattern ADDRESS = Pattern.compile(".*(路|街|大道|号|Road|Street|Avenue).*", Pattern.CASE_INSENSITIVE);
    private static final Pattern POST = Pattern.compile(".*(经理|总监|主管|总裁|主任|董事|设计师|工程师|采购|"
            + "Manager|Director|Buyer|Engineer|Designer|CEO|President).*", Pattern.CASE_INSENSITIVE);

    private CardHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/account/getCard", CardHandlers::getCard);
    }

    // ---- 给测试用 ----

    /** 运营后台打开或关闭该展会的名片登录开关 */
    public static void setBusinessCard(BackendServer s, String exhibitionId, boolean on) {
        synchronized (s.state) {
            s.state.find("exhibitions", "id", exhibitionId).getAsJsonObject("configSwitch").addProperty("businessCard", on);
        }
    }

    // ---- 名片识别 ----

    /** url 须是本人上传的名片图片；识别出姓名才算成功，返回 CardUserInfo 的各字段 */
    private static JsonElement getCard(Call c) {
        State.Session session = c.requireSession();
        String url = c.str("url");
        JsonObject upload = c.state.find("uploads", "url", url);
        if (upload == null || !State.str(upload, "userId").equals(session.userId)) {
            throw c.fail("请先上传名片", "Please upload your business card first");
        }
        JsonObject card = new JsonObject();
        String text = State.str(upload, "text");
        // In this stub the fields come only from the text lines embedded in the PNG, not from the
        // printed card in the picture as real card recognition reads it. A photo without tEXt or
        // iTXt text never yields a name and always fails below.
        for (String line : (text == null ? "" : text).split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String field = EMAIL.matcher(line).matches() ? "email"
                    : PHONE.matcher(line).matches() ? "telephone"
                    : COMPANY.matcher(line).matches() ? "corporateName"
                    : ADDRESS.matcher(line).matches() ? "address"
                    : POST.matcher(line).matches() ? "post" : "name";
            if (!card.has(field)) {
                card.addProperty(field, field.equals("telephone") ? line.replaceAll("[^0-9+\\-]", "") : line);
            }
        }
        if (!card.has("name")) {
            throw c.fail("未能识别名片，请拍摄清晰的名片正面", "The business card could not be read, please take a clear photo of its front");
        }
        card.addProperty("businessCardUrl", url);
        return card;
    }

    /** PNG 里 tEXt 块与未压缩的 iTXt 块的文字，逐块换行相接；不是 PNG 或没有文字时为空串 */
    static String pictureText(byte[] b) {
        StringBuilder out = new StringBuilder();
        if (b.length < 8 || (b[0] & 0xff) != 0x89 || b[1] != 'P') {
            return "";
        }
        int i = 8;
        while (i + 8 <= b.length) {
            int length = ByteBuffer.wrap(b, i, 4).getInt();
            String type = new String(b, i + 4, 4, StandardCharsets.ISO_8859_1);
            int start = i + 8;
            int end = start + length;
            if (length < 0 || end > b.length) {
                break;
            }
            int keywordEnd = zero(b, start, end);
            if (type.equals("tEXt") && keywordEnd > 0) {
                out.append(new String(b, keywordEnd + 1, end - keywordEnd - 1, StandardCharsets.ISO_8859_1)).append('\n');
            } else if (type.equals("iTXt") && keywordEnd > 0 && keywordEnd + 2 < end && b[keywordEnd + 1] == 0) {
                // 关键字、压缩标志与方法、语言标记、译名之后是 UTF-8 文字
                int language = zero(b, keywordEnd + 3, end);
                int translated = language < 0 ? -1 : zero(b, language + 1, end);
                if (translated > 0) {
                    out.append(new String(b, translated + 1, end - translated - 1, StandardCharsets.UTF_8)).append('\n');
                }
            }
            i = end + 4;
        }
        return out.toString();
    }

    private static int zero(byte[] b, int from, int to) {
        for (int i = from; i < to; i++) {
            if (b[i] == 0) {
                return i;
            }
        }
        return -1;
    }
}
