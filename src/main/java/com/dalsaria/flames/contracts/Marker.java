package com.dalsaria.flames.contracts;

/**
 * 标记
 */
public interface Marker {
}
