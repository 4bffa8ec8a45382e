// Stands in for the app's backend: the catalogue operations (home page, products and
// collections, posters, articles, viewpoints and likes, company texts, organization, pay,
// sold policies and renewals), answered from catalog.json and the caller's stored data.
package backend;

import static backend.UserOps.GUARDED;
import static backend.UserOps.OPEN;
import static backend.UserOps.m;
import static backend.UserOps.page;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Customer;
import backend.Store.User;

class CatalogOps {

    static void register(Backend b) {
        Store st = b.store;

        // ---- home ----
        b.op("gate.user.homme", OPEN, r -> {
            List<Object> menus = new ArrayList<>();
            for (JsonObject c : st.list("categories")) {
                menus.add(m("key", Store.s(c, "code"), "name", Store.s(c, "name"), "icon", Store.s(c, "icon"),
                        "icon_ru_type", Store.s(c, "icon_ru_type"), "icon_ru_value", Store.s(c, "icon_ru_value")));
            }
            return m("call", Store.s(st.cat, "servicePhone"),
                    "evaluation", r.user != null && UserOps.selfEvaluated(r.user) ? 2 : 1,
                    "banners", st.arr("banners"), "prodCatgs", menus);
        });
        b.op("gate.user.homeClick", OPEN, r -> {
            String unique = r.need("unique");
            if (st.find("banners", "unique", unique) == null) throw new Fail("广告不存在");
            return m();
        });

        // ---- products ----
        b.op("gate.product.oneCategory", OPEN, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : st.list("categories")) out.add(m("code", Store.s(c, "code"), "name", Store.s(c, "name")));
            return m("oneCategoryCode", Store.s(st.list("categories").get(0), "code"), "productCategoryVOs", out);
        });
        b.op("gate.product.home", OPEN, r -> {
            String tag = blank(r.str("tag")), name = blank(r.str("name"));
            String one = blank(r.str("oneCategoryCode")), two = blank(r.str("twoCategoryCode"));
            List<Object> out = new ArrayList<>();
            for (JsonObject p : st.list("products")) {
                if (tag != null && !tag.equals(Store.s(p, "tag"))) continue;
                if (one != null && !one.equals(Store.s(p, "one"))) continue;
                if (two != null && !two.equals(Store.s(p, "two"))) continue;
                if (name != null && !Store.s(p, "name").contains(name) && !Store.s(p, "remark").contains(name)
                        && !Store.s(p, "company").contains(name)) continue;
                out.add(product(p, r.user));
            }
            return m("list", page(out, r));
        });
        b.op("gate.product.app.list", OPEN, r -> {
            JsonObject cat = st.find("categories", "code", r.need("oneCategoryCode"));
            if (cat == null) throw new Fail("产品分类不存在");
            List<Object> rows = new ArrayList<>();
            for (com.google.gson.JsonElement e : cat.getAsJsonArray("twos")) {
                JsonObject two = e.getAsJsonObject();
                List<Object> prods = new ArrayList<>();
                for (JsonObject p : st.list("products")) {
                    if (Store.s(two, "code").equals(Store.s(p, "two"))) prods.add(product(p, r.user));
                }
                rows.add(m("twoCategoryCode", Store.s(two, "code"), "twoCategoryName", Store.s(two, "name"), "productVOs", prods));
            }
            return m("listVOs", page(rows, r));
        });
        b.op("gate.product.collect", GUARDED, r -> {
            String id = r.need("productId");
            if (st.product(id) == null) throw new Fail("产品不存在");
            if (collect(r)) r.me().productCollect.add(id);
            else r.me().productCollect.remove(id);
            return m();
        });
        b.op("gate.product.collect.list", GUARDED, r -> {
            List<Object> out = new ArrayList<>();
            List<String> ids = new ArrayList<>(r.me().productCollect);
            Collections.reverse(ids);
            for (String id : ids) out.add(product(st.product(id), r.user));
            return m("list", page(out, r));
        });

        // ---- posters ----
        b.op("gate.poster.themes", OPEN, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : st.list("posterThemes")) out.add(m("key", Store.s(t, "key"), "value", Store.s(t, "value"), "isSelect", 0));
            return m("themes", out);
        });
        b.op("gate.poster.app.list", OPEN, r -> {
            String theme = r.need("theme");
            if (st.find("posterThemes", "key", theme) == null) throw new Fail("海报分类不存在");
            List<Object> out = new ArrayList<>();
            if ("collect".equals(theme)) {
                if (r.user != null) {
                    List<String> ids = new ArrayList<>(r.user.posterCollect);
                    Collections.reverse(ids);
                    for (String id : ids) out.add(poster(st.find("posters", "posterId", id), r.user));
                }
            } else {
                for (JsonObject p : st.list("posters")) if (theme.equals(Store.s(p, "theme"))) out.add(poster(p, r.user));
            }
            return m("list", page(out, r));
        });
        b.op("gate.poster.collect", GUARDED, r -> {
            String id = r.need("posterId");
            if (st.find("posters", "posterId", id) == null) throw new Fail("海报不存在");
            if (collect(r)) r.me().posterCollect.add(id);
            else r.me().posterCollect.remove(id);
            return m();
        });

        // ---- articles and viewpoints ----
        b.op("gate.article.app.list", OPEN, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject a : st.list("articles")) {
                String id = Store.s(a, "id");
                out.add(m("title", Store.s(a, "title"), "detailUrl", Backend.BASE + "h5/article/" + id,
                        "userName", Store.s(a, "userName"), "headPic", Backend.BASE + "img/author_" + id + ".png",
                        "articlePic", Backend.BASE + "img/article_" + id + ".png",
                        "browses", String.valueOf(Store.i(a, "browses") + st.articleViews.getOrDefault(id, 0)),
                        "shares", String.valueOf(Store.i(a, "shares"))));
            }
            return m("list", page(out, r));
        });
        b.op("gate.pointView.app.list", OPEN, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject v : st.list("viewpoints")) {
                String id = Store.s(v, "pointViewId");
                int likes = 0, steps = 0;
                for (User u : st.users.values()) {
                    if ("4".equals(u.likes.get(id))) likes++;
                    if ("5".equals(u.likes.get(id))) steps++;
                }
                int type = Store.i(v, "fileType");
                String mine = r.user == null ? null : r.user.likes.get(id);
                out.add(m("pointViewId", id, "theme", Store.s(v, "theme"), "themeCode", Store.s(v, "themeCode"),
                        "content", Store.s(v, "content"), "fileType", type,
                        "fileUrl", type == 2 ? Backend.BASE + "video/" + id + ".mp4" : type == 1 ? Backend.BASE + "img/view_" + id + ".png" : "",
                        "videoPic", type == 2 ? Backend.BASE + "img/video_" + id + ".png" : "",
                        "fabulous", Store.i(v, "fabulous") + likes, "stepOns", Store.i(v, "stepOns") + steps,
                        "isFabulous", "4".equals(mine) ? 1 : 0, "isStep", "5".equals(mine) ? 1 : 0));
            }
            return m("list", page(out, r));
        });
        b.op("gate.pointView.fabulous", GUARDED, r -> {
            String id = r.need("pointViewId");
            if (st.find("viewpoints", "pointViewId", id) == null) throw new Fail("观点不存在");
            String type = r.need("type");
            if (!"4".equals(type) && !"5".equals(type)) throw new Fail("操作类型错误");
            Map<String, String> likes = r.me().likes;
            if (collect(r)) likes.put(id, type);
            else if (type.equals(likes.get(id))) likes.remove(id);
            return m();
        });

        // ---- company ----
        b.op("gate.user.aboutUs", OPEN, r -> m("aboutUsUrl", Backend.BASE + "h5/about/us", "agreementUrl", Backend.BASE + "h5/about/agreement"));
        b.op("gate.user.servicecall", OPEN, r -> {
            JsonObject c = st.cat.getAsJsonObject("serviceCall");
            return m("address", Store.s(c, "address"), "call", Store.s(c, "call"), "mail", Store.s(c, "mail"),
                    "net", Store.s(c, "net"), "wechatService", Store.s(c, "wechatService"), "weibo", Store.s(c, "weibo"),
                    "ercode", Store.s(c, "ercode"));
        });
        b.op("gate.base.relas", OPEN, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject o : st.list("relations")) out.add(m("k", Store.i(o, "k"), "v", Store.s(o, "v")));
            return m("hub", out);
        });

        // ---- organization and pay ----
        b.op("gate.unit.query", GUARDED, r -> {
            User u = r.me();
            String work = blank(r.str("workNum"));
            List<Object> stairs = new ArrayList<>();
            String at = "";
            if (work != null && !work.equals(u.workNum)) {
                JsonObject mem = st.find("organization", "workNum", work);
                if (mem == null) throw new Fail("团队成员不存在");
                at = work;
                for (JsonObject x = mem; x != null; x = st.find("organization", "workNum", Store.s(x, "parent"))) {
                    stairs.add(0, m("name", Store.s(x, "name"), "workNum", Store.s(x, "workNum"),
                            "reach", Store.i(x, "sales") >= Store.i(x, "target")));
                }
            }
            stairs.add(0, m("name", u.nick, "workNum", u.workNum, "reach", true));
            List<Object> staff = new ArrayList<>();
            for (JsonObject x : st.list("organization")) {
                if (!at.equals(Store.s(x, "parent"))) continue;
                String wn = Store.s(x, "workNum");
                staff.add(m("icon", Backend.BASE + "img/staff_" + wn + ".png", "workNum", wn, "name", Store.s(x, "name"),
                        "roleType", Store.i(x, "roleType"), "sb", st.find("organization", "parent", wn) != null));
            }
            return m("stairs", stairs, "staff", staff);
        });
        b.op("gate.unit.bill", GUARDED, r -> {
            User u = r.me();
            JsonObject bill = st.cat.getAsJsonObject("bill");
            int count = 0;
            double premium = 0;
            for (JsonObject s : st.list("soldPolicies")) {
                int d = Store.i(s, "saleDay");
                if (d > 0 || d < -30 || Store.i(s, "status") == 3) continue;
                count++;
                premium += Double.parseDouble(Store.s(s, "amount"));
            }
            int newCust = 0;
            for (Customer c : u.customers.values()) if (!c.created.toLocalDate().isBefore(LocalDate.now().minusDays(30))) newCust++;
            double commission = premium * bill.get("commissionRate").getAsDouble();
            double bonus = count * bill.get("bonusPerPolicy").getAsDouble();
            List<Object> perf = new ArrayList<>();
            perf.add(m("text", "出单件数", "quantity", String.valueOf(count), "unit", "件"));
            perf.add(m("text", "标准保费", "quantity", money(premium), "unit", "元"));
            perf.add(m("text", "新增客户", "quantity", String.valueOf(newCust), "unit", "人"));
            List<Object> charge = new ArrayList<>();
            charge.add(m("text", "首年佣金", "quantity", money(commission), "unit", "元"));
            charge.add(m("text", "出单奖励", "quantity", money(bonus), "unit", "元"));
            return m("name", u.nick, "icon", u.icon, "roleType", Store.i(bill, "roleType"),
                    "monthly", String.valueOf(LocalDate.now().getMonthValue()), "total", money(commission + bonus),
                    "performance", perf, "charge", charge);
        });

        // ---- sold policies and renewals ----
        b.op("gate.saleContractDay.app.list", GUARDED, r -> {
            List<JsonObject> all = st.list("soldPolicies");
            all.sort((x, y) -> Store.i(y, "saleDay") - Store.i(x, "saleDay"));
            List<Object> out = new ArrayList<>();
            for (JsonObject s : page(all, r)) {
                JsonObject p = st.product(Store.s(s, "productId"));
                out.add(m("saleDate", Store.day(Store.i(s, "saleDay")), "saleContractDayId", Store.s(s, "saleContractDayId"),
                        "contractNo", Store.s(s, "contractNo"), "name", Store.s(s, "holder") + " " + Store.s(p, "name"),
                        "amount", Store.s(s, "amount"), "h5Detail", Backend.BASE + "h5/sold/" + Store.s(s, "saleContractDayId"),
                        "status", Store.i(s, "status")));
            }
            return m("list", out);
        });
        b.op("gate.saleContractDay.app.continuationRate", GUARDED, r -> {
            // Policies renewed out of those whose renewal fell due (renewed or lapsed).
            double paid = 0, lost = 0;
            for (JsonObject o : st.list("renewals")) {
                if (Store.i(o, "status") == 2) paid++;
                if (Store.i(o, "status") == 3) lost++;
            }
            double rate = paid + lost == 0 ? 100 : paid * 100 / (paid + lost);
            return m("continuationRate", String.format("%.1f", rate));
        });
        b.op("gate.saleContractDay.app.renewal", GUARDED, r -> {
            int status = r.num("status", 1);
            TreeMap<String, List<JsonObject>> months = new TreeMap<>();
            for (JsonObject o : st.list("renewals")) {
                if (Store.i(o, "status") != status) continue;
                months.computeIfAbsent(Store.day(Store.i(o, "dueDay")).substring(0, 7), k -> new ArrayList<>()).add(o);
            }
            List<Object> dates = new ArrayList<>();
            for (String k : months.keySet()) dates.add(m("key", k, "value", monthLabel(k)));
            String current = LocalDate.now().toString().substring(0, 7);
            String want = blank(r.str("showDate"));
            if (want == null || "null".equals(want)) want = months.containsKey(current) || months.isEmpty() ? current : months.firstKey();
            List<Object> rows = new ArrayList<>();
            List<JsonObject> in = new ArrayList<>(months.getOrDefault(want, new ArrayList<>()));
            in.sort((x, y) -> Store.i(x, "dueDay") - Store.i(y, "dueDay"));
            for (JsonObject o : page(in, r)) {
                rows.add(m("contractNo", Store.s(o, "contractNo"), "money", Store.s(o, "money"), "name", Store.s(o, "name"),
                        "handDate", Store.day(Store.i(o, "dueDay"))));
            }
            Map<String, Object> list = m("showDate", m("key", want, "value", monthLabel(want)), "listVOs", rows, "showDates", dates);
            return m("list", list);
        });
    }

    static String blank(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /** isCollect "1" adds, "0" removes. */
    static boolean collect(Req r) {
        String c = r.need("isCollect");
        if (!"0".equals(c) && !"1".equals(c)) throw new Fail("收藏参数错误");
        return "1".equals(c);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String monthLabel(String ym) {
        return ym.substring(0, 4) + "年" + Integer.parseInt(ym.substring(5, 7)) + "月";
    }

    static Map<String, Object> product(JsonObject p, User u) {
        String id = Store.s(p, "id");
        return m("id", id, "name", Store.s(p, "name"), "remark", Store.s(p, "remark"),
                "headPicUrl", Backend.BASE + "img/head_" + id + ".png", "picUrl", Backend.BASE + "img/product_" + id + ".png",
                "detailUrl", Backend.BASE + "h5/product/" + id, "tag", Store.s(p, "tag"),
                "isCollection", u != null && u.productCollect.contains(id) ? "1" : "0");
    }

    static Map<String, Object> poster(JsonObject p, User u) {
        String id = Store.s(p, "posterId");
        return m("posterId", id, "title", Store.s(p, "title"), "picUrl", Backend.BASE + "img/poster_" + id + ".png",
                "markPicUrl", Backend.BASE + "img/poster_" + id + "_mark.png",
                "isCollect", u != null && u.posterCollect.contains(id) ? 1 : 0);
    }
}
