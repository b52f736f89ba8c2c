/*
 * Shows a form for a car's details, prefilled when a car is passed in, and submits it to the
 * server. onCreate inflates the layout and binds the views. initData reads the stored member, the
 * optional "carinfo" car from the intent and today's date, and makes the purchase-day and
 * check-day fields open date pickers. initView sets the title bar and copies the car's non-null
 * values into the fields. Brand and car type are picked from list strings kept through SPUtils.
 * Committing reads the eleven trimmed fields and sends them, with the member's token, through
 * NetMethods.
 */
package com.quarefen.energy.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.CarInfoDTO;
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
import java.util.ArrayList;
import java.util.Calendar;

public class ModifyCarInfoActivity extends BaseAdapterActivity implements View.OnClickListener{
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.et_ownername)
    EditText etOwnername;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.bt_commit)
    Button btCommit;
    @InjectView(R.id.et_platene)
    EditText etPlatene;
    @InjectView(R.id.et_identity)
    EditText etIdentity;
    @InjectView(R.id.et_brand)
    EditText etBrand;
    @InjectView(R.id.et_cartype)
    EditText etCartype;
    @InjectView(R.id.et_engineno)
    EditText etEngineno;
    @InjectView(R.id.et_frameno)
    EditText etFrameno;
    @InjectView(R.id.et_kilometer)
    EditText etKilometer;
    @InjectView(R.id.et_purchaseday)
    EditText etPurchaseday;
    @InjectView(R.id.et_checkday)
    EditText etCheckday;
    /**
     * Root of the inflated layout. onCreate sets it as the content view, and ButterKnife.inject
     * searches it for the annotated ids.
     */
    private View view;
    private LayoutInflater layoutInflater;
    /**
     * Stored member read in initData; commit needs its token to send the request.
     */
    private UserInfoDTO userInfoDTO;
    /**
     * Car being edited, taken from the "carinfo" intent extra. It stays null when the extra is
     * absent, and initView then leaves the fields as the layout has them.
     */
    private CarInfoDTO carInfoDTO;
    private Calendar calendar;
    /**
     * Handles the purchase-day picker. It stores the picked date in year, month and day, which
     * also become the starting date for the next picker opened from either field, and then writes
     * the date into etPurchaseday.
     */
    private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener(){

        /**
         * params：view：该事件关联的组件
         * params：myyear：当前选择的年
         * params：monthOfYear：当前选择的月
         * params：dayOfMonth：当前选择的日
         */
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                              int dayOfMonth){
            year = myyear;
            month = monthOfYear;
            day = dayOfMonth;
            //更新日期
            updateDate();
        }

        //当DatePickerDialog关闭时，更新日期显示
        private void updateDate(){
            //在TextView上显示日期
            etPurchaseday.setText(year + "-" + (month + 1) + "-" + day);
        }
    };
    /**
     * Last date picked, or today's date until a pick happens; month is zero-based, as in Calendar
     * and DatePicker.
     */
    private int year;
    private int month;
    private int day;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Choices built by the most recent selectBrand or selectCarType call; each call replaces the
     * list.
     */
    private ArrayList<String> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.activity_modify_carinfo, null);
        setContentView(view);
        ButterKnife.inject(this,view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.carinfo_setting_text);
        // Values are turned into text by concatenating them with an empty string, which also
        // covers values that are not strings. carInfoDTO is set in initData, so the fields fill
        // only if that method has already run.
        if(carInfoDTO!=null) {
            etPlatene.setText(""+carInfoDTO.getPlateno());
            if(carInfoDTO.getBrand()!=null){
                etBrand.setText(""+carInfoDTO.getBrand());
            }
            if(carInfoDTO.getCartype()!= null) {
                etCartype.setText("" + carInfoDTO.getCartype());
            }
            if(carInfoDTO.getCheckday()!= null) {
                etCheckday.setText("" + carInfoDTO.getCheckday());
            }
            if(carInfoDTO.getFrameno()!= null) {
                etFrameno.setText("" + carInfoDTO.getFrameno());
            }
            if(carInfoDTO.getIdentity()!= null) {
                etIdentity.setText("" + carInfoDTO.getIdentity());
            }
            if(carInfoDTO.getKilometer()!= null) {
                etKilometer.setText("" + carInfoDTO.getKilometer());
            }
            if(carInfoDTO.getOwnername()!= null) {
                etOwnername.setText("" + carInfoDTO.getOwnername());
            }
            if(carInfoDTO.getPhone() != null) {
                etPhone.setText("" + carInfoDTO.getPhone());
            }
            if(carInfoDTO.getPurchaseday() != null) {
                etPurchaseday.setText("" + carInfoDTO.getPurchaseday());
            }
            if(carInfoDTO.getEngineno()!=null){
                etEngineno.setText(""+carInfoDTO.getEngineno());
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // readShareMember reads the member stored through SPUtils; commit later reads its token.
        userInfoDTO = SPUtils.readShareMember(this);
        Intent intent = getIntent();
        // getParcelableExtra runs only when the extra exists; otherwise carInfoDTO keeps its
        // previous value, which is null on a new screen.
        if(intent.hasExtra("carinfo")) {
            carInfoDTO = intent.getParcelableExtra("carinfo");
        }
        calendar = Calendar.getInstance();
        // Seeds the pickers with today's date. Calendar.MONTH is zero-based, the same as
        // DatePickerDialog expects.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        etPurchaseday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Opens at the last picked date, which the check-day picker shares.
                DatePickerDialog dpd = new DatePickerDialog(ModifyCarInfoActivity.this, Datelistener, year, month, day);
                dpd.show();
            }
        });
        etCheckday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                DatePickerDialog dpd = new DatePickerDialog(ModifyCarInfoActivity.this, Datelistener, year, month, day);
                dpd.show();
            }
            // This listener shadows the activity's Datelistener inside this click handler, so the
            // dialog opened above writes into etCheckday instead of etPurchaseday.
            private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener(){

                /**
                 * params：view：该事件关联的组件
                 * params：myyear：当前选择的年
                 * params：monthOfYear：当前选择的月
                 * params：dayOfMonth：当前选择的日
                 */
                @Override
                public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                                      int dayOfMonth){
                    // These assign the activity's own year, month and day, because the anonymous
                    // classes declare no fields of those names. A check-day pick therefore also
                    // moves the starting date of the purchase-day picker.
                    year = myyear;
                    month = monthOfYear;
                    day = dayOfMonth;
                    //更新日期
                    updateDate();
                }

                //当DatePickerDialog关闭时，更新日期显示
                private void updateDate(){
                    //在TextView上显示日期
                    etCheckday.setText(year + "-" + (month + 1) + "-" + day);
                }
            };
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        // All four views share this activity as listener, and onClick tells them apart by view id.
        rlTopLeft.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        etCartype.setOnClickListener(this);
        etBrand.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here match no case and do nothing.
        switch (view.getId()){
            case R.id.et_brand:
                selectBrand();
                break;
            case R.id.et_cartype:
                selectCarType();
                break;
            case R.id.bt_commit:
                commit();
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    private void selectBrand() {
        // Reads a stored list string shaped like "[a, b, c]" (List.toString). The first and last
        // characters are dropped and the rest is split on ", ", so it gives a, b and c. A value
        // shorter than two characters (nothing stored) gives no entries. Empty pieces are skipped.
        String carBrandStr= (String) SPUtils.get(this,"car_brand","");
        String[] split = carBrandStr.length() > 1 ? carBrandStr.substring(1, carBrandStr.length()-1).split(", ") : new String[0];
        types = new ArrayList<>();
        for(int i = 0;i<split.length;i++){
            String s=split[i];
            if(s!=null&&!"".equals(s)) {
                types.add(s);
            }
        }
        // The callback passed to showPopwindow writes the chosen string into etBrand.
        showPopwindow(etBrand, types, new StringCallBack() {
            @Override
            public void call(String s) {
                etBrand.setText(s);
            }
        });
    }
    /**
     * Parses the list the same way selectBrand does, but from the "car_type" key, and writes the
     * chosen entry into etCartype; "[x, y]" gives x and y.
     */
    private void selectCarType() {
        String carTypeStr= (String) SPUtils.get(this,"car_type","");
        String[] split = carTypeStr.length() > 1 ? carTypeStr.substring(1, carTypeStr.length()-1).split(", ") : new String[0];
        types = new ArrayList<>();
        for(int i = 0;i<split.length;i++){
            String s=split[i];
            if(s!=null&&!"".equals(s)) {
                types.add(s);
            }
        }
        showPopwindow(etCartype, types, new StringCallBack() {
            @Override
            public void call(String s) {
                etCartype.setText(s);
            }
        });
    }

    private void commit() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String plateno=etPlatene.getText().toString().trim();
        String ownername=etOwnername.getText().toString().trim();
        String identity=etIdentity.getText().toString().trim();
        String phone=etPhone.getText().toString().trim();
        String brand=etBrand.getText().toString().trim();
        String cartype=etCartype.getText().toString().trim();
        String engineno=etEngineno.getText().toString().trim();
        String frameno=etFrameno.getText().toString().trim();
        String kilometer=etKilometer.getText().toString().trim();
        String purchaseday=etPurchaseday.getText().toString().trim();
        String checkday=etCheckday.getText().toString().trim();
        // Only the plate number is required; the other ten fields are sent even when empty.
        if(TextUtils.isEmpty(plateno)){
            ToastUtil.makeText(this,R.string.error_plateno_null, Toast.LENGTH_SHORT).show();
        }else if(userInfoDTO.getToken()!=null){
            NetMethods netMethods = new NetMethods(this);
            // The anonymous TypeToken subclass captures Response<String> as a full generic Type,
            // which is passed to RequestCallBack along with the listener.
            Type type = new TypeToken<Response<String>>(){}.getType();
            netMethods.submitCarInfo(
                    userInfoDTO.getToken(),
                    plateno,
                    ownername,
                    identity,
                    phone,
                    brand,
                    cartype,
                    engineno,
                    frameno,
                    kilometer,
                    purchaseday,
                    checkday,
                    new RequestCallBack<String>(new DefaultCallBackListener<String>(){
                @Override
                public void onBefore() {
                    super.onBefore();
                    // loadingDialog comes from the base activity. It is shown before the request
                    // and hidden in both onResponse and onError.
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<String> rp) {
                    super.onResponse(rp);
                    loadingDialog.hide();
                    // Only status 200 shows success and closes the screen. Any other status leaves
                    // the form open with its input.
                    if(rp.getStatus()==200){
                        ToastUtil.makeText(ModifyCarInfoActivity.this,R.string.success_text, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    loadingDialog.hide();
                }
            }, type));
        }else{
            ToastUtil.makeText(this,R.string.error_user_unexist, Toast.LENGTH_SHORT).show();
        }
    }
}
