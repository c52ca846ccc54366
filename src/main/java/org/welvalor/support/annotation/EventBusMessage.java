/*
 * Kept at run time so reflection can read the id from a method; only methods can carry it.
 */
package org.welvalor.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a receiver method that is called for every event posted with this id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventBusMessage {
    int value();
}
