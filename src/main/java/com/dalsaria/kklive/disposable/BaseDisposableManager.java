/*
 * Abstract subtype of DisposableManager that adds no members of its own.
 */
package com.dalsaria.kklive.disposable;

public abstract class BaseDisposableManager extends DisposableManager {
}
