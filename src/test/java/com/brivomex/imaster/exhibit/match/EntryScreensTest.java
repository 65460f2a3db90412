package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitionInterActorActivity;
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn.BindExhibitorActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.AppHandlers;
import server.MatchHandlers;

/** J33–J36: screens that nothing in the program opens, started with the intent their code reads (J36 from its home function). */
public class EntryScreensTest extends MatchTestCase {

    private static void type(BindExhibitorActivity page, int id, String text) {
        ((EFPublicEditText) page.findViewById(id)).getContentEditText().setText(text);
    }

    @Test
    public void bindToAnExhibitorWithItsCode() throws Exception {
        SignedIn.visitor(server);
        SharePreferHelper.putToken(AppHandlers.signIn(server, "20007", "1", "ACTOR"));
        BindExhibitorActivity page = Robolectric.buildActivity(BindExhibitorActivity.class,
                new Intent().putExtra("pageId", "loginIdle")).setup().get();
        Button next = page.findViewById(R.id.btn_next);
        tap(next);
        assertEquals(page.getString(R.string.hint_text_input_code), ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_exhibitor_name, "示例丝绸进出口公司");
        type(page, R.id.et_exhibitor_code, "SILK2026");
        tap(next);
        waitFor(() -> "The invitation code is wrong".equals(ShadowToast.getTextOfLatestToast()));

        type(page, R.id.et_exhibitor_code, "SILK2025");
        tap(next);
        waitFor(() -> MatchHandlers.count(server, "employees", "userAccountId", "20007", "exhibitorId", "40002") == 1);
        nextStarted(page);
    }

    @Test
    public void exhibitorRegistrationOpensTheExhibitorInfoPage() throws Exception {
        SignedIn.exhibitor(server);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FuncEntity entity = new FuncEntity();
        entity.setUrlType(FuncEntity.TYPE_CLASS);
        entity.setInClass(FuncEntity.CLASS_EXHIBITORS_REGISTRATION);
        FuncNavigator.dispatchFuncEntity(host, entity);
        Intent registration = nextStarted(host);
        assertEquals(ExhibitionInterActorActivity.class.getName(), registration.getComponent().getClassName());
        ExhibitionInterActorActivity entry = Robolectric.buildActivity(ExhibitionInterActorActivity.class, registration).setup().get();
        Intent info = nextStarted(entry);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("mineFragment", info.getStringExtra("pageId"));
    }
}
