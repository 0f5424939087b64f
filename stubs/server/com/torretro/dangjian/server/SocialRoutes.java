/*
 * Serves the social part of the mobile API from in-memory JSON tables held by the server object:
 * register binds each method-and-path pattern to a handler that reads request fields, then reads,
 * adds to or removes from tables such as dynamics, comments, reminds, teams, members, follows,
 * materials, visits and evaluations. Helpers such as dynamics, team, material, visit and withUser
 * return deep copies of stored rows with derived fields added (counts, praise and follow flags,
 * member status, score averages), so stored rows stay unchanged when responses are built. Saving a
 * dynamic or a comment adds unread rows to reminds, which the count, list and mark-read handlers
 * read and update. List endpoints pass their results through page.
 */
package com.torretro.dangjian.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.torretro.dangjian.server.StandInServer.arr;
import static com.torretro.dangjian.server.StandInServer.fail;
import static com.torretro.dangjian.server.StandInServer.obj;
import static com.torretro.dangjian.server.StandInServer.ok;
import static com.torretro.dangjian.server.StandInServer.page;
import static com.torretro.dangjian.server.StandInServer.same;
import static com.torretro.dangjian.server.StandInServer.str;

/** Dynamics feed, groups (teams), promise, party applications, learning, visit points, reminders. */
class SocialRoutes {

