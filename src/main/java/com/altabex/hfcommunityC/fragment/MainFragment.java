/*
 * Drives the home screen: the user's bound communities, a picture banner, scrolling notices and a
 * short list of neighbour posts, plus shortcut buttons into the service screens. A load runs as a
 * chain of requests, each started from the success callback of the one before: bound communities,
 * then carousel, then notices, then posts. The chain starts on first display, on pull-to-refresh,
 * on a community switch and on a REFRESH_COMMUNITYS event. The current community and house are
 * read from and written to the App singleton, and isCertification gates the services on an
 * approved current community.
 */
package com.altabex.hfcommunityC.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.CommunitySelectActivity;
import com.altabex.hfcommunityC.activity.FastRepairActivity;
import com.altabex.hfcommunityC.activity.FriendsDetailActivity;
import com.altabex.hfcommunityC.activity.HouseLeaseActivity;
import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.NotificationMoreActivity;
import com.altabex.hfcommunityC.activity.SuggestionActivity;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.activity.WebViewLoadActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsComplaintActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsTopicActivity;
import com.altabex.hfcommunityC.adapter.FriendsCircleAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.base.EventCode;
import com.altabex.hfcommunityC.bean.CarouselBean;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.bean.HouseKeeperBean;
import com.altabex.hfcommunityC.bean.MainNoticeMsgBean;
import com.altabex.hfcommunityC.dialog.CallHousekeeperDialog;
import com.altabex.hfcommunityC.dialog.CommunityListDialog;
import com.altabex.hfcommunityC.dialog.FriendsCircleSettingDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.EventBusUtil;
import com.altabex.hfcommunityC.utils.GlideImageLoader;
import com.altabex.hfcommunityC.view.MyButtonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

public class MainFragment extends BaseFragment implements OnBannerListener {

    Banner banner;
    TextView tvCommunityName, tvCommunityState, tvMsgMore, tvFriendsMore;
    RecyclerView recycle;
    MyButtonView btnRepair, btnSuggest, btnLease, btnCall, btnVisitors, btnPay, btnSmart, btnMore;
    ImageView ivMessage, ivSearch;
    ViewFlipper flipper;
    SmartRefreshLayout refresh;

