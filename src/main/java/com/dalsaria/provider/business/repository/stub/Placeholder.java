/*
 * Empty class whose only method does nothing.
 */
package com.dalsaria.provider.business.repository.stub;

public class Placeholder {
    public void noop() {}
}
