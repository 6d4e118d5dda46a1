package com.dalsaria.provider.support.bridge.compat.subscriber;

/**
 * The error every data-layer failure reaches callers as. Codes: 10061873 not logged in, 10061872
 * no VIP, 10061874 network error, 10061875 any other failure.
 */
public class RxCompatException extends RuntimeException {

    public static final int CODE_NOT_LOGIN = 10061873;
    public static final int CODE_NETWORK = 10061874;
    public static final int CODE_OTHER = 10061875;

    private final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RxCompatException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public RxCompatException(Throwable cause) {
        super(cause);
        this.code = CODE_OTHER;
    }

    public boolean isNetWorkError() {
        return code == CODE_NETWORK;
    }

    public boolean isNotLoginError() {
        return code == CODE_NOT_LOGIN;
    }
}
