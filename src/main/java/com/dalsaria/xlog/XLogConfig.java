package com.dalsaria.xlog;

/**
 * Settings handed to XLog.init; the app uses the defaults.
 */
public class XLogConfig {
}
