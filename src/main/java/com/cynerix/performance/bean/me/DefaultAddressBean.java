/*
 * Holds a default address record with the same nine fields and constructor order as
 * AddressDetailBean, but as a separate type. It exposes id, name, phone, area and address.
 * is_default, the timestamps and user_id are stored without getters.
 */
package com.cynerix.performance.bean.me;

public class DefaultAddressBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private String name;
        private String phone;
        private String area;
        private String address;
        private boolean is_default;

        public DataBean(int id, String created_at, String updated_at, int user_id, String name, String phone, String area, String address, boolean is_default) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.name = name;
            this.phone = phone;
            this.area = area;
            this.address = address;
            this.is_default = is_default;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
