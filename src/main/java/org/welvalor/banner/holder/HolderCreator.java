/*
 * Supplies a new page holder for each banner page; create() forwards to createHolder().
 */
package org.welvalor.banner.holder;

/**
 * Makes a {@link PageHolder} for each page of a banner.
 */
public interface HolderCreator {

    Object createHolder();

    default Object create() {
        return createHolder();
    }
}
