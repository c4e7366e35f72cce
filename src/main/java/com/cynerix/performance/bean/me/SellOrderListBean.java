/*
 * Holds one sale order row for a list. DataBeanX only scopes the nested DataBean, whose eight
 * values are set once in the constructor and read through getters.
 */
package com.cynerix.performance.bean.me;

public class SellOrderListBean {

    public static class DataBeanX {

        public static class DataBean {

            /**
             * A double, like the detail amount, so the same binary rounding applies to values such
             * as 0.1.
             */
            private double amount;
            private String created_at;
            private String goods_title;
            private int id;
            private String order_sn;
            private int status;
            private int goods_type;
            private String email;

            /**
             * Carries a subset of the detail holder's fields, with no address, express data or
             * payment time, so those cannot be read from a row.
             */
            public DataBean(double amount, String created_at, String goods_title, int id, String order_sn, int status, int goods_type, String email) {
                this.amount = amount;
                this.created_at = created_at;
                this.goods_title = goods_title;
                this.id = id;
                this.order_sn = order_sn;
                this.status = status;
                this.goods_type = goods_type;
                this.email = email;
            }

            public double getAmount() {
                return amount;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getStatus() {
                return status;
            }

            public int getGoods_type() {
                return goods_type;
            }
        }
    }
}
