/*
 * Binds house members in one of two modes fixed at construction. In mode 1 the label reads owner,
 * and a grey badge shows pending or rejected review. In mode 2 the label comes from the member's
 * identity code. An action button, with a remove, pending or rejected look, appears only when the
 * current user is the owner of that member's house. Clicks on the button go to the adapter's
 * item-child click listener.
 */
package com.altabex.hfcommunityC.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

public class HouseMembersAdapter extends BaseQuickAdapter<CommunityBean.HouseInfoListBean.HouseMemberListBean, HouseMembersAdapter.ViewHolder> {

    /**
     * Only the values 1 and 2 are handled; with any other value the identity label and button are
     * not touched by convert.
     */
    private final int which;

    public HouseMembersAdapter(List<CommunityBean.HouseInfoListBean.HouseMemberListBean> data,int which) {
        super(R.layout.item_house_members,data);
        this.which = which;
    }

    //auditStatus 0 =审核中 1=审核通过 3=审核驳回
    @Override
    protected void convert(ViewHolder helper, CommunityBean.HouseInfoListBean.HouseMemberListBean item) {
        // Sex 1 and 2 pick an icon; any other value leaves whatever image the reused row already
        // had.
        if (item.memberSex == 1) {
            helper.ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.house_male));
        }else if (item.memberSex == 2) {
            helper.ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.house_female));
        }
        helper.tvCommunity.setText(item.memberName);
        helper.tvPhone.setText(item.memberPhone);

        if (which == 1) {//身份
            helper.tvIdentity.setText(mContext.getString(R.string.owner));
            helper.tvIdentity.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            // In this mode status 0 and 3 show the grey badge and 1 hides it. Other statuses such
            // as 2 leave the button as the reused row last had it.
            if (item.auditStatus == 0) {//审核中
                helper.tvButton.setVisibility(View.VISIBLE);
                helper.tvButton.setText(mContext.getString(R.string.pending_review));
                helper.tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));
            } else if (item.auditStatus == 1){//审核通过
                helper.tvButton.setVisibility(View.GONE);
            } else  if (item.auditStatus == 3){//审核驳回
                helper.tvButton.setVisibility(View.VISIBLE);
                helper.tvButton.setText(mContext.getString(R.string.review_rejected));
                helper.tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));
            }
        }else if (which == 2){
            helper.tvIdentity.setTextColor(mContext.getResources().getColor(R.color.login_ret_line_color));
            // The code is compared as a string, with the constant first, so a null identity
            // matches nothing and leaves the label as it was.
            if ("2".equals(item.identity)) {//业主家庭成员
                helper.tvIdentity.setText(mContext.getString(R.string.owner_member));
            }else if ("3".equals(item.identity)) {
                helper.tvIdentity.setText(mContext.getString(R.string.tenant));
            }else if ("4".equals(item.identity)) {
                helper.tvIdentity.setText(mContext.getString(R.string.tenant_members));
            }

            // The identity is looked up for this member's own house; only "1" enables the button,
            // and a null result hides it.
            if ("1".equals(App.getInstance().curUserIdentity(item.buildingHouseCode))) {//业主
                helper.tvButton.setVisibility(View.VISIBLE);
                // For example, an owner viewing a member with status 1 sees the orange remove
                // button, and status 2 hides the button.
                if (item.auditStatus == 1) {//通过
                    helper.tvButton.setText(mContext.getString(R.string.remove));
                    helper.tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle_orange));
                } else if (item.auditStatus == 0) {
                    helper.tvButton.setText(mContext.getString(R.string.pending_review));
                    helper.tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));
                }  else if (item.auditStatus == 3) {//审核驳回
                    helper.tvButton.setText(mContext.getResources().getText(R.string.review_rejected));
                    helper.tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));
                } else {
                    helper.tvButton.setVisibility(View.GONE);
                }
            }else {
                helper.tvButton.setVisibility(View.GONE);
            }

        }
        // Registered on every bind, but a GONE button takes no taps, so clicks arrive only from
        // rows showing it.
        helper.addOnClickListener(R.id.tv_button);
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvCommunity;
        TextView tvIdentity;
        TextView tvPhone;
        TextView tvButton;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
