package com.torretro.dangjian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.torretro.dangjian.server.StandInServer.arr;
import static com.torretro.dangjian.server.StandInServer.fail;
import static com.torretro.dangjian.server.StandInServer.obj;
import static com.torretro.dangjian.server.StandInServer.ok;
import static com.torretro.dangjian.server.StandInServer.page;
import static com.torretro.dangjian.server.StandInServer.same;
import static com.torretro.dangjian.server.StandInServer.str;

/** Polls, grading, democratic review tasks, organisation services, rewards. */
class ReviewRoutes {

    static void register(StandInServer s) {
        // polls
        s.rest("POST /baoshi/vote/createVote", r -> {
            if (r.s("voteTitle") == null) return fail("请填写标题");
            JsonObject v = obj("voteTitle", r.s("voteTitle"), "voteContent", r.s("voteContent"), "voteType", r.s("voteType"),
                    "minItem", r.i(1, "minItem"), "maxItem", r.i(1, "maxItem"), "overdueDay", ActivityRoutes.time(r.s("overdueDay")),
                    "createBy", r.myId(), "subType", "99", "images", s.images(r.body.get("images")), "visualRangeVos", r.body.get("visualRangeVos"),
                    "voteComefrom", r.s("voteComefrom")); // the activity a poll belongs to, as the vote beans name it
            s.add("votes", v);
            JsonElement opts = r.body.get("voteOptionList");
            if (opts != null && opts.isJsonArray()) for (JsonElement o : opts.getAsJsonArray()) {
                JsonObject op = o.getAsJsonObject();
                s.add("voteOptions", obj("voteId", v.get("id"), "content", str(op, "content"), "imageId", str(op, "imageId")));
            }
            return ok();
        });
        s.rest("POST /baoshi/vote/queryAllVoteResult", r -> {
            List<JsonObject> l = s.where("votes", v -> inScope(s, v.get("visualRangeVos"), r.myId())).stream().map(v -> vote(s, v, r.myId())).collect(Collectors.toList());
            for (JsonObject t : s.t("teamVotes"))
                if ("1".equals(SocialRoutes.memberStatus(s, s.get("teams", str(t, "teamId")), r.myId())))
                    l.add(obj("id", t.get("id"), "voteTitle", str(t, "voteTitle"), "voteContent", str(t, "voteContent"), "subType", str(t, "subType"), "createByUserName", str(s.get("teams", str(t, "teamId")), "teamName"),
                        "createDate", t.get("voteDate"), "overdueDay", t.get("voteDate"), "status", teamVoteOpen(s, t, r.myId()) ? 0 : 1));
            l.sort((x, y) -> Long.compare(y.get("createDate").getAsLong(), x.get("createDate").getAsLong()));
            JsonObject p = page(l, r);
            return ok(obj("data", p));
        });
        s.rest("GET /baoshi/vote/queryVoteResult/*", r -> {
            JsonObject v = s.get("votes", r.arg(0));
            return v == null ? fail("投票不存在") : ok(obj("data", vote(s, v, r.myId())));
        });
        s.rest("POST /baoshi/vote/queryVoteResultByActivityId", r -> {
            List<JsonObject> l = s.where("votes", "voteComefrom", r.s("voteComefrom"));
            return l.isEmpty() ? fail("当前活动无投票") : ok(obj("data", vote(s, l.get(0), r.myId())));
        });
        s.rest("POST /baoshi/vote/save", r -> {
            JsonObject v = s.get("votes", r.s("id", "voteId"));
            if (v == null) return fail("投票不存在");
            int me = r.myId();
            if (!s.where("ballots", b -> same(b.get("voteId"), v.get("id")) && same(b.get("userId"), me)).isEmpty()) return fail("您已投过票");
            long end = v.get("overdueDay").getAsLong();
            if (end > 0 && end < System.currentTimeMillis()) return fail("投票已截止");
            JsonElement ids = r.body.get("voteOpionIdArr");
            List<String> chosen = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) chosen.add(e.getAsString());
            if (chosen.size() < v.get("minItem").getAsInt() || chosen.size() > Math.max(1, v.get("maxItem").getAsInt())) return fail("选项数量不符合要求");
            for (String o : chosen) {
                JsonObject op = s.get("voteOptions", o);
                if (op == null || !same(op.get("voteId"), v.get("id"))) return fail("选项不存在");
            }
            for (String o : chosen) s.add("ballots", obj("voteId", v.get("id"), "userId", me, "optionId", Integer.parseInt(o)));
            return ok(obj("data", vote(s, v, me)));
        });
        s.rest("POST /baoshi/teamVote/queryVoteDetail", r -> {
            JsonObject v = s.get("teamVotes", r.s("voteId"));
            if (v == null) return fail("投票不存在");
            JsonObject d = v.deepCopy();
            d.remove("candidates");
            d.add("voteId", v.get("id"));
            d.addProperty("teamName", str(s.get("teams", str(v, "teamId")), "teamName"));
            d.addProperty("currentVoteUserId", String.valueOf(r.myId()));
            d.addProperty("voteState", teamVoteOpen(s, v, r.myId()) ? "1" : "0");
            d.add("voteRecordList", v.get("candidates"));
            return ok(obj("voteDetailVo", d));
        });
        s.rest("POST /baoshi/teamVote/save", r -> {
            JsonObject v = s.get("teamVotes", r.s("id"));
            if (v == null) return fail("投票不存在");
            if (!teamVoteOpen(s, v, r.myId())) return fail("您已投过票");
            s.add("teamBallots", obj("voteId", v.get("id"), "userId", r.myId(), "options", r.body.get("voteSubmitOptionList")));
            return ok();
        });

