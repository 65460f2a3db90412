/*
 * Covers the exhibition list, reached from two places. The setup marks the first-run prompts and
 * the cache version before any screen is built. The splash opens SelectExhibitionActivity2 when
 * the mock server reports no default exhibition, and the settings row opens it as well. listOf
 * waits until three exhibitions are loaded and at least two rows are laid out; the tests then tap
 * row 1, which is exhibition 2. On a fresh device the choice goes through the role screen to the
 * main screen, with exhibition 2 stored in UserHelper. A signed-in visitor of exhibition 1 instead
 * reaches that exhibition's visitor form with a new, non-empty token.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.data.UserTemHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.AppHandlers;

/** The exhibition list, from the splash when there is no default exhibition and from the settings. */
public class ChooseExhibitionTest extends AppTestCase {

    @Before
    public void consentGiven() {
        // Both preferences are written before any activity is built, so every screen here starts
        // from the same first-run state.
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
    }

    private static RecyclerView listOf(SelectExhibitionActivity2 screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_select_exhibition);
        // The item count comes from the server's three exhibitions. The child check ensures row 1
        // is laid out before nameAt or a tap reads it, since getChildAt returns null past the
        // laid-out rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        return list;
    }

    /**
     * The position indexes laid-out child views, which equals the adapter position only while the
     * list sits at its top.
     */
    private static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_select_exhibition_name)).getText().toString();
    }

    @Test
    public void withoutDefaultExhibitionTheVisitorPicksOneThenBrowsesIt() throws Exception {
        // With no default exhibition on the server, the splash must start the exhibition list.
        AppHandlers.setDefaultExhibition(server, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(SelectExhibitionActivity2.class.getName(), next.getComponent().getClassName());

        SelectExhibitionActivity2 screen = Robolectric.buildActivity(SelectExhibitionActivity2.class, next).setup().get();
        RecyclerView list = listOf(screen);
        assertEquals("Example Home Design Week 2025", nameAt(list, 1));
        tap(list.getChildAt(1));
        next = nextStarted(screen);
        assertEquals(SelectCharacterActivity2.class.getName(), next.getComponent().getClassName());
        // The choice first lands in the temporary user info; it reaches UserHelper only after the
        // role is chosen, which the end of the test checks.
        assertEquals("2", UserTemHelper.getInstance().getTemUserInfo().getExhibitionId());

        SelectCharacterActivity2 role = Robolectric.buildActivity(SelectCharacterActivity2.class, next).setup().get();
        tap(role.findViewById(R.id.cb_select_visitor));
        tap(role.findViewById(R.id.btn_next));
        next = nextStarted(role);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", UserHelper.getInstance().getExhibitionId());
    }

    @Test
    public void signedInVisitorSwitchesToAnotherExhibitionAndRegistersThere() throws Exception {
        // a visitor of exhibition 1 signed in on this device before
        SignedIn.visitor(server);
        // Kept so the test can later show that the switch replaced the session token.
        String token = SharePreferHelper.getToken();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.layout_setting_to_selectexhibit));
        Intent next = nextStarted(settings);
        assertEquals(SelectExhibitionActivity2.class.getName(), next.getComponent().getClassName());

        SelectExhibitionActivity2 screen = Robolectric.buildActivity(SelectExhibitionActivity2.class, next).setup().get();
        // Row 1 is exhibition 2, for which this visitor has not registered.
        tap(listOf(screen).getChildAt(1));
        // not yet registered for exhibition 2: the visitor form of that exhibition
        next = nextStarted(screen);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", UserTemHelper.getInstance().getTemUserInfo().getExhibitionId());
        // The token changed and is not empty, so the switch signed in anew for exhibition 2
        // instead of merely clearing the session.
        assertNotEquals(token, SharePreferHelper.getToken());
        assertTrue(SharePreferHelper.getToken().length() > 0);
    }
}
