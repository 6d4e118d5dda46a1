/*
 * Holds one app-wide constant flag, DEBUG, fixed to false.
 */
package com.dalsaria.kklive;

public final class DebugFlags
{
    public static final Boolean DEBUG = false;
}
