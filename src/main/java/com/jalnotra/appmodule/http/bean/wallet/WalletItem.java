/*
 * Holds one wallet entry's times and value as plain strings, each with a getter and setter;
 * nothing here parses or checks them, so their format is whatever the caller stores.
 */
package com.jalnotra.appmodule.http.bean.wallet;

public class WalletItem {

    /**
     * All five fields start as null and stay null until their setter is called.
     */
    private String got_time;
    private String expired_time;
    private String time_when_use;
    private String value_when_use;
    private String sys_time;


    public String getGot_time() {
        return got_time;
    }

    public void setGot_time(String got_time) {
        this.got_time = got_time;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getTime_when_use() {
        return time_when_use;
    }

    public void setTime_when_use(String time_when_use) {
        this.time_when_use = time_when_use;
    }

    public String getValue_when_use() {
        return value_when_use;
    }

    public void setValue_when_use(String value_when_use) {
        this.value_when_use = value_when_use;
    }

    public String getSys_time() {
        return sys_time;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }
}
