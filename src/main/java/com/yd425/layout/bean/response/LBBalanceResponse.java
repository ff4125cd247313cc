/*
 * A balance: the coins, and coinstate "0" while the account was never credited.
 */
package com.yd425.layout.bean.response;

public class LBBalanceResponse extends ResultWrapper {

    private int coin;
    private String coinstate;

    public int getCoin() {
        return coin;
    }

    public String getCoinstate() {
        return coinstate;
    }
}
