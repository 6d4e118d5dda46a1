/*
 * Immutable bus event: the package name, what happened to the package and how far it got are fixed
 * in the constructor and only read back. PackageChangeReceiver posts it with the name taken from
 * the broadcast's package: URI and the result SUCCESS.
 */
package com.dalsaria.flames.provider.bll.application.configuration.carpo;

/**
 * Posted on the bus when a package is installed, updated or removed.
 */
public class CarpoEvent {
    private final String packageName;
    private final EmCarpoEventType carpoEventType;
    private final EmCarpoEventResultType carpoEventResultType;

    public CarpoEvent(String packageName, EmCarpoEventType carpoEventType, EmCarpoEventResultType carpoEventResultType) {
        this.packageName = packageName;
        this.carpoEventType = carpoEventType;
        this.carpoEventResultType = carpoEventResultType;
    }

    public String getPackageName() {
        return packageName;
    }

    public EmCarpoEventType getCarpoEventType() {
        return carpoEventType;
    }

    public EmCarpoEventResultType getCarpoEventResultType() {
        return carpoEventResultType;
    }
}
