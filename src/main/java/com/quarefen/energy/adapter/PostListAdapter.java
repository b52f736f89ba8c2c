/*
 * Adapts a list of posts to rows that show the author's avatar, nickname, text, praise count and a
 * grid of photos. getView recycles rows through the ViewHolder kept in the view tag, and initView
 * rebinds every row from its PostItem. When a post has no avatar or photos, initView clears them
 * so a reused row does not show them. Tapping praise sends a network request with the stored
 * user's token and, on success, raises the count on both the item and the row. Tapping a photo
 * opens the gallery on that picture.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.PostItem;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.GalleryUI;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.quarefen.energy.views.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：帖子列表
 */
public class PostListAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor's argument. The adapter then reads the
     * caller's list directly, so later changes to it show up after notifyDataSetChanged.
     */
    private List<PostItem> posts = new ArrayList<PostItem>();
    /**
     * An Activity rather than a plain Context, because rows are inflated with its layout inflater
     * and the gallery is started from it.
     */
    private Activity context;

    public PostListAdapter(List<PostItem> posts, Activity context) {
        this.posts = posts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public PostItem getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a post when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.list_item_post, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initView(viewHolder, position);
        return convertView;
    }

    private void initView(final ViewHolder viewHolder, int position) {
        final PostItem item = getItem(position);
        // A null message leaves the text view as it was. An empty one hides the view; any other
        // message is shown.
        if (item.getMessage() != null) {
            viewHolder.tvText.setVisibility(View.VISIBLE);
            viewHolder.tvText.setText(item.getMessage() + "");
            if (TextUtils.isEmpty(item.getMessage())) {
                viewHolder.tvText.setVisibility(View.GONE);
            }
        }

        if (item.getPraises() != null) {
            viewHolder.tvPraiseCount.setText(item.getPraises() + "");
        }
        // With no avatar URL the pending Picasso load is cancelled and the image cleared, so a
        // recycled row cannot show another author's picture.
        if (!TextUtils.isEmpty(item.getHeadurl())) {
            Picasso.with(context).load(item.getHeadurl()).into(viewHolder.ivHeader);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.ivHeader);
            viewHolder.ivHeader.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            viewHolder.tvNickname.setText(item.getNickname());
        } else {
            viewHolder.tvNickname.setText("");
        }
        // The photo grid gets a fresh PostGridViewAdapter on each bind. A null list clears the
        // grid's adapter so the previous post's photos are not left on a reused row.
        if (!"".equals(item.getPhotourl()) && item.getPhotourl() != null) {
            //设置图片集展示
            viewHolder.gvPostIamges.setAdapter(new PostGridViewAdapter(context, item.getPhotourl()));
        } else {
            viewHolder.gvPostIamges.setAdapter(null);
        }
        // A new listener is set on every bind so that the captured item and holder match the row
        // now shown.
        viewHolder.btPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetMethods netMethods = new NetMethods(context);
                // Tells the callback to parse the reply as Response<String>.
                Type type = new TypeToken<Response<String>>() {
                }.getType();
                // With no stored member the click does nothing: no request is sent and no message
                // is shown.
                final UserInfoDTO userInfoDTO = SPUtils.readShareMember(context);
                if (userInfoDTO != null) {
                    netMethods.praisePost(userInfoDTO.getToken(), item.getPostid(), new RequestCallBack<String>(new DefaultCallBackListener<String>() {
                        @Override
                        public void onBefore() {
                            super.onBefore();
                        }

                        @Override
                        public void onResponse(Response<String> response) {
                            super.onResponse(response);
                            // Only status 200 counts as success. getPraises must hold an integer
                            // string here: "7" becomes 8 on the item, so a rebind or a second praise
                            // shows the new count; non-numeric text throws NumberFormatException.
                            if (response.getStatus() == 200) {
                                ToastUtil.makeText(context, R.string.success_text, Toast.LENGTH_SHORT).show();
                                item.setPraises((Integer.parseInt(item.getPraises()) + 1) + "");
                                viewHolder.tvPraiseCount.setText(item.getPraises());
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                        }
                    }, type));
                }

            }
        });
/*图片集点击监听*/
        viewHolder.gvPostIamges.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // putStringArrayListExtra takes an ArrayList, so getPhotourl must return one.
                ArrayList<String> photourl = item.getPhotourl();
                Intent intent = new Intent(context, GalleryUI.class);
                intent.putStringArrayListExtra("images", photourl);
                // The tapped index is sent as text, so tapping the third photo puts "2" under
                // position.
                intent.putExtra("position", position+"");
                context.startActivity(intent);
            }
        });

    }

    /**
     * ButterKnife.inject fills these fields through PostListAdapter$ViewHolder$$ViewInjector,
     * which requires each id to be present in list_item_post.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_header)
        ImageView ivHeader;
        @InjectView(R.id.tv_nickname)
        TextView tvNickname;
        @InjectView(R.id.tv_post_time)
        TextView tvPostTime;
        @InjectView(R.id.tv_text)
        TextView tvText;
        @InjectView(R.id.gv_post_iamges)
        NoScrollGridView gvPostIamges;
        @InjectView(R.id.bt_praise)
        ImageView btPraise;
        @InjectView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @InjectView(R.id.bt_comment)
        ImageView btComment;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
