/*
 * Checks that dispatching the invitation card entry from home opens its page only while the
 * EXHIBITOR_MANUAL limit is off. The same FuncEntity goes through FuncNavigator twice, and the
 * limit JSON stored through SharePreferHelper is changed between the two calls.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.mine.invitationcard.InvitationCardActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The invitation card page from the home function entry, behind its membership limit.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ExhibitorToolsTest extends AccountTestCase {

    @Test
    public void invitationCardOpensTheUsersCardPageUnlessLimited() throws Exception {
        Activity home = logIn("1", "ACTOR", "13800000002");
        nextStarted(home);
        // Built by hand as the home list would build it: class type, naming invitationCard.
        FuncEntity card = new FuncEntity();
        card.setUrlType(FuncEntity.TYPE_CLASS);
        card.setInClass("invitationCard");
        SharePreferHelper.putLimit("{\"EXHIBITOR_MANUAL\":true}");
        FuncNavigator.dispatchFuncEntity(home, card);
        // While limited, the dispatcher only shows the limit toast and starts nothing.
        assertEquals(home.getString(R.string.msg_tip_limit_func), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        SharePreferHelper.putLimit("{\"EXHIBITOR_MANUAL\":false}");
        FuncNavigator.dispatchFuncEntity(home, card);
        InvitationCardActivity page = Robolectric.buildActivity(InvitationCardActivity.class, nextStarted(home)).setup().get();
        WebView web = page.findViewById(R.id.wv_invitation_card);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The card page must load the invitation page with the logged-in user's name and SourceID
        // 20002 in the query; the name is checked after Uri.decode because non-ASCII text in a URL
        // is percent-encoded.
        assertTrue(url, url.startsWith("http://invitation.example/h5/index.html?") && android.net.Uri.decode(url).contains("psnname=李华") && url.contains("SourceID=20002"));
    }
}
