/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a footer shown while more is loaded. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Called when loading more starts (true) and when it ends (false). */
    void onLoading(boolean loading);
}
