/*
 * Lets the user pick one car brand from a list stored in shared preferences and returns it to the
 * caller. initData turns the stored string into the brands list behind an ArrayAdapter, and a tap
 * on a row sends that brand back as the "car_brand" extra with RESULT_OK before closing. The back
 * area closes without setting a result.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;

import java.util.ArrayList;

public class SelectCarBrandActicity extends BaseAdapterActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;

    @InjectView(R.id.lv_carbrand)
    ListView lvCarbrand;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> brands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_carbrand);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("选择车型");
    }

    @Override
    public void initData() {
        super.initData();
        String carBrandStr = (String) SPUtils.get(this, "car_brand", "");
        // stored as a bracketed, comma-separated list; strip the brackets before splitting
        String[] split = carBrandStr.length() > 1
                ? carBrandStr.substring(1, carBrandStr.length() - 1).split(", ")
                : new String[0];
        // Example: "[A, B]" loses its brackets to become "A, B" and splits into "A" and "B"; a
        // stored "[]" yields one empty string, which the check below drops, and a value of length
        // 0 or 1 yields no entries.
        brands = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            if (s != null && !"".equals(s)) {
                brands.add(s);
            }
        }
        // Each row inflates item_text_listview and shows the brand in its tv_categories view.
        adapter = new ArrayAdapter<String>(this, R.layout.item_text_listview, R.id.tv_categories, brands);
        lvCarbrand.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        super.setListener();
        lvCarbrand.setOnItemClickListener(this);
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes brands directly, since the adapter lists them in the same order.
        intent.putExtra("car_brand", brands.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }
}
