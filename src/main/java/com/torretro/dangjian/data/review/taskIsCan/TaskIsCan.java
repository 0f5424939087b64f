package com.torretro.dangjian.data.review.taskIsCan;

/**
 * 任务列表查询是否可发起  Request
 */
public class TaskIsCan {
}