    static void register(StandInServer s) {
        // dynamics
        s.rest("POST /baoshi/mobile/dynamic/team/list", r -> {
            String by = r.s("createBy");
            return dynamics(s, r, by == null ? new ArrayList<>(s.t("dynamics")) : s.where("dynamics", "createBy", by));
        });
        s.rest("POST /baoshi/mobile/dynamic/user/list", r -> dynamics(s, r, s.where("dynamics", "createBy", r.s("createBy") != null ? r.s("createBy") : String.valueOf(r.myId()))));
        s.rest("POST /baoshi/mobile/dynamic/save", r -> {
            JsonObject d = obj("createBy", r.myId(), "content", r.s("content", "forwardContent"), "thirdLink", r.s("thirdLink"),
                    "type", r.s("type"), "images", s.images(r.body.get("imageList")));
            String fwd = r.s("businessId");
            if (fwd != null && !"0".equals(fwd)) {
                boolean vote = "3".equals(r.s("type"));
                JsonObject target = s.get(vote ? "votes" : "activities", fwd);
                if (target == null) return fail("分享的内容不存在");
                d.add("dynamicForwardVo", obj("businessId", target.get("id"), "replyType", vote ? "3" : "1",
                        "forwardTitle", str(target, vote ? "voteTitle" : "titleName"), "forwardContent", str(target, vote ? "voteContent" : "remark")));
            } else if (d.get("content").isJsonNull() || str(d, "content").trim().isEmpty()) return fail("动态内容不能为空");
            s.add("dynamics", d);
            for (JsonObject m : s.where("users", u -> !same(u.get("id"), r.myId())))
                s.add("reminds", obj("userId", m.get("id"), "remindType", "01", "description", str(r.me(), "aliasName") + "发布了动态", "read", false));
            return ok();
        });
        s.rest("GET /baoshi/mobile/dynamic/praise/saveOrdelete/*", r -> ActivityRoutes.toggle(s, "praises", "dynamicId", r.arg(0), r.myId()));
        s.rest("GET /baoshi/mobile/dynamic/delete/*", r -> {
            JsonObject d = s.get("dynamics", r.arg(0));
            if (d == null || !same(d.get("createBy"), r.myId())) return fail("无法删除");
            s.t("dynamics").remove(d);
            return ok();
        });
        s.rest("POST /baoshi/mobile/dynamic/comment/save", r -> {
            JsonObject d = s.get("dynamics", r.s("dynamicId"));
            String text = r.s("comment");
            if (d == null || text == null) return fail("评论不能为空");
            JsonObject me = r.me();
            String by = r.s("byReplyId");
            s.add("comments", obj("dynamicId", d.get("id"), "comment", text, "replyId", me.get("id"), "replyName", str(me, "aliasName"),
                    "byReplyId", by == null ? null : Integer.valueOf(by.replaceAll("\\.0$", "")), "byReplyName", by == null ? null : str(s.get("users", by), "aliasName")));
            if (!same(d.get("createBy"), me.get("id")))
                s.add("reminds", obj("userId", d.get("createBy"), "remindType", "01", "description", str(me, "aliasName") + "评论了您的动态：" + text, "read", false));
            return ok();
        });
        s.rest("GET /baoshi/mobile/dynamic/comment/delete", r -> {
            JsonObject c = s.get("comments", r.s("id"));
            if (c == null || !same(c.get("replyId"), r.myId())) return fail("无法删除");
            s.t("comments").remove(c);
            return ok();
        });
        s.rest("POST /baoshi/activityShow/queryRemindCount", r -> remindCount(s, r));

        // groups
        s.rest("POST /baoshi/mobile/team/createTeam", r -> {
            if (r.s("teamName") == null) return fail("请填写群组名称");
            JsonObject t = obj("teamName", r.s("teamName"), "teamSortName", r.s("teamName"), "address", r.s("address"),
                    "phoneNumber", r.s("phoneNumber"), "teamDesc", r.s("teamDesc"), "type", r.s("teamType"),
                    "isApprove", r.s("isCheck"), "ownerId", r.myId(), "ownerName", r.s("createName"), "imageId", r.s("imageId"));
            s.add("teams", t);
            s.add("members", obj("teamId", str(t, "id"), "userId", r.myId(), "status", "1", "role", "1"));
            return ok();
        });
        s.rest("GET /baoshi/mobile/team/manageTeams", r -> arr(s.where("teams", "ownerId", r.myId()).stream()
                .map(t -> ok(obj("id", str(t, "id"), "team", team(s, t, r.myId()), "teamTypes", str(t, "type")))).collect(Collectors.toList())));
        s.rest("GET /baoshi/mobile/team/type/list", r -> arr(s.t("teamTypes").stream().map(t -> obj("id", t.get("id"), "teamTypes", str(t, "name"))).collect(Collectors.toList())));
        s.rest("GET /baoshi/mobile/team/*", r -> {
            JsonObject t = s.get("teams", r.arg(0));
            return t == null ? fail("群组不存在") : ok(team(s, t, r.myId()));
        });
        s.rest("POST /baoshi/mobile/team/list", r -> {
            String name = r.s("teamName"), type = r.s("teamType");
            return page(s.where("teams", t -> (name == null || String.valueOf(str(t, "teamName")).contains(name)) && (type == null || type.equals(str(t, "type"))))
                    .stream().map(t -> team(s, t, r.myId())).collect(Collectors.toList()), r);
        });
        s.rest("POST /baoshi/mobile/team/followList", r -> page(s.where("teams", t -> !s.where("follows", f -> same(f.get("teamId"), t.get("id")) && same(f.get("userId"), r.myId())).isEmpty())
                .stream().map(t -> team(s, t, r.myId())).collect(Collectors.toList()), r));
        s.rest("POST /baoshi/mobile/team/joinTeam", r -> page(s.where("teams", t -> "1".equals(memberStatus(s, t, r.myId())))
                .stream().map(t -> team(s, t, r.myId())).collect(Collectors.toList()), r));
        s.rest("GET /baoshi/mobile/team/follow/*", r -> {
            if (s.get("teams", r.arg(0)) == null) return fail("群组不存在");
            if (s.where("follows", f -> same(f.get("teamId"), r.arg(0)) && same(f.get("userId"), r.myId())).isEmpty())
                s.add("follows", obj("teamId", r.arg(0), "userId", r.myId()));
            return ok();
        });
        s.rest("GET /baoshi/mobile/team/deleteFollow/*", r -> {
            s.t("follows").removeAll(s.where("follows", f -> same(f.get("teamId"), r.arg(0)) && same(f.get("userId"), r.myId())));
            return ok();
        });
        s.rest("GET /baoshi/mobile/team/member/saveteamMemberTemp/*/*", r -> {
            JsonObject t = s.get("teams", r.arg(0));
            if (t == null) return fail("群组不存在");
            if (memberStatus(s, t, r.myId()) != null) return fail("已申请或已加入");
            s.add("members", obj("teamId", r.arg(0), "userId", r.myId(), "status", "1".equals(str(t, "isApprove")) ? "0" : "1", "role", "0"));
            return ok();
        });
        s.rest("POST /baoshi/mobile/team/member/list", r -> {
            String team = r.s("teamId"), party = r.s("isParty"), name = r.s("queryName");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : s.where("members", "teamId", team)) {
                JsonObject u = s.get("users", str(m, "userId"));
                if (u == null || party != null && !party.isEmpty() && !party.equals(str(u, "isParty"))) continue;
                if (!"1".equals(str(m, "status")) || name != null && !String.valueOf(str(u, "aliasName")).contains(name)) continue;
                JsonObject v = s.userView(u.get("id"));
                v.addProperty("status", str(m, "status"));
                l.add(v);
            }
            return page(l, r);
        });
        s.rest("POST /baoshi/mobile/team/member/approveall", r -> arr(s.where("members", m -> same(m.get("teamId"), r.s("teamId")) && "0".equals(str(m, "status"))
                && (r.s("isParty") == null || r.s("isParty").equals(str(s.get("users", str(m, "userId")), "isParty"))))
                .stream().map(m -> s.userView(str(m, "userId"))).collect(Collectors.toList())));
        s.rest("POST /baoshi/mobile/team/member/approve", r -> {
            JsonObject m = member(s, r);
            if (m == null) return fail("申请不存在");
            if ("Y".equalsIgnoreCase(r.s("type", "state"))) m.addProperty("status", "1");
            else s.t("members").remove(m);
            return ok();
        });
        s.rest("POST /baoshi/mobile/team/member/delete", r -> {
            JsonObject m = member(s, r);
            if (m == null) return fail("成员不存在");
            s.t("members").remove(m);
            return ok();
        });
        s.rest("POST /baoshi/mobile/team/showTeamMembers", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : s.where("members", "teamId", str(me, "teamId"))) {
                if (same(m.get("userId"), me.get("id"))) continue; // the others review me
                JsonObject v = s.userView(str(m, "userId"));
                v.addProperty("isInvite", s.where("reviewTasks", t -> same(t.get("promoter"), me.get("id")) && same(t.get("discussant"), m.get("userId"))
                        && same(t.get("reviewType"), r.s("reviewType")) && !t.get("finished").getAsBoolean()).isEmpty() ? "0" : "1");
                l.add(v);
            }
            return ok(obj("list", l));
        });

        // promise, party application, feedback
        s.rest("POST /baoshi/mobile/webUser/savePromise", r -> {
            s.t("promises").removeAll(s.where("promises", "userId", r.myId()));
            JsonObject p = obj("userId", r.myId(), "promiseContent", r.s("promiseContent"), "poList", r.body.get("poList"),
                    "imageList", s.images(r.body.has("imageId") ? r.body.get("imageId") : r.body.get("imageList")));
            s.add("promises", p);
            return ok();
        });
        s.rest("POST /baoshi/mobile/webUser/findNewPromise", r -> {
            List<JsonObject> l = s.where("promises", "userId", r.s("creater") != null ? r.s("creater") : String.valueOf(r.myId()));
            return ok(obj("promise", l.isEmpty() ? null : l.get(0)));
        });
        s.rest("POST /baoshi/partyApply/add", r -> {
            if (r.s("name") == null || r.s("applyReason") == null) return fail("信息不完整");
            JsonObject a = r.body.deepCopy();
            a.addProperty("userId", r.myId());
            s.add("partyApplies", a);
            return ok();
        });
        s.rest("POST /baoshi/feedback/create", r -> {
            s.add("feedback", obj("userId", r.myId(), "description", r.s("description"), "descAbout", r.s("descAbout"), "images", s.images(r.body.get("imageList"))));
            return ok();
        });

        // reminders
        s.rest("GET /baoshi/mobile/remind/allRemindCount", r -> {
            long n = s.where("reminds", m -> same(m.get("userId"), r.myId()) && !m.get("read").getAsBoolean()).size();
            return ok(obj("message", String.valueOf(n), "allRemindCount", String.valueOf(n)));
        });
        s.rest("POST /baoshi/mobile/remind/list", r -> page(myReminds(s, r).stream().map(m -> {
            JsonObject o = m.deepCopy();
            o.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(m.get("createDate").getAsLong()));
            return o;
        }).collect(Collectors.toList()), r));
        s.rest("GET /baoshi/mobile/remind/setOneRemindHasReaded/*", r -> {
            JsonObject m = s.get("reminds", r.arg(0));
            if (m == null) return fail("消息不存在");
            m.addProperty("read", true);
            return ok();
        });
        s.rest("GET /baoshi/mobile/remind/setAllMessagesWereRead", r -> {
            myReminds(s, r).forEach(m -> s.get("reminds", str(m, "id")).addProperty("read", true));
            return ok();
        });

        // learning
        s.rest("POST /baoshi/materials/queryMaterials", r -> {
            String word = r.s("title"), tag = r.s("typeId", "tagIds");
            return page(s.where("materials", m -> (word == null || String.valueOf(str(m, "title")).contains(word))
                    && (tag == null || tag.equals(str(m, "tag")))).stream().map(m -> material(s, m, r.myId())).collect(Collectors.toList()), r);
        });
        s.rest("GET /baoshi/materials/query/*", r -> {
            JsonObject m = s.get("materials", r.arg(0));
            if (m == null) return fail("资料不存在");
            s.add("learnRecords", obj("userId", r.myId(), "materialsId", m.get("id"), "courseMaterialsName", str(m, "title")));
            return ok(material(s, m, r.myId()));
        });
        s.rest("POST /baoshi/materials/queryMaterialsPointUser", r -> page(s.where("materials", m -> same(m.get("pointUserId"), r.myId())
                || same(m.get("pointTeamId"), str(r.me(), "teamId")))
                .stream().map(m -> material(s, m, r.myId())).collect(Collectors.toList()), r));
        s.rest("GET /baoshi/materials/collect/saveOrdelete/*", r -> ActivityRoutes.toggle(s, "materialCollects", "materialId", r.arg(0), r.myId()));
        s.rest("POST /baoshi/materials/user/collect/list", r -> page(s.where("materials", m -> isCollected(s, m, r.myId()))
                .stream().map(m -> material(s, m, r.myId())).collect(Collectors.toList()), r));
        s.rest("POST /baoshi/materials/queryRecord", r -> {
            JsonObject p = page(s.where("learnRecords", "userId", r.myId()), r);
            p.addProperty("firstPage", true);
            return p;
        });
        s.rest("POST /baoshi/materials/queryStudyType", r -> {
            List<JsonObject> l = ActivityRoutes.dict(s, "STUDY_TYPE");
            return ok(obj("data", obj("content", l, "last", true), "content", l));
        });

        // visit points
        s.rest("POST /baoshi/visit/queryVisitForAPP", r -> page(s.t("visits").stream().map(v -> visit(s, v, r.myId())).collect(Collectors.toList()), r));
        s.rest("POST /baoshi/visit/queryVisitDetailById", r -> {
            JsonObject v = s.get("visits", r.s("id", "visitId"));
            return v == null ? fail("参观点不存在") : ok(obj("data", visit(s, v, r.myId())));
        });
        s.rest("POST /baoshi/visit/queryVisitById", r -> {
            JsonObject b = s.get("visitBatches", r.s("visitBatchId", "id"));
            JsonObject v = b == null ? null : s.get("visits", str(b, "visitId"));
            return v == null ? fail("参观点不存在") : ok(obj("data", visit(s, v, r.myId())));
        });
        s.rest("POST /baoshi/visitBatch/queryVisitBatch", r -> page(s.where("visitBatches", "visitId", r.s("visitId")).stream().map(b -> {
            JsonObject o = b.deepCopy();
            o.addProperty("scoreNumber", String.valueOf(s.where("evaluations", "visitBatchId", str(b, "id")).size()));
            return o;
        }).collect(Collectors.toList()), r));
        s.rest("POST /baoshi/visitEvaluate/queryEvaluateList", r -> {
            JsonObject p = page((r.s("visitBatchId") != null ? s.where("evaluations", "visitBatchId", r.s("visitBatchId")) : s.where("evaluations", "visitId", r.s("visitId")))
                    .stream().map(e -> withUser(s, e)).collect(Collectors.toList()), r);
            return p;
        });
        s.rest("POST /baoshi/visitEvaluate/scoreSave", r -> {
            if (s.get("visits", r.s("visitId")) == null) return fail("参观点不存在");
            s.t("visitScores").removeAll(s.where("visitScores", e -> same(e.get("visitId"), r.s("visitId")) && same(e.get("userId"), r.myId())));
            s.add("visitScores", obj("visitId", r.s("visitId"), "userId", r.myId(), "contentScore", r.body.get("contentScore"), "experienceScore", r.body.get("experienceScore")));
            return ok();
        });
        s.rest("POST /baoshi/visitEvaluate/visitEvaluate", r -> evaluate(s, r));
        s.rest("POST /baoshi/visitEvaluate/evaluateSave", r -> evaluate(s, r));
        s.rest("POST /baoshi/qrCode/scanQrCode", r -> {
            String text = String.valueOf(r.s("content", "qrCode", "code"));
            String id = text.replaceAll("\\D", "");
            JsonObject a = text.toLowerCase().contains("visit") ? null : s.get("activities", id);
            if (a != null) return ok(obj("data", ActivityRoutes.scanInfo(s, a, r.myId())));
            JsonObject v = s.get("visits", id);
            if (v != null) return ok(obj("data", obj("type", "0", "visitId", v.get("id"), "title", str(v, "title"),
                    "absoluteLogoPath", str(visit(s, v, r.myId()), "absoluteLogoPath"), "isScore", visit(s, v, r.myId()).get("isScore"))));
            return fail("无法识别的二维码");
        });
        s.rest("POST /baoshi/visit/queryVisitChart", r -> {
            String col = r.s("sortColumn") != null ? r.s("sortColumn") : "contentAvg";
            return ok(obj("data", s.t("visits").stream().map(v -> visit(s, v, r.myId()))
                    .sorted((a, b) -> Double.compare(num(b, col), num(a, col))).collect(Collectors.toList())));
        });
        s.rest("GET /baoshi/visitResult/findResultYear", r -> ok(obj("data", Collections.singletonList(String.valueOf(java.time.Year.now().getValue())))));
    }

    static JsonObject dynamics(StandInServer s, StandInServer.Req r, List<JsonObject> l) {
        Collections.reverse(l);
        int me = r.myId();
        return page(l.stream().map(d -> {
            JsonObject v = d.deepCopy();
            JsonObject u = s.get("users", str(d, "createBy"));
            v.addProperty("userName", str(u, "aliasName"));
            v.addProperty("userImageUrl", str(u, "userImageUrl"));
            v.add("imageList", d.get("images"));
            JsonObject fwd = d.getAsJsonObject("dynamicForwardVo");
            JsonObject act = fwd != null && "1".equals(str(fwd, "replyType")) ? s.get("activities", str(fwd, "businessId")) : null;
            if (act != null) v.add("activityVo", ActivityRoutes.detail(s, act, me));
            v.add("commentList", arr(s.where("comments", "dynamicId", str(d, "id"))));
            List<JsonObject> pr = s.where("praises", "dynamicId", str(d, "id")).stream()
                    .map(p -> obj("userId", p.get("userId"), "userName", str(s.get("users", str(p, "userId")), "aliasName"), "dynamicId", d.get("id")))
                    .collect(Collectors.toList());
            v.add("praiseList", arr(pr));
            v.addProperty("praiseCount", pr.size());
            v.addProperty("isPraise", pr.stream().anyMatch(p -> same(p.get("userId"), me)) ? 1 : 0);
            return v;
        }).collect(Collectors.toList()), r);
    }

    static JsonObject remindCount(StandInServer s, StandInServer.Req r) {
        String type = r.s("remindType");
        long n = s.where("reminds", m -> same(m.get("userId"), r.myId()) && !m.get("read").getAsBoolean()
                && (type == null || type.equals(str(m, "remindType")))).size();
        return ok(obj("data", n, "count", n, "remindCount", n));
    }

    static List<JsonObject> myReminds(StandInServer s, StandInServer.Req r) {
        List<JsonObject> l = s.where("reminds", "userId", r.myId());
        Collections.reverse(l);
        return l;
    }

    static String memberStatus(StandInServer s, JsonObject t, int user) {
        List<JsonObject> l = s.where("members", m -> same(m.get("teamId"), t.get("id")) && same(m.get("userId"), user));
        return l.isEmpty() ? null : str(l.get(0), "status");
    }

    static JsonObject member(StandInServer s, StandInServer.Req r) {
        String team = r.s("teamId", "id"), user = r.s("userId");
        List<JsonObject> l = s.where("members", m -> same(m.get("teamId"), team) && same(m.get("userId"), user));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject team(StandInServer s, JsonObject t, int me) {
        JsonObject v = t.deepCopy();
        String img = s.url(str(t, "imageId"));
        String status = memberStatus(s, t, me);
        v.addProperty("imageUrl", img);
        v.addProperty("teamImgUrl", img);
        v.addProperty("isCheck", str(t, "isApprove"));
        v.addProperty("teamType", str(t, "type"));
        v.addProperty("qrCode", StandInServer.BASE + "/baoshi/qrcode/" + str(t, "id") + ".png");
        boolean follow = !s.where("follows", f -> same(f.get("teamId"), t.get("id")) && same(f.get("userId"), me)).isEmpty();
        v.addProperty("state", "1".equals(status) ? 2 : follow ? 1 : 0);
        v.addProperty("follow", follow);
        v.addProperty("memberCount", s.where("members", m -> same(m.get("teamId"), t.get("id")) && "1".equals(str(m, "status"))).size());
        if (!v.has("ownerName")) v.addProperty("ownerName", str(s.get("users", str(t, "ownerId")), "aliasName"));
        return v;
    }

    static boolean isCollected(StandInServer s, JsonObject m, int me) {
        return !s.where("materialCollects", c -> same(c.get("materialId"), m.get("id")) && same(c.get("userId"), me)).isEmpty();
    }

    static JsonObject material(StandInServer s, JsonObject m, int me) {
        JsonObject v = m.deepCopy();
        v.addProperty("collection", isCollected(s, m, me));
        v.addProperty("isCollection", isCollected(s, m, me));
        return v;
    }

    static JsonObject visit(StandInServer s, JsonObject v, int me) {
        JsonObject o = v.deepCopy();
        List<JsonObject> sc = s.where("visitScores", "visitId", str(v, "id"));
        double c = sc.stream().mapToDouble(e -> num(e, "contentScore")).average().orElse(0), x = sc.stream().mapToDouble(e -> num(e, "experienceScore")).average().orElse(0);
        o.addProperty("contentAvg", String.format("%.1f", c));
        o.addProperty("experienceAvg", String.format("%.1f", x));
        o.addProperty("contentAvgShow", c);
        o.addProperty("experienceAvgShow", x);
        o.addProperty("totalAvg", sc.isEmpty() ? 0 : (c + x) / 2);
        o.addProperty("isScore", sc.stream().anyMatch(e -> same(e.get("userId"), me)) ? 2 : 1);
        o.addProperty("visitTitle", str(v, "title"));
        o.addProperty("priseNum", s.where("evaluations", "visitId", str(v, "id")).size());
        return o;
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonObject withUser(StandInServer s, JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject u = s.get("users", str(e, "userId"));
        v.addProperty("userName", str(u, "aliasName"));
        v.addProperty("userImageUrl", str(u, "userImageUrl"));
        v.add("imageList", e.get("images"));
        return v;
    }

    static JsonObject evaluate(StandInServer s, StandInServer.Req r) {
        String visit = r.s("visitId");
        if (visit == null && r.s("visitBatchId") != null) visit = str(s.get("visitBatches", r.s("visitBatchId")), "visitId");
        if (s.get("visits", visit) == null) return fail("参观点不存在");
        s.add("evaluations", obj("userId", r.myId(), "visitId", visit, "visitBatchId", r.s("visitBatchId"), "comment", r.s("comment"),
                "images", s.images(r.body.get("imageList"))));
        return ok();
    }
}
