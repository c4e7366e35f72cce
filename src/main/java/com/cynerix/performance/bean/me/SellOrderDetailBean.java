/*
 * Holds one sale order with its delivery address. The constructor takes thirteen values, the first
 * being an AddressBean, and the getters return them unchanged. Fields are private and have no
 * setters, so an instance keeps the values it was built with.
 */
package com.cynerix.performance.bean.me;

public class SellOrderDetailBean {

    public static class DataBean {

        private AddressBean address;
        /**
         * Stored as a double, so a value such as 9.99 is an approximation and needs rounding
         * wherever it is formatted.
         */
        private double amount;
        private String created_at;
        private String express_code;
        private String express_company;
        private String goods_title;
        private int id;
        private String order_sn;
        private String pay_at;
        private String pay_end_at;
        private int status;
        /**
         * goods_type and status are raw integer codes with no mapping in this file; getGoods_type
         * and getStatus return them as received.
         */
        private int goods_type;
        private String email;

        /**
         * Parameters follow the field order, so order_sn, pay_at and pay_end_at, three adjacent
         * Strings, can be swapped without a compile error. A null passed for any of them is stored
         * as given.
         */
        public DataBean(AddressBean address, double amount, String created_at, String express_code, String express_company, String goods_title, int id, String order_sn, String pay_at, String pay_end_at, int status, int goods_type, String email) {
            this.address = address;
            this.amount = amount;
            this.created_at = created_at;
            this.express_code = express_code;
            this.express_company = express_company;
            this.goods_title = goods_title;
            this.id = id;
            this.order_sn = order_sn;
            this.pay_at = pay_at;
            this.pay_end_at = pay_end_at;
            this.status = status;
            this.goods_type = goods_type;
            this.email = email;
        }

        public AddressBean getAddress() {
            return address;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getExpress_company() {
            return express_company;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_at() {
            return pay_at;
        }

        public int getStatus() {
            return status;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getEmail() {
            return email;
        }

        /**
         * The nested holder and its first field are both named address, so
         * getAddress().getAddress() is needed to reach the inner string; area is kept as a
         * separate string.
         */
        public static class AddressBean {

            private String address;
            private String area;
            private int id;
            private String name;
            private String phone;

            public AddressBean(String address, String area, int id, String name, String phone) {
                this.address = address;
                this.area = area;
                this.id = id;
                this.name = name;
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public String getArea() {
                return area;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
