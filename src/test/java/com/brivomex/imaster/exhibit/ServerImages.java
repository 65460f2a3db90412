/*
 * Routes Glide's URL image loads through the app's OkHttp client during tests. apply prepends a
 * loader factory to Glide's registry, so Glide asks it before the built-in GlideUrl loaders. It
 * claims a URL only while ServerSetting.getServer() returns a server; otherwise Glide falls back
 * to its defaults. Each load gets a Fetcher that runs the request synchronously on Glide's thread,
 * hands over the body stream, and closes the response in cleanup.
 */
package com.brivomex.imaster.exhibit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.http.ServerSetting;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide's pictures go to the backend stand-in too: while the server setting is set, a GlideUrl is
 * fetched through the app's OkHttp client, whose ServerSetting interceptor points it at the stand-in.
 */
final class ServerImages {

    private ServerImages() {
    }

    static void apply(Context context) {
        // Glide.get initialises Glide for the context if needed, and prepend puts this factory
        // ahead of the registered GlideUrl loaders.
        Glide.get(context).getRegistry().prepend(GlideUrl.class, InputStream.class, new Factory());
    }

    private static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                    // The ObjectKey over the URL identifies the source data in Glide's caches.
                    return new LoadData<>(new ObjectKey(url), new Fetcher(url));
                }

                @Override
                public boolean handles(@NonNull GlideUrl url) {
                    // The URL itself is not examined: while a server is set, every GlideUrl takes
                    // this path, whatever host it names.
                    return ServerSetting.getServer() != null;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private static final class Fetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        /**
         * volatile because cancel() may run on another thread than loadData, which assigns it.
         */
        private volatile Call call;
        private Response response;

        Fetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // The app's own client is used so its interceptors, including the ServerSetting one,
            // apply to the image request.
            call = BaseApp.getHttpClient().newCall(new Request.Builder().url(url.toStringUrl()).build());
            try {
                response = call.execute();
                // A non-2xx status such as 404 becomes a load failure carrying the status and URL
                // in its message.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                // The stream stays open for Glide to read; the response is closed only in cleanup.
                callback.onDataReady(response.body().byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Null when the request failed before any response arrived.
            if (response != null) {
                response.close();
            }
        }

        @Override
        public void cancel() {
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
