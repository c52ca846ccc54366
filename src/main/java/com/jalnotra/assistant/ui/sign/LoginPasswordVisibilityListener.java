/*
 * Works as the checked-change listener of a toggle, changing how the password field draws its
 * text. It reads that field from the bound LoginActivity by view id on every call rather than
 * keeping a reference.
 */
package com.jalnotra.assistant.ui.sign;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.common.ViewIds;
import kotlin.jvm.internal.Intrinsics;

// Shows or hides the typed password and keeps the cursor at its end.
final class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
   final LoginActivity activity;

   LoginPasswordVisibilityListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // With an empty field nothing happens, so a toggle made before typing leaves the current
      // masking in place until the box is toggled again.
      if(((EditText)this.activity.findViewById(ViewIds.password_edit)).length() > 0) {
         if(isChecked) {
            EditText passwordEdit = this.activity.findViewById(ViewIds.password_edit);
            Intrinsics.checkExpressionValueIsNotNull(passwordEdit, "password_edit");
            // A null transformation makes the field draw the raw characters.
            passwordEdit.setTransformationMethod(null);
         } else {
            EditText passwordEdit = this.activity.findViewById(ViewIds.password_edit);
            Intrinsics.checkExpressionValueIsNotNull(passwordEdit, "password_edit");
            PasswordTransformationMethod transformation = new PasswordTransformationMethod();
            // A fresh PasswordTransformationMethod masks every character again.
            passwordEdit.setTransformationMethod(transformation);
         }

         // Runs after either branch. Target and source are the same field, so a password of 8
         // characters puts the cursor at position 8, after the last one.
         EditText target = this.activity.findViewById(ViewIds.password_edit);
         EditText source = this.activity.findViewById(ViewIds.password_edit);
         target.setSelection(source.length());
      }
   }
}
