/*
 * Shows the stored user's feedback posts, each followed by its replies, and opens
 * FeedBackEditActivity to add a new one. initData loads the member record. Each onResume calls
 * refresh, which fetches the list with the user's token, regroups it and installs a new
 * FeedBackAdapter. Tapping a row moves focus into that row's reply field.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.FeedBackAdapter;
import com.quarefen.energy.dto.FeedBackDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedBackActivity extends BaseAdapterActivity implements View.OnClickListener {
    private View view;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    private LayoutInflater layoutInflater;
    @InjectView(R.id.lv_feedback_list)
    ListView lvFeedbackList;
    @InjectView(R.id.bt_add_feedback)
    Button btAddFeedback;
    /**
     * Replaced on each successful non-empty fetch; it is built from the regrouped list and the
     * user record.
     */
    public FeedBackAdapter feedBackAdapter;
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.activity_feedback, null);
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
        userInfoDTO = SPUtils.readShareMember(this);
    }

    /**
     * Public so other code can reload the list; it only calls getFeedBackList.
     */
    public void refresh() {
        getFeedBackList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the list reloads on every resume, entries added in FeedBackEditActivity appear
        // once the user returns.
        refresh();
    }

    private void getFeedBackList() {
        // This reads userInfoDTO, so initData must already have set it; the request is sent only
        // when the token is non-null.
        if(userInfoDTO.getToken() != null){
            NetMethods netMethods = new NetMethods(this);
            // The TypeToken subclass keeps the full generic type so the reply parses into a list
            // of FeedBackDTO.
            Type type = new TypeToken<Response<ArrayList<FeedBackDTO>>>() {}.getType();
            netMethods.getFeedBackList(userInfoDTO.getToken(),new RequestCallBack<ArrayList<FeedBackDTO>>(new DefaultCallBackListener
                    <ArrayList<FeedBackDTO>>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<ArrayList<FeedBackDTO>> response) {
                    super.onResponse(response);
                    loadingDialog.hide();
                    if (response.getStatus() == 200) {
                        ArrayList<FeedBackDTO> feedBackDTOsOrder = new ArrayList<FeedBackDTO>();
                        ArrayList<FeedBackDTO> feedBackDTOs = response.getResponse();
                        // A null or empty reply leaves any earlier adapter in place; a non-200
                        // status changes nothing except hiding the dialog.
                        if (feedBackDTOs != null && feedBackDTOs.size() != 0) {
                            // Each top-level post is followed by its replies
                            for(int i = 0; i < feedBackDTOs.size(); i++){
                                FeedBackDTO feedBackDTO = feedBackDTOs.get(i);
                                String top_post_id = feedBackDTO.getTopPostId();
                                // Top-level posts have a null top_post_id, and each is followed by
                                // every entry whose top_post_id equals its id, in reply order.
                                // Example: [A, B→A, C, D→A] becomes [A, B, D, C]. An entry whose
                                // top_post_id matches no top-level id is left out.
                                if(top_post_id == null){
                                    feedBackDTOsOrder.add(feedBackDTO);
                                    for(FeedBackDTO feedBackDTO2 :  feedBackDTOs){
                                        String top_post_id2 = feedBackDTO2.getTopPostId();
                                        if(feedBackDTO.getId().equals(top_post_id2)){
                                            feedBackDTOsOrder.add(feedBackDTO2);
                                        }
                                    }

                                }
                            }
                            feedBackAdapter = new FeedBackAdapter(feedBackDTOsOrder,FeedBackActivity.this,userInfoDTO);
                            lvFeedbackList.setAdapter(feedBackAdapter);
                        }
                    }
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    loadingDialog.hide();
                }
            }, type));
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btAddFeedback.setOnClickListener(this);
        // The title is set here rather than in initView.
        tvTopTitle.setText(R.string.feedback_list);
        lvFeedbackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FOCUS_AFTER_DESCENDANTS lets a child view take focus when the list itself does
                // not, so the tapped row's reply field can accept requestFocus; the setting stays
                // in effect for later taps.
                lvFeedbackList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                // Each row layout must contain et_response1, because the result is used without a
                // null check.
                EditText editText = (EditText)view.findViewById(R.id.et_response1);
                editText.requestFocus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
            case R.id.bt_add_feedback:
                // When the user returns from the edit screen, onResume reloads the list.
                startActivity(new Intent(this, FeedBackEditActivity.class));
                break;
        }
    }

}
