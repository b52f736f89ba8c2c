/*
 * Lets the user change a password by sending a username, the old password and the new password to
 * the server. onCreate inflates and binds the views. initView sets the title bar and shows the
 * username row only when no member is stored. Clicks on the submit button or the back area reach
 * onClick. modifyPassword checks the input locally before calling NetMethods, then reports the
 * server's status with a toast.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class ModifyPWDActivity extends BaseAdapterActivity implements View.OnClickListener{
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.et_old_password)
    EditText etOldPassword;
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.bt_regist)
    Button btRegist;
    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.ll_username)
    LinearLayout llUsername;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    private LayoutInflater layoutInflater;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.activity_modify_password, null);
        setContentView(view);
        // ButterKnife.inject fills the annotated fields from the inflated view; the other methods
        // read those fields, so they rely on this having run.
        ButterKnife.inject(this,view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.modify_password);
        // The username row is shown only when no member is stored locally. With a stored member
        // the field stays hidden, and the member's username is sent instead.
        if(SPUtils.readShareMember(this)==null){
            llUsername.setVisibility(View.VISIBLE);
        }else{
            llUsername.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        btRegist.setOnClickListener(this);
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Submit runs modifyPassword and the back area closes the screen; other ids do nothing.
        switch (view.getId()){
            case R.id.bt_regist:
                modifyPassword();
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    private void modifyPassword(){
        String username = etUsername.getText().toString().trim();
        // A stored member's username replaces whatever was typed. Otherwise the typed, trimmed
        // value is sent, and it is not checked for being empty.
        if (SPUtils.readShareMember(this) != null) username = SPUtils.readShareMember(this).getUsername();
        String oldPassword = etOldPassword.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        // Both passwords are trimmed first, so a value made only of spaces counts as empty.
        if(TextUtils.isEmpty(oldPassword)||TextUtils.isEmpty(password)){
            ToastUtil.makeText(this,R.string.error_password_null, Toast.LENGTH_LONG).show();
        }else{
            // The comparison runs after trimming and is case-sensitive: "abc " and "abc" count as
            // unchanged, while "abc" and "ABC" do not.
            if(oldPassword.equals(password)){
                ToastUtil.makeText(this,R.string.error_password_unchanged, Toast.LENGTH_LONG).show();
            }else{
                NetMethods netMethods = new NetMethods(this);
                // The TypeToken subclass captures Response<UserInfoDTO> as a generic Type for
                // RequestCallBack.
                Type type = new TypeToken<Response<UserInfoDTO>>(){}.getType();
                netMethods.modifyPassword(username, oldPassword, password, new RequestCallBack<UserInfoDTO>(new DefaultCallBackListener<UserInfoDTO>(){
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        loadingDialog.show();
                    }

                    @Override
                    public void onResponse(Response<UserInfoDTO> rp) {
                        // The dialog is hidden whatever the status. Status 200 shows success but
                        // leaves the screen open, 501 shows the login error, and any other status
                        // shows nothing here.
                        loadingDialog.hide();
                        if(rp.getStatus()==200){
                            ToastUtil.makeText(ModifyPWDActivity.this,R.string.success_text, Toast.LENGTH_LONG).show();
                        } else if(rp.getStatus() == 501){
                            ToastUtil.makeText(ModifyPWDActivity.this, R.string.login_error, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        // Hides the dialog shown in onBefore, so a failed request does not leave
                        // it on screen.
                        loadingDialog.hide();
                    }
                }, type));
            }
        }
    }
}
