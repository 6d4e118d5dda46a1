/*
 * Marks a field to be left out of Gson output, input or both; a bare annotation excludes it both
 * ways.
 */
package com.dalsaria.provider.json.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonExclude {

    boolean serialize() default true;

    boolean deserialize() default true;
}
