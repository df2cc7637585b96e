// Stands in for the app's back end (which can't be had): the neighbourhood circle (plates, posts, comments, likes, complaints).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Req;

import static stubserver.Store.*;

/** Posts and comments are stored flat; counts, names and isLike are computed for the viewer. */
class Friends {
    static final String N = "/neighborhood/api";
    private final Store st;

    Friends(Store st) {
        this.st = st;
    }

    private List<JsonObject> posts() {
        return st.table("posts");
    }

    private List<JsonObject> comments() {
        return st.table("comments");
    }

    private boolean liked(int type, String id, String memberCode) {
        return st.likes.contains(type + ":" + id + ":" + memberCode);
    }

    private int likeCount(int type, String id) {
        int n = 0;
        for (String k : st.likes) {
            n += k.startsWith(type + ":" + id + ":") ? 1 : 0;
        }
        return n;
    }

    /** 作者的昵称、头像等随账户变化，按当前数据填上 */
    private JsonObject author(JsonObject x, JsonObject o) {
        JsonObject m = find(st.table("members"), "memberCode", s(x, "memberId"));
        if (m != null) {
            o.addProperty("memberUserName", s(m, "memberUsername"));
            o.addProperty("memberName", s(m, "memberName"));
            o.addProperty("memberPicUrl", s(m, "memberPicUrl"));
        }
        JsonObject to = find(st.table("members"), "memberCode", s(x, "toMemberId"));
        if (to != null) {
            o.addProperty("toMemberUserName", s(to, "memberUsername"));
        }
        return o;
    }

    JsonObject postOut(JsonObject p, JsonObject viewer) {
        JsonObject o = author(p, p.deepCopy());
        String id = s(p, "postId");
        o.addProperty("communityName", s(st.community(s(p, "communityCode")), "communityName"));
        o.addProperty("categorieName", s(find(st.table("plates"), "dictionaryItemId", s(p, "categorieId")), "text"));
        o.addProperty("commentCounts", all(comments(), "postId", id).size());
        o.addProperty("postCounts", all(posts(), "parentPostId", id).size());
        o.addProperty("likeCounts", likeCount(1, id));
        o.addProperty("isLike", liked(1, id, s(viewer, "memberCode")) ? 1 : 0);
        return o;
    }

    JsonObject commentOut(JsonObject c, JsonObject viewer) {
        JsonObject o = author(c, c.deepCopy());
        o.addProperty("likeCounts", likeCount(2, s(c, "commentId")));
        o.addProperty("isLike", liked(2, s(c, "commentId"), s(viewer, "memberCode")) ? 1 : 0);
        return o;
    }

    /** 一条评论下的全部回复（按时间先后） */
    private List<JsonObject> thread(JsonObject c) {
        return all(comments(), "rootId", s(c, "commentId"));
    }

    private JsonObject comment(String id) {
        JsonObject c = find(comments(), "commentId", id);
        need(c != null, "评论不存在或已删除");
        return c;
    }

    private JsonObject post(String id) {
        JsonObject p = find(posts(), "postId", id);
        need(p != null, "帖子不存在或已删除");
        return p;
    }

    private JsonObject newComment(Req r, JsonObject post, JsonObject to) {
        need(r.p("content") != null, "评论内容不能为空");
        JsonObject c = o("commentId", st.id(), "postId", s(post, "postId"), "memberId", s(r.user, "memberCode"),
                "toMemberId", s(to == null ? post : to, "memberId"), "content", r.p("content"), "createDate", now(), "status", 1, "isHide", 0,
                "communityCode", r.p("communityCode") == null ? s(post, "communityCode") : r.p("communityCode"));
        if (to != null) {
            c.addProperty("parentCommentId", s(to, "commentId"));
            c.addProperty("rootId", s(to, "rootId") == null ? s(to, "commentId") : s(to, "rootId"));
        }
        comments().add(c);
        return c;
    }

