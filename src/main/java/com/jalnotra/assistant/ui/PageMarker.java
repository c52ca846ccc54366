/*
 * Marker interface with no members; implementing it, as LoadingActivity does, only tags a class.
 */
package com.jalnotra.assistant.ui;

public interface PageMarker {
}
