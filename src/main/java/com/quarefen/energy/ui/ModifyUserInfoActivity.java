/*
 * Lets the signed-in user edit sex, interest, satisfaction rating and signature and send them to
 * the server. The stored member read in initData supplies the token, and setListener routes the
 * back area and the submit button to onClick. Submit runs modifyUserInfo, which reads the form,
 * posts it through NetMethods and shows the loading dialog while the request is out. A 200 status
 * shows a success toast and closes the screen.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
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
 * 偏好设置：性别、兴趣、满意度、签名，提交成功后关闭。
 */
public class ModifyUserInfoActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.rp_sex)
    RadioGroup rpSex;
    @InjectView(R.id.et_interest)
    EditText etInterest;
    @InjectView(R.id.rb_satisfied)
    RatingBar rbSatisfied;
    @InjectView(R.id.et_sign)
    EditText etSign;
    @InjectView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Read once in initData; null when no member is stored, which makes submit do nothing.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_userinfo);
        // Must follow setContentView so the annotated views exist to be bound.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("偏好设置");
    }

    @Override
    public void initData() {
        super.initData();
        userInfoDTO = SPUtils.readShareMember(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                modifyUserInfo();
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    private void modifyUserInfo() {
        // Without a stored member there is no token, so the tap is ignored without feedback.
        if (userInfoDTO != null) {
            // Any state other than rb_women checked sends "1", including no selection at all,
            // where the checked id is -1.
            String sex = rpSex.getCheckedRadioButtonId() == R.id.rb_women ? "2" : "1"; //2 女性 1 男性
            String interest = etInterest.getText().toString().trim();
            // The cast truncates a fractional rating, so 3.5 stars is sent as "3".
            String satisfied = (int) rbSatisfied.getRating() + "";
            String sign = etSign.getText().toString().trim();
            NetMethods netMethods = new NetMethods(this);
            // The anonymous TypeToken subclass keeps the generic type Response<String> at runtime
            // so the reply can be parsed into it.
            Type type = new TypeToken<Response<String>>() {}.getType();
            netMethods.modifyUserInfo(userInfoDTO.getToken(), sex, interest, satisfied, sign, new RequestCallBack<String>(new DefaultCallBackListener<String>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loadingDialog.show();
                }
                @Override
                public void onResponse(Response<String> response) {
                    super.onResponse(response);
                    loadingDialog.hide();
                    // Any other status only hides the dialog: no message is shown and the form
                    // stays open for another try.
                    if (response.getStatus() == 200) {
                        ToastUtil.makeText(ModifyUserInfoActivity.this, R.string.success_text, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    // Hides the dialog opened in onBefore so the form can be used again after a
                    // failed request.
                    loadingDialog.hide();
                }
            }, type, this));
        }
    }
}
