package com.brivomex.imaster.exhibit.account;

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
