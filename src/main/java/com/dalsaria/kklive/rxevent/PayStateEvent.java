/*
 * Serializable holder of one success flag; isPayState and setPayState read and write the flag set
 * by the constructor.
 */
package com.dalsaria.kklive.rxevent;

import java.io.Serializable;

public class PayStateEvent implements Serializable {

    private boolean isSucceed;

    public PayStateEvent(boolean state) {
        this.isSucceed = state;
    }

    public boolean isPayState() {
        return isSucceed;
    }

    public void setPayState(boolean state) {
        this.isSucceed = state;
    }

}
