/*
 * Shows a two-column grid of sample effects, each built from a bundled asset image copied into the
 * cache directory, with a title and a description string. When a picked image URI comes back, the
 * picker callback opens the editing activity that matches the title of the current `selectedItem`
 * and passes the URI as intent data. On every resume it loads the OpenCV native libraries from the
 * app. If that fails, it binds to the OpenCV Manager service and installs it when binding fails.
 * `loaderCallback` reports the outcome, and every non-success status ends in a dialog or a finish.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnezo.aiphotoenhancer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import app.filter.Filter;
import app.filter.FilterAdapter;
import app.filter.FilterBottomSheetFragment;
import app.listener2.InformationClickListener;

import org.opencv.android.AsyncServiceHelper;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.FinishClickListener;
import org.opencv.android.StaticHelper;
import org.opencv.core.Core;

public class LibraryActivity extends AppCompatActivity implements FilterAdapter.FilterAdapterCallback, FilterBottomSheetFragment.FilterSelectionListener {
    public RecyclerView recyclerView;

    public FilterBottomSheetFragment libraryPresenter;

    /**
     * Read by the `imagePicker` callback to choose the target activity, so it must be set before a
     * picked URI is delivered.
     */
    public Filter selectedItem;

    /**
     * Receives the OpenCV load status: `onResume` calls it directly with 0 after a successful
     * load, and `AsyncServiceHelper` reports through it otherwise.
     */
    public final BaseLoaderCallback loaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // Status 0 does nothing; 2, 3 and 4 log their own messages, and every other value
            // falls to the generic error dialog.
            switch (status) {
                case 0:
                    // loaded successfully, nothing to do
                    break;
                case 2: {
                    Log.e("OCV/BaseLoaderCallback", "Package installation failed!");
                    // Built on the callback's `mAppContext` and set non-cancelable, so back
                    // presses and outside taps do not dismiss it; only the OK button, whose
                    // listener receives this callback, does.
                    AlertDialog dialog = new AlertDialog.Builder(mAppContext).create();
                    dialog.setTitle("OpenCV Manager");
                    dialog.setMessage("Package installation failed!");
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FinishClickListener(this));
                    dialog.show();
                    break;
                }
                // Unlike the other failures, a cancelled installation shows no dialog and calls
                // `finish()` at once.
                case 3:
                    Log.d("OCV/BaseLoaderCallback", "OpenCV library installation was canceled by user");
                    finish();
                    break;
                case 4: {
                    Log.d("OCV/BaseLoaderCallback", "OpenCV Manager Service is uncompatible with this app!");
                    AlertDialog dialog = new AlertDialog.Builder(mAppContext).create();
                    dialog.setTitle("OpenCV Manager");
                    dialog.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FinishClickListener(this));
                    dialog.show();
                    break;
                }
                // Catches every status not matched above, so an unknown code is treated as a
                // failed load.
                default: {
                    Log.e("OCV/BaseLoaderCallback", "OpenCV loading failed!");
                    AlertDialog dialog = new AlertDialog.Builder(mAppContext).create();
                    dialog.setTitle("OpenCV error");
                    dialog.setMessage("OpenCV was not initialised correctly. Application will be shut down");
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FinishClickListener(this));
                    dialog.show();
                    break;
                }
            }
        }
    };


    /**
     * Registered in a field initializer, so it exists before the activity starts, as the result
     * API requires. `GetContent` delivers null when the user backs out, and then nothing happens.
     */
    public ActivityResultLauncher<String> imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        // Code to handle file selection
        if (uri != null) {
            System.out.println("onActivityResult = " + uri);
            Intent intent;
            // Titles are compared with `equals`, so only a title that matches one of these strings
            // exactly, case included, opens an activity.
            if (selectedItem.title.equals("ENHANCE")) {
                intent = new Intent(this, EnhanceActivity.class);
            } else if (selectedItem.title.equals("SUPER RESOLUTION")) {
                intent = new Intent(this, SuperResolutionActivity.class);
            } else if (selectedItem.title.equals("CARTOONIZE")) {
                intent = new Intent(this, CartoonizeActivity.class);
            } else if (selectedItem.title.equals("FACE PAINTING")) {
                intent = new Intent(this, FacePaintingActivity.class);
            } else if (selectedItem.title.equals("COLORIZE")) {
                intent = new Intent(this, ColorizationActivity.class);
            } else if (selectedItem.title.equals("STYLE TRANSFER")) {
                intent = new Intent(this, StyleTransferActivity.class);
            } else if (selectedItem.title.equals("PORTRAIT")) {
                intent = new Intent(this, PortraitModeActivity.class);
            } else if (selectedItem.title.equals("TELEPORTATION")) {
                intent = new Intent(this, TeleportationActivity.class);
            } else if (selectedItem.title.equals("LOW LIGHT")) {
                intent = new Intent(this, LowLightActivity.class);
            } else if (selectedItem.title.equals("DEBLUR")) {
                intent = new Intent(this, DeblurActivity.class);
            } else return;
            // The picked content URI travels as the intent's data, so the target activity reads it
            // from `getData()`.
            intent.setData(uri);
            startActivity(intent);
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_library);
        recyclerView = findViewById(R.id.recyclerView);

        // Two columns; with ten samples this gives five rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // Keeps up to 20 off-screen item views, more than the ten samples, so scrolling back does
        // not rebind them.
        recyclerView.setItemViewCacheSize(20);
        try {
            // Must run after `recyclerView` and its layout manager are set, because it attaches
            // the adapter to that view.
            loadLibraryItems();
        } catch (IOException e) {
            // An asset that cannot be opened aborts the whole list, so the grid is left without an
            // adapter; this is only logged.
            e.printStackTrace();
        }

        findViewById(R.id.ib_info).setOnClickListener(new InformationClickListener(this));

        libraryPresenter = new FilterBottomSheetFragment();
        // Makes this activity receive the filter choices made in the bottom sheet.
        libraryPresenter.listener = LibraryActivity.this;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the load attempt and any service binding repeat each time the
        // screen returns.
        super.onResume();

        // try to load the bundled OpenCV libraries first
        Log.d("OpenCV/StaticHelper", "Trying to get library list");
        String libraryList;
        try {
            System.loadLibrary("opencv_info");
            libraryList = StaticHelper.getLibraryList();
        } catch (UnsatisfiedLinkError e) {
            Log.e("OpenCV/StaticHelper", "OpenCV error: Cannot load info library for OpenCV");
            // An empty list sends control to the single-library path below.
            libraryList = "";
        }
        Log.d("OpenCV/StaticHelper", "Library list: \"" + libraryList + "\"");
        Log.d("OpenCV/StaticHelper", "First attempt to load libs");
        Log.d("OpenCV/StaticHelper", "Trying to init OpenCV libs");

        boolean librariesLoaded;
        if (libraryList != null && libraryList.length() != 0) {
            Log.d("OpenCV/StaticHelper", "Trying to load libs by dependency list");
            // The list is semicolon-separated. For example, "a;b" loads "a", then "b".
            StringTokenizer tokenizer = new StringTokenizer(libraryList, ";");
            librariesLoaded = true;
            while (tokenizer.hasMoreTokens()) {
                // `&=` is not short-circuit, so every listed library is still loaded after a
                // failure, but one failure makes the result false.
                librariesLoaded &= StaticHelper.loadLibrary(tokenizer.nextToken());
            }
        } else {
            // Without a dependency list, only this one library is loaded.
            librariesLoaded = StaticHelper.loadLibrary("opencv_java4");
        }

        boolean initialized;
        if (librariesLoaded) {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK");
            String lineSeparator = System.getProperty("line.separator");
            // Each line of the OpenCV build report is logged on its own, split on the platform
            // line separator.
            String[] buildInfoLines = Core.getBuildInformation().split(lineSeparator);
            for (String line : buildInfoLines) {
                Log.i("OpenCV/StaticHelper", line);
            }
            initialized = true;
        } else {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails");
            initialized = false;
        }

        if (!initialized) {
            // fall back to the OpenCV Manager service
            AsyncServiceHelper serviceHelper = new AsyncServiceHelper("4.5.3", this, loaderCallback);
            Intent intent = new Intent("org.opencv.engine.BIND");
            intent.setPackage("org.opencv.engine");
            // When the bind call returns false, the connection is unbound and the install flow
            // starts with the same callback.
            if (!bindService(intent, serviceHelper.mServiceConnection, Context.BIND_AUTO_CREATE)) {
                unbindService(serviceHelper.mServiceConnection);
                AsyncServiceHelper.InstallService(this, loaderCallback);
            }
        } else {
            // Reuses the callback's success branch, which currently does nothing.
            loaderCallback.onManagerConnected(0);
        }
    }

    public final void loadLibraryItems() throws IOException {
        // Each `getAssets().open` call runs before `copyAssetToCache`, so a missing asset throws
        // IOException out of this method. A copy failure only yields a null entry.
        File[] mExamples = {
                copyAssetToCache(getAssets().open("library/cartoonize.jpeg"), "cartoonize.jpeg"),
                copyAssetToCache(getAssets().open("library/face-painting.jpeg"), "face-painting.jpeg"),
                copyAssetToCache(getAssets().open("library/colorize.jpeg"), "colorize.jpeg"),
                copyAssetToCache(getAssets().open("library/style-transfer.jpeg"), "style-transfer.jpeg"),
                copyAssetToCache(getAssets().open("library/portrait.jpeg"), "portrait.jpeg"),
                copyAssetToCache(getAssets().open("library/teleportation.jpeg"), "teleportation.jpeg"),
                copyAssetToCache(getAssets().open("library/deblur.jpeg"), "deblur.jpeg"),
                copyAssetToCache(getAssets().open("library/low-light.jpeg"), "low-light.jpeg"),
                copyAssetToCache(getAssets().open("library/enhance.jpeg"), "enhance.jpeg"),
                copyAssetToCache(getAssets().open("library/super-resolution.jpeg"), "super-resolution.jpeg"),
        };

        // `mTitles`, `mExamples` and `mDescriptions` are parallel arrays: index i of each
        // describes the same sample, so they must keep the same order and length.
        String[] mTitles = new String[]{
                "CARTOONIZE", "FACE PAINTING", "COLORIZE", "STYLE TRANSFER", "PORTRAIT",
                "TELEPORTATION", "DEBLUR - Coming Soon", "LOW LIGHT - Coming Soon", "ENHANCE - Coming Soon", "SUPER RESOLUTION"
        };

        Integer[] mDescriptions = new Integer[]{
                R.string.cartoonize_description, R.string.face_painting_description, R.string.colorization_description, R.string.style_transfer_description,
                R.string.portrait_mode_description, R.string.teleportation_description, R.string.deblur_description, R.string.low_light_description, R.string.enhance_description, R.string.super_resolution_description
        };

        ArrayList<Filter> samples = new ArrayList<>();
        // The bound of 10 is hard-coded and must equal the length of each of the three arrays.
        for (int i = 0; i < 10; i++) {
            // An example that could not be copied is left out of the grid.
            if (mExamples[i] == null) continue;
            Filter sample = new Filter(Uri.fromFile(mExamples[i]));
            sample.title = mTitles[i];
            // The description is resolved to its text here, once per sample, from the string
            // resource ID.
            sample.description = getResources().getString(mDescriptions[i]);
            samples.add(sample);
        }

        FilterAdapter mExamplesAdapter = new FilterAdapter(samples);
        mExamplesAdapter.notifyDataSetChanged();

        // Setting Callback
        mExamplesAdapter.callback = this;

        recyclerView.setAdapter(mExamplesAdapter);
        recyclerView.requestLayout();
    }

    /**
     * Copies an asset stream into a cache file, overwriting it on each call. It returns null on
     * IOException; both streams are closed either way.
     */
    public final File copyAssetToCache(InputStream assetInputStream, String fileName) {
        System.out.println("createFileInputStream");
        File outputFile = new File(getCacheDir(), fileName);
        try (InputStream input = assetInputStream; OutputStream output = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // `read` returns -1 at end of stream, which stops the loop. A 2500-byte asset is
            // written in chunks of 1024, 1024 and 452.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            return outputFile;
        } catch (IOException e) {
            System.out.println("exception = " + e);
            return null;
        }
    }

}
