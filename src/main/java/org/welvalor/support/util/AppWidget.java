package org.welvalor.support.util;

/**
 * Marks the views of this library's widget set.
 */
public interface AppWidget {
}
