/*
 * Holds one gift card's number and an int pay flag, exposed through camel-case accessors over
 * snake_case fields.
 */
package com.jalnotra.appmodule.http.bean.giftinfo;

public class GiftCard {
    private String card_no;//"card_no": "1-11000",
    private int pay_for_it;// "pay_for_it": 0

    public String getCardNo() {
        return card_no;
    }

    public void setCardNo(String card_no) {
        this.card_no = card_no;
    }

    public int getPayForIt() {
        return pay_for_it;
    }

    public void setPayForIt(int pay_for_it) {
        this.pay_for_it = pay_for_it;
    }
}
