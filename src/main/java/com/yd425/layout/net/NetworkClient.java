/*
 * The calls to the platform's account server. Each posts its arguments as a form to
 * <server>/<method> and turns the JSON answer into the class passed in; a failed request throws.
 * <server> is the system property yd425.server, by default http://localhost:8425.
 */
package com.yd425.layout.net;

import android.content.Context;

import com.google.gson.Gson;
import com.yd425.layout.bean.PersonalInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Every method is static and opens a new connection per call, blocking the calling thread until
 * the whole answer is read, so callers run these in a background step such as
 * DataRequestCallBack.doInBackground.
 */
public class NetworkClient {

    /**
     * One Gson shared by all answers; a Gson instance can be used from several threads at once.
     */
    private static final Gson GSON = new Gson();

    static String server() {
        return System.getProperty("yd425.server", "http://localhost:8425");
    }

    public static <T> T register(Class<T> cls, String userName, String password, String code, Context context,
                                 boolean quickLogin, String extraInfo, String extraData) throws IOException {
        // quickLogin becomes the form value "1" or "0", and the context is read only for its
        // package name.
        return post(cls, "register", "username", userName, "password", password, "code", code,
                "package", context.getPackageName(), "quick", quickLogin ? "1" : "0",
                "extrainfo", extraInfo, "extradata", extraData);
    }

    public static <T> T login(Class<T> cls, String userName, String password, Context context) throws IOException {
        // Also sends the context's package name; the example overrides getPackageName on a
        // ContextWrapper so this field carries the game's package.
        return post(cls, "login", "username", userName, "password", password, "package", context.getPackageName());
    }

    public static <T> T login(Class<T> cls, String userName, String password) throws IOException {
        // Same server method as the three-argument login, but with no package field.
        return post(cls, "login", "username", userName, "password", password);
    }

    /** Requests the URL as given. */
    public static <T> T login(Class<T> cls, String url) throws IOException {
        // With no body, request sets no method, so HttpURLConnection sends its default GET; url
        // must be complete, because server() is not prepended.
        return request(cls, url, null, null);
    }

    public static <T> T changePassword(Class<T> cls, String userName, String password) throws IOException {
        return post(cls, "changePassword", "username", userName, "password", password);
    }

    public static <T> T getVerifyCode(Class<T> cls, String phone) throws IOException {
        return post(cls, "getVerifyCode", "phone", phone);
    }

    public static <T> T bindPhone(Class<T> cls, String userId, String phone, String code) throws IOException {
        return post(cls, "bindPhone", "userid", userId, "phone", phone, "code", code);
    }

    public static <T> T verifyRealName(Class<T> cls, String userId, String realName, String idCard) throws IOException {
        return post(cls, "verifyRealName", "userid", userId, "realname", realName, "idcard", idCard);
    }

    public static <T> T updatePersonalInfo(Class<T> cls, String userId, PersonalInfo info) throws IOException {
        // The form names differ from the getters: getUserIName goes as nickname, getCityiId as
        // localid, getImageUrl as image.
        return post(cls, "updatePersonalInfo", "userid", userId, "nickname", info.getUserIName(),
                "localid", info.getCityiId(), "image", info.getImageUrl(), "address", info.getAddress(),
                "birthday", info.getBirthday(), "phone", info.getPhone(), "realname", info.getRealName(),
                "province", info.getProvince(), "city", info.getCity(), "zone", info.getZone(),
                "email", info.getEmail());
    }

    public static <T> T getUserOtherInfo(Class<T> cls, String userName, String userId) throws IOException {
        return post(cls, "getUserOtherInfo", "username", userName, "userid", userId);
    }

    public static <T> T getLBBalance(Class<T> cls, String userName) throws IOException {
        return post(cls, "getLBBalance", "username", userName);
    }

    public static <T> T getBalance(Class<T> cls, String userName) throws IOException {
        return post(cls, "getBalance", "username", userName);
    }

