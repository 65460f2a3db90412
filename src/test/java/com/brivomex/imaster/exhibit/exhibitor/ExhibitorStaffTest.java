/*
 * Opens the staff list of exhibitor 40001 as a visitor, picks a colleague by name, and checks that
 * the chat that opens targets that colleague's id. The chat screen is then built from the started
 * intent to check that it opens.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A visitor picks one of an exhibitor's staff and the chat with that colleague opens. */
public class ExhibitorStaffTest extends ExhibitorTestCase {

    @Test
    public void staffListOpensTheChat() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeListActivity.class)
                .putExtra("actorData", "40001").putExtra("isSelect", "");
        EmployeeListActivity activity = open(EmployeeListActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The second staff row shows an empty name, so the rows are matched in order, empty text
        // included.
        waitFor(() -> rowTexts(list, R.id.tv_item_employee_name).equals(Arrays.asList("李华", "")));

        tap(row(list, R.id.tv_item_employee_name, "李华"));
        // The chat is started through the application context, so its intent is read from the
        // application's shadow rather than the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id is the colleague's user id, not the exhibitor id the list was opened with.
        assertEquals("20002", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID));
        open(TUIC2CChatActivity.class, chat);
    }
}
