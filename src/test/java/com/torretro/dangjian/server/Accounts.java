package com.torretro.dangjian.server;

import com.google.gson.JsonObject;

/** What the account tests read from and set on the server stand-in. */
public final class Accounts {
    /** The validation code the server sent to the account (it prints it for the person running it). */
    public static String code(StandInServer s, String account) {
        return s.codes.get(account);
    }

    public static JsonObject user(StandInServer s, String account) {
        return AccountRoutes.user(s, account);
    }

    /** Sessions the user holds (REST logins and chat sign-ins). */
    public static long sessions(StandInServer s, JsonObject u) {
        return s.sessions.values().stream().filter(id -> id == u.get("id").getAsInt()).count();
    }

    /** The server forgets every session, as when they time out. */
    public static void expire(StandInServer s) {
        s.sessions.clear();
        s.lastUser = null;
    }

    public static JsonObject activity(StandInServer s, String title) {
        return s.add("activities", StandInServer.obj("titleName", title, "readCount", 0, "beginTime", 0L,
                "endTime", 0L, "signEndTime", 0L, "teamId", s.t("teams").get(0).get("id")));
    }
}
