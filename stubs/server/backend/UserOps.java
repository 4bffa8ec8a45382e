// Stands in for the app's backend: the account and per-user operations (login, profile,
// customers, appointments, policies, feedback, evaluations, upload places).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Customer;
import backend.Store.Evaluation;
import backend.Store.Feedback;
import backend.Store.Policy;
import backend.Store.Schedule;
import backend.Store.User;

class UserOps {

    static final boolean GUARDED = true, OPEN = false;

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The page of items the request's pageNum/pageSize (or page/limit) select. */
    static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.num("pageNum", r.num("page", 1)));
        int size = Math.max(1, r.num("pageSize", r.num("limit", 10)));
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String sexLabel(String code) {
        return "1".equals(code) ? "男" : "0".equals(code) ? "女" : code;
    }

    static void register(Backend b) {
        Store st = b.store;

        // ---- accounts ----
        b.op("gate.user.smsSend", OPEN, r -> {
            String mobile = r.need("mobile");
            if (!isMobile(mobile)) throw new Fail("手机号格式不正确");
            b.issueCode(mobile);
            return m("code", "T" + st.next());
        });
        b.op("gate.user.loginBySms", OPEN, r -> {
            String mobile = r.need("mobile");
            String code = r.need("validCode");
            if (!isMobile(mobile)) throw new Fail("手机号格式不正确");
            b.checkCode(mobile, code);
            User u = st.userByMobile(mobile);
            if (u == null) u = st.createUser(mobile);
            r.mat = b.newSession(u);
            r.user = u;
            return m();
        });
        b.op("gate.user.logout", OPEN, r -> {
            b.endSession(r.mat);
            r.user = null;
            return m();
        });
        b.op("gate.user.mdfMobile", GUARDED, r -> {
            User u = r.me();
            // nmc: the code sent to the current number; om / omc: the new number and its code.
            String oldCode = r.need("nmc");
            String mobile = r.need("om");
            String code = r.need("omc");
            if (!oldCode.equals(b.lastCode(u.mobile))) throw new Fail("原手机号验证码错误");
            if (!isMobile(mobile)) throw new Fail("手机号格式不正确");
            User other = st.userByMobile(mobile);
            if (other != null && other != u) throw new Fail("该手机号已被使用");
            b.checkCode(mobile, code);
            b.checkCode(u.mobile, oldCode);
            u.mobile = mobile;
            return m();
        });

        // ---- profile ----
        b.op("gate.user.simpleInfo", GUARDED, r -> {
            User u = r.me();
            return m("icon", u.icon, "nick", u.nick, "sex", u.sex, "mobile", u.mobile);
        });
        b.op("gate.user.mdf", GUARDED, r -> {
            User u = r.me();
            String nick = r.str("nick"), sex = r.str("sex"), icon = r.str("icon");
            if (nick != null && !nick.trim().isEmpty()) u.nick = nick.trim();
            if ("0".equals(sex) || "1".equals(sex)) u.sex = sex;
            else if (sex != null && !sex.isEmpty()) throw new Fail("性别参数错误");
            if (icon != null && !icon.trim().isEmpty()) u.icon = icon.trim();
            return m();
        });
        b.op("gate.user.querySign", GUARDED, r -> m("sign", r.me().sign));
        b.op("gate.user.mdfSign", GUARDED, r -> {
            String sign = r.str("sign");
            if (sign == null) throw new Fail("缺少必填参数：sign");
            r.me().sign = sign.trim();
            return m();
        });
        b.op("gate.user.main", OPEN, r -> {
            User u = r.user;
            if (u == null) return m("collectProds", 0, "nick", "未登录", "icon", Backend.BASE + "img/avatar_guest.png");
            LocalDate today = LocalDate.now();
            int custMonth = 0, custWeek = 0, orders = 0, ordMonth = 0, ordWeek = 0;
            for (Customer c : u.customers.values()) {
                LocalDate d = c.created.toLocalDate();
                if (!d.isBefore(today.minusDays(30))) custMonth++;
                if (!d.isBefore(today.minusDays(7))) custWeek++;
                for (JsonObject hp : holderPolicies(st, c)) {
                    orders++;
                    int eff = Store.i(hp, "effDay");
                    if (eff >= -30 && eff <= 0) ordMonth++;
                    if (eff >= -7 && eff <= 0) ordWeek++;
                }
            }
            Map<String, Object> sale = m("custTotal", u.customers.size(), "newCustAdd1MonthTotal", custMonth,
                    "newCustAdd1WeekTotal", custWeek, "orderTotal", orders, "newOrderAdd1MonthTotal", ordMonth,
                    "newOrderAdd1WeekTotal", ordWeek);
            return m("collectProds", u.productCollect.size(), "nick", u.nick, "icon", u.icon,
                    "menus", st.arr("mineMenus"), "saleData", sale);
        });
        b.op("gate.user.collectMyInsurances", OPEN, r -> {
            if (r.user == null) return m("insurTotal", 0, "insurPersonTotal", 0);
            return m("insurTotal", r.user.policies.size(), "insurPersonTotal", r.user.customers.size());
        });

        // ---- upload places ----
        b.op("gate.base.ossUpload", GUARDED, r -> {
            User u = r.me();
            String dir = b.uploadDir(u, r.num("type", 0));
            long expire = System.currentTimeMillis() / 1000 + 3600;
            String grant = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    Backend.GSON.toJson(m("dir", dir, "expire", expire)).getBytes(StandardCharsets.UTF_8));
            return m("endpoint", Backend.BASE + "oss", "bucketName", Backend.BUCKET, "dir", dir,
                    "securityToken", grant + "." + sign(b, grant));
        });

        // ---- customers ----
        b.op("gate.user.customerList", GUARDED, r -> {
            User u = r.me();
            String key = r.str("key");
            String level = r.str("level");
            List<Object> out = new ArrayList<>();
            for (Customer c : u.customers.values()) {
                if (level != null && !level.isEmpty() && !"5".equals(level) && !String.valueOf(c.level).equals(level)) continue;
                if (key != null && !key.trim().isEmpty() && !c.name.contains(key.trim()) && !c.mobile.contains(key.trim())) continue;
                out.add(m("customerId", c.id, "icon", c.icon, "sex", c.sex, "level", c.level, "name", c.name, "mobile", c.mobile));
            }
            return m("list", out);
        });
        b.op("gate.user.mdfCustLevel", GUARDED, r -> {
            Customer c = customer(r);
            String level = r.need("level");
            if (!"0".equals(level) && !"1".equals(level)) throw new Fail("客户等级参数错误");
            c.level = Integer.parseInt(level);
            return m();
        });
        b.op("gate.user.newCust", GUARDED, r -> {
            User u = r.me();
            Customer c = new Customer();
            c.id = "C" + st.next();
            c.icon = Backend.BASE + "img/customer_" + c.id + ".png";
            fillCustomer(r, u, c);
            u.customers.put(c.id, c);
            return m();
        });
        b.op("gate.user.mdfCust", GUARDED, r -> {
            fillCustomer(r, r.me(), customer(r));
            return m();
        });
        b.op("gate.user.delCust", GUARDED, r -> {
            User u = r.me();
            Customer c = customer(r);
            u.customers.remove(c.id);
            u.schedules.values().removeIf(s -> s.custId.equals(c.id));
            return m();
        });
        b.op("gate.user.customerDetail", GUARDED, r -> {
            Customer c = customer(r);
            List<Object> fam = new ArrayList<>();
            for (Map<String, Object> f : c.family) {
                fam.add(m("name", f.get("name"), "rela", m("value", relaLabel(st, (String) f.get("rela"))),
                        "sex", m("value", sexLabel((String) f.get("sex"))), "age", f.get("age")));
            }
            return m("name", c.name, "mobile", c.mobile, "sex", m("value", sexLabel(c.sex)), "age", c.age,
                    "birthDate", c.birthDate, "orderTotal", holderPolicies(st, c).size(), "family", fam);
        });
        b.op("gate.user.customerVisitorList", GUARDED, r -> {
            User u = r.me();
            Customer c = customer(r);
            List<Object> visits = new ArrayList<>();
            for (Schedule s : u.schedules.values()) {
                if (!s.custId.equals(c.id) || s.status == 1) continue;
                visits.add(m("times", shown(s), "content", "已拜访：" + s.content));
                for (String[] log : s.logs) visits.add(m("times", log[0], "content", log[1]));
            }
            visits.sort((x, y) -> ((String) ((Map<?, ?>) y).get("times")).compareTo((String) ((Map<?, ?>) x).get("times")));
            return m("list", page(visits, r));
        });
        b.op("gate.user.customerOrderList", GUARDED, r -> {
            Customer c = customer(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject hp : holderPolicies(st, c)) {
                JsonObject p = st.product(Store.s(hp, "productId"));
                out.add(m("company", Store.s(p, "company"), "insured", Store.s(hp, "insured"), "prod", Store.s(p, "name"),
                        "period", period(hp), "url", Backend.BASE + "h5/holder/" + holderIndex(st, hp)));
            }
            return m("list", page(out, r));
        });
        b.op("gate.user.saleInsuranceList", GUARDED, r -> {
            User u = r.me();
            int type = r.num("type", 0);
            LocalDate today = LocalDate.now();
            List<Object> out = new ArrayList<>();
            for (Customer c : u.customers.values()) {
                boolean planned = false;
                for (Schedule s : u.schedules.values()) if (s.custId.equals(c.id) && s.status == 1) planned = true;
                for (JsonObject hp : holderPolicies(st, c)) {
                    LocalDate due = today.plusDays(Store.i(hp, "dueDay"));
                    if (type != 0 && (!due.isBefore(today) || due.isBefore(today.minusDays(type == 1 ? 7 : 30)))) continue;
                    JsonObject p = st.product(Store.s(hp, "productId"));
                    boolean inForce = today.plusDays(Store.i(hp, "effDay")).plusYears(Store.i(hp, "years")).isAfter(today);
                    out.add(m("company", Store.s(p, "company"), "prod", Store.s(p, "name"), "period", period(hp),
                            "status", inForce ? 1 : 0, "planStatus", planned ? 1 : 0,
                            "url", Backend.BASE + "h5/holder/" + holderIndex(st, hp),
                            "custId", c.id, "custName", c.name, "custMobile", c.mobile));
                }
            }
            return m("list", page(out, r));
        });

        // ---- appointments ----
        b.op("gate.user.newSchedule", GUARDED, r -> {
            User u = r.me();
            String custId = r.need("custId");
            Customer c = u.customers.get(custId);
            if (c == null) throw new Fail("客户不存在");
            Schedule s = new Schedule();
            s.id = st.next();
            s.custId = custId;
            s.date = r.need("date");
            try {
                LocalDate.parse(s.date.substring(0, Math.min(10, s.date.length())));
            } catch (DateTimeParseException e) {
                throw new Fail("日期格式错误");
            }
            String times = r.str("times");
            s.times = times == null || times.trim().isEmpty() ? s.date : times.trim();
            s.content = r.str("content") == null ? "" : r.str("content");
            s.notify = r.num("notify", 0);
            u.schedules.put(s.id, s);
            return m();
        });
        b.op("gate.user.scheduleList", GUARDED, r -> {
            User u = r.me();
            int type = r.num("type", 0);
            LocalDate today = LocalDate.now();
            List<Schedule> sel = new ArrayList<>();
            for (Schedule s : u.schedules.values()) {
                LocalDate d = LocalDate.parse(s.date.substring(0, 10));
                boolean in;
                if (type == 0) in = d.equals(today);
                else if (type == 1) in = d.isAfter(today) && !d.isAfter(today.plusDays(7));
                else if (type == 2) in = d.isAfter(today) && !d.isAfter(today.plusDays(30));
                else in = d.isBefore(today);
                if (in) sel.add(s);
            }
            sel.sort((x, y) -> type == 3 ? shown(y).compareTo(shown(x)) : shown(x).compareTo(shown(y)));
            List<Object> out = new ArrayList<>();
            for (Schedule s : page(sel, r)) {
                Customer c = u.customers.get(s.custId);
                out.add(m("id", s.id, "times", shown(s), "custName", c.name, "custMobile", c.mobile,
                        "content", s.content, "status", s.status));
            }
            return m("list", out);
        });
        b.op("gate.user.finishSchedule", GUARDED, r -> {
            Schedule s = schedule(r);
            if (s.status != 1) throw new Fail("该预约已标记为已拜访");
            s.status = 2;
            return m();
        });
        b.op("gate.user.newScheduleLog", GUARDED, r -> {
            Schedule s = schedule(r);
            String content = r.need("content");
            s.logs.add(new String[]{Store.now(), content});
            s.status = 3;
            return m();
        });
        b.op("gate.user.scheduleDetail", GUARDED, r -> {
            User u = r.me();
            Schedule s = schedule(r);
            Customer c = u.customers.get(s.custId);
            StringBuilder log = new StringBuilder();
            for (String[] l : s.logs) {
                if (log.length() > 0) log.append('\n');
                log.append(l[0]).append(' ').append(l[1]);
            }
            return m("times", shown(s), "custName", c.name, "custMobile", c.mobile, "content", s.content,
                    "scheduleLog", log.toString());
        });
        b.op("gate.user.delSchedule", GUARDED, r -> {
            r.me().schedules.remove(schedule(r).id);
            return m();
        });

        // ---- the user's policies ----
        b.op("gate.insurance.list", GUARDED, r -> {
            User u = r.me();
            int home = r.num("homeType", 1);
            List<Policy> sel = new ArrayList<>();
            for (Policy p : u.policies.values()) {
                boolean entered = p.process == 1 || p.process == 2;
                if ((home == 1) == entered) sel.add(p);
            }
            Collections.reverse(sel);
            List<Object> out = new ArrayList<>();
            for (Policy p : page(sel, r)) {
                out.add(m("id", p.id, "process", p.process, "companyName", p.companyName, "name", p.name,
                        "effTime", p.effTime, "expireTime", p.expireTime, "reason", p.reason, "createTime", p.createTime,
                        "h5Detail", Backend.BASE + "h5/policy/" + p.id));
            }
            return m("list", out);
        });
        b.op("gate.insurance.add", GUARDED, r -> {
            User u = r.me();
            Policy p = new Policy();
            p.id = st.next();
            p.imagePath = images(r.need("imagePath"));
            if (p.imagePath.isEmpty()) throw new Fail("请上传保单照片");
            p.phone = r.str("phone") == null ? u.mobile : r.str("phone");
            p.process = 4;
            p.name = "保单照片";
            p.companyName = "";
            p.reason = "保单照片已上传，等待审核";
            p.createTime = Store.now();
            p.effTime = p.expireTime = "";
            u.policies.put(p.id, p);
            return m();
        });
        b.op("gate.insurance.detail", GUARDED, r -> {
            Policy p = policy(r);
            return m("reason", p.reason, "phone", p.phone, "imagePath", p.imagePath, "createTime", p.createTime);
        });
        b.op("gate.insurance.update", GUARDED, r -> {
            Policy p = policy(r);
            if (p.process != 3) throw new Fail("该保单当前不能修改");
            String img = images(r.need("imagePath"));
            if (img.isEmpty()) throw new Fail("请上传保单照片");
            p.imagePath = img;
            if (r.str("phone") != null && !r.str("phone").trim().isEmpty()) p.phone = r.str("phone").trim();
            p.process = 4;
            p.reason = "已重新提交，等待审核";
            p.createTime = Store.now();
            return m();
        });

        // ---- feedback ----
        b.op("gate.user.addFeedback", GUARDED, r -> {
            User u = r.me();
            Feedback f = new Feedback();
            f.id = st.next();
            f.content = r.need("content");
            String imgs = r.str("images");
            f.images = imgs == null ? "" : images(imgs);
            f.createTime = Store.now();
            u.feedback.put(f.id, f);
            return m();
        });
        b.op("gate.user.feedbackList", GUARDED, r -> {
            List<Feedback> all = new ArrayList<>(r.me().feedback.values());
            Collections.reverse(all);
            List<Object> out = new ArrayList<>();
            for (Feedback f : page(all, r)) out.add(m("id", String.valueOf(f.id), "content", f.content, "createTime", f.createTime));
            return m("list", out);
        });
        b.op("gate.user.feedbackDetail", GUARDED, r -> {
            Feedback f = r.me().feedback.get(Store.parseInt(r.need("id")));
            if (f == null) throw new Fail("反馈不存在");
            return m("content", f.content, "status", f.status, "feedback", f.reply, "images", f.images);
        });

        // ---- evaluations ----
        b.op("gate.user.newPersonalEvaluation", GUARDED, r -> {
            User u = r.me();
            int type = r.num("type", 0);
            if (type < 1 || type > 5) throw new Fail("缺少必填参数：type");
            String birth = r.need("birthYear");
            if (Store.parseInt(birth) < 1900 || Store.parseInt(birth) > LocalDate.now().getYear()) throw new Fail("出生年份不正确");
            int sex = r.num("sex", 1);
            String id = r.str("id");
            Evaluation e = id == null ? null : u.evaluations.get(id);
            if (e == null && id != null && !id.isEmpty() && !"0".equals(id) && !"null".equals(id)) throw new Fail("评估不存在");
            if (e == null) {
                // One evaluation per family member: the same member is evaluated again, not added.
                for (Evaluation o : u.evaluations.values()) {
                    int ot = Store.parseInt(o.answers.get("type"));
                    if (ot == type && (type <= 2 || Store.parseInt(o.answers.get("sex")) == sex)) e = o;
                }
            }
            if (e == null) {
                e = new Evaluation();
                e.id = "E" + st.next();
                u.evaluations.put(e.id, e);
            }
            e.answers.clear();
            for (Map.Entry<String, JsonElement> en : r.data.entrySet()) {
                if (!"id".equals(en.getKey()) && en.getValue().isJsonPrimitive()) e.answers.put(en.getKey(), en.getValue().getAsString());
            }
            e.answers.put("type", String.valueOf(type));
            e.answers.put("sex", String.valueOf(sex));
            e.result = evaluate(st, e.answers);
            return m("id", e.id);
        });
        b.op("gate.user.evaluationList", GUARDED, r -> {
            List<Object> out = new ArrayList<>();
            for (Evaluation e : r.me().evaluations.values()) {
                Map<String, Object> res = e.result;
                out.add(m("id", e.id, "type", res.get("type"), "sex", res.get("sex"),
                        "title", res.get("name") + " · " + res.get("age") + "岁", "content", res.get("content"),
                        "tags", res.get("tags")));
            }
            return m("list", out);
        });
        b.op("gate.user.evaluationFamily", GUARDED, r -> {
            int lover = 1, father = 1, mother = 1, son = 1, daughter = 1;
            for (Evaluation e : r.me().evaluations.values()) {
                int t = Store.parseInt(e.answers.get("type")), sx = Store.parseInt(e.answers.get("sex"));
                if (t == 2) lover = 0;
                if ((t == 3 || t == 5) && sx == 1) father = 0;
                if ((t == 3 || t == 5) && sx == 0) mother = 0;
                if (t == 4 && sx == 1) son = 0;
                if (t == 4 && sx == 0) daughter = 0;
            }
            return m("lover", lover, "father", father, "mother", mother, "son", son, "daughter", daughter);
        });
        b.op("gate.user.evaluationDetail", GUARDED, r -> {
            Evaluation e = r.me().evaluations.get(r.need("id"));
            if (e == null) throw new Fail("评估不存在");
            Map<String, Object> res = e.result;
            return m("name", res.get("name"), "type", res.get("type"), "sex", res.get("sex"), "year", res.get("year"),
                    "health", res.get("health"), "finance", res.get("finance"), "content", res.get("content"),
                    "tags", res.get("tags"), "healthProd", res.get("healthProd"));
        });
    }

    /** Whether this user has evaluated himself (the home page's evaluation state). */
    static boolean selfEvaluated(User u) {
        for (Evaluation e : u.evaluations.values()) if ("1".equals(e.answers.get("type"))) return true;
        return false;
    }

    private static final int[] FAMILY_INCOME = {0, 8, 20, 40, 60};      // 万/年, by familyIncome code
    private static final int[] INCOME_SHARE = {0, 25, 50, 75, 100};     // %, by personalIncomePercent code
    private static final int[] LOAN = {0, 0, 5, 30, 75, 150};           // 万, by loan code

    private static int code(Map<String, String> a, String key, int max) {
        int v = Store.parseInt(a.get(key));
        return v < 0 || v > max ? 0 : v;
    }

    /**
     * The result of one evaluation, from its answers: a health risk score (age, exercise, job class,
     * social insurance), the money gap (debts + the member's share of family income for the years
     * until 60, at most 10, minus 10万 when socially insured) and the kinds of cover that follow.
     */
    static Map<String, Object> evaluate(Store st, Map<String, String> a) {
        int type = Store.parseInt(a.get("type"));
        int shownType = type == 5 ? 3 : type;
        int sex = Store.parseInt(a.get("sex")) == 0 ? 0 : 1;
        int year = Store.parseInt(a.get("birthYear"));
        int age = Math.max(0, LocalDate.now().getYear() - year);
        int exercise = code(a, "exercise", 3), job = code(a, "job", 5), social = code(a, "socialInsu", 2);
        int school = code(a, "schooInsurance", 2);
        int income = FAMILY_INCOME[code(a, "familyIncome", 4)] * INCOME_SHARE[code(a, "personalIncomePercent", 4)] / 100;
        int loan = LOAN[code(a, "loan", 5)];

        int score = Math.min(40, age * 6 / 10)
                + (exercise == 0 ? 10 : (exercise - 1) * 10)
                + (job == 0 ? 0 : (job - 1) * 5)
                + (social == 1 ? 0 : social == 2 ? 20 : 10)
                + (shownType == 4 && school == 2 ? 10 : 0);
        score = Math.min(100, score);
        String level = score < 35 ? "低" : score < 60 ? "中" : "高";
        int years = Math.max(0, Math.min(10, 60 - age));
        int gap = Math.max(0, loan + income * years - (social == 1 ? 10 : 0));

        String label;
        if (shownType == 1) label = "本人";
        else if (shownType == 2) label = "配偶";
        else if (shownType == 3) label = sex == 1 ? "父亲" : "母亲";
        else label = sex == 1 ? "儿子" : "女儿";
        String name = a.get("name");
        if (name == null || name.trim().isEmpty() || "null".equals(name) || shownType == 1) name = label;

        List<Object> prods = new ArrayList<>();
        boolean adult = shownType <= 2;
        prods.add(kind(st, "医疗险", "保额" + (social == 2 ? 300 : 200) + "万", shownType));
        if (age < 66) prods.add(kind(st, "重疾险", "保额" + (adult ? Math.max(30, income * 5) : shownType == 4 ? 50 : 20) + "万", shownType));
        if (adult || shownType == 3 || school != 1) {
            int acc = adult ? Math.min(200, Math.max(50, income * 10) * (job >= 4 ? 2 : 1)) : shownType == 4 ? 20 : 10;
            prods.add(kind(st, "意外险", "保额" + acc + "万", shownType));
        }
        if (adult && gap > 0) prods.add(kind(st, "人寿险", "保额" + gap + "万", shownType));

        List<String> tags = new ArrayList<>();
        tags.add(label);
        tags.add(age + "岁");
        if (social == 1) tags.add("有社保");
        if (social == 2) tags.add("无社保");
        if (exercise == 3) tags.add("缺少锻炼");
        if (job >= 4) tags.add("高风险职业");
        if (loan > 0) tags.add("有负债");
        if (shownType == 4 && school == 2) tags.add("无学平险");

        StringBuilder kinds = new StringBuilder();
        for (Object p : prods) kinds.append(kinds.length() > 0 ? "、" : "").append(((Map<?, ?>) p).get("name"));
        String content = label + "健康风险" + level + "（" + score + "分）"
                + (adult ? "，资金缺口" + gap + "万" : "") + "，建议配置" + kinds + "。";

        Map<String, Object> res = m("type", shownType, "sex", sex, "year", String.valueOf(year), "age", age,
                "name", name, "health", level + "风险（" + score + "分）",
                "finance", gap > 0 ? "缺口" + gap + "万" : "暂无缺口", "content", content, "tags", tags,
                "healthProd", prods, "score", score, "gap", gap);
        return res;
    }

    /** A recommended kind of cover, with a catalogue product of that kind (children's ones for children). */
    private static Map<String, Object> kind(Store st, String kind, String amt, int type) {
        JsonObject k = st.find("kinds", "name", kind);
        String pick = null, other = null;
        for (JsonObject p : st.list("products")) {
            if (!kind.equals(Store.s(p, "kind"))) continue;
            boolean kid = "child".equals(Store.s(p, "one"));
            if ((type == 4) == kid && pick == null) pick = Store.s(p, "name");
            if (other == null) other = Store.s(p, "name");
        }
        if (pick == null) pick = other;
        List<String> tips = new ArrayList<>();
        for (JsonElement t : k.getAsJsonArray("tips")) tips.add(t.getAsString());
        String content = Store.s(k, "content") + (pick == null ? "" : "推荐：" + pick);
        return m("name", kind, "amt", amt, "content", content, "tips", tips);
    }

    // ---- helpers ----

    static String sign(Backend b, String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(b.secret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Comma-separated URLs with blanks and the literal "null" dropped. */
    static String images(String raw) {
        StringBuilder sb = new StringBuilder();
        for (String s : raw.split(",")) {
            s = s.trim();
            if (s.isEmpty() || "null".equals(s)) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(s);
        }
        return sb.toString();
    }

    static String shown(Schedule s) {
        return s.times.startsWith(s.date) ? s.times : s.date + " " + s.times;
    }

    static Customer customer(Req r) {
        Customer c = r.me().customers.get(r.need("customerId"));
        if (c == null) throw new Fail("客户不存在");
        return c;
    }

    static Schedule schedule(Req r) {
        Schedule s = r.me().schedules.get(Store.parseInt(r.need("scheduleId")));
        if (s == null) throw new Fail("预约不存在");
        return s;
    }

    static Policy policy(Req r) {
        Policy p = r.me().policies.get(Store.parseInt(r.need("id")));
        if (p == null) throw new Fail("保单不存在");
        return p;
    }

    static void fillCustomer(Req r, User u, Customer c) {
        String name = r.need("name");
        String mobile = r.need("mobile");
        if (!isMobile(mobile)) throw new Fail("手机号格式不正确");
        for (Customer o : u.customers.values()) {
            if (o != c && o.mobile.equals(mobile)) throw new Fail("该手机号的客户已存在");
        }
        String sex = r.str("sex");
        c.name = name;
        c.mobile = mobile;
        c.sex = "0".equals(sex) ? "0" : "1";
        c.birthDate = r.str("birthDate") == null ? "" : r.str("birthDate");
        c.age = r.num("age", 0);
        if (c.age == 0 && c.birthDate.length() >= 4) {
            int y = Store.parseInt(c.birthDate.substring(0, 4));
            if (y > 0) c.age = LocalDate.now().getYear() - y;
        }
        String fam = r.str("family");
        c.family = new ArrayList<>();
        if (fam != null && !fam.trim().isEmpty()) {
            JsonElement e;
            try {
                e = new JsonParser().parse(fam);
            } catch (RuntimeException ex) {
                throw new Fail("家庭成员格式错误");
            }
            if (e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) {
                    JsonObject o = x.getAsJsonObject();
                    String fn = Store.s(o, "name");
                    if (fn == null || fn.trim().isEmpty()) throw new Fail("请完善家庭成员信息");
                    c.family.add(m("name", fn.trim(), "rela", Store.s(o, "rela"), "sex", Store.s(o, "sex"),
                            "age", Store.parseInt(Store.s(o, "age")) < 0 ? 0 : Store.parseInt(Store.s(o, "age"))));
                }
            }
        }
    }

    static String relaLabel(Store st, String k) {
        for (JsonObject o : st.list("relations")) if (Store.s(o, "k").equals(k)) return Store.s(o, "v");
        return k;
    }

    /** The catalogue policies whose holder has this customer's mobile. */
    static List<JsonObject> holderPolicies(Store st, Customer c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.list("holderPolicies")) if (c.mobile.equals(Store.s(o, "mobile"))) out.add(o);
        return out;
    }

    static int holderIndex(Store st, JsonObject hp) {
        return st.list("holderPolicies").indexOf(hp);
    }

    static String period(JsonObject hp) {
        LocalDate eff = LocalDate.now().plusDays(Store.i(hp, "effDay"));
        return eff.format(Store.DAY) + " 至 " + eff.plusYears(Store.i(hp, "years")).format(Store.DAY);
    }
}
