/*
 * Connects the detail activity's fields to views in its layout and sends two clicks back to it.
 * The constructor looks up each id in the given root view, which is the window's decor view by
 * default, and stores each view in the matching activity field. The settings icon and the release
 * text also get click listeners that call onViewClicked. unbind undoes this: it nulls every field
 * and removes both listeners, and it may run only once per binding.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private FriendsDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View ivSettingView;
  private View tvReleaseView;

  public FriendsDetailActivity_ViewBinding(FriendsDetailActivity target) {
    // Binds against the whole window, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsDetailActivity_ViewBinding(final FriendsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvHintDing = Utils.findRequiredViewAsType(source, R.id.tv_hint_ding, "field 'tvHintDing'", TextView.class);
    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
    target.tvAllNew = Utils.findRequiredViewAsType(source, R.id.tv_all_new, "field 'tvAllNew'", TextView.class);
    target.tvCanExchange = Utils.findRequiredViewAsType(source, R.id.tv_can_exchange, "field 'tvCanExchange'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.nine = Utils.findRequiredViewAsType(source, R.id.nine, "field 'nine'", NineGridView.class);
    target.ctMsgNum = Utils.findRequiredViewAsType(source, R.id.ct_msg_num, "field 'ctMsgNum'", CheckedTextView.class);
    target.cbLikeStatus = Utils.findRequiredViewAsType(source, R.id.cb_like_status, "field 'cbLikeStatus'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  public void unbind() {
    FriendsDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.rlHead = null;
    target.tvHintDing = null;
    target.tvSellName = null;
    target.tvAllNew = null;
    target.tvCanExchange = null;
    target.rlTitle = null;
    target.tvBody = null;
    target.nine = null;
    target.ctMsgNum = null;
    target.cbLikeStatus = null;
    target.ivSetting = null;
    target.recycle = null;
    target.tvRelease = null;
    target.edit = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