    private CommunityListDialog communityListDialog;
    private CallHousekeeperDialog callHousekeeperDialog;
    /**
     * Holds only the housekeeper request, so it can be disposed when the view is torn down.
     */
    private Disposable subscribe;
    private FriendsCircleSettingDialog friendsCircleSettingDialog;
    private List<String> images;
    /**
     * Null until the first community request succeeds; isCertification and the certification label
     * click treat null the same as an empty list.
     */
    private List<CommunityBean> communityList;
    private List<CarouselBean> carouselBeanList;
    /**
     * Holds the single placeholder picture the banner shows when there is no community or no
     * carousel image.
     */
    private List<Integer> emptyImages;
    private FriendsCircleAdapter adapter;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime, so a refresh event never touches views that are gone.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        // 离开后不再弹出管家对话框
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    protected void initLogic() {
        // Starts the full load with the loading dialog shown. The later steps in this method only
        // touch the banner, the list and the listeners.
        getAuthStatus(false);
        banner.setImageLoader(new GlideImageLoader());
        emptyImages = new ArrayList<>();
        images = new ArrayList<>();
        emptyImages.add(R.mipmap.big_img);
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        // The adapter starts with no posts. getFriendsCircle fills it with setNewData, and
        // setNoticeMsg clears it when the community is not certified.
        adapter = new FriendsCircleAdapter(null);
        recycle.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The post is read before the switch so each branch uses the row that was tapped.
                final FriendsCircleBean item = (FriendsCircleBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.civ_head:
                    case R.id.tv_name:
                        Bundle bundle = new Bundle();
                        // Tells the profile screen the caller is a post, and passes the poster's
                        // id, name and picture so it can show them.
                        bundle.putInt("which_from", 2);
                        bundle.putString("memberCode", item.memberId);
                        bundle.putString("name", item.memberUserName);
                        bundle.putString("head_url", item.memberPicUrl);
                        Start.start(MainFragment.this, UserMainActivity.class, bundle);
                        break;
                    case R.id.iv_setting:
                        postSettingShow(item, position);
                        break;
                    case R.id.tv_topic_join:
                        Bundle b = new Bundle();
                        b.putString("post_id", item.postId);
                        Start.start(MainFragment.this, FriendsTopicActivity.class, b);
                        break;
                    case R.id.tv_visibility:
                        // Only drops the row from the list on this screen. No request is sent, so
                        // the post comes back on the next refresh.
                        adapter.remove(position);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsCircleBean bean = (FriendsCircleBean) adapter.getItem(position);
                // Only posts whose postType is 2 open a detail screen. A tap on any other type
                // does nothing.
                if(bean.postType == 2){
                    Bundle b = new Bundle();
                    b.putString("post_id", bean.postId);
                    Start.start(MainFragment.this, FriendsDetailActivity.class, b);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reruns the whole chain. The refresh spinner is closed by whichever step
                // ends the chain or fails.
                getAuthStatus(false);
            }
        });
    }

    //查询是否绑定社区
    private void getAuthStatus(final boolean isShow) {
        // The loading dialog only shows for a full reload. When isShow is true the list is fetched
        // just to fill the picker dialog, and the home labels are left as they are.
        if(!isShow){
            LoadingDialogUtils.showLoadingDialog(_mActivity);
        }
        App.getApiService().getCertificationStatus(App.getInstance().getCurUser().memberPhone, null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<CommunityBean>>() {
                    @Override
                    public void onSuccess(List<CommunityBean> item) {
                        communityList = item;
                        // Both branches save the full list and keep it in communityList, so
                        // isCertification sees the fresh data even when only the picker is shown.
                        App.getInstance().setSaveCommunity(item);
                        if (isShow) {
                            //获取完社区列表，展示社区列表弹出框
                            if (item != null && item.size() > 0) {
                                // The dialog exists here because showCommunityList creates it
                                // before calling this method with true.
                                communityListDialog.setData(item);
                                communityListDialog.show();
                            }
                        } else {
                            //赋值首页社区选择框
                            setCommunity(item);
                        }
                    }
                }, new ErrorConsumer(R.string.request_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure at this first step closes the pull-to-refresh spinner, and
                        // none of the later requests are made.
                        refresh.finishRefresh();
                        super.accept(throwable);
                    }
                });
    }

    //赋值首页社区选择框
    private void setCommunity(List<CommunityBean> item) {
        // No bound community: clear the current community and house info, show the placeholder
        // banner, clear the notices and posts and stop here. Nothing more is requested.
        if (item == null || item.size() < 1) {
            App.getInstance().setCurCommunity(null);
            App.getInstance().setSaveHouseInfo(null);
            tvCommunityName.setText(_mActivity.getString(R.string.none));
            tvCommunityState.setText(_mActivity.getString(R.string.go_to_certification));
            banner.setImages(emptyImages);
            banner.start();
            setNoticeMsg(null);
            LoadingDialogUtils.cancelLoadingDialog();
            return;
        }
        // Example: the saved id is B and the list codes are A, B. B matches, its labels are shown
        // and the loop stops. If the codes were A and C, nothing matches and the first community,
        // A, is used below.
        String curId = App.getInstance().getCurCommunityId();
        boolean isContain = false;
        //如果存在之前保存的社区，则展示
        for (int i = 0; i < item.size(); i++) {
            if (curId.equals(item.get(i).communityCode)) {
                isContain = true;
                tvCommunityName.setText(item.get(i).communityName);
                // Label rule: auditStatus 1 shows certified, 3 shows refused, and any other value
                // shows waiting. For example, 2 shows the waiting text.
                tvCommunityState.setText(item.get(i).auditStatus == 1 ? _mActivity.getString(R.string.house_certification_already) : (item.get(i).auditStatus == 3 ? _mActivity.getString(R.string.audit_refuse) : _mActivity.getString(R.string.wait_house_certification)));
                App.getInstance().setCurCommunity(item.get(i));
                // The stored house info is kept across reloads as long as it belongs to the saved
                // community; after a switch it is taken from the new community.
                CommunityBean.HouseInfoListBean house = App.getInstance().getCurHouseInfo();
                if(house == null || !curId.equals(house.communityCode)){//如果房屋信息为空或不属于该社区则设置
                    App.getInstance().setSaveHouseInfo(null);
                    // The old house is cleared first, so if the community has no approved house
                    // the current house stays null.
                    setCurHouseInfo(item.get(i).houseInfoList);
                }
                break;
            }
        }

        //如果之前保存的社区不存在，默认展示第一个
        if (!isContain) {
            // Clearing the id sends a saved id that is no longer in the list down the same path as
            // having no saved id at all.
            curId = "";
        }
        if (TextUtils.isEmpty(curId)) {
            // Falls back to the first community. Unlike the match branch, the stored house is not
            // cleared first, so it is only replaced if this community has an approved house.
            App.getInstance().setCurCommunity(item.get(0));
            setCurHouseInfo(item.get(0).houseInfoList);
            tvCommunityName.setText(item.get(0).communityName);
            tvCommunityState.setText(item.get(0).auditStatus == 1 ? _mActivity.getString(R.string.house_certification_already) : (item.get(0).auditStatus == 3 ? _mActivity.getString(R.string.audit_refuse) : _mActivity.getString(R.string.wait_house_certification)));
        }
        // Both branches go on to the carousel, which then loads the notices and the posts in turn.
        getCarousel();
    }

    /**
     * Saves the first house whose auditStatus is 1 and stops there. For statuses 2, 1, 1, the
     * house at index 1 is saved. If none is approved, nothing is saved.
     */
    private void setCurHouseInfo(List<CommunityBean.HouseInfoListBean> houseInfoList) {
        for(int i = 0; i < houseInfoList.size(); i++){
            CommunityBean.HouseInfoListBean bean = houseInfoList.get(i);
            if(bean.auditStatus == 1){
                App.getInstance().setSaveHouseInfo(bean);
                break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_community_name:
                showCommunityList();
                break;
            case R.id.tv_community_state:
                Bundle bundle = new Bundle();
                bundle.putString("which_from", "main");
                // With at least one community, the certification screen only opens when the
                // current community was refused (status 3). Approved or pending communities ignore
                // the tap. With no communities, the tap always opens it.
                if (communityList != null && communityList.size() >= 1) {
                    if (App.getInstance().getCurCommunity() != null && App.getInstance().getCurCommunity().auditStatus == 3) {
                        Start.start(this, CommunitySelectActivity.class, bundle);
                    }
                } else {
                    Start.start(this, CommunitySelectActivity.class, bundle);
                }
                break;
            case R.id.btn_repair:
                // The repair, suggestion and lease buttons share one gate: the screen opens only
                // for an approved current community, otherwise a toast asks the user to wait.
                if (isCertification()) {
                    Start.start(this, FastRepairActivity.class);
                } else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_suggest:
                //投诉建议
                if (isCertification()) {
                    Start.start(this, SuggestionActivity.class);
                } else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_lease:
                //查询房屋出租
                if (isCertification()) {
                    Start.start(this, HouseLeaseActivity.class);
                } else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_call:
                //呼叫管家 (需有已认证的当前房屋)
                if (isCertification() && App.getInstance().getCurHouseInfo() != null) {
                    // The house check comes before this call because getHouseKeeper reads
                    // buildingHouseCode from the current house.
                    getHouseKeeper();
                } else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_visitors:
            case R.id.btn_pay:
            case R.id.btn_smart:
            case R.id.btn_more:
                Toast.makeText(_mActivity, "尚未开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_msg_more:
                Start.start(this, NotificationMoreActivity.class);
                break;
            case R.id.tv_friend_more:
                ((MainActivity) getActivity()).setChoseItem(3);
                break;
        }
    }

    //获取管家信息
    private void getHouseKeeper() {
        // The disposable is kept in a field so onDestroyView can cancel a request that is still
        // running.
        subscribe = App.getApiService()
                .getHouseKeeper(App.getInstance().getCurHouseInfo().buildingHouseCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<HouseKeeperBean>() {
                    @Override
                    public void onSuccess(HouseKeeperBean item) {
                        // A new dialog is built on each success from the housekeeper's picture,
                        // name and mobile number.
                        callHousekeeperDialog = new CallHousekeeperDialog(_mActivity, item.butlerHeadUri, item.butlerName, item.butlerMobile);
                        callHousekeeperDialog.show();
                    }
                }, new ErrorConsumer());
    }

    //获取轮播图信息
    private void getCarousel() {
        App.getApiService().getMainCarousel(1, 15, App.getInstance().getCurCommunityId(), 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<CarouselBean>>() {
                    @Override
                    public void onSuccess(List<CarouselBean> item) {
                        // The notices are only requested after the carousel succeeds. On failure
                        // the chain stops at the error handler below.
                        startCarousel(item);
                        getNoticeMsg();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the banner falls back to the placeholder picture and the
                        // spinner closes. No notices or posts are loaded.
                        banner.setImages(emptyImages);
                        banner.start();
                        refresh.finishRefresh();
                        super.accept(throwable);
                    }
                });
    }

    //获取首页通知
    private void getNoticeMsg() {
        App.getApiService().getMainNoticeMsg(1, 5, App.getInstance().getCurCommunityId(), 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<MainNoticeMsgBean>>() {
                    @Override
                    public void onSuccess(List<MainNoticeMsgBean> item) {
                        // The posts step is started from setNoticeMsg, so a notice failure also
                        // leaves the posts as they were.
                        setNoticeMsg(item);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refresh.finishRefresh();
                        super.accept(throwable);
                    }
                });
    }

    private void setNoticeMsg(List<MainNoticeMsgBean> item) {
        flipper.setInAnimation(_mActivity, R.anim.notice_in);
        flipper.setOutAnimation(_mActivity, R.anim.notice_out);
        // Stopping and removing the old views first keeps repeated refreshes from stacking up
        // notices. Flipping restarts only when at least one notice was added.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (null != item && item.size() > 0) {
            for (int i = 0; i < item.size(); i++) {
                // One row is inflated per notice, showing only its title, in the order the server
                // returned them.
                View view = getLayoutInflater().inflate(R.layout.item_only_text_50, null);
                TextView tv = view.findViewById(R.id.tv);
                tv.setText(item.get(i).noticeTitle);
                flipper.addView(view);
            }
            flipper.startFlipping();
        }
        // Posts are loaded only for a certified current community. Otherwise the chain ends here:
        // the posts are cleared and the loading dialog and the refresh are closed.
        if (isCertification()) {
            // This is also reached with null from setCommunity's empty branch. There
            // isCertification is false, so the else branch clears the posts.
            getFriendsCircle();
        } else {
            adapter.setNewData(null);
            refresh.finishRefresh();
            LoadingDialogUtils.cancelLoadingDialog();
        }
    }

    //获取邻友圈列表
    private void getFriendsCircle() {
        App.getApiService().getPostList(1, 5, null, App.getInstance().getCurCommunityId(), null, 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FriendsCircleBean>>() {
                    @Override
                    public void onSuccess(List<FriendsCircleBean> item) {
                        // A successful post load is the normal end of the chain, so the loading
                        // dialog and the spinner both close here.
                        LoadingDialogUtils.cancelLoadingDialog();
                        refresh.finishRefresh();
                        adapter.setNewData(item);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed post load only closes the spinner. The previous posts stay in
                        // the list.
                        refresh.finishRefresh();
                        super.accept(throwable);
                    }
                });
    }

    private void startCarousel(List<CarouselBean> item) {
        // The beans are kept so OnBannerClick can map a banner position back to its bean. images
        // is filled in the same order, so the positions line up.
        carouselBeanList = item;
        if (images.size() > 0) {
            // images is reused across loads, so it is emptied before new addresses are added.
            images.clear();
        }
        if (item.size() > 0) {
            for (int i = 0; i < item.size(); i++) {
                images.add(item.get(i).rotateImageUri);
            }
            banner.setImages(images).setOnBannerListener(this).start();
        } else {
            // An empty carousel swaps in the placeholder with update and sets no click listener on
            // this path.
            banner.update(emptyImages);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (carouselBeanList.size() > 0) {
            // Only the "link" jump type opens the web page with the bean's linkUri. Any other type
            // ignores the click.
            if (carouselBeanList.get(position).jumpType.equals("link")) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", carouselBeanList.get(position).linkUri);
                Start.start(this, WebViewLoadActivity.class, bundle);
            }
        }
    }

    private void showCommunityList() {
        // The picker is created once and reused. Its click handler switches to the tapped
        // community and closes the dialog.
        if (null == communityListDialog) {
            communityListDialog = new CommunityListDialog(_mActivity);
            communityListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommunityBean item = (CommunityBean) adapter.getItem(position);
                    updateCommunity(item);
                    communityListDialog.dismiss();
                }
            });
        }
        // The list is fetched again each time the picker opens, so it shows the server's current
        // communities.
        getAuthStatus(true);
    }

    public boolean isCertification() {
        // True only when the list is non-empty and the current community's auditStatus is exactly
        // 1. Pending, refused or missing all give false.
        return communityList != null &&
                communityList.size() >= 1 &&
                App.getInstance().getCurCommunity() != null &&
                App.getInstance().getCurCommunity().auditStatus == 1;
    }

    private void postSettingShow(final FriendsCircleBean baseBean, final int position) {
        // Passes 4 to the dialog when CommonUtils.isReplyMyself reports the post belongs to the
        // current user, and 5 otherwise. The dialog decides which buttons to show from that value.
        boolean myself = CommonUtils.isReplyMyself(App.getInstance().getCurUser().memberCode ,baseBean.memberId);
        friendsCircleSettingDialog = new FriendsCircleSettingDialog(_mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_copy:
                        ClipboardManager cmb = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the post's text to the system clipboard as plain text.
                        cmb.setPrimaryClip(ClipData.newPlainText("text", baseBean.content));
                        ToastUtils.showShort(_mActivity.getString(R.string.copy_success));
                        break;
                    case R.id.btn_report:
                        Bundle bundle = new Bundle();
                        bundle.putInt("which", 0);
                        bundle.putInt("postType",baseBean.postType);
                        bundle.putSerializable("FriendsCircleBean",baseBean);
                        Start.start(MainFragment.this, FriendsComplaintActivity.class,bundle);
                        break;
                    case R.id.btn_delete:
                        deletePost(position, baseBean.postId);
                        break;
                }
                // The dialog closes after any button, including ids not handled above.
                friendsCircleSettingDialog.dismiss();
            }
        }, myself ? 4 : 5);
        friendsCircleSettingDialog.show();
    }

    //删除动态
    private void deletePost(final int position, String postId) {
        // A delete request is sent per call, and the tapped row is only removed after the server
        // confirms.
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .deletePost(postId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object item) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(_mActivity.getString(R.string.delete_success));
                        // Removes the row by the position captured when the settings dialog
                        // opened, then redraws every row.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Switching communities here sets the current community and the labels, then reloads the
     * whole chain for it.
     */
    private void updateCommunity(CommunityBean bean) {
        App.getInstance().setCurCommunity(bean);
        tvCommunityName.setText(bean.communityName);
        // The labels here map status 1 to certified and every other status to waiting. The reload
        // below reruns setCommunity, which rewrites them with the three-way rule.
        tvCommunityState.setText(bean.auditStatus == 1 ? _mActivity.getString(R.string.house_certification_already) : _mActivity.getString(R.string.wait_house_certification));
        getAuthStatus(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean baseEventBusBean) {
        // REFRESH_COMMUNITYS triggers the full reload on the main thread. Other event codes are
        // ignored.
        switch (baseEventBusBean.getEventCode()) {
            case EventCode.REFRESH_COMMUNITYS:
                getAuthStatus(false);
                break;
        }
    }
}
