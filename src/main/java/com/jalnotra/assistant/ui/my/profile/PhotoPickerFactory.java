/*
 * Supplies the PhotoPicker behind UserProfileAct's lazy mPhotoPicker property, so the picker is
 * built on first use rather than when the activity object is constructed.
 */
package com.jalnotra.assistant.ui.my.profile;

import com.jalnotra.assistant.ui.my.PhotoPicker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PhotoPickerFactory extends Lambda<PhotoPicker> implements Function0<PhotoPicker> {
    final UserProfileAct activity;

    @Override
    public final PhotoPicker invoke() {
        return new PhotoPicker(activity);
    }

    PhotoPickerFactory(UserProfileAct userProfileAct) {
        super(0);
        this.activity = userProfileAct;
    }
}
