/*
 * Runs the recharge screen, where the user picks an amount and a pay channel, places an order and
 * hands the returned pay code to PayManager. An amount is chosen by giving focus to a preset view
 * or by typing in otherPayInput. Either way updateAmount normalises the shared amount string and
 * redraws the summary line. The pay button runs placeOrder, which checks login and amount, sends
 * signed parameters through ApiService.payOrder and, on a code of "1", posts bus message 4102. The
 * bus delivers that message to startPay, which charges the channel that getCheckedPayType reads
 * from the checkboxes. startPay can only receive it because onCreateActvity binds the bus and
 * registers PayManager.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActPayBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.pay.JSONPay;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.widget.GreyCheckBox;
import com.jalnotra.pay.PayCallback;
import com.jalnotra.pay.PayManager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class PayActivity extends AppMaterialActivity<ActPayBinding> implements
        View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Looked up in initViews, which onCreateActvity calls before the first onResume reads
     * incomeText.
     */
    private TextView incomeText;
    private View pay10View;
    private View pay50View;
    private View pay100View;
    private View pay500View;
    private View pay1000View;
    private EditText otherPayInput;
    private TextView payCountText;
    private View alipayOption;
    private View wechatOption;
    private View banksOption;

    private View payButton;

    /**
     * Always a decimal integer string after updateAmount, so placeOrder can compare it with "0"
     * and send it as pay_price unchanged.
     */
    private String amount = "0"; //充值金额

    /**
     * These values double as array indexes: getCheckedPayType returns them, and both mPayType and
     * the PayType array in startPay are read in this same order.
     */
    private final int TYPE_ALIPAY = 0;
    private final int TYPE_WECHAT = 1;
    private final int TYPE_BANKS = 2;

    private long lastActionTime = 0;
    private int defaultAmount = 10;

    /**
     * Only tracks the last option picked through onClick; the channel actually charged is read
     * from the checkbox state by getCheckedPayType.
     */
    private int selectedPayType = 0; //支付方式，默认为支付宝

    /**
     * Shown just before the payOrder request and dismissed in handlePayResult on both the success
     * and the error path.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_pay);
        // Paired with PayManager.unregister in onDestroy.
        PayManager.register(this);
        initViews();

        // Binds the @EventBusMessage methods, such as startPay, for the whole life of the
        // activity, so a 4102 post made after the order response still reaches it.
        busSubscriber = ReceiverBinder.bind(this);
    }

    private Subscription busSubscriber = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps an exception from leaving onDestroy; if unsubscribe throws, unregister is skipped.
        try {
            busSubscriber.unsubscribe();
            PayManager.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a balance changed while another screen was open shows when
        // the user comes back.
        incomeText.setText(UserSession.getInstance(this).getBalance() + "平台币");
        //用户名
        String textContext = "用户名:<font color=\"#25c86a\">" + UserSession.getInstance(getActivity()).getUsername() + "</font>";
        ui.userNameView.setText(Html.fromHtml(textContext));
    }

    /**
     * Returns a copy of drawable resource id recoloured so that pixels of colour sc become colour
     * c, or null when id or sc is 0. Each channel is scaled by c/sc: if sc has red 33 and c has
     * red 66, the red factor is 2, so a pixel with red 33 becomes 66. Pixels of other colours are
     * scaled by the same factors, and results above 255 are clamped.
     */
    public Drawable setColor(int id, int sc, int c) {
        Drawable mDrawable = null;
        if (sc != 0 && id != 0) {
            int red = Color.red(sc), green = Color.green(sc), blue = Color
                    .blue(sc), alpha = Color.alpha(sc);

            float f1 = (float) Color.red(c) / red;
            float f2 = (float) Color.green(c) / green;
            float f3 = (float) Color.blue(c) / blue;
            float f4 = (float) Color.alpha(c) / alpha;
            // A 4x5 colour matrix with the channel factors on the diagonal and zero offsets, so it
            // scales but never shifts a channel.
            float[] src = new float[]{
                    f1, .0f, .0f, .0f, .0f,
                    .0f, f2, .0f, .0f, .0f,
                    .0f, .0f, f3, .0f, .0f,
                    .0f, .0f, .0f, f4, .0f
            };

            Bitmap bmp = BitmapFactory.decodeResource(
                    this.getResources(), id);
            // Draws through the filter into a new blank bitmap of the same size and config,
            // leaving the decoded source bitmap as it was.
            Bitmap mBitmap = Bitmap
                    .createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
            Canvas canvas = new Canvas(mBitmap);
            Paint p = new Paint();
            ColorMatrix cMatrix = new ColorMatrix(src);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(
                    cMatrix);
            p.setColorFilter(cf);
            Matrix m = new Matrix();
            canvas.drawBitmap(bmp, m, p);
            mDrawable = new BitmapDrawable(mBitmap);
        }
        return mDrawable;
    }


    /**
     * The checked state is added first because a StateListDrawable uses the first state that
     * matches. The empty state matches every view, so it has to come last. Both icons are
     * recoloured from #21bf64 to colorPrimary.
     */
    private void applyCheckBoxStyle(CheckBox checkbox) {
        int normalColor = Color.parseColor("#21bf64");
        int checkedColor = getResources().getColor(R.color.colorPrimary);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, setColor(R.mipmap.ic_check_box_checked, normalColor, checkedColor));
        states.addState(new int[]{}, setColor(R.mipmap.ic_check_box_normal, normalColor, checkedColor));
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            checkbox.setBackground(states);
        } else {
            checkbox.setBackgroundDrawable(states);
        }
    }

    private void initViews() {

        incomeText = (TextView) findViewById(R.id.mine_recharge_income);

        pay10View = findViewById(R.id.mine_recharge_10_pay);
        pay50View = findViewById(R.id.mine_recharge_50_pay);
        pay100View = findViewById(R.id.mine_recharge_100_pay);
        pay500View = findViewById(R.id.mine_recharge_500_pay);
        pay1000View = findViewById(R.id.mine_recharge_1000_pay);
        otherPayInput = (EditText) findViewById(R.id.mine_recharge_other_pay);
        payCountText = (TextView) findViewById(R.id.mine_recharge_pay_count);
        alipayOption = findViewById(R.id.mine_recharge_pay_alipay);
        wechatOption = findViewById(R.id.mine_recharge_pay_wechat);
        banksOption = findViewById(R.id.mine_recharge_pay_banks);
        payButton = findViewById(R.id.m_pay_button);

        // Presets act on focus, not click: updateAmount runs only when a view gains focus, so
        // touching the preset that already has focus sets nothing again.
        pay10View.setOnFocusChangeListener(this);
        pay50View.setOnFocusChangeListener(this);
        pay100View.setOnFocusChangeListener(this);
        pay500View.setOnFocusChangeListener(this);
        pay1000View.setOnFocusChangeListener(this);
        otherPayInput.setOnFocusChangeListener(this);

        alipayOption.setOnClickListener(this);
        wechatOption.setOnClickListener(this);
        banksOption.setOnClickListener(this);

        applyCheckBoxStyle((CheckBox) findViewById(R.id.m_alipay_check));
        applyCheckBoxStyle((CheckBox) findViewById(R.id.m_wechat_check));

        otherPayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke copies the raw text into amount, and updateAmount(-1) then parses
                // it and writes back the normalised number.
                amount = otherPayInput.getText().toString();
                updateAmount(-1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        payButton.setOnClickListener(v ->
        {
            onPayButtonClick(v);
        });

    }

    private void onPayButtonClick(View v) {
        placeOrder();
    }

    /**
     * The order stops early when the user is not logged in: LoginActivity is opened instead and no
     * request is sent.
     */
    private void placeOrder() {
        if (!UserSession.getInstance(this).isLoggedIn()) {
            Navigator navigator = new Navigator();
            navigator.navigateTo(this, LoginActivity.class);
            return;
        }

        // After updateAmount, text that is empty, non-numeric or too large for an int becomes "0",
        // so all of these stop here with a prompt.
        if (TextUtils.isEmpty(amount) || amount.equals("0")) {
            ToastBuilder.make(this, "请输入购买金额").show();
            return;
        }

        // Indexed by getCheckedPayType: 0 alipay, 1 wechat, 2 banks. Must stay in the same
        // order as the PayType array in startPay.
        String[] mPayType = new String[]{"11", "53", "12"};
        String userId = UserSession.getInstance(this).getUserId();
        String sessionId = UserSession.getInstance(this).getSessionId();
        String paytype = mPayType[getCheckedPayType()];

        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("sessionid", sessionId);
        params.put("pay_type", paytype);
        params.put("pay_price", amount);
        params.put("goods_name", "小新助手平台币(" + amount + ")");
        params.put("goods_desc", "小新助手平台币币充值");
        params.put("order_id", "0");

        // The signed map returned here, not the raw params, is what is sent as the request query.
        Map<String, String> query = ParamSigner.sign(params);

        loadingDialog.show(this);
        ((ApiService) RetrofitClient.create(ApiService.class)
                .service())
                .payOrder(query)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(pay -> {
                    // Any code other than "1" is turned into a thrown Error that carries the
                    // server message, so the subscriber takes the handlePayError path instead.
                    if (!pay.getCode().equals("1")) {
                        throw new Error(pay.getMessage());
                    }
                    return pay;
                })
                .subscribe(this::handlePayResponse, this::handlePayError);
    }


    private void handlePayResponse(JSONPay task) {
        handlePayResult(task, null);
    }

    private void handlePayError(Throwable e) {
        handlePayResult(null, e);
    }

    /**
     * Shared end point for both paths. It always closes the loading dialog. Only a response with
     * code "1" and a non-empty pay code goes on; an error or an incomplete response stops after
     * the dismiss.
     */
    private void handlePayResult(JSONPay task, Throwable e) {
        loadingDialog.dismiss();
        if (task == null || TextUtils.isEmpty(task.getPaycode()) || TextUtils.isEmpty(task.getCode()) || !task.getCode().equals("1")) {
            return;
        }
        // The pay code goes out as bus message 4102 and reaches startPay through the binding made
        // in onCreateActvity.
        EventBus.post(4102, task.getPaycode(), null);
    }

    @EventBusMessage(4102)
    public void startPay(String payCode) {
        Log.d("d", payCode);
        // The array index is the channel from getCheckedPayType, and the order matches mPayType in
        // placeOrder, so the SDK channel agrees with the pay_type the server was sent.
        PayManager.startPayment(this, new PayManager.PayType[]{
                PayManager.PayType.PAY_ALIPAY,
                PayManager.PayType.PAY_WECHAT,
                PayManager.PayType.PAY_BANKS

        }[getCheckedPayType()], payCode, new PayCallback() {
            @Override
            public void onSuccess() {
                // Sets the shared success flag and closes this screen. Cancel and failure only
                // show a toast and leave the user here to try again.
                AppConstants.paySuccess = true;
                ToastBuilder.make(getActivity(), "支付成功").show();
                finish();
            }

            @Override
            public void onCancel() {
                ToastBuilder.make(getActivity(), "取消了订单").show();
            }

            @Override
            public void onFailure(String reason) {
                ToastBuilder.make(getActivity(), "支付失败").show();
            }
        });
    }


    /**
     * Reads only the first child of the wechat and bank rows, and the alipay checkbox is never
     * consulted. If the wechat child is checked the result is 1, even when the bank child is also
     * checked. Otherwise a checked bank child gives 2, and anything else gives 0, so alipay is the
     * fallback.
     */
    private int getCheckedPayType() {
        int checkedType = 0;

        View checkView = ((ViewGroup) wechatOption).getChildAt(0);
        if (checkView instanceof Checkable && ((Checkable) checkView).isChecked()) {
            checkedType = 1;
        } else {
            checkView = ((ViewGroup) banksOption).getChildAt(0);
            if (checkView instanceof Checkable && ((Checkable) checkView).isChecked()) {
                checkedType = 2;
            }
        }

        return checkedType;
    }

    /**
     * -1 means "take the typed text"; any other value is a preset, which also closes the keyboard.
     * Non-numeric or overflowing text counts as 0.
     */
    private void updateAmount(int amount) {

        if (amount == -1) {
            int num;
            try {
                // The parameter shadows the field here, so this.amount is the stored text.
                // NumberFormatException covers both non-digits and values beyond the int range,
                // such as "99999999999".
                num = TextUtils.isEmpty(this.amount) ? 0 : Integer.parseInt(this.amount);
            } catch (NumberFormatException e) {
                num = 0;
            }
            amount = num;
        } else {
            hideKeyboard();
        }

        // toHexString gives the ARGB value without leading zeros. An opaque colour such as
        // 0xff21bf64 gives "ff21bf64", and dropping the first two characters leaves "21bf64" for
        // the HTML font tag.
        String colorString = Integer.toHexString(getResources().getColor(R.color.colorPrimary));
        if (colorString.length() == 8) {
            colorString = colorString.substring(2);
        }

        // Writes the parsed number back, so typed "007" is stored as "7". Only payCountText is
        // updated, so the text watcher is not triggered again.
        this.amount = amount + "";
        // Coins credited are the amount times one, so 50 yuan shows as 50 platform coins.
        int p = amount * 1;
        String textContext = String.format("当前选择的充值金额为<font color=\"#%s\">%d</font>元," +
                "到账<font color=\"#%s\">%d</font>平台币。", colorString, amount, colorString, p);
        payCountText.setText(Html.fromHtml(textContext));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otherPayInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_recharge_pay_alipay:
                selectPayType(TYPE_ALIPAY);
                break;
            case R.id.mine_recharge_pay_wechat:
                selectPayType(TYPE_WECHAT);
                break;
            case R.id.mine_recharge_pay_banks:
                selectPayType(TYPE_BANKS);
                break;
        }
    }


    /**
     * Does nothing beyond hiding the keyboard when type equals selectedPayType. selectedPayType
     * starts at 0, so a first tap on the alipay row leaves the checkboxes as they are.
     */
    private void selectPayType(int type) {
        hideKeyboard();
        if (type != selectedPayType) {
            selectedPayType = type;
            switch (type) {
                case TYPE_ALIPAY:
                    setChildrenChecked(alipayOption, true);
                    setChildrenChecked(wechatOption, false);
                    setChildrenChecked(banksOption, false);
                    break;
                case TYPE_WECHAT:
                    setChildrenChecked(alipayOption, false);
                    setChildrenChecked(wechatOption, true);
                    setChildrenChecked(banksOption, false);
                    break;
                case TYPE_BANKS:
                    setChildrenChecked(alipayOption, false);
                    setChildrenChecked(wechatOption, false);
                    setChildrenChecked(banksOption, true);
                    break;
            }
        }
    }

    /**
     * Sets every direct CheckBox child of a row to the given state and leaves other children
     * alone. A null parent, or one that is not a ViewGroup, is ignored.
     */
    private void setChildrenChecked(View parent, boolean ischecked) {
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }

        for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
            View view = ((ViewGroup) parent).getChildAt(i);
            if (view instanceof GreyCheckBox) {
                ((CheckBox) view).setChecked(ischecked);
            } else if (view instanceof CheckBox) {

                ((CheckBox) view).setChecked(ischecked);

            }
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled. Losing focus changes nothing, so the last chosen amount
        // stays until another view takes focus.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.mine_recharge_10_pay:
                    updateAmount(10);
                    break;
                case R.id.mine_recharge_50_pay:
                    updateAmount(50);
                    break;
                case R.id.mine_recharge_100_pay:
                    updateAmount(100);
                    break;
                case R.id.mine_recharge_500_pay:
                    updateAmount(500);
                    break;
                case R.id.mine_recharge_1000_pay:
                    updateAmount(1000);
                    break;
                case R.id.mine_recharge_other_pay:
                    // Re-reads the field when it regains focus, so moving back from a preset
                    // restores the typed amount.
                    amount = otherPayInput.getText().toString();
                    updateAmount(-1);
                    break;
            }
        }
    }

}
