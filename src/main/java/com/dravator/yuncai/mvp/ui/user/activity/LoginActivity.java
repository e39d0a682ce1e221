/*
 * Phone-number login screen with a password field, plus a captcha row that appears after a failed
 * attempt. Text watchers on the three inputs validate as the user types and decide whether the
 * login button is enabled. The captcha button asks the presenter for a code and runs a 60-second
 * countdown through a Handler. The presenter reports back through handleLogin and
 * handleGetCaptcha, and one dialog field is shared by the privacy notice shown on start and the
 * account-lock notice. A back press exits only when it is repeated within three seconds.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.user.DaggerLoginComponent;
import com.dravator.yuncai.di.module.user.LoginModule;
import com.dravator.yuncai.mvp.contract.user.LoginContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.presenter.user.LoginPresenter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/user/loginActivity")
public class LoginActivity extends HBaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivClearPwd)
    ImageView ivClearPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvAccountError)
    TextView tvAccountError;
    @BindView(R.id.tvPwdError)
    TextView tvPwdError;
    @BindView(R.id.tvLoginError)
    TextView tvLoginError;
    @BindView(R.id.ivClearAccount)
    ImageView ivClearAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llCodeWrapper)
    LinearLayout llCodeWrapper;

    /**
     * Whether the account text last passed checkMobile. Only updateLoginBtnState writes it and the
     * captcha button reads it, so it reflects the latest text change.
     */
    boolean bAcc=false;

    /**
     * Uptime of the last back press that showed the exit hint; it stays 0 until then.
     */
    private long mBackPressedTime;

    /**
     * Seconds left in the captcha countdown; it is reset to 60 when it reaches 0.
     */
    int count=60;
    /**
     * Each message 0 lowers count by one and posts itself again one second later while count stays
     * positive. The first message is sent at once, so the label reads 59秒, 58秒 and so on; the 60th
     * message shows the re-get text and enables the button again. The Handler is built without a
     * looper argument, so it runs on the thread that creates the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==0){
                count--;
                if(count>0) {
                    tvGetCode.setText(count+"秒");
                    handler.sendEmptyMessageDelayed(0, 1000);
                }else{
                    count=60;
                    tvGetCode.setText(getResources().getString(R.string.login_code_reget));
                    tvGetCode.setEnabled(true);
                }
            }
            return false;
        }
    });

    private CommonDialog dialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        YUtils.setFirstEnter(this, false);

        // The watchers are attached before the saved account is filled in below, so that setText
        // already runs validation and sets bAcc and the button state.
        etAccount.addTextChangedListener(new TextWatcherImpl(etAccount));
        etPwd.addTextChangedListener(new TextWatcherImpl(etPwd));
        etCode.addTextChangedListener(new TextWatcherImpl(etCode));

        // Fills in the number saved by the last successful login.
        String accounts =DataHelper.getStringSF(this, "login_phone");
        etAccount.setText(accounts);
    }

    private void showPrivacyAgreementDialog(){
        // A non-cancelable notice with a single button, so the only way out is the confirm button,
        // which opens the privacy page.
        if (dialog == null){
            dialog = new CommonDialog.Builder(this)
                    .setCancelable(false)
                    .setSingleBtn(true)
                    .setTitle("")
                    .setContent("云采重视用户隐私并遵守隐私相关法律法规，在使用云采前，请查阅《云采隐私政策》")
                    .setTxtConfirm("查看详情")
                    .setConfirmTxtColor(ContextCompat.getColor(this, R.color.main_btn_clickable))
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            PageSkip.startActivity(LoginActivity.this, "/user/privacyAgreementActivity");
                            dialog.dismiss();
                            // The field is shared with the "account locked" dialog of handleLogin.
                            dialog = null;
                        }

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onContentInput(String content) {

                        }
                    }).build();
        }
        dialog.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The notice is shown only until the user has agreed.
        if (!YUtils.isAgreeUserAgreement(this)) {
            showPrivacyAgreementDialog();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @OnClick({R.id.ivClearAccount, R.id.ivClearPwd, R.id.btnLogin, R.id.tvGetCode})
    public void buttonClick(View v) {
        int id = v.getId();
        if (v == btnLogin){
            DeviceUtils.hideSoftKeyboard(this, btnLogin);
            // Concatenation turns each Editable into a String. The code is sent as typed, even
            // while its row is hidden.
            String accounts ="" + etAccount.getText();
            String pwd = "" + etPwd.getText();
            String code ="" + etCode.getText();

            mPresenter.login(accounts, pwd, code);
        }else if (v == ivClearAccount){
            etAccount.setText("");
            // The watcher only ever shows this icon, so clearing the field has to hide it here.
            ivClearAccount.setVisibility(View.GONE);
        }else if (v == ivClearPwd){
            etPwd.setText("");
            ivClearPwd.setVisibility(View.GONE);
        }else if (v == tvGetCode){
            // A valid number from the last text change is required. The button is then disabled
            // and the countdown started right away, whatever the captcha request returns.
            if(bAcc){
                String accounts ="" + etAccount.getText();
                tvGetCode.setEnabled(false);
                mPresenter.getCaptcha(accounts);
                handler.sendEmptyMessage(0);
            }else{
                showMessage("请输入正确的号码");
            }
        }
    }

    /**
     * One watcher class serves all three fields and branches on the id of the field it was built
     * with.
     */
    class TextWatcherImpl implements TextWatcher{
        EditText myEdit;

        public TextWatcherImpl(EditText myEdit) {
            this.myEdit = myEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null)
                return;
            // The clear icon and field error are updated only for non-empty text, but every
            // change, including in the code field, re-checks the login button.
            if (myEdit.getId() == R.id.etAccount){
                if (s.length() > 0){
                    ivClearAccount.setVisibility(View.VISIBLE);
                    updateAccountStatus();
                }
            }else if (myEdit.getId() == R.id.etPwd){
                if (s.length() > 0){
                    ivClearPwd.setVisibility(View.VISIBLE);
                    updatePwdStatus();
                }
            }
            updateLoginBtnState();
        }
    }

    /**
     * Shows the account error unless the text is 11 characters long and passes checkMobile;
     * "1381234567" has 10 characters and shows it.
     */
    private boolean updateAccountStatus(){
        String accounts ="" + etAccount.getText();
        if (TextUtils.isEmpty(accounts) || accounts.length() != 11 || !checkMobile(accounts)){
            tvAccountError.setVisibility(View.VISIBLE);
            return false;
        }else{
            tvAccountError.setVisibility(View.GONE);
        }

        return true;
    }

    /**
     * The pattern, anchored at both ends, needs a three-character prefix from the listed ranges
     * followed by exactly eight digits, so 11 characters in all. It is compiled again on every
     * call.
     */
    public boolean checkMobile(String mobile) {
        //验证正则
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[3,6,7,8])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * Accepts 6 to 20 characters inclusive: "abc12" (5 characters) shows the error, while "abc123"
     * hides it and returns true.
     */
    public boolean updatePwdStatus(){
        String pwd = "" + etPwd.getText();

        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 20){
            tvPwdError.setText(getResources().getString(R.string.login_pwd_error));
            tvPwdError.setVisibility(View.VISIBLE);
        }else{
            tvPwdError.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops pending countdown ticks so the handler stops updating the label.
        handler.removeMessages(0);
    }

    @Override
    public void handleLogin(BaseResult<UserEntity> result) {
        // Success needs both the success flag and user data; a success result with no data goes
        // down the failure branch.
        if (result.isSuccess() && result.getData() != null){
            mPresenter.updateCallStatus(3);
            // The saved number is what initWidget fills in the next time.
            DataHelper.setStringSF(this, "login_phone", etAccount.getText().toString());
            PageSkip.startActivity(LoginActivity.this, "/main/mainActivity");
            // Stops the countdown before leaving the screen.
            handler.removeMessages(0);
            finish();
        }else{
            // Showing the code row makes updateLoginBtnState, called next, also demand a non-blank
            // captcha.
            llCodeWrapper.setVisibility(View.VISIBLE);
            tvLoginError.setText(result.getMessage());
            tvLoginError.setVisibility(View.VISIBLE);
            updateLoginBtnState();
            // Status "-400" adds the lock dialog on top of the inline error. The dialog is built
            // once and kept, and its confirm button only dismisses it.
            if (TextUtils.equals(result.Status, "-400")){
                if (dialog == null){
                    dialog = new CommonDialog.Builder(this)
                            .setCancelable(false)
                            .setSingleBtn(true)
                            .setTitle("账号锁定")
                            .setContent("账号密码错误次数过多，账号今日已被限制登录。")
                            .setTxtConfirm("好的")
                            .setConfirmTxtColor(ContextCompat.getColor(this, R.color.main_btn_clickable))
                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onContentInput(String content) {

                                }
                            }).build();
                }
                dialog.show();
            }
        }
    }

    @Override
    public void handleGetCaptcha(BaseResult result) {
        // Only a success toast is shown here; the countdown was already started on the click.
        if(result.isSuccess()){
            HToast.showShort(R.string.login_code_send_succ);
        }
    }

    /**
     * Enables login when the number matches, the password is 6 to 20 characters long, and the code
     * row is hidden or holds non-blank text. For example, after a failed login a code of "  "
     * trims to empty, so the button stays disabled.
     */
    private void updateLoginBtnState(){
        String accounts ="" + etAccount.getText();
        String pwd = "" + etPwd.getText();
        bAcc=checkMobile(accounts);
        boolean bPwd = pwd.length()>=6&&pwd.length()<=20;
        if (bPwd && bAcc && (llCodeWrapper.getVisibility()==View.GONE || (llCodeWrapper.getVisibility()==View.VISIBLE && !TextUtils.isEmpty(etCode.getText().toString().trim())))){
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.shape_login_btn_clickable);
        }else{
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.shape_login_btn_unclickable);
        }
    }

    /**
     * A press within 3000 ms of the last hinted press defers to the base class; otherwise this
     * records the time, shows a hint and returns false. For example, presses at uptime 10000 and
     * 12500 are 2500 ms apart, so the second one goes to super.
     */
    @Override
    public boolean isBackPressed() {
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - mBackPressedTime <  3 * 1000) {
            return super.isBackPressed();
        } else {
            mBackPressedTime = currentTime;
            Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
