/*
 * Adds nothing to BaseBean; the type alone names the response.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.BaseBean;

public class UnReceiveRewardsBean extends BaseBean {
}
