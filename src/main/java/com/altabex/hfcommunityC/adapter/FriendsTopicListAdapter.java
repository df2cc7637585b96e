/*
 * Binds each circle post to a reused row: the author's head, name, relative time, community, body
 * text, a nine-grid of photos, the comment count and a like checkbox. Tapping a photo opens
 * ImagePreviewActivity with the post's comma-separated photo URLs as a list, plus the row position
 * and the tapped image's index. A user tap on the like box goes through setLikeChange. That call
 * changes the bean's isLike and likeCounts only after the server answers, then redraws the list,
 * or flips the box back on error. Clicks on the settings icon, head and name are passed to the
 * adapter's item-child click listener.
 */
package com.altabex.hfcommunityC.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class FriendsTopicListAdapter extends BaseQuickAdapter<FriendsCircleBean.PostPageBean.DataBean, FriendsTopicListAdapter.ViewHolder> {
    private BaseViewHolder helper;

    public FriendsTopicListAdapter(List<FriendsCircleBean.PostPageBean.DataBean> data) {
        super(R.layout.item_friends_circle_basic,data);
    }
    @Override
    protected void convert(ViewHolder helper, final FriendsCircleBean.PostPageBean.DataBean item) {
        this.helper = helper;

        GlideUtil.loadHead(mContext,helper.getView(R.id.civ_head),item.memberPicUrl);

        helper.setText(R.id.tv_name,item.memberUserName);
        helper.setText(R.id.tv_time,CommonUtils.getTimeDifferenceCN(item.createDate));
        helper.setText(R.id.tv_address,item.communityName);
        // Rows are reused, so views of the shared layout that this list never shows are hidden
        // again on every bind.
        helper.setVisible(R.id.tv_price,false);
        helper.setVisible(R.id.tv_sell_name,false);
        helper.setVisible(R.id.tv_price,false);
        helper.setVisible(R.id.tv_all_new,false);
        helper.setVisible(R.id.tv_can_exchange,false);
        helper.setVisible(R.id.tv_hint_ding,false);

        helper.setText(R.id.tv_body,item.content);

        String url = item.photos;
        NineGridView nineGrid = helper.getView(R.id.nine);
        // A null or empty photos string removes the grid from the layout; setGone with false means
        // GONE.
        if (TextUtils.isEmpty(url)) {
            helper.setGone(R.id.nine, false);
        } else {
            // Photos are split on commas, so "a.jpg,b.jpg" gives two grid cells. setVisible(true)
            // brings back a grid that an earlier bind of this reused row had hidden.
            ArrayList<String> imageData = getList(url.split(","));
            helper.setVisible(R.id.nine, true);
            nineGrid.setUrls(imageData);
            nineGrid.setOnNineListener(new NineGridView.OnNineClickListener() {

                @Override
                public void onNineListener(View v, int postion, String obj) {
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    // The URLs are split again from the bean at click time, so the preview gets
                    // the photos as they are when tapped.
                    String[] imageUrls = item.photos.split(",");
                    ArrayList<String> images = getList(imageUrls);
                    intent.putStringArrayListExtra("imageList", images);
                    intent.putExtra("start_item_position", helper.getPosition());
                    intent.putExtra("start_item_image_position", postion);
                    mContext.startActivity(intent);

                }
            });
        }
        ((CheckedTextView) helper.getView(R.id.ct_msg_num)).setText(String.valueOf(item.commentCounts));
        CheckBox checkBox = helper.getView(R.id.cb_like_status);
        checkBox.setText(String.valueOf(item.likeCounts));
        // Any non-zero isLike counts as liked. The listener left from an earlier bind is still
        // attached here, but its isPressed check keeps this programmatic change from sending a
        // request.
        checkBox.setChecked(item.isLike != 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real touch passes this check. setChecked calls from binding and from the
                // error rollback do not start a request.
                if (buttonView.isPressed()){
                    setLikeChange(helper,isChecked,item);
                }
            }
        });
        // These ids reach the adapter's OnItemChildClickListener, which decides what each click
        // does.
        helper.addOnClickListener(R.id.iv_setting);
        helper.addOnClickListener(R.id.civ_head);//头像
        helper.addOnClickListener(R.id.tv_name);//昵称

    }

    //点赞与取消赞
    private void setLikeChange(BaseViewHolder helper, final boolean isChecked, final FriendsCircleBean.PostPageBean.DataBean item) {
        // The request runs off the main thread through RxUtil.applyObservableAsync. The two
        // consumers below get the result on whatever thread that transformer picks.
        App.getApiService().setIsLike(item.postId, item.communityCode, 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        // The count moves only after success. For example, a checking tap on a
                        // post with 5 likes shows 6, and an unchecking tap on the same post shows
                        // 4.
                        if (isChecked) {
                            item.isLike = 1;
                            item.likeCounts++;
                        } else {
                            item.isLike = 0;
                            item.likeCounts--;
                        }
                        // A full refresh rebinds every visible row, which rewrites the checkbox
                        // text from the updated likeCounts.
                        FriendsTopicListAdapter.this.notifyDataSetChanged();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((CheckBox) helper.getView(R.id.cb_like_status)).setChecked(!isChecked);
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Copies the split array into a new mutable ArrayList, the type putStringArrayListExtra takes.
     */
    private ArrayList<String> getList(String[] urls) {
        ArrayList<String> images = new ArrayList<>();
        Collections.addAll(images, urls);
        return images;
    }

    /**
     * Declares no fields; views are reached by id through the BaseViewHolder helpers.
     */
    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
