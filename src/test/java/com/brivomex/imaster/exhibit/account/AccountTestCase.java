/*
 * Builds on AppTestCase with helpers that drive the account screens as a user would. They open the
 * login page with an exhibition and role already chosen, type into EFPublicEditText fields, and
 * tap through login and registration. They also answer the image picker with generated PNGs and
 * complete the questionnaire over HTTP. Each next screen is built through Robolectric from the
 * intent the previous one started (nextStarted), following the app's own chain of screens. Lookups
 * fail with an AssertionError when a fragment, field or view is missing.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import org.robolectric.shadows.ShadowDialog;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Account screens: the login page as the role screen leaves it, and typing into its forms. */
public abstract class AccountTestCase extends AppTestCase {

    @Before
    public void newAccountProcess() {
        // a new process has not yet been through face verification
        AppConstants.isFirstLaunch = false;
        AppConstants.isLoggedIn = false;
    }

    /** The login page, for an exhibition and role chosen before (as the role screen leaves them). */
    protected static LoginActivity loginPage(String exhibitionId, String subjectType) throws InterruptedException {
        // Marked as done so the page opens as it would on an app that has run before.
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId(exhibitionId);
        // The role goes into the temporary user UserTemHelper holds; newProcess reset it, so it is
        // set again for each test.
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType(subjectType);
        return shown(Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get());
    }

    /**
     * The login page once it shows its picture code, as a user sees it before typing: the code's
     * answer carries the page's session token, which would otherwise replace a login made before it.
     */
    protected static LoginActivity shown(LoginActivity login) throws InterruptedException {
        // Returns only once the drawable is set; waitFor throws on timeout.
        ImageView code = page(login, LoginCnFragment.class).findViewById(R.id.iv_graphics_verify);
        waitFor(() -> code.getDrawable() != null);
        return login;
    }

    /** Logs in on the phone tab with mobile and password; returns the login page. */
    protected static LoginActivity logIn(String exhibitionId, String subjectType, String mobile) throws InterruptedException {
        return logIn(loginPage(exhibitionId, subjectType), mobile);
    }

    /** Logs in on that login page's phone tab with mobile and password; returns the page. */
    protected static LoginActivity logIn(LoginActivity login, String mobile) {
        View page = page(login, LoginCnFragment.class);
        // Tapped before typing, so the fields below are filled in the form this tap leaves
        // showing.
        tap(page.findViewById(R.id.tv_login_to_email));
        type(page, R.id.edit_phonenum, mobile);
        // The password is the same for every mobile passed in.
        type(page, R.id.edit_password, "abc123");
        // the page remembers an agreement given before
        if (!SharePreferHelper.getAgreeMentChecked()) {
            tap(page.findViewById(R.id.cb_terms));
        }
        // Returns right after the tap; what the login leads to happens as the caller idles the
        // looper.
        tap(page.findViewById(R.id.btn_next));
        return login;
    }

    /**
     * Answers the image picker the activity has just opened with a new PNG photo of the given size,
     * as the picker would after the user chose it.
     */
    protected static void pickPhoto(Activity activity, int size) throws Exception {
        pickImage(activity, size, size, null);
    }

    /** Answers the picker with a card photo: a PNG whose embedded text (if any) holds the lines printed on the card. */
    protected static void pickCard(Activity activity, String printed) throws Exception {
        pickImage(activity, 270, 180, printed);
    }

