// Stands in for the app's back end (which can't be had): in-memory data, accounts, houses and services.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Every record is a JsonObject with the field names of the app's beans; lists are filtered and
 * paged from what was stored.
 */
class Store {
    static final String A = "/app/app-server/api", B = "/building/api", U = "/user/user-server/api";

    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, JsonObject> houses = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, String> cards = new HashMap<>();
    final Set<String> likes = new HashSet<>();
    final byte[] apk = "stub apk".getBytes(StandardCharsets.UTF_8);
    final String apkUrl, base;
    Object[] version = {"1.0", 1, false};
    private long seq = 50000;
    private final Random random = new Random();

    Store(JsonObject seed, String apkUrl, String base) {
        this.apkUrl = apkUrl;
        this.base = base;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                table(e.getKey()).addAll(list(e.getValue().getAsJsonArray()));
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        for (JsonObject b : table("buildings")) {
            for (JsonObject u : list(b.getAsJsonArray("buildingUnitInfoList"))) {
                for (JsonObject f : list(u.getAsJsonArray("buildingFloorsInfoList"))) {
                    for (JsonObject h : list(f.getAsJsonArray("buildingHouseInfoList"))) {
                        JsonObject x = h.deepCopy();
                        x.addProperty("theirHouse", s(b, "buildingIndexName") + s(u, "unitName") + s(h, "buildingHouseName"));
                        houses.put(s(h, "buildingHouseCode"), x);
                    }
                }
            }
        }
    }

