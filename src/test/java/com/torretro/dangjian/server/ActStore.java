package com.torretro.dangjian.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

/** Makes data through the server stand-in's own routes as a given user, without the app. */
public final class ActStore {
    public static JsonElement call(StandInServer s, JsonObject user, String route, Object... body) throws Exception {
        return MeStore.call(s, user, route, null, body);
    }

    /** A stored picture, as the upload call keeps it; returns its id. */
    public static int upload(StandInServer s, byte[] png) {
        JsonObject f = s.add("uploads", StandInServer.obj("fileName", "a.png"));
        int id = f.get("id").getAsInt();
        s.files.put(id, png);
        f.addProperty("filePath", StandInServer.BASE + "/baoshi/files/" + id + "/a.png");
        return id;
    }

    public static JsonObject map(Object... kv) {
        return StandInServer.obj(kv);
    }

    /** An activity of the user that begins the given hours from now (sign-up open until then). */
    public static JsonObject activity(StandInServer s, JsonObject user, String title, int hours) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long begin = System.currentTimeMillis() + hours * 3600_000L;
        call(s, user, "POST /baoshi/mobile/activity/createActivity", "titleName", title, "address", "示范路1号", "remark", "介绍",
                "beginDate", f.format(begin), "endDate", f.format(begin + 7200_000L), "signEndTime", f.format(begin), "type", "1");
        return s.t("activities").get(s.t("activities").size() - 1);
    }

    public static void signUp(StandInServer s, JsonObject user, JsonObject act) throws Exception {
        call(s, user, "POST /baoshi/mobile/activity/signUp", "activityId", act.get("id"), "name", StandInServer.str(user, "aliasName"),
                "phone", StandInServer.str(user, "loginName"));
    }
}
