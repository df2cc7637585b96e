/*
 * Application class that, at startup, keeps a main-thread Handler and thread id, initializes the
 * utility library, and sets up the network client with a base address from preferences before
 * creating the API service. It also stores the current user, community, house and the saved
 * community list as JSON strings in SharedPreferences through Gson, parsing them again on every
 * read. logout clears the tokens and community data and opens the login page on a fresh task.
 */
package com.altabex.hfcommunityC.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.altabex.comomlib.utils.StringUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.LoginActivity;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.net.ApiService;
import com.altabex.hfcommunityC.net.OkHttpInterceptor;
import com.altabex.hfcommunityC.net.RetrofitManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 应用入口: 网络初始化, 当前用户/社区/房屋的保存
 */
public class App extends Application {
    /**
     * These statics are set in onCreate, so the getters return null before that runs.
     */
    private static App instance;
    private static Handler handler;
    private static long mainThreadId;
    private static ApiService apiService;
    private final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread.
        handler = new Handler();
        mainThreadId = android.os.Process.myTid();
        Utils.init(this);
        // 服务器地址: SpKeys.TEST_IP 有值时用它, 否则用 base_url
        String baseUrl = SPUtils.getInstance().getString(SpKeys.TEST_IP, getString(R.string.base_url));
        RetrofitManager.init(this);
        RetrofitManager.setBaseUrl(baseUrl);
        apiService = RetrofitManager.create(ApiService.class);
    }

    public static App getInstance() {
        return instance;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 退出登录: 清除令牌和当前社区, 回到登录页 (手机号和密码留着填入登录页)
     */
    public static void logout(Context context) {
        SPUtils sp = SPUtils.getInstance();
        // The tokens, current community, current house and saved community list are removed; the
        // user stored under SpKeys.USER is kept.
        sp.remove(OkHttpInterceptor.HEADER_ACCESS_TOKEN);
        sp.remove(OkHttpInterceptor.HEADER_REFRESH_TOKEN);
        sp.remove(SpKeys.COMMUNITY);
        sp.remove(SpKeys.HOUSEINFO);
        sp.remove(SpKeys.SAVEFAMILY);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the page, and CLEAR_TASK empties the back
        // stack so back cannot return to signed-in pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public User getCurUser() {
        // Each call parses the stored JSON again and returns a new object, so changes to it are
        // kept only after setCurUser.
        return read(SpKeys.USER, User.class);
    }

    public void setCurUser(User user) {
        write(SpKeys.USER, user);
    }

    public CommunityBean getCurCommunity() {
        return read(SpKeys.COMMUNITY, CommunityBean.class);
    }

    public void setCurCommunity(CommunityBean community) {
        write(SpKeys.COMMUNITY, community);
    }

    public String getCurCommunityId() {
        CommunityBean community = getCurCommunity();
        // Returns "" instead of null when no community is saved or it has no code, so callers can
        // call equals on the result.
        return community == null || community.communityCode == null ? "" : community.communityCode;
    }

    public CommunityBean.HouseInfoListBean getCurHouseInfo() {
        return read(SpKeys.HOUSEINFO, CommunityBean.HouseInfoListBean.class);
    }

    public void setSaveHouseInfo(CommunityBean.HouseInfoListBean houseInfo) {
        write(SpKeys.HOUSEINFO, houseInfo);
    }

    public void setSaveCommunity(List<CommunityBean> communities) {
        // This list is what curUserIdentity searches later.
        write(SpKeys.SAVEFAMILY, communities);
    }

    /**
     * 当前用户在该房屋的身份 (1 业主 ... 4 租客), 不是成员时为 null
     */
    public String curUserIdentity(String buildingHouseCode) {
        // Walks saved communities, then houses whose buildingHouseCode matches, then their
        // members, and returns the identity of the first member whose memberCode equals the
        // current user's; TextUtils.equals treats two nulls as equal.
        List<CommunityBean> communities = gson.fromJson(SPUtils.getInstance().getString(SpKeys.SAVEFAMILY),
                new TypeToken<List<CommunityBean>>() {}.getType());
        User user = getCurUser();
        // With nothing saved getString gives an empty string, which Gson parses to null, so this
        // also covers the no-data case.
        if (communities == null || user == null) {
            return null;
        }
        for (CommunityBean community : communities) {
            if (community.houseInfoList == null) continue;
            for (CommunityBean.HouseInfoListBean house : community.houseInfoList) {
                if (house.houseMemberList == null || !TextUtils.equals(house.buildingHouseCode, buildingHouseCode)) continue;
                for (CommunityBean.HouseInfoListBean.HouseMemberListBean member : house.houseMemberList) {
                    if (TextUtils.equals(member.memberCode, user.memberCode)) {
                        return member.identity;
                    }
                }
            }
        }
        return null;
    }

    public boolean isChinese(char c) {
        // Wraps the single char as a one-character string for StringUtil.isChinese.
        return StringUtil.isChinese(String.valueOf(c));
    }

    private <T> T read(String key, Class<T> type) {
        String json = SPUtils.getInstance().getString(key);
        // A missing or empty key yields null instead of a parse attempt.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // Writing null removes the key, so a later read returns null instead of parsing the JSON
        // text "null".
        if (value == null) {
            SPUtils.getInstance().remove(key);
        } else {
            SPUtils.getInstance().put(key, gson.toJson(value));
        }
    }
}
