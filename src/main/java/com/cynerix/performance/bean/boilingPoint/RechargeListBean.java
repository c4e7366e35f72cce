/*
 * Holds recharge options as one DataBean: a single int ratio and a list of ListBean entries. Each
 * entry is an int credit2 and fee plus a check flag that starts false and is set apart from the
 * constructor.
 */
package com.cynerix.performance.bean.boilingPoint;

import java.util.List;

public class RechargeListBean {

    public static class DataBean {

        /**
         * ratio is one value for the whole list; no ListBean stores its own ratio.
         */
        private int ratio;
        private List<ListBean> list;

        public DataBean(int ratio, List<ListBean> list) {
            this.ratio = ratio;
            this.list = list;
        }

        public int getRatio() {
            return ratio;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int credit2;
            private int fee;
            private boolean check;

            public ListBean(int credit2, int fee) {
                this.credit2 = credit2;
                this.fee = fee;
            }

            public int getCredit2() {
                return credit2;
            }

            public int getFee() {
                return fee;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
