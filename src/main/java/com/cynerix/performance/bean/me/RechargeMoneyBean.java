/*
 * Pairs an amount string with a selection flag that starts false and changes only through
 * setCheck.
 */
package com.cynerix.performance.bean.me;

public class RechargeMoneyBean {

    private String money;
    private boolean check;

    public RechargeMoneyBean(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
