/*
 * Converts dp to pixels using the system display density, which is read once when the class loads.
 */
package app.common.util;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DimenKt {
   private static final float density;
   private static final float scaledDensity;

   public static final int dp2px(int $this$dp2px) {
      // Adding 0.5 and truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
      // px.
      return (int)((float)$this$dp2px * density + 0.5F);
   }

   static {
      Resources system = Resources.getSystem();
      Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
      density = system.getDisplayMetrics().density;
      system = Resources.getSystem();
      Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
      scaledDensity = system.getDisplayMetrics().scaledDensity;
   }
}
