/*
 * Receives the Uri chosen in the photo picker and resolves it to a file path through the activity.
 * It then hands that path, with the profile view model, to the upload coroutine.
 */
package com.jalnotra.assistant.ui.my.profile;

import android.net.Uri;

import app.common.util.UriUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AvatarUriCallback extends Lambda implements Function1 {
    final AvatarPickObserver owner;

    @Override
    public final Object invoke(Object p1) {
        uploadAvatar((Uri) p1);
        return Unit.INSTANCE;
    }

    public final void uploadAvatar(Uri uri) {
        // A null Uri throws here, before any upload starts.
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        UploadAvatarCoroutineKt.uploadAvatar(UserProfileAct.getViewModel(this.owner.activity),
                UriUtilsKt.getFilePath(uri, this.owner.activity));
    }

    AvatarUriCallback(AvatarPickObserver avatarPickObserver) {
        // Arity one matches the single Uri argument of invoke.
        super(1);
        this.owner = avatarPickObserver;
    }
}
