/*
 * Shows a four-page intro pager of full-size setup pictures and leaves for the main screen when
 * the user taps on the final page. initData fills the image list, wraps it in the pager adapter
 * and attaches it, so vpSetup must already have been injected in onCreate. The touch listener
 * saves the press point on ACTION_DOWN in the shared start fields and compares it with the release
 * point on ACTION_UP. Only a near-stationary tap on the last page saves the guide flag, opens
 * MainActivity and finishes.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.MyViewPagerAdapter;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;

import java.util.ArrayList;

public class SetUpActivity extends BaseAdapterActivity {


    @InjectView(R.id.vp_setup)
    ViewPager vpSetup;
    private ArrayList<ImageView> images;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * The press coordinates are saved on ACTION_DOWN and read on the next ACTION_UP, so they must
     * be fields rather than locals; endX and endY hold the release point.
     */
    private float startX;
    private float startY;
    private float endY;
    private float endX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        images = new ArrayList<>();
        initImages();
        myViewPagerAdapter = new MyViewPagerAdapter(images);
        vpSetup.setAdapter(myViewPagerAdapter);
    }

    private void initImages() {
        ImageView setup1 = new ImageView(this);
        setup1.setImageResource(R.drawable.icon_setup01);
        // FIT_XY stretches each picture to fill its view whatever its aspect ratio.
        setup1.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView setup2 = new ImageView(this);
        setup2.setImageResource(R.drawable.icon_setup02);
        setup2.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView setup3 = new ImageView(this);
        setup3.setImageResource(R.drawable.icon_setup03);
        setup3.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView setup4 = new ImageView(this);
        setup4.setImageResource(R.drawable.icon_setup04);
        setup4.setScaleType(ImageView.ScaleType.FIT_XY);
        // The order of adding is the page order, so the fourth picture is index 3, the page the
        // tap check treats as last.
        images.add(setup1);
        images.add(setup2);
        images.add(setup3);
        images.add(setup4);
    }

    @Override
    public void setListener() {
        super.setListener();
        vpSetup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获得起点X、Y
                        startX = event.getX();
                        startY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        //获得滑动后松开手指的位置
                        endX = event.getX();
                        // The release point is then tested as a tap: both axes must move less than
                        // 120 px. Pressing at (300,500) and releasing at (350,520) gives 50 and
                        // 20, a tap; a swipe from x 300 to 100 gives 200 and is not treated as
                        // one.
                        endY = event.getY();

                        //判断点击事件结束位置与开始位置滑动是否过小，
                        // 如果过小且已在最后一页就直接进行下一个Activity
                        if (Math.abs(startX - endX) < 120 && Math.abs(startY - endY) < 120) {
                            //获取当前位置是否已经是最后一个
                            if(vpSetup.getCurrentItem()==myViewPagerAdapter.getCount()-1){
                                //设置引导页状态，由于查询的时候的为true才需要引导页
                                // ，所以将是否是第一次该页面设置为false即可
                                SPUtils.put(SetUpActivity.this, "need_guide", false );
                                startActivity(new Intent(SetUpActivity.this, MainActivity.class));
                                finish();
                                // Returning true consumes the tap, so the pager does not go on to
                                // handle it while the activity is finishing.
                                return true;
                            }

                        }

                        break;
                }

                // Returning false for every other event lets the ViewPager's own touch handling
                // run, so swipes still turn pages.
                return false;
            }
        });
    }
}
