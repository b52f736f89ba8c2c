package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class RealNameUploadActivity$$ViewInjector {
    public RealNameUploadActivity$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final RealNameUploadActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.iv_identity, "field \'ivIdentity\'");
        target.ivIdentity = (ImageView)view;
        view = finder.findRequiredView(source, R.id.bt_select_image, "field \'btSelectImage\'");
        target.btSelectImage = (Button)view;
        view = finder.findRequiredView(source, R.id.bt_upload, "field \'btUpload\'");
        target.btUpload = (Button)view;
    }

    public static void reset(RealNameUploadActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.ivIdentity = null;
        target.btSelectImage = null;
        target.btUpload = null;
    }
}
