/*
 * Binds the thirteen views of a feedback row holder by id and clears them again in reset. The
 * adapter toggles the left and right groups per item, so both groups, their reply buttons and
 * their edit texts must all exist in one layout.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

// Generated code from Butter Knife. Do not modify!
public class FeedBackAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws if its id is missing from source, so a layout lacking any of these views
   * fails at inject rather than later.
   */
  public static void inject(ButterKnife.Finder finder, FeedBackAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'");
    target.tvFeedbackTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
    target.tvFeedbackContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_response_name1, "field 'tv_response_name1'");
    target.tv_response_name1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_response_name2, "field 'tv_response_name2'");
    target.tv_response_name2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_response_first, "field 'llResponseFirst'");
    target.llResponseFirst = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_response_left, "field 'llResponseLeft'");
    target.llResponseLeft = (LinearLayout) view;
    // tvResponseContent carries the text of a reply item, while level-0 items use the title and
    // content views above.
    view = finder.findRequiredView(source, R.id.tv_response_content, "field 'tvResponseContent'");
    target.tvResponseContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_response_second, "field 'llResponseSecond'");
    target.llResponseSecond = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_response_right, "field 'llResponseRight'");
    target.llResponseRight = (LinearLayout) view;
    // The two buttons and edit texts pair up by number: btResponse1 reads etResponse1 and
    // btResponse2 reads etResponse2 in the adapter.
    view = finder.findRequiredView(source, R.id.bt_response1, "field 'btResponse1'");
    target.btResponse1 = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_response2, "field 'btResponse2'");
    target.btResponse2 = (Button) view;
    view = finder.findRequiredView(source, R.id.et_response1, "field 'etResponse1'");
    target.etResponse1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_response2, "field 'etResponse2'");
    target.etResponse2 = (EditText) view;
  }

  /**
   * reset nulls all thirteen fields so the holder releases the row's views.
   */
  public static void reset(FeedBackAdapter.ViewHolder target) {
    target.tvFeedbackTitle = null;
    target.tvFeedbackContent = null;
    target.tv_response_name1 = null;
    target.tv_response_name2 = null;
    target.llResponseFirst = null;
    target.llResponseLeft = null;
    target.tvResponseContent = null;
    target.llResponseSecond = null;
    target.llResponseRight = null;
    target.btResponse1 = null;
    target.btResponse2 = null;
    target.etResponse1 = null;
    target.etResponse2 = null;
  }
}
