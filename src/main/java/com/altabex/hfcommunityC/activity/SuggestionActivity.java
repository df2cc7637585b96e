/*
 * Runs the complaint and suggestion screen, where two tab headers swap two fragments inside the
 * framelayout container. A tap on a header reaches onViewClicked, which calls setchoseItem. That
 * method resets both headers through clearChoice and hides every fragment already created through
 * hideFragment. It then highlights the chosen header and either adds its fragment the first time
 * or shows the existing one, all in one transaction. The bound view fields must be non-null before
 * setchoseItem runs, since it styles all four header views.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.fragment.SuggestionFragment;
import com.altabex.hfcommunityC.fragment.SuggestionMsgFragment;

/**
 * @description 投诉建议
 */
public class SuggestionActivity extends BaseActivity {

    /**
     * These view fields are filled in by SuggestionActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView tvSuggest;
    TextView tvHistory;
    View viewSuggest;
    View viewHistory;
    FrameLayout framelayout;


    /**
     * Each fragment stays null until its tab is first chosen, and after that the same instance is
     * reused, only hidden or shown.
     */
    private SuggestionFragment suggestionFragment;
    private SuggestionMsgFragment suggestionMsgFragment;

    /**
     * Holds the transaction of the latest switch, replaced on every call to setchoseItem.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_suggest;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.suggest));
        // Opens on the suggestion tab, so suggestionFragment is created and added here.
        setchoseItem(0);
    }



    /**
     * Only the two header ids change tabs, and clicks from any other view do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_suggest:
                setchoseItem(0);
                break;
            case R.id.tv_history:
                setchoseItem(1);
                break;
        }
    }

    /**
     * 切换界面
     */
    private void setchoseItem(int index) {
        // A new transaction is begun on every switch because a committed transaction cannot be
        // reused.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both headers are reset and both fragments hidden before the chosen one is styled and
        // shown, so only one tab is highlighted and visible. For example, going from tab 0 to tab
        // 1 hides suggestionFragment, then adds suggestionMsgFragment the first time or shows it
        // afterwards.
        clearChoice();//先清空再赋值
        hideFragment(fragmentTransaction);

        Bundle bundle = new Bundle();

        // Any index other than 0 or 1 leaves both headers cleared and never commits the
        // transaction, so its hide calls take no effect.
        switch (index) {
            case 0: //投诉建议
                tvSuggest.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                viewSuggest.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                if (suggestionFragment == null) {
                    /**
                     * 如果为空，则创建一个并添加到界面上
                     */
                    suggestionFragment = new SuggestionFragment();
                    fragmentTransaction.add(R.id.framelayout, suggestionFragment);
                } else {
                    /**
                     * 如果不为空，则直接将它显示出来
                     */
                    fragmentTransaction.show(suggestionFragment);
                }
                fragmentTransaction.commit();
                suggestionFragment.setArguments(bundle);
                break;
            case 1: //反馈记录
                tvHistory.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                viewHistory.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                if (suggestionMsgFragment == null) {
                    /**
                     * 如果为空，则创建一个并添加到界面上
                     */
                    suggestionMsgFragment = new SuggestionMsgFragment();
                    fragmentTransaction.add(R.id.framelayout, suggestionMsgFragment);
                } else {
                    /**
                     * 如果不为空，则直接将它显示出来
                     */
                    fragmentTransaction.show(suggestionMsgFragment);
                }
                fragmentTransaction.commit();
                suggestionMsgFragment.setArguments(bundle);

                break;
        }
    }

    /**
     * Puts both headers in the unselected look: text in login_text_color and the view underneath
     * in white.
     */
    private void clearChoice() {
        tvSuggest.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        tvHistory.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        viewSuggest.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        viewHistory.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 隐藏Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Null checks are needed because a fragment that was never created has not been added and
        // cannot be hidden.
        if (suggestionFragment != null) {
            fragmentTransaction.hide(suggestionFragment);
        }
        if (suggestionMsgFragment != null) {
            fragmentTransaction.hide(suggestionMsgFragment);
        }
    }

}
