/*
 * Base for the app's activities. onCreate sets the layout from getContentViewResId, wrapping it
 * under the shared toolbar when showToolBar is true, binds ButterKnife fields, then calls
 * initImmersion, getBundleExtras (only when the intent has extras) and initView in that order, so
 * subclasses can rely on extras being read before initView. Permission results go to
 * EasyPermissions, and back presses pass through onBackPressedSupport.
 */
package com.altabex.hfcommunityC.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.altabex.hfcommunityC.R;

import java.util.List;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有页面的基类: 布局, 绑定, 标题栏, 参数, 权限回调
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the runtime subclass's simple name, such as "PrivacyActivity".
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected CommonTopBar topBar;

    public abstract int getContentViewResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so every override can use it.
        mContext = this;
        if (showToolBar()) {
            // 标题栏放在页面布局上方
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = getLayoutInflater();
            inflater.inflate(R.layout.layout_common_toolbar, root);
            // Inflated with root as parent only for layout params, then added with height 0 and
            // weight 1 so the page fills the space under the toolbar.
            View content = inflater.inflate(getContentViewResId(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            // topBar is created only in this branch and stays null otherwise, so pages that use it
            // must return true from showToolBar.
            topBar = new CommonTopBar(this, root);
        } else {
            setContentView(getContentViewResId());
        }
        // Binding comes after setContentView because ButterKnife looks views up in the content
        // just set.
        ButterKnife.bind(this);
        initImmersion();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras this hook is skipped, so fields it fills keep their defaults.
            getBundleExtras(extras);
        }
        initView();
    }

    public boolean showToolBar() {
        return false;
    }

    protected void getBundleExtras(Bundle extras) {
    }

    public void initImmersion() {
    }

    public void initView() {
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed through onBackPressedSupport so subclasses can override that;
        // calling super there keeps the default behavior.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public void pop() {
        // popBackStack reverses the latest fragment back-stack transaction and runs
        // asynchronously.
        getSupportFragmentManager().popBackStack();
    }

    public void hideInput() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, and nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls onPermissionsGranted or onPermissionsDenied on this activity; the
        // empty defaults below ignore both.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
