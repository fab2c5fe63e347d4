package stubserver;

// Stand-in for the dust server the app talks to (AppService's v1/v2 API, the splash info and
// image, the update version file and the market page), which can't be had. Served by
// com.sun.net.httpserver on this machine; the app reaches it through the JVM's
// http.proxyHost/http.proxyPort, so it answers by the request's path and query whatever host the
// URL names.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * The server stand-in. Start it with {@link #start(int)} (tests: {@code TestServer.start()}), or
 * alone with {@code main(port)}. Its data comes from the class-path resource /stubserver/seed.json
 * and lives in memory; every call is answered from it and changes it.
 * <p>
 * Replies are JSON {@code {"Result":0,"Message":..,"Data":..}}; an error has Result -1 (1007 for
 * a wrong old password) and a Message. Dates, and the history Time fields, are "yyyy-MM-dd HH:mm:ss"
 * in this machine's time zone, as the app's DateUtil reads and writes them.
 * The version file is {@code <update><versionCode>14</versionCode><versionName>..</versionName>
 * <url>..</url><description>..</description></update>}.
 * <p>
 * Members tests may use:
 * <ul>
 * <li>{@link #port()}, {@link #stop()}</li>
 * <li>{@link #lastCode(String)}: the last SMS verification code sent to a mobile (also logged)</li>
 * <li>{@link #lastPassword(String)}: the password a new user got by SMS on registering (log in with
 * the mobile)</li>
 * <li>{@link #user(String)}: a stored user by login name or mobile (fields UserId, LoginName, Name,
 * MobilePhone, PasswordMd5, Equipment ids)</li>
 * <li>{@link #device(long)}: a stored device (EquipName, Online, FlagGroup, Timing, AutoConfig,
 * ManualConfig, SprayTime, HeartbeatCycle...)</li>
 * <li>{@link #setOnline(long, boolean)}: takes a device off line (its tasks then fail, state 12)</li>
 * <li>{@link #setVersionCode(int)}: the version code the update file offers</li>
 * <li>{@link #reset()}: reloads the seed and drops sessions, codes and tasks</li>
 * </ul>
 * Seed: users "guest"/"888888" (id 918888) and "demo"/"demo123" (id 100001, mobile 13912345678),
 * each with dust 10001-10004 (10004 off line), control 20001 (Version 15), 20002 (Version 13),
 * 20003 (off line), spray 30001, 30002 (off line). Not on any list, for adding: 10005 (code
 * 567890), 20004 (200004), 30003 (300003).
 */
public class StubServer {

    private static final String[] PARAMS = {"Pm10", "Pm2Point5", "Noise", "Temperature", "AirVelocity", "Humidity"};
    private static final long SESSION_IDLE_MS = 12 * 3600 * 1000L;
    private static final long CODE_VALID_MS = 10 * 60 * 1000L;

    private final HttpServer http;
    private final Gson gson;
    private final Random random = new SecureRandom();
    private StubData data;
    private final Map<String, Object[]> sessions = new HashMap<>();   // token -> {userId, lastSeen}
    private final Map<String, Object[]> codes = new HashMap<>();      // purpose:mobile -> {code, expires}
    private final Map<String, String> lastCodes = new HashMap<>();    // mobile -> code
    private final Map<String, String> passwords = new HashMap<>();    // mobile -> password sent on register
    private final Map<Integer, StubData.Task> tasks = new LinkedHashMap<>();
    private int nextTaskId = 1000;
    private Integer versionCode;

    private StubServer(HttpServer http) {
        this.http = http;
        this.data = StubData.load();
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) ->
                        new JsonPrimitive(timeString(d.getTime())))
                .create();
    }

    /** Starts the stand-in on 127.0.0.1:port (0: a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            log("listening on 127.0.0.1:" + server.port());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the stand-in alone: {@code java stubserver.StubServer [port]} (default 8080). */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    //region members for tests

    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized String lastPassword(String mobile) {
        return passwords.get(mobile);
    }

    public synchronized StubData.User user(String loginNameOrMobile) {
        return data.userByName(loginNameOrMobile);
    }

    public synchronized StubData.Device device(long equipId) {
        return data.devices.get(equipId);
    }

    public synchronized void setOnline(long equipId, boolean online) {
        StubData.Device d = data.devices.get(equipId);
        d.Online = online;
        d.OfflineAt = System.currentTimeMillis();
        d.ChangedAt = d.OfflineAt;
    }

    public synchronized void setVersionCode(int code) {
        versionCode = code;
    }

    public synchronized void reset() {
        data = StubData.load();
        sessions.clear();
        codes.clear();
        lastCodes.clear();
        passwords.clear();
        tasks.clear();
        versionCode = null;
    }
    //endregion

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    /** An error reply. */
    private static class Fail extends RuntimeException {
        final int result;

        Fail(int result, String message) {
            super(message);
            this.result = result;
        }

        Fail(String message) {
            this(-1, message);
        }
    }

    /** A reply that is not JSON. */
    private static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath().replaceAll("/+", "/").toLowerCase();
            log(ex.getRequestMethod() + " " + uri);
            Object result;
            synchronized (this) {
                try {
                    result = dispatch(path, query(uri.getRawQuery()));
                } catch (Fail f) {
                    result = reply(f.result, f.getMessage(), null);
                }
            }
            reply = result instanceof Raw ? (Raw) result
                    : new Raw(200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                q.put(pair, "");
            }
        }
        return q;
    }

    private Object dispatch(String path, Map<String, String> q) {
        settleTasks();
        if (path.startsWith("/dust/")) {
            path = path.substring(5);
        }
        if (path.startsWith("/download/")) {
            return download(path.substring("/download/".length()));
        }
        switch (path) {
            case "/o/simple.jsp":
                return new Raw(200, "text/html; charset=utf-8", ("<html><body><h1>" + q.get("pkgname")
                        + "</h1><p>下载</p></body></html>").getBytes(StandardCharsets.UTF_8));
            // users
            case "/v2/users/login":
                return login(q);
            case "/v2/users/updatelogin":
                v2(q);
                return reply(0, "在线", null);
            case "/v2/users/logout":
                v2(q);
                sessions.remove(q.get("AccessToken"));
                return reply(0, "已退出", null);
            case "/v2/users/loginname":
                return updateLoginName(v2(q), need(q, "Value"));
            case "/v2/users/username":
                v2(q).Name = need(q, "Value");
                return reply(0, "修改成功", null);
            case "/v2/users/password":
                return updatePassword(v2(q), need(q, "OldPassword"), need(q, "NewPassword"));
            case "/v2/users/resetmobilevcode":
                return resetMobileCode(v2(q), mobile(q, "MobilePhone"));
            case "/v2/users/mobilephone":
                return resetMobile(v2(q), mobile(q, "MobilePhone"), need(q, "vCode"));
            case "/v1/users/registervcode":
                return registerCode(mobile(q, "mobilePhone"));
            case "/v1/users/registernewuser":
                return register(mobile(q, "mobilePhone"), need(q, "code"));
            case "/v1/users/resetpasswordvcode":
                return resetPasswordCode(mobile(q, "mobilePhone"));
            case "/v1/users/resetpassword":
                return resetPassword(mobile(q, "mobilePhone"), need(q, "code"), need(q, "hashedNewPassword"));
            // equipment
            case "/v2/equipment/list":
                return ok(equipmentList(v2(q)));
            case "/v2/equipment/add":
                return addEquipment(v2(q), need(q, "EquipId"), need(q, "VCode"), q.get("EquipName"));
            case "/v2/equipment/update":
                return updateEquipment(v2(q), q);
            case "/v2/equipment/delete":
                return deleteEquipment(v2(q), need(q, "EquipId"));
            // real data
            case "/v2/dust/realdatas":
                return ok(realDatas(v2(q), 0, q.get("UpdateTime")));
            case "/v2/control/realdatas":
                return ok(realDatas(v2(q), 50, q.get("UpdateTime")));
            case "/v2/control/realdata":
                return ok(controlReal(ownDevice(v2(q), need(q, "EquipId"), 50), System.currentTimeMillis()));
            case "/v1/spraydust/realdatas":
                return ok(realDatas(v2(q), 70, q.get("UpdateTime")));
            case "/v1/dust/equipgroupinfo":
                return ok(groupInfo(v1(q, null)));
            case "/v1/dust/daystatisticaldata":
                return ok(dayStatistical(v1(q, null), q));
            // history
            case "/v1/equipments/singleparamhistorydata":
                return ok(history(q, "single"));
            case "/v1/equipments/historydata":
                return ok(history(q, "all"));
            case "/v1/equipments/statisticaldata":
                return ok(history(q, "hourly"));
            // weather
            case "/v1/weather/forecast":
                v1(q, null);
                return ok(weather(need(q, "City")));
            // tasks
            case "/v1/task/startup":
            case "/v1/task/shutdown":
            case "/v1/task/timingconfig":
            case "/v1/task/readparam":
                return controlTask(path.substring("/v1/task/".length()), q);
            case "/v2/task/spraydust/startup":
            case "/v2/task/spraydust/shutdown":
            case "/v2/task/spraydust/control2":
                return sprayTask(path.substring("/v2/task/spraydust/".length()), q);
            case "/v2/task/gettask":
                return getTask(v2(q), need(q, "TaskId"));
            default:
                return new Raw(404, "application/json; charset=utf-8",
                        gson.toJson(reply(-1, "未知的请求:" + path, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    //region replies and checks

    private static Map<String, Object> reply(int result, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", result);
        m.put("Message", message);
        if (data != null) {
            m.put("Data", data);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    /** LslResponse whose Data is a SimpleResponse. */
    private static Map<String, Object> okSimple(String message) {
        return reply(0, message, reply(0, message, null));
    }

    private static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail("缺少参数:" + name);
        }
        return v.trim();
    }

    private static long number(Map<String, String> q, String name) {
        try {
            return Long.parseLong(need(q, name));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误:" + name);
        }
    }

    private static String mobile(Map<String, String> q, String name) {
        String m = need(q, name);
        if (!m.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return m;
    }

    /** The user of a v2 call's AccessToken. */
    private StubData.User v2(Map<String, String> q) {
        String token = q.get("AccessToken");
        if (token == null || token.isEmpty()) {
            throw new Fail("缺少AccessToken,请重新登录");
        }
        Object[] s = sessions.get(token);
        long now = System.currentTimeMillis();
        if (s == null || now - (Long) s[1] > SESSION_IDLE_MS) {
            sessions.remove(token);
            throw new Fail("AccessToken无效或已过期,请重新登录");
        }
        s[1] = now;
        StubData.User u = data.users.get((Integer) s[0]);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** The user of a v1 call: userId with token TOKEN_PREFIX_userId (plus _equipId for a device). */
    private StubData.User v1(Map<String, String> q, Long equipId) {
        String id = need(q, "userId");
        String expected = "TOKEN_PREFIX_" + id + (equipId == null ? "" : "_" + equipId);
        StubData.User u = null;
        try {
            u = data.users.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (u == null || !expected.equals(q.get("token"))) {
            throw new Fail("token无效,请重新登录");
        }
        return u;
    }

    private StubData.Device ownDevice(StubData.User u, String equipId, int type) {
        StubData.Device d;
        try {
            d = data.devices.get(Long.parseLong(equipId));
        } catch (NumberFormatException e) {
            throw new Fail("设备编号错误");
        }
        if (d == null || !u.Equipment.containsKey(d.EquipId) || (type >= 0 && d.EquipType != type)) {
            throw new Fail("设备不存在:" + equipId);
        }
        return d;
    }

    private static long parseTime(String s, boolean endOfDay) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(s.trim(), pos);
            if (d != null && pos.getIndex() == s.trim().length()) {
                return d.getTime() + (endOfDay && p.length() == 10 ? 86400000L - 1 : 0);
            }
        }
        throw new Fail("时间格式错误:" + s);
    }

    private static String timeString(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }
    //endregion

    //region users

    private Object login(Map<String, String> q) {
        String name = need(q, "loginName");
        StubData.User u = data.userByName(name);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (!u.PasswordMd5.equalsIgnoreCase(need(q, "password"))) {
            throw new Fail("密码错误");
        }
        u.LastVersion = q.get("version");
        String token = new java.math.BigInteger(128, random).toString(16);
        sessions.put(token, new Object[]{u.UserId, System.currentTimeMillis()});
        Map<String, Object> info = userMap(u);
        info.put("Id", u.UserId);
        info.put("Password", u.PasswordMd5);
        info.put("AccessToken", token);
        return ok(info);
    }

    private static Map<String, Object> userMap(StubData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LoginName", u.LoginName);
        m.put("Name", u.Name);
        m.put("Contacts", u.Contacts);
        m.put("MobilePhone", u.MobilePhone);
        m.put("EMail", u.EMail);
        m.put("Address", u.Address);
        m.put("CompanyName", u.CompanyName);
        m.put("UserType", u.UserType);
        m.put("Province", u.Province);
        m.put("ZipCode", u.ZipCode);
        m.put("Token", "TOKEN_PREFIX_" + u.UserId);
        return m;
    }

    private Object updateLoginName(StubData.User u, String name) {
        StubData.User other = data.userByName(name);
        if (other != null && other != u) {
            throw new Fail("登录名已被使用");
        }
        u.LoginName = name;
        return reply(0, "修改成功", null);
    }

    /** The app sends the passwords as typed; a stored-hash old password is taken too. */
    private Object updatePassword(StubData.User u, String oldPassword, String newPassword) {
        if (!u.PasswordMd5.equals(StubData.md5(oldPassword)) && !u.PasswordMd5.equalsIgnoreCase(oldPassword)) {
            throw new Fail(1007, "原密码错误");
        }
        u.PasswordMd5 = StubData.md5(newPassword);
        return reply(0, "修改成功", null);
    }

    private String sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, new Object[]{code, System.currentTimeMillis() + CODE_VALID_MS});
        lastCodes.put(mobile, code);
        log("SMS to " + mobile + ": 验证码 " + code + " (" + purpose + ")");
        return code;
    }

    private void checkCode(String purpose, String mobile, String code) {
        Object[] c = codes.get(purpose + ":" + mobile);
        if (c == null || System.currentTimeMillis() > (Long) c[1] || !c[0].equals(code)) {
            throw new Fail("验证码错误");
        }
        codes.remove(purpose + ":" + mobile);
    }

    private Object resetMobileCode(StubData.User u, String mobile) {
        StubData.User other = data.userByMobile(mobile);
        if (other != null && other != u) {
            throw new Fail("手机号已被使用");
        }
        sendCode("mobile", mobile);
        return reply(0, "验证码已发送", null);
    }

    private Object resetMobile(StubData.User u, String mobile, String code) {
        checkCode("mobile", mobile, code);
        u.MobilePhone = mobile;
        return reply(0, "修改成功", null);
    }

    private Object registerCode(String mobile) {
        if (data.userByMobile(mobile) != null) {
            throw new Fail("手机号已注册");
        }
        sendCode("register", mobile);
        return okSimple("验证码已发送");
    }

    /** Creates the user with a made-up six digit password, sent by SMS (logged) and returned as Password. */
    private Object register(String mobile, String code) {
        if (data.userByMobile(mobile) != null) {
            throw new Fail("手机号已注册");
        }
        checkCode("register", mobile, code);
        StubData.User u = new StubData.User();
        for (int id : data.users.keySet()) {
            u.UserId = Math.max(u.UserId, id + 1);
        }
        String password = String.format("%06d", random.nextInt(1000000));
        u.LoginName = "";
        u.Name = mobile;
        u.MobilePhone = mobile;
        u.UserType = 1;
        u.PasswordMd5 = StubData.md5(password);
        data.users.put(u.UserId, u);
        passwords.put(mobile, password);
        log("SMS to " + mobile + ": 注册成功,初始密码 " + password + " (user " + u.UserId + ")");
        Map<String, Object> m = userMap(u);
        m.put("UserId", u.UserId);
        m.put("Password", password);
        return ok(m);
    }

    private Object resetPasswordCode(String mobile) {
        if (data.userByMobile(mobile) == null) {
            throw new Fail("手机号未注册");
        }
        sendCode("reset", mobile);
        return okSimple("验证码已发送");
    }

    /** The new password arrives as its MD5, as login sends it. */
    private Object resetPassword(String mobile, String code, String hashed) {
        StubData.User u = data.userByMobile(mobile);
        if (u == null) {
            throw new Fail("手机号未注册");
        }
        checkCode("reset", mobile, code);
        u.PasswordMd5 = hashed.toLowerCase();
        return okSimple("密码已重置");
    }
    //endregion

    //region equipment

    private List<Object> equipmentList(StubData.User u) {
        List<Object> list = new ArrayList<>();
        for (long id : u.Equipment.keySet()) {
            StubData.Device d = data.devices.get(id);
            if (d == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            StubData.Group g = data.groupOf(id);
            m.put("EquipId", d.EquipId);
            m.put("EquipType", d.EquipType);
            m.put("Version", d.Version);
            m.put("UserId", u.UserId);
            m.put("EquipName", d.EquipName);
            m.put("GroupName", g == null ? "" : g.GroupName);
            m.put("ProjectName", d.ProjectName);
            m.put("GroupId", g == null ? 0 : g.GroupId);
            m.put("Latitude", d.Latitude);
            m.put("Longitude", d.Longitude);
            m.put("Location", d.Location);
            list.add(m);
        }
        return list;
    }

    private Object addEquipment(StubData.User u, String equipId, String vCode, String name) {
        StubData.Device d;
        try {
            d = data.devices.get(Long.parseLong(equipId));
        } catch (NumberFormatException e) {
            throw new Fail("设备编号错误");
        }
        if (d == null) {
            throw new Fail("设备不存在:" + equipId);
        }
        if (!d.VCode.equals(vCode)) {
            throw new Fail("设备验证码错误");
        }
        if (u.Equipment.containsKey(d.EquipId)) {
            throw new Fail("设备已在列表中");
        }
        u.Equipment.put(d.EquipId, System.currentTimeMillis());
        if (name != null && !name.trim().isEmpty()) {
            d.EquipName = name.trim();
        }
        return okSimple("添加成功");
    }

    private Object updateEquipment(StubData.User u, Map<String, String> q) {
        StubData.Device d = ownDevice(u, need(q, "equipId"), -1);
        d.EquipName = q.containsKey("equipName") ? q.get("equipName").trim() : d.EquipName;
        if (q.get("city") != null && !q.get("city").isEmpty() && !q.get("city").equals("null")) {
            d.City = q.get("city");
        }
        if (q.get("channel") != null && q.get("channel").matches("-?\\d+")) {
            d.Channel = Integer.parseInt(q.get("channel"));
        }
        d.ChangedAt = System.currentTimeMillis();
        return okSimple("修改成功");
    }

    private Object deleteEquipment(StubData.User u, String equipId) {
        StubData.Device d = ownDevice(u, equipId, -1);
        u.Equipment.remove(d.EquipId);
        return okSimple("删除成功");
    }

    private List<Object> groupInfo(StubData.User u) {
        List<Object> list = new ArrayList<>();
        for (StubData.Group g : data.groups) {
            List<Object> map = new ArrayList<>();
            for (long id : g.Equipment) {
                StubData.Device d = data.devices.get(id);
                if (d != null && d.isDust() && u.Equipment.containsKey(id)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("EquipId", id);
                    m.put("MapIndex", map.size());
                    map.add(m);
                }
            }
            if (!map.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("GroupId", g.GroupId);
                m.put("GroupName", g.GroupName);
                m.put("Index", g.Index);
                m.put("EquipmentGroupMapList", map);
                list.add(m);
            }
        }
        return list;
    }
    //endregion

    //region real data

    /** The user's devices of one kind whose data changed after UpdateTime (all if it is unreadable). */
    private List<Object> realDatas(StubData.User u, int type, String updateTime) {
        long since = 0;
        try {
            since = updateTime == null ? 0 : parseTime(updateTime, false);
        } catch (Fail ignored) {
        }
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : u.Equipment.entrySet()) {
            StubData.Device d = data.devices.get(e.getKey());
            if (d == null || d.EquipType != type) {
                continue;
            }
            long changed = Math.max(Math.max(d.receiptTime(now), d.ChangedAt), e.getValue());
            if (changed < since) {
                continue;
            }
            list.add(type == 0 ? dustReal(d, now) : type == 50 ? controlReal(d, now) : sprayReal(d, now));
        }
        return list;
    }

    private Map<String, Object> dustReal(StubData.Device d, long now) {
        long t = d.receiptTime(now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EquipId", d.EquipId);
        m.put("ReceiptTime", new Date(t));
        for (String p : new String[]{"Pm2Point5", "Pm10", "Tsp", "Noise", "Temperature", "Humidity",
                "AirVelocity", "AirDirection", "AirPressure", "NegativeOxygenIon"}) {
            m.put(p, StubData.reading(d, p, t));
        }
        float pm25 = StubData.reading(d, "Pm2Point5", t);
        m.put("IsOnline", d.Online);
        // grades as DustEquipRealData.getAirQuality / getAirQuality2 give them; 0 is off line
        m.put("AirQuality", !d.Online ? 0 : pm25 <= 50 ? 1 : pm25 <= 100 ? 2 : pm25 <= 150 ? 3 : pm25 <= 200 ? 4 : pm25 <= 300 ? 5 : 6);
        m.put("AirQuality2", !d.Online ? 0 : pm25 <= 50 ? 1 : pm25 <= 100 ? 2 : pm25 <= 200 ? 3 : 7);
        m.put("Latitude", d.Latitude);
        m.put("Longitude", d.Longitude);
        m.put("Location", d.Location);
        return m;
    }

    private Map<String, Object> controlReal(StubData.Device d, long now) {
        long t = d.receiptTime(now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EquipId", d.EquipId);
        m.put("Version", d.Version);
        m.put("IsOnline", d.Online);
        m.put("ReceiptTime", new Date(t));
        m.put("FlagGroup", d.FlagGroup);
        m.put("Timing", d.Timing);
        m.put("AutoConfig", d.AutoConfig);
        m.put("ManualConfig", d.ManualConfig);
        m.put("Latitude", d.Latitude);
        m.put("Longitude", d.Longitude);
        m.put("UpdateTime", new Date(Math.max(t, d.ChangedAt)));
        m.put("Location", d.Location);
        return m;
    }

    private Map<String, Object> sprayReal(StubData.Device d, long now) {
        long t = d.receiptTime(now);
        StubData.Group g = data.groupOf(d.EquipId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EquipId", d.EquipId);
        m.put("EquipRealState", d.EquipRealState);
        m.put("Pm2Point5", StubData.reading(d, "Pm2Point5", t));
        m.put("Pm10", StubData.reading(d, "Pm10", t));
        m.put("Noise", StubData.reading(d, "Noise", t));
        m.put("HeartbeatCycle", d.HeartbeatCycle);
        m.put("FlagGroup", d.FlagGroup);
        m.put("Latitude", d.Latitude);
        m.put("Longitude", d.Longitude);
        m.put("Location", d.Location);
        m.put("ReceiptTime", new Date(t));
        m.put("GroupName", g == null ? "" : g.GroupName);
        m.put("GroupId", g == null ? 0 : g.GroupId);
        m.put("UpdateTime", new Date(Math.max(t, d.ChangedAt)));
        m.put("SprayTime", d.SprayTime);
        m.put("SprayAngle", d.SprayAngle);
        m.put("IsOnline", d.Online);
        return m;
    }
    //endregion

    //region history and statistics

    /** way "all": HistoryData, "single": SingleParamHistoryData of Param, "hourly": StatisticalData. */
    private List<Object> history(Map<String, String> q, String way) {
        StubData.Device d = data.devices.get(number(q, "EquipId"));
        if (d == null || !d.isDust()) {
            throw new Fail("设备不存在:" + q.get("EquipId"));
        }
        long from = parseTime(need(q, "StartTime"), false);
        long to = parseTime(need(q, "EndTime"), true);
        List<Long> slots = data.slots(d, from, to);
        List<Object> list = new ArrayList<>();
        if (way.equals("single")) {
            long param = number(q, "Param");
            if (param < 0 || param >= PARAMS.length) {
                throw new Fail("参数错误:Param");
            }
            for (long t : slots) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Value", StubData.reading(d, PARAMS[(int) param], t));
                m.put("Time", timeString(t));
                list.add(m);
            }
            return list;
        }
        if (way.equals("all")) {
            for (long t : slots) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String p : PARAMS) {
                    m.put(p, StubData.reading(d, p, t));
                }
                m.put("Time", timeString(t));
                list.add(m);
            }
            return list;
        }
        // hourly averages, in time order
        Map<Long, List<Long>> hours = new TreeMap<>();
        for (long t : slots) {
            hours.computeIfAbsent(t - t % 3600000L, k -> new ArrayList<>()).add(t);
        }
        for (Map.Entry<Long, List<Long>> h : hours.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Time", timeString(h.getKey()));
            for (String p : PARAMS) {
                double sum = 0;
                for (long t : h.getValue()) {
                    sum += StubData.reading(d, p, t);
                }
                double avg = sum / h.getValue().size();
                m.put(p, p.startsWith("Pm") ? (Object) (int) Math.round(avg) : (Object) (float) (Math.round(avg * 10) / 10.0));
            }
            list.add(m);
        }
        return list;
    }

    /**
     * One record per device and day (way 0), week from Monday (1) or month (2) within Start..End:
     * total, count, max and min with their times of the dataType's readings (0 PM2.5, 1 PM10,
     * 3 noise, 4 temperature). equipIds empty: all the user's dust devices.
     */
    private List<Object> dayStatistical(StubData.User u, Map<String, String> q) {
        String param;
        switch ((int) number(q, "dataType")) {
            case 0: param = "Pm2Point5"; break;
            case 1: param = "Pm10"; break;
            case 3: param = "Noise"; break;
            case 4: param = "Temperature"; break;
            default: throw new Fail("不支持的数据类型:" + q.get("dataType"));
        }
        int way = (int) number(q, "statisticalWay");
        if (way < 0 || way > 2) {
            throw new Fail("不支持的统计方式:" + way);
        }
        long start = parseTime(need(q, "Start"), false);
        long end = parseTime(need(q, "End"), true);
        List<StubData.Device> devices = new ArrayList<>();
        String ids = q.get("equipIds") == null ? "" : q.get("equipIds").trim();
        if (ids.isEmpty()) {
            for (long id : u.Equipment.keySet()) {
                StubData.Device d = data.devices.get(id);
                if (d != null && d.isDust()) {
                    devices.add(d);
                }
            }
        } else {
            for (String id : ids.split(",")) {
                devices.add(ownDevice(u, id.trim(), 0));
            }
        }
        List<Object> list = new ArrayList<>();
        for (StubData.Device d : devices) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(start);
            while (c.getTimeInMillis() <= end) {
                long periodStart = c.getTimeInMillis();
                if (way == 0) {
                    c.add(Calendar.DAY_OF_MONTH, 1);
                } else if (way == 1) {
                    do {
                        c.add(Calendar.DAY_OF_MONTH, 1);
                    } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
                } else {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.add(Calendar.MONTH, 1);
                }
                StubData.dayStart(c);
                long periodEnd = Math.min(end, c.getTimeInMillis() - 1);
                Map<String, Object> record = statistic(d, param, periodStart, periodEnd);
                if (record != null) {
                    list.add(record);
                }
            }
        }
        return list;
    }

    private Map<String, Object> statistic(StubData.Device d, String param, long from, long to) {
        double total = 0;
        int count = 0;
        float max = 0, min = 0;
        long maxTime = 0, minTime = 0;
        for (long t : data.slots(d, from, to)) {
            float v = StubData.reading(d, param, t);
            if (v == StubData.NONE) {
                continue;
            }
            if (count == 0 || v > max) {
                max = v;
                maxTime = t;
            }
            if (count == 0 || v < min) {
                min = v;
                minTime = t;
            }
            total += v;
            count++;
        }
        if (count == 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(to);
        StubData.dayStart(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EquipId", d.EquipId);
        m.put("StartDay", new Date(from));
        m.put("EndDay", c.getTime());
        m.put("MaxValue", max);
        m.put("MaxTime", new Date(maxTime));
        m.put("MinValue", min);
        m.put("MinTime", new Date(minTime));
        m.put("TotalValue", Math.round(total * 10) / 10.0);
        m.put("TotalCount", count);
        return m;
    }
    //endregion

    //region weather, splash, version

    private Object weather(String city) {
        String name = city.trim();
        JsonObject w = data.weather.get(name);
        if (w == null && name.endsWith("市")) {
            w = data.weather.get(name.substring(0, name.length() - 1));
        }
        if (w == null) {
            throw new Fail("没有城市(" + city + ")的天气预报");
        }
        JsonObject reply = w.deepCopy();
        Date now = new Date();
        reply.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd").format(now));
        Calendar c = Calendar.getInstance();
        reply.addProperty("Week", "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1));
        reply.addProperty("UpdateTime", new SimpleDateFormat("HH:mm").format(now));
        return reply;
    }

    private Object download(String rest) {
        int slash = rest.indexOf('/');
        String pkg = slash < 0 ? "" : rest.substring(0, slash);
        String file = slash < 0 ? rest : rest.substring(slash + 1);
        String key = pkg.equals("spraydustcontrol") ? "SprayDustControl" : pkg.equals("liteems") ? "liteems" : null;
        if (key != null && file.equals("splashinfo.json")) {
            return data.splash.getAsJsonObject(key);
        }
        if (key != null && file.equals("app/splash.png")) {
            return new Raw(200, "image/png", resource("/stubserver/splash.png"));
        }
        if (key != null && file.equals("android_version.xml")) {
            JsonObject v = data.versions.getAsJsonObject(key);
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n"
                    + "    <versionCode>" + (versionCode != null ? versionCode : v.get("versionCode").getAsInt()) + "</versionCode>\n"
                    + "    <versionName>" + v.get("versionName").getAsString() + "</versionName>\n"
                    + "    <url>" + data.marketUrl.replace("&", "&amp;") + "</url>\n"
                    + "    <description>" + v.get("description").getAsString() + "</description>\n"
                    + "</update>\n";
            return new Raw(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(404, "text/plain", ("not found: " + rest).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("resource " + name, e);
        }
    }
    //endregion

    //region tasks

    private StubData.Task newTask(StubData.User u, StubData.Device d, Runnable action) {
        StubData.Task t = new StubData.Task();
        t.TaskId = nextTaskId++;
        t.TaskState = 0;
        t.Results = "等待执行";
        t.LDate = new Date();
        t.userId = u.UserId;
        t.equipId = d.EquipId;
        t.action = action;
        tasks.put(t.TaskId, t);
        log("task " + t.TaskId + " for device " + d.EquipId);
        return t;
    }

    /** A waiting task is carried out by the next request: done (11), or failed (12) off line. */
    private void settleTasks() {
        for (Iterator<StubData.Task> it = tasks.values().iterator(); it.hasNext(); ) {
            StubData.Task t = it.next();
            if (t.TaskState != 0) {
                continue;
            }
            StubData.Device d = data.devices.get(t.equipId);
            if (d != null && d.Online) {
                t.action.run();
                d.ChangedAt = System.currentTimeMillis();
                t.TaskState = 11;
                t.Results = "执行成功";
            } else {
                t.TaskState = 12;
                t.Results = "设备不在线";
            }
        }
    }

    private Object getTask(StubData.User u, String taskId) {
        StubData.Task t;
        try {
            t = tasks.get(Integer.parseInt(taskId));
        } catch (NumberFormatException e) {
            t = null;
        }
        if (t == null || t.userId != u.UserId) {
            throw new Fail("任务不存在:" + taskId);
        }
        return ok(t);
    }

    private Object controlTask(String command, Map<String, String> q) {
        long equipId = number(q, "equipId");
        StubData.User u = v1(q, equipId);
        StubData.Device d = ownDevice(u, String.valueOf(equipId), 50);
        Runnable action;
        switch (command) {
            case "startup": {
                int work = (int) number(q, "workTime");
                int open = (int) number(q, "intervalOpenTime");
                int close = (int) number(q, "intervalCloseTime");
                if (work < 0 || work > 1440 || open < 0 || open > 99 || close < 0 || close > 99) {
                    throw new Fail("参数超出范围");
                }
                action = () -> StubData.startManual(d, work, open, close);
                break;
            }
            case "shutdown":
                action = () -> d.FlagGroup = StubData.setFlag(d.FlagGroup, 1, '0');
                break;
            case "timingconfig": {
                String openTimes = need(q, "openTimes");
                String closeTimes = need(q, "closeTimes");
                String weeks = need(q, "weeks");
                int open = (int) number(q, "intervalOpenTime");
                int close = (int) number(q, "intervalCloseTime");
                if (open < 0 || open > 99 || close < 0 || close > 99) {
                    throw new Fail("参数超出范围");
                }
                action = () -> {
                    StubData.setTiming(d, openTimes, closeTimes, weeks, open, close);
                    d.FlagGroup = StubData.setFlag(d.FlagGroup, 0, '1');
                };
                break;
            }
            default: // readparam: the device reports its settings again
                action = () -> { };
                break;
        }
        return ok(newTask(u, d, action));
    }

    private Object sprayTask(String command, Map<String, String> q) {
        StubData.User u = v2(q);
        StubData.Device d = ownDevice(u, need(q, "EquipId"), 70);
        Runnable action;
        switch (command) {
            case "startup":
                action = () -> d.FlagGroup = StubData.setFlag(StubData.setFlag(d.FlagGroup, 0, '1'), 4, '1');
                break;
            case "shutdown":
                action = () -> d.FlagGroup = StubData.setFlag(StubData.setFlag(d.FlagGroup, 0, '0'), 4, '0');
                break;
            default: { // control2
                int count = (int) number(q, "SprayCount");
                int heartbeat = (int) number(q, "HeartbeatCycle");
                int model = (int) number(q, "WorkModel");
                String sprayTime = need(q, "SprayTimeConfig");
                String angle = q.get("SprayAngleConfig");
                if (count < 0 || count > 9 || heartbeat < 1 || !sprayTime.matches("\\d{18}")
                        || (angle != null && !angle.isEmpty() && !angle.matches("\\d{18}"))) {
                    throw new Fail("参数超出范围");
                }
                action = () -> {
                    d.HeartbeatCycle = heartbeat;
                    d.SprayTime = sprayTime;
                    if (angle != null && !angle.isEmpty()) {
                        d.SprayAngle = angle;
                    }
                    d.FlagGroup = StubData.setFlag(StubData.setFlag(d.FlagGroup, 1, model == 1 ? '1' : '0'),
                            5, (char) ('0' + count));
                };
                break;
            }
        }
        return ok(newTask(u, d, action).TaskId);
    }
    //endregion
}
