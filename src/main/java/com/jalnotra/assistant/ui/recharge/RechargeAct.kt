/*
 * Runs the recharge screen, where the user picks a preset or typed amount and a pay channel, then
 * submits. submitRecharge asks the view model for an order, and the observers registered in
 * onCreate react to loading, order and pay status changes. startPayment sends a trade token either
 * to the Ipaynow plugin or to the Alipay coroutine. The amount and payType fields are the shared
 * state that the listeners, watcher and submit path read and write.
 */
package com.jalnotra.assistant.ui.recharge

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.install.RefreshNotifier
import app.common.prefs.UserPrefs
import app.common.util.hideSoftKeyboard
import app.common.util.ToastKt.showToast
import com.ipaynow.plugin.api.IpaynowPlugin
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ToolbarActivity
import com.velsavan.widget.CheckableTextView

class RechargeAct : ToolbarActivity(), View.OnClickListener {
    /** Bridges for the listeners and observers, which are Java classes. */
    companion object {
        @JvmStatic
        fun setPayType(act: RechargeAct, type: Int) {
            act.payType = type
        }

        @JvmStatic
        fun setAmount(act: RechargeAct, value: Int) {
            act.amount = value
        }

        @JvmStatic
        fun callUpdateAmountText(act: RechargeAct) = act.updateAmountText()

        @JvmStatic
        fun callSubmitRecharge(act: RechargeAct) = act.submitRecharge()

        @JvmStatic
        fun startPaymentFromCallback(act: RechargeAct, tradeToken: String) = act.startPayment(tradeToken)

        @JvmStatic
        fun callSuccessToast(act: RechargeAct) = act.showSuccessToast()

        @JvmStatic
        fun callCancelToast(act: RechargeAct) = act.showCancelToast()

        @JvmStatic
        fun callFailToast(act: RechargeAct) = act.showFailToast()
    }

    /**
     * Set by the pay listeners; submitRecharge turns 0 into order type 11 and any other value into
     * 53.
     */
    internal var payType = 0//0为支付宝 1为微信
    /**
     * Maps each preset amount view id to its value, for onClick.
     */
    private val amountIdMap = mutableMapOf<Int, Int>()
    /**
     * The five preset views, kept so onClick and the custom field's focus listener can uncheck
     * them.
     */
    internal val amountViews: MutableList<View> = mutableListOf()
    /**
     * Starts at 10 to match amount_10 being checked at startup.
     */
    internal var amount = 10
    private lateinit var mViewModel: RechargeViewModel

    /**
     * Registers an IpaynowReceiver for this activity as the plugin's call result receiver.
     */
    private fun initPay() {
        IpaynowPlugin.getInstance().init(this)
        IpaynowPlugin.getInstance().setCallResultReceiver(IpaynowReceiver(this))
    }

    /**
     * Fills the id map and preset list and wires the listeners. It then sets the defaults:
     * amount_10 and the Alipay checkbox checked, plus the balance and name from UserPrefs.
     */
    private fun initAmountViews() {
        amountIdMap[R.id.amount_10] = 10
        amountIdMap[R.id.amount_50] = 50
        amountIdMap[R.id.amount_100] = 100
        amountIdMap[R.id.amount_500] = 500
        amountIdMap[R.id.amount_1000] = 1000
        amountViews += findViewById<CheckableTextView>(ViewIds.amount_10)!!
        amountViews += findViewById<CheckableTextView>(ViewIds.amount_50)!!
        amountViews += findViewById<CheckableTextView>(ViewIds.amount_100)!!
        amountViews += findViewById<CheckableTextView>(ViewIds.amount_500)!!
        amountViews += findViewById<CheckableTextView>(ViewIds.amount_1000)!!
        amountViews.forEach {
            it.setOnClickListener(this)
        }
        findViewById<RelativeLayout>(ViewIds.pay_zfb)!!.setOnClickListener(AlipayClickListener(this))
        findViewById<RelativeLayout>(ViewIds.pay_wx)!!.setOnClickListener(WechatClickListener(this))
        findViewById<EditText>(ViewIds.amount_custom_edit)!!.addTextChangedListener(AmountWatcher(this))
        findViewById<EditText>(ViewIds.amount_custom_edit)!!.onFocusChangeListener = AmountFocusListener(this)
        findViewById<Button>(ViewIds.recharge)!!.setOnClickListener(SubmitClickListener(this))
        findViewById<CheckableTextView>(ViewIds.amount_10)!!.isChecked = true
        findViewById<CheckBox>(ViewIds.zfb_checkbox)!!.isChecked = true
        val user = UserPrefs.INSTANCE.currentUser
        findViewById<TextView>(ViewIds.amount)!!.text = getString(R.string.fmt_ptb, user.amount)
        findViewById<TextView>(ViewIds.username)!!.text = user.username
        findViewById<TextView>(ViewIds.tips)!!.isSelected = true
    }

