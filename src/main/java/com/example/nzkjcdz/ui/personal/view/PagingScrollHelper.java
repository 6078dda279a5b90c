/*
 * Makes a horizontal RecyclerView snap one item per swipe through a PagerSnapHelper and reports
 * page changes to one listener. Scroll-idle events and jumps made in code both go through
 * pageChanged. It remembers the last page, so each change is reported once.
 */
package com.example.nzkjcdz.ui.personal.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 横向 RecyclerView 一次翻一张卡片, 停下时报告当前页。
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Starts at -1, so the first valid page, including 0, always fires the listener.
     */
    private int currentPage = -1;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state counts, so the listener fires after the snap settles rather
                // than during the fling; a -1 position, when no item is fully visible, is dropped
                // in pageChanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    pageChanged(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** 设置 LayoutManager 之后调用: 让翻页吸附生效。 */
    public void updateLayoutManger() {
        // Detaching first makes the helper run its setup again on the same view, which a second
        // attach alone would skip.
        snapHelper.attachToRecyclerView(null);
        snapHelper.attachToRecyclerView(mRecyclerView);
    }

    public void scrollToPosition(int position) {
        // The page is reported at once rather than waiting for a scroll-idle event, which a jump
        // by scrollToPosition may not produce.
        mRecyclerView.scrollToPosition(position);
        pageChanged(position);
    }

    private void pageChanged(int page) {
        if (page >= 0 && page != currentPage) {
            currentPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(page);
            }
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
