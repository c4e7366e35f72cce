/*
 * Mutable pair of a name and a card number, built either in one step or empty and then filled
 * through setters.
 */
package com.cynerix.performance.bean.home;

public class TeamBean {

    private String name;
    private String cardNumber;

    public TeamBean(String name, String cardNumber) {
        this.name = name;
        this.cardNumber = cardNumber;
    }

    /**
     * Leaves both fields null until setName and setCardNumber are called.
     */
    public TeamBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
