/*
 * Adds no fields or methods of its own; everything comes from BaseBean.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.BaseBean;

public class RankingListBean extends BaseBean {

}
