/*
 * Converts a raw response body into the requested type. The bytes are read into a string, the
 * request is told its response arrived, the time endpoint's bare reply is wrapped into JSON, and
 * Gson decodes the result. Any failure is printed and yields null instead of an exception.
 */
package com.dalsaria.provider.network;

import com.dalsaria.provider.net.url.ApiUrls;
import com.dalsaria.xlog.XLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import library.http.client.core.api.converter.ResponseConverter;
import library.http.client.core.api.request.HttpRequest;

public class ResponseParser implements ResponseConverter {
    @Override
    public <DATA> DATA parse(HttpRequest request, byte[] rawData, Type type) {
        ByteArrayInputStream bais = null;

        try {
            bais = new ByteArrayInputStream(rawData);
            String str = readStream(bais);
            XLog.debug("test--->返回的字符串", str);
            // Runs before decoding, so the request is notified even when the JSON later fails to
            // parse.
            request.onResponseReceived();

            // the time endpoint returns a bare value, wrap it into JSON
            if (request.getUrl().equals(ApiUrls.toHttpUrl("/ts"))) {
                // A body of 123, for example, becomes {"netTime":"123","msg":"success"}, giving
                // Gson an object to map.
                str = "{\"netTime\":\"" + str + "\",\"msg\":\"success\"}";
                XLog.debug("hll", str);
            }
            return GsonProvider.create().fromJson(str, type);
        } catch (Exception e) {
            e.printStackTrace();
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Reached only after an exception, including a null rawData, so callers get null for any
        // unreadable or undecodable body.
        return null;
    }

    private String readStream(InputStream is) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];

        int len;
        while ((len = is.read(b)) != -1) {
            bos.write(b, 0, len);
        }

        // Decodes with the platform default charset.
        return new String(bos.toByteArray());
    }
}
