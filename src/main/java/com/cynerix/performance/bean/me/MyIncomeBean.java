/*
 * Holds one user's money summary as a fixed record. DataBean takes every value in its constructor
 * and has no setters, so a caller can only read the balance, income, frozen and withdrawn amounts
 * through getters. The outer class adds no state and only gives DataBean its enclosing name.
 */
package com.cynerix.performance.bean.me;

public class MyIncomeBean {

    public static class DataBean {

        /**
         * id, the two timestamps and user_id are stored, but no getter returns them, so only the
         * four amount fields can be read.
         */
        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private double balance;
        private double income;
        private double frozen_money;
        private double withdraw_money;

        public DataBean(int id, String created_at, String updated_at, int user_id, double balance, double income, double frozen_money, double withdraw_money) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.balance = balance;
            this.income = income;
            this.frozen_money = frozen_money;
            this.withdraw_money = withdraw_money;
        }

        public double getBalance() {
            return balance;
        }

        public double getIncome() {
            return income;
        }

        public double getFrozen_money() {
            return frozen_money;
        }

        public double getWithdraw_money() {
            return withdraw_money;
        }
    }
}
