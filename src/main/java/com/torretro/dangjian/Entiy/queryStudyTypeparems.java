/*
 * Adds nothing to VisitPointParms; the PageInfo goes straight to its constructor.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.vcreatpoint.VisitPointParms;

public class queryStudyTypeparems extends VisitPointParms {

    public queryStudyTypeparems(PageInfo pageInfo) {
        super(pageInfo);
    }
}