        // grading
        s.rest("POST /baoshi/grade/queryGradeResultByActivityId", r -> grade(s, r.s("voteComefrom", "activityId"), r.myId()));
        s.rest("GET /baoshi/grade/queryGradeResult/*", r -> grade(s, r.arg(0), r.myId()));
        s.rest("POST /baoshi/grade/queryAllGradeResult", r -> {
            List<JsonObject> l = s.t("activities").stream().filter(a -> !s.where("gradeItems", "activityId", str(a, "id")).isEmpty())
                    .map(a -> gradeView(s, a, r.myId())).collect(Collectors.toList());
            Collections.reverse(l);
            return ok(obj("data", page(l, r)));
        });
        s.rest("POST /baoshi/grade/save", r -> {
            String id = r.s("id");
            if (s.get("activities", id) == null) return fail("评分不存在");
            if (scored(s, id, r.myId())) return fail("您已评过分");
            JsonElement l = r.body.get("voteOptionList");
            if (l == null || !l.isJsonArray()) return fail("请评分");
            for (JsonElement e : l.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                s.add("gradeScores", obj("activityId", id, "itemId", str(o, "id"), "userId", r.myId(), "value", Double.parseDouble(str(o, "optionValue"))));
            }
            return ok();
        });
        s.rest("POST /baoshi/mobile/activity/score/save", r -> fail("请使用评分项评分"));

