/*
 * Switches the remote air conditioning between heating ("2"), cooling ("1") and off ("0") through
 * two check boxes that exclude each other. Each change sends a controlAir request carrying the
 * user's token and a run time in seconds taken from the gap picked in a wheel dialog. On a 200
 * reply to heating or cooling, a countdown shows the remaining time in tvTimeGap. onCreate
 * inflates and binds the views; initView, initData and setListener then set the title, load the
 * user and attach the listeners.
 */
package com.quarefen.energy.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.quarefen.energy.utils.AdvancedCountdownTimer;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.quarefen.energy.views.WheelView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 远程控制-开启空调界面
 */
public class ControlAirActivity extends BaseAdapterActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private View view;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.cb_warm)
    CheckBox cbWarm;
    @InjectView(R.id.cb_refrigeration)
    CheckBox cbRefrigeration;
    @InjectView(R.id.ll_auto_open_time)
    LinearLayout llAutoOpenTime;
    @InjectView(R.id.ll_auto_close_time_gap)
    LinearLayout llAutoCloseTimeGap;
    @InjectView(R.id.tv_time_gap)
    TextView tvTimeGap;

    private UserInfoDTO userInfoDTO;
    /**
     * Label of the confirmed gap, shown in tvTimeGap; it changes only when the dialog is
     * confirmed.
     */
    private String currentItem;
    /**
     * Index of the confirmed gap into gapLabels and durations; -1 means none has been confirmed,
     * and controlAir then sends "0".
     */
    private int currentIndex = -1;
    /**
     * gapLabels and durations are parallel and share one wheel index. For example, index 1 pairs 二十分钟
     * with "1200" seconds.
     */
    private String[] gapLabels = {"十分钟" ,"二十分钟", "半小时", "一小时"};
    /**
     * Decimal seconds sent as the run time. For example, "1800" becomes a countdown of 1800 × 1000
     * = 1,800,000 ms, which is thirty minutes.
     */
    private String[] durations = {"600","1200","1800","3600"};
    /**
     * Set by each controlAir call and read again in its response to start the countdown.
     */
    private String duration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = LayoutInflater.from(this).inflate(
                R.layout.activity_air_control, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("开启空调");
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
        llAutoOpenTime.setOnClickListener(this);
        llAutoCloseTimeGap.setOnClickListener(this);
        cbWarm.setOnCheckedChangeListener(this);
        cbRefrigeration.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
            case R.id.ll_auto_close_time_gap:
                setTimeGap();
                break;
        }
    }

    private void setTimeGap() {

        // The dialog is made to fill the whole window; its wheel lists gapLabels in order, so a
        // wheel index matches a durations index.
        final Dialog dialog = new Dialog(this, R.style.cityDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time_tap, null);
        dialog.setContentView(view);

        WheelView wv = (WheelView)view.findViewById(R.id.wv);
        TextView cancelT = (TextView)view.findViewById(R.id.prompt_dialog_btn_cancel);
        TextView confirmT = (TextView)view.findViewById(R.id.prompt_dialog_btn_confirm);

        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        dialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.show();

        ArrayList<String> items =  new ArrayList<String>();
        for (int i = 0; i < gapLabels.length; i++) {
            items.add(gapLabels[i]);
        }
        wv.setItems(items);
        // The wheel's choice is held here and becomes the gap only on confirm.
        final String[] pickedItem = {currentItem};
        final int[] pickedIndex = {currentIndex};
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                pickedItem[0] = item;
                pickedIndex[0] = selectedIndex;
            }
        });
        wv.setSelection(0);

        // Cancel throws away the wheel's choice and keeps the previous gap.
        cancelT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the wheel's last choice into the fields that controlAir reads, so
                // it affects only requests sent afterwards.
                currentItem = pickedItem[0];
                currentIndex = pickedIndex[0];
                tvTimeGap.setText(""+currentItem);
                dialog.dismiss();

            }
        });

    }

    /**
     * Set to false just before one box is unchecked in code because the other was checked. That
     * box's own unchecked event then resets the flag instead of sending "0", so switching from
     * cooling to heating sends only "2".
     */
    boolean sendOffOnUncheck = true;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_warm:
                // Checking warm sends "2" first, then unchecks cooling if needed. The resulting
                // cooling event sees the flag false, restores it and sends nothing, while a user's
                // own uncheck sends "0".
                if(isChecked){
                    controlAir("2");
                    if(cbRefrigeration.isChecked()){
                        sendOffOnUncheck = false;
                        cbRefrigeration.setChecked(false);
                    }
                }else{
                    if(sendOffOnUncheck){
                        controlAir("0");
                    }else{
                        sendOffOnUncheck = true;
                    }
                }

                break;
            case R.id.cb_refrigeration:
                if(isChecked){
                    controlAir("1");
                    if(cbWarm.isChecked()){
                        sendOffOnUncheck = false;
                        cbWarm.setChecked(false);
                    }
                }else{
                    if(sendOffOnUncheck){
                        controlAir("0");
                    }else{
                        sendOffOnUncheck = true;
                    }
                }
                break;
        }
    }

    /**
     * Sends one air command with the current gap's duration; with no user loaded it shows an error
     * and sends nothing.
     */
    private void controlAir(final String command) {
        if (userInfoDTO == null) {
            ToastUtil.makeText(this,R.string.error_user_unexist,Toast.LENGTH_LONG).show();
            return;
        }
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        // Reset on every call: "0" unless a gap was confirmed, for example index 2 gives "1800".
        duration = "0";
        if(currentIndex != -1){
            duration = durations[currentIndex];
        }

        netMethods.controlAir(userInfoDTO.getToken(), command, duration, new RequestCallBack<String>(new DefaultCallBackListener<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<String> rp) {
                super.onResponse(rp);
                loadingDialog.hide();
                // Statuses 501, 502 and 503 map to user, car and general error messages; any other
                // non-200 status shows nothing.
                if (rp.getStatus() == 200) {
                    // The running countdown ends with any change: a new one starts for cooling or
                    // heating, none when the air is turned off.
                    if (count != null) count.cancel();
                    if("0".equals(command)){
                        ToastUtil.makeText(ControlAirActivity.this,"空调已关闭",Toast.LENGTH_LONG).show();
                    }else if("1".equals(command)){
                        ToastUtil.makeText(ControlAirActivity.this,"空调已制冷",Toast.LENGTH_LONG).show();
                        startCountTask(duration);
                    }else{
                        ToastUtil.makeText(ControlAirActivity.this,"空调已制热",Toast.LENGTH_LONG).show();
                        startCountTask(duration);
                    }
                }else if (rp.getStatus() == 501) {

                    ToastUtil.makeText(ControlAirActivity.this,R.string.error_user_unexist,Toast.LENGTH_LONG).show();
                }else if (rp.getStatus() == 502) {

                    ToastUtil.makeText(ControlAirActivity.this,R.string.error_carinfo_unexist,Toast.LENGTH_LONG).show();
                }else if (rp.getStatus() == 503) {

                    ToastUtil.makeText(ControlAirActivity.this,R.string.error_text,Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                loadingDialog.hide();
            }
        }, type, this));
    }

    private long time = 0;
    private MyCount count = null;
    /**
     * A "0" duration starts no countdown. Otherwise seconds become milliseconds, with a tick every
     * 1000 ms, and the timer is kept in count so later replies and onDestroy can cancel it.
     */
    private void startCountTask(String finalDuration) {
        if(!"0".equals(finalDuration)){
            time = Long.parseLong(finalDuration)*1000;
            count= new MyCount(time,1000);
            count.start();
        }
    }



    class MyCount extends AdvancedCountdownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvTimeGap.setText("完成");
        }

        @Override
        public void onTick(long millisUntilFinished,int per) {

            // Splits the remaining milliseconds into whole hours, minutes and seconds without zero
            // padding: 1,199,000 ms gives 1199 s, so 0 h, 19 min and 59 s, shown as "剩余时间0:19:59".
            long myhour=millisUntilFinished/1000/3600;
            long myminute=(millisUntilFinished/1000-myhour*3600)/60;
            long mysecond=millisUntilFinished/1000-myhour*3600-myminute*60;
            tvTimeGap.setText("剩余时间"+myhour+":"+myminute+":"+mysecond);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to tvTimeGap after the screen is gone.
        if (count != null) {
            count.cancel();
        }
    }
}
