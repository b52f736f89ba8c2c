/*
 * Renders a feedback thread where level-0 items are top-level messages shown in a left group and
 * other items are replies shown in a right group. initView also decides whether a reply box
 * follows each item and wires both reply buttons, which call response with the row's position.
 * response posts the reply through NetMethods with the stored user's token, shows and hides the
 * host activity's loading dialog, and on status 200 asks FeedBackActivity to refresh the list.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.FeedBackDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.FeedBackActivity;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FeedBackAdapter extends BaseAdapter {
	
	private List<FeedBackDTO> datas;
	private Activity context;
	/**
	 * Its token authorises replies; response sends nothing when the token is null.
	 */
	private UserInfoDTO userInfoDTO;
	
	public FeedBackAdapter(List<FeedBackDTO> datas,Activity context,UserInfoDTO userInfoDTO) {
		this.datas =datas;
		this.context = context;
		this.userInfoDTO = userInfoDTO;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public FeedBackDTO getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_feedback, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		initView(holder,position);
		return convertView;
	}

	public void initView(ViewHolder holder, int position) {
		FeedBackDTO feedBackDTO = getItem(position);
		// Each branch sets both group visibilities and the name and text views it uses, so a
		// recycled row shows only the group for its own item.
		if("0".equals(feedBackDTO.getLevel())) {
			holder.llResponseLeft.setVisibility(View.VISIBLE);
			holder.llResponseRight.setVisibility(View.GONE);
			if(feedBackDTO.getUser_nick()!=null){
				holder.tv_response_name1.setText(""+feedBackDTO.getUser_nick());
			}else{
				holder.tv_response_name1.setText("");
			}
			holder.tvFeedbackTitle.setText(""+feedBackDTO.getTitle());
			holder.tvFeedbackContent.setText(""+feedBackDTO.getContent());
			// A reply box shows after the last item of a thread, meaning the final item or one
			// followed by a level-0 item; for levels 0,1,1,0 it shows at positions 2 and 3 only.
			if(position == datas.size()-1){
				holder.llResponseFirst.setVisibility(View.VISIBLE);
			}else if(position < datas.size()-1){
				if("0".equals(getItem(position+1).getLevel())){
					holder.llResponseFirst.setVisibility(View.VISIBLE);
				}else{
					holder.llResponseFirst.setVisibility(View.GONE);
				}
			}else{
				holder.llResponseFirst.setVisibility(View.GONE);
			}
		}else{
			holder.llResponseLeft.setVisibility(View.GONE);
			holder.llResponseRight.setVisibility(View.VISIBLE);
			holder.tvResponseContent.setText(""+feedBackDTO.getContent());
			if(feedBackDTO.getUser_nick()!=null){
				holder.tv_response_name2.setText(""+feedBackDTO.getUser_nick());
			}else{
				holder.tv_response_name2.setText("");
			}
			// Replies follow the same end-of-thread rule, applied to llResponseSecond instead.
			if(position == datas.size()-1){
				holder.llResponseSecond.setVisibility(View.VISIBLE);
			}else if(position < datas.size()-1){
				if("0".equals(getItem(position+1).getLevel())){
					holder.llResponseSecond.setVisibility(View.VISIBLE);
				}else{
					holder.llResponseSecond.setVisibility(View.GONE);
				}
			}else{
				holder.llResponseSecond.setVisibility(View.GONE);
			}
		}
		
		// Listeners are replaced on every bind, so a recycled button posts for its current
		// position rather than the one it was first bound to.
		holder.btResponse1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimmed text is checked so whitespace-only input shows the error toast and sends
				// no request.
				String content = holder.etResponse1.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					ToastUtil.makeText(context, R.string.error_response_null, Toast.LENGTH_SHORT).show();
				}else{
					response(position,content);
				}
			}
		});
		
		holder.btResponse2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content = holder.etResponse2.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					ToastUtil.makeText(context, R.string.error_response_null, Toast.LENGTH_SHORT).show();
				}else{
					response(position,content);
				}
			}
		});
		
	}
	
	/**
	 * 留言回复
	 * 
	 * @param position
	 * @param content
	 */
	public void response(int position,String content) {
		// The reply targets the clicked item's id, passed as a string, with the typed content and
		// an empty second argument.
		FeedBackDTO feedBackDTO = getItem(position);
		// Gson's TypeToken keeps the generic Response<String> type so the callback can parse the
		// body into it.
		Type type = new TypeToken<Response<String>>() {}.getType();
		if (userInfoDTO.getToken() != null) {
			NetMethods networkMethods = new NetMethods(context);
			networkMethods.addFeedBack(userInfoDTO.getToken(),"", content,feedBackDTO.getId()+"",new RequestCallBack<String>(new DefaultCallBackListener<String>() {
				@Override
				public void onBefore() {
					// The host activity must be a BaseAdapterActivity, since the loading dialog is
					// reached through a cast here and in both other callbacks.
					super.onBefore();
					((BaseAdapterActivity)context).loadingDialog.show();
				}

				@Override
				public void onResponse(Response<String> rp) {
					super.onResponse(rp);
					((BaseAdapterActivity)context).loadingDialog.hide();
					// Only status 200 shows the success toast and refreshes; other statuses just
					// close the dialog, and the refresh cast requires the host to be a
					// FeedBackActivity.
					if(rp.getStatus() == 200){
						ToastUtil.makeText(context,"回复成功",Toast.LENGTH_LONG).show();
						((FeedBackActivity) context).refresh();
					}
				}

				@Override
				public void onError(Exception ex) {
					// A failed request only hides the dialog.
					super.onError(ex);
					((BaseAdapterActivity)context).loadingDialog.hide();
				}
			}, type));
		}
	}

	static class ViewHolder {
		@InjectView(R.id.tv_feedback_title)
		TextView tvFeedbackTitle;
		
		@InjectView(R.id.tv_feedback_content)
		TextView tvFeedbackContent;
		
		@InjectView(R.id.tv_response_name1)
		TextView  tv_response_name1;
		
		@InjectView(R.id.tv_response_name2)
		TextView  tv_response_name2;
		
		@InjectView(R.id.ll_response_first)
		LinearLayout llResponseFirst;
		
		@InjectView(R.id.ll_response_left)
		LinearLayout llResponseLeft;

		@InjectView(R.id.tv_response_content)
		TextView tvResponseContent;
		
		@InjectView(R.id.ll_response_second)
		LinearLayout llResponseSecond;
		
		@InjectView(R.id.ll_response_right)
		LinearLayout llResponseRight;
		
		@InjectView(R.id.bt_response1)
		Button btResponse1;
		
		@InjectView(R.id.bt_response2)
		Button btResponse2;
		
		@InjectView(R.id.et_response1)
		EditText etResponse1;
		
		@InjectView(R.id.et_response2)
		EditText etResponse2;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

}
