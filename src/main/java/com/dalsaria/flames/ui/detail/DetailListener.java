/*
 * Declares an empty interface with no methods.
 */
package com.dalsaria.flames.ui.detail;

public interface DetailListener {
}
