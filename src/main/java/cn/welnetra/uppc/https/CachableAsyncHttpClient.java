/*
 * Sends HTTP requests on AsyncTask background threads and reports the outcome to a Listener on the
 * main thread. sendRequest builds the URL, which the exhibit.server system property can redirect,
 * and then starts an HttpRequestTask. doInBackground puts parameters in the query string for GET
 * and in the body for other methods, adds the Basic auth header and returns the response text, or
 * null on failure. onPostExecute turns that text into an onError or onSuccess call. The auth value
 * is static, so setHttpBasicAuth on any instance applies to every request sent afterwards.
 */
package cn.welnetra.uppc.https;

import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class CachableAsyncHttpClient {

    public interface Listener {
        void onSuccess(JSONObject response);
        void onError(String response);
    }

    private static final String TAG = "uppc-http";

    private Map<String, String> eTags = new HashMap<>();
    private static String basicAuth;

    public CachableAsyncHttpClient() {
    }

    /**
     * NO_WRAP keeps the Base64 value on a single line so it is valid as a header. getBytes uses
     * the platform default charset.
     */
    public void setHttpBasicAuth(String account, String password) {
        String auth = account + ":" + password;
        basicAuth = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    public void sendRequest(String url, Listener listener) {
        sendRequest("GET", url, null, null, listener);
    }

    public void sendRequest(String url, Map<String, Object> params, Listener listener) {
        sendRequest("GET", url, params, null, listener);
    }

    public void postRequest(String url, Map<String, Object> params, Listener listener) {
        sendRequest("POST", url, params, null, listener);
    }

    /**
     * A malformed URL, whether in the argument or in the property, is only logged, and the
     * listener is never called.
     */
    public void sendRequest(String method, String urlStr, Map<String, Object> params, Map<String, String> headers, Listener listener) {
        try {
            URL url = new URL(urlStr);
            // 服务器地址设置（系统属性 exhibit.server）有值时改发到该地址，路径和查询不变
            String server = System.getProperty("exhibit.server");
            if (server != null && !server.trim().isEmpty()) {
                URL to = new URL(server.trim());
                // Takes the protocol, host and port from the property and the path plus query from
                // the request URL. A property without a port gives -1, which means the protocol's
                // default port.
                url = new URL(to.getProtocol(), to.getHost(), to.getPort(), url.getFile());
            }
            HttpRequestTask task = new HttpRequestTask(listener, method, params, headers);
            // execute runs doInBackground off the main thread and hands its result to
            // onPostExecute on the main thread.
            task.execute(url);
        } catch (MalformedURLException e) {
            Log.w(TAG, "malformed url");
        }
    }

    private static class HttpRequestTask extends AsyncTask<URL, Void, String> {

        private Listener mListener;
        private Map<String, Object> mParams;
        private Map<String, String> mHeaders;
        private String mMethod;

        /**
         * Null maps are replaced with empty ones so the code below needs no null checks. Maps
         * passed in are kept by reference, so the Content-Type default is written into the
         * caller's headers map.
         */
        public HttpRequestTask(Listener listener, String method, Map<String, Object> params, Map<String, String> headers) {
            this.mListener = listener;
            this.mParams = params;
            this.mHeaders = headers;
            this.mMethod = method;
            if (mParams == null) {
                mParams = new HashMap<>();
            }
            if (mHeaders == null) {
                mHeaders = new HashMap<>();
            }
        }


        @Override
        protected String doInBackground(URL... urls) {
            URL url = urls[0];

            try {
                // Example: params {a=1} turn /p into /p?a=1 and /p?x=2 into /p?x=2&a=1. HashMap
                // iteration order decides the parameter order.
                if ("GET".equals(mMethod) && mParams.size() > 0) {
                    List<Pair<String, Object>> query = new ArrayList<>();
                    for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                        query.add(Pair.create(entry.getKey(), entry.getValue()));
                    }
                    url = new URL(url.getProtocol(), url.getHost(), url.getPort(),
                            url.getFile() + (url.getQuery() == null ? "?" : "&") + getQuery(query));
                }
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Authorization", basicAuth);

                // A timeout surfaces as an IOException and ends in a null result.
                urlConnection.setConnectTimeout(3000);
                urlConnection.setReadTimeout(3000);

                urlConnection.setDoInput(true);
                // The form default is added whenever parameters exist, GET included, and it never
                // replaces a Content-Type the caller supplied. It also ensures the Content-Type
                // lookup in the body branch is non-null.
                if (mParams.size() > 0) {
                    if (mHeaders.get("Content-Type") == null) {
                        mHeaders.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    }
                }
                for (String k : mHeaders.keySet()) {
                    urlConnection.addRequestProperty(k, mHeaders.get(k));
                }

                urlConnection.setRequestMethod(mMethod);
                if (mParams.size() > 0 && !"GET".equals(mMethod)) {
                    urlConnection.setDoOutput(true);
                    OutputStream out = urlConnection.getOutputStream();
                    BufferedWriter buffer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                    // Any Content-Type containing application/json sends the parameters as one
                    // JSON object; any other value sends them as a URL-encoded form.
                    if (mHeaders.get("Content-Type").contains("application/json")) {
                        JSONObject paramsJson = new JSONObject();
                        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                            paramsJson.put(entry.getKey(), entry.getValue());
                        }
                        buffer.write(paramsJson.toString());
                    } else {
                        List<Pair<String, Object>> data = new ArrayList<>();
                        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                            data.add(Pair.create(entry.getKey(), entry.getValue()));
                        }
                        buffer.write(getQuery(data));
                    }

                    buffer.flush();
                    buffer.close();
                }

                InputStream in;
                int status = urlConnection.getResponseCode();
                // For status 400 and above the error stream is read, so the error body still
                // reaches onPostExecute instead of being treated as a network failure.
                if (status >= 400) {
                    in = new BufferedInputStream(urlConnection.getErrorStream());
                    Log.e(TAG, status + ": load uppc consts failed " + url.getPath());
                } else {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                // available() is only a capacity hint. Each line gets a trailing newline, so a
                // non-empty body never comes back empty.
                StringBuilder builder = new StringBuilder(in.available());
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append("\n");
                }
                in.close();
                reader.close();
                urlConnection.disconnect();
                return builder.toString();
            } catch (IOException e) {
                Log.e(TAG, "can not open connection to " + url.toString());
                // 连接异常
                if (e instanceof ConnectException) {
                    Log.e(TAG, "连接异常");
                }
                // Socket连接超时
                if (e instanceof SocketTimeoutException) {
                    Log.e(TAG, "Socket连接超时");
                }
                // Http连接超时
                if (e instanceof ConnectTimeoutException) {
                    Log.e(TAG, "Http连接超时");
                }
                // 服务器地址异常
                if (e instanceof UnknownHostException) {
                    Log.e(TAG, "无法解析地址，可能是路由器问题");
                }
            } catch (Exception e) {
                Log.e(TAG, "server request exception: " + e.getLocalizedMessage());
            }
            return null;
        }

        private boolean isJson(String header) {
            return header.contains("json");
        }

        /**
         * The body decides the route, not the HTTP status. Null gives onError("network issue"), an
         * empty body gives onSuccess(null) and other non-JSON text gives onError("bad response
         * format"). An object with an integer httpStatus gives onError with its developerMessage,
         * and anything else gives onSuccess.
         */
        @Override
        protected void onPostExecute(String response) {
            if (response == null) {
                mListener.onError("network issue");
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                if (response.isEmpty()) {
                    mListener.onSuccess(null);
                } else {
                    mListener.onError("bad response format");
                }
                return;
            }
            try {
                int httpStatus = json.getInt("httpStatus");
                Log.i(TAG, "http status " + httpStatus);
                // If developerMessage is missing, getString throws and the catch passes the object
                // to onSuccess.
                mListener.onError(json.getString("developerMessage"));
            } catch (JSONException e) {
                mListener.onSuccess(json);
            }
        }

        /**
         * Example: (name, "a b") and (n, 2) give name=a+b&n=2. Because values go through
         * String.valueOf, a null value is sent as the text null.
         */
        private String getQuery(List<Pair<String, Object>> params) throws UnsupportedEncodingException {
            StringBuilder result = new StringBuilder();
            boolean first = true;

            for (Pair<String, Object> pair : params) {
                if (first)
                    first = false;
                else
                    result.append("&");

                result.append(URLEncoder.encode(pair.first, "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(String.valueOf(pair.second), "UTF-8"));
            }

            return result.toString();
        }

        private void cacheCount() {
            Log.w(TAG, "cache hit count = " + HttpResponseCache.getInstalled().getHitCount() +
                    ", request count = " + HttpResponseCache.getInstalled().getRequestCount() +
                    ", network count = " + HttpResponseCache.getInstalled().getNetworkCount());
        }
    }
}
