/*
 * Binds the push row's title, content and picture views to PustListAdapter.ViewHolder by id, and
 * reset clears those three fields.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class PustListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup requires its id in the source view. The found view is cast to the field's type, so
   * a wrong widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final PustListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_news, "field 'ivNews'");
    target.ivNews = (ImageView) view;
  }

  public static void reset(PustListAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.ivNews = null;
  }
}
