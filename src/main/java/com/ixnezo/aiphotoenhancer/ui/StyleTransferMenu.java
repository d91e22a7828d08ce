/*
 * Builds a style picker: it inflates its layout, loads a default style image from assets at once,
 * and starts a background task that decodes one thumbnail for each entry in styleNames and wraps
 * each in a BackgroundItemView. When the task finishes, the views are attached to the filter
 * container on the UI thread, each with a click listener that shares the full list. An intensity
 * slider starting at 80 and a close button are wired to listeners from the styles package, and
 * styleListener receives the chosen style through applyStyle.
 */
package com.ixnezo.aiphotoenhancer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.slider.Slider;
import com.ixnezo.aiphotoenhancer.R;

import styles.BackgroundItemView;
import styles.StyleItemClickListener;
import styles.StyleSliderListener;
import styles.MenuHideClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StyleTransferMenu extends RelativeLayout {

    public static final int baseIndex = 0;
    public StyleListener styleListener;
    public String selectedStyleName = "None";
    public BackgroundItemView selectedFilter;
    public Bitmap defaultBitmap;
    public Slider intensitySlider;
    public Integer intensity = 80;
    public LinearLayout filterContainer;
    public RelativeLayout sliderContainer;
    /**
     * Each name maps to the asset style/<name>.jpeg, and its position becomes the item's index,
     * its display name S<index> and its pro flag.
     */
    public String[] styleNames = new String[]{
            "style0",
            "style1",
            "style2",
            "style3",
            "style4",
            "style5",
            "style6",
            "style7",
            "style8",
            "style9",
            "style10",
            "style11",
            "style12",
            "style13",
            "style14",
            "style15",
            "style16",
            "style17",
            "style18",
            "style19",
            "style20",
            "style21",
            "style22",
            "style23",
            "style24",
            "style25",

    };

    public StyleTransferMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        RelativeLayout.inflate(getContext(), R.layout.style_transfer_menu, this);
        filterContainer = findViewById(R.id.ll_filter_container);
        sliderContainer = findViewById(R.id.rl_slider_container);

        // Decoded on the calling thread; null when the asset is missing or cannot be read.
        defaultBitmap = loadBitmap("style/style1.jpeg");

        intensitySlider = findViewById(R.id.slider_intensity);
        intensitySlider.setValue(intensity);
        intensitySlider.addOnChangeListener(new StyleSliderListener(this));

        //to load all styles in the background
        new LoadFiltersTask().execute();

        //to handle close style menu
        ImageButton close = findViewById(R.id.ib_close);
        close.setOnClickListener(new MenuHideClickListener(this));

    }

    public interface StyleListener{
        void applyStyle(Bitmap resizedImage, Integer alphaProgress, Integer styleNum, Boolean faceSwap);
    }

    /**
     * The guard below builds nothing once the container has five or more children, so a rerun
     * after the first fill finds an empty list and adds nothing.
     */
    public class LoadFiltersTask extends AsyncTask<Void,Void,Void>{


        public ArrayList<BackgroundItemView> filters = new ArrayList<>();

        @Override
        public Void doInBackground(Void... voids) {
            ArrayList<BackgroundItemView> list = new ArrayList<>();
            int count = baseIndex;

            if(filterContainer.getChildCount() < 5 ){
                for(String item : styleNames) {

                    BackgroundItemView background = new BackgroundItemView(getContext());
                    String name  = "style/" + item +  ".jpeg";
                    Bitmap bitmap = loadBitmap(name);
                    background.setBackgroundPath("style/" + item + ".jpeg");
                    background.setThumbnail(bitmap);
                    background.setIndex(count);
                    background.setName("S" + count);
                    list.add(background);
                    // Indices 0 and 1 are free and every later index is pro; style2, at index 2,
                    // is the first pro item.
                    if(count > 1){
                        background.setPro(true);
                    }
                    else background.setPro(false);
                    count++;
                };
            }
            this.filters = list;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            for (BackgroundItemView item: filters) {
                // Each item gets its own listener, but all the listeners share the same filters
                // list.
                item.setOnClickListener(new StyleItemClickListener(StyleTransferMenu.this,filters));
                filterContainer.addView(item);
            }
        }
    }

    public final Bitmap loadBitmap(String name){
        System.out.println("name = " + name);
        // Try-with-resources closes the asset stream; decodeStream can itself return null for data
        // it cannot decode, so callers get null in that case as well as on the caught exceptions.
        try (InputStream is = getContext().getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        }
        catch (IOException | NullPointerException e){
            e.printStackTrace();
            return null;
        }
    }

    public void setListener(StyleListener listener){
        this.styleListener = listener;
    }
}
