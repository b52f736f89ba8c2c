/*
 * Screen where a logged-in member writes a feedback title and body and submits them. onCreate
 * inflates the layout and injects the annotated views. The base-class hooks then set up the
 * header, load the stored member and attach the click listener. commitFeedBack checks the input
 * and the member's token before sending a request through NetMethods. Its callback drives the
 * loading dialog and closes the screen only on a 200 status.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class FeedBackEditActivity extends BaseAdapterActivity implements View.OnClickListener {

    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.et_feedback_title)
    EditText etFeedbackTitle;
    @InjectView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @InjectView(R.id.bt_commit_feedback)
    Button btCommitFeedback;
    private LayoutInflater layoutInflater;
    private View view;
    /**
     * Member loaded in initData. Its token is the credential commitFeedBack sends and the
     * condition for sending at all.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent, and this same root is passed to ButterKnife, so the field
        // lookups search exactly this tree.
        view = layoutInflater.inflate(R.layout.activity_feedback_edit, null);
        setContentView(view);
        // Fills the @InjectView fields. Every later hook that touches rlTopLeft, btCommitFeedback
        // and the rest depends on this having run.
        ButterKnife.inject(this, view);
    }


    @Override
    public void initView() {
        super.initView();
        // The header's left slot is used as a back button and the right slot is not used on this
        // screen.
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.add_feedback);
    }

    @Override
    public void initData() {
        super.initData();
        // Read once per initData call. A login or logout made after this is not seen until the
        // screen is created again.
        userInfoDTO = SPUtils.readShareMember(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btCommitFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the submit button are registered as listeners, so no other id
        // reaches this switch.
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
            case R.id.bt_commit_feedback:
                commitFeedBack();
                break;
        }
    }

    private void commitFeedBack() {
        // Trimming makes whitespace-only input count as empty. For example, "   " becomes "" and
        // triggers the error toast below.
        String title=etFeedbackTitle.getText().toString().trim();
        String content=etFeedbackContent.getText().toString().trim();
        if(TextUtils.isEmpty(title)|| TextUtils.isEmpty(content)){
            ToastUtil.makeText(this,R.string.error_feedback_null,Toast.LENGTH_SHORT).show();
            return;
        }
        // The anonymous TypeToken subclass keeps the generic type Response<String>, which erasure
        // would otherwise lose, so the callback can parse the reply.
        Type type=new TypeToken<Response<String>>(){}.getType();
        // With no token the method returns without any message to the user, after the input has
        // already passed validation.
        if(userInfoDTO.getToken()==null){
            return;
        }
        NetMethods netMethods=new NetMethods(this);
        netMethods.addFeedBack(userInfoDTO.getToken(), title, content, "", new RequestCallBack<String>(new DefaultCallBackListener<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Shown before the request goes out. Both onResponse and onError hide it, so the
                // dialog is closed on every outcome.
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<String> rp) {
                super.onResponse(rp);
                loadingDialog.hide();
                // Any status other than 200 only hides the dialog. The screen stays open with the
                // typed text kept, so the user can try again.
                if(rp.getStatus()==200){
                    ToastUtil.makeText(FeedBackEditActivity.this,R.string.success_text,Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                // Errors close the dialog without a toast from this code.
                loadingDialog.hide();
            }
        },type,this));
    }
}
