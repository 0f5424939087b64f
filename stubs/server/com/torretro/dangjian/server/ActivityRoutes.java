package com.torretro.dangjian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.torretro.dangjian.server.StandInServer.arr;
import static com.torretro.dangjian.server.StandInServer.fail;
import static com.torretro.dangjian.server.StandInServer.obj;
import static com.torretro.dangjian.server.StandInServer.ok;
import static com.torretro.dangjian.server.StandInServer.page;
import static com.torretro.dangjian.server.StandInServer.same;
import static com.torretro.dangjian.server.StandInServer.str;

/** Activities: lists, detail, sign-up, check-in, favourites, comments, shows, dictionaries, carousel. */
class ActivityRoutes {

    static void register(StandInServer s) {
        s.rest("POST /baoshi/activityPoint/list", r -> list(s, r, visible(s, r)));
        s.rest("POST /baoshi/activityPoint/showActivityList", r -> list(s, r, visible(s, r).stream()
                .filter(a -> state(s, a, r.myId()) == 1).collect(Collectors.toList())));
        s.rest("POST /baoshi/activityPoint/pointActivity", r -> {
            String team = str(r.me(), "teamId");
            return list(s, r, s.where("activities", a -> a.getAsJsonArray("pointIds").contains(StandInServer.p(team))));
        });
        s.rest("POST /baoshi/mobile/activity/user/collect/list", r -> list(s, r, s.where("activities",
                a -> !s.where("collects", c -> same(c.get("activityId"), a.get("id")) && same(c.get("userId"), r.myId())).isEmpty())));
        s.rest("POST /baoshi/mobile/activity/joinActivity", r -> list(s, r, s.where("activities", a -> signed(s, a, r.myId()) != null)));
        s.rest("POST /baoshi/mobile/activity/createActivityList", r -> list(s, r, s.where("activities", "createBy", r.myId())));
        s.rest("POST /baoshi/mobile/activity/list", r -> list(s, r, s.where("activities", "teamId", r.s("teamId"))));
        s.rest("GET /baoshi/sysDict/getActivityType", r -> ok(obj("data", dict(s, "ACTIVITY_TYPE"), "firstPage", true, "lastPage", true)));
        s.rest("POST /baoshi/sysDict/query", r -> arr(dict(s, AccountRoutes.first(r, "systemType", "type"))));
        s.rest("GET /baoshi/mobile/pictureCarouse/findPictureCarouse/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            String table = r.arg(0).equals("2") ? "materials" : "activities";
            List<JsonObject> l = new ArrayList<>(s.t(table));
            java.util.Collections.reverse(l);
            for (JsonObject a : l) {
                JsonObject img = a.has("imageId") ? s.image(str(a, "imageId")) : StandInServer.urlImage(a.get("id"), str(a, "logoUrl"));
                if (img != null && out.size() < 5)
                    out.add(obj("businessId", a.get("id"), "image", img, "name", str(a, table.equals("activities") ? "titleName" : "title"), "isLive", a.has("liveBroadcast")));
            }
            return arr(out);
        });
        s.rest("POST /baoshi/console/team/queryInterestTeam", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.t("teams"))
                if (r.s("teamName") == null || String.valueOf(str(t, "teamName")).contains(r.s("teamName")))
                    l.add(obj("teamId", str(t, "id"), "teamName", str(t, "teamName"), "type", str(t, "type"), "checked", false));
            return ok(obj("interestTeamList", l));
        });
        s.rest("POST /baoshi/mobile/activity/createActivity", r -> {
            JsonObject me = r.me();
            if (r.s("titleName") == null) return fail("请填写活动名称");
            JsonObject a = new JsonObject();
            for (String k : new String[]{"titleName", "address", "remark", "contacts", "phoneNumber", "memberLimit", "type", "theme", "imageId", "cost"})
                if (r.s(k) != null) a.addProperty(k, r.s(k));
            a.addProperty("beginTime", time(r.s("beginDate", "beginTime")));
            a.addProperty("endTime", time(r.s("endDate", "endTime")));
            a.addProperty("signEndTime", time(r.s("signEndTime", "signEnd")));
            a.addProperty("signEnd", r.s("signEndTime", "signEnd"));
            if (!a.has("contacts")) a.addProperty("contacts", str(me, "aliasName"));
            JsonArray points = new JsonArray();
            JsonElement pl = r.body.has("pointListX") ? r.body.get("pointListX") : r.body.get("pointList");
            if (pl != null && pl.isJsonArray())
                for (JsonElement p : pl.getAsJsonArray()) points.add(StandInServer.p(str(p.getAsJsonObject(), "pointId")));
            a.add("pointIds", points);
            a.add("createBy", me.get("id"));
            a.addProperty("teamId", str(me, "teamId"));
            a.addProperty("readCount", 0);
            s.add("activities", a);
            for (JsonObject item : s.where("dicts", "systemType", "GRADE_ITEM"))
                s.add("gradeItems", obj("activityId", a.get("id"), "content", str(item, "systemName")));
            return ok();
        });
        s.rest("GET /baoshi/mobile/activity/*", r -> {
            JsonObject a = s.get("activities", r.arg(0));
            if (a == null) return fail("活动不存在");
            a.addProperty("readCount", a.get("readCount").getAsInt() + 1);
            return ok(detail(s, a, r.myId()));
        });
        s.rest("POST /baoshi/mobile/activity/signUp", r -> {
            JsonObject a = s.get("activities", AccountRoutes.first(r, "activityId", "id"));
            if (a == null) return fail("活动不存在");
            int me = r.myId();
            if (signed(s, a, me) != null) return fail("已报名");
            if (state(s, a, me) != 1) return fail("报名已截止");
            s.add("signups", obj("activityId", a.get("id"), "userId", me, "name", r.s("name", "userName"),
                    "phone", r.s("phone", "phoneNumber", "tel"), "signIn", false));
            return ok(obj("groupChatId", str(a, "groupChatId")));
        });
        s.rest("GET /baoshi/mobile/activity/sign/*", r -> {
            JsonObject a = s.get("activities", r.arg(0));
            if (a == null) return fail("活动不存在");
            JsonObject su = signed(s, a, r.myId());
            if (su == null) return fail("您未报名该活动");
            if (su.get("signIn").getAsBoolean()) return fail("已签到");
            su.addProperty("signIn", true);
            for (JsonObject t : s.where("prizeTypes", "awardOn", "sign")) s.add("prizes", obj("userId", r.myId(), "prizeTypeId", t.get("id"), "isReceive", 0));
            return ok();
        });
        s.rest("GET /baoshi/mobile/activity/showInformation/*", r -> {
            JsonObject a = s.get("activities", r.arg(0));
            return a == null ? fail("活动不存在") : ok(obj("info", scanInfo(s, a, r.myId()), "data", scanInfo(s, a, r.myId())));
        });
        s.rest("GET /baoshi/mobile/activity/collect/saveOrdelete/*", r -> {
            JsonObject a = s.get("activities", r.arg(0));
            if (a == null) return fail("活动不存在");
            List<JsonObject> c = s.where("collects", o -> same(o.get("activityId"), a.get("id")) && same(o.get("userId"), r.myId()));
            if (c.isEmpty()) s.add("collects", obj("activityId", a.get("id"), "userId", r.myId()));
            else s.t("collects").removeAll(c);
            return ok();
        });
        s.rest("POST /baoshi/mobile/activity/comment/save", r -> {
            JsonObject a = s.get("activities", r.s("activityId", "id"));
            String text = r.s("comment", "content");
            if (a == null || text == null) return fail("评论不能为空");
            JsonObject me = r.me();
            s.add("actComments", obj("activityId", a.get("id"), "comment", text, "replyId", me.get("id"),
                    "replyName", str(me, "aliasName"), "byReplyId", r.body.get("byReplyId"),
                    "byReplyName", r.s("byReplyId") == null ? null : str(s.get("users", r.s("byReplyId")), "aliasName")));
            return ok();
        });
        s.rest("POST /baoshi/mobile/activity/member/list", r -> {
            JsonObject a = s.get("activities", r.s("activityId"));
            List<JsonObject> l = new ArrayList<>();
            if (a != null) for (JsonObject su : s.where("signups", "activityId", str(a, "id"))) l.add(s.userView(str(su, "userId")));
            JsonObject p = page(l, r);
            p.addProperty("isSignUp", a != null && signed(s, a, r.myId()) != null ? 1 : 0);
            return p;
        });
        s.rest("POST /baoshi/mobile/activity/creatingGroup", r -> {
            JsonObject a = s.get("activities", r.s("activityId"));
            if (a == null) return fail("活动不存在");
            JsonObject me = r.me();
            if (signed(s, a, r.myId()) == null) return fail("您未报名该活动");
            if (str(a, "groupChatId") == null) {
                List<Object> members = new ArrayList<>();
                for (JsonObject su : s.where("signups", "activityId", str(a, "id"))) members.add(su.get("userId").getAsInt());
                JsonObject g = ChatRoutes.newGroup(s, me, str(a, "titleName"), members);
                a.addProperty("groupChatId", str(g, "_id"));
            }
            return ok(obj("grouChatId", str(a, "groupChatId"), "groupChatId", str(a, "groupChatId")));
        });
        s.rest("GET /baoshi/mobile/activity/findActivityScore/*", r -> {
            JsonObject a = s.get("activities", r.arg(0));
            if (a == null) return fail("活动不存在");
            Double avg = showAverage(s, a);
            return ok(obj("score", avg == null ? null : Math.round(avg), "exactScore", avg == null ? null : String.format("%.1f", avg)));
        });
        s.rest("POST /baoshi/activityShow/create", r -> {
            JsonObject a = s.get("activities", r.s("activityId"));
            if (a == null) return fail("活动不存在");
            if (signed(s, a, r.myId()) == null) return fail("您未报名该活动");
            s.add("shows", obj("activityId", a.get("id"), "createBy", r.myId(), "content", r.s("content"),
                    "allScore", r.i(0, "allScore"), "images", s.images(r.body.get("image"))));
            return ok();
        });
        s.rest("POST /baoshi/activityShow/query", r -> {
            List<JsonObject> l = s.where("shows", "activityId", r.s("activityId"));
            l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsInt()).reversed());
            Long last = r.body.has("lastElementsId") && !r.body.get("lastElementsId").isJsonNull() ? r.body.get("lastElementsId").getAsLong() : null;
            return page(l.stream().filter(sh -> last == null || last <= 0 || sh.get("id").getAsLong() <= last)
                    .map(sh -> showView(s, sh, r.myId())).collect(Collectors.toList()), r);
        });
        s.rest("GET /baoshi/activityShow/praise/saveOrdelete/*", r -> toggle(s, "showPraises", "showId", r.arg(0), r.myId()));
    }

    static JsonObject toggle(StandInServer s, String table, String key, String id, int user) {
        List<JsonObject> c = s.where(table, o -> same(o.get(key), id) && same(o.get("userId"), user));
        if (c.isEmpty()) s.add(table, obj(key, Integer.parseInt(id), "userId", user));
        else s.t(table).removeAll(c);
        return ok();
    }

    static List<JsonObject> dict(StandInServer s, String type) {
        return s.where("dicts", d -> type != null && type.equalsIgnoreCase(str(d, "systemType")));
    }

    static long time(String text) {
        if (text == null) return 0;
        if (text.matches("\\d{10,}")) return Long.parseLong(text);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日 HH:mm", "yyyy/MM/dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f).parse(text.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    static JsonObject signed(StandInServer s, JsonObject a, int user) {
        for (JsonObject su : s.where("signups", "activityId", str(a, "id"))) if (same(su.get("userId"), user)) return su;
        return null;
    }

    static boolean mine(StandInServer s, JsonObject a, int user) {
        return same(a.get("createBy"), user);
    }

    /** 1 open for sign-up, 2 signed up (not started), 3 signed up and started, 4 closed. */
    static int state(StandInServer s, JsonObject a, int user) {
        long now = System.currentTimeMillis();
        long begin = a.get("beginTime").getAsLong(), signEnd = a.get("signEndTime").getAsLong();
        if (signed(s, a, user) != null) return begin > now ? 2 : 3;
        int limit = 0;
        try {
            limit = Integer.parseInt(str(a, "memberLimit"));
        } catch (Exception ignored) {
        }
        boolean full = limit > 0 && s.where("signups", "activityId", str(a, "id")).size() >= limit;
        return !full && (signEnd == 0 ? begin == 0 || begin > now : signEnd > now) ? 1 : 4;
    }

    /** Activities the user may see: no scope, or a scope that holds the user's team, or own. */
    static List<JsonObject> visible(StandInServer s, StandInServer.Req r) {
        JsonObject me = r.me();
        return s.where("activities", a -> a.getAsJsonArray("pointIds").size() == 0 || mine(s, a, r.myId())
                || a.getAsJsonArray("pointIds").contains(StandInServer.p(str(me, "teamId")))
                || !s.where("members", m -> same(m.get("userId"), r.myId()) && a.getAsJsonArray("pointIds").contains(StandInServer.p(str(m, "teamId")))).isEmpty());
    }

    static JsonObject list(StandInServer s, StandInServer.Req r, List<JsonObject> all) {
        int me = r.myId();
        long now = System.currentTimeMillis();
        String st = r.s("activityState"); // the home list sends its sort code as activityState, the filter screen its state
        boolean homeSort = st != null && !r.body.has("titleName") && !r.body.has("activityType");
        String theme = r.s("theme", "tag"), state = homeSort ? null : st, types = r.s("activityType"), word = r.s("titleName"),
                org = r.s("orgName"), month = r.s("activityMonth"), sort = homeSort ? st : r.s("sortTypeStr");
        long from = time(r.s("startTime")), until = time(r.s("finishTime"));
        List<JsonObject> l = all.stream().filter(a -> (theme == null || theme.equals(str(a, "type")) || theme.equals(str(a, "theme")))
                && (state == null || state.equals(String.valueOf(phase(s, a, me, now))))
                && (types == null || types.isEmpty() || java.util.Arrays.asList(types.split(",")).contains(str(a, "type")))
                && (word == null || String.valueOf(str(a, "titleName")).contains(word))
                && (org == null || org.equals("全部") || String.valueOf(teamName(s, a)).contains(org))
                && (month == null || new SimpleDateFormat("yyyy-MM").format(a.get("beginTime").getAsLong()).equals(month)
                || new SimpleDateFormat("yyyy-M").format(a.get("beginTime").getAsLong()).equals(month))
                && (from == 0 || a.get("beginTime").getAsLong() >= from) && (until == 0 || a.get("beginTime").getAsLong() <= until + (r.s("finishTime").length() <= 10 ? 86399999 : 0))
                && (!"3".equals(sort) || !s.where("collects", c -> same(c.get("activityId"), a.get("id")) && same(c.get("userId"), me)).isEmpty())
                && (!"4".equals(sort) || a.get("beginTime").getAsLong() <= now && a.get("endTime").getAsLong() >= now))
                .collect(Collectors.toList());
        JsonObject pi = r.body.has("pageInfo") ? r.body.getAsJsonObject("pageInfo") : new JsonObject();
        Comparator<JsonObject> c = Comparator.comparing(a -> a.get("id").getAsInt());
        if ("1".equals(sort) || String.valueOf(pi).contains("hot")) c = Comparator.comparing(a -> heat(s, a));
        if ("2".equals(sort)) c = Comparator.comparing((JsonObject a) -> state(s, a, me) == 1 ? 1 : 0).thenComparing(a -> a.get("id").getAsInt());
        l.sort(c.reversed());
        return page(l.stream().map(a -> detail(s, a, me)).collect(Collectors.toList()), r);
    }

    /** The filter's states: 1 open for sign-up, 2 going on, 3 over (0 none of them). */
    static int phase(StandInServer s, JsonObject a, int me, long now) {
        return a.get("endTime").getAsLong() < now ? 3 : a.get("beginTime").getAsLong() <= now ? 2 : state(s, a, me) == 1 ? 1 : 0;
    }

    static int heat(StandInServer s, JsonObject a) {
        return a.get("readCount").getAsInt() + 5 * s.where("signups", "activityId", str(a, "id")).size();
    }

    static String teamName(StandInServer s, JsonObject a) {
        return str(s.get("teams", str(a, "teamId")), "teamName");
    }

    static Double showAverage(StandInServer s, JsonObject a) {
        List<JsonObject> l = s.where("shows", sh -> same(sh.get("activityId"), a.get("id")) && sh.get("allScore").getAsInt() > 0);
        return l.isEmpty() ? null : l.stream().mapToInt(sh -> sh.get("allScore").getAsInt()).average().getAsDouble();
    }

    /** The activity as ActDetailBean / ActResultBean read it, for this user. */
    static JsonObject detail(StandInServer s, JsonObject a, int me) {
        JsonObject d = a.deepCopy();
        JsonObject creator = s.get("users", str(a, "createBy"));
        int members = s.where("signups", "activityId", str(a, "id")).size();
        long now = System.currentTimeMillis();
        Double avg = showAverage(s, a);
        d.addProperty("activityState", state(s, a, me));
        d.addProperty("createrName", str(creator, "aliasName"));
        d.addProperty("userImageUrl", str(creator, "userImageUrl"));
        d.addProperty("teamName", teamName(s, a));
        d.addProperty("memberCount", members);
        d.addProperty("collectionCount", s.where("collects", "activityId", str(a, "id")).size());
        d.addProperty("isCollection", s.where("collects", c -> same(c.get("activityId"), a.get("id")) && same(c.get("userId"), me)).isEmpty() ? 0 : 1);
        d.addProperty("isSignUp", signed(s, a, me) == null ? 0 : 1);
        String img = a.has("logoUrl") ? str(a, "logoUrl") : s.url(str(a, "imageId")); // a seeded activity: its cover's address
        d.addProperty("image", img);
        d.addProperty("logoUrl", img);
        d.add("imageList", a.has("logoUrl") ? arr(List.of(StandInServer.urlImage(a.get("id"), img))) : s.images(a.get("imageId")));
        d.addProperty("havingGrade", !s.where("gradeItems", "activityId", str(a, "id")).isEmpty());
        d.addProperty("havingVote", !s.where("votes", "voteComefrom", str(a, "id")).isEmpty());
        d.addProperty("live", a.has("liveBroadcast"));
        d.addProperty("isLive", a.has("liveBroadcast"));
        d.addProperty("heatMark", heat(s, a) >= 20);
        d.addProperty("openness", state(s, a, me) == 1);
        d.addProperty("exactScore", avg);
        d.addProperty("average", avg);
        d.addProperty("signEnd", a.get("signEndTime").getAsLong() == 0 ? str(a, "signEnd")
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(a.get("signEndTime").getAsLong()));
        d.addProperty("ongoing", a.get("beginTime").getAsLong() <= now && a.get("endTime").getAsLong() >= now);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : s.where("actComments", "activityId", str(a, "id"))) comments.add(0, c.deepCopy());
        d.add("commentList", arr(comments));
        return d;
    }

    static JsonObject scanInfo(StandInServer s, JsonObject a, int me) {
        JsonObject su = signed(s, a, me);
        return obj("type", "1", "activityId", a.get("id"), "activityTitle", str(a, "titleName"), "title", str(a, "titleName"),
                "activityaddress", str(a, "address"), "activityStartDate", a.get("beginTime"), "activityEndDate", a.get("endTime"),
                "absoluteLogoPath", s.url(str(a, "imageId")), "name", su == null ? null : str(su, "name"),
                "phone", su == null ? null : str(su, "phone"), "isSignUp", su != null && su.get("signIn").getAsBoolean() ? "0" : "1");
    }

    static JsonObject showView(StandInServer s, JsonObject sh, int me) {
        JsonObject v = sh.deepCopy();
        JsonObject u = s.get("users", str(sh, "createBy"));
        v.addProperty("creater", str(u, "aliasName"));
        v.addProperty("userName", str(u, "aliasName"));
        v.addProperty("userImageUrl", str(u, "userImageUrl"));
        v.add("imageList", sh.get("images"));
        List<JsonObject> pr = new ArrayList<>();
        for (JsonObject p : s.where("showPraises", "showId", str(sh, "id")))
            pr.add(obj("userId", p.get("userId"), "userName", str(s.get("users", str(p, "userId")), "aliasName"), "dynamicId", sh.get("id")));
        v.add("praiseList", arr(pr));
        v.addProperty("praiseCount", pr.size());
        v.addProperty("isPraise", pr.stream().anyMatch(p -> same(p.get("userId"), me)) ? 1 : 0);
        return v;
    }
}
