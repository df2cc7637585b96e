/*
 * Shows one comment per row in a list of comments on a post: avatar, author name, relative time,
 * like count and state, text, and up to two reply lines beneath. The base adapter inflates
 * item_external_comment for each row and calls convert with that row's comment. convert fills the
 * ViewHolder, whose view fields ButterKnife binds in its constructor. Reply lines come from the
 * comment's children list and are built as colored spans by the same recipe in each branch, with
 * isReplyMyself deciding whether the reply's target name appears. Taps on the name, like box, body
 * and both reply lines go to the base adapter's item-child click listener.
 */
package com.altabex.hfcommunityC.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExternalCommentListAdapter extends BaseQuickAdapter<FriendsCircleBean.CommentsBean, ExternalCommentListAdapter.ViewHolder> {

    public ExternalCommentListAdapter(List<FriendsCircleBean.CommentsBean> data) {
        super(R.layout.item_external_comment, data);

    }

    @Override
    protected void convert(ViewHolder holder, FriendsCircleBean.CommentsBean item) {
        GlideUtil.loadHead(mContext, holder.civHead, item.memberPicUrl);
        holder.tvName.setText(item.memberUserName);
        holder.tvTime.setText(CommonUtils.getTimeDifferenceCN(item.createDate));
        holder.cbLikeStatus.setText(String.valueOf(item.likeCounts));
        // Only an isLike of exactly 1 shows as checked. Any other value reads as not liked.
        holder.cbLikeStatus.setChecked(item.isLike == 1);
        holder.tvBody.setText(item.content);
        // 复用的行先恢复回复区, 下面按回复条数再隐藏
        holder.llReply.setVisibility(View.VISIBLE);
        holder.tvLine1.setVisibility(View.VISIBLE);
        holder.tvLine2.setVisibility(View.VISIBLE);

        // There are three cases by reply count. More than two shows the first two replies plus a
        // total line, none hides the whole reply area, and one or two shows each present reply
        // with no total line.
        if (item.children.size() > 2) {
            holder.tvLineCount.setVisibility(View.VISIBLE);
            // Every "n" in the reply_counts string is replaced by the count, so with 5 replies
            // each "n" becomes "5".
            String counts = mContext.getString(R.string.reply_counts).replace("n", String.valueOf(item.children.size()));
            holder.tvLineCount.setText(counts);
            FriendsCircleBean.CommentsBean.ChildrenBean line1 = item.children.get(0);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.deep_blue_color));
            // When a member replies to their own id, the target name is left blank and the line
            // reads "name: text".
            String l1Name = isReplyMyself(line1.memberId, line1.toMemberId) ? "" : line1.toMemberUserName;
            SpannableStringBuilder builder = new SpannableStringBuilder(line1.memberUserName + ":" + l1Name + " " + line1.content);
            //字体颜色蓝色
            builder.setSpan(colorSpan, 0, line1.memberUserName.length() + l1Name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvLine1.setText(builder);

            FriendsCircleBean.CommentsBean.ChildrenBean line2 = item.children.get(1);
            String l2Name = isReplyMyself(line2.memberId, line2.toMemberId) ? "" : line2.toMemberUserName;
            SpannableStringBuilder builder2 = new SpannableStringBuilder(line2.memberUserName + ":" + l2Name + " " + line2.content);
            builder2.setSpan(colorSpan, 0, line2.memberUserName.length() + l2Name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvLine2.setText(builder2);
        } else if (item.children.size() == 0) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvLineCount.setVisibility(View.GONE);
            holder.tvLine1.setVisibility(View.GONE);
            holder.tvLine2.setVisibility(View.GONE);
        } else {
            holder.tvLineCount.setVisibility(View.GONE);
            FriendsCircleBean.CommentsBean.ChildrenBean line1 = item.children.get(0);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.deep_blue_color));
            String l1Name = isReplyMyself(line1.memberId, line1.toMemberId) ? "" : line1.toMemberUserName;
            SpannableStringBuilder builder = new SpannableStringBuilder(line1.memberUserName + ":" + l1Name + " " + line1.content);
            //字体颜色蓝色
            builder.setSpan(colorSpan, 0, line1.memberUserName.length() + l1Name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvLine1.setText(builder);

            // In this branch the count is 1 or 2, so any count other than 1 means a second reply
            // exists at index 1.
            if (item.children.size() != 1) {
                FriendsCircleBean.CommentsBean.ChildrenBean line2 = item.children.get(1);
                String l2Name = isReplyMyself(line2.memberId, line2.toMemberId) ? "" : line2.toMemberUserName;
                SpannableStringBuilder builder2 = new SpannableStringBuilder(line2.memberUserName + ":" + l2Name + " " + line2.content);
                builder2.setSpan(colorSpan, 0, line2.memberUserName.length() + l2Name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvLine2.setText(builder2);
            } else {
                holder.tvLine2.setVisibility(View.GONE);
            }

        }
        // These are registered on every bind. The base adapter routes taps on these ids to its
        // item-child click listener, which tells them apart by view id.
        holder.addOnClickListener(R.id.tv_name);
        holder.addOnClickListener(R.id.cb_like_status);
        holder.addOnClickListener(R.id.tv_body);
        holder.addOnClickListener(R.id.tv_line1);
        holder.addOnClickListener(R.id.tv_line2);
    }


    /**
     * Compares the replying member's id with the id being replied to. memberId must be non-null,
     * since equals is called on it.
     */
    public boolean isReplyMyself(String memberId, String toMemberId) {
        return memberId.equals(toMemberId);
    }

    /**
     * The fields below are filled by ButterKnife.bind in the constructor through
     * ExternalCommentListAdapter$ViewHolder_ViewBinding, so they are usable before convert first
     * runs.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cb_like_status)
        CheckBox cbLikeStatus;
        @BindView(R.id.tv_body)
        TextView tvBody;
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.tv_line1)
        TextView tvLine1;
        @BindView(R.id.tv_line2)
        TextView tvLine2;
        @BindView(R.id.tv_line_count)
        TextView tvLineCount;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