    void routes(StubServer s) {
        s.on("GET", N + "/categorie/lists", false, r -> loose(where(st.table("plates"), r, "isHide"), r, "communityCode"));
        s.on("GET", N + "/post/queryPage/{curPage}/{pageSize}", false, r -> {
            if ("0".equals(r.p("categorieId"))) {
                r.p.remove("categorieId");
            }
            boolean likedBy = r.i("isLike", 0) == 1;
            String text = r.p("content");
            Double min = r.d("money"), max = r.d("maxMoney");
            List<JsonObject> top = new ArrayList<>(), rest = new ArrayList<>();
            for (JsonObject p : newest(where(posts(), r, "categorieId", "communityCode", "status", "productItemId"))) {
                double money = p.has("money") ? p.get("money").getAsDouble() : 0;
                boolean ok = likedBy ? liked(1, s(p, "postId"), r.p("memberId")) : r.p("memberId") == null || r.p("memberId").equals(s(p, "memberId"));
                ok &= text == null || String.valueOf(s(p, "content")).contains(text) || String.valueOf(s(p, "contentDesc")).contains(text);
                ok &= (min == null || money >= min) && (max == null || money <= max) && (r.i("isNew", 0) != 1 || n(p, "isNew") == 1);
                if (ok) {
                    (n(p, "isTop") == 1 ? top : rest).add(postOut(p, r.user));
                }
            }
            top.addAll(rest);
            return page(top, r);
        });
        s.on("GET", N + "/post/app/{postId}", false, r -> {
            JsonObject o = postOut(post(r.g.get(0)), r.user);
            JsonArray cs = new JsonArray();
            for (JsonObject c : newest(all(comments(), "postId", r.g.get(0)))) {
                if (s(c, "parentCommentId") == null) {
                    JsonObject x = commentOut(c, r.user);
                    JsonArray children = new JsonArray();
                    for (JsonObject ch : thread(c)) {
                        children.add(commentOut(ch, r.user));
                    }
                    x.add("children", children);
                    cs.add(x);
                }
            }
            o.add("comments", cs);
            return o;
        });
        s.on("GET", N + "/post/app/topic/{postId}/{curPage}/{pageSize}", false, r -> {
            JsonObject t = post(r.g.get(0));
            need(n(t, "postType") == 1, "话题不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : page(newest(all(posts(), "parentPostId", s(t, "postId"))), r.gi(1), r.gi(2))) {
                l.add(postOut(p, r.user));
            }
            JsonObject o = postOut(t, r.user);
            o.add("postPage", o("data", arr(l)));
            return o;
        });
        s.on("GET", N + "/post/comment/{commentId}/dialog/{curPage}/{pageSize}", false, r -> {
            JsonObject c = comment(r.g.get(0));
            List<JsonObject> replies = thread(c);
            int cur = r.gi(1), size = r.gi(2), total = replies.size();
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject x : page(replies, cur, size)) {
                data.add(commentOut(x, r.user));
            }
            JsonObject o = commentOut(c, r.user);
            o.add("dialog", o("page", o("totalRows", total, "pageSize", size, "curPage", cur, "totalPages", size < 1 ? 1 : (total + size - 1) / size,
                    "startIndex", Math.max(cur - 1, 0) * size, "endIndex", Math.min(cur * size, total)), "data", arr(data)));
            return o;
        });
        s.on("GET", N + "/comment/personals/{curPage}/{pageSize}", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : page(newest(where(comments(), r, "memberId", "status", "communityCode")), r)) {
                JsonObject o = commentOut(c, r.user);
                JsonObject p = find(posts(), "postId", s(c, "postId"));
                o.add("post", postOut(p, r.user));
                o.addProperty("postContent", s(p, "content"));
                JsonObject parent = find(comments(), "commentId", s(c, "parentCommentId"));
                if (parent != null) {
                    o.add("parentComment", commentOut(parent, r.user));
                }
                l.add(o);
            }
            return l;
        });
        s.on("POST", N + "/like/{postId}", false, r -> {
            int type = r.i("likeType", 1);
            String id = r.g.get(0);
            if (type == 2) {
                comment(id);
            } else {
                post(id);
            }
            String key = type + ":" + id + ":" + s(r.user, "memberCode");
            if (!st.likes.remove(key)) {
                st.likes.add(key);
            }
            return o("isLike", st.likes.contains(key) ? 1 : 0, "likeCounts", likeCount(type, id));
        });
        s.on("POST", N + "/post/save", false, r -> {
            need(r.p("content") != null || r.p("photos") != null, "内容不能为空");
            need(find(st.table("plates"), "dictionaryItemId", r.p("categorieId")) != null, "请选择板块");
            String parent = r.p("parentPostId");
            need(parent == null || n(find(posts(), "postId", parent), "postType") == 1, "话题不存在");
            JsonObject item = find(list(find(st.table("dictionaries"), "alias", "goods_category").getAsJsonArray("dictionaryItemList")),
                    "dictionaryItemId", r.p("productItemId"));
            JsonObject p = o("postId", st.id(), "memberId", s(r.user, "memberCode"), "postType", parent != null ? 2 : r.i("postType", 2),
                    "parentPostId", parent, "createDate", now(), "updateDate", now(), "status", r.i("status", 1), "isTop", 0, "isHide", 0,
                    "money", r.d("money") == null ? 0 : r.d("money"), "productItemName", s(item, "text"));
            posts().add(puti(put(p, r, "categorieId", "communityCode", "content", "contentDesc", "photos"), r, "isNew", "productItemId", "isExchange"));
            return postOut(p, r.user);
        });
        s.on("DELETE", N + "/post/delete/{postId}", false, r -> {
            JsonObject p = post(r.g.get(0));
            need(s(r.user, "memberCode").equals(s(p, "memberId")), "只能删除自己的帖子");
            posts().remove(p);
            comments().removeAll(all(comments(), "postId", s(p, "postId")));
            return null;
        });
        s.on("POST", N + "/comment/{postId}", false, r -> commentOut(newComment(r, post(r.g.get(0)), null), r.user));
        s.on("POST", N + "/comment/{commentId}/reply", false, r -> {
            JsonObject to = comment(r.g.get(0));
            return commentOut(newComment(r, post(s(to, "postId")), to), r.user);
        });
        s.on("DELETE", N + "/comment/delete/{commentId}", false, r -> {
            JsonObject c = comment(r.g.get(0));
            need(s(r.user, "memberCode").equals(s(c, "memberId")), "只能删除自己的评论");
            List<JsonObject> gone = new ArrayList<>();
            gone.add(c);
            for (int i = 0; i < gone.size(); i++) {
                gone.addAll(all(comments(), "parentCommentId", s(gone.get(i), "commentId")));
            }
            comments().removeAll(gone);
            return null;
        });
        s.on("POST", N + "/complaints/save", false, r -> {
            need(r.p("complaintsTypeId") != null, "请选择投诉类型");
            need(r.p("content") != null, "投诉内容不能为空");
            post(r.p("postId"));
            JsonObject x = puti(put(o("complaintId", st.id(), "memberId", s(r.user, "memberCode"), "createTime", now()), r, "postId", "content",
                    "complaintsTypeId", "complaintsTypeName", "communityCode", "commentId"), r, "postType");
            st.table("complaints").add(x);
            return x;
        });
    }
}
