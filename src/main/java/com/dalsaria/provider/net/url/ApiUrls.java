/*
 * Decides which server host request URLs use and turns relative paths into full URLs. Hosts and
 * base URLs are fixed when the class loads, from AppConfig's debug flag. getBaseUrl rereads the
 * system-property override and the strict flag on every call. isApiHost compares a URL's host and
 * port against the fixed API host.
 */
package com.dalsaria.provider.net.url;

import android.net.Uri;

import com.dalsaria.provider.business.config.AppConfig;
import com.dalsaria.provider.network.StringUtils;

/**
 * 请求接口提供者
 */
public final class ApiUrls {


    /**
     * The system property dalsaria.server (host:port), when set, points every request at that
     * server instead.
     */
    public static String getBaseUrl() {
        String server = System.getProperty("dalsaria.server");
        if (!StringUtils.isEmpty(server)) {
            return "http://" + server;
        }
        return AppConfig.getInstance().isStrictMode() ? DEFAULT_BASE_URL : API_BASE_URL;
    }

    /**
     * Static fields initialize in textual order, so DEFAULT_HOST exists before DEFAULT_BASE_URL
     * uses it; a debug flag changed later does not alter these values.
     */
    private static final String API_HOST = AppConfig.getInstance().isDebugMode() ? chooseHost() : "backend.service.example";

    private static final String DEFAULT_HOST = chooseHost();

    public static String chooseHost() {
        if (AppConfig.getInstance().isDebugMode()) {
            return "192.168.16.212:10020";
        } else {
            return "backend.service.example";
        }
    }

    private static final String DEFAULT_BASE_URL = "http://" + DEFAULT_HOST;

    private static final String API_BASE_URL = "http://" + API_HOST;

    public static boolean isApiHost(String url) {
        boolean isApiHost = false;
        // Null URLs and relative URLs starting with '/' are never reported as API hosts.
        if (url != null && !url.startsWith("/")) {
            Uri mUri = Uri.parse(url);
            String host = mUri.getHost();
            if (!StringUtils.isEmpty(host)) {
                // An explicit port is appended before comparing: a URL on the release host with no
                // port matches, but the same host with ':80' does not.
                isApiHost = API_HOST.equals(mUri.getPort() == -1 ? host : host + ":" + mUri.getPort());
            }
        }
        return isApiHost;
    }

    public static String toHttpsUrl(String url) {
        String httpWebApi;
        String chatHost = getChatHost();
        if (url.startsWith("https://")) {
            httpWebApi = url;
        } else if (!url.contains(chatHost)) {
            httpWebApi = "https://" + chatHost + url;
        } else {
            httpWebApi = url;
        }
        com.dalsaria.xlog.XLog.debug("web", "httpWebApi:" + httpWebApi);
        return httpWebApi;
    }

    public static String toHttpUrl(String url) {
        String httpWebApi;
        String baseUrl = ApiUrls.getBaseUrl();
        if (url.startsWith("http://")) {
            httpWebApi = url;
        } else if (!url.contains(baseUrl)) {
            httpWebApi = baseUrl + url;
        } else {
            httpWebApi = url;
        }
        com.dalsaria.xlog.XLog.debug("web", "httpWebApi:" + httpWebApi);
        return httpWebApi;
    }

    public static String getChatHost() {
        return "messaging.service.example";
    }

}
