/*
 * Answers screen width, height and smallest width in dp, plus density dpi, from a Resources
 * object. It delegates to a per-platform implementation that is chosen once, when the class is
 * first loaded. The static initializer stores one implementation in IMPL, and every public static
 * method forwards to it, so callers never branch on the platform version themselves. The
 * implementations form an inheritance chain: each newer level overrides only the queries it
 * changes and inherits the rest from the level below.
 */
package android.support.v4.content.res;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;

public final class ConfigurationHelper {
    /**
     * Assigned only in the static initializer and read by every public method. Every branch of the
     * initializer assigns it, so it is never null once the class has loaded.
     */
    private static ConfigurationHelperImpl IMPL;

    private interface ConfigurationHelperImpl {
        int getDensityDpi(@NonNull Resources resources);

        int getScreenHeightDp(@NonNull Resources resources);

        int getScreenWidthDp(@NonNull Resources resources);

        int getSmallestScreenWidthDp(@NonNull Resources resources);
    }

    private static class DonutImpl implements ConfigurationHelperImpl {
        private DonutImpl() {
        }

        public int getScreenWidthDp(@NonNull Resources resources) {
            return ConfigurationHelperDonut.getScreenWidthDp(resources);
        }

        public int getScreenHeightDp(@NonNull Resources resources) {
            return ConfigurationHelperDonut.getScreenHeightDp(resources);
        }

        public int getSmallestScreenWidthDp(@NonNull Resources resources) {
            return ConfigurationHelperDonut.getSmallestScreenWidthDp(resources);
        }

        public int getDensityDpi(@NonNull Resources resources) {
            return ConfigurationHelperDonut.getDensityDpi(resources);
        }
    }

    /**
     * Overrides the three dimension queries but inherits getDensityDpi from DonutImpl, so on these
     * levels density still comes from the Donut helper.
     */
    private static class HoneycombMr2Impl extends DonutImpl {
        private HoneycombMr2Impl() {
            super();
        }

        public int getScreenWidthDp(@NonNull Resources resources) {
            return ConfigurationHelperHoneycombMr2.getScreenWidthDp(resources);
        }

        public int getScreenHeightDp(@NonNull Resources resources) {
            return ConfigurationHelperHoneycombMr2.getScreenHeightDp(resources);
        }

        public int getSmallestScreenWidthDp(@NonNull Resources resources) {
            return ConfigurationHelperHoneycombMr2.getSmallestScreenWidthDp(resources);
        }
    }

    /**
     * Overrides only density and keeps the HoneycombMr2 dimension queries it inherits from its
     * parent.
     */
    private static class JellybeanMr1Impl extends HoneycombMr2Impl {
        private JellybeanMr1Impl() {
            super();
        }

        public int getDensityDpi(@NonNull Resources resources) {
            return ConfigurationHelperJellybeanMr1.getDensityDpi(resources);
        }
    }

    static {
        // Levels are checked from highest to lowest, so the first match wins. For example, SDK 15
        // fails the 17 test, passes the 13 test and gets HoneycombMr2Impl, while SDK 10 falls
        // through to DonutImpl.
        if (Build.VERSION.SDK_INT >= 17) {
            IMPL = new JellybeanMr1Impl();
        } else if (Build.VERSION.SDK_INT >= 13) {
            IMPL = new HoneycombMr2Impl();
        } else {
            IMPL = new DonutImpl();
        }
    }

    private ConfigurationHelper() {
    }

    public static int getScreenWidthDp(@NonNull Resources resources) {
        return IMPL.getScreenWidthDp(resources);
    }

    public static int getScreenHeightDp(@NonNull Resources resources) {
        return IMPL.getScreenHeightDp(resources);
    }

    public static int getSmallestScreenWidthDp(@NonNull Resources resources) {
        return IMPL.getSmallestScreenWidthDp(resources);
    }

    public static int getDensityDpi(@NonNull Resources resources) {
        return IMPL.getDensityDpi(resources);
    }
}
