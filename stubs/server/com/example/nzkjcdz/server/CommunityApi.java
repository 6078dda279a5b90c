/* Part of the back-end stand-in (see StandInServer): endpoints of one area of the app. */
package com.example.nzkjcdz.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Community comments of data.json ("comments": id, userName, avatar, content, createTime, likes,
 * replies); the members who liked a comment are kept on it in memory ("likedBy": member ids).
 */
final class CommunityApi {
    private static final int PAGE_SIZE = 10;

    private CommunityApi() {
    }

    static void register(StandInServer s) {
        s.api("apcommentGet", c -> {
            Map<String, Object> comment = comment(s, c.str("id"));
            if (comment == null) {
                return StandInServer.fail(1, "评论不存在");
            }
            StandInServer.Member m = c.memberOrNull();
            return StandInServer.ok(Json.obj("id", comment.get("id"), "avatar", comment.get("avatar"),
                    "userName", comment.get("userName"), "content", comment.get("content"), "createTime", comment.get("createTime"),
                    "reply", ((List<?>) comment.get("replies")).size(), "likes", ((Number) comment.get("likes")).longValue() + likedBy(comment).size(),
                    "isMyLikes", m != null && likedBy(comment).contains((long) m.id)));
        });
        s.api("commentReplyLoad", c -> {
            Map<String, Object> comment = comment(s, c.str("commentId"));
            if (comment == null) {
                return StandInServer.fail(1, "评论不存在");
            }
            List<?> replies = (List<?>) comment.get("replies");
            int page = (int) Math.max(1, c.num("page", 1));
            List<Object> records = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(replies.size(), page * PAGE_SIZE); i++) {
                records.add(replies.get(i));
            }
            return StandInServer.ok(Json.obj("records", records, "totalPages", Math.max(1, (replies.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        });
        s.api("apcommentLike", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> comment = comment(s, c.str("commentId"));
            if (comment == null) {
                return StandInServer.fail(1, "评论不存在");
            }
            boolean liked = likedBy(comment).contains((long) m.id);
            if (c.num("operation", 0) == 0) {
                if (liked) {
                    return StandInServer.fail(1, "您已点过赞");
                }
                likedBy(comment).add((long) m.id);
                return Json.obj("code", 0, "msg", "点赞成功", "data", null);
            }
            if (!liked) {
                return StandInServer.fail(1, "您还没有点赞");
            }
            likedBy(comment).remove((long) m.id);
            return Json.obj("code", 0, "msg", "已取消点赞", "data", null);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> comment(StandInServer s, String id) {
        for (Object o : (List<Object>) s.data().get("comments")) {
            if (String.valueOf(((Map<String, Object>) o).get("id")).equals(id)) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> likedBy(Map<String, Object> comment) {
        return (List<Object>) comment.computeIfAbsent("likedBy", k -> new ArrayList<Object>());
    }
}
