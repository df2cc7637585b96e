/*
 * Binds each reply of a comment to a row with avatar, name, relative time, text and a like box
 * whose label is the reply's like count. The avatar, name, text and like box are only registered
 * here as child click targets; what a tap does is left to the host's child-click listener.
 */
package com.altabex.hfcommunityC.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;

import java.util.List;

/**
 * 评论详情里的回复列表，行布局与头部的主评论相同（item_simple_reply）。
 */
public class CommentReplyListAdapter extends BaseQuickAdapter<FriendsCircleBean.CommentsBean.DialogBean.DataBean, BaseViewHolder> {

    public CommentReplyListAdapter(List<FriendsCircleBean.CommentsBean.DialogBean.DataBean> data) {
        super(R.layout.item_simple_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsCircleBean.CommentsBean.DialogBean.DataBean item) {
        GlideUtil.loadHead(mContext, helper.getView(R.id.civ_head), item.memberPicUrl);
        helper.setText(R.id.tv_name, item.memberUserName);
        // createDate goes through CommonUtils.getTimeDifferenceCN, so the row shows time elapsed
        // from now instead of the stored date.
        helper.setText(R.id.tv_time, CommonUtils.getTimeDifferenceCN(item.createDate));
        helper.setText(R.id.tv_content, item.content);
        //点赞
        CheckBox cbLike = helper.getView(R.id.cb_like_status);
        cbLike.setText(String.valueOf(item.likeCounts));
        // isLike uses 1 for liked and any other value leaves the box unchecked; setting it on
        // every bind keeps a recycled row from showing the previous reply's state.
        cbLike.setChecked(item.isLike == 1);
        // 点击由 FriendsCommentDetailActivity 的 OnItemChildClickListener 处理
        helper.addOnClickListener(R.id.civ_head);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.cb_like_status);
    }
}
