/*
 * Base for the app's fragments. onCreateView inflates getLayoutRes, wrapping it under the shared
 * toolbar when showToolBar is true, binds ButterKnife fields to that view, and runs initLogic
 * before returning it. onDestroyView releases the bindings, and permission results are forwarded
 * to EasyPermissions.
 */
package com.altabex.hfcommunityC.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altabex.hfcommunityC.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有碎片的基类: 布局, 绑定, 标题栏
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Captured on each onCreateView from getActivity.
     */
    protected Activity _mActivity;
    protected CommonTopBar topBar;
    private Unbinder unbinder;

    protected abstract int getLayoutRes();

    protected void initLogic() {
    }

    public boolean showToolBar() {
        return false;
    }

    public boolean isShowNavigation() {
        return true;
    }

    protected boolean immersionEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _mActivity = getActivity();
        View view;
        if (showToolBar()) {
            LinearLayout root = new LinearLayout(_mActivity);
            root.setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.layout_common_toolbar, root);
            View content = inflater.inflate(getLayoutRes(), root, false);
            // Height 0 with weight 1, as in BaseActivity, so the content fills the space under the
            // toolbar.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // topBar is only created in this branch and stays null when showToolBar is false.
            topBar = new CommonTopBar(_mActivity, root);
            view = root;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(getLayoutRes(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // initLogic runs after binding, so the bound views are set there, but before the view is
        // attached to the container.
        initLogic();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding clears the bound view fields once
        // the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
