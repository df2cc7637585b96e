/*
 * Main tabbed screen. Five check boxes act as a tab bar, and each one selects one of five
 * fragments shown in the shared frame layout. setChoseItem is the single path for switching: it
 * unchecks and recolors every tab, hides every existing fragment, then checks the chosen tab and
 * shows its fragment, adding it under tag "0" to "4" the first time. onCheckedChanged turns taps
 * into setChoseItem calls, and it gates the QR code and community tabs on the current community's
 * audit status. On the root, a back press needs a second press within two seconds before the
 * screen exits.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.fragment.FriendsCircleFragment;
import com.altabex.hfcommunityC.fragment.MainFragment;
import com.altabex.hfcommunityC.fragment.MyFragment;
import com.altabex.hfcommunityC.fragment.OwnerQrCodeFragment;
import com.altabex.hfcommunityC.fragment.ServiceFragment;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.main_rb)
    CheckBox mainRb;
    @BindView(R.id.service_rb)
    CheckBox serviceRb;
    @BindView(R.id.qr_code_rb)
    CheckBox qrCodeRb;
    @BindView(R.id.community_rb)
    CheckBox communityRb;
    @BindView(R.id.my_rb)
    CheckBox myRb;

    //控制碎片显示切换的事务
    private FragmentTransaction fragmentTransaction;

    /**
     * Cached instances of the five tab pages. Each stays null until its tab is first shown, or
     * until initView finds one restored under its tag.
     */
    private MainFragment mainFragment;

    private ServiceFragment serviceFragment;

    private FriendsCircleFragment friendsCircleFragment;

    private MyFragment myFragment;

    private OwnerQrCodeFragment ownerQrCodeFragment;

    //上次按返回键的时间，用于两次返回退出
    private long exitTime = 0L;

    @Override
    public void initView() {
        super.initView();

        // All five tabs report to onCheckedChanged. That method fires for programmatic setChecked
        // calls as well as for taps, and it uses isPressed to tell the two apart.
        mainRb.setOnCheckedChangeListener(this);
        serviceRb.setOnCheckedChangeListener(this);
        qrCodeRb.setOnCheckedChangeListener(this);
        communityRb.setOnCheckedChangeListener(this);
        myRb.setOnCheckedChangeListener(this);

        // 重建时取回系统恢复的页面, 不再重复添加
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("0");
        // Each tag here must match the tag that setChoseItem passes to add for the same page.
        // Otherwise a restored fragment would not be found and a second copy would be added over
        // it.
        serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("1");
        ownerQrCodeFragment = (OwnerQrCodeFragment) getSupportFragmentManager().findFragmentByTag("2");
        friendsCircleFragment = (FriendsCircleFragment) getSupportFragmentManager().findFragmentByTag("3");
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("4");
        setChoseItem(0);//设置默认碎片是主页面
    }

    /**
     * Indexes 0 to 4 select the main, service, QR code, community and my pages, in that order. Any
     * other index still clears all tabs and hides all pages, then commits a transaction that shows
     * nothing. Example: from the service page, setChoseItem(4) hides serviceFragment and
     * mainFragment, then adds a new MyFragment tagged "4" if none exists yet.
     */
    public void setChoseItem(int index) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();//开启事务
        // Unchecking runs before the chosen tab is checked, so for a valid index exactly one box
        // ends up checked. Hiding likewise runs before show or add, so only the selected page
        // stays visible.
        clearChoice();//先清除选择
        hideFragment(fragmentTransaction);//隐藏当前页面
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
                mainRb.setChecked(true);//切换tab按钮
                mainRb.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                // A page is created only once. Later selections just show the instance kept in the
                // field, so the page keeps its state across tab switches.
                if (mainFragment == null) {
                    //如果mainFragment为空，则重新创建，并添加到主界面FrameLayout中
                    mainFragment = new MainFragment();
                    fragmentTransaction.add(R.id.framelayout, mainFragment, "0");
                    // The bundle is always empty here. It is attached before the commit below.
                    mainFragment.setArguments(bundle);     //此处可传数据到fragment
                } else {//否则直接显示出来
                    fragmentTransaction.show(mainFragment);
                }
                break;
            case 1:
                serviceRb.setChecked(true);
                serviceRb.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    fragmentTransaction.add(R.id.framelayout, serviceFragment, "1");
                    serviceFragment.setArguments(bundle);     //此处可传数据到fragment
                } else {
                    fragmentTransaction.show(serviceFragment);
                }
                break;

            case 2:
                qrCodeRb.setChecked(true);
                qrCodeRb.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                if (ownerQrCodeFragment == null) {
                    ownerQrCodeFragment = new OwnerQrCodeFragment();
                    fragmentTransaction.add(R.id.framelayout, ownerQrCodeFragment, "2");
                    ownerQrCodeFragment.setArguments(bundle);     //此处可传数据到fragment
                } else {
                    fragmentTransaction.show(ownerQrCodeFragment);
                }
                break;
            case 3:
                communityRb.setChecked(true);
                communityRb.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                if (friendsCircleFragment == null) {
                    friendsCircleFragment = new FriendsCircleFragment();
                    fragmentTransaction.add(R.id.framelayout, friendsCircleFragment, "3");
                    friendsCircleFragment.setArguments(bundle);     //此处可传数据到fragment
                } else {
                    fragmentTransaction.show(friendsCircleFragment);
                }
                break;
            case 4:
                myRb.setChecked(true);
                myRb.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.framelayout, myFragment, "4");
                    myFragment.setArguments(bundle);     //此处可传数据到fragment
                } else {
                    fragmentTransaction.show(myFragment);
                }
                break;
            default:
                break;
        }
        // None of the hide, show or add steps queued above take effect until this commit.
        fragmentTransaction.commit();
    }

    /**
     * hide隐藏fragment，传入当前fragment事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Pages never created are null and are skipped. Every created page is hidden, including
        // the one about to be shown; setChoseItem then shows it again in the same transaction.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (friendsCircleFragment != null) {
            transaction.hide(friendsCircleFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (ownerQrCodeFragment != null) {
            transaction.hide(ownerQrCodeFragment);
        }
    }


    /**
     * 清除选中状态notSelectColor
     */
    private void clearChoice() {
        // Each uncheck here re-enters onCheckedChanged. Because isPressed is false for these
        // calls, the main, service and my branches do not switch pages.
        mainRb.setChecked(false);
        mainRb.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        serviceRb.setChecked(false);
        serviceRb.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        communityRb.setChecked(false);
        communityRb.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        myRb.setChecked(false);
        myRb.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        qrCodeRb.setChecked(false);
        qrCodeRb.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The main, service and my tabs switch pages only on a user press that leaves the box
        // checked. A tap that unchecks the current tab leaves it unchecked and does not switch.
        switch (buttonView.getId()) {
            case R.id.main_rb:
                if (buttonView.isPressed()) {
                    if (mainRb.isChecked()) setChoseItem(0);
                }

                break;
            case R.id.service_rb:
                if (buttonView.isPressed()) {
                    if (serviceRb.isChecked()) setChoseItem(1);
                }
                break;

            case R.id.qr_code_rb:
                // The QR code and community tabs open only when a current community exists and its
                // auditStatus is 1. Otherwise the box is set to the opposite of the new state, and
                // a toast asks the user to get certified or to wait for approval. This check runs
                // for programmatic changes too, but pages switch only in the pressed case.
                if (App.getInstance().getCurCommunity() != null) {
                    if (App.getInstance().getCurCommunity().auditStatus == 1) {
                        if (buttonView.isPressed()) setChoseItem(2);
                    } else {
                        // Setting the box to !isChecked reverses the change that triggered this
                        // call.
                        qrCodeRb.setChecked(!isChecked);
                        ToastUtils.showShort(mContext.getString(R.string.ple_wait_certification_pass));

                    }
                } else {
                    qrCodeRb.setChecked(!isChecked);
                    ToastUtils.showShort(mContext.getString(R.string.ple_go_certification));

                }
                break;


            case R.id.community_rb:
                if (App.getInstance().getCurCommunity() != null) {
                    if (App.getInstance().getCurCommunity().auditStatus == 1) {
                        if (buttonView.isPressed()) setChoseItem(3);
                    } else {
                        communityRb.setChecked(!isChecked);
                        ToastUtils.showShort(mContext.getString(R.string.ple_wait_certification_pass));

                    }
                } else {
                    ToastUtils.showShort(mContext.getString(R.string.ple_go_certification));
                    communityRb.setChecked(!isChecked);
                }
                break;
            case R.id.my_rb:
                if (buttonView.isPressed()) {
                    if (myRb.isChecked()) setChoseItem(4);
                }
                break;


        }
    }

    @Override
    public void onBackPressedSupport() {

        //栈内多于一个时弹出栈顶，否则需两次返回才退出
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            pop();
        } else {
            // exitTime starts at 0, so the first root press always shows the hint. Example: a
            // press at 10000 ms stores 10000. A press at 11500 ms differs by 1500, which is not
            // over 2000, so the activity finishes and the process exits. A press at 12500 ms would
            // instead show the hint again and store the new time.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort(mContext.getString(R.string.click_again_exit) + mContext.getString(R.string.app_name));
                exitTime = System.currentTimeMillis();
            } else {
                ActivityCompat.finishAfterTransition(this);
                // Ends the whole process right after the finish request, not just this activity.
                System.exit(0);
            }
        }
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

}
