/*
 * Sends a single seek-car command for the stored member and reports the outcome. initData reads
 * the member, setListener routes the back area and the button to onClick, and seekCar posts the
 * token through NetMethods, showing the loading dialog from onBefore until a reply or an error
 * arrives. Each known reply status maps to its own toast. The screen stays open after any outcome,
 * so the command can be sent again.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
 * 一键寻车：按钮发送寻车指令。
 */
public class OnkeySeekActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.bt_seek_car)
    Button btSeekCar;
    /**
     * Null when no member is saved; the button then does nothing.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onkey_seek);
        // Binding must follow setContentView, because the lifecycle hooks below read these fields.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("一键寻车");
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
        btSeekCar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_seek_car:
                seekCar();
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    private void seekCar() {
        // Without a token nothing is sent and the user gets no message.
        if (userInfoDTO != null) {
            NetMethods netMethods = new NetMethods(this);
            // Captures Response<String> as a runtime Type so the reply body can be parsed
            // generically.
            Type type = new TypeToken<Response<String>>() {}.getType();
            netMethods.seekCar(userInfoDTO.getToken(), new RequestCallBack<String>(new DefaultCallBackListener<String>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loadingDialog.show();
                }
                @Override
                public void onResponse(Response<String> response) {
                    super.onResponse(response);
                    loadingDialog.hide();
                    // Status 200 confirms the command; 501, 502 and 503 each pick the string
                    // resource named in their branch, and any other status hides the dialog
                    // without a toast.
                    if (response.getStatus() == 200) {
                        ToastUtil.makeText(OnkeySeekActivity.this, "寻车指令已发送，车辆正在鸣笛闪灯", Toast.LENGTH_LONG).show();
                    } else if (response.getStatus() == 501) {
                        ToastUtil.makeText(OnkeySeekActivity.this, R.string.error_user_unexist, Toast.LENGTH_LONG).show();
                    } else if (response.getStatus() == 502) {
                        ToastUtil.makeText(OnkeySeekActivity.this, R.string.error_carinfo_unexist, Toast.LENGTH_LONG).show();
                    } else if (response.getStatus() == 503) {
                        ToastUtil.makeText(OnkeySeekActivity.this, R.string.error_text, Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    // Hides the dialog so a network failure doesn't leave the screen blocked.
                    loadingDialog.hide();
                }
            }, type, this));
        }
    }
}
