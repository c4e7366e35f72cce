/*
 * Carries one order's details. The constructor fills all seventeen fields at once, including three
 * nested holders for the race, group and major, and the getters hand those values back unchanged.
 * Fields are private with no setters, so an instance stays as built. Callers reach nested data
 * through chains such as getRace().getTitle(), and each link can be null because no argument is
 * checked.
 */
package com.cynerix.performance.bean.me;

public class OrderDetailBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private int race_id;
        private RaceBean race;
        private String order_sn;
        /**
         * Stored as a double, so a sum such as 0.1 + 0.2 keeps binary rounding
         * (0.30000000000000004) and needs formatting before it is shown.
         */
        private double amount;
        /**
         * status and payment are raw integer codes; nothing in this class maps them to meanings,
         * so callers of getStatus must read the number themselves.
         */
        private int status;
        private int payment;
        private String pay_at;
        private String third_sn;
        private String refund_sn;
        private String third_refund_sn;
        private String refund_at;
        private GroupBean groupBean;
        private MajorBean majorBean;

        /**
         * Argument order must match the field order: race_id sits before race, and the group
         * holder before the major holder. Adjacent parameters of the same type, such as user_id
         * and race_id, can be swapped without a compile error.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, int race_id, RaceBean race, String order_sn, double amount, int status, int payment, String pay_at, String third_sn, String refund_sn, String third_refund_sn, String refund_at, GroupBean groupBean, MajorBean majorBean) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.race_id = race_id;
            this.race = race;
            this.order_sn = order_sn;
            this.amount = amount;
            this.status = status;
            this.payment = payment;
            this.pay_at = pay_at;
            this.third_sn = third_sn;
            this.refund_sn = refund_sn;
            this.third_refund_sn = third_refund_sn;
            this.refund_at = refund_at;
            this.groupBean = groupBean;
            this.majorBean = majorBean;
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

        public GroupBean getGroupBean() {
            return groupBean;
        }

        public MajorBean getMajorBean() {
            return majorBean;
        }

        /**
         * This is a different type from the RaceBean nested in OrderListBean, which has other
         * fields, so an instance of one cannot be passed where the other is expected.
         */
        public static class RaceBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int layout;
            private String thumb;
            private String thumbs;
            private String video;
            private String content;
            private int status;
            private int listorder;

            public RaceBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int layout, String thumb, String thumbs, String video, String content, int status, int listorder) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.title = title;
                this.desc = desc;
                this.layout = layout;
                this.thumb = thumb;
                this.thumbs = thumbs;
                this.video = video;
                this.content = content;
                this.status = status;
                this.listorder = listorder;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * GroupBean and MajorBean have the same shape but are separate types, so the compiler
         * stops a group from being stored in the major slot.
         */
        public static class GroupBean {

            private int id;
            private String name;

            public GroupBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }

        public static class MajorBean {

            private int id;
            private String name;

            public MajorBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
