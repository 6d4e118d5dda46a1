/*
 * Serializable event with no fields; receivers act only on its type.
 */
package com.dalsaria.kklive.rxevent;

import java.io.Serializable;

public class UpdateTime implements Serializable {

    public UpdateTime() {

    }

}
