/*
 * Assigns the eight view fields of the comment-list ViewHolder from the row's views and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor finds this class by its name.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type, and the quoted
 * field text names the field in that error.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsUserMainCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendsUserMainCommentListAdapter.ViewHolder target;

  public FriendsUserMainCommentListAdapter$ViewHolder_ViewBinding(
      FriendsUserMainCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivPostHead = Utils.findRequiredViewAsType(source, R.id.iv_post_head, "field 'ivPostHead'", ImageView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostBody = Utils.findRequiredViewAsType(source, R.id.tv_post_body, "field 'tvPostBody'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsUserMainCommentListAdapter.ViewHolder target = this.target;
    // A binding can be cleared once only; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields, so a repeat call hits the check above.
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvBody = null;
    target.tvReply = null;
    target.ivPostHead = null;
    target.tvPostName = null;
    target.tvPostBody = null;
  }
}
