/*
 * Carries one record of sixteen private fields. The constructor sets them all once, and the class
 * has no getters or setters, so nothing in it exposes the values after construction.
 */
package com.cynerix.performance.bean.memory;

public class GoOneBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private String thumb;
        private int days;
        private String attr;
        private int doc_id;
        private String order_sn;
        private int status;
        private int amount;
        private int payment;
        private String pay_at;
        private String third_sn;
        private String reason;
        private String from;

        /**
         * Each argument maps to the field of the same name, in the same order, with no checks, so
         * null strings and zero or negative numbers are stored exactly as given.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, String thumb, int days, String attr, int doc_id, String order_sn, int status, int amount, int payment, String pay_at, String third_sn, String reason, String from) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.thumb = thumb;
            this.days = days;
            this.attr = attr;
            this.doc_id = doc_id;
            this.order_sn = order_sn;
            this.status = status;
            this.amount = amount;
            this.payment = payment;
            this.pay_at = pay_at;
            this.third_sn = third_sn;
            this.reason = reason;
            this.from = from;
        }
    }
}
