/*
 * Adds nothing to the support-library FileProvider; all of its behaviour is inherited.
 */
package com.dalsaria.provider;

import android.support.v4.content.FileProvider;

public class DBFileProvider extends FileProvider {
}
