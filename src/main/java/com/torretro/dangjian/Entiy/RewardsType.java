/*
 * List of prize types, each with an id, an introduction, an int num and a checked flag.
 */
package com.torretro.dangjian.Entiy;

import java.util.List;

/**
 * 奖品种类
 */
public class RewardsType {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String introduce;
        private int num;
        /**
         * checked is the only field with a setter, so selection state is kept on the parsed
         * objects.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getNum() {
            return num;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
