/*
 * Serializable post record that also implements MultiItemEntity, so multi-item adapters from the
 * com.chad adapter library can choose a layout for each post from getItemType. It carries the
 * post's content and counts, author fields, a list of comments and a page of related posts. Each
 * comment can hold a paged dialog of comments and a list of child comments, and these nested types
 * repeat the same comment fields. Two nested classes share the name DataBean, one under
 * CommentsBean.DialogBean and one under PostPageBean, so code that uses both must qualify them.
 */
package com.altabex.hfcommunityC.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendsCircleBean implements Serializable, MultiItemEntity {

    public String postId;
    public String memberId;
    public String parentPostId;
    public int postType;
    public String categorieId;
    public String categorieName;
    public int categorieIsHide;
    public String content;
    public String contentDesc;
    public String photos;
    public String endTime;
    public String startTime;
    public int productItemId;
    public String productItemName;
    /**
     * money is a double, so amounts are binary floating point and a value such as 0.1 is not held
     * exactly.
     */
    public double money;
    public int postCounts;
    public int commentCounts;
    public int sort;
    public int isNew;
    public int isExchange;
    public int status;
    public String createDate;
    public String updateDate;
    public String memberUserName;
    public String memberName;
    public String memberPicUrl;
    public int isLike;
    public int isHide;
    public int isTop;
    public int keepCounts;
    public int shareCounts;
    public int likeCounts;
    public String communityCode;
    public String communityName;
    public int linkType;
    public String linkUri;
    /**
     * comments is null until filled, unlike each comment's children list, which starts empty.
     */
    public List<CommentsBean> comments;
    public PostPageBean postPage;


    /**
     * Maps postType 1 to 1 and 2 to 2; every other value, including 0 and negatives, gives 3, so
     * postType 7, for example, uses the third layout. The initial -1 is never returned, because
     * every branch assigns itemType, which means three layouts cover every post.
     */
    @Override
    public int getItemType() {
        int itemType = -1;
        if (postType == 1) {
            itemType = 1;
        } else if (postType == 2) {
            itemType = 2;
        } else {
            itemType = 3;
        }
        return itemType;
    }

    public static class CommentsBean implements Serializable {

        public String commentId;
        public String postId;
        public String memberId;
        public String toMemberId;
        public String content;
        public String parentCommentId;
        public String createDate;
        public int isHide;
        public int status;
        public String communityCode;
        public String memberUserName;
        public String memberName;
        public String memberPicUrl;
        public String toMemberUserName;
        public int isLike;
        public int likeCounts;
        public DialogBean dialog;
        /**
         * Starts as an empty ArrayList when a comment is constructed, so iterating it needs no
         * null check unless something later sets it to null.
         */
        public List<ChildrenBean> children = new ArrayList<>();


        public static class DialogBean implements Serializable{

            /**
             * page holds the paging counters for the comments in data: total rows and pages, page
             * size, current page, and start and end index.
             */
            public PageBean page;
            public List<DataBean> data;

            public static class PageBean implements Serializable {

                public int totalRows;
                public int pageSize;
                public int totalPages;
                public int curPage;
                public int startIndex;
                public int endIndex;
            }

            public static class DataBean implements Serializable {

                public String commentId;
                public String postId;
                public String memberId;
                public String toMemberId;
                public String content;
                public String parentCommentId;
                public String createDate;
                public int isHide;
                public int status;
                public String communityCode;
                public String memberUserName;
                public String memberName;
                public String memberPicUrl;
                public String toMemberUserName;
                public int isLike;
                public int likeCounts;
            }
        }

        /**
         * Has the same fields as CommentsBean minus dialog and children, so child comments do not
         * nest any further.
         */
        public static class ChildrenBean implements Serializable{

            public String commentId;
            public String postId;
            public String memberId;
            public String toMemberId;
            public String content;
            public String parentCommentId;
            public String createDate;
            public int isHide;
            public int status;
            public String communityCode;
            public String memberUserName;
            public String memberName;
            public String memberPicUrl;
            public String toMemberUserName;
            public int isLike;
            public int likeCounts;
        }
    }

    public static class PostPageBean implements Serializable{
        /**
         * Null until filled; each entry is a post summary without the comment list, money, or keep
         * and share counts of the outer record.
         */
        public List<DataBean> data;

        public static class DataBean implements Serializable{

            public String postId;
            public String memberId;
            public String parentPostId;
            public int postType;
            public String categorieId;
            public String categorieName;
            public String content;
            public String contentDesc;
            public String photos;
            public int commentCounts;
            public int status;
            public String createDate;
            public String updateDate;
            public String memberUserName;
            public String memberName;
            public String memberPicUrl;
            public int isLike;
            public int isHide;
            public int isTop;
            public int likeCounts;
            public String communityCode;
            public String communityName;
        }
    }
}
