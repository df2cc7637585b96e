/*
 * Feeds a mixed feed list in which each FriendsCircleBean picks one of three row layouts by its
 * item type: a user post, a topic card, or an ad image. The constructor maps each type constant to
 * a layout. convert fills the row for its type, and onBindViewHolder, after the base bind,
 * registers the child views whose taps go to the item-child click listener. User posts also wire
 * an image grid that opens a full-screen preview, and a like box that calls the server, then
 * updates the bean on success or reverts the box on error.
 */
package com.altabex.hfcommunityC.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.ImagePreviewActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.utils.GlideUtil;
import com.altabex.hfcommunityC.view.NineGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsCircleAdapter extends BaseMultiItemQuickAdapter<FriendsCircleBean, BaseViewHolder> {

    /**
     * These are the values a FriendsCircleBean returns from getItemType to choose one of the
     * layouts registered in the constructor.
     */
    public final static int TYPE_TOPIC = 1;
    public final static int TYPE_SIMPLE = 2;
    public final static int TYPE_AD = 3;

    /**
     * This field is overwritten on every bind, so it holds the most recently bound row, not a
     * particular one.
     */
    private BaseViewHolder helper;

    public FriendsCircleAdapter(List<FriendsCircleBean> data) {
        super(data);
        addItemType(TYPE_TOPIC, R.layout.item_friends_circle_topic);
        addItemType(TYPE_SIMPLE, R.layout.item_friends_circle_basic);
        addItemType(TYPE_AD, R.layout.item_friends_circle_ad);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Adapter positions count header rows, so the header count is subtracted to reach the data
        // index. With one header, position 3 reads item 2.
        FriendsCircleBean entity = getItem(position - getHeaderLayoutCount());
        if (entity.getItemType() == TYPE_TOPIC) {
            holder.addOnClickListener(R.id.tv_topic_join);
        } else if (entity.getItemType() == TYPE_SIMPLE) {
            holder.addOnClickListener(R.id.civ_head);
            holder.addOnClickListener(R.id.tv_name);
            holder.addOnClickListener(R.id.iv_setting);
        } else if (entity.getItemType() == TYPE_AD) {
            holder.addOnClickListener(R.id.tv_visibility);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsCircleBean item) {
        this.helper = helper;

        if (item.getItemType() == TYPE_SIMPLE) {
            //头像
            if (!TextUtils.isEmpty(item.memberPicUrl)) {
                GlideUtil.loadHead(mContext, helper.getView(R.id.civ_head), item.memberPicUrl);
            } else {
                helper.setImageResource(R.id.civ_head, R.mipmap.ic_head);
            }
            //姓名
            helper.setText(R.id.tv_name, item.memberUserName);
            //时间
            helper.setText(R.id.tv_time, CommonUtils.getTimeDifferenceCN(item.createDate));
            //地址
            helper.setText(R.id.tv_address, item.communityName);

            //售卖状态
            if (item.money > 0) {
                // setGone(id, true) makes a view VISIBLE and false makes it GONE, while setVisible
                // switches between VISIBLE and INVISIBLE, so a hidden "new" tag still keeps its
                // space.
                helper.setGone(R.id.tv_price, true);
                helper.setGone(R.id.tv_sell_name, true);
                helper.setText(R.id.tv_price, "￥" + item.money);
                helper.setText(R.id.tv_sell_name, item.contentDesc);
                helper.setVisible(R.id.tv_all_new, item.isNew != 0);
                helper.setGone(R.id.tv_can_exchange, item.isExchange != 0);
            } else {
                // Free posts hide every sale view. Both branches set the same views, so a recycled
                // row never keeps an earlier post's sale details.
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_sell_name, false);
                helper.setVisible(R.id.tv_all_new, false);
                helper.setGone(R.id.tv_can_exchange, false);
            }

            //置顶
            helper.setGone(R.id.tv_hint_ding, item.isTop != 0);

            //内容
            helper.setText(R.id.tv_body, item.content);
            //图片
            String photos = item.photos;
            NineGridView nineGridView = helper.getView(R.id.nine);
            if (TextUtils.isEmpty(photos)) {
                helper.setGone(R.id.nine, false);
            } else {
                // photos holds comma-separated URLs, so "a,b,c" gives three grid cells. A new
                // listener replaces the old one on each bind, so the tap handler always refers to
                // this row's item.
                ArrayList<String> list = getList(photos.split(","));
                helper.setGone(R.id.nine, true);
                nineGridView.setUrls(list);
                // The listener's position parameter is the tapped image index. The row position
                // is read from this row's holder when tapped.
                nineGridView.setOnNineListener(new NineGridView.OnNineClickListener() {
                    @Override
                    public void onNineListener(View view, int position, String url) {
                        Intent mIntent = new Intent(mContext, ImagePreviewActivity.class);
                        String[] urls = item.photos.split(",");
                        mIntent.putStringArrayListExtra("imageList", getList(urls));
                        mIntent.putExtra("start_item_position", helper.getPosition());
                        // The tapped grid index is passed on, for example 1 for the second image,
                        // so the preview opens on that image.
                        mIntent.putExtra("start_item_image_position", position);
                        mContext.startActivity(mIntent);
                    }
                });
            }

            //评论数量
            CheckedTextView ctMsgNum = helper.getView(R.id.ct_msg_num);
            ctMsgNum.setText(String.valueOf(item.commentCounts));

            //点赞状态
            CheckBox cbLikeStatus = helper.getView(R.id.cb_like_status);
            cbLikeStatus.setText(String.valueOf(item.likeCounts));
            // Any nonzero isLike counts as liked here, unlike the comment list, which accepts only
            // 1.
            cbLikeStatus.setChecked(item.isLike != 0);
            cbLikeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only during a user's touch. This guard stops setChecked
                    // calls from sending a request, both those made during binding (which run
                    // while an earlier bind's listener is still attached) and the rollback on
                    // error.
                    if (buttonView.isPressed()) {
                        setLikeChange(helper, isChecked, item);
                    }
                }
            });

        } else if (item.getItemType() == TYPE_TOPIC) {
            //置顶
            helper.setGone(R.id.tv_topic_ding, item.isTop != 0);
            // contentDesc "Pets" shows as "#Pets#".
            helper.setText(R.id.tv_topic_title, "#" + item.contentDesc + "#");
            helper.setText(R.id.tv_topic_body, item.content);
        } else if (item.getItemType() == TYPE_AD) {
            // For ads, photos is used as a single image URL rather than a list.
            GlideUtil.loadHead(mContext, helper.getView(R.id.iv_ad), item.photos);
        }

    }

    /**
     * Sends the like request for the post, then applies the toggle locally only on success. For
     * example, checking the box with likeCounts 4 sets isLike to 1 and likeCounts to 5, and
     * notifyDataSetChanged rebinds the rows to show the new count.
     */
    private void setLikeChange(BaseViewHolder helper, boolean isChecked, FriendsCircleBean item) {
        App.getApiService().setIsLike(item.postId, item.communityCode, 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        if (isChecked) {
                            item.isLike = 1;
                            item.likeCounts += 1;
                        } else {
                            item.isLike = 0;
                            item.likeCounts -= 1;
                        }
                        notifyDataSetChanged();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the box is flipped back through the holder captured at bind
                        // time. Because that change is programmatic, it fails the isPressed check
                        // and sends no second request. The base consumer then handles the error.
                        CheckBox likeView = helper.getView(R.id.cb_like_status);
                        likeView.setChecked(!isChecked);
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Copies the split URLs into a mutable ArrayList, the type that putStringArrayListExtra
     * requires.
     */
    private ArrayList<String> getList(String[] urls) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, urls);
        return list;
    }
}
