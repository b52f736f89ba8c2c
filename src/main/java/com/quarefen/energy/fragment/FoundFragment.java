/*
 * Shows a tab of service rows, and a tap on a row opens the matching screen. onCreateView inflates
 * fragment_found through the base class's initView and injects the row fields. setListener
 * registers this fragment as click listener on six rows, so it must run after that injection or
 * the fields are still null. onClick turns the tapped view's id into an activity class and starts
 * it from mActivity, and onDestroyView nulls the fields again.
 */
package com.quarefen.energy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.AutomotiveSuppliesActivity;
import com.quarefen.energy.ui.CarNewsActivity;
import com.quarefen.energy.ui.InsuranceActivity;
import com.quarefen.energy.ui.MainTainActivity;
import com.quarefen.energy.ui.RepairServiceActivity;
import com.quarefen.energy.ui.RescueActivity;
import com.quarefen.energy.ui.base.BaseAdapterFragment;

/**
 * <pre>
 *     desc   : 车生活 Fragment
 * </pre>
 */
public class FoundFragment extends BaseAdapterFragment implements View.OnClickListener {

    @InjectView(R.id.ll_repair_service)
    LinearLayout llRepairService;
    @InjectView(R.id.ll_rescue_service)
    LinearLayout llRescueService;
    @InjectView(R.id.ll_insurance_service)
    LinearLayout llInsuranceService;
    @InjectView(R.id.ll_news)
    LinearLayout ll_news;
    @InjectView(R.id.ll_automotive_supplies)
    LinearLayout llAutomotiveSupplies;
    @InjectView(R.id.ll_navigation_service)
    LinearLayout llNavigationService;
    @InjectView(R.id.ll_maintain_service)
    LinearLayout llMaintainService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, R.layout.fragment_found);
        // Injection must follow inflation, because the generated injector looks each id up inside
        // this root view; a missing id fails here rather than later at a click.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        super.setListener();
        llRepairService.setOnClickListener(this);
        llRescueService.setOnClickListener(this);
        ll_news.setOnClickListener(this);
        llInsuranceService.setOnClickListener(this);
        llAutomotiveSupplies.setOnClickListener(this);
        llMaintainService.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the base teardown, so a fragment kept alive without its
        // view holds nothing from the old layout.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null for any id the switch does not list, so the check below starts nothing for
        // such a view.
        Class targetActivity = null;
        switch (view.getId()) {
            case R.id.ll_repair_service:
                targetActivity = RepairServiceActivity.class;
                break;
            case R.id.ll_rescue_service:
                targetActivity = RescueActivity.class;
                break;
            case R.id.ll_insurance_service:
                targetActivity = InsuranceActivity.class;
                break;
            case R.id.ll_maintain_service:
                targetActivity = MainTainActivity.class;
                break;
            case R.id.ll_news:
                targetActivity = CarNewsActivity.class;
                break;
            case R.id.ll_automotive_supplies:
                targetActivity = AutomotiveSuppliesActivity.class;
                break;
            default:
                break;
        }
        if (targetActivity != null) {
            // The Intent names the activity class explicitly and is launched from the host
            // activity held in mActivity; for example, a tap on ll_news starts CarNewsActivity.
            startActivity(new Intent(mActivity, targetActivity));
        }
    }
}
