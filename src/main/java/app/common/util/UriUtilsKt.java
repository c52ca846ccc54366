package app.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UriUtilsKt {
   @NotNull
   public static final String getFilePath(@NotNull Uri $this$getFilePath, @NotNull Context ctx) {
      Intrinsics.checkParameterIsNotNull($this$getFilePath, "$this$getFilePath");
      Intrinsics.checkParameterIsNotNull(ctx, "ctx");
      // Only a file scheme URI returns its decoded path directly; a null path throws.
      if ($this$getFilePath.getScheme() != null && Intrinsics.areEqual($this$getFilePath.getScheme(), "file")) {
         String path = $this$getFilePath.getPath();
         if (path == null) {
            throw null;
         } else {
            return path;
         }
      } else {
         // Other URIs are queried for the _data column; a null cursor or empty result throws, and
         // the cursor is not closed on failure.
         Cursor cursor = MediaStore.Images.Media.query(ctx.getContentResolver(), $this$getFilePath, new String[]{"_data"});
         int index = cursor.getColumnIndexOrThrow("_data");
         cursor.moveToFirst();
         String pathString = cursor.getString(index);
         cursor.close();

         Intrinsics.checkExpressionValueIsNotNull(pathString, "s");
         return pathString;
      }
   }
}
