/*
 * Reads MAC addresses from named interfaces through java.net.NetworkInterface. getMmac and getNmac
 * only choose the interface name and ignore their context.
 */
package com.dalsaria.flames.install;

import android.content.Context;

import java.net.NetworkInterface;

/**
 * MAC addresses sent with the statistics: mmac is the wired one (eth0), nmac the wireless one
 * (wlan0). "" when unknown.
 */
public class NetworkUtils {

    public static String getMmac(Context context) {
        return getMac("eth0");
    }

    public static String getNmac(Context context) {
        return getMac("wlan0");
    }

    /**
     * Formats the address as lowercase colon-separated hex, so bytes 0x00 0x1a 0x2b give
     * "00:1a:2b". A missing interface, no address or any exception gives "".
     */
    private static String getMac(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // With a Byte argument, %x uses the byte's own width, so 0xAB prints as "ab", not
                // "ffffffab".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
