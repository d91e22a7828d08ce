// Stand-in for the image slider com.smarteist.autoimageslider (not served here): its adapter base, a
// PagerAdapter that makes one view holder per page.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class c_2<VH extends c_2.b_2> extends PagerAdapter {

    /** The number of pages. */
    public abstract int c();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    /** Tells the pager that the pages changed. */
    public void h() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container);
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((b_2) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((b_2) object).itemView == view;
    }

    /** Holds one page's view. */
    public abstract static class b_2 {
        public final View itemView;

        public b_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
