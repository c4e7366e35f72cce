/*
 * Holds one authentication record: name, id_card, gender, card_front, card_back, a status code and
 * the refuse text. All are set once in the constructor and returned unchanged by the getters.
 */
package com.cynerix.performance.bean.me;

public class UserAuthInfoBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private String name;
        private String id_card;
        private int user_id;
        private int gender;
        private String card_front;
        private String card_back;
        /**
         * status and gender are plain ints with no mapping here; refuse is kept as given and is
         * null when the constructor receives null.
         */
        private int status;
        private String refuse;

        /**
         * Eleven parameters in field order. name and id_card are adjacent Strings, so swapping
         * them still compiles.
         */
        public DataBean(int id, String created_at, String updated_at, String name, String id_card, int user_id, int gender, String card_front, String card_back, int status, String refuse) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.name = name;
            this.id_card = id_card;
            this.user_id = user_id;
            this.gender = gender;
            this.card_front = card_front;
            this.card_back = card_back;
            this.status = status;
            this.refuse = refuse;
        }

        public String getName() {
            return name;
        }

        public String getId_card() {
            return id_card;
        }

        public int getGender() {
            return gender;
        }

        public String getCard_front() {
            return card_front;
        }

        public String getCard_back() {
            return card_back;
        }

        public int getStatus() {
            return status;
        }

        public String getRefuse() {
            return refuse;
        }
    }
}
