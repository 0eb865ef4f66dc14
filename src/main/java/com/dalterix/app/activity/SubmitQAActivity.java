/*
 * Lets the user submit a question and a phone number, and reports the outcome by toast. The
 * presenter is registered in initPresenter and unregistered in onDestroy. initEvent sends the
 * request only when the content box is non-empty.
 */
package com.dalterix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.bean.SubmitQuestion;
import com.dalterix.app.callback.ISubmitQuestionCallback;
import com.dalterix.app.presenter.SubmitQuestionImpl;
import com.dalterix.app.utils.DrawableUtil;

/**
 * 功能描述：提交问答
 */
public class SubmitQAActivity extends BaseActivity implements ISubmitQuestionCallback {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private SubmitQuestionImpl mSubmitQuestionImpl;

    @Override
    protected void initView() {
        super.initView();
        initNavigationBar("情感咨询");
        tvSubmit.setBackground(DrawableUtil.getCornerDrawable());
    }

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_submit_qa;
    }

    @Override
    protected void initPresenter() {
        mSubmitQuestionImpl = SubmitQuestionImpl.getInstance();
        //注册回调
        mSubmitQuestionImpl.registerCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubmitQuestionImpl != null) {
            //解除注册回调
            mSubmitQuestionImpl.unregisterCallback(this);
        }
    }

    @Override
    protected void initEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // The check is not trimmed, so content made only of spaces is submitted; an empty
                // phone field is sent as an empty string.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("问题不能为空哦！");
                } else {
                    //提交问题
                    String token = MyApplication.getInstance().getToken();
                    String phone = etPhone.getText().toString();
                    mSubmitQuestionImpl.submitQuestion(token, phone, content);
                }
            }
        });
    }

    @Override
    public void onSubmitQuestionSuccess(SubmitQuestion submitQuestion) {
        // Success only shows a toast; the entered text stays in both fields.
        ToastUtils.showShort("问题提交成功！");
    }

    /**
     * No loading indicator is shown, and empty or cancelled results give no feedback.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onError() {
        ToastUtils.showShort("问题提交失败，请重试！");
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onTaskCancel() {

    }
}
