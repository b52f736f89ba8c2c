/*
 * A screen whose two check boxes send an open ("1") or close ("0") door command for the stored
 * user. onCreate inflates the layout and binds the views. initView, initData and setListener
 * override BaseAdapterActivity hooks: they set up the header, load the stored member record and
 * register click handling. A click on either box swaps the selected and unselected backgrounds and
 * calls controlDoor. controlDoor posts the command with the user's token, shows the base class's
 * loadingDialog while it waits, and reports the outcome as a toast chosen by response status.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class ControlDoorActivity extends BaseAdapterActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Root of the inflated layout, kept so ButterKnife.inject can search it for the annotated ids.
     */
    private View view;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.cb_opendoor)
    CheckBox cbOpendoor;
    @InjectView(R.id.cb_closedoor)
    CheckBox cbClosedoor;
    /**
     * The member record read from shared storage in initData; while it is null, controlDoor sends
     * nothing.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_door_control, null);
        setContentView(view);
        // The @InjectView fields stay null until this call completes, so code that touches them
        // must run after it.
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        // Header setup: only the left back area is shown, and the title comes from a string
        // resource.
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.control_door);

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
        // The boxes are handled through click listeners, and onClick sets both backgrounds by hand
        // so only one of the pair looks selected.
        cbOpendoor.setOnClickListener(this);
        cbClosedoor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every press sends a command, even for the box already selected; two taps on cb_opendoor
        // send "1" twice.
        switch (v.getId()) {
            case R.id.cb_opendoor:
                cbOpendoor.setBackgroundResource(R.drawable.cb_sel);
                cbClosedoor.setBackgroundResource(R.drawable.cb_unsel);
                controlDoor("1");
                break;
            case R.id.cb_closedoor:
                cbOpendoor.setBackgroundResource(R.drawable.cb_unsel);
                cbClosedoor.setBackgroundResource(R.drawable.cb_sel);
                controlDoor("0");
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    /**
     * state is "1" or "0" as passed from onClick, and is final so the callback can pick the
     * matching toast. Without a stored user, no request is made and no dialog appears.
     */
    private void controlDoor(final String state){
        if(userInfoDTO != null){
            NetMethods netMethods = new NetMethods(this);
            // The anonymous TypeToken subclass keeps the generic type Response<String> at runtime,
            // so the reply can be parsed into it.
            Type type = new TypeToken<Response<String>>() {}.getType();
            netMethods.controlDoor(userInfoDTO.getToken(), state, new RequestCallBack<String>(new DefaultCallBackListener<String>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    // The dialog opens before the request is sent; onResponse and onError both
                    // hide it again.
                    loadingDialog.show();
                }
                @Override
                public void onResponse(Response<String> response) {
                    super.onResponse(response);
                    loadingDialog.hide();
                    // 200 confirms the command; 501, 502 and 503 show the string resources for a
                    // missing user, missing car info and a general error. Any other status only
                    // hides the dialog.
                    if(response.getStatus() == 200){
                        // Only "0" gets the door-closed text; any other state gets the door-opened
                        // text.
                        if("0".equals(state)){
                            ToastUtil.makeText(ControlDoorActivity.this, "车门已关闭",Toast.LENGTH_LONG).show();
                        }else{
                            ToastUtil.makeText(ControlDoorActivity.this, "车门已打开",Toast.LENGTH_LONG).show();
                        }
                    }else if(response.getStatus() == 501){
                        ToastUtil.makeText(ControlDoorActivity.this, R.string.error_user_unexist,Toast
                                .LENGTH_LONG).show();
                    }else if(response.getStatus() == 502){
                        ToastUtil.makeText(ControlDoorActivity.this, R.string.error_carinfo_unexist,Toast
                                .LENGTH_LONG).show();
                    }else if(response.getStatus() == 503){
                        ToastUtil.makeText(ControlDoorActivity.this, R.string.error_text,Toast
                                .LENGTH_LONG).show();
                    }
                }
                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    // An error hides the dialog and shows no toast here; further handling is left
                    // to DefaultCallBackListener.onError.
                    loadingDialog.hide();
                }
            },type,this));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps ids to commands the same way as onClick's first two cases, but changes no
        // backgrounds and ignores isChecked.
        switch (buttonView.getId()) {
            case R.id.cb_opendoor:
                controlDoor("1");
                break;
            case R.id.cb_closedoor:
                controlDoor("0");
                break;
        }
    }
}
