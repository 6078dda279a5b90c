/*
 * Full-screen image browser: it reads image URLs and a start index from the intent, shows one
 * ViewPager page per URL, and keeps a position label such as 3/5 in step with the selected page.
 * Each page is an ImageView loaded through ImageLoader and removed again when the pager destroys
 * it. Tapping any image closes the screen, because the activity itself is every page's click
 * listener.
 */
package com.example.nzkjcdz.ui.other.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 看大图 (extras: image_urls, image_index): 从点中的那张开始左右滑动浏览, 点图片返回。
 */
public class LookBigPictureActivity extends BaseActivity {
    private ArrayList<String> urls;
    private TextView tv_index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_big_picture;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so the pager shows no pages and the label reads
        // 1/0.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        tv_index = (TextView) findViewById(R.id.tv_index);
        ViewPager vp_pictures = (ViewPager) findViewById(R.id.vp_pictures);
        vp_pictures.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own ImageView, which is exactly the object
                // instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(LookBigPictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setTag(urls.get(position));
                imageView.setOnClickListener(LookBigPictureActivity.this);
                ImageLoader.getInstance().displayImage(urls.get(position), imageView, ImageLoadUtils.getSiteDeailsIcon());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_pictures.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // showIndex is called directly because moving to the page that is already current, such as
        // index 0, fires no onPageSelected.
        int index = getIntent().getIntExtra("image_index", 0);
        vp_pictures.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        tv_index.setText((position + 1) + "/" + urls.size());
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