    public static <T> T exchange(Class<T> cls, String code, String userName) throws IOException {
        return post(cls, "exchange", "code", code, "username", userName);
    }

    public static <T> T getVoucherList(Class<T> cls, String userId, String userName) throws IOException {
        return post(cls, "getVoucherList", "userid", userId, "username", userName);
    }

    public static <T> T getGameGiftList(Class<T> cls, String gameId, int page, int pageSize) throws IOException {
        // page and pageSize go as decimal strings: page 1 and pageSize 10 give page=1&pagesize=10.
        // Nothing here checks their range.
        return post(cls, "getGameGiftList", "gameid", gameId, "page", String.valueOf(page),
                "pagesize", String.valueOf(pageSize));
    }

    public static <T> T claimGift(Class<T> cls, Context context, String userId, String code, String packId)
            throws IOException {
        // The context's package name is sent first, ahead of userId, code and packId.
        return post(cls, "claimGift", "package", context.getPackageName(), "userid", userId, "code", code,
                "packid", packId);
    }

    public static <T> T getUserGiftList(Class<T> cls, String userName) throws IOException {
        return post(cls, "getUserGiftList", "username", userName);
    }

    public static <T> T getUserNameList(Class<T> cls, String userName, String password) throws IOException {
        return post(cls, "getUserNameList", "username", userName, "password", password);
    }

    public static <T> T submitRoleInfo(Class<T> cls, String userId, String roleId, String roleName,
                                       String serverId, String serverName) throws IOException {
        return post(cls, "submitRoleInfo", "userid", userId, "roleid", roleId, "rolename", roleName,
                "serverid", serverId, "servername", serverName);
    }

    public static <T> T getAdvertList(Class<T> cls, String location) throws IOException {
        return post(cls, "getAdvertList", "location", location);
    }

    public static <T> T getData(Class<T> cls, String key) throws IOException {
        // DataRequestCallBack turns any exception thrown here into a TaskException, so its
        // callback then gets code 2 with null.
        return post(cls, "getData", "key", key);
    }

    /** Sends a JPEG photo as the request body. */
    public static <T> T uploadPhoto(Class<T> cls, byte[] jpeg) throws IOException {
        // The bytes go unchanged as the body, with no form encoding. An empty array still makes a
        // POST with an empty body.
        return request(cls, server() + "/uploadPhoto", jpeg, "image/jpeg");
    }

    /** form: names and values in turn; a null value is sent empty. */
    private static <T> T post(Class<T> cls, String method, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // Steps by two: form[i] is a name and form[i + 1] its value, so form must have an even
        // length; with an odd length the last name throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            if (i > 0) {
                body.append('&');
            }
            // Only values are URL-encoded, and names are appended as given. For example "phone",
            // "138 00" becomes phone=138+00, and a null value gives phone=.
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
        }
        // The form goes as UTF-8 bytes, with a content type naming the same charset, to server()
        // plus "/" plus method.
        return request(cls, server() + "/" + method, body.toString().getBytes("UTF-8"),
                "application/x-www-form-urlencoded; charset=UTF-8");
    }

    private static <T> T request(Class<T> cls, String url, byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect timeout 10 s, read timeout 20 s; running past either throws a
            // SocketTimeoutException, which is an IOException and reaches the caller.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // A null body means no output and no method set, so the request goes as GET; otherwise
            // it is a POST with the given content type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // Any status other than 200, other 2xx codes included, throws before the body is read,
            // with the status and URL in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream, keeping the whole answer in
            // memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // Decodes the answer as UTF-8 whatever charset the server declares. Malformed JSON
            // makes Gson throw JsonSyntaxException, which is unchecked and not an IOException.
            return GSON.fromJson(answer.toString("UTF-8"), cls);
        } finally {
            // Runs on success and on every throw, so the connection is always disconnected.
            connection.disconnect();
        }
    }
}
