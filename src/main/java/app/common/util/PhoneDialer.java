/*
 * Opens the system dialer prefilled through a tel: URI. ACTION_DIAL needs no call permission,
 * since nothing is dialled until the user acts.
 */
package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PhoneDialer {
   /**
    * Opens the dialer with the number filled in; the user places the call.
    */
   public static void dial(Context ctx, String number) {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
      // ctx may be the application context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ctx.startActivity(intent);
   }
}