        // democratic review
        s.rest("GET /baoshi/rConfigure/getConfigStatus", r -> {
            JsonObject c = s.config;
            return ok(obj("reviewStatus", c.get("reviewStatus"), "reviewResultStatus", c.get("reviewStatus"), "content", str(c, "reviewNotice"),
                    "startDate", str(c, "reviewStart"), "endDate", str(c, "reviewEnd"), "createDate", c.get("reviewStart")));
        });
        s.rest("POST /baoshi/rDictionaries/query", r -> ok(obj("content", ActivityRoutes.dict(s, "REVIEW_TYPE").stream()
                .map(d -> obj("code", str(d, "systemName"), "type", str(d, "systemCode"), "id", d.get("id"))).collect(Collectors.toList()))));
        s.rest("POST /baoshi/task/addTask", r -> {
            JsonElement users = r.body.has("userIds") ? r.body.get("userIds") : r.body.get("userList");
            if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() == 0) return fail("请选择评议人员");
            for (JsonObject t : s.where("reviewTasks", t -> same(t.get("discussant"), r.myId()) && same(t.get("reviewType"), 9) && !t.get("finished").getAsBoolean())) {
                t.addProperty("finished", true); // a type 9 task asks me to start a review
                t.addProperty("finishDate", System.currentTimeMillis());
            }
            JsonObject batch = s.add("reviewBatches", obj("promoter", r.myId(), "reviewType", r.s("reviewType")));
            for (JsonElement u : users.getAsJsonArray()) {
                String uid = u.isJsonObject() ? str(u.getAsJsonObject(), "userId") : u.getAsString();
                s.add("reviewTasks", obj("batchId", batch.get("id"), "promoter", r.myId(), "discussant", uid, "reviewType", r.s("reviewType"), "finished", false));
            }
            return ok();
        });
        s.rest("POST /baoshi/task/queryTask", r -> {
            boolean done = "1".equals(r.s("type"));
            List<JsonObject> l = s.where("reviewTasks", t -> same(t.get("discussant"), r.myId()) && t.get("finished").getAsBoolean() == done)
                    .stream().map(t -> task(s, t)).collect(Collectors.toList());
            JsonObject p = page(l, r);
            p.add("data", page(l, r));
            p.addProperty("noCompleteNum", l.size());
            return p;
        });
        s.rest("POST /baoshi/task/showReviewProgress", r -> {
            List<JsonObject> all = s.where("reviewTasks", "promoter", r.myId());
            String state = r.s("state", "status");
            List<JsonObject> l = all.stream().filter(t -> state == null || t.get("finished").getAsBoolean() == "1".equals(state))
                    .map(t -> task(s, t)).collect(Collectors.toList());
            long done = all.stream().filter(t -> t.get("finished").getAsBoolean()).count();
            return ok(obj("schedule", obj("finishNum", done, "reviewTotle", all.size(), "isCan", done < all.size() ? "1" : "0", "page", page(l, r))));
        });
        s.rest("POST /baoshi/hRConfigure/sendReminder", r -> {
            JsonElement who = r.body.get("userIdList");
            if (who == null || !who.isJsonArray() || who.getAsJsonArray().size() == 0) return fail("请选择提醒的人");
            for (JsonElement u : who.getAsJsonArray()) {
                if (s.get("users", u.getAsString()) == null) return fail("用户不存在");
                s.add("reminds", obj("userId", u.getAsInt(), "remindType", "02", "description", str(r.me(), "aliasName") + "提醒您完成评议", "read", false));
            }
            return ok();
        });
        s.rest("GET /baoshi/hRConfigure/queryByLoginUser", r -> {
            JsonObject c = s.config;
            return ok(obj("notice", obj("partyName", str(s.get("teams", str(r.me(), "teamId")), "teamName"), "content", str(c, "reviewNotice"),
                    "startDate", str(c, "reviewStart"), "endDate", str(c, "reviewEnd"), "createDate", c.get("reviewStart"),
                    "reviewStatus", c.get("reviewStatus"), "reviewResultStatus", c.get("reviewStatus"))));
        });
        s.rest("GET /baoshi/hRConfigure/showBatch", r -> ok(obj("batch", s.t("reviewBatches").stream()
                .filter(b -> !s.where("reviewTasks", t -> same(t.get("batchId"), b.get("id")) && (same(t.get("discussant"), r.myId()) || same(t.get("promoter"), r.myId()))).isEmpty()).map(b -> {
                    boolean done = s.where("reviewTasks", t -> same(t.get("batchId"), b.get("id")) && !t.get("finished").getAsBoolean()).isEmpty();
                    return obj("batch", str(b, "id"), "partyState", done ? "已完成" : "进行中", "teamState", done ? "已完成" : "进行中");
                }).collect(Collectors.toList()))));
        s.rest("POST /baoshi/task/isCan", r -> ok(obj("isCan", "1")));
        s.rest("POST /baoshi/review/queryReviewDetail", r -> ok(obj("data", s.get("reviewTasks", r.s("taskId", "id")))));

        // organisation services
        s.rest("GET /baoshi/showService/queryServiceForParty", r -> {
            String team = str(r.me(), "teamId");
            List<JsonObject> l = s.where("services", "teamId", team);
            return ok(obj("detail", l.isEmpty() ? obj("organizationName", str(s.get("teams", team), "teamName"), "isxistence", false)
                    : service(s, l.get(l.size() - 1))));
        });
        s.rest("POST /baoshi/showService/queryShowServiceForAPP", r -> page(s.where("services", v -> !same(v.get("teamId"), str(r.me(), "teamId")))
                .stream().map(v -> service(s, v)).collect(Collectors.toList()), r));
        s.rest("POST /baoshi/showService/queryDetail", r -> {
            JsonObject v = s.get("services", r.s("serviceId"));
            if (v == null) return fail("服务不存在");
            int me = r.myId();
            List<JsonObject> votes = s.where("serviceVotes", "serviceId", str(v, "id"));
            long people = votes.stream().map(x -> str(x, "userId")).distinct().count();
            boolean joined = votes.stream().anyMatch(x -> same(x.get("userId"), me));
            JsonObject d = v.deepCopy();
            d.addProperty("comment", !joined && ActivityRoutes.time(str(v, "endDate")) + 86400000L > System.currentTimeMillis());
            d.add("detailList", arr(s.where("serviceItems", "serviceId", str(v, "id")).stream().map(i -> {
                JsonObject o = i.deepCopy();
                List<JsonObject> iv = votes.stream().filter(x -> same(x.get("itemId"), i.get("id"))).collect(Collectors.toList());
                long praise = iv.stream().filter(x -> x.get("praise").getAsInt() == 1).count();
                o.addProperty("praiseNum", praise);
                o.addProperty("supportRate", people == 0 ? 0 : (double) praise / people);
                o.addProperty("count", iv.stream().filter(x -> x.get("value").getAsDouble() > 0).mapToDouble(x -> x.get("value").getAsDouble()).average().orElse(0));
                JsonObject mine = iv.stream().filter(x -> same(x.get("userId"), me)).findFirst().orElse(null);
                o.addProperty("rating", mine == null ? 0 : mine.get("value").getAsDouble());
                o.addProperty("checked", mine != null && mine.get("praise").getAsInt() == 1);
                o.add("imageList", s.images(i.get("imageIds")));
                return o;
            }).collect(Collectors.toList())));
            return ok(obj("detail", d));
        });
        s.rest("POST /baoshi/showService/showServiceComment", r -> {
            List<JsonObject> l = s.where("serviceComments", "serviceId", r.s("serviceId"));
            Collections.reverse(l);
            return page(l, r);
        });
        s.rest("POST /baoshi/showService/comment/save", r -> {
            if (s.get("services", r.s("serviceId")) == null || r.s("comment") == null) return fail("请输入留言内容");
            s.add("serviceComments", obj("serviceId", r.s("serviceId"), "comment", r.s("comment"), "userId", r.myId(), "userName", str(r.me(), "aliasName")));
            return ok();
        });
        s.rest("POST /baoshi/showService/commentService", r -> {
            JsonObject v = s.get("services", r.s("serviceId"));
            JsonElement items = r.body.get("userQoList");
            if (v == null) return fail("服务不存在");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) return fail("请最少参与1项");
            if (!s.where("serviceVotes", x -> same(x.get("serviceId"), v.get("id")) && same(x.get("userId"), r.myId())).isEmpty()) return fail("您已参与过");
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (s.get("serviceItems", str(o, "detailId")) == null) return fail("服务项不存在");
                s.add("serviceVotes", obj("serviceId", v.get("id"), "itemId", str(o, "detailId"), "userId", r.myId(),
                        "praise", o.has("IsPraise") ? o.get("IsPraise").getAsInt() : 0, "value", str(o, "optionValue") == null ? 0 : Double.parseDouble(str(o, "optionValue"))));
            }
            return ok();
        });

        // rewards
        // a user gets a prize of each type whose "awardOn" is "sign" on checking in at an activity (ActivityRoutes)
        s.rest("POST /baoshi/prize/queryMyPrize", r -> page(s.where("prizes", "userId", r.myId()).stream().map(p -> {
            JsonObject t = s.get("prizeTypes", str(p, "prizeTypeId"));
            return obj("id", p.get("id"), "prizeTypeId", t.get("id"), "prizeTypeName", str(t, "name"), "prizeTypeIntroduce", str(t, "introduce"),
                    "prizeTypeLogoUrl", str(t, "logoUrl"), "isReceive", p.get("isReceive"), "code", str(p, "code"),
                    "beOverdue", System.currentTimeMillis() > t.get("endDate").getAsLong(),
                    "receivePageUrl", StandInServer.BASE + "/app_ehome/qunbao/receivePrize.html?prizeUserId=" + str(p, "id"));
        }).collect(Collectors.toList()), r));
        s.rest("POST /baoshi/prizeType/queryPrizeByType", r -> ok(obj("list", s.where("prizeOptions", "prizeTypeId", r.s("prizeTypeId")))));
        s.rest("POST /baoshi/prize/receivePrize", r -> {
            JsonObject p = s.get("prizes", r.s("prizeUserId")), o = s.get("prizeOptions", r.s("prizeId"));
            if (p == null || !same(p.get("userId"), r.myId())) return fail("奖品不存在");
            if (p.get("isReceive").getAsInt() == 1) return fail("已领取");
            if (o == null || !same(o.get("prizeTypeId"), p.get("prizeTypeId"))) return fail("请选择类型！");
            if (o.get("num").getAsInt() < 1) return fail("该奖品已领完");
            o.addProperty("num", o.get("num").getAsInt() - 1);
            p.addProperty("isReceive", 1);
            p.addProperty("prizeId", str(o, "id"));
            p.addProperty("code", Long.toString(System.nanoTime() % 2176782336L, 36).toUpperCase());
            return ok();
        });
        s.rest("GET /baoshi/prize/notReceivedNum", r -> ok(obj("data", s.where("prizes", p -> same(p.get("userId"), r.myId())
                && (p.get("isReceive") == null || p.get("isReceive").getAsInt() == 0)).size())));
    }

    static final String[] GRADES = {"优秀", "合格", "基本合格", "不合格"};

    /** The H5 review pages: quality.html takes a reviewer's grade for a task, firstpages.html (qualityFeedback) counts the grades given to a user in a batch. */
    static String h5(StandInServer s, String path, String method, Map<String, String> f) {
        if (path.endsWith("/quality.html")) {
            JsonObject t = s.get("reviewTasks", f.get("taskId"));
            if (t == null || !same(t.get("discussant"), f.get("loginId"))) return "<p>评议任务不存在</p>";
            if (t.get("finished").getAsBoolean()) return "<p>您已完成本次评议</p>";
            String grade = f.get("grade");
            if ("POST".equals(method) && Arrays.asList(GRADES).contains(grade)) {
                t.addProperty("finished", true);
                t.addProperty("grade", grade);
                t.addProperty("opinion", f.get("opinion"));
                t.addProperty("finishDate", System.currentTimeMillis());
                return "<p>评议已提交</p>";
            }
            StringBuilder b = new StringBuilder("<form method=\"post\"><p>评议对象：" + str(s.get("users", str(t, "promoter")), "aliasName") + "</p>");
            if ("POST".equals(method)) b.append("<p>请选择评价</p>");
            for (String g : GRADES) b.append("<label><input type=\"radio\" name=\"grade\" value=\"").append(g).append("\">").append(g).append("</label>");
            return b.append("<p><textarea name=\"opinion\"></textarea></p><button type=\"submit\">提交评议</button></form>").toString();
        }
        if (path.endsWith("/firstpages.html") && "qualityFeedback".equals(f.get("type"))) {
            List<JsonObject> l = s.where("reviewTasks", t -> same(t.get("batchId"), f.get("batchCode")) && same(t.get("promoter"), f.get("assessed")) && t.get("finished").getAsBoolean());
            StringBuilder b = new StringBuilder("<p>已评议 " + l.size() + " 人</p>");
            for (String g : GRADES) b.append("<p>").append(g).append("：").append(l.stream().filter(t -> g.equals(str(t, "grade"))).count()).append("</p>");
            return b.toString();
        }
        return null;
    }

    static JsonObject service(StandInServer s, JsonObject v) {
        return obj("serviceId", str(v, "id"), "serviceTitle", str(v, "title"), "organizationName", str(s.get("teams", str(v, "teamId")), "teamName"), "isxistence", true);
    }

    /** Whether a poll's scope (its visualRangeVos) names a group the user is a member of. */
    static boolean inScope(StandInServer s, JsonElement scope, int me) {
        if (scope != null && scope.isJsonArray()) for (JsonElement e : scope.getAsJsonArray()) {
            JsonObject t = s.get("teams", str(e.getAsJsonObject(), "pointId"));
            if (t != null && "1".equals(SocialRoutes.memberStatus(s, t, me))) return true;
        }
        return false;
    }

    static boolean teamVoteOpen(StandInServer s, JsonObject v, int me) {
        return s.where("teamBallots", b -> same(b.get("voteId"), v.get("id")) && same(b.get("userId"), me)).isEmpty();
    }

    static boolean scored(StandInServer s, String activityId, int me) {
        return !s.where("gradeScores", g -> same(g.get("activityId"), activityId) && same(g.get("userId"), me)).isEmpty();
    }

    static JsonObject grade(StandInServer s, String activityId, int me) {
        JsonObject a = s.get("activities", activityId);
        List<JsonObject> items = s.where("gradeItems", "activityId", activityId);
        if (a == null || items.isEmpty()) return fail("当前活动无评分");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : items) {
            List<JsonObject> sc = s.where("gradeScores", "itemId", str(i, "id"));
            double mine = sc.stream().filter(g -> same(g.get("userId"), me)).mapToDouble(g -> g.get("value").getAsDouble()).findFirst().orElse(0);
            l.add(obj("id", i.get("id"), "content", str(i, "content"), "optionValue", mine,
                    "optionValueAvg", sc.stream().mapToDouble(g -> g.get("value").getAsDouble()).average().orElse(0)));
        }
        JsonObject d = gradeView(s, a, me);
        d.add("voteOptionVos", arr(l));
        return ok(obj("data", d));
    }

    /** An activity's grading as the score beans read it. */
    static JsonObject gradeView(StandInServer s, JsonObject a, int me) {
        String id = str(a, "id");
        JsonObject u = s.get("users", str(a, "createBy"));
        long end = a.get("endTime").getAsLong();
        return obj("id", a.get("id"), "voteTitle", str(a, "titleName"), "voteContent", str(a, "remark"), "createDate", a.get("createDate"),
                "createBy", str(a, "createBy"), "createByUserName", str(u, "aliasName"), "createByUserImageVo", StandInServer.urlImage(str(u, "id"), str(u, "userImageUrl")),
                "numberPeople", s.where("gradeScores", "activityId", id).stream().map(g -> str(g, "userId")).distinct().count(),
                "gradeStatus", scored(s, id, me) ? 1 : 0, "status", end > 0 && end < System.currentTimeMillis() ? 1 : 0, "overdueDay", end);
    }

    static JsonObject vote(StandInServer s, JsonObject v, int me) {
        JsonObject d = v.deepCopy();
        List<JsonObject> ballots = s.where("ballots", "voteId", str(v, "id"));
        long people = ballots.stream().map(b -> str(b, "userId")).distinct().count();
        boolean voted = ballots.stream().anyMatch(b -> same(b.get("userId"), me));
        long end = v.get("overdueDay").getAsLong();
        JsonObject u = s.get("users", str(v, "createBy"));
        JsonArray opts = new JsonArray();
        for (JsonObject o : s.where("voteOptions", "voteId", str(v, "id"))) {
            long n = ballots.stream().filter(b -> same(b.get("optionId"), o.get("id"))).count();
            String img = s.url(str(o, "imageId"));
            opts.add(obj("id", o.get("id"), "content", str(o, "content"), "count", n, "descriptions", str(o, "content"),
                    "imageVo", img == null ? null : s.image(str(o, "imageId")), "percentage", ballots.isEmpty() ? 0 : (double) n / ballots.size(),
                    "chioced", ballots.stream().anyMatch(b -> same(b.get("userId"), me) && same(b.get("optionId"), o.get("id")))));
        }
        d.add("voteOptionList", opts);
        d.add("imagesList", v.get("images"));
        d.addProperty("coverImageUrl", v.getAsJsonArray("images").size() > 0 ? str(v.getAsJsonArray("images").get(0).getAsJsonObject(), "mobileUrl") : null);
        d.addProperty("createByUserName", str(u, "aliasName"));
        d.add("createByUserImageVo", StandInServer.urlImage(str(u, "id"), str(u, "userImageUrl")));
        d.addProperty("numberPeople", people);
        d.addProperty("voteTotal", ballots.size());
        d.addProperty("voted", voted);
        d.addProperty("status", end > 0 && end < System.currentTimeMillis() ? 1 : 0);
        return d;
    }

    static JsonObject task(StandInServer s, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject u = s.get("users", str(t, "discussant")), p = s.get("users", str(t, "promoter"));
        List<JsonObject> type = s.where("dicts", d -> "REVIEW_TYPE".equals(str(d, "systemType")) && same(d.get("systemCode"), t.get("reviewType")));
        String name = type.isEmpty() ? "民主评议" : str(type.get(0), "systemName");
        v.addProperty("userName", str(u, "aliasName"));
        v.addProperty("imagePath", str(u, "userImageUrl"));
        v.addProperty("taskId", str(t, "id"));
        v.addProperty("promoter", str(p, "aliasName"));
        v.addProperty("createImg", str(p, "userImageUrl"));
        v.addProperty("createBy", p == null ? null : p.get("id").getAsInt());
        v.addProperty("reviewTypeName", name);
        v.addProperty("reviewTypeNameDesc", str(p, "aliasName") + "邀请您参与" + name);
        v.addProperty("isCan", t.get("finished").getAsBoolean() ? "0" : "1");
        v.addProperty("state", t.get("finished").getAsBoolean() ? "1" : "0");
        v.addProperty("reviewResultStatus", t.get("finished").getAsBoolean() ? "1" : "0");
        v.addProperty("teamId", str(p, "teamId"));
        v.addProperty("createDate", str(t, "createDate"));
        v.addProperty("enable", !t.get("finished").getAsBoolean());
        return v;
    }
}
