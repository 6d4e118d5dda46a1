package com.dalsaria.kklive.start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test's app installs its CrashHandler as the JVM's default handler and keeps the one before
 * it, as a device does once per process. In one test JVM the next app would keep the last app's
 * handler, which is the same CrashHandler, and pass every crash to itself (a thread per round,
 * thousands per crash). So before each test the JVM's own behaviour comes back: the crash is
 * printed. Registered in the pom's surefire listener property.
 */
public class CrashHandlerReset extends RunListener {

    private static final Thread.UncaughtExceptionHandler PRINT = (thread, error) -> {
        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
        error.printStackTrace();
    };

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
    }
}
