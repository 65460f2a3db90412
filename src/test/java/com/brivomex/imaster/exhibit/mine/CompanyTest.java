/*
 * Exercises an exhibitor admin's staff tools, logged in as an ACTOR account. The first test
 * follows the hub's two entries by checking each launched intent's class, builds the staff list
 * and unbinds the second member through a confirmation popup; the second adds a member after an
 * empty-form rejection and renames another. Outcomes are checked on the server through
 * MineToolsHandlers and on the list's row counts.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistEditActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistListActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.MineToolsHandlers;

/**
 * The company hub of an exhibitor's administrator, its questionnaire and staff list,
 * unbinding, adding and editing a staff member.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class CompanyTest extends AccountTestCase {

    @Test
    public void adminOpensTheQuestionnaireAndTheStaffListAndUnbindsAStaffMember() throws Exception {
        // The intent started after logIn is taken here so that the hub's own launches are the next
        // ones read.
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        CompanyManagementActivity hub = Robolectric.buildActivity(CompanyManagementActivity.class).setup().get();
        tap(hub.findViewById(R.id.layout_questionnaire_management));
        assertEquals(WebTagActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        tap(hub.findViewById(R.id.layout_staff_management));
        Intent next = nextStarted(hub);
        assertEquals(ReceptionistListActivity.class.getName(), next.getComponent().getClassName());
        ReceptionistListActivity staff = Robolectric.buildActivity(ReceptionistListActivity.class, next).setup().get();
        RecyclerView list = staff.findViewById(R.id.rv_staff_list);
        // Two staff rows are seeded, and both fit the configured 640dp screen, so getChildAt
        // reaches each of them.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("李华", ((TextView) list.getChildAt(0).findViewById(R.id.tv_company_mine_name)).getText().toString());

        tap(list.getChildAt(1).findViewById(R.id.ll_staff_unbinding));
        // The confirmation is a PopupWindow, found as the application's latest one; only its
        // confirm click sends the unbinding.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.tv_dialog_action_confirm).performClick();
        // Member 50002 from row 1 must be resigned and gone from the list while 50001 stays, so
        // only the tapped row was affected.
        waitFor(() -> MineToolsHandlers.resigned(server, "50002"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(!MineToolsHandlers.resigned(server, "50001"));
    }

    /**
     * The custom field wraps an EditText, which is where the text has to go.
     */
    private static void type(ReceptionistEditActivity form, int id, String text) {
        ((EFPublicEditText) form.findViewById(id)).getContentEditText().setText(text);
    }

    @Test
    public void adminAddsAStaffMemberAndEditsOne() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        ReceptionistListActivity staff = Robolectric.buildActivity(ReceptionistListActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.rv_staff_list);
        waitFor(() -> list.getChildCount() == 2);
        // The toolbar icon opens the add form, which is built from the intent it started.
        tap(staff.findViewById(AppResources.IdRes.base_tv_toolbar_icon));
        ReceptionistEditActivity add = Robolectric.buildActivity(ReceptionistEditActivity.class, nextStarted(staff)).setup().get();
        // An empty form is refused with the name hint toast before any request is made.
        tap(add.findViewById(R.id.btn_confirm_save));
        assertEquals(add.getString(R.string.reception_edit_hint_name), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_recept_name, "陈晨");
        type(add, R.id.et_recept_phone, "13900000011");
        tap(add.findViewById(R.id.btn_confirm_save));
        // The server's staff of company 40001 must include the new name, and the list grows from 2
        // rows to 3.
        waitFor(() -> MineToolsHandlers.staffNames(server, "40001").contains("陈晨"));
        waitFor(() -> list.getChildCount() == 3);

        // Row 1's edit view opens the same form for an existing member; only the name changes.
        tap(list.getChildAt(1).findViewById(R.id.ll_staff_edit));
        ReceptionistEditActivity edit = Robolectric.buildActivity(ReceptionistEditActivity.class, nextStarted(staff)).setup().get();
        type(edit, R.id.et_recept_name, "孙悦");
        tap(edit.findViewById(R.id.btn_confirm_save));
        waitFor(() -> MineToolsHandlers.staffNames(server, "40001").contains("孙悦"));
    }
}
