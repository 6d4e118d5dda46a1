/*
 * Lifecycle listener type implemented by DisposableManager, adding no members.
 */
package com.dalsaria.kklive.disposable;

import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;

public interface ManagedDisposables extends Lifecycle {
}
