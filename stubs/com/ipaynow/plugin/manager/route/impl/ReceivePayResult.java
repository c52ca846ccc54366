/*
 * Stand-in for the ipaynow payment plugin (com.ipaynow), which is not served: a plain replacement
 * with only the members the program calls. ReceivePayResult receives the result of a payment.
 */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams responseParams);
}
