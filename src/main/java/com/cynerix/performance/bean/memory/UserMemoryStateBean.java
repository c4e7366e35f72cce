/*
 * Groups three independent boolean switches, read through isIs_ getters that keep the field prefix
 * in their names. The constructor takes them in the order grow road, prize, race road, and because
 * all three are boolean, a misordered call still compiles.
 */
package com.cynerix.performance.bean.memory;

public class UserMemoryStateBean {

    public static class DataBean {

        private boolean is_open_grow_road;
        private boolean is_open_prize;
        private boolean is_open_race_road;

        public DataBean(boolean is_open_grow_road, boolean is_open_prize, boolean is_open_race_road) {
            this.is_open_grow_road = is_open_grow_road;
            this.is_open_prize = is_open_prize;
            this.is_open_race_road = is_open_race_road;
        }

        public boolean isIs_open_grow_road() {
            return is_open_grow_road;
        }

        public boolean isIs_open_prize() {
            return is_open_prize;
        }

        public boolean isIs_open_race_road() {
            return is_open_race_road;
        }
    }
}
