/*
 * Connects the ten view fields of an ExternalCommentListAdapter.ViewHolder to views found by id
 * inside a row's root view, and disconnects them again. The constructor looks up each view under
 * the given source and stores it into the holder. unbind later sets the same fields to null, and
 * it can run only once per instance because it also clears its own target reference.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExternalCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ExternalCommentListAdapter.ViewHolder target;

  public ExternalCommentListAdapter$ViewHolder_ViewBinding(ExternalCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the requested class.
    // The quoted field name appears in that error, so a layout missing any of these ids fails as
    // soon as the holder is created.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbLikeStatus = Utils.findRequiredViewAsType(source, R.id.cb_like_status, "field 'cbLikeStatus'", CheckBox.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvLineCount = Utils.findRequiredViewAsType(source, R.id.tv_line_count, "field 'tvLineCount'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExternalCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.cbLikeStatus = null;
    target.tvBody = null;
    target.rlHead = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLineCount = null;
    target.llReply = null;
  }
}
