/*
 * Study types: data is a ListResultBean of Content items, each a DictType with an extra imageUrl.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.sys.DictType;
import com.torretro.dangjian.data.team.ListResultBean;

/**
 * 学习分类 (materials/queryStudyType).
 */
public class queryStudyTypeBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends ListResultBean<Data.Content> {

        /**
         * A study-type dictionary item with its picture.
         */
        public static class Content extends DictType {
            private String imageUrl;

            /**
             * This no-arg constructor passes null for both DictType constructor arguments, which
             * lets a parser create Content before filling its fields.
             */
            public Content() {
                super(null, null);
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
