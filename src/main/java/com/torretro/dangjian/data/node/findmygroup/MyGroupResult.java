package com.torretro.dangjian.data.node.findmygroup;

import com.torretro.dangjian.data.node.groupchat.InviteResult;

/**
 * One of the user's group chats; same fields as the group an invite returns.
 */
public class MyGroupResult extends InviteResult {
}
