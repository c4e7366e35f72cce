/*
 * Holds one prize entry in records with no setters: DataBean keeps two titles, the prize text and
 * an open flag, and points to a nested PrizeInfoBean that carries an id and a name. DataBeanX
 * declares nothing of its own and only nests DataBean.
 */
package com.cynerix.performance.bean.memory;

public class PrizeMemberBean {

    public static class DataBeanX {

        public static class DataBean {

            private String art_title;
            private int id;
            private String prize;
            private PrizeInfoBean prize_info;
            private String prize_str;
            private String race_title;
            private boolean is_open;

            /**
             * Four String parameters sit in this list, so swapping art_title with race_title, or
             * prize with prize_str, compiles and silently mislabels the entry.
             */
            public DataBean(String art_title, int id, String prize, PrizeInfoBean prize_info, String prize_str, String race_title, boolean is_open) {
                this.art_title = art_title;
                this.id = id;
                this.prize = prize;
                this.prize_info = prize_info;
                this.prize_str = prize_str;
                this.race_title = race_title;
                this.is_open = is_open;
            }

            public static class PrizeInfoBean {

                private int id;
                private String name;

                public PrizeInfoBean(int id, String name) {
                    this.id = id;
                    this.name = name;
                }
            }
        }
    }
}
