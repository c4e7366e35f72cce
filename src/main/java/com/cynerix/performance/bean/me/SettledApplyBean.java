/*
 * Records one settle-in application, with its payment and refund trail, as sixteen values. The
 * constructor sets them all, and nothing in the class changes them afterwards.
 */
package com.cynerix.performance.bean.me;

public class SettledApplyBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int settle_in_id;
        private int settle_attr;
        private int order_attr;
        /**
         * Unlike the double amounts in the order holders, amount and bond are ints, so a
         * fractional value cannot be stored here.
         */
        private int amount;
        private int bond;
        private int verify;
        private int status;
        private int payment;
        private String order_sn;
        private String third_sn;
        private String pay_at;
        private String refund_sn;
        private String refund_at;

        /**
         * After the date strings come eight int parameters in a row, so swapping two of them, such
         * as bond and verify, compiles without error.
         */
        public DataBean(int id, String created_at, String updated_at, int settle_in_id, int settle_attr, int order_attr, int amount, int bond, int verify, int status, int payment, String order_sn, String third_sn, String pay_at, String refund_sn, String refund_at) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.settle_in_id = settle_in_id;
            this.settle_attr = settle_attr;
            this.order_attr = order_attr;
            this.amount = amount;
            this.bond = bond;
            this.verify = verify;
            this.status = status;
            this.payment = payment;
            this.order_sn = order_sn;
            this.third_sn = third_sn;
            this.pay_at = pay_at;
            this.refund_sn = refund_sn;
            this.refund_at = refund_at;
        }
    }
}
