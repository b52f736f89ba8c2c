/*
 * Lists users with an avatar, name and follow button. getView reuses row views through a tagged
 * holder; initView fills a row and sets the button from the followed set, and a tap calls
 * addFriend with flag 1 or 0. addFriend posts the flag with the stored member's token and, on
 * status 200, updates followed and the button, but only if the button's tag still holds the same
 * user id.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FriendListAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty default with the caller's list, which getCount reads
	 * directly.
	 */
	private List<FriendMessageDTO> friendMessageDTOs = new ArrayList<>();
	private Activity context;
	/** Ids of the users followed from this list, so a recycled row shows its own user's state. */
	private Set<String> followed = new HashSet<>();

	public FriendListAdapter(List<FriendMessageDTO> friendMessageDTOs,Activity context) {
		this.friendMessageDTOs = friendMessageDTOs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return friendMessageDTOs.size();
	}

	@Override
	public FriendMessageDTO getItem(int position) {
		return friendMessageDTOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(R.layout.list_item_friend,null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		initView(viewHolder, position);
		return convertView;
	}

	private void initView(ViewHolder viewHolder, int position) {
		FriendMessageDTO item = getItem(position);
		// Without a URL the pending load for this ImageView is cancelled and the image cleared, so
		// a recycled row does not later show the previous user's avatar.
		if (item.getHeadurl() != null) {
			Picasso.with(context).load(item.getHeadurl()).into(viewHolder.ivHeader);
		} else {
			Picasso.with(context).cancelRequest(viewHolder.ivHeader);
			viewHolder.ivHeader.setImageDrawable(null);
		}
		if (item.getNickname() != null) {
			viewHolder.tvNickname.setText("" + item.getNickname());
		} else {
			// Users without a nickname show their user id instead.
			viewHolder.tvNickname.setText("" + item.getUserid());
		}
		if (item.getDistance() != null) {

		}
		viewHolder.tvSexandtype.setText("奔驰，女");
		// Follow state comes from the in-memory set, not from the item, so it lasts only as long
		// as this adapter.
		boolean isFollowed = followed.contains(item.getUserid());
		viewHolder.btAddFriend.setText(isFollowed ? "取关注" : "+ 关注");
		viewHolder.btAddFriend.setBackgroundResource(isFollowed ? R.color.bt_dark_color : R.drawable.btn_bg_shape);
		// The tag records whose row the button currently shows; addFriend compares it before
		// changing the label.
		viewHolder.btAddFriend.setTag(item.getUserid());
		viewHolder.btAddFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label shows this row's follow state. "+ 关注" sends flag "1" to follow,
				// and any other label sends "0". This literal must match the labels set in
				// initView and addFriend.
				if("+ 关注".equals(((Button)v).getText())){
					addFriend("1",item.getUserid(),viewHolder);
				}else{
					addFriend("0",item.getUserid(),viewHolder);
				}
			}
		});
	}
	
	private void addFriend(final String flag, final String userId,final ViewHolder viewHolder){
		// With no stored member nothing is sent and the user gets no message.
		final UserInfoDTO userInfoDTO = SPUtils.readShareMember(context);
		if (userInfoDTO != null) {
			NetMethods networkMethods = new NetMethods(context);
			Type type = new TypeToken<Response<String>>() {}.getType();
			networkMethods.addFriend(userInfoDTO.getToken(), userId, flag, new RequestCallBack<String>(
					new DefaultCallBackListener<String>() {
				@Override
				public void onBefore() {
					// The host activity must be a BaseAdapterActivity, since the loading dialog
					// here and in the other callbacks is reached through a cast.
					super.onBefore();
					((BaseAdapterActivity)context).loadingDialog.show();
				}
						@Override
						public void onResponse(Response<String> rp) {
							super.onResponse(rp);
							((BaseAdapterActivity)context).loadingDialog.hide();
							// On status 200 the label and background flip to the opposite state,
							// so the next tap sends the other flag; a row since recycled for
							// another user keeps its label.
							if(rp.getStatus() == 200){
								ToastUtil.makeText(context, R.string.success_text,Toast.LENGTH_SHORT).show();
								// The set is updated before the tag check, so even when the row
								// was recycled the user's new state appears once it is bound
								// again.
								if("0".equals(flag)) followed.remove(userId); else followed.add(userId);
								if(!userId.equals(viewHolder.btAddFriend.getTag())) return;
								if("0".equals(flag)){
									viewHolder.btAddFriend.setText("+ 关注");
									viewHolder.btAddFriend.setBackgroundResource(R.drawable.btn_bg_shape);
								}else{
									viewHolder.btAddFriend.setText("取关注");
									viewHolder.btAddFriend.setBackgroundResource(R.color.bt_dark_color);
								}
							}
						}

						@Override
						public void onError(Exception ex) {
							// On failure only the dialog closes; neither the set nor the label
							// changes, so a retry sends the same flag.
							super.onError(ex);
							((BaseAdapterActivity)context).loadingDialog.hide();
						}
					}, type));
		}
	}

	static class ViewHolder {
		@InjectView(R.id.iv_header)
		ImageView ivHeader;

		@InjectView(R.id.tv_nickname)
		TextView tvNickname;

		@InjectView(R.id.tv_sexandtype)
		TextView tvSexandtype;

		@InjectView(R.id.bt_add_friend)
		Button btAddFriend;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
