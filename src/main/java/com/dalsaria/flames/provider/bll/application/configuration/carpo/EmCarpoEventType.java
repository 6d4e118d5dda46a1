package com.dalsaria.flames.provider.bll.application.configuration.carpo;

/**
 * What happened to a package.
 */
public enum EmCarpoEventType {
    INSTALL, UPDATE, UNINSTALL
}
