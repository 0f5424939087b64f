package com.torretro.dangjian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.torretro.dangjian.server.StandInServer.arr;
import static com.torretro.dangjian.server.StandInServer.fail;
import static com.torretro.dangjian.server.StandInServer.obj;
import static com.torretro.dangjian.server.StandInServer.ok;
import static com.torretro.dangjian.server.StandInServer.same;
import static com.torretro.dangjian.server.StandInServer.str;

/** Start, version, login, registration, passwords, binding, profile, device count, uploads. */
class AccountRoutes {

    static void register(StandInServer s) {
        s.rest("GET /baoshi/api/version/*/android", r -> version(s, r.arg(0)));
        s.rest("GET /baoshi/api/version/android", r -> version(s, null));
        s.rest("POST /baoshi/mobilelogin", r -> {
            String name = r.s("loginName");
            JsonObject u = user(s, name);
            String pwd = StandInServer.decrypt(String.valueOf(r.s("password")));
            if (u == null || pwd == null || !pwd.equals(str(u, "password"))) return fail("用户名或密码错误");
            s.login(r, u);
            return ok(loginView(s, u));
        });
        s.rest("GET /baoshi/mobilelogout", r -> {
            if (r.token != null) s.sessions.remove(r.token);
            s.lastUser = null;
            return ok();
        });
        s.rest("POST /baoshi/partyCommittee/partyList", r -> arr(s.t("parties")));
        s.rest("POST /baoshi/partyCommittee/branchList", r -> arr(s.where("branches", "partyId", first(r, "partyId", "partyCommitteeId", "id", "fatherId"))));
        s.rest("POST /baoshi/mobile/team/queryTeamSortName", r -> arr(s.where("teams", "branchId", first(r, "branchId", "id", "fatherId"))));
        s.rest("POST /baoshi/partyCommittee/findOrganizationInformationByBranchId", r -> {
            JsonObject team = s.get("teams", first(r, "branchId", "teamId", "id"));
            if (team == null || str(team, "branchId") == null) return fail("未找到该组织");
            JsonObject b = s.get("branches", str(team, "branchId"));
            JsonObject p = s.get("parties", str(b, "partyId"));
            return ok(obj("branchId", str(team, "id"), "branchName", str(team, "teamSortName"),
                    "branchPartyCommitteeId", str(b, "id"), "branchPartyCommitteeName", str(b, "branchName"),
                    "partyCommitteeId", str(p, "id"), "partyCommitteeName", str(p, "partyName")));
        });
        s.rest("GET /baoshi/register/getValidateCodeForRegister", r -> {
            String a = r.s("str");
            if (a == null) return fail("请输入手机号或邮箱");
            if (user(s, a) != null) return fail("该账号已注册");
            s.newCode(a);
            return ok();
        });
        s.rest("GET /baoshi/register/getValidateCodeForResetPwd", r -> {
            String a = r.s("str");
            if (user(s, a) == null) return fail("该账号未注册");
            s.newCode(a);
            return ok();
        });
        s.rest("GET /baoshi/register/getValidateCodeForBinding", r -> {
            String a = r.s("str");
            if (a == null) return fail("请输入手机号或邮箱");
            if (user(s, a) != null) return fail("该账号已被绑定");
            s.newCode(a);
            return ok();
        });
        s.rest("POST /baoshi/register", r -> {
            String a = r.s("loginName");
            if (a == null || r.s("plainPassword") == null) return fail("信息不完整");
            if (user(s, a) != null) return fail("该账号已注册");
            if (!s.takeCode(a, r.s("validateCode"))) return fail("验证码错误");
            JsonObject team = s.get("teams", r.s("teamId"));
            if (team == null) return fail("请选择所在组织");
            JsonObject u = obj("loginName", a, "aliasName", r.s("aliasName"), "password", r.s("plainPassword"),
                    "partyId", r.s("partyId"), "branchId", r.s("branchId"), "teamId", str(team, "id"),
                    "isParty", r.s("isParty"), "integral", 0, "isUpdate", false);
            if (a.matches("\\d{11}")) u.addProperty("phoneNumber", Long.parseLong(a));
            else u.addProperty("email", a);
            s.add("users", u);
            s.add("members", obj("teamId", str(team, "id"), "userId", u.get("id"), "status", "1", "role", "0"));
            return ok();
        });
        s.rest("POST /baoshi/register/updateSelfPasswd", r -> {
            String a = first(r, "loginName", "account", "emailOrPhone", "email", "str");
            JsonObject u = user(s, a);
            String pwd = first(r, "plainPassword", "password", "newPassword", "passwd");
            if (u == null) return fail("该账号未注册");
            if (!s.takeCode(a, r.s("validateCode"))) return fail("验证码错误");
            if (pwd == null || pwd.length() < 6) return fail("密码不能少于6位");
            u.addProperty("password", pwd);
            return ok();
        });
        s.rest("POST /baoshi/mobile/account/user/updateSelfPasswd", r -> {
            JsonObject u = s.get("users", r.s("id"));
            if (u == null) u = r.me();
            String old = r.s("password"), pw = str(u, "password");
            if (old == null || !pw.equals(old.equals(pw) ? old : StandInServer.decrypt(old))) return fail("原始密码错误");
            String pwd = r.s("plainPassword");
            if (pwd == null || pwd.length() < 8) return fail("密码不能少于8位");
            u.addProperty("password", pwd);
            u.addProperty("isUpdate", false);
            return ok();
        });
        s.rest("POST /baoshi/register/validateCodeForBinding", r -> {
            String a = r.s("email", "phoneNumber");
            String c = r.s("validateCode");
            if (!s.takeCode(a, c)) return fail("验证码错误");
            s.codes.put("ok:" + a, c);
            return ok();
        });
        s.rest("POST /baoshi/mobile/webUser/bindingPhoneNumber", r -> bind(s, r, "phoneNumber"));
        s.rest("POST /baoshi/mobile/webUser/bindingEmail", r -> bind(s, r, "email"));
        s.rest("POST /baoshi/device/addDevice", r -> {
            s.add("devices", r.body.deepCopy());
            return ok();
        });
        s.rest("POST /baoshi/upload", r -> {
            JsonArray out = new JsonArray();
            for (Object[] p : StandInServer.multipart(r)) {
                if (p[1] == null) continue;
                String name = ((String) p[1]).replaceAll("[^\\w.\\-]", "_");
                JsonObject f = s.add("uploads", obj("fileName", name));
                int id = f.get("id").getAsInt();
                s.files.put(id, (byte[]) p[2]);
                String url = StandInServer.BASE + "/baoshi/files/" + id + "/" + (name.isEmpty() ? "file" : name);
                f.addProperty("filePath", url);
                f.addProperty("imagePath", url);
                out.add(f.deepCopy());
            }
            return out;
        });
        s.rest("GET /baoshi/mobile/webUser/userDetail/*", r -> {
            JsonObject u = s.get("users", r.arg(0));
            if (u == null) return fail("用户不存在");
            return ok(obj("id", u.get("id"), "aliasName", str(u, "aliasName"), "userInfo", userInfo(s, u)));
        });
        s.rest("GET /baoshi/mobile/webUser/img/*", r -> {
            JsonObject u = s.get("users", r.arg(0));
            return u == null ? fail("用户不存在") : obj("userImgUrl", str(u, "userImageUrl"));
        });
        s.rest("POST /baoshi/mobile/webUser/update", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"userName", "title", "address", "signature", "gender", "isParty", "phoneNumber"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) u.add(k.equals("userName") ? "aliasName" : k, r.body.get(k));
            }
            String img = r.s("imageId");
            if (img != null && s.url(img) != null) u.addProperty("userImageUrl", s.url(img));
            return ok();
        });
        s.rest("GET /baoshi/api/companyOrg/detail", r -> ok(s.config.getAsJsonObject("about").deepCopy()));
    }

    static JsonObject version(StandInServer s, String asked) {
        JsonObject rel = s.config.getAsJsonObject("release").deepCopy();
        if (asked != null && compare(asked, str(rel, "version")) >= 0) rel = obj("version", asked, "newVersionState", "0");
        return ok(rel);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /** A body value by one of the names, else the first plain value in the body. */
    static String first(StandInServer.Req r, String... keys) {
        String v = r.s(keys);
        if (v != null) return v;
        for (String k : r.body.keySet()) if (r.body.get(k).isJsonPrimitive()) return r.body.get(k).getAsString();
        return null;
    }

    static JsonObject user(StandInServer s, String account) {
        if (account == null) return null;
        List<JsonObject> l = s.where("users", u -> account.equals(str(u, "loginName")) || account.equals(str(u, "email"))
                || same(account, str(u, "phoneNumber")));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject team(StandInServer s, JsonObject u) {
        return s.get("teams", str(u, "teamId"));
    }

    static JsonObject loginView(StandInServer s, JsonObject u) {
        JsonObject rel = s.config.getAsJsonObject("release");
        JsonObject team = team(s, u);
        return obj("id", str(u, "id"), "userName", str(u, "aliasName"), "loginName", str(u, "loginName"),
                "nodeLoginName", str(u, "loginName"), "phoneNumber", u.get("phoneNumber"), "userImageUrl", str(u, "userImageUrl"),
                "isParty", str(u, "isParty"), "teamId", str(u, "teamId"), "teamName", team == null ? null : str(team, "teamName"),
                "integral", u.get("integral"), "isUpdate", u.get("isUpdate"), "isBinding", u.has("phoneNumber"),
                "version", str(rel, "version"), "apkpath", str(rel, "apkpath"), "newVersionState", str(rel, "newVersionState"),
                "clientDesc", str(rel, "clientDesc"));
    }

    static JsonObject userInfo(StandInServer s, JsonObject u) {
        JsonObject team = team(s, u);
        JsonObject b = s.get("branches", str(u, "branchId"));
        return obj("id", u.get("id"), "userName", str(u, "aliasName"), "userImgUrl", str(u, "userImageUrl"),
                "phoneNumber", u.get("phoneNumber"), "email", str(u, "email"), "address", str(u, "address"),
                "gender", u.get("gender"), "isParty", str(u, "isParty"), "signature", str(u, "signature"),
                "title", str(u, "title"), "teamId", str(u, "teamId"), "teamName", team == null ? null : str(team, "teamName"),
                "orgName", b == null ? null : str(b, "branchName"), "company", b == null ? null : str(b, "branchName"));
    }

    private static JsonObject bind(StandInServer s, StandInServer.Req r, String field) {
        JsonObject u = r.me();
        String v = r.s(field);
        if (v == null) return fail("请输入联系方式");
        if (s.codes.remove("ok:" + v) == null && !s.takeCode(v, r.s("validateCode"))) return fail("请先校验验证码");
        if (field.equals("phoneNumber")) u.addProperty(field, Long.parseLong(v));
        else u.addProperty(field, v);
        return ok();
    }
}
