/*
 * Holds one institution's verification details: names, logo, location split into province, city,
 * district and address, manager contact and identity images, licence, extra proofs, contact
 * channels, description, slogan, and a review outcome. Every field is set through one
 * nineteen-argument constructor. Getters return the strings exactly as stored, with no formatting
 * or null handling. status and refuse_reason are stored but have no getters, so the review outcome
 * cannot be read from outside DataBean.
 */
package com.cynerix.performance.bean.me;

public class InstitutionAttestationDetailBean {

    public static class DataBean {

        private String site_name;
        private String short_name;
        private String logo;
        private String province;
        private String city;
        private String district;
        private String address;
        private String manager_name;
        private String manager_phone;
        private String manager_card_front;
        private String manager_card_back;
        private String business_license;
        /**
         * extra_proofs is a single String rather than a list, so any splitting of several proofs
         * is left to the code that reads it.
         */
        private String extra_proofs;
        private String email;
        private String website;
        private String desc;
        private String slogan;
        private int status;
        private String refuse_reason;

        /**
         * Eighteen of the nineteen parameters are Strings, so swapping two of them in a call still
         * compiles and silently stores values in the wrong fields. Arguments must follow the
         * declared field order.
         */
        public DataBean(String site_name, String short_name, String logo, String province, String city, String district, String address, String manager_name, String manager_phone, String manager_card_front, String manager_card_back, String business_license, String extra_proofs, String email, String website, String desc, String slogan, int status, String refuse_reason) {
            this.site_name = site_name;
            this.short_name = short_name;
            this.logo = logo;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
            this.manager_name = manager_name;
            this.manager_phone = manager_phone;
            this.manager_card_front = manager_card_front;
            this.manager_card_back = manager_card_back;
            this.business_license = business_license;
            this.extra_proofs = extra_proofs;
            this.email = email;
            this.website = website;
            this.desc = desc;
            this.slogan = slogan;
            this.status = status;
            this.refuse_reason = refuse_reason;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getManager_name() {
            return manager_name;
        }

        public String getManager_phone() {
            return manager_phone;
        }

        public String getManager_card_front() {
            return manager_card_front;
        }

        public String getManager_card_back() {
            return manager_card_back;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public String getExtra_proofs() {
            return extra_proofs;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getDesc() {
            return desc;
        }

        public String getSlogan() {
            return slogan;
        }
    }
}