    // ---------- JSON helpers ----------

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o);
        }
        return a;
    }

    /** 把请求里有值的参数抄进记录（文本） */
    static JsonObject put(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            if (r.p(k) != null) {
                o.addProperty(k, r.p(k));
            }
        }
        return o;
    }

    /** 同上，按整数抄 */
    static JsonObject puti(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            if (r.p(k) != null) {
                o.addProperty(k, r.i(k, 0));
            }
        }
        return o;
    }

    /** 请求里给了值的字段都要相等 */
    static List<JsonObject> where(List<JsonObject> l, Req r, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            boolean ok = true;
            for (String k : keys) {
                ok &= r.p(k) == null || r.p(k).equals(s(o, k));
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    /** 记录没有该字段（如种子数据不分小区）或请求没给值时也算相等 */
    static List<JsonObject> loose(List<JsonObject> l, Req r, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (s(o, k) == null || r.p(k) == null || r.p(k).equals(s(o, k))) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) {
            if (v != null && v.equals(s(o, k))) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    /** curPage 从 1 起；curPage 或 pageSize 小于 1 时不分页 */
    static List<JsonObject> page(List<JsonObject> l, int cur, int size) {
        if (cur < 1 || size < 1) {
            return l;
        }
        int from = Math.min((cur - 1) * size, l.size());
        return new ArrayList<>(l.subList(from, Math.min(from + size, l.size())));
    }

    static List<JsonObject> page(List<JsonObject> l, Req r) {
        return page(l, r.gi(0), r.gi(1));
    }

    static void need(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(msg);
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------- accounts ----------

    JsonObject user(String token) {
        JsonObject s = token == null ? null : access.get(token);
        return s == null ? null : find(table("members"), "memberCode", s(s, "m"));
    }

    JsonObject member(String phone) {
        return find(table("members"), "memberPhone", phone);
    }

    static JsonObject userOut(JsonObject m) {
        JsonObject u = m.deepCopy();
        u.remove("password");
        return u;
    }

    JsonObject session(String memberCode) {
        JsonObject s = o("a", UUID.randomUUID().toString(), "r", UUID.randomUUID().toString(), "m", memberCode);
        access.put(s(s, "a"), s);
        refresh.put(s(s, "r"), s);
        return o("access_token", s(s, "a"), "refresh_token", s(s, "r"), "expires_in", 7200);
    }

    private void checkCode(String phone, String code) {
        need(code != null && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    // ---------- houses ----------

    JsonObject community(String code) {
        return find(table("communities"), "communityCode", code);
    }

    JsonObject house(String cc, String hc) {
        JsonObject h = houses.get(hc);
        need(h != null && (cc == null || cc.equals(s(h, "communityCode"))), "房屋不存在");
        return h;
    }

    List<JsonObject> mine(String phone, String cc) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject hm : table("houseMembers")) {
            if (phone != null && phone.equals(s(hm, "memberPhone")) && (cc == null || cc.equals(s(hm, "communityCode")))) {
                l.add(hm);
            }
        }
        return l;
    }

    /** 当前用户在该房屋的认证记录 */
    JsonObject myMembership(JsonObject user, String hc) {
        return find(mine(s(user, "memberPhone"), null), "buildingHouseCode", hc);
    }

    JsonObject memberOut(JsonObject hm) {
        JsonObject o = hm.deepCopy();
        JsonObject m = member(s(hm, "memberPhone"));
        if (m != null) {
            o.addProperty("memberCode", s(m, "memberCode"));
        }
        o.addProperty("theirHouse", s(houses.get(s(hm, "buildingHouseCode")), "theirHouse"));
        return o;
    }

    JsonObject houseOut(String hc, int auditStatus, List<JsonObject> members) {
        JsonObject h = houses.get(hc).deepCopy();
        h.addProperty("auditStatus", auditStatus);
        JsonArray a = new JsonArray();
        for (JsonObject hm : members) {
            a.add(memberOut(hm));
        }
        h.add("houseMemberList", a);
        return h;
    }

    /** 按小区分组；每套房的 auditStatus 为本人的认证状态，小区的为：有通过 1、有待审 0、否则 3 */
    List<JsonObject> communities(List<JsonObject> memberships, boolean allMembers) {
        Map<String, JsonObject> byC = new LinkedHashMap<>();
        for (JsonObject hm : memberships) {
            JsonObject c = byC.computeIfAbsent(s(hm, "communityCode"), k -> {
                JsonObject x = community(k).deepCopy();
                x.add("houseInfoList", new JsonArray());
                x.addProperty("auditStatus", 3);
                return x;
            });
            String hc = s(hm, "buildingHouseCode");
            int st = n(hm, "auditStatus");
            c.getAsJsonArray("houseInfoList").add(houseOut(hc, st,
                    allMembers ? all(table("houseMembers"), "buildingHouseCode", hc) : Collections.singletonList(hm)));
            int cs = n(c, "auditStatus");
            c.addProperty("auditStatus", st == 1 || cs == 1 ? 1 : st == 0 || cs == 0 ? 0 : 3);
        }
        return new ArrayList<>(byC.values());
    }

    static List<JsonObject> all(List<JsonObject> l, String k, String v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (v != null && v.equals(s(o, k))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject addMembership(String cc, String hc, String phone, String name, int sex, String identity, String certNo, String face) {
        house(cc, hc);
        need(name != null, "请填写姓名");
        need(identity != null && "1234".contains(identity) && identity.length() == 1, "请选择身份");
        JsonObject old = find(mine(phone, cc), "buildingHouseCode", hc);
        need(phone == null || old == null || n(old, "auditStatus") == 3, "该房屋已认证或正在审核");
        table("houseMembers").remove(old);
        JsonObject hm = o("houseMemberCode", id(), "communityCode", cc, "buildingHouseCode", hc, "memberPhone", phone,
                "memberName", name, "memberSex", sex, "identity", identity, "memberCertificateNo", certNo == null ? "" : certNo,
                "memberPicFaceUrl", face, "auditStatus", 0, "status", 1, "createDate", now());
        table("houseMembers").add(hm);
        return hm;
    }

    JsonObject membership(String code) {
        JsonObject hm = find(table("houseMembers"), "houseMemberCode", code);
        need(hm != null, "成员不存在");
        return hm;
    }

    int audit(int status) {
        int n = 0;
        for (JsonObject hm : table("houseMembers")) {
            if (n(hm, "auditStatus") == 0) {
                hm.addProperty("auditStatus", status);
                n++;
            }
        }
        return n;
    }

    boolean scanCard(String cardNo) {
        JsonObject hm = find(table("houseMembers"), "houseMemberCode", cards.get(cardNo));
        if (hm == null) {
            return false;
        }
        JsonObject door = find(table("doors"), "communityCode", s(hm, "communityCode"));
        table("events").add(o("eventId", id(), "eventType", 1, "doorName", s(door, "doorName"), "doorRegionName", s(door, "doorRegionName"),
                "communityCode", s(hm, "communityCode"), "memberCode", s(memberOut(hm), "memberCode"), "createTime", now()));
        return true;
    }

    // ---------- endpoints ----------

    void routes(StubServer s) {
        s.on("POST", U + "/user/login", true, r -> {
            JsonObject m = member(r.p("memberPhone"));
            need(m != null && s(m, "password").equals(r.p("memberPassword")), "手机号或密码错误");
            return o("envBean", session(s(m, "memberCode")), "user", userOut(m));
        });
        s.on("POST", U + "/user/logout", false, r -> {
            JsonObject x = access.remove(r.token);
            refresh.remove(s(x, "r"));
            return null;
        });
        s.on("GET", U + "/validateCode/sendValidateCode", true, r -> {
            String phone = r.p("memberPhone");
            need(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
            need(!"0".equals(r.p("validateType")) || member(phone) == null, "该手机号已注册");
            need(!"2".equals(r.p("validateType")) || member(phone) != null, "该手机号未注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone, code);
            System.out.println("[stubserver] 验证码 " + phone + ": " + code);
            return null;
        });
        s.on("POST", U + "/member/register", true, r -> {
            String phone = r.p("memberPhone"), pwd = r.p("memberPassword");
            need(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
            need(member(phone) == null, "该手机号已注册");
            need(pwd != null && pwd.length() >= 6, "密码不能少于6位");
            checkCode(phone, r.p("validateCode"));
            table("members").add(o("memberCode", id(), "memberPhone", phone, "password", pwd, "memberName", "",
                    "memberUsername", "用户" + phone.substring(7), "memberSex", "", "memberPicUrl", "", "memberCertificateNo", "", "accountType", ""));
            return null;
        });
        s.on("POST", U + "/user/forgot", true, r -> {
            JsonObject m = member(r.p("memberPhone"));
            need(m != null, "该手机号未注册");
            need(r.p("memberPassword") != null && r.p("memberPassword").length() >= 6, "密码不能少于6位");
            checkCode(r.p("memberPhone"), r.p("validateCode"));
            m.addProperty("password", r.p("memberPassword"));
            return null;
        });
        s.on("POST", U + "/member/modifyPassword", false, r -> {
            need(s(r.user, "password").equals(r.p("password")), "原密码错误");
            need(r.p("newPassword") != null && r.p("newPassword").length() >= 6, "新密码不能少于6位");
            r.user.addProperty("password", r.p("newPassword"));
            return null;
        });
        s.on("POST", U + "/member/update", false, r -> {
            need(s(r.user, "memberCode").equals(r.p("memberCode")), "无权修改该用户");
            need(r.p("memberUsername") != null || r.p("memberSex") != null || r.p("memberPicUrl") != null || r.p("memberName") != null, "请填写要修改的内容");
            return userOut(put(r.user, r, "memberUsername", "memberSex", "memberPicUrl", "memberName"));
        });
        s.on("GET", U + "/member/app/MemberInfo", false, r -> userOut(r.user));
        s.on("POST", U + "/oauth/token/refresh", true, r -> {
            JsonObject x = refresh.get(String.valueOf(r.p("refresh_token")));
            if (x == null) {
                throw new Fail(491, "登录已过期");
            }
            access.remove(s(x, "a"));
            return session(s(x, "m"));
        });

        // 小区、楼栋、房屋认证
        s.on("GET", A + "/HomePage/find/CommunityAuth", false, r -> communities(mine(r.p("memberPhone"), r.p("communityCode")), false));
        s.on("GET", A + "/CommunityAuth/find/CommunityList", false, r -> {
            String ad = r.p("adCode");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : table("communities")) {
                if (ad == null || ad.equals(s(c, "countryCode")) || ad.equals(s(c, "provinceCode")) || ad.equals(s(c, "cityCode")) || ad.equals(s(c, "adCode"))) {
                    l.add(c);
                }
            }
            return l;
        });
        s.on("GET", A + "/CommunityAuth/list/{curPage}/{pageSize}", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : where(table("buildings"), r, "communityCode")) {
                JsonObject x = b.deepCopy();
                x.remove("buildingUnitInfoList");
                l.add(x);
            }
            return page(l, r);
        });
        s.on("GET", A + "/CommunityAuth/query/building", false, r -> {
            JsonObject b = find(table("buildings"), "buildingCode", r.p("buildingCode"));
            need(b != null, "楼栋不存在");
            return b;
        });
        s.on("POST", A + "/CommunityAuth/house/save", false, r -> {
            JsonObject hm = addMembership(r.p("communityCode"), r.p("buildingHouseCode"), s(r.user, "memberPhone"), r.p("memberName"),
                    r.i("memberSex", 0), r.p("identity"), r.p("memberCertificateNo"), r.p("memberPicFaceUrl"));
            put(r.user, r, "memberName", "memberCertificateNo");
            if ("".equals(s(r.user, "memberSex"))) {
                put(r.user, r, "memberSex");
            }
            return memberOut(hm);
        });
        s.on("POST", A + "/CommunityAuth/house/faceAuth", false, r -> memberOut(put(membership(r.p("houseMemberCode")), r, "memberPicFaceUrl")));
        s.on("POST", A + "/CommunityHouseService/house/houseMember/add", false, r -> {
            List<JsonObject> my = mine(s(r.user, "memberPhone"), null);
            JsonObject any = my.isEmpty() ? null : my.get(0);
            String name = s(r.user, "memberName");
            return memberOut(addMembership(r.p("communityCode"), r.p("buildingHouseCode"), s(r.user, "memberPhone"),
                    name == null || name.isEmpty() ? s(any, "memberName") : name, n(any, "memberSex"), r.p("identity"),
                    s(r.user, "memberCertificateNo"), s(any, "memberPicFaceUrl")));
        });
        s.on("POST", A + "/CommunityHouseService/house/houseMember/addMember", false, r -> {
            JsonObject me = myMembership(r.user, r.p("buildingHouseCode"));
            need(me != null && n(me, "auditStatus") == 1, "您无权管理该房屋的成员");
            if (r.p("houseMemberCode") == null) {
                return memberOut(addMembership(r.p("communityCode"), r.p("buildingHouseCode"), r.p("memberPhone"), r.p("memberName"),
                        r.i("memberSex", 0), r.p("identity"), r.p("memberCertificateNo"), r.p("memberPicFaceUrl")));
            }
            JsonObject hm = membership(r.p("houseMemberCode"));
            return memberOut(puti(put(hm, r, "memberName", "identity", "memberCertificateNo", "memberPhone", "memberPicFaceUrl"), r, "memberSex"));
        });
        s.on("POST", A + "/CommunityHouseService/removeHouseMember", false, r -> {
            JsonObject hm = membership(r.p("houseMemberCode"));
            JsonObject me = myMembership(r.user, s(hm, "buildingHouseCode"));
            need(me == hm || me != null && n(me, "auditStatus") == 1, "您无权删除该成员");
            table("houseMembers").remove(hm);
            return null;
        });
        s.on("POST", A + "/CommunityHouseService/confirm/house", false, r -> {
            JsonObject hm = membership(r.p("houseMemberCode"));
            JsonObject me = myMembership(r.user, s(hm, "buildingHouseCode"));
            need(me != null && n(me, "auditStatus") == 1 && "1".equals(s(me, "identity")), "只有业主可以审核");
            return memberOut(puti(hm, r, "auditStatus"));
        });
        s.on("POST", A + "/CommunityHouseService/delete", false, r -> {
            List<JsonObject> my = mine(s(r.user, "memberPhone"), r.p("communityCode"));
            need(r.p("communityCode") != null && !my.isEmpty(), "未绑定该小区");
            table("houseMembers").removeAll(my);
            return null;
        });
        s.on("GET", A + "/CommunityHouseService/find/MemberHouseByParam", false, r -> {
            String phone = r.p("memberPhone") == null ? s(r.user, "memberPhone") : r.p("memberPhone");
            List<JsonObject> my = where(mine(phone, r.p("communityCode")), r, "buildingHouseCode");
            return communities(my, true);
        });

        // 报修
        s.on("GET", A + "/Repair/queryPage/{curPage}/{pageSize}", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : page(newest(where(table("repairs"), r, "communityCode", "memberCode")), r)) {
                JsonObject y = x.deepCopy();
                y.add("category", find(table("repairCategories"), "repairCategoryId", s(x, "repairCategoryId")));
                y.add("categoryFault", find(table("repairFaults"), "categoryFaultId", s(x, "repairFaultId")));
                l.add(y);
            }
            return l;
        });
        s.on("POST", A + "/Repair/save", false, r -> {
            need(r.p("repairCategoryId") != null, "请选择报修类型");
            need(r.p("communityCode") != null, "请先认证小区");
            need(r.p("content") != null, "请填写报修内容");
            JsonObject x = put(o("repairId", id(), "repairStatus", 0, "repairPhone", s(r.user, "memberPhone"), "createTime", now()), r,
                    "repairCategoryId", "repairFaultId", "communityCode", "communityName", "memberCode", "memberName", "houseMemberCode",
                    "repairAddress", "content", "repairTime", "timeSpace", "buildingHouseCode", "repairImages");
            table("repairs").add(x);
            return x;
        });
        s.on("GET", A + "/RepairCategory/queryPage/{curPage}/{pageSize}", false, r -> page(where(table("repairCategories"), r, "serverCode", "status"), r));
        s.on("GET", A + "/RepairCategoryFault/queryPage/{curPage}/{pageSize}", false,
                r -> page(loose(where(table("repairFaults"), r, "repairCategoryId", "faultStatus"), r, "communityCode"), r));

        // 投诉建议
        s.on("GET", A + "/MemberProposale/queryPage/{curPage}/{pageSize}", false, r -> page(newest(where(table("suggestions"), r, "communityCode", "memberCode")), r));
        s.on("POST", A + "/MemberProposale/updateStatus", false, r -> {
            JsonObject x = find(table("suggestions"), "proposaleId", r.p("proposaleId"));
            need(x != null, "建议不存在");
            need(r.i("status", 0) != 2 || n(x, "status") == 0, "该建议已处理，无法撤销");
            return puti(x, r, "status");
        });
        s.on("GET", A + "/MemberProposaleCategory/queryAll", false, r -> table("suggestionCategories"));
        s.on("POST", A + "/MemberProposale/save", false, r -> {
            JsonObject c = find(table("suggestionCategories"), "categoryId", r.p("categoryId"));
            need(c != null, "请选择建议类别");
            need(r.p("description") != null, "请填写建议内容");
            JsonObject x = puti(put(o("proposaleId", id(), "status", 0, "categoryName", s(c, "categoryName"), "createTime", now()), r,
                    "categoryId", "communityCode", "memberCode", "memberName", "mobile", "description", "proposaleImages"), r, "status");
            table("suggestions").add(x);
            return x;
        });

        // 房屋出租
        s.on("GET", A + "/HouseLease/queryPage/{curPage}/{pageSize}", false, r -> page(newest(where(table("leases"), r, "communityCode", "memberCode")), r));
        s.on("POST", A + "/HouseLease/save", false, r -> {
            need(r.p("buildingHouseCode") != null, "请选择出租的房屋");
            need(r.p("description") != null, "请填写房屋描述");
            JsonObject x = put(o("leaseId", id(), "status", 0, "createTime", now()), r, "communityCode", "communityName", "memberCode",
                    "memberName", "houseMemberCode", "buildingHouseCode", "buildingHouseName", "description", "mobile", "lseaseImages",
                    "buildingModelCode", "buildingModelName");
            table("leases").add(x);
            return x;
        });

        // 访客
        s.on("GET", A + "/VisitorRegister/queryPage/{curPage}/{pageSize}", false, r -> page(newest(where(table("visitors"), r, "communityCode", "memberCode", "visitorStatus")), r));
        s.on("POST", A + "/VisitorRegister/appointment", false, r -> {
            need(r.p("visitorName") != null, "请填写访客姓名");
            need(r.p("phoneNo") != null, "请填写访客电话");
            need(r.p("visitStartTime") != null && r.p("visitEndTime") != null, "请选择到访时间");
            String vid = id(), qr = "VR" + vid + (1000 + random.nextInt(9000));
            table("visitors").add(puti(put(o("visitorId", vid, "visitorStatus", 1, "qrMsg", qr, "createTime", now()), r, "communityCode",
                    "memberCode", "receptionistId", "receptionistName", "buildingHouseCode", "receptionistAddress", "visitStartTime",
                    "visitEndTime", "visitorName", "phoneNo", "visitorAccompanying", "plateNo"), r, "gender", "validNumber", "visitorNumber"));
            return qr;
        });

        // 业主二维码与开门记录
        s.on("POST", A + "/MemberCode/memberBarCode", false, r -> {
            JsonObject hm = membership(r.p("personId"));
            need(n(hm, "auditStatus") == 1, "该房屋认证尚未通过");
            String card = "HF" + s(hm, "houseMemberCode") + (100000 + random.nextInt(900000));
            cards.put(card, s(hm, "houseMemberCode"));
            return o("cardNo", card, "barCode", card);
        });
        s.on("GET", B + "/device/findDeviceEventsByCodes/{curPage}/{pageSize}", false, r -> page(newest(where(table("events"), r, "memberCode", "communityCode")), r));

        // 图片上传：data 是 ["url"] 形式的字符串
        s.on("POST", A + "/File/fileupload", false, r -> {
            byte[] f = r.files.get("file");
            need(f != null && f.length > 0, "请选择图片");
            String name = String.valueOf(r.p("file.filename"));
            String key = "upload/" + (r.p("sdir") == null ? "img" : r.p("sdir")) + "/" + id() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            files.put(key, f);
            return "[\"" + base + "files/" + key + "\"]";
        });
        s.on("GET", A + "/Version/checkForUpdates", true, r -> o("apkUrl", apkUrl, "apkName", "hfCommunity_" + version[0] + ".apk",
                "apkVersionsCode", version[1], "upgradeWay", (Boolean) version[2] ? "2" : "1", "updateTime", now()));

        // 字典、轮播、公告、管家
        s.on("GET", B + "/sys/dictionary/findAll", false, r -> where(table("dictionaries"), r, "alias"));
        s.on("GET", B + "/RotateImages/queryPage/{curPage}/{pageSize}", false, r -> page(where(table("carousels"), r, "communityCode", "rotateStatus"), r));
        s.on("GET", B + "/Notice/queryPage/{curPage}/{pageSize}", false, r -> page(newest(where(table("notices"), r, "communityCode", "noticeStatus")), r));
        s.on("GET", B + "/CommunityButler/findByHouseCode/{houseCode}", false, r -> {
            JsonObject b = find(table("butlers"), "communityCode", s(house(null, r.g.get(0)), "communityCode"));
            need(b != null, "暂无管家信息");
            return b;
        });
    }
}