    internal fun updateAmountText() {
        val textView = findViewById<TextView>(ViewIds.selected_amount_text)!!
        // The same amount fills both format arguments; for example, amount 50 puts 50 into both
        // placeholders.
        textView.text = Html.fromHtml(getString(R.string.fmt_recharge_amount, amount, amount))
    }

    /**
     * Checks the tapped preset and unchecks all other presets.
     */
    override fun onClick(v: View) {
        val checkViewId = v.id
        val itemChecked = v as Checkable
        itemChecked.isChecked = true
        amountViews.forEach {
            if (it.id != checkViewId) {
                (it as Checkable).isChecked = false
            }
        }
        // Choosing a preset clears the custom field and drops its focus, so AmountFocusListener
        // unchecks the custom container if the field had focus.
        if (checkViewId != R.id.amount_custom_edit) {
            findViewById<EditText>(ViewIds.amount_custom_edit)!!.hideSoftKeyboard()
            findViewById<EditText>(ViewIds.amount_custom_edit)!!.text.clear()
            findViewById<EditText>(ViewIds.amount_custom_edit)!!.clearFocus()
        }
        // The map holds only the five preset ids.
        amount = amountIdMap[checkViewId]!!
        updateAmountText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_recharge)
        initAmountViews()
        updateAmountText()
        initPay()
        // Observers are attached once the view model exists, and each one is handed this activity.
        mViewModel = ViewModelProviders.of(this).get(RechargeViewModel::class.java)
        mViewModel.loading.observe(this, LoadingObserver(this))
        mViewModel.orderResultData.observe(this, OrderResultObserver(this))
        mViewModel.payStatusData.observe(this, PayStatusObserver(this))
    }

    private fun requestOrder(tradeToken: String) {
        mViewModel.doAliPay(this, tradeToken)
    }

    override fun isCancelable(): Boolean {
        return false
    }

    internal fun submitRecharge() {
        // Rejects zero or negative amounts with a toast. Otherwise channel 0 becomes order type 11
        // and any other channel becomes 53.
        if (amount <= 0) {
            showToast(this, "充值金额不得小于零")
        } else {
            mViewModel.order(amount, if (payType == 0) 11 else 53)
        }
    }

    /**
     * Only payType 1 goes to the Ipaynow plugin; every other value, including the default 0, runs
     * the Alipay flow through requestOrder.
     */
    internal fun startPayment(tradeToken: String) {
        if (payType == 1) {
            IpaynowPlugin.getInstance().pay(tradeToken)
        } else {
            requestOrder(tradeToken)
        }
    }

    internal fun showCancelToast() {
        showToast(this, "取消支付")
    }

    internal fun showFailToast() {
        showToast(this, "支付失败")
    }

    /**
     * After a success the app is told to refresh and the screen closes.
     */
    internal fun showSuccessToast() {
        showToast(this, "支付成功")
        RefreshNotifier.INSTANCE.notifyRefresh()
        finish()
    }
}
