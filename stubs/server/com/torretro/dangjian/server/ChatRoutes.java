package com.torretro.dangjian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.torretro.dangjian.server.StandInServer.arr;
import static com.torretro.dangjian.server.StandInServer.fail;
import static com.torretro.dangjian.server.StandInServer.obj;
import static com.torretro.dangjian.server.StandInServer.ok;
import static com.torretro.dangjian.server.StandInServer.same;
import static com.torretro.dangjian.server.StandInServer.str;

/** The chat server on port 10015: sign-in, private and group messages, groups, sessions. */
class ChatRoutes {

    static void register(StandInServer s) {
        s.chat("POST /signIn", r -> {
            JsonObject u = AccountRoutes.user(s, r.s("loginName"));
            if (u == null || !same(r.s("pwd"), str(u, "password"))) return fail("用户名或密码错误");
            s.login(r, u);
            return ok();
        });
        s.chat("POST /api/smessage", r -> send(s, r, false));
        s.chat("POST /api/gmessage", r -> send(s, r, true));
        s.chat("POST /api/findSMessage", r -> messages(s, r, conv(false, r.s("refId", "id"), r.myId())));
        s.chat("POST /api/findGMessage", r -> {
            JsonObject g = group(s, r.s("id"));
            if (g == null || !in(g, r.myId())) return new JsonArray();
            return messages(s, r, conv(true, r.s("id"), r.myId()));
        });
        s.chat("POST /api/invite", r -> {
            List<Object> ids = new ArrayList<>();
            JsonElement m = r.body.get("members");
            if (m == null) m = r.body.get("invites");
            if (m != null && m.isJsonArray()) for (JsonElement e : m.getAsJsonArray())
                ids.add(Integer.parseInt((e.isJsonObject() ? str(e.getAsJsonObject(), "refId") : e.getAsString()).replaceAll("\\.0$", "")));
            JsonObject g = group(s, r.s("gid", "id", "groupId"));
            if (g == null) {
                List<String> names = ids.stream().map(i -> str(s.get("users", i), "aliasName")).collect(Collectors.toList());
                g = newGroup(s, r.me(), r.s("groupName", "name") != null ? r.s("groupName", "name") : String.join("、", names), ids);
            } else for (Object i : ids) if (!in(g, (Integer) i)) g.getAsJsonArray("memberIds").add((Integer) i);
            if (!in(g, r.myId())) g.getAsJsonArray("memberIds").add(r.myId());
            return ok(groupView(s, g));
        });
        s.chat("POST /api/renameGroup", r -> {
            JsonObject g = group(s, r.s("id"));
            if (g == null || !in(g, r.myId())) return fail("群聊不存在");
            if (r.s("name") == null) return fail("群聊名称不能为空");
            g.addProperty("name", r.s("name"));
            g.addProperty("unnamed", false);
            return ok();
        });
        s.chat("POST /api/exitGroup", r -> remove(s, r.s("id"), r.myId()));
        s.chat("POST /api/reject", r -> {
            JsonObject g = group(s, r.s("refId"));
            if (g == null || !same(g.get("founderRefId"), r.myId())) return fail("无权限");
            return remove(s, r.s("refId"), Integer.parseInt(r.s("id")));
        });
        s.chat("GET /api/findMyGroup", r -> arr(s.where("groups", g -> in(g, r.myId())).stream().map(g -> groupView(s, g)).collect(Collectors.toList())));
        s.chat("GET /api/historySession", r -> {
            int me = r.myId();
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : s.t("messages")) {
                String c = str(m, "conv");
                if (m.get("group").getAsBoolean() ? in(group(s, str(m, "to")), me) : same(m.get("fromUserId"), me) || same(m.get("toUserId"), me)) last.put(c, m);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : last.values()) {
                String c = str(m, "conv");
                if (!s.where("hidden", h -> same(h.get("userId"), me) && same(h.get("conv"), c)).isEmpty()) continue;
                boolean grp = m.get("group").getAsBoolean();
                JsonObject from = s.get("users", str(m, "fromUserId"));
                JsonObject g = grp ? group(s, str(m, "to")) : null;
                JsonObject other = grp ? null : s.get("users", same(m.get("fromUserId"), me) ? str(m, "toUserId") : str(m, "fromUserId"));
                JsonObject to = grp ? null : s.get("users", str(m, "toUserId"));
                long unread = s.where("messages", x -> same(x.get("conv"), c) && !same(x.get("fromUserId"), me)
                        && x.get("id").getAsInt() > readMark(s, me, c)).size();
                out.add(0, ok(obj("id", grp ? str(g, "_id") : str(other, "id"), "from", str(from, "loginName"), "fromRefId", from.get("id"),
                        "fromNickName", str(from, "aliasName"), "fromProfilePhoto", str(from, "userImageUrl"),
                        "to", grp ? str(g, "_id") : str(s.get("users", str(m, "toUserId")), "loginName"), "toRefId", grp ? 0 : m.get("toUserId").getAsInt(),
                        "toNickName", grp ? str(g, "name") : str(to, "aliasName"), "toProfilePhoto", grp ? null : str(to, "userImageUrl"),
                        "type", m.get("type"), "isGroup", grp, "date", m.get("createDate"), "contentText", str(m, "content"),
                        "unreadCount", unread, "stick", !s.where("sticks", h -> same(h.get("userId"), me) && same(h.get("conv"), c)).isEmpty())));
            }
            out.sort((a, b) -> Boolean.compare(b.get("stick").getAsBoolean(), a.get("stick").getAsBoolean()));
            return arr(out);
        });
        s.chat("POST /api/historySessionClearZero", r -> {
            String c = conv("1".equals(r.s("type")) || group(s, r.s("id")) != null, r.s("id"), r.myId());
            int max = s.where("messages", "conv", c).stream().mapToInt(m -> m.get("id").getAsInt()).max().orElse(0);
            s.t("reads").removeAll(s.where("reads", x -> same(x.get("userId"), r.myId()) && same(x.get("conv"), c)));
            s.add("reads", obj("userId", r.myId(), "conv", c, "mark", max));
            return ok();
        });
        s.chat("POST /api/removeHistorySession", r -> mark(s, r, "hidden"));
        s.chat("POST /api/stick", r -> mark(s, r, "sticks"));
    }

    /** Toggles a per-user mark (hidden or pinned) on the conversation the body names. */
    static JsonObject mark(StandInServer s, StandInServer.Req r, String table) {
        int me = r.myId();
        String other = same(r.s("from"), me) || same(r.s("from"), str(r.me(), "loginName")) ? r.s("to", "id") : r.s("from", "id", "to");
        JsonObject u = AccountRoutes.user(s, other);
        String c = conv("1".equals(r.s("type")), u != null ? str(u, "id") : other, me);
        List<JsonObject> l = s.where(table, h -> same(h.get("userId"), me) && same(h.get("conv"), c));
        if (l.isEmpty()) s.add(table, obj("userId", me, "conv", c));
        else s.t(table).removeAll(l);
        return ok();
    }

    static JsonObject newGroup(StandInServer s, JsonObject founder, String name, List<Object> members) {
        JsonArray ids = new JsonArray();
        ids.add(founder.get("id").getAsInt());
        for (Object m : members) if (!ids.contains(StandInServer.p(m))) ids.add((Integer) m);
        JsonObject g = s.add("groups", obj("name", name, "founder", str(founder, "loginName"), "founderRefId", founder.get("id"),
                "unnamed", name == null, "memberIds", ids));
        g.addProperty("_id", "g" + g.get("id").getAsInt());
        return g;
    }

    static JsonObject group(StandInServer s, String gid) {
        List<JsonObject> l = s.where("groups", "_id", gid);
        return l.isEmpty() ? null : l.get(0);
    }

    static boolean in(JsonObject g, int user) {
        return g != null && g.getAsJsonArray("memberIds").contains(StandInServer.p(user));
    }

    static JsonObject remove(StandInServer s, String gid, int user) {
        JsonObject g = group(s, gid);
        if (g == null || !in(g, user)) return fail("群聊不存在");
        g.getAsJsonArray("memberIds").remove(StandInServer.p(user));
        return ok();
    }

    static JsonObject groupView(StandInServer s, JsonObject g) {
        JsonObject v = g.deepCopy();
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement id : g.getAsJsonArray("memberIds")) {
            JsonObject u = s.get("users", id.getAsInt());
            members.add(member(u));
        }
        v.add("members", arr(members));
        v.addProperty("isDiscussion", true);
        v.addProperty("createDate", String.valueOf(g.get("createDate")));
        return v;
    }

    static JsonObject member(JsonObject u) {
        return obj("_id", "u" + str(u, "id"), "nickName", str(u, "aliasName"), "refId", u.get("id"),
                "profilePhoto", str(u, "userImageUrl"), "loginName", str(u, "loginName"));
    }

    static String conv(boolean group, String other, int me) {
        if (group) return "g:" + other;
        int o = Integer.parseInt(String.valueOf(other).replaceAll("\\.0$", ""));
        return "s:" + Math.min(o, me) + "-" + Math.max(o, me);
    }

    static int readMark(StandInServer s, int me, String c) {
        List<JsonObject> l = s.where("reads", x -> same(x.get("userId"), me) && same(x.get("conv"), c));
        return l.isEmpty() ? 0 : l.get(0).get("mark").getAsInt();
    }

    static JsonObject send(StandInServer s, StandInServer.Req r, boolean group) {
        JsonObject me = r.me();
        String to = group ? r.s("to", "id") : r.s("toUserId", "to");
        if (group ? !in(group(s, to), r.myId()) : s.get("users", to) == null) return fail(group ? "群聊不存在" : "用户不存在");
        if (!group && same(to, r.myId())) return fail("不能和自己聊天哦");
        JsonObject m = obj("conv", conv(group, to, r.myId()), "group", group, "to", to, "fromUserId", me.get("id"),
                "toUserId", group ? 0 : Integer.parseInt(to), "content", r.s("content"), "type", r.i(0, "type"),
                "fileId", r.body.get("fileId"), "filePath", r.body.has("filePath") ? r.body.get("filePath") : new JsonArray());
        s.add("messages", m);
        s.t("hidden").removeAll(s.where("hidden", "conv", str(m, "conv")));
        return ok(view(s, m));
    }

    static JsonObject view(StandInServer s, JsonObject m) {
        JsonObject u = s.get("users", str(m, "fromUserId"));
        return obj("id", m.get("id"), "_id", str(m, "id"), "content", str(m, "content"), "contentText", str(m, "content"),
                "createDate", m.get("createDate"), "filePath", m.get("filePath"), "fileId", m.get("fileId"), "from", member(u),
                "fromUserId", m.get("fromUserId"), "fromUserName", str(u, "aliasName"), "fromUserPhoto", str(u, "userImageUrl"),
                "to", str(m, "to"), "toUserId", m.get("toUserId"), "type", m.get("type"));
    }

    /** Page pageNum (1 = newest) of limit messages, oldest first within the page. */
    static JsonArray messages(StandInServer s, StandInServer.Req r, String c) {
        List<JsonObject> all = s.where("messages", "conv", c);
        int n = Math.max(1, r.i(1, "pageNum")), limit = Math.max(1, r.i(20, "limit"));
        int to = Math.max(0, all.size() - (n - 1) * limit), from = Math.max(0, to - limit);
        return arr(all.subList(from, to).stream().map(m -> view(s, m)).collect(Collectors.toList()));
    }
}
