/*
 * Builds a strip of background choices from bundled assets and loads one full-size background when
 * the menu is constructed. The constructor fills the list of asset names, inflates the layout and
 * starts an AsyncTask that decodes each thumbnail and builds one BackgroundItemView per name. It
 * then loads the full image at index 1 on the calling thread. When the task finishes, each item
 * gets a BackgroundClickListener holding this menu and the whole item list, and is added to the
 * container on the UI thread.
 */
package com.ixnezo.aiphotoenhancer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.R;

import styles.BackgroundClickListener;
import styles.BackgroundItemView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BackgroundMenu extends RelativeLayout {

    public static final int DEFAULT_INDEX = 0;
    public Bitmap originalBitmap;
    public LinearLayout filterContainer;
    public String[] backgroundNames;
    public BackgroundListener listener;

    public BackgroundMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is a placeholder with no asset. Every other entry is used as a file name under
        // both background/thumbnail and background/original, and each ends with the nine-character
        // suffix that is stripped later for display.
        backgroundNames = new String[] {
            "None", "amsterdam-min.jpeg", "london-min.jpeg", "rome-min.jpeg", "barcelona-min.jpeg",
            "los angeles-min.jpeg", "san_fransisco-min.jpeg", "berlin-min.jpeg", "montreal-min.jpeg",
            "sydney-min.jpeg", "chicago-min.jpeg", "new_york-min.jpeg", "tokyo-min.jpeg",
            "istanbul-min.jpeg", "paris-min.jpeg", "vienna-min.jpeg", "kyiv-min.jpeg", "prague-min.jpeg"

        };
        inflate(getContext(), R.layout.background_menu, this);

        filterContainer = (LinearLayout) findViewById(R.id.ll_filter_container);

        new ThumbnailLoader().execute();
        // DEFAULT_INDEX + 1 is 1, so this loads background/original/amsterdam-min.jpeg, the first
        // entry after the placeholder; the result is null if loading fails.
        originalBitmap = loadAsset("background/original/" + backgroundNames[DEFAULT_INDEX + 1]);
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened or read; decodeStream can
     * also return null for data it cannot decode.
     */
    public final Bitmap loadAsset(String name) {
        System.out.println("name = " + name);
        try (InputStream is = getContext().getAssets().open(name)) {
            Bitmap bm = BitmapFactory.decodeStream(is);
            return bm;
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    public interface BackgroundListener {
        void onBackgroundChosen(Bitmap bitmap, Boolean bool);
    }

    public class ThumbnailLoader extends AsyncTask<Void, Void, Void> {

        public ArrayList<BackgroundItemView> thumbnails = new ArrayList<BackgroundItemView>();

        @Override
        public Void doInBackground(Void... voids) {
            ArrayList<BackgroundItemView> thumbnails = new ArrayList<>();

            Integer counter = 0;
            // Items are built only while the container holds fewer than five children. Otherwise
            // the list stays empty and onPostExecute adds nothing.
            if (filterContainer.getChildCount() < 5) {
                for (String bgName : backgroundNames) {
                    BackgroundItemView item = new BackgroundItemView(getContext());
                    if (bgName.equals("None")) {
                        item.setName("None");
                        item.setPro(false);
                    } else {
                        Bitmap thumb = loadAsset("background/thumbnail/" + bgName);
                        // The stored path points at the full-size file rather than the thumbnail.
                        // For "rome-min.jpeg" (13 characters), the display name is its first 4
                        // characters, "rome".
                        item.setBackgroundPath("background/original/" + bgName);
                        // strip the "-min.jpeg" suffix
                        item.setName(bgName.substring(0, bgName.length() - 9));
                        item.setPro(false);
                        item.setThumbnail(thumb);
                    }

                    thumbnails.add(item);
                    counter++;
                }
            }

            // The list is built in a local variable and assigned to the field only at the end;
            // onPostExecute then reads the field on the UI thread.
            this.thumbnails = thumbnails;
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            for (BackgroundItemView thumb: thumbnails) {
                // Every listener is given the same full list along with this menu.
                thumb.setOnClickListener(new BackgroundClickListener(BackgroundMenu.this, thumbnails));

                filterContainer.addView(thumb);
            }
        }
    }
}
