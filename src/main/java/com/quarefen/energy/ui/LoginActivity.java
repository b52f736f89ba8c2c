/*
 * Login screen. onCreate inflates the layout and binds the views with ButterKnife, so initView and
 * setListener must run after it or the fields are still null. initView sets up the top bar, and
 * setListener sends the back, login, forgot-password and register clicks to onClick. login checks
 * the trimmed fields and sends them through NetMethods. Status 200 stores the returned user
 * through SPUtils and closes the screen; any other status shows an error toast.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 登录单页面
 *
 */
public class LoginActivity extends BaseAdapterActivity implements View.OnClickListener {

    /**
     * These fields stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.bt_login_in)
    Button btLoginIn;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @InjectView(R.id.tv_regist_now)
    TextView tvRegistNow;
    @InjectView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @InjectView(R.id.tv_top_left)
    TextView tvTopLeft;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    private LayoutInflater layoutInflater;
    private View view;
    /**
     * Set only when the server answers with status 200.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.activity_login, null);
        setContentView(view);
        // Binds against the inflated root after setContentView, so each annotated field finds its
        // view by id.
        ButterKnife.inject(LoginActivity.this, view);
    }

    @Override
    public void initView() {
        rlTopLeft.setVisibility(View.VISIBLE);
        // Only the left slot stays visible; it acts as the back button.
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.login_in);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btLoginIn.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegistNow.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // target stays null for the login and back clicks, so only the forgot-password and
        // register clicks start a new activity.
        Class target = null;
        switch (v.getId()) {
            case R.id.bt_login_in:
                login();
                break;
            case R.id.tv_forget_pwd:
                target = ModifyPWDActivity.class;
                break;
            case R.id.tv_regist_now:
                target = RegisterActivity.class;
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
        if (target != null) {
            startActivity(new Intent(LoginActivity.this, target));
        }
    }

    private void login() {
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and gets the
        // empty-field toast instead of a request.
        final String username = etUsername.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            NetMethods netMethods = new NetMethods(this);
            // The anonymous subclass keeps the full generic type, so Gson can build
            // Response<UserInfoDTO>; a plain class literal would lose the UserInfoDTO part.
            Type type = new TypeToken<Response<UserInfoDTO>>() {
            }.getType();
            netMethods.login(username, password, new RequestCallBack<>(new DefaultCallBackListener<UserInfoDTO>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    // loadingDialog comes from the base activity and is shown before the request
                    // starts.
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<UserInfoDTO> rp) {
                    // The dialog is hidden here and again in onAfter.
                    loadingDialog.hide();
                    // Only status 200 counts as success. Any other status, e.g. 401, shows the
                    // login_error toast and keeps the screen open.
                    switch (rp.getStatus()) {
                        case 200:
                            // 入库
                            userInfoDTO = rp.getResponse();
                            // The user is saved before finish, so the stored data is in place by
                            // the time the screen closes.
                            SPUtils.saveShareMember(LoginActivity.this ,userInfoDTO);
                            finish();
                            break;
                        default:
                            ToastUtil.makeText(LoginActivity.this, R.string.login_error, Toast.LENGTH_LONG).show();
                            break;
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // Errors go to the default listener handling; the dialog is closed in onAfter.
                    super.onError(ex);
                }

                @Override
                public void onAfter() {
                    loadingDialog.hide();
                    super.onAfter();
                }
            }, type, this));
        } else {

            // Shown when either field is empty after trimming; no request is made.
            ToastUtil.makeText(this, R.string.login_error_null, Toast.LENGTH_LONG).show();
        }
    }
}
