/*
 * Renders an icon-font glyph as text. The constructor centres the text and loads the font from
 * assets. setIcon turns an enum entry or a raw code point into a one-character string. Colour and
 * size go through the TextView's text colour and text size.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.welvalor.support.widget.icon.IconProvider.MaterialIcons;

/**
 * Shows one icon of the Material icon font (assets/fonts/MaterialIcons-Regular.ttf) as a glyph
 * of a colour and size.
 */
public class MaterialIconView extends TextView {

    public MaterialIconView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/MaterialIcons-Regular.ttf"));
        } catch (RuntimeException e) {
            // without the font the code point shows in the default typeface
        }
    }

    public void setIcon(MaterialIcons icon) {
        setIcon(icon.codePoint);
    }

    public void setIcon(int codePoint) {
        // Character.toChars makes a surrogate pair for code points above U+FFFF and throws
        // IllegalArgumentException for an invalid one.
        setText(new String(Character.toChars(codePoint)));
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setSizeDp(int size) {
        // DIP units keep the glyph's size independent of the user's font scale, unlike SP.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
