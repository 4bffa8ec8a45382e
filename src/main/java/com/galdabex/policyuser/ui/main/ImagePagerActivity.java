/*
 * Shows a list of image URLs in a ViewPager, one ImageView per page, with a position/total
 * indicator. startImagePagerActivity packs the URLs, the starting index and an optional thumbnail
 * size into the intent. initView reads them back, falls back to an empty list, sets the adapter
 * and jumps to the starting index when it is in range. Each page loads its URL with Glide, and a
 * tap on any page finishes the activity.
 */
package com.galdabex.policyuser.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.whr.lib.baseui.activity.BaseActivity;
import com.galdabex.policyuser.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a list of images, opened on the tapped one; a tap on an image closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the starter and initView; both sides must use the same strings.
     */
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IMAGESIZE = "imagesize";

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    Unbinder unbinder;

    private ArrayList<String> mUrls;
    private ImageSize mImageSize;

    /**
     * imageSize is the tapped thumbnail's size; the pages show the image at that size first while
     * the full one loads.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // imgUrls must be non-null, because the ArrayList copy constructor throws on null; the
        // copy gives the extra the ArrayList type it needs.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // ImageSize is Serializable so it can travel as an extra, and it may be null.
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initView(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
        mUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing extra becomes an empty list, so getCount returns 0 and the indicator stays
        // blank.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mImageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // A non-positive or out-of-range position leaves the pager on page 0; for example, 5 URLs
        // with position 7 open on the first image.
        if (position > 0 && position < mUrls.size()) {
            viewPager.setCurrentItem(position);
        }
        // Sets the indicator for the starting page directly, which covers a start at 0 where no
        // page change happens.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // The indicator is one-based: index 2 of 5 images reads 3/5. An empty list shows an empty
        // string.
        tvIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            DrawableRequestBuilder<String> request = Glide.with(ImagePagerActivity.this).load(mUrls.get(position));
            // The thumbnail loads the same URL resized to the tapped thumbnail's size, so a small
            // version shows first. It is skipped unless both sides are positive, so an ImageSize
            // of 120 by 0 loads only the full image.
            if (mImageSize != null && mImageSize.getWidth() > 0 && mImageSize.getHeight() > 0) {
                request = request.thumbnail(Glide.with(ImagePagerActivity.this).load(mUrls.get(position))
                        .override(mImageSize.getWidth(), mImageSize.getHeight()));
            }
            request.into(imageView);
            // Each page fills the pager, and FIT_CENTER keeps the whole image visible inside it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem when the pager drops that page.
            container.removeView((View) object);
        }
    }

    /**
     * An immutable width and height pair, passed to Glide's override as the target size of the
     * thumbnail request.
     */
    public static class ImageSize implements Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
