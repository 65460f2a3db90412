/*
 * Drives the poster, contacts and orders screens under Robolectric without rendering their web
 * content. Each test signs a user in against the test server, opens the screen, waits for the
 * shadow WebView to record a loaded address, and asserts on its route and query parameters. The
 * poster test also plays the page's side: it calls the Java object registered as the
 * "messageHandlers" JavaScript interface through reflection, then checks the screen that call
 * starts. The loaded helper serves both tests and blocks until an address appears, so it must be
 * called after the screen has been opened.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.PosterWebViewActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.MineOrderActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The poster, contacts and my-orders pages. The pages are not loaded: each test checks the
 * address the screen loads and plays the page's part (its bridge calls).
 */
public class ExhibitorWebPagesTest extends ExhibitorTestCase {

    /**
     * Waits until the WebView with the given id records a load and then returns that address,
     * because the screen may load after setup and an immediate read could give null.
     */
    private static String loaded(Activity activity, int webId) throws Exception {
        WebView web = activity.findViewById(webId);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void posterFunctionOpensThePostersAndItsExhibitorLink() throws Exception {
        SignedIn.exhibitor(server);
        Activity home = open(Activity.class, null);
        FuncEntity poster = new FuncEntity();
        poster.setUrlType(FuncEntity.TYPE_CLASS);
        poster.setInClass("poster");
        // While the poster function is flagged as limited, dispatching it shows the limit toast
        // and starts nothing. The flag is then cleared and the same entity is dispatched again.
        SharePreferHelper.putLimit("{\"EXHIBITOR_POSTER\":true}");
        FuncNavigator.dispatchFuncEntity(home, poster);
        assertEquals(home.getString(R.string.msg_tip_limit_func), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        SharePreferHelper.putLimit("{\"EXHIBITOR_POSTER\":false}");
        FuncNavigator.dispatchFuncEntity(home, poster);
        PosterWebViewActivity page = open(PosterWebViewActivity.class, nextStarted(home));
        String url = loaded(page, R.id.wv_common_content);
        // 40001 is the exhibitor id of the signed-in exhibitor, so the poster list is scoped to
        // that exhibitor.
        assertTrue(url, url.startsWith("https://h5.example/h5-web/#/poster/list?") && url.contains("exhibitorId=40001"));

        // The bridge's class is not visible to the test, so hrefApp is looked up and opened by
        // reflection, called by name just as the page's script would call it.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wv_common_content)).getJavascriptInterface("messageHandlers");
        Method hrefApp = bridge.getClass().getMethod("hrefApp", String.class);
        hrefApp.setAccessible(true);
        // A hrefApp message whose path is exhibitor_detail starts the exhibitor detail screen, and
        // its routerId arrives there as the actor_id extra.
        hrefApp.invoke(bridge, "{\"path\":\"exhibitor_detail\",\"routerId\":\"40002\"}");
        Intent detail = nextStarted(page);
        assertEquals(ExhibitorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("40002", detail.getStringExtra("actor_id"));
    }

    @Test
    public void contactsTabAndMyOrdersLoadTheUsersPages() throws Exception {
        SignedIn.visitor(server);
        // TARGET_TAG_OUT with position 3 makes the main screen open on its contacts tab.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("TARGET_TAG_OUT", true).putExtra("position", 3);
        MainActivity main = open(MainActivity.class, tab);
        String contacts = loaded(main, R.id.wv_web_view);
        assertTrue(contacts, contacts.contains("#/contacts") && contacts.contains("showType=VISITOR") && contacts.contains("userId=20001"));
        // the route does not run into the last parameter's value
        assertFalse(contacts, contacts.contains("/#/contacts"));

        android.view.ViewGroup tabs = main.findViewById(R.id.bottom_navigation);
        // The last bottom tab holds the mine_order entry, and the wait lets that tab's view be
        // built before the entry is tapped.
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
        waitFor(() -> main.findViewById(R.id.mine_order) != null);
        tap(main.findViewById(R.id.mine_order));
        MineOrderActivity orders = open(MineOrderActivity.class, nextStarted(main));
        String url = loaded(orders, R.id.wv_web_view);
        assertTrue(url, url.startsWith("https://h5.example/h5-mianliao/index.html#/audience?") && url.contains("admin=false"));
    }
}
