/*
 * A car check screen that animates a progress view from 0 to 100 in random steps and then asks the
 * server for the car's examination result. initData schedules the first tick. Each tick in
 * randomNum reposts itself until progress reaches 100; it then clamps the value, shows it and
 * calls getErrorOfCar if a user is stored. getErrorOfCar lists the returned result when it reports
 * a fault and writes a fault-count line. The shared handler carries every tick, and onDestroy
 * clears it.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.ExamineResultAdapter;
import com.quarefen.energy.dto.ExamineResultDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.quarefen.energy.views.ProgressView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExamineCarActivity extends BaseAdapterActivity implements View.OnClickListener{
    private View view;
    private LayoutInflater layoutInflater;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.tv_error_num)
    TextView tvErrorNum;
    @InjectView(R.id.lv_examine_result)
    ListView lvExamineResult;
    @InjectView(R.id.progress_view)
    ProgressView progressView;
    /**
     * Created with the no-argument constructor while the activity is built, so it uses that
     * thread's looper and the posted ticks may touch views.
     */
    private Handler handler = new Handler(){};
    /**
     * Simulated percentage that starts at 0 and is changed only by the tick runnable; it is capped
     * at 100.
     */
    private int progress;
    private UserInfoDTO userInfoDTO;
    /**
     * Backing list for lvExamineResult; it is created empty in initData and gains items only in
     * getErrorOfCar.
     */
    private List<ExamineResultDTO> examineResultDTOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.activity_example_car, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("全车体检");
    }

    @Override
    public void initData() {
        super.initData();
        userInfoDTO = SPUtils.readShareMember(this);
        examineResultDTOs = new ArrayList<ExamineResultDTO>();
        // A maximum of 100 matches the clamp in randomNum, so a full bar coincides with the fetch.
        progressView.setMaxCount(100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runnable only starts the chain; because randomNum adds its own 50 ms delay,
                // the first step lands about 100 ms after initData.
                randomNum(progress);
            }
        }, 50);
    }

    // Advances the simulated progress by 0-2 every 50 ms; at 100 the result is fetched
    private void randomNum(final int currentNum){
        // Progress is read from the field progress, not from the argument.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Random random =new Random();
                // nextInt(3) yields 0, 1 or 2, so a tick may not move the bar at all. From 99, a
                // step of 2 gives 101, which is clamped to 100.
                int step = random.nextInt(3);
                ExamineCarActivity.this.progress = ExamineCarActivity.this.progress + step;
                if (ExamineCarActivity.this.progress >= 100) {
                    ExamineCarActivity.this.progress = 100;
                    // Without a stored user the bar still completes, but no request is made and
                    // the list and count text stay empty.
                    if(userInfoDTO != null){
                        getErrorOfCar();
                    }
                    progressView.setCurrentCount(ExamineCarActivity.this.progress);
                    progressView.setCurrentLevel(ExamineCarActivity.this.progress + "");
                } else {
                    progressView.setCurrentCount(ExamineCarActivity.this.progress);
                    progressView.setCurrentLevel(ExamineCarActivity.this.progress + "");
                    // Reposting continues until progress reaches 100 or onDestroy clears the
                    // handler, so getErrorOfCar runs at most once per screen.
                    ExamineCarActivity.this.randomNum(ExamineCarActivity.this.progress);
                }
            }
        },50);
    }

    private void getErrorOfCar(){
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<ExamineResultDTO>>() {}.getType();
        // onBefore and onError only defer to DefaultCallBackListener, so no loading dialog is
        // shown for this request.
        netMethods.getExamineInfo(userInfoDTO.getToken(), new RequestCallBack<ExamineResultDTO>(new DefaultCallBackListener<ExamineResultDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }
            @Override
            public void onResponse(Response<ExamineResultDTO> response) {
                super.onResponse(response);
                if(response.getStatus() == 200){
                    ExamineResultDTO examineResultDTO = response.getResponse();
                    // The reply carries a single DTO. It is listed only when it reports a fault
                    // (result "0"), and the count text shows the list size.
                    if("0".equals(examineResultDTO.getResult())){
                        examineResultDTOs.add(examineResultDTO);
                    }
                    // A new adapter is installed on each successful reply, showing the list with
                    // at most one entry.
                    lvExamineResult.setAdapter(new ExamineResultAdapter(ExamineCarActivity.this, examineResultDTOs));
                    // A result other than "0" leaves the list empty, which selects the no-fault
                    // text; a result of "0" gives a count of 1.
                    if(examineResultDTOs == null || examineResultDTOs.size() == 0){
                        tvErrorNum.setText("您的爱车很健康，没有故障");
                    }else{
                        tvErrorNum.setText("本次体现发现您的爱车有" + examineResultDTOs.size() + "故障");
                    }
                }else if(response.getStatus() == 501){
                    ToastUtil.makeText(ExamineCarActivity.this, R.string.error_user_unexist,Toast
                            .LENGTH_LONG).show();
                }else if(response.getStatus() == 502){
                    ToastUtil.makeText(ExamineCarActivity.this, R.string.error_carinfo_unexist,Toast
                            .LENGTH_LONG).show();
                }else if(response.getStatus() == 503){
                    ToastUtil.makeText(ExamineCarActivity.this, R.string.error_not_examineinfo,Toast
                            .LENGTH_LONG).show();
                }
            }
            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        },type,this));
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ticks still posted stop with the screen, so no fetch starts after it is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
