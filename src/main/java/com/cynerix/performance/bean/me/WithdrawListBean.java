/*
 * Holds one withdrawal row for a list. DataBeanX only scopes DataBean, whose nine values are set
 * in the constructor; getters expose the date, money, status and reason.
 */
package com.cynerix.performance.bean.me;

public class WithdrawListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            /**
             * money is a double while after_withdraw is an int, so only money can carry a
             * fractional part.
             */
            private double money;
            private int after_withdraw;
            private int status;
            private String third_sn;
            /**
             * reason is returned as stored and is null when the constructor was given null.
             */
            private String reason;

            public DataBean(int id, String created_at, String updated_at, int user_id, double money, int after_withdraw, int status, String third_sn, String reason) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.money = money;
                this.after_withdraw = after_withdraw;
                this.status = status;
                this.third_sn = third_sn;
                this.reason = reason;
            }

            public String getCreated_at() {
                return created_at;
            }

            public double getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
