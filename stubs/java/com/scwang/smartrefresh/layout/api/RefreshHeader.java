/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a header shown while a refresh runs. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called when a refresh starts (true) and when it ends (false). */
    void onRefreshing(boolean refreshing);
}
