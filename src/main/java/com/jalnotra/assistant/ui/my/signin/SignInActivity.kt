/*
 * On create it loads today's sign-in state, and on a click it signs in, both through the
 * activity-scoped SignInViewModel, whose loading, info and result LiveData drive the screen. The
 * button starts disabled, and only showSigned switches it afterwards. A successful sign-in updates
 * the day count, disables the button and asks RefreshNotifier to refresh. A Nil result is treated
 * as already signed and reloads the info.
 */
package com.jalnotra.assistant.ui.my.signin

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.resource.Resource
import app.install.RefreshNotifier
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.SignInInfo
import com.jalnotra.assistant.bean.SignInResult
import com.jalnotra.assistant.ui.base.ToolbarActivity
import com.jalnotra.assistant.widget.SignInView

/** 每日签到: shows the run of consecutive days and signs in once a day. */
class SignInActivity : ToolbarActivity() {

    private lateinit var mViewModel: SignInViewModel
    private lateinit var mSignInView: SignInView
    private lateinit var mSignInButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_sign_in)
        mSignInView = findViewById(R.id.sign_view)!!
        mSignInButton = findViewById(R.id.sign_in)!!
        // Enabled only once the server says today is not signed yet.
        mSignInButton.isEnabled = false
        // The listener reads mViewModel only when clicked, which is after the assignment below.
        mSignInButton.setOnClickListener { mViewModel.signIn() }

        mViewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
        mViewModel.loading.observe(this, Observer { setLoading(it) })
        mViewModel.signInInfoLiveData.observe(this, Observer { showSignInInfo(it) })
        mViewModel.signInResultLiveData.observe(this, Observer { showSignInResult(it) })
        mViewModel.loadSignInfo()
    }

    private fun showSignInInfo(resource: Resource<SignInInfo?>) {
        when (resource) {
            is Resource.Success -> {
                val info = resource.data!!
                mSignInView.setSignInDays(info.continuousDays)
                // today == 1 means already signed today; any other value, such as 0, enables the
                // button.
                showSigned(info.today == 1)
            }
            is Resource.Error -> showToast(resource.errorMsg)
        }
    }

    private fun showSignInResult(resource: Resource<SignInResult?>) {
        when (resource) {
            is Resource.Success -> {
                showToast("签到成功，获得${resource.data!!.coin}平台币")
                mSignInView.setSignInDays(resource.data!!.continuousDays)
                showSigned(true)
                // The reward changes the balance shown elsewhere.
                RefreshNotifier.INSTANCE.notifyRefresh()
            }
            is Resource.Nil -> {
                // A success without data still counts as signed, and the reload fetches the
                // current day count from the server.
                showSigned(true)
                mViewModel.loadSignInfo()
            }
            is Resource.Error -> showToast(resource.errorMsg)
        }
    }

    private fun showSigned(signed: Boolean) {
        mSignInButton.isEnabled = !signed
        // The label changes only when signed, so enabling the button again does not restore its
        // earlier text.
        if (signed) mSignInButton.text = "今日已签到"
    }
}
