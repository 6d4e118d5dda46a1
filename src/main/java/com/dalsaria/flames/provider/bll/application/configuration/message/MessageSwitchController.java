package com.dalsaria.flames.provider.bll.application.configuration.message;

/**
 * Told whether the message strip is shown.
 */
public interface MessageSwitchController {
    void setVisible(boolean visible);
}
