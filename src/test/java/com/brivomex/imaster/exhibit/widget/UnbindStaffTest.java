package com.brivomex.imaster.exhibit.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.MediaHandlers;

/** The admin unbinds a staff member through the bottom confirm popup; cancelling it unbinds no one. */
public class UnbindStaffTest extends AppTestCase {

    private static View unbindPopup(RecyclerView list) {
        tap(list.getChildAt(1).findViewById(R.id.ll_staff_unbinding));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void theAdminUnbindsAStaffMember() throws Exception {
        SignedIn.exhibitor(server);
        ReceptionistListActivity page = Robolectric.buildActivity(ReceptionistListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_staff_list);
        waitFor(() -> list.getChildCount() == 2);
        tap(unbindPopup(list).findViewById(R.id.tv_dialog_action_cancel));
        assertFalse(MediaHandlers.resigned(server, "50002"));

        tap(unbindPopup(list).findViewById(R.id.tv_dialog_action_confirm));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(MediaHandlers.resigned(server, "50002"));
        page.finish();
    }
}
