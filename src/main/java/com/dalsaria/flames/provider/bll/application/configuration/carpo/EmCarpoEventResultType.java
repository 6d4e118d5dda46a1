package com.dalsaria.flames.provider.bll.application.configuration.carpo;

/**
 * How far a package change has got.
 */
public enum EmCarpoEventResultType {
    WAITING, START, CANCEL, FAILURE, SUCCESS
}
