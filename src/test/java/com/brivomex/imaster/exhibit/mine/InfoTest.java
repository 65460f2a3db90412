/*
 * Covers the dynamic info forms: a visitor's personal form, its fill from a card photo, and an
 * exhibitor admin's company form. Fields are built at runtime, so field() finds one by its keyword
 * among the container's direct children, and content(), edit() and choose() all go through it.
 * Each test edits, supplies media through base helpers, saves, then reads the stored record from
 * InfoHandlers.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.info.view.CompanyInfoActivity;
import com.brivomex.imaster.exhibit.mine.info.view.MyInfoActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.AddVideoView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.InfoHandlers;

/** A visitor edits the personal info form and fills it from a card photo; an admin edits the company info. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class InfoTest extends AccountTestCase {

    /** The personal info page as the "complete info" popup opens it (page 11), its form loaded. */
    private static MyInfoActivity myInfo() throws Exception {
        // Because each call logs in, a second call in one test signs in again and reloads what was
        // saved.
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyInfoActivity.class).putExtra("pageId", 11)).setup().get();
        waitFor(() -> field(info, "psjCity") != null);
        return info;
    }

    /**
     * Only direct children of the container are scanned, and a keyword with no match gives null.
     * MyInfoActivity keeps its fields in layout_basic_info; any other form keeps them in
     * layout_root_view_company_info.
     */
    private static View field(Activity form, String keyword) {
        ViewGroup fields = form.findViewById(form instanceof MyInfoActivity ? R.id.layout_basic_info : R.id.layout_root_view_company_info);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View child = fields.getChildAt(i);
            if (child instanceof IDynamicEditListener && keyword.equals(((IDynamicEditListener) child).getkeyWord())) {
                return child;
            }
        }
        return null;
    }

    private static String content(Activity form, String keyword) {
        // A keyword with no field ends in a NullPointerException here, because field() returned
        // null.
        return ((IDynamicEditListener) field(form, keyword)).getContent();
    }

    private static void edit(Activity form, String keyword, String text) {
        // EFPublicEditText exposes its EditText directly; any other field must hold one with id
        // et_mine_info_content.
        View f = field(form, keyword);
        (f instanceof EFPublicEditText ? ((EFPublicEditText) f).getContentEditText() : (EditText) f.findViewById(R.id.et_mine_info_content)).setText(text);
    }

    private static void choose(Activity form, String keyword, String option) throws Exception {
        // Picks through the field's name_layout, so areas must be chosen in order: country, then
        // province, then city.
        chooseArea(form, field(form, keyword).findViewById(R.id.name_layout), option);
    }

    @Test
    public void visitorEditsPersonalInfoWithAreasAndPhoto() throws Exception {
        MyInfoActivity info = myInfo();
        assertEquals("张明", content(info, "name"));
        // Clearing the name and pressing next must be refused with a toast made of the input_name
        // text followed by the field's label.
        edit(info, "name", "");
        tap(info.findViewById(R.id.btn_next));
        assertEquals(info.getString(R.string.input_name) + "姓名", ShadowToast.getTextOfLatestToast());

        edit(info, "name", "张明远");
        // the area fields show no saved name: a province waits for a country
        touch(field(info, "psjProvince").findViewById(R.id.name_layout));
        assertEquals(info.getString(R.string.my_info_tip_select_country), ShadowToast.getTextOfLatestToast());
        choose(info, "psjCountry", "中国");
        choose(info, "psjProvince", "浙江");
        assertEquals("", content(info, "psjCity"));
        choose(info, "psjCity", "宁波");
        tap(info.findViewById(R.id.audience_head_portrait));
        // The picked photo is 200 pixels wide, which is the width checked on the stored image
        // below.
        pickPhoto(info, 200);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(info.findViewById(R.id.btn_next));
        // A finishing page marks the save as done; the server then holds the new name, a city id,
        // the province name and a new head image.
        waitFor(info::isFinishing);
        assertEquals("张明远", InfoHandlers.field(server, "users", "20001", "name"));
        assertEquals("88", InfoHandlers.field(server, "users", "20001", "cityId"));
        assertEquals("浙江", InfoHandlers.field(server, "users", "20001", "provinceName"));
        assertTrue(!InfoHandlers.field(server, "users", "20001", "headImage").endsWith("user-20001.png"));
        // the new photo comes back as picked
        okhttp3.Request photo = new okhttp3.Request.Builder().url(InfoHandlers.field(server, "users", "20001", "headImage")).build();
        // The stored image is fetched with the app's OkHttp client and decoded with ImageIO; its
        // width must still be 200.
        assertEquals(200, javax.imageio.ImageIO.read(com.brivomex.imaster.baselib.BaseApp.getHttpClient().newCall(photo).execute().body().byteStream()).getWidth());
        // signed in again, the form shows what was saved
        assertEquals("张明远", content(myInfo(), "name"));
    }

    @Test
    public void cardPhotoFillsTheForm() throws Exception {
        MyInfoActivity info = myInfo();
        // again_shoot starts the card capture, and pickCard supplies a card whose lines fill the
        // name, company and email.
        touch(info.findViewById(R.id.again_shoot));
        pickCard(info, "Lei Zhao\nSales Director\nExample Lighting Co., Ltd.\nzhao.lei@light.example");
        // The name arriving shows that the card result reached the form; the other two fields are
        // then read directly.
        waitFor(() -> "Lei Zhao".equals(content(info, "name")));
        assertEquals("Example Lighting Co., Ltd.", content(info, "corporateName"));
        assertEquals("zhao.lei@light.example", content(info, "email"));
    }

    @Test
    public void adminEditsCompanyInfoWithPictureAndVideo() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        // The hub is built first so that its config refresh runs before the company form opens.
        CompanyManagementActivity hub = Robolectric.buildActivity(CompanyManagementActivity.class).setup().get();
        // the hub refreshes the app config, whose form in an exhibitor's session is the company's
        waitFor(() -> AppConfigManager.getVisitorFormFields() != null
                && AppConfigManager.getVisitorFormFields().stream().anyMatch(f -> "advertsVideo".equals(f.keyword)));
        tap(hub.findViewById(R.id.layout_company_info));
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class, nextStarted(hub)).setup().get();
        waitFor(() -> field(company, "advertsVideo") != null);
        assertEquals("示例纺织科技有限公司", content(company, "name"));
        assertEquals("上海", content(company, "cityName"));
        edit(company, "name", "示例纺织新材料有限公司");
        // The logo field's root view opens the picker; the content no longer ending in the seeded
        // logo file shows that the upload finished.
        touch(field(company, "logoImage").findViewById(R.id.layout_upload_avatar_root_view));
        pickPhoto(company, 64);
        waitFor(() -> !content(company, "logoImage").endsWith("exhibitor-40001.png"));

        tap(field(company, "advertsImage").findViewById(R.id.iv_add));
        pickPhoto(company, 64);
        waitFor(() -> ((AddPictureView) field(company, "advertsImage")).getPictureString().length() > 0);
        // the card photo's upload result reaches the page, which closes its progress dialog
        tap(company.findViewById(R.id.again_shoot));
        pickPhoto(company, 64);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        touch(field(company, "advertsVideo").findViewById(R.id.fl_exhibit_edit_video_root));
        // A temp .mp4 file is delivered as the picker's RESULT_OK result, with its file Uri in the
        // data, against the intent the page just started.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), "\0\0\0\30ftypmp42 a short clip".getBytes());
        shadowOf(company).receiveResult(nextStarted(company), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The upload dialog closing and a preview image address on the video field show that the
        // clip is stored.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> ((AddVideoView) field(company, "advertsVideo")).getmVideoPreImgUrl() != null);

        tap(company.findViewById(R.id.tv_company_save));
        // Once the page finishes, the server must hold the new name, http addresses for the advert
        // picture, video and preview, the unchanged city, and the logo the form shows.
        waitFor(company::isFinishing);
        assertEquals("示例纺织新材料有限公司", InfoHandlers.field(server, "exhibitors", "40001", "name"));
        assertTrue(InfoHandlers.field(server, "exhibitors", "40001", "advertsImage").startsWith("http"));
        assertTrue(InfoHandlers.field(server, "exhibitors", "40001", "advertsVideo").startsWith("http"));
        assertTrue(InfoHandlers.field(server, "exhibitors", "40001", "advertsVideoImage").startsWith("http"));
        assertEquals("上海", InfoHandlers.field(server, "exhibitors", "40001", "city"));
        assertEquals(content(company, "logoImage"), InfoHandlers.field(server, "exhibitors", "40001", "logo"));
    }
}
