/*
 * Serializable comment record that nests its parent comment and the post it belongs to, so one
 * object can show a comment in both contexts. ParentCommentBean repeats the comment fields but has
 * no parent or post of its own, so nesting stops one level up. PostBean is a post summary that has
 * no counts.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class FriendsUserMainCommentBean implements Serializable {

    public String commentId;
    public String postId;
    public String memberId;
    public String toMemberId;
    public String content;
    public String parentCommentId;
    /**
     * parentCommentId holds the parent's id as a string, while parentComment holds the parent
     * record itself; both start null and are set independently.
     */
    public ParentCommentBean parentComment;
    public String createDate;
    public String postContent;
    public int isHide;
    public int status;
    public String communityCode;
    public String memberUserName;
    public String memberName;
    public String memberPicUrl;
    public String toMemberUserName;
    /**
     * Null until filled, like parentComment.
     */
    public PostBean post;

    public static class ParentCommentBean implements Serializable {

        public String commentId;
        public String postId;
        public String memberId;
        public String toMemberId;
        public String content;
        public String parentCommentId;
        public String createDate;
        public String postContent;
        public int isHide;
        public int status;
        public String communityCode;
        public String memberUserName;
        public String memberName;
        public String memberPicUrl;
        public String toMemberUserName;
    }

    public static class PostBean implements Serializable {

        public String postId;
        public String memberId;
        public String parentPostId;
        public int postType;
        public String categorieId;
        public String categorieName;
        public String content;
        public String contentDesc;
        public String photos;
        public int isHide;
        public int isTop;
        public int status;
        public String createDate;
        public String updateDate;
        public String memberUserName;
        public String memberName;
        public String memberPicUrl;
        public String communityCode;
        public String communityName;
    }
}
