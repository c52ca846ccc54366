package com.velsavan.widget.text;

/**
 * The same empty TextWatcher as {@link TextWatcherAdapter}, under the name some callers use.
 */
public class SimpleTextWatcher extends TextWatcherAdapter {
}
