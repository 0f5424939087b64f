package com.torretro.dangjian.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Makes data for the "me" tests through the server stand-in's own routes, as a given user. */
public final class MeStore {
    public static JsonElement call(StandInServer s, JsonObject user, String route, String arg, Object... body) throws Exception {
        StandInServer.Req r = s.new Req();
        s.login(r, user);
        if (arg != null) r.args.add(arg);
        r.body = StandInServer.obj(body);
        return s.rest.get(route).handle(r);
    }

    public static JsonObject last(StandInServer s, String table) {
        return s.t(table).get(s.t(table).size() - 1);
    }
}
