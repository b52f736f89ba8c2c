/*
 * Binds the six views of the feedback edit screen to the matching fields of FeedBackEditActivity,
 * and clears those fields again. inject resolves each id through ButterKnife's required-view
 * lookup and casts the result to the field's type. reset sets the same six fields back to null, so
 * the activity stops holding those views.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class FeedBackEditActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. The cast fails if the id belongs to a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, FeedBackEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_feedback_title, "field 'etFeedbackTitle'");
    target.etFeedbackTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_commit_feedback, "field 'btCommitFeedback'");
    target.btCommitFeedback = (Button) view;
  }

  /**
   * Clears the same six fields that inject sets, so each field assigned there must also be nulled
   * here.
   */
  public static void reset(FeedBackEditActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.etFeedbackTitle = null;
    target.etFeedbackContent = null;
    target.btCommitFeedback = null;
  }
}
