/*
 * Describes one order row in a list. DataBeanX only scopes DataBean, which holds ten order fields
 * plus a RaceBean, all set in one constructor call and read back through getters. No field has a
 * setter, so a row keeps the values it was built with.
 */
package com.cynerix.performance.bean.me;

public class OrderListBean {

    /**
     * Has no fields or methods of its own; it only scopes DataBean, which is static and so needs
     * no DataBeanX instance.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private int user_id;
            private int race_id;
            private RaceBean race;
            private String order_sn;
            /**
             * Kept as a double, so a value such as 19.9 is stored as a binary approximation and
             * needs rounding to two decimals before it is shown.
             */
            private double amount;
            private int status;
            private int payment;
            private String pay_at;

            /**
             * Unlike the detail order holder, this takes no updated_at or refund values, so a list
             * row cannot carry them. Each value is stored as passed, including a null race, which
             * getRace then returns.
             */
            public DataBean(int id, String created_at, int user_id, int race_id, RaceBean race, String order_sn, double amount, int status, int payment, String pay_at) {
                this.id = id;
                this.created_at = created_at;
                this.user_id = user_id;
                this.race_id = race_id;
                this.race = race;
                this.order_sn = order_sn;
                this.amount = amount;
                this.status = status;
                this.payment = payment;
                this.pay_at = pay_at;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public RaceBean getRace() {
                return race;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public double getAmount() {
                return amount;
            }

            public int getStatus() {
                return status;
            }

            public String getPay_at() {
                return pay_at;
            }

            /**
             * Separate from the detail holder's RaceBean. This one keeps start_at and end_at as
             * plain strings without parsing them.
             */
            public static class RaceBean {

                private int id;
                private String created_at;
                private String updated_at;
                private int user_id;
                private String title;
                private String desc;
                private String content;
                private int status;
                private String start_at;
                private String end_at;

                public RaceBean(int id, String created_at, String updated_at, int user_id, String title, String desc, String content, int status, String start_at, String end_at) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.user_id = user_id;
                    this.title = title;
                    this.desc = desc;
                    this.content = content;
                    this.status = status;
                    this.start_at = start_at;
                    this.end_at = end_at;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
