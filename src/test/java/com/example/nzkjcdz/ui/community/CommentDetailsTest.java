/*
 * Drives CommentDetailsActivity under Robolectric against the inherited server. Each test opens
 * the screen for a comment id, polls with waitFor until the answer has filled the views, then
 * checks the text and the like control. The signed-in test expects the like count to go up by one
 * and back down across two taps. The signed-out test expects the server to be asked once and the
 * count to stay at 0.
 */
package com.example.nzkjcdz.ui.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.community.activity.CommentDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A community comment with its replies, and liking it. */
public class CommentDetailsTest extends StandInTest {

    /**
     * The comment id travels as a String extra named "id"; setup() takes the activity through
     * create, start and resume, so callers only have to wait for the answer.
     */
    private static Activity open(String id) {
        return Robolectric.buildActivity(CommentDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCommentShowsWithItsRepliesAndALikeTogglesItsCount() {
        signIn("13600000001");
        Activity comment = open("1");
        GridView replies = comment.findViewById(R.id.gv_comment_details);
        // Both conditions are polled together so the assertions below never read a screen whose
        // header has filled but whose grid has not, or the other way round.
        waitFor(() -> "江城车主".equals(text(comment, R.id.tv_name)) && replies.getAdapter().getCount() == 2);
        assertEquals("回复 2", text(comment, R.id.tv_reply));
        assertEquals("3", text(comment, R.id.tv_likeSum));
        // Builds row 1, the second reply, straight from the adapter instead of reading the grid's
        // laid-out children.
        View reply = replies.getAdapter().getView(1, null, replies);
        assertEquals("停车前两小时免费,挺划算。", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());

        comment.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "4".equals(text(comment, R.id.tv_likeSum)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        comment.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "3".equals(text(comment, R.id.tv_likeSum)));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutRepliesTheEmptyViewShowsAndASignedOutLikeIsRefused() {
        Activity comment = open("2");
        waitFor(() -> comment.findViewById(R.id.ll_personal).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, comment.findViewById(R.id.gv_comment_details).getVisibility());
        waitFor(() -> "0".equals(text(comment, R.id.tv_likeSum)));

        comment.findViewById(R.id.ll_like).performClick();
        // Waits on the request count and a toast, because a refused like leaves tv_likeSum at 0
        // and so gives nothing to wait for.
        waitFor(() -> server.count("apcommentLike") == 1 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(comment, R.id.tv_likeSum));
    }
}