    private static void pickImage(Activity activity, int width, int height, String printed) throws Exception {
        // The picker must already have been requested: nextStarted waits for it, and the assertion
        // checks that it is the image grid.
        Intent picker = nextStarted(activity);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // An all-black RGB image; only its size and its optional text matter.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
        if (printed != null) {
            // An uncompressed iTXt chunk under the keyword Description carries the card text, and
            // mergeTree adds it to the writer's default metadata.
            IIOMetadataNode entry = new IIOMetadataNode("iTXtEntry");
            entry.setAttribute("keyword", "Description");
            entry.setAttribute("compressionFlag", "FALSE");
            entry.setAttribute("compressionMethod", "0");
            entry.setAttribute("languageTag", "");
            entry.setAttribute("translatedKeyword", "");
            entry.setAttribute("text", printed);
            IIOMetadataNode text = new IIOMetadataNode("iTXt");
            text.appendChild(entry);
            IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
            root.appendChild(text);
            metadata.mergeTree("javax_imageio_png_1.0", root);
        }
        // The temporary file is deleted at once so that only its unique path is used, and ImageIO
        // writes a new file there.
        File file = File.createTempFile("photo", ".png");
        file.delete();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(new IIOImage(image, null, metadata));
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        // The size is read after writing, so it is the PNG's real byte count.
        item.size = file.length();
        item.width = width;
        item.height = height;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the picker's result code and the one-item list to the activity's
        // onActivityResult for the picker intent.
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Opens an area field's picker (loaded from the server) by tapping it, turns the wheel to the entry, confirms. */
    protected static void chooseArea(Activity form, View field, String option) throws Exception {
        tap(field);
        ViewGroup content = form.findViewById(android.R.id.content);
        // The wheel appears only after the server's list has loaded, hence the wait.
        waitFor(() -> find(content, NumberPicker.class, null) != null);
        NumberPicker wheel = find(content, NumberPicker.class, null);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        // The confirm button is found by its exact text in the same content view.
        find(content, TextView.class, "确定").performClick();
    }

    /** The first view of the type below this one (with this text, if given). */
    protected static <T extends View> T find(View view, Class<T> type, String text) {
        // When text is given, the view must be a TextView or the cast fails. The search is
        // depth-first and includes hidden views.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The registration screen as the login page's "register" link opens it. */
    protected static RegisteredActivity openRegistration(LoginActivity login, Class<? extends Fragment> from) throws Exception {
        // from picks the fragment whose view holds the register link.
        tap(page(login, from).findViewById(R.id.tv_registered));
        Intent next = nextStarted(login);
        // Fails unless the link started RegisteredActivity, which is then built from that same
        // intent.
        assertEquals(RegisteredActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisteredActivity.class, next).setup().get();
    }

    /** Fills the phone form up to a sent SMS code and returns the code the server issued. */
    protected static String askForSmsCode(View page, String mobile) throws Exception {
        type(page, R.id.edit_phonenum, mobile);
        // the code the user reads off this page's picture
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_graphics_verify)).getDrawable() != null);
        // The server looks the code up by the current AppConstants.userToken, the token in force
        // once the picture has loaded.
        type(page, R.id.et_graphics_verify, BackendServer.graphicCode(AppConstants.userToken));
        tap(page.findViewById(R.id.btn_code));
        // Polled until the server records a code for the mobile; the value is then read again to
        // be returned.
        waitFor(() -> BackendServer.smsCode(mobile) != null);
        return BackendServer.smsCode(mobile);
    }

    /** Types into the visitor form's field of that keyword. */
    protected static void fill(Activity form, String keyword, String text) {
        formField(form, keyword).getContentEditText().setText(text);
    }

    /** The visitor form's text field of that keyword. */
    protected static EFPublicEditText formField(Activity form, String keyword) {
        // Only direct children of layout_basic_info are searched, so fields nested deeper are not
        // found.
        ViewGroup fields = form.findViewById(R.id.layout_basic_info);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View child = fields.getChildAt(i);
            if (child instanceof EFPublicEditText && keyword.equals(((EFPublicEditText) child).getkeyWord())) {
                return (EFPublicEditText) child;
            }
        }
        throw new AssertionError("no field " + keyword);
    }

    /**
     * Fills the visitor form of a new registration, goes on to pre-registration, submits it and answers
     * the questionnaire; returns the registration result the questionnaire leads to.
     */
    protected RegistrationResultActivity completeVisitorForms(VisitorInfoActivity form) throws Exception {
        fill(form, "name", "周新");
        fill(form, "corporateName", "新源贸易有限公司");
        tap(form.findViewById(R.id.btn_next));
        // The tap on next brings up a dialog, and this waits until the latest dialog holds the
        // tv_base_goto button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto).performClick();
        // Each following screen is built from the intent the previous one started: the second
        // form, then the questionnaire page, then the result.
        VisitorInfoActivity second = Robolectric.buildActivity(VisitorInfoActivity.class, nextStarted(form)).setup().get();
        tap(second.findViewById(R.id.btn_next));
        WebTagActivity tag = Robolectric.buildActivity(WebTagActivity.class, nextStarted(second)).setup().get();
        answerQuestionnaire(server, tag);
        return Robolectric.buildActivity(RegistrationResultActivity.class, nextStarted(tag)).setup().get();
    }

    /**
     * Answers the questionnaire the tag page loaded, as the user would in its WebView: the stand-in
     * serves the form; the page it goes to after the answer is handed to the tag page.
     */
    static void answerQuestionnaire(BackendServer server, WebTagActivity tag) throws Exception {
        WebView web = tag.findViewById(R.id.web_view);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The questionnaire is fetched directly, keeping the path and encoded query the WebView
        // was given but using the test server's address.
        HttpURLConnection get = (HttpURLConnection) new URL(server.url() + loaded.getPath() + "?" + loaded.getEncodedQuery()).openConnection();
        String html = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The form's action attribute gives the target of the POST.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + action.group(1)).openConnection();
        // Redirects are not followed, so the Location header, which names the page after
        // answering, can be read.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("Token=" + loaded.getQueryParameter("Token") + "&exhibitionId="
                + loaded.getQueryParameter("exhibitionId") + "&answer=1").getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        // Location is resolved against the loaded URL, so a relative redirect such as /done
        // becomes an absolute URL on the loaded host.
        String next = new URL(new URL(loaded.toString()), post.getHeaderField("Location")).toString();
        // A second of looper time passes first, so the page's pending tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Handing the URL to the page's WebViewClient mimics the WebView navigating there; the
        // caller then waits for the activity this starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
    }

    /**
     * Returns the view of the first attached fragment of that type; that view is null until the
     * fragment has created it.
     */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The id is looked up in the fragment's view and must name an EFPublicEditText there, or the
     * cast fails.
     */
    protected static void type(View page, int id, String text) {
        ((EFPublicEditText) page.findViewById(id)).getContentEditText().setText(text);
    }
}
