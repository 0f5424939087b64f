/*
 * Adds a user row to the first team of the test server, taking party and branch ids from that
 * team's branch. It also adds a member row that links the user to the team.
 */
package com.torretro.dangjian.server;

import com.google.gson.JsonObject;

/** Registers a user on the server stand-in the way its register call does, without the code. */
public final class Users {
    public static JsonObject add(StandInServer s, String account, String password, String isParty) {
        JsonObject team = s.t("teams").get(0);
        JsonObject branch = s.get("branches", StandInServer.str(team, "branchId"));
        // The account must be all digits, since it is also parsed as the long phoneNumber. The
        // alias becomes "用户" followed by the account.
        JsonObject u = s.add("users", StandInServer.obj("loginName", account, "aliasName", "用户" + account, "password", password,
                "partyId", StandInServer.str(branch, "partyId"), "branchId", StandInServer.str(branch, "id"), "teamId", StandInServer.str(team, "id"),
                "isParty", isParty, "integral", 0, "isUpdate", false, "phoneNumber", Long.parseLong(account)));
        // The member row links the user to the team with status "1" and role "0".
        s.add("members", StandInServer.obj("teamId", StandInServer.str(team, "id"), "userId", u.get("id"), "status", "1", "role", "0"));
        return u;
    }
}
