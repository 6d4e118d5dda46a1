/*
 * Checks how BaseHttpResponse judges business success from its code and message, and how a failed
 * response maps to RxCompatException flags and message.
 */
package com.dalsaria.provider.dal.net.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

import org.junit.Test;

public class BaseHttpResponseTest {

    @Test
    public void succeedsOnTheSuccessMessageOrCodeZero() {
        // Either rule alone is enough: the "success" message wins with code 1 or a null code, and
        // code 0 wins with any message.
        assertTrue(response(1, "success").isBizSucceed());
        assertTrue(response(0, "anything").isBizSucceed());
        assertTrue(response(null, "success").isBizSucceed());
        assertFalse(response(1, "nologin").isBizSucceed());
        assertFalse(response(null, "fail").isBizSucceed());
    }

    @Test
    public void failuresBecomeNotLoggedInNoVipOrOtherErrors() {
        RxCompatException notLoggedIn = response(1, "nologin").toCompatException();
        assertTrue(notLoggedIn.isNotLoginError());
        assertFalse(notLoggedIn.isNetWorkError());

        // Anything other than "nologin" keeps the server's message and sets neither the login flag
        // nor the network flag.
        RxCompatException noVip = response(1, "noVip").toCompatException();
        assertFalse(noVip.isNotLoginError());
        assertFalse(noVip.isNetWorkError());
        assertEquals("noVip", noVip.getMessage());

        RxCompatException other = response(2, "server busy").toCompatException();
        assertFalse(other.isNotLoginError());
        assertEquals("server busy", other.getMessage());
    }

    /**
     * Takes an Integer so that a missing code, null, can be tested.
     */
    private static BaseHttpResponse response(Integer code, String message) {
        BaseHttpResponse response = new BaseHttpResponse();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
