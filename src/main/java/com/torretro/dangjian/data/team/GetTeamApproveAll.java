package com.torretro.dangjian.data.team;

/**
 * 待审核成员查询: teamId and isParty of GetTeamUserList, no paging.
 */
public class GetTeamApproveAll extends GetTeamUserList {
}
