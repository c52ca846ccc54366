/*
 * Stand-in for the ipaynow payment plugin (com.ipaynow), which is not served: a plain replacement
 * with only the members the program calls. ResponseParams is the result of a payment: respCode
 * "00" paid, "01" failed, "02" cancelled, "03" unknown.
 */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String respMsg;
    public String errorCode;
}
