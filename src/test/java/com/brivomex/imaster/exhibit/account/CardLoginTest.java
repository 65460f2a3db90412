/*
 * Checks the business-card path of a visitor login. Before each test the card switch is turned on
 * for exhibition 1 on the mock server, and visitor 13800000004 logs in; the login must start
 * CardLoginActivity, which is then built from that intent. photographCard taps the photo area,
 * supplies a picture whose embedded text stands for the printed card, and waits for the
 * registration button to appear. A readable card must open VisitorInfoActivity with fields
 * prefilled, which are read back by keyword. A picture with no text must raise an English toast
 * and start nothing, after which the no-card button opens the plain form.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.CardLoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.CardHandlers;

/** With the exhibition's business-card switch on, a visitor without visitor info logs in by card. */
public class CardLoginTest extends AccountTestCase {

    /**
     * Built in the setup from the intent the login started; every test and helper works on this
     * one instance.
     */
    private CardLoginActivity cardLogin;

    @Before
    public void logInWithoutVisitorInfo() throws Exception {
        // The switch has to be on at the server before logIn, because the login's outcome decides
        // which screen is started next.
        CardHandlers.setBusinessCard(server, "1", true);
        LoginActivity login = logIn("1", "VISITOR", "13800000004");
        Intent next = nextStarted(login);
        // The setup fails right here if the login sent the visitor anywhere other than the card
        // screen.
        assertEquals(CardLoginActivity.class.getName(), next.getComponent().getClassName());
        cardLogin = Robolectric.buildActivity(CardLoginActivity.class, next).setup().get();
    }

    /** Takes a card photo: a PNG whose embedded text (if any) holds the lines printed on the card. */
    private void photographCard(String printed) throws Exception {
        tap(cardLogin.findViewById(R.id.img_card_login));
        // A null text gives a picture with nothing embedded, which the unrecognised-card test
        // relies on.
        pickCard(cardLogin, printed);
        View cardButton = cardLogin.findViewById(R.id.tv_card_registered);
        // Recognition completes off the test thread, and waiting for the button to show keeps the
        // next tap from racing it.
        waitFor(() -> cardButton.getVisibility() == View.VISIBLE);
    }

    /**
     * Searches only the direct children of the basic-info layout for the EFPublicEditText whose
     * getkeyWord equals the keyword, and returns its content. Nested fields are not found, and a
     * missing keyword fails the test with an AssertionError that names it.
     */
    private static String text(VisitorInfoActivity form, String keyword) {
        ViewGroup fields = form.findViewById(R.id.layout_basic_info);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View child = fields.getChildAt(i);
            if (child instanceof EFPublicEditText && keyword.equals(((EFPublicEditText) child).getkeyWord())) {
                return ((EFPublicEditText) child).getContent();
            }
        }
        throw new AssertionError("no field " + keyword);
    }

    @Test
    public void recognisedCardPrefillsTheVisitorForm() throws Exception {
        // The card lines are name, title, company, phone, e-mail and address. The phone "021-6000
        // 0008" is expected back as "021-60000008", so the space must be dropped on the way.
        photographCard("赵磊\n市场总监\n示例照明科技有限公司\n电话：021-6000 0008\nzhao.lei@light.example\n示例市示例路 8 号");
        tap(cardLogin.findViewById(R.id.tv_card_registered));

        Intent next = nextStarted(cardLogin);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        VisitorInfoActivity form = Robolectric.buildActivity(VisitorInfoActivity.class, next).setup().get();
        assertEquals("赵磊", text(form, "name"));
        assertEquals("市场总监", text(form, "post"));
        assertEquals("示例照明科技有限公司", text(form, "corporateName"));
        assertEquals("zhao.lei@light.example", text(form, "email"));
        // the account's own mobile stays; the card's number and address are kept for the later steps
        assertEquals("13800000004", text(form, "mobile"));
        // The card's phone and address are checked on the shared temporary user info, since the
        // form's mobile field keeps the account's own number.
        assertEquals("021-60000008", UserTemHelper.getInstance().getTemUserInfo().getTelephone());
        assertEquals("示例市示例路 8 号", UserTemHelper.getInstance().getTemUserInfo().getAddress());
    }

    @Test
    public void pictureWithoutCardTextIsNotRecognisedAndNoCardOpensThePlainForm() throws Exception {
        // Null embeds no text at all, so recognition has nothing to read.
        photographCard(null);
        tap(cardLogin.findViewById(R.id.tv_card_registered));
        // the app asks in its language (English here)
        waitFor(() -> "The business card could not be read, please take a clear photo of its front"
                .equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast has appeared, nothing may have been started: the card path stops at the
        // message.
        assertNull(shadowOf(cardLogin).getNextStartedActivity());

        tap(cardLogin.findViewById(R.id.btn_nocard_login));
        Intent next = nextStarted(cardLogin);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        // No card data may travel with the plain form's intent.
        assertFalse(next.hasExtra("cardUserInfo"));
    }
}
