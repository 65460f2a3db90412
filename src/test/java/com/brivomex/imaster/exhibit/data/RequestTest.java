/*
 * Sends a mobile-and-password login through BaseNewRequest and checks what the callback receives
 * on success and on failure. The helper collects the Authorization header, the failure message and
 * the outcome into a three-slot array written from the callback methods. It then blocks in waitFor
 * until the outcome slot is set, so each test reads a finished result.
 */
package com.brivomex.imaster.exhibit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LoginRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

import okhttp3.Headers;

import org.junit.Test;

/** A request sent through BaseNewRequest reaches the backend stand-in and its answer the callback. */
public class RequestTest extends AppTestCase {

    /** Sends a mobile + password login as LoginPresenter does. */
    private String[] login(String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.mobile = "13800000001";
        // The password is encrypted with EncryptUtils before sending, the same way as for a real
        // login.
        request.password = EncryptUtils.encrypt(password);
        request.type = 1;
        // The anonymous callback can only write into an effectively final variable, hence an array
        // whose slots it fills.
        String[] result = new String[3]; // token, failure message, done
        new BaseNewRequest<>(request, true).post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onSuccessHeader(Headers headers) {
                result[0] = headers.get("Authorization");
            }

            @Override
            public void onDataSuccess(LoginResponse data) {
                result[2] = "ok";
            }

            @Override
            public void onFailed(String msg) {
                result[1] = msg;
                result[2] = "failed";
            }
        });
        // Only the outcome slot is awaited. On success the header slot must already be filled by
        // then, or the assertNotNull in the test fails.
        waitFor(() -> result[2] != null);
        return result;
    }

    @Test
    public void loginGetsTheTokenBack() throws Exception {
        String[] result = login("abc123");
        assertEquals("ok", result[2]);
        assertNotNull(result[0]);
        assertTrue(result[0].length() > 8);
    }

    @Test
    public void wrongPasswordGetsTheServersErrorThroughOnFailed() throws Exception {
        String[] result = login("wrong-password");
        assertEquals("failed", result[2]);
        assertNotNull(result[1]);
        // The server's message is lower-cased and must mention the password in either language.
        assertTrue(result[1], result[1].toLowerCase().matches(".*(密码|password).*"));
        // A refused login delivers no Authorization header.
        assertNull(result[0]);
    }
}
