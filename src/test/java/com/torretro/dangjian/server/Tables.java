package com.torretro.dangjian.server;

import com.google.gson.JsonObject;

import java.util.List;

/** The rows the server stand-in stores in a table, for tests to read and to seed. */
public final class Tables {
    public static List<JsonObject> rows(StandInServer s, String table) {
        return s.t(table);
    }
}
