/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves.
 * A vertical layout around one content view: pulling the content down from its top refreshes,
 * pulling it up from its bottom loads more; the header and footer come from the default creators.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, the header and footer never follow the finger. Only a drag that ends more
 * than four touch slops from where it started, with the content at that edge, starts a refresh or
 * a load, and only when the finger lifts.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(context, this);
        }
        if (footerCreator != null) {
            footer = footerCreator.createRefreshFooter(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header != null) {
            header.getView().setVisibility(GONE);
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Sees the whole drag, wherever it starts: a list that scrolls keeps its touches too. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - downY);
            if (direction > 0) {
                autoRefresh();
            } else if (direction < 0) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its bottom, else 0. */
    private int pullDirection(float dy) {
        View content = content();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            // The header shows at once, while the library slides it in with an animation.
            header.getView().setVisibility(VISIBLE);
            header.onRefreshing(true);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore) {
            return false;
        }
        loading = true;
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onLoading(true);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.onRefreshing(false);
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is dropped here, while the library passes it on to the header so that
        // it can show success or failure before it closes.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.onLoading(false);
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
