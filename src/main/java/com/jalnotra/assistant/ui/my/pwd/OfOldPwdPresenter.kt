/*
 * Runs the old-password variant of the change-password screen. onCreate inflates its part of the
 * layout, wires three clear-text toggles and subscribes ResultFinishObserver to the
 * activity-scoped OfOldPwdViewModel. submit validates the fields, shows the loading dialog and
 * hands the encoded passwords to the view model, whose coroutine posts the outcome back through
 * result. The edits are internal so that the toggle listeners can read them, and every field is
 * lateinit, so onCreate must run before any other method.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import app.common.crypto.PasswordEncoder
import app.common.util.hideSoftKeyboard
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R

class OfOldPwdPresenter(internal val activity: AlterPasswordAct) : PasswordViewHolder {
    private lateinit var mRoot: View
    internal lateinit var mOldPwdEdit: EditText
    internal lateinit var mNewPwdEdit: EditText
    internal lateinit var mPwdVerifyEdit: EditText
    private lateinit var mOldPwdCleartextToggle: CheckBox
    private lateinit var mNewPwdCleartextToggle: CheckBox
    private lateinit var mPwdVerifyCleartextToggle: CheckBox
    private lateinit var mViewModel: OfOldPwdViewModel
    override fun onCreate() {
        // The stub is inflated once here; the edits and toggles below are looked up in the
        // inflated root, so they exist only after this call.
        mRoot = activity.findViewById<ViewStub>(R.id.of_old_pwd_stub)!!.inflate()

        // The !! turns a missing id into an immediate NullPointerException rather than a failure
        // later, when the field is first used.
        mOldPwdEdit = mRoot.findViewById(R.id.old_pwd_edit)!!
        mNewPwdEdit = mRoot.findViewById(R.id.new_pwd_edit)!!
        mPwdVerifyEdit = mRoot.findViewById(R.id.pwd_verify_edit)!!

        mOldPwdCleartextToggle = mRoot.findViewById(R.id.old_pwd_toggle)!!
        mNewPwdCleartextToggle = mRoot.findViewById(R.id.new_pwd_toggle)!!
        mPwdVerifyCleartextToggle = mRoot.findViewById(R.id.pwd_verify_toggle)!!

        // Each toggle keeps this presenter and reads its edit only when the box is checked, by
        // which time onCreate has assigned all three edits.
        mOldPwdCleartextToggle.setOnCheckedChangeListener(OldPasswordVisibilityToggle(this))
        mNewPwdCleartextToggle.setOnCheckedChangeListener(NewPasswordVisibilityToggle(this))
        mPwdVerifyCleartextToggle.setOnCheckedChangeListener(ConfirmPasswordVisibilityToggle(this))

        // The view model is scoped to the activity, so it survives configuration changes and is
        // shared with anything else using the same activity.
        mViewModel = ViewModelProviders.of(activity).get(OfOldPwdViewModel::class.java)
        // The result is observed with the activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        mViewModel.result.observe(activity, ResultFinishObserver(activity))
    }

    override fun initData() {
        // The activity calls this from onPostCreate, after onCreate has bound mOldPwdEdit.
        mOldPwdEdit.hideSoftKeyboard()
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: old empty, new
     * empty, new shorter than 6, then confirmation mismatch.
     */
    override fun submit() {
        // Every field is trimmed before it is checked, so an entry of only spaces counts as empty.
        val oldPwd = mOldPwdEdit.text.toString().trim()
        if (oldPwd.isEmpty()) {
            showToast(activity, "请输入旧密码")
            return
        }
        val newPwd = mNewPwdEdit.text.toString().trim()
        if (newPwd.isEmpty()) {
            showToast(activity, "请输入新密码")
            return
        }
        // Length is counted after trimming, so "  abcde " (5 characters) is rejected.
        if (newPwd.length < 6) {
            showToast(activity, "新密码不得小于6位")
            return
        }
        // The confirmation is compared after trimming as well, so "abcdef" and " abcdef " match.
        if (mPwdVerifyEdit.text.toString().trim() != newPwd) {
            showToast(activity, "两次密码输入不一致")
            return
        }
        // The loading dialog is shown only after every check passes.
        activity.showLoadingDialog()
        // Both passwords are encoded before sending, so the request never carries the trimmed
        // plain text.
        mViewModel.alterPassword(PasswordEncoder.encode(oldPwd), PasswordEncoder.encode(newPwd))
    }

    override fun onDestroy() {

    }
}
