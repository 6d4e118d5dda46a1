/*
 * Immutable serializable wrapper that carries one Android KeyEvent to whoever receives it.
 */
package com.dalsaria.kklive.rxevent;

import android.view.KeyEvent;

import java.io.Serializable;

public class MainKeyEvent implements Serializable {

    private final KeyEvent keyEvent;

    public MainKeyEvent(KeyEvent keyEvent) {
        this.keyEvent = keyEvent;
    }

    public KeyEvent getKeyEvent() {
        return keyEvent;
    }
}
