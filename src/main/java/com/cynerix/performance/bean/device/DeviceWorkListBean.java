/*
 * Models order records for works. DataBeanX serves only as the enclosing name for DataBean, a
 * record of ids, string timestamps, an amount, address, status and shipment strings. Each DataBean
 * embeds a GoodsBean that describes the item. A caller builds the GoodsBean first and passes it to
 * the DataBean constructor, and display code reaches the item's title, thumb and price through
 * getGoods. Every field is set once by a constructor and there are no setters.
 */
package com.cynerix.performance.bean.device;

public class DeviceWorkListBean {

    /**
     * Declares no fields or methods of its own; it only nests DataBean, so code refers to
     * DeviceWorkListBean.DataBeanX.DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            /**
             * created_at, updated_at, pay_at and pay_end_at are kept as raw strings; nothing here
             * parses them or checks their format.
             */
            private String created_at;
            private String updated_at;
            private int user_id;
            private int goods_id;
            private GoodsBean goods;
            private boolean is_art_work_order;
            private int art_work_id;
            /**
             * amount is a double, so a sum over several orders carries binary rounding; for
             * example 0.1 + 0.2 yields 0.30000000000000004, so round when formatting.
             */
            private double amount;
            private int address_id;
            private String address;
            private int status;
            private String order_sn;
            private String pay_at;
            private String third_sn;
            private String refund_sn;
            private String express_company;
            private String express_code;
            private int goods_type;
            private String email;
            private String send_cert;
            private String pay_end_at;
            private int store_id;

            /**
             * Takes 23 arguments in field order. Six Strings in a row, order_sn through
             * express_code, are easy to misplace: a swapped argument still compiles and lands in
             * the wrong field.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, int goods_id, GoodsBean goods, boolean is_art_work_order, int art_work_id, double amount, int address_id, String address, int status, String order_sn, String pay_at, String third_sn, String refund_sn, String express_company, String express_code, int goods_type, String email, String send_cert, String pay_end_at, int store_id) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.goods_id = goods_id;
                this.goods = goods;
                this.is_art_work_order = is_art_work_order;
                this.art_work_id = art_work_id;
                this.amount = amount;
                this.address_id = address_id;
                this.address = address;
                this.status = status;
                this.order_sn = order_sn;
                this.pay_at = pay_at;
                this.third_sn = third_sn;
                this.refund_sn = refund_sn;
                this.express_company = express_company;
                this.express_code = express_code;
                this.goods_type = goods_type;
                this.email = email;
                this.send_cert = send_cert;
                this.pay_end_at = pay_end_at;
                this.store_id = store_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            /**
             * Item details held inside an order; art_work_id links the item to a work, and only
             * title, art_work_id, thumb and price have getters.
             */
            public static class GoodsBean {

                private int id;
                private int cate_id;
                private String title;
                private boolean is_art_work_goods;
                private int art_work_id;
                private String desc;
                private String thumb;
                private String content;
                /**
                 * price is a double while market_price is an int; in mixed arithmetic Java widens
                 * the int, so a market price of 99 minus a price of 79.5 gives 19.5.
                 */
                private double price;
                private int market_price;
                private int storage;
                private int sales;
                private int goods_type;

                public GoodsBean(int id, int cate_id, String title, boolean is_art_work_goods, int art_work_id, String desc, String thumb, String content, double price, int market_price, int storage, int sales, int goods_type) {
                    this.id = id;
                    this.cate_id = cate_id;
                    this.title = title;
                    this.is_art_work_goods = is_art_work_goods;
                    this.art_work_id = art_work_id;
                    this.desc = desc;
                    this.thumb = thumb;
                    this.content = content;
                    this.price = price;
                    this.market_price = market_price;
                    this.storage = storage;
                    this.sales = sales;
                    this.goods_type = goods_type;
                }

                public String getTitle() {
                    return title;
                }

                public int getArt_work_id() {
                    return art_work_id;
                }

                public String getThumb() {
                    return thumb;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
