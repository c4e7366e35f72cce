/*
 * Models a purse view. DataBeanX holds a balance and a RecordsBean, which holds a list of DataBean
 * transaction records. A caller walks getRecords().getData() and reads num, remark and created_at
 * from each record. Every type here is built through its constructor and has no setters.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

public class MyPurseBean {

    public static class DataBeanX {

        /**
         * balance is a String, not a number, so arithmetic needs parsing first, and a malformed
         * value fails only at that point.
         */
        private String balance;
        private RecordsBean records;

        public DataBeanX(String balance, RecordsBean records) {
            this.balance = balance;
            this.records = records;
        }

        public String getBalance() {
            return balance;
        }

        public RecordsBean getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * The list is stored by reference, not copied; a null list passed in comes back from
             * getData as null.
             */
            private List<DataBean> data;

            public RecordsBean(List<DataBean> data) {
                this.data = data;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private int id;
                private String credit_type;
                /**
                 * num is also a String, so summing records means parsing each one first.
                 */
                private String num;
                private String remark;
                private String created_at;

                public DataBean(int id, String credit_type, String num, String remark, String created_at) {
                    this.id = id;
                    this.credit_type = credit_type;
                    this.num = num;
                    this.remark = remark;
                    this.created_at = created_at;
                }

                public String getNum() {
                    return num;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
