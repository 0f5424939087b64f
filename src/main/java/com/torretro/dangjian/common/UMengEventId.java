/*
 * Analytics click event ids, grouped by screen section under the block comments. Each value is the
 * same text as its field name, shaped as click_, a section word, and a two-digit number. Renaming
 * a field does not change the id it holds, while editing a string changes the id even if the field
 * name stays.
 */
package com.torretro.dangjian.common;

/**
 * All members are static String constants, so the class is used only as a namespace, as
 * UMengEventId.click_public_01.
 */
public final class UMengEventId {
    /**
     * 公共
     */
    public static final String click_public_01 = "click_public_01";            //返回
    /**
     * Numbers are zero-padded to two digits, so within a section string order matches numeric
     * order up to 99.
     */
    public static final String click_public_02 = "click_public_02";            //个人中心按钮
    public static final String click_public_03 = "click_public_03";            //分享按钮
    public static final String click_public_04 = "click_public_04";            //点赞按钮
    public static final String click_public_05 = "click_public_05";            //投票按钮
    public static final String click_public_06 = "click_public_06";            //收藏索引
    public static final String click_public_07 = "click_public_07";            //最新发布索引
    public static final String click_public_08 = "click_public_08";            //最近浏览索引
    public static final String click_public_09 = "click_public_09";            //最常浏览索引

    /**
     * 学习园地
     */
    public static final String click_study_01 = "click_study_01";            //轮播图滑动轮播图
    /**
     * The study and list sections both use 01 and 02 for the carousel, and the differing section
     * word keeps these taps counted apart per screen.
     */
    public static final String click_study_02 = "click_study_02";            //轮播图条目
    public static final String click_study_03 = "click_study_03";            //版面入口
    public static final String click_study_04 = "click_study_04";            //学习园地栏目入口
    public static final String click_study_05 = "click_study_05";            //最新学习区域
    public static final String click_study_06 = "click_study_06";            //热门学习区域


    /**
     * 学习园地-中心-列表
     */
    public static final String click_list_01 = "click_list_01";            //轮播图滑动轮播图
    /**
     * Carousel ids in this section mirror click_study_01 and 02 but count taps on the list screen
     * only.
     */
    public static final String click_list_02 = "click_list_02";            //轮播图条目
    public static final String click_list_03 = "click_list_03";            //分享
    public static final String click_list_04 = "click_list_04";            //全部评论
    public static final String click_list_05 = "click_list_05";            //添加评论
    public static final String click_list_06 = "click_list_06";            //列表条目
    public static final String click_list_07 = "click_list_07";            //搜索按钮
    public static final String click_list_08 = "click_list_08";            //点赞按钮
    public static final String click_list_09 = "click_list_09";            //投票按钮
    public static final String click_list_10 = "click_list_10";            //投票项目
    public static final String click_list_11 = "click_list_11";            //搜索
    public static final String click_list_12 = "click_list_12";            //视频条目
    /**
     * List ids run from 01 to 13; a new list event would take 14.
     */
    public static final String click_list_13 = "click_list_13";            //投票项目条目



    /**
     * 学习园地-视频评论详情
     */
    public static final String click_activity_01 = "click_activity_01";            //转发
    /**
     * Activity ids run from 01 to 22 under the video comment detail heading.
     */
    public static final String click_activity_02 = "click_activity_02";            //评论
    public static final String click_activity_03 = "click_activity_03";            //收藏
    public static final String click_activity_04 = "click_activity_04";
    public static final String click_activity_05 = "click_activity_05";
    public static final String click_activity_06 = "click_activity_06";
    public static final String click_activity_07 = "click_activity_07";
    public static final String click_activity_08 = "click_activity_08";
    public static final String click_activity_09 = "click_activity_09";
    public static final String click_activity_10 = "click_activity_10";
    public static final String click_activity_11 = "click_activity_11";
    public static final String click_activity_12 = "click_activity_12";
    public static final String click_activity_13 = "click_activity_13";
    public static final String click_activity_14 = "click_activity_14";
    public static final String click_activity_15 = "click_activity_15";
    public static final String click_activity_16 = "click_activity_16";
    public static final String click_activity_17 = "click_activity_17";
    public static final String click_activity_18 = "click_activity_18";
    public static final String click_activity_19 = "click_activity_19";
    public static final String click_activity_20 = "click_activity_20";
    public static final String click_activity_21 = "click_activity_21";
    public static final String click_activity_22 = "click_activity_22";

    /**
     * 打卡足迹列表
     */
    public static final String click_visitpoint_01 = "click_visitpoint_01";            //相机入口


    /**
     * 打卡足迹评论详情
     */
    public static final String click_visitpointdetail_03 = "click_visitpointdetail_03";            //打卡足迹收藏按钮


    /**
     * 个人中心
     */
    public static final String click_center_01 = "click_center_01";            //修改
    /**
     * Personal center ids run from 01 to 14; a new one would take 15.
     */
    public static final String click_center_02 = "click_center_02";            //入党申请书
    public static final String click_center_03 = "click_center_03";            //团员评议
    public static final String click_center_04 = "click_center_04";            //组织生活
    public static final String click_center_05 = "click_center_05";            //编辑邀请函
    public static final String click_center_06 = "click_center_06";            //我的邀请函
    public static final String click_center_07 = "click_center_07";            //我的组织生活
    public static final String click_center_08 = "click_center_08";            //我的组织生活组织生活详情
    public static final String click_center_09 = "click_center_09";            //我的组织生活组织生活投票
    public static final String click_center_10 = "click_center_10";            //我的组织生活组织生活会议详情
    public static final String click_center_11 = "click_center_11";            //我的参与的投票
    public static final String click_center_12 = "click_center_12";            //我的参与的投票详情
    public static final String click_center_13 = "click_center_13";            //我的发布的投票
    public static final String click_center_14 = "click_center_14";            //我的发布的投票近一个月

    /**
     * 排行榜
     */
    public static final String click_rankinglist_02 = "click_rankinglist_02";            //排行榜slider
}
