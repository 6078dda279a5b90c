/* Plain stand-in for the Tencent map SDK's IconGenerator (it draws for the SDK's map renderer): keeps its content view. */
package com.tencent.tencentmap.mapsdk.vector.utils.ui;

import android.content.Context;
import android.view.View;

public class IconGenerator {
    private View contentView;

    public IconGenerator(Context context) {
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
