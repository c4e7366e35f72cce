/*
 * Describes one selectable gift with an id, name, thumb and two separate int credit amounts. check
 * is a selection flag outside the constructor that starts false and changes only through setCheck.
 */
package com.cynerix.performance.bean.boilingPoint;

public class GiftBean {

    public static class DataBean {

        private int id;
        private String name;
        private String thumb;
        private int credit1;
        private int credit2;
        private boolean check;

        public DataBean(int id, String name, String thumb, int credit1, int credit2) {
            this.id = id;
            this.name = name;
            this.thumb = thumb;
            this.credit1 = credit1;
            this.credit2 = credit2;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public int getCredit1() {
            return credit1;
        }

        public int getCredit2() {
            return credit2;
        }

        /**
         * Several gifts may hold check true at once; nothing in this class clears the others when
         * one is set.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
