/*
 * Checks that face verification gates entry for a visitor. The setup grants the camera permission,
 * logs a visitor in to exhibition 3, and expects FaceVerifyActivity to open with its next button
 * not clickable. takePhoto taps the upload tip and supplies a picture of the given size. A 200
 * picture must make the button clickable and lead to RegistrationResultActivity. A 60 picture must
 * bring a "No face was recognised" toast and a tip, and leave the button closed with nothing
 * started.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.FaceVerifyActivity;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * In an exhibition with face verification (3) a visitor who has done the rest must have a
 * photo of their face recognised before entering; the next step stays closed until then.
 */
public class FaceVerifyTest extends AccountTestCase {

    /**
     * Built from the intent the login started; it is shared by the setup, takePhoto and both
     * tests.
     */
    private FaceVerifyActivity face;
    /**
     * The way in; its clickable state is what shows whether verification passed.
     */
    private View next;

    @Before
    public void logInWhereFacesAreChecked() throws Exception {
        // The camera is granted before the screen is built, so no permission request interrupts
        // the photo tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = logIn("3", "VISITOR", "13800000004");
        Intent started = nextStarted(login);
        assertEquals(FaceVerifyActivity.class.getName(), started.getComponent().getClassName());
        face = Robolectric.buildActivity(FaceVerifyActivity.class, started).setup().get();
        next = face.findViewById(R.id.btn_face_verify_next);
        assertFalse(next.isClickable());
    }

    private void takePhoto(int size) throws Exception {
        tap(face.findViewById(R.id.tv_face_verify_upload_tip));
        // Only the picture's size differs between the tests: 200 is recognised and 60 is not.
        pickPhoto(face, size);
    }

    @Test
    public void recognisedFaceOpensTheWayIn() throws Exception {
        takePhoto(200);
        // Recognition completes asynchronously, and the button turning clickable is the sign that
        // it succeeded.
        waitFor(() -> next.isClickable());
        tap(next);

        Intent started = nextStarted(face);
        assertEquals(RegistrationResultActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unrecognisedPhotoKeepsTheWayClosed() throws Exception {
        takePhoto(60);
        // The toast stays null until one is shown, so the null check must come before startsWith.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("No face was recognised"));
        assertFalse(next.isClickable());
        // A non-empty tip text shows the screen tells the visitor why the way in stays closed.
        assertTrue(((android.widget.TextView) face.findViewById(R.id.tv_face_verify_tips)).getText().length() > 0);
        assertNull(shadowOf(face).getNextStartedActivity());
    }
}
