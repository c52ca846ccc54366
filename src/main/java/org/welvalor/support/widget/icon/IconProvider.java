/*
 * Maps named icons to font code points; MaterialIconView.setIcon turns a codePoint into the
 * glyph's text.
 */
package org.welvalor.support.widget.icon;

/**
 * The icons of the Material icon font, by their code points.
 */
public class IconProvider {

    public enum MaterialIcons {
        WIFI(0xe63e);

        public final int codePoint;

        MaterialIcons(int codePoint) {
            this.codePoint = codePoint;
        }
    }
}
