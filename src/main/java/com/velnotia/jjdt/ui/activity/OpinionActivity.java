/*
 * Lets the user send feedback with a phone number. Tapping submit checks three things in order:
 * that the phone field is not empty, that it matches PhoneNumberUtils' global number format, and
 * that the remark field is not empty. The first failure shows a snackbar and stops. Passing all
 * three shows a progress dialog, waits two seconds, then shows a thank-you toast and closes the
 * screen. A banner is shown through the base class helper each time the screen resumes.
 */
package com.velnotia.jjdt.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gaoqingjiejing.ditur.R;
import com.google.android.material.snackbar.Snackbar;
import com.velnotia.jjdt.databinding.ActivityOpinionBinding;

public class OpinionActivity extends BaseActivity<ActivityOpinionBinding> implements View.OnClickListener {

    @Override
    public boolean needsHelper() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_opinion;
    }

    @Override
    public void initView() {
        super.initView();
        binding.btCommit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.showBanner(binding.adLinearLayout,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCommit:
                if (TextUtils.isEmpty(binding.etPhone.getEditableText().toString().trim())) {
                    // An empty error string still marks the field as invalid, while the snackbar
                    // carries the message.
                    binding.etPhone.setError("");
                    Snackbar.make(binding.etPhone, "请输入手机号码", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // isGlobalPhoneNumber accepts digits with an optional leading plus, dots and
                // dashes, so "123-456" passes and "abc" is rejected.
                if (!PhoneNumberUtils.isGlobalPhoneNumber(binding.etPhone.getEditableText().toString().trim())) {
                    binding.etPhone.setError("");
                    Snackbar.make(binding.etPhone, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(binding.etRemark.getEditableText().toString().trim())) {
                    Snackbar.make(binding.etRemark, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                submitOpinion();
                break;
        }
    }

    private void submitOpinion() {
        showLoadingProgress();
        // Runs for 2000 ms with an empty per-second tick, so only onFinish matters.
        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                Toast.makeText(OpinionActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();
    }
}
