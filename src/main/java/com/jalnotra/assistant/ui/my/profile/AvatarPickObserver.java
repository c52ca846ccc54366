/*
 * When the avatar-pick event fires, installs a fresh AvatarUriCallback on the activity's photo
 * picker, so the next chosen image goes to upload.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

public final class AvatarPickObserver<T> implements Observer<T> {
    public AvatarPickObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        // The payload is a Void and carries nothing; only the firing matters.
        Void v = (Void) t;
        UserProfileAct.obtainPhotoPicker(this.activity).setCallback(new AvatarUriCallback(this));
    }
}
