package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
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
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Account screens: the login page as the role screen leaves it, and typing into its forms. */
public abstract class AccountTestCase extends AppTestCase {

    @Before
    public void newAccountProcess() {
        // a new process has not yet been through face verification
        AppConstants.isFirstLaunch = false;
        AppConstants.isLoggedIn = false;
    }

    /** The login page, for an exhibition and role chosen before (as the role screen leaves them). */
    protected static LoginActivity loginPage(String exhibitionId, String subjectType) {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId(exhibitionId);
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType(subjectType);
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /** Logs in on the phone tab with mobile and password; returns the login page. */
    protected static LoginActivity logIn(String exhibitionId, String subjectType, String mobile) {
        LoginActivity login = loginPage(exhibitionId, subjectType);
        View page = page(login, LoginCnFragment.class);
        tap(page.findViewById(R.id.tv_login_to_email));
        type(page, R.id.edit_phonenum, mobile);
        type(page, R.id.edit_password, "abc123");
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.btn_next));
        return login;
    }

    /**
     * Answers the image picker the activity has just opened with a new PNG photo of the given size,
     * as the picker would after the user chose it.
     */
    protected static void pickPhoto(Activity activity, int size) throws Exception {
        Intent picker = nextStarted(activity);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        item.size = file.length();
        item.width = size;
        item.height = size;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void type(View page, int id, String text) {
        ((EFPublicEditText) page.findViewById(id)).getContentEditText().setText(text);
    }
}
