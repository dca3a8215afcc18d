/*
 * Marker annotation for fields only; it has no members.
 */
package com.dravetra.onlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface NotNull {
}
