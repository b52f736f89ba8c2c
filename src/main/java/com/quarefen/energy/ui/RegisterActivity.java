/*
 * Registers an account with a phone number, a texted check code and a password, then signs the
 * user in. The code link calls getCheckCode, which checks the phone format and asks the server to
 * send a code. register checks the form locally, then sends the phone, code and password. A 200
 * reply to register stores the returned member through SPUtils, sets the shared Constant values
 * and opens MainActivity; the other known statuses show a toast.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.GemUtils;
import com.quarefen.energy.utils.MyCountTimer;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 注册到Gem
 *
 */
public class RegisterActivity extends BaseAdapterActivity implements View.OnClickListener {
	
	@InjectView(R.id.rl_top_left)
	RelativeLayout rlTopLeft;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.rl_top_right)
	RelativeLayout rlTopRight;
	@InjectView(R.id.et_username)
	EditText etUsername;
	@InjectView(R.id.et_pwd)
	EditText etPwd;
	@InjectView(R.id.bt_regist)
	Button btRegist;
	@InjectView(R.id.et_checkcode)
	EditText etCheckcode;
	@InjectView(R.id.et_pwd_again)
	EditText etPwdAgain;
	@InjectView(R.id.cb_agreement)
	CheckBox cbAgreement;
	@InjectView(R.id.tv_get_checkcode)
	TextView tvGetCheckcode;
	
	private View view;
	// 加载视图
	private LayoutInflater layoutInflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = LayoutInflater.from(this);
		view = layoutInflater.inflate(R.layout.activity_register, null);
		setContentView(view);
		ButterKnife.inject(this, view);
		// The agreement box starts ticked, so register goes ahead unless the user unticks it.
		cbAgreement.setChecked(true);
	}
	
	@Override
	public void initView() {
		super.initView();
		rlTopLeft.setVisibility(View.VISIBLE);
		rlTopRight.setVisibility(View.GONE);
		tvTopTitle.setText(R.string.regist);

	}
	
	@Override
	public void initData() {
		super.initData();

	}
	
	@Override
	public void setListener() {
		// All three clicks go to onClick, which dispatches on the view id.
		btRegist.setOnClickListener(this);
		rlTopLeft.setOnClickListener(this);
		tvGetCheckcode.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_regist:
			register();
			break;
		case R.id.tv_get_checkcode:
			getCheckCode();
			break;
		case R.id.rl_top_left:
			finish();
			break;

		default:
			break;
		}
	}

	private void getCheckCode() {
		final String phone = etUsername.getText().toString().trim();
		// The phone is trimmed and checked before any request; a bad number shows a toast and no
		// request is sent.
		if(!GemUtils.checkMobileNumber(phone)){
			ToastUtil.makeText(RegisterActivity.this, R.string.error_phone_type, Toast.LENGTH_LONG).show();
			return;
		}

		final NetMethods netMethods = new NetMethods(this);
		// 设置json数据格式
		Type type = new TypeToken<Response<String>>(){}.getType();
		netMethods.getCheckCode(phone,
					new RequestCallBack<String>(new DefaultCallBackListener<String>() {

								@Override
								public void onBefore() {
									super.onBefore();
								}

								@Override
								public void onResponse(Response<String> rp) {
									super.onResponse(rp);
									// A 200 reply starts a MyCountTimer on the code link for 60000
									// ms in 1000 ms steps. A 501 reply reports a bad phone format
									// and a 502 reply a send failure; other statuses and errors
									// show nothing.
									if (rp.getStatus() == 200) {
											(new MyCountTimer(60000L, 1000L, tvGetCheckcode, R.string.obation_code)).start();
									}else if(rp.getStatus() == 501){
										ToastUtil.makeText(RegisterActivity.this,R.string.error_phone_type, Toast.LENGTH_LONG).show();
									}else if(rp.getStatus() == 502){
										ToastUtil.makeText(RegisterActivity.this,"发送验证码有误", Toast.LENGTH_LONG).show();
									}
								}

								@Override
								public void onError(Exception ex) {
									super.onError(ex);
								}
							}, type, this));

	}

	private void register() {
		// Checks run in a fixed order and stop at the first failure: agreement, empty phone or
		// password, empty code, then matching passwords.
		if (!cbAgreement.isChecked()) {
			ToastUtil.makeText(this, "请先同意用户协议", Toast.LENGTH_LONG).show();
		} else {
			final String phone = etUsername.getText().toString().trim();
			// Passwords are trimmed too, so surrounding spaces are dropped and " abc" and "abc"
			// count as equal.
			String pwd = etPwd.getText().toString().trim();
			String pwdAgain = etPwdAgain.getText().toString().trim();
			final String checkcode = etCheckcode.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
				ToastUtil.makeText(this, R.string.login_error_null, Toast.LENGTH_LONG).show();
			} else {

				// The repeat field is never checked for emptiness on its own. If it is left empty
				// while the password is filled, it fails the equality test and the mismatch toast
				// shows.
				if (TextUtils.isEmpty(checkcode)) {
					ToastUtil.makeText(this, R.string.checkcode_null, Toast.LENGTH_LONG).show();
				} else if (pwd.equals(pwdAgain)) {

					final NetMethods netMethods = new NetMethods(this);
					// 设置json数据格式
					Type type = new TypeToken<Response<UserInfoDTO>>(){}.getType();
					// Sends the trimmed phone, code and password; the type makes the callback
					// parse the body as Response<UserInfoDTO>.
					netMethods.register(phone, checkcode, pwd,
							new RequestCallBack<UserInfoDTO>(new DefaultCallBackListener<UserInfoDTO>() {

										@Override
										public void onBefore() {
											super.onBefore();
											loadingDialog.show();
										}

										@Override
										public void onResponse(Response<UserInfoDTO> rp) {
											loadingDialog.hide();
											// Only statuses 200 and 501 give feedback; any other
											// status just hides the dialog.
											if (rp.getStatus() == 200) {
												/*
												 * 注册，登录成功
												 */
												ToastUtil.makeText(RegisterActivity.this, R.string.success_text,
														Toast.LENGTH_LONG).show();

												//保存返回用户信息
												UserInfoDTO userInfoDTO = rp.getResponse();
												// Stores the returned member so other screens, such
												// as the post list, can read it back through
												// SPUtils.readShareMember.
												SPUtils.saveShareMember(RegisterActivity.this, userInfoDTO);
												//更新用户信息
												Constant.FLUSH_USERINFO =true;
												Constant.MAIN_PAGE = 4;
												//跳转页面
												Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
												// This screen is not finished, so it stays on the
												// back stack below MainActivity.
												startActivity(intent);
											}else if(rp.getStatus() == 501){
												ToastUtil.makeText(RegisterActivity.this, R.string.error_user_exist, Toast.LENGTH_LONG).show();
											}
											
										}

										@Override
										public void onError(Exception ex) {
											super.onError(ex);
											// In this method an error only hides the dialog.
											loadingDialog.hide();
										}
									}, type, this));

				} else {
					ToastUtil.makeText(this, R.string.two_password_unequal, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
