/*
 * Builds the quick-pay form. onCreate reads the payment values from the "data" bundle of the
 * launching intent and keeps only the pay id. It then inflates the form layout and binds the bank,
 * card-holder, phone, verification-code and agreement views to fields. The class registers as a
 * click and focus listener through its interfaces, but both callbacks have empty bodies and
 * onCreate attaches neither to any view. showBankTips is a separate helper that inflates a tip
 * layout and fills its icon and text.
 */
package com.sylelin.app.doota.order.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

/**
 * 快捷支付页面
 */
public class OrderFastPayActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener {
    // 银行相关
    private ImageView bankIconView;// 银行图标
    private TextView bankNameView;// 银行名称
    private TextView bankNumTextView, bankPhoneView;
    private EditText bankNumInput, bankUserNameInput, bankUserIdInput,
            bankSafeCodeInput, bankPeriodInput, phoneInput;
    private View bankUserNameLayout, bankUserIdLayout, bankSafeCodeLayout,
            bankPeriodLayout, phoneLayout, bankPhoneLayout;

    // 验证码与协议
    private EditText verifyCodeInput;
    private TextView captchaButton;
    private CheckBox protocolCheckBox;// 协议复选框
    private TextView protocolContent, protocolLabel;// 协议内容

    private int retryCount = 4;
    private CountDownTimer countDownTimer;
    private String verifyText, bankNumText, bankNameText, bankCodeText,
            bankPhoneText, bankUserNameText, bankUserIdText;
    /**
     * Starts as an empty string so it is non-null before onCreate; it can still become null there
     * when the bundle lacks "pay_id".
     */
    private String payId = "";
    private TextView totalPriceView;// 实付款
    private String lastInputValue = "";
    private String lastErrorValue = "";

    /**
     * 填充银行提示布局的图标和文案
     *
     * @param imgResId
     * @param tipsResId
     */
    private void showBankTips(int imgResId, int tipsResId) {
        // The null parent means the root view's layout_ attributes are not applied, and this
        // method adds the inflated view to no hierarchy.
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(
                R.layout.order_fastpay_banktips_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tips = (TextView) view.findViewById(R.id.tips);
        // Both arguments must be real resource ids; setText(int) throws
        // Resources.NotFoundException for an unknown string id.
        img.setImageResource(imgResId);
        tips.setText(tipsResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundleExtra returns null when the intent has no "data" extra, and the next line would
        // then throw NullPointerException, so every caller must supply this bundle.
        Bundle weichatRelatedValues = getIntent().getBundleExtra("data");
        weichatRelatedValues.getString("order_id_new");
        // Bundle.getString returns null for a missing key, which replaces the "" default.
        payId = weichatRelatedValues.getString("pay_id");
        weichatRelatedValues.getString("total_price");
        // The layout must be set before the findViewById calls below; before it, they all return
        // null.
        setContentView(R.layout.order_fastpay_layout);

        totalPriceView = (TextView) findViewById(R.id.order_fastpay_totalprice);
        bankNameView = (TextView) findViewById(R.id.order_fastpay_bankname);
        bankIconView = (ImageView) findViewById(R.id.order_fastpay_bankicon);
        bankNumTextView = (TextView) findViewById(R.id.order_fastpay_banknum_text);
        bankNumInput = (EditText) findViewById(R.id.order_fastpay_banknum_input);

        bankPhoneLayout = findViewById(R.id.order_fastpay_bankphone_layout);
        bankPhoneView = (TextView) findViewById(R.id.order_fastpay_bankphone);
        bankUserNameLayout = findViewById(R.id.order_fastpay_bankusername_layout);
        bankUserNameInput = (EditText) findViewById(R.id.order_fastpay_bankusername_input);
        bankUserIdLayout = findViewById(R.id.order_fastpay_bankuserid_layout);
        bankUserIdInput = (EditText) findViewById(R.id.order_fastpay_bankuserid_input);
        bankSafeCodeLayout = findViewById(R.id.order_fastpay_banksafecode_layout);
        bankSafeCodeInput = (EditText) findViewById(R.id.order_fastpay_banksafecode_input);
        bankPeriodLayout = findViewById(R.id.order_fastpay_bankperiod_layout);
        bankPeriodInput = (EditText) findViewById(R.id.order_fastpay_bankperiod_input);
        phoneLayout = findViewById(R.id.order_fastpay_phone_layout);
        phoneInput = (EditText) findViewById(R.id.order_fastpay_phone_input);

        // The verification-code and agreement views are bound here, but no listener or text is set
        // on them in this method.
        verifyCodeInput = (EditText) findViewById(R.id.order_fastpay_verifycode_input);
        captchaButton = (TextView) findViewById(R.id.order_fastpay_captcha_btn);
        protocolCheckBox = (CheckBox) findViewById(R.id.order_fastpay_protocol_checkbox);
        protocolContent = (TextView) findViewById(R.id.order_fastpay_protocol_content);
        protocolLabel = (TextView) findViewById(R.id.order_fastpay_protocol_label);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

}
