/*
 * Walks the phone login through choosing a calling code and back. The login activity is built, and
 * the tap on its region row is caught as a started-for-result intent. That same intent builds the
 * real AreaCodeActivity, where the row named 英国 must show +44. Tapping that row must finish the
 * picker with RESULT_OK and a "selectAreaCode" extra of "44". The result is then handed back to
 * the login activity, whose selected-area label must name the region and contain its code.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The phone login's country or region choice. */
public class AreaCodeTest extends AppTestCase {

    @Test
    public void chosenRegionComesBackToThePhoneLogin() throws Exception {
        // This shared state is written before the login activity is built, so its creation already
        // sees it.
        SharePreferHelper.setTipsShown();
        UserInfoHelper.setTempExhibitionId("1");
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("VISITOR");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // If no LoginCnFragment is attached, page stays null and the tap below fails with a
        // NullPointerException rather than a clear assertion; if several match, the last one wins.
        View page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginCnFragment) {
                page = f.getView();
            }
        }

        tap(page.findViewById(R.id.area_select_item));
        // The intent and request code captured here serve twice: they build the picker below, and
        // they address the result back to the login activity.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AreaCodeActivity.class.getName(), asked.intent.getComponent().getClassName());

        AreaCodeActivity areas = Robolectric.buildActivity(AreaCodeActivity.class, asked.intent).setup().get();
        RecyclerView list = areas.findViewById(R.id.rv_area_code);
        View uk = null;
        // getChildCount counts only the rows laid out on screen, not the adapter's items, so the
        // wanted row must be among those bound on the first layout; otherwise uk stays null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("英国".contentEquals(((TextView) row.findViewById(R.id.area_code_name)).getText())) {
                uk = row;
            }
        }
        // The row shows the code with a plus sign, while the result extra below carries only the
        // digits.
        assertEquals("+44", ((TextView) uk.findViewById(R.id.area_code)).getText().toString());
        tap(uk);
        assertTrue(areas.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        Intent result = shadowOf(areas).getResultIntent();
        assertEquals("44", result.getStringExtra("selectAreaCode"));

        // receiveResult delivers onActivityResult to the login activity as if the picker had
        // returned; passing asked.intent lets Robolectric match the request code that was used.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, result);
        String label = ((TextView) page.findViewById(R.id.tv_selected_area)).getText().toString();
        // The label itself is the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(label, label.startsWith("英国") && label.contains("44"));
    }
}
