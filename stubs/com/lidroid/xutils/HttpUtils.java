package com.lidroid.xutils;

// Stand-in for xUtils 2.x: downloads a URL to a file on a background thread with
// HttpURLConnection, reporting start, progress, success and failure on the main thread. Like the app's
// OkHttp clients it follows the server setting (system property exhibit.server): host and port go there.

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brivomex.imaster.baselib.http.ServerSetting;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final int MAX_REDIRECTS = 5;
    private static final long PROGRESS_INTERVAL_MS = 300;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, unlike xUtils 2.x, whose download returns an HttpHandler that can cancel
     * the request; once started, a download here always runs to success or failure.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            File file = new File(target);
            HttpURLConnection connection = null;
            try {
                URL location = new URL(url);
                HttpUrl server = ServerSetting.getServer();
                if (server != null) {
                    location = HttpUrl.get(location).newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build().url();
                }
                int code;
                int redirects = 0;
                while (true) {
                    connection = (HttpURLConnection) location.openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    connection.setInstanceFollowRedirects(false);
                    code = connection.getResponseCode();
                    String next = connection.getHeaderField("Location");
                    // http 与 https 之间的跳转需要自己跟随
                    if (code >= 300 && code < 400 && next != null && redirects++ < MAX_REDIRECTS) {
                        connection.disconnect();
                        location = new URL(location, next);
                        continue;
                    }
                    break;
                }
                if (code < 200 || code >= 300) {
                    HttpException error = new HttpException(code, connection.getResponseMessage());
                    main.post(() -> callBack.onFailure(error, error.getMessage()));
                    return;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long total = connection.getContentLengthLong();
                long current = 0;
                long lastReport = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            final long done = current;
                            main.post(() -> callBack.onLoading(total, done, false));
                        }
                    }
                }
                final long done = current;
                final int status = code;
                main.post(() -> {
                    callBack.onLoading(total < 0 ? done : total, done, false);
                    callBack.onSuccess(new ResponseInfo<>(file, status));
                });
            } catch (IOException | RuntimeException e) {
                file.delete();
                HttpException error = new HttpException(String.valueOf(e.getMessage()), e);
                main.post(() -> callBack.onFailure(error, error.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
