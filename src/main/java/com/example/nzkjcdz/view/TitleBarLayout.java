/*
 * The page title bar. It inflates view_title_bar into itself and keeps the back icon, the back
 * text, the title and the menu view. The back text forwards its clicks to the icon, so the
 * listener from setBackOnClick handles both, and the back visibility setter changes both together.
 * The other setters change one child each, except setmTitleColor, which colours the title and the
 * back text.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;

/**
 * 页面顶部的标题栏: 左边返回 (iv_back), 中间标题 (tv_title), 右边菜单 (tv_menu, 默认隐藏)。
 */
public class TitleBarLayout extends RelativeLayout {
    private ImageView mBack;
    private TextView mBackText;
    private TextView mTitle;
    private TextView mMenu;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this RelativeLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mBackText = (TextView) findViewById(R.id.tv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mMenu = (TextView) findViewById(R.id.tv_menu);
        // 文字"返回"和图标是同一个返回键
        mBackText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs whatever listener setBackOnClick put on the icon; before one
                // is set, tapping the text does nothing.
                mBack.performClick();
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Colours the title and the back text, but not the icon or the menu.
     */
    public void setmTitleColor(int color) {
        mTitle.setTextColor(color);
        mBackText.setTextColor(color);
    }

    public void setTitleOnClick(OnClickListener listener) {
        mTitle.setOnClickListener(listener);
    }

    public void setBackOnClick(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    /**
     * Applies to both the icon and the text, so the whole back button shows or hides as one.
     */
    public void setBackVisibility(int visibility) {
        mBack.setVisibility(visibility);
        mBackText.setVisibility(visibility);
    }

    /**
     * Replaces only the back icon's image; the back text is unchanged.
     */
    public void setmBack(Drawable drawable) {
        mBack.setImageDrawable(drawable);
    }

    public void setMenu(String menu) {
        mMenu.setText(menu);
    }

    public void setMenuOnClick(OnClickListener listener) {
        mMenu.setOnClickListener(listener);
    }

    /**
     * Visibility is set only here, so a caller must make the menu visible before it can be seen or
     * tapped.
     */
    public void setMenuVisibility(int visibility) {
        mMenu.setVisibility(visibility);
    }

    public void setmMenueColor(int color) {
        mMenu.setTextColor(color);
    }
}
