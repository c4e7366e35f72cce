/*
 * Describes income orders. Each DataBean pairs an order number, an amount and a creation time with
 * a GoodsBean that names the item. Both nested types are filled once through their constructors
 * and have only getters, so an instance does not change after it is built. MyIncomeOrderBean and
 * DataBeanX carry no fields and serve only as nesting levels in the full type name.
 */
package com.cynerix.performance.bean.me;

public class MyIncomeOrderBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            /**
             * The GoodsBean reference is stored as passed, so getGoods returns that same object,
             * or null if null was given.
             */
            private GoodsBean goods;
            private double amount;
            private String order_sn;

            public DataBean(int id, String created_at, GoodsBean goods, double amount, String order_sn) {
                this.id = id;
                this.created_at = created_at;
                this.goods = goods;
                this.amount = amount;
                this.order_sn = order_sn;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public double getAmount() {
                return amount;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public static class GoodsBean {

                /**
                 * Of these five values only title has a getter; id, the timestamps and cate_id are
                 * stored but cannot be read here.
                 */
                private int id;
                private String created_at;
                private String updated_at;
                private int cate_id;
                private String title;

                public GoodsBean(int id, String created_at, String updated_at, int cate_id, String title) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.cate_id = cate_id;
                    this.title = title;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
