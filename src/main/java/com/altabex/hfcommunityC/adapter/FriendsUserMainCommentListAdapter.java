/*
 * Binds each comment a member made. The top shows the post it belongs to: the post author's head,
 * "@name" and content. Below come the comment's own head, name, relative time and body. A reply
 * line quotes the parent comment with the "@name:" part coloured, and is shown only when a parent
 * comment exists.
 */
package com.altabex.hfcommunityC.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.FriendsUserMainCommentBean;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendsUserMainCommentListAdapter extends BaseQuickAdapter<FriendsUserMainCommentBean, FriendsUserMainCommentListAdapter.ViewHolder> {

    public FriendsUserMainCommentListAdapter(List<FriendsUserMainCommentBean> data) {
        super(R.layout.item_friends_user_main_comment,data);
    }
    @Override
    protected void convert(FriendsUserMainCommentListAdapter.ViewHolder helper, final FriendsUserMainCommentBean item) {

        // Each item must carry a post, since item.post is read with no null check.
        GlideUtil.loadHead(mContext,helper.ivPostHead,item.post.memberPicUrl);
        helper.tvPostName.setText("@" + item.post.memberUserName);
        helper.tvPostBody.setText(item.post.content);

        GlideUtil.loadHead(mContext,helper.civHead,item.memberPicUrl);
        helper.tvName.setText(item.memberUserName);
        helper.tvTime.setText(CommonUtils.getTimeDifferenceCN(item.createDate));

        helper.tvBody.setText(item.content);


        if (item.parentComment != null){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.deep_blue_color));
            // The text is the reply prefix, then "@", the name, ":" and the parent's content. If
            // the prefix were 2 characters and the name "Ann", the span would run from 2 to 2+2+3
            // = 7, covering "@Ann:". The 2 counts the "@" and the colon.
            SpannableStringBuilder builder = new SpannableStringBuilder(mContext.getString(R.string.reply)
                    + "@" + item.parentComment.toMemberUserName + ":" + item.parentComment.content);
            // colour the "@name:" part after the reply prefix
            builder.setSpan(colorSpan, mContext.getString(R.string.reply).length(), 2 + item.parentComment.toMemberUserName.length() + mContext.getString(R.string.reply).length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.tvReply.setText(builder);
            // 复用的行可能被隐藏过
            helper.tvReply.setVisibility(View.VISIBLE);
        }else {
            // With no parent comment the reply line is removed, because a reused row may still
            // hold an earlier reply.
            helper.tvReply.setVisibility(View.GONE);
        }
    }

    /**
     * These fields are filled by the generated binding class, so they cannot be private.
     */
    public class ViewHolder extends BaseViewHolder {
        CircleImageView civHead;
        TextView tvName;
        TextView tvTime;
        TextView tvBody;
        TextView tvReply;
        ImageView ivPostHead;
        TextView tvPostName;
        TextView tvPostBody;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
