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
         // Other URIs are queried for the _data column; a null cursor or empty result gives an
         // empty path, which the upload then reports as failed.
         Cursor cursor = MediaStore.Images.Media.query(ctx.getContentResolver(), $this$getFilePath, new String[]{"_data"});
         if (cursor == null) {
            return "";
         }
         int index = cursor.getColumnIndexOrThrow("_data");
         String pathString = cursor.moveToFirst() ? cursor.getString(index) : "";
         cursor.close();

         Intrinsics.checkExpressionValueIsNotNull(pathString, "s");
         return pathString;
      }
   }
}
