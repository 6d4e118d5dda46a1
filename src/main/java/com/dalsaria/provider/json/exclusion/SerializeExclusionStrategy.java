/*
 * Lets Gson skip a field when writing JSON if the field's JsonExclude annotation has serialize
 * set. No whole class is ever skipped.
 */
package com.dalsaria.provider.json.exclusion;

import com.dalsaria.xlog.XLog;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializeExclusionStrategy implements ExclusionStrategy{

    private static final String LOG_TAG = "b";

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // If reading the annotation throws, the error is logged and the field is still written.
        try {
            JsonExclude jsonExclude = fieldAttributes.getAnnotation(JsonExclude.class);
            return jsonExclude != null && jsonExclude.serialize();
        } catch (Throwable e) {
            XLog.error(LOG_TAG, e);
            return false;
        }
    }
}
