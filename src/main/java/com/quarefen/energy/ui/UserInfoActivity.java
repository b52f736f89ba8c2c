/*
 * Shows another user's profile screen with a button that follows or unfollows that user. After
 * onCreate injects the views, the base class's onStart runs initData, initView and setListener
 * once. initData reads the stored member through SPUtils.readShareMember and the target user from
 * the intent's "data" extra. A tap on the button sends an add-friend request with the member's
 * token, the target's user id and a flag chosen from the button's current label. A 200 reply flips
 * the label.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.FriendMessageDTO;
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

public class UserInfoActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.bt_add_friend)
    Button btAddFriend;
    private UserInfoDTO userInfoDTO;
    private FriendMessageDTO friendMessage;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and then set as content. Injection runs against this
        // view, so every injected id must exist in activity_userinfo.
        view = LayoutInflater.from(this).inflate(R.layout.activity_userinfo, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // This may be null, in which case addFriend does nothing.
        userInfoDTO = SPUtils.readShareMember(this);
        Intent intent = getIntent();
        // Without the "data" extra, friendMessage stays null and addFriend sends nothing.
        if (intent.hasExtra("data")) {
            friendMessage = intent.getParcelableExtra("data");
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btAddFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add_friend:
                // A label equal to the follow text means the user is not followed yet, so flag "1"
                // asks for a follow. Any other label sends "0" to unfollow.
                if ("关注".equals(btAddFriend.getText())) {
                    addFriend("1");
                } else {
                    addFriend("0");
                }
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    private void addFriend(final String flag) {
        // If either value is missing, the tap is ignored: no request is sent and no message is
        // shown.
        if (userInfoDTO != null && friendMessage != null) {
            NetMethods netMethods = new NetMethods(this);
            // The anonymous TypeToken subclass keeps the full generic type Response<String>, which
            // is passed to RequestCallBack along with the listener.
            Type type = new TypeToken<Response<String>>() {
            }.getType();
            netMethods.addFriend(userInfoDTO.getToken(), friendMessage.getUserid(), flag, new RequestCallBack<>(new DefaultCallBackListener<String>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    // loadingDialog is built in BaseAdapterActivity.onCreate and is hidden again
                    // on a response or an error.
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<String> rp) {
                    super.onResponse(rp);
                    loadingDialog.hide();
                    // Only status 200 changes the label. For any other status the dialog closes
                    // and the label stays as it was.
                    if (rp.getStatus() == 200) {
                        ToastUtil.makeText(UserInfoActivity.this, R.string.success_text, Toast.LENGTH_SHORT).show();
                        // The label swaps to the opposite action: after an unfollow ("0") it shows
                        // the follow text, and after a follow it shows the unfollow text.
                        if (flag == "0") {
                            btAddFriend.setText("关注");
                        } else {
                            btAddFriend.setText("取消关注");
                        }
                    }
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    loadingDialog.hide();
                }
            }, type, this));
        }
    }
}
