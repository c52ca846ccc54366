/*
 * Provides activity transition animations and fragment replacement. The two transition helpers
 * each apply a fixed pair of slide animations. replaceFragment swaps the fragment in a container,
 * using the fragment's simple class name as its tag and as the name of any back-stack entry.
 */
package app.common.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jalnotra.assistant.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentTransitionsKt {
   public static final void overrideLeftTransition(@NotNull Activity $this$enterTransition) {
      Intrinsics.checkParameterIsNotNull($this$enterTransition, "$this$enterTransition");
      $this$enterTransition.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
   }

   public static final void overrideRightTransition(@NotNull Activity $this$exitTransition) {
      Intrinsics.checkParameterIsNotNull($this$exitTransition, "$this$exitTransition");
      $this$exitTransition.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
   }

   /**
    * Bit 4 of mask means addToStack was omitted, so it defaults to false and back does not undo
    * the replacement.
    */
   public static void replaceFragment$default(FragmentActivity activity, int container, Fragment fragment, boolean addToStack, int mask, Object marker) {
      if ((mask & 4) != 0) {
         addToStack = false;
      }

      replaceFragment(activity, container, fragment, addToStack);
   }

   public static final void replaceFragment(@NotNull FragmentActivity $this$replaceFrag, int container, @NotNull Fragment fragment, boolean addToStack) {
      Intrinsics.checkParameterIsNotNull($this$replaceFrag, "$this$replaceFrag");
      Intrinsics.checkParameterIsNotNull(fragment, "fragment");
      FragmentTransaction trans = $this$replaceFrag.getSupportFragmentManager().beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(trans, "supportFragmentManager.beginTransaction()");
      // Because the simple class name is the tag, two fragments of the same class share one tag.
      trans.replace(container, fragment, fragment.getClass().getSimpleName());
      if (addToStack) {
         trans.addToBackStack(fragment.getClass().getSimpleName());
      }

      // commit() runs later and throws IllegalStateException if the activity has already saved its
      // state.
      trans.commit();
   }
}
