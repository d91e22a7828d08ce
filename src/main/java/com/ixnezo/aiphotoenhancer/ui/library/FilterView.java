/*
 * Displays one filter choice as an image with a title. The image is loaded through Glide from
 * either a URI or a bitmap held in a Filter, and its size is set from that source.
 */
package com.ixnezo.aiphotoenhancer.ui.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.ixnezo.aiphotoenhancer.R;

import app.filter.Filter;

public class FilterView extends RelativeLayout {
    public ImageView imageView;
    public MaterialTextView titleView;
    public Filter res;
    public Integer viewWidth;
    public Integer viewHeight;

    /**
     * Has effect only when passed to the constructor, because initViews reads it once.
     */
    public Boolean mini = false;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public FilterView(Context context, Boolean mini) {
        super(context);

        this.mini = mini;

        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.filter_view, this);

        imageView = findViewById(R.id.image_view);
        RelativeLayout container = findViewById(R.id.rl_root);
        titleView = findViewById(R.id.tv_filter);

        // A newly created view has not been laid out yet, so these are zero unless a size is
        // already known. When both are nonzero, the image becomes a square half the view's width.
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (viewWidth != 0 && viewHeight != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = viewWidth / 2;
            params.height = viewWidth / 2;
        }

        if (mini) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Converts 100x150 dp to pixels; for example, density 2 gives 200x300.
            float scale = getResources().getDisplayMetrics().density;
            params.width = (int) (100 * scale);
            params.height = (int) (150 * scale);
        }
    }

    /**
     * Only stores the flag; the image size set in initViews is not recomputed.
     */
    public void setMini(Boolean mini) {
        this.mini = mini;
    }

    public void setRes(Filter res) {
        this.res = res;

        // A URI takes precedence over a bitmap when both are set, and a URI image gets a fixed 200
        // dp square.
        if (res.uri != null) {
            Glide.with(getContext())
                    .load(res.uri)
                    .centerCrop()
                    .into(imageView);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            float scale = getResources().getDisplayMetrics().density;
            params.width = (int) (200 * scale);
            params.height = (int) (200 * scale);

            imageView.setLayoutParams(params);
        } else if (res.bitmap != null) {
            Glide.with(getContext())
                    .load(res.bitmap)
                    .centerCrop()
                    .into(imageView);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            System.out.println("res = " + res.bitmap.getWidth() + "x" + res.bitmap.getHeight());
            // The image is shown at a quarter of the bitmap's pixel size, in dp. A 486x324 blur
            // preview gives 121x81 dp, which is 242x162 px at density 2.
            int scale = 4;
            int width = (int) (res.bitmap.getWidth() / (float) scale);
            int height = (int) (res.bitmap.getHeight() / (float) scale);
            params.width = (int) (width * metrics.density);
            params.height = (int) (height * metrics.density);

            System.out.println(" params = " + params.width + "x" + params.height);

            imageView.setLayoutParams(params);
        }

        // A null title leaves whatever text the layout already shows.
        if (res.title != null) {
            titleView.setText(res.title);
        }
    }
}
