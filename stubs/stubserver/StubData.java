package stubserver;

// Stand-in data for the dust server that can't be had: the users, equipment, groups, weather,
// splash and version entries of seed.json, held in memory and changed by StubServer's calls.
// Readings (real data and the hourly history) are computed from each device's base values, for
// the days around the time the seed was loaded.

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubData {

    /** History: one record per SLOT_MINUTES, from HISTORY_DAYS days before the load day to its end. */
    static final int SLOT_MINUTES = 30;
    static final int HISTORY_DAYS = 40;
    static final float NONE = -1000000F;

    /** A stored user. PasswordMd5 is the lower-case hex MD5 of the password. */
    public static class User {
        public int UserId;
        public String LoginName;
        public String PasswordMd5;
        public String Name;
        public String MobilePhone;
        public String EMail;
        public String Address;
        public String CompanyName;
        public String Contacts;
        public String Province;
        public String ZipCode;
        public byte UserType;
        public String LastVersion;
        /** The user's equipment ids, in list order, and when each was put on the list. */
        public final transient Map<Long, Long> Equipment = new LinkedHashMap<>();
    }

    /** A stored device of one of the three kinds (EquipType 0 dust, 50 control, 70 spray). */
    public static class Device {
        public long EquipId;
        public int EquipType;
        public int Version;
        public String EquipName;
        public String VCode;
        public String ProjectName;
        public String City;
        public int Channel;
        public double Latitude;
        public double Longitude;
        public String Location;
        public boolean Online;
        /** When an offline device was last heard from. */
        public long OfflineAt;
        /** Last change of the device's state by a command, in ms. */
        public long ChangedAt;
        public JsonObject Base = new JsonObject();
        // control (50) and spray (70) state, as the app's models read them
        public String FlagGroup = "";
        public String Timing = "";
        public String AutoConfig = "";
        public String ManualConfig = "";
        public int HeartbeatCycle = 1;
        public String SprayTime = "";
        public String SprayAngle = "";
        public int EquipRealState;

        public boolean isDust() {
            return EquipType == 0;
        }

        /** Time of the last reading: the current minute while online. */
        public long receiptTime(long now) {
            return Online ? now - now % 60000L : OfflineAt;
        }
    }

    /** A command sent to a device; TaskState 0 waiting, 11 done, 12 failed. */
    public static class Task {
        public int TaskId;
        public int TaskState;
        public String Results = "";
        public Date LDate;
        transient int userId;
        transient long equipId;
        transient Runnable action;
    }

    public static class Group {
        public int GroupId;
        public String GroupName;
        public int Index;
        public List<Long> Equipment = new ArrayList<>();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final List<Group> groups = new ArrayList<>();
    final Map<String, JsonObject> weather = new LinkedHashMap<>();
    JsonObject splash;
    JsonObject versions;
    String marketUrl;
    /** Start of the history window and its end (exclusive), in ms. */
    long historyStart;
    long historyEnd;

    /** Loads the class-path resource /stubserver/seed.json. */
    static StubData load() {
        try (InputStream in = StubData.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json not on the class path");
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            StubData data = new StubData();
            data.read(seed, System.currentTimeMillis());
            return data;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the calendar back to the start of its day. */
    static void dayStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private void read(JsonObject seed, long now) {
        Gson gson = new Gson();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        dayStart(c);
        c.add(Calendar.DAY_OF_MONTH, 1);
        historyEnd = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -1 - HISTORY_DAYS);
        historyStart = c.getTimeInMillis();

        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = gson.fromJson(o, User.class);
            u.PasswordMd5 = md5(o.get("Password").getAsString());
            for (JsonElement id : o.getAsJsonArray("Equipment")) {
                u.Equipment.put(id.getAsLong(), 0L);
            }
            users.put(u.UserId, u);
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            groups.add(gson.fromJson(e, Group.class));
        }
        for (JsonElement e : seed.getAsJsonArray("equipment")) {
            JsonObject o = e.getAsJsonObject();
            Device d = gson.fromJson(o, Device.class);
            if (d.Base == null) {
                d.Base = new JsonObject();
            }
            if (!d.Online) {
                long hours = o.has("OfflineHours") ? o.get("OfflineHours").getAsLong() : 24;
                d.OfflineAt = now - now % 60000L - hours * 3600000L;
            }
            if (d.EquipType == 50) {
                int open = o.get("IntervalOpen").getAsInt();
                int close = o.get("IntervalClose").getAsInt();
                setTiming(d, o.get("OpenTimes").getAsString(), o.get("CloseTimes").getAsString(),
                        o.get("Weeks").getAsString(), open, close);
            }
            devices.put(d.EquipId, d);
        }
        for (JsonElement e : seed.getAsJsonArray("weather")) {
            JsonObject o = e.getAsJsonObject();
            weather.put(o.get("City").getAsString(), o);
        }
        splash = seed.getAsJsonObject("splash");
        versions = seed.getAsJsonObject("versions");
        marketUrl = seed.get("marketUrl").getAsString();
    }

    Group groupOf(long equipId) {
        for (Group g : groups) {
            if (g.Equipment.contains(equipId)) {
                return g;
            }
        }
        return null;
    }

    User userByName(String name) {
        for (User u : users.values()) {
            if ((u.LoginName != null && u.LoginName.length() > 0 && u.LoginName.equalsIgnoreCase(name))
                    || (u.MobilePhone != null && u.MobilePhone.equals(name))) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.MobilePhone)) {
                return u;
            }
        }
        return null;
    }

    //region control timing strings, as ControlEquipRealData reads them

    /**
     * Writes a control device's timing: five slots of HHmmss on + HHmmss off (three below Version
     * 14), the week block(s) (Sunday first, 8 flags each; five blocks when 40 flags are given),
     * then the interval on and off minutes as two digits each. From Version 15 it is the second
     * field of AutoConfig, whose first field holds the flags (position 4: interval on).
     */
    static void setTiming(Device d, String openTimes, String closeTimes, String weeks, int intervalOpen, int intervalClose) {
        String[] open = openTimes.split(";");
        String[] close = closeTimes.split(";");
        int slots = d.Version >= 14 ? 5 : 3;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slots; i++) {
            sb.append(hhmmss(i < open.length ? open[i] : "")).append(hhmmss(i < close.length ? close[i] : ""));
        }
        String[] w = weeks.split(";");
        int blocks = (w.length >= 40 && slots == 5) ? 5 : 1;
        for (int b = 0; b < blocks; b++) {
            for (int i = 0; i < 8; i++) {
                int k = blocks == 5 ? b * 8 + i : i;
                sb.append(i < 7 && k < w.length && w[k].trim().equals("1") ? '1' : '0');
            }
        }
        sb.append(two(intervalOpen)).append(two(intervalClose));
        boolean interval = intervalOpen > 0 || intervalClose > 0;
        if (d.Version >= 15) {
            String flags = d.AutoConfig.contains(",") ? d.AutoConfig.substring(0, d.AutoConfig.indexOf(',')) : "";
            d.AutoConfig = setFlag(flags, 4, interval ? '1' : '0') + "," + sb;
        } else {
            d.Timing = sb.toString();
            d.FlagGroup = setFlag(d.FlagGroup, 4, interval ? '1' : '0');
        }
    }

    /**
     * Manual start: power on in manual mode. From Version 15 the work time and interval go to
     * ManualConfig: flags (position 4: interval on), then 000000 and the work time as HHmmss, the
     * interval minutes at 68.
     */
    static void startManual(Device d, int workMinutes, int intervalOpen, int intervalClose) {
        d.FlagGroup = setFlag(setFlag(d.FlagGroup, 0, '0'), 1, '1');
        if (d.Version >= 15) {
            boolean interval = intervalOpen > 0 || intervalClose > 0;
            int m = Math.min(workMinutes, 23 * 60 + 59);
            StringBuilder sb = new StringBuilder("000000").append(two(m / 60)).append(two(m % 60)).append("00");
            while (sb.length() < 68) {
                sb.append('0');
            }
            sb.append(two(intervalOpen)).append(two(intervalClose));
            d.ManualConfig = setFlag("", 4, interval ? '1' : '0') + "," + sb;
        }
    }

    static String setFlag(String flags, int index, char value) {
        StringBuilder sb = new StringBuilder(flags);
        while (sb.length() < 8) {
            sb.append('0');
        }
        sb.setCharAt(index, value);
        return sb.toString();
    }

    private static String hhmmss(String time) {
        String digits = time.replace(":", "").trim();
        return digits.matches("\\d{6}") ? digits : "000000";
    }

    private static String two(int n) {
        return String.format("%02d", Math.max(0, Math.min(99, n)));
    }
    //endregion

    //region readings

    /**
     * One reading of a dust parameter ("Pm2Point5", "Pm10", "Noise", ...) of a device at a time:
     * the base value with a daily cycle, a day-to-day level and some noise, all fixed by the
     * device, the parameter and the time, so history and real data agree. NONE if the device has
     * no such base value.
     */
    static float reading(Device d, String param, long time) {
        if (!d.Base.has(param)) {
            return NONE;
        }
        double base = d.Base.get(param).getAsDouble();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        double hour = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
        long day = (time + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
        double jitter = unit(d.EquipId, param, time / 60000L) - 0.5;
        double dayLevel = unit(d.EquipId, param, day) - 0.5;
        double v;
        switch (param) {
            case "Temperature":
                v = base + 5 * Math.sin(2 * Math.PI * (hour - 9) / 24) + 3 * dayLevel + jitter;
                break;
            case "Humidity":
                v = base - 12 * Math.sin(2 * Math.PI * (hour - 9) / 24) + 10 * dayLevel + 2 * jitter;
                break;
            case "Noise":
                v = base + ((hour >= 7 && hour < 19) ? 6 : -6) + 4 * jitter;
                break;
            case "AirDirection":
                v = (base + 360 * dayLevel + 40 * jitter + 360) % 360;
                break;
            case "AirPressure":
                v = base + 10 * dayLevel + 2 * jitter;
                break;
            default: // Pm2Point5, Pm10, Tsp, AirVelocity: higher in the morning and evening
                v = base * (1 + 0.6 * dayLevel) * (1 + 0.25 * Math.cos(2 * Math.PI * (hour - 8) / 12)) * (1 + 0.3 * jitter);
                break;
        }
        return Math.round(Math.max(0, v) * 10) / 10F;
    }

    /** A number in [0, 1) fixed by the three keys. */
    private static double unit(long id, String param, long key) {
        long h = id * 1000003L ^ param.hashCode() * 7919L ^ key * 2654435761L;
        h ^= (h >>> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >>> 33);
        return (h >>> 11) / (double) (1L << 53);
    }

    /** The history slot times of a device within [from, to], in order. */
    List<Long> slots(Device d, long from, long to) {
        List<Long> list = new ArrayList<>();
        long end = Math.min(to, d.Online ? historyEnd - 1 : d.OfflineAt);
        long step = SLOT_MINUTES * 60000L;
        long t = Math.max(from, historyStart);
        t = historyStart + ((t - historyStart + step - 1) / step) * step;
        for (; t <= end; t += step) {
            list.add(t);
        }
        return list;
    }
    //endregion

    static String md5(String text) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
