/*
 * Holds one verification record: DataBean takes twenty-seven values, among them identity text,
 * document image strings, guardian details, a numeric status with its text form, and two lists,
 * and keeps them since it has no setters. UserRolesBean entries sit in one of those lists, each
 * with its own status number and text. The getters cover the personal, document and extra-proof
 * fields.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class AttestationBean {

    public static class DataBean {

        private int id;
        private int user_id;
        private String realname;
        private String photo;
        private String phone;
        private int type;
        private String id_card;
        private String nation;
        private int sex;
        private String birth;
        private String local;
        private String address;
        private String id_card_front;
        private String id_card_back;
        private String guardian_role;
        private String guardian;
        private String guardian_phone;
        /**
         * The numeric status and the text status_zh arrive as separate constructor arguments and
         * nothing here keeps them consistent; a DataBean built with status 2 and any status_zh
         * string keeps both exactly as given.
         */
        private int status;
        private String refuse_reason;
        private String created_at;
        private String updated_at;
        private String special_user_proof;
        private String status_zh;
        private String type_zh;
        /**
         * Stored as an int rather than a boolean, so callers test it against numbers; the code
         * puts no range on it.
         */
        private int is_special_user;
        private List<UserRolesBean> user_roles;
        /**
         * getExtra_proof returns this same list object, so changes a caller makes to the returned
         * list show up in later calls.
         */
        private List<String> extra_proof;

        /**
         * Argument order matters because many neighbours share a type: swapping id_card_front and
         * id_card_back, or phone and guardian_phone, compiles without error and stores the values
         * under the wrong fields.
         */
        public DataBean(int id, int user_id, String realname, String photo, String phone, int type, String id_card, String nation, int sex, String birth, String local, String address, String id_card_front, String id_card_back, String guardian_role, String guardian, String guardian_phone, int status, String refuse_reason, String created_at, String updated_at, String special_user_proof, String status_zh, String type_zh, int is_special_user, List<UserRolesBean> user_roles, List<String> extra_proof) {
            this.id = id;
            this.user_id = user_id;
            this.realname = realname;
            this.photo = photo;
            this.phone = phone;
            this.type = type;
            this.id_card = id_card;
            this.nation = nation;
            this.sex = sex;
            this.birth = birth;
            this.local = local;
            this.address = address;
            this.id_card_front = id_card_front;
            this.id_card_back = id_card_back;
            this.guardian_role = guardian_role;
            this.guardian = guardian;
            this.guardian_phone = guardian_phone;
            this.status = status;
            this.refuse_reason = refuse_reason;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.special_user_proof = special_user_proof;
            this.status_zh = status_zh;
            this.type_zh = type_zh;
            this.is_special_user = is_special_user;
            this.user_roles = user_roles;
            this.extra_proof = extra_proof;
        }

        public String getRealname() {
            return realname;
        }

        public String getId_card() {
            return id_card;
        }

        public String getNation() {
            return nation;
        }

        public int getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getLocal() {
            return local;
        }

        public String getAddress() {
            return address;
        }

        public String getId_card_front() {
            return id_card_front;
        }

        public String getId_card_back() {
            return id_card_back;
        }

        public List<String> getExtra_proof() {
            return extra_proof;
        }

        /**
         * Each role entry carries both a numeric status and status_zh text, both taken from
         * constructor arguments without any check that they agree.
         */
        public static class UserRolesBean {

            private int id;
            private int user_id;
            private String role;
            private int status;
            private String refuse_reason;
            private String created_at;
            private String updated_at;
            private String role_zh;
            private String status_zh;

            public UserRolesBean(int id, int user_id, String role, int status, String refuse_reason, String created_at, String updated_at, String role_zh, String status_zh) {
                this.id = id;
                this.user_id = user_id;
                this.role = role;
                this.status = status;
                this.refuse_reason = refuse_reason;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.role_zh = role_zh;
                this.status_zh = status_zh;
            }
        }
    }
}
