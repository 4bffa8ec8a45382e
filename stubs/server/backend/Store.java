// Stands in for the app's backend storage: the catalogue loaded from catalog.json and the
// per-user data (profile, customers, appointments, policies, feedback, evaluations, collections,
// likes) kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static class Customer {
        String id, name, mobile, sex, birthDate, icon;
        int age, level;
        LocalDateTime created = LocalDateTime.now();
        List<Map<String, Object>> family = new ArrayList<>();
    }

    static class Schedule {
        int id;
        String custId, date, times, content;
        int notify;
        /** 1 booked, 2 visited, 3 visited with feedback written. */
        int status = 1;
        List<String[]> logs = new ArrayList<>();
    }

    static class Policy {
        int id;
        String name, companyName, reason, phone, imagePath, createTime, effTime, expireTime;
        /** 1 in force, 2 expired, 3 refused, 4 in review, 5 being entered. */
        int process;
    }

    static class Feedback {
        int id;
        String content, images, createTime, reply;
        int status = 1;
    }

    static class Evaluation {
        String id;
        Map<String, String> answers = new LinkedHashMap<>();
        Map<String, Object> result;
    }

    static class User {
        String id, mobile, nick, sex = "1", icon, sign, workNum;
        final Map<String, Customer> customers = new LinkedHashMap<>();
        final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
        final Map<Integer, Policy> policies = new LinkedHashMap<>();
        final Map<Integer, Feedback> feedback = new LinkedHashMap<>();
        final Map<String, Evaluation> evaluations = new LinkedHashMap<>();
        final Set<String> productCollect = new LinkedHashSet<>();
        final Set<String> posterCollect = new LinkedHashSet<>();
        /** pointViewId -> "4" (liked) or "5" (stepped on). */
        final Map<String, String> likes = new HashMap<>();
    }

    final JsonObject cat;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Integer> articleViews = new HashMap<>();
    private int seq = 1000;

    Store(JsonObject cat) {
        this.cat = cat;
    }

    static JsonObject loadCatalog() {
        try (InputStream in = Store.class.getResourceAsStream("catalog.json")) {
            if (in == null) throw new IllegalStateException("backend/catalog.json is not on the class path");
            return Backend.readJson(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int next() {
        return ++seq;
    }

    // ---- catalogue access ----

    JsonArray arr(String name) {
        return cat.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list(name)) if (value.equals(s(o, key))) return o;
        return null;
    }

    JsonObject product(String id) {
        return find("products", "id", id);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    /** Title and text of a web page the data links to (/h5/kind/id), or null. */
    String[] page(String kind, String id) {
        JsonObject o;
        switch (kind) {
            case "product":
                o = product(id);
                return o == null ? null : new String[]{s(o, "name"), s(o, "company") + "\n" + s(o, "remark") + "\n" + s(o, "text")};
            case "article":
                o = find("articles", "id", id);
                if (o != null) articleViews.merge(id, 1, Integer::sum);
                return o == null ? null : new String[]{s(o, "title"), s(o, "userName") + "\n" + s(o, "text")};
            case "banner":
                o = find("banners", "unique", id);
                return o == null ? null : new String[]{s(o, "content"), s(cat.getAsJsonObject("bannerPages"), id)};
            case "about": {
                JsonObject a = cat.getAsJsonObject("aboutUs");
                if ("us".equals(id)) return new String[]{s(a, "title"), s(a, "text")};
                if ("agreement".equals(id)) return new String[]{s(a, "agreementTitle"), s(a, "agreement")};
                return null;
            }
            case "sold":
                o = find("soldPolicies", "saleContractDayId", id);
                if (o == null) return null;
                JsonObject p = product(s(o, "productId"));
                return new String[]{"保单 " + s(o, "contractNo"), "投保人：" + s(o, "holder") + "\n产品：" + (p == null ? "" : s(p, "name")) + "\n保费：" + s(o, "amount")};
            case "policy": {
                for (User u : users.values()) {
                    Policy pol = u.policies.get(parseInt(id));
                    if (pol != null) return new String[]{pol.name, pol.companyName + "\n保障期限：" + pol.effTime + " ~ " + pol.expireTime};
                }
                return null;
            }
            case "holder": {
                JsonArray hp = arr("holderPolicies");
                int n = parseInt(id);
                if (n < 0 || n >= hp.size()) return null;
                o = hp.get(n).getAsJsonObject();
                JsonObject pr = product(s(o, "productId"));
                return new String[]{s(pr, "name"), "被保险人：" + s(o, "insured") + "\n保险公司：" + s(pr, "company")
                        + "\n生效日：" + day(i(o, "effDay")) + "\n保障期：" + i(o, "years") + "年\n" + s(pr, "text")};
            }
            default:
                return null;
        }
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- users ----

    User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** A new agent: profile defaults and the policies the catalogue gives every agent. */
    User createUser(String mobile) {
        User u = new User();
        u.id = "U" + next();
        u.mobile = mobile;
        u.nick = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.icon = Backend.BASE + "img/avatar_" + u.id + ".png";
        u.sign = "";
        u.workNum = "W" + u.id.substring(1);
        for (JsonObject t : list("myPolicies")) {
            Policy p = new Policy();
            p.id = next();
            p.name = s(t, "name");
            p.companyName = s(t, "companyName");
            p.reason = s(t, "reason");
            p.process = i(t, "process");
            boolean entered = p.process == 1 || p.process == 2;
            p.effTime = entered ? day(i(t, "effDay")) : "";
            p.expireTime = entered ? day(i(t, "expireDay")) : "";
            p.createTime = now();
            p.imagePath = "";
            p.phone = mobile;
            u.policies.put(p.id, p);
        }
        users.put(u.id, u);
        return u;
    }
}
