/*
 * Binds the friend row holder's avatar, two text views and follow button by id, and reset clears
 * the four references.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

// Generated code from Butter Knife. Do not modify!
public class FriendListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FriendListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sexandtype, "field 'tvSexandtype'");
    target.tvSexandtype = (TextView) view;
    // The follow view must be a Button in list_item_friend, since the adapter reads its label and
    // uses its tag to track which user the row shows.
    view = finder.findRequiredView(source, R.id.bt_add_friend, "field 'btAddFriend'");
    target.btAddFriend = (Button) view;
  }

  public static void reset(FriendListAdapter.ViewHolder target) {
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvSexandtype = null;
    target.btAddFriend = null;
  }
}
