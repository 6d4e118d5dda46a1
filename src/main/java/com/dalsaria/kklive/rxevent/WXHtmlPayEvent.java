/*
 * Serializable event with no fields; receivers act only on its type.
 */
package com.dalsaria.kklive.rxevent;

import java.io.Serializable;

/**
 * 微信支付结束通知
 */
public class WXHtmlPayEvent implements Serializable {
    public WXHtmlPayEvent() {

    }
}
