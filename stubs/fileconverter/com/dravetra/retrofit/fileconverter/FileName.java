/*
 * Stand-in for the maker's retrofit fileconverter library (not served): the file name that a
 * download method's response body is written to.
 */
package com.dravetra.retrofit.fileconverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FileName {
    String value();
}
