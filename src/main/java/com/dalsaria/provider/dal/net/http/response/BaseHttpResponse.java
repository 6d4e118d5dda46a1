/*
 * Base response shape with a nullable code and message, a success test and a mapping from the
 * message to an RxCompatException.
 */
package com.dalsaria.provider.dal.net.http.response;

import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

import java.io.Serializable;

public class BaseHttpResponse implements Serializable {
    protected Integer code;
    protected String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Either test suffices: code 5 with message "success" passes, code 0 with any message passes,
     * and a null code with a null message fails; the null check stops a null code being unboxed.
     */
    public boolean isBizSucceed() {
        return "success".equals(getMessage()) || (getCode() != null && getCode() == 0);
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public RxCompatException toCompatException() {
        final String msg = getMessage();
        // Switching on a null message throws NullPointerException.
        switch (msg) {
            case "nologin":
                return new RxCompatException(RxCompatException.CODE_NOT_LOGIN, msg);
            case "noVip":
                return new RxCompatException(10061872, msg);
            // Any message other than the two listed maps to CODE_OTHER, keeping the text.
            default:
                return new RxCompatException(RxCompatException.CODE_OTHER, msg);
        }
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
