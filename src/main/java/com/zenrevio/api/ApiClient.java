/*
 * Wraps the airport server's HTTP calls as static methods. Each public method URL-encodes its
 * arguments into a query string for get or a form body for post. Both go through open, which sets
 * the timeouts, and read, which checks the status, returns the body as UTF-8 text and disconnects.
 * updateUser alone parses the answer, turning its error field into an int. No state is kept
 * besides baseUrl, which every request path is appended to.
 */
package com.zenrevio.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The airport server's calls. Each returns the body of the server's answer; an answer
 * that is not 2xx throws ClientProtocolException, a network failure IOException.
 */
public class ApiClient {
    /** Server address; relative image paths in the answers are appended to it. */
    public static String baseUrl = "http://127.0.0.1:8080/";

    public static String getVersion() throws ClientProtocolException, IOException {
        return get("api/version");
    }

    public static String getAdvertisements(String position) throws ClientProtocolException, IOException {
        return get("api/ads?position=" + encode(position));
    }

    public static String searchFlights(String uid, String code, String type, String keyword,
            String direction, String page, String refresh, String token)
            throws ClientProtocolException, IOException, JSONException {
        // Every argument goes through encode, so a null keyword is still sent, as an empty
        // keyword= parameter.
        return get("api/flights?uid=" + encode(uid) + "&code=" + encode(code) + "&type=" + encode(type)
                + "&keyword=" + encode(keyword) + "&direction=" + encode(direction) + "&page=" + encode(page)
                + "&refresh=" + encode(refresh) + "&token=" + encode(token));
    }

    public static String getFlightDetails(String flightId) throws ClientProtocolException, IOException, JSONException {
        return get("api/flight?id=" + encode(flightId));
    }

    public static String getArticleList(String page, String rows) throws ClientProtocolException, IOException {
        return get("api/articles?page=" + encode(page) + "&rows=" + encode(rows));
    }

    public static String getArticleDetails(String articleId) throws ClientProtocolException, IOException {
        return get("api/article?id=" + encode(articleId));
    }

    public static String getBusinessList(String terminal, String category, String page)
            throws ClientProtocolException, IOException {
        return get("api/shops?terminal=" + encode(terminal) + "&category=" + encode(category) + "&page=" + encode(page));
    }

    public static String getBusinessDetails(String businessId) throws ClientProtocolException, IOException {
        return get("api/shop?id=" + encode(businessId));
    }

    public static String getInfoConfig() throws ClientProtocolException, IOException {
        return get("api/config");
    }

    public static String login(String username, String password)
            throws ClientProtocolException, IOException, JSONException {
        return post("api/login", "username=" + encode(username) + "&password=" + encode(password));
    }

    public static String register(String username, String password, String mobile, String region)
            throws ClientProtocolException, IOException, JSONException {
        return post("api/register", "username=" + encode(username) + "&password=" + encode(password)
                + "&mobile=" + encode(mobile) + "&region=" + encode(region));
    }

    /** Changes the password of the user with this mobile number; 0 on success, else the server's error code. */
    public static int updateUser(String mobile, String oldPassword, String newPassword, String idCard)
            throws ClientProtocolException, IOException, JSONException {
        String error = new JSONObject(post("api/user/update", "mobile=" + encode(mobile)
                + "&old_password=" + encode(oldPassword) + "&password=" + encode(newPassword)
                + "&idcard=" + encode(idCard))).optString("error", "200");
        // "200" or a missing error field gives 0, and "403" gives 403. A non-numeric error makes
        // parseInt throw NumberFormatException, and a body that is not JSON throws JSONException.
        return error.equals("200") ? 0 : Integer.parseInt(error);
    }

    public static String logNavigation(String key, String value) throws ClientProtocolException, IOException {
        return post("api/navlog", "key=" + encode(key) + "&value=" + encode(value));
    }

    private static String encode(String value) throws IOException {
        // Applies form encoding over UTF-8, so "a b&c" becomes "a+b%26c"; null becomes an empty
        // value rather than being dropped.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static String get(String path) throws IOException {
        // A fresh connection keeps HttpURLConnection's default method, GET.
        return read(open(path));
    }

    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        // Both limits are 10000 ms, that is 10 seconds. Passing either one throws
        // SocketTimeoutException, which is an IOException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    private static String post(String path, String form) throws IOException {
        HttpURLConnection conn = open(path);
        conn.setRequestMethod("POST");
        // Output must be enabled before getOutputStream. The body bytes are UTF-8 to match the
        // charset named in the header.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        // The body is closed before read, so the request is complete by the time the status is
        // asked for.
        out.close();
        return read(conn);
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // Asking for the status sends the request and waits for the answer. A 404 throws
            // ClientProtocolException("HTTP 404") without reading the body.
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new ClientProtocolException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies up to 4096 bytes at a time until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoding once, after all bytes are collected, keeps intact a multi-byte character
            // that spans two chunks.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            conn.disconnect();
        }
    }
}
