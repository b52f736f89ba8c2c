/*
 * Binds the post row's nine views to PostListAdapter.ViewHolder. inject resolves each id in the
 * source through the finder and casts it to the field's type, and reset sets each of those fields
 * back to null.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.NoScrollGridView;

public class PostListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails on a missing id and names the field from its description string, so the
   * layout must hold all nine ids. A view of another type fails at the cast with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PostListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'tvPostTime'");
    target.tvPostTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_post_iamges, "field 'gvPostIamges'");
    target.gvPostIamges = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.bt_praise, "field 'btPraise'");
    target.btPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'tvPraiseCount'");
    target.tvPraiseCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_comment, "field 'btComment'");
    target.btComment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
  }

  /**
   * Clears the same nine fields that inject set, in the same order.
   */
  public static void reset(PostListAdapter.ViewHolder target) {
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvPostTime = null;
    target.tvText = null;
    target.gvPostIamges = null;
    target.btPraise = null;
    target.tvPraiseCount = null;
    target.btComment = null;
    target.tvCommentCount = null;
  }
}
