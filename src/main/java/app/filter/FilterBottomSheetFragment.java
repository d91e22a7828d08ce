/*
 * Presents a single Filter in a bottom sheet that is stretched to the full screen height and
 * expanded as soon as it shows. The layout is inflated in onCreateView, where the pick-image
 * button is hidden for "Coming Soon" titles, and the image, name and description are filled in
 * onResume. Callers also set listener on the instance for picking to work, since
 * PickImageClickListener reads both filter and listener from this fragment.
 */
package app.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixnezo.aiphotoenhancer.R;

/**
 * Shows one Filter's image, title and description. filter must be set before the view is created,
 * since onCreateView reads filter.title without a null check.
 */
public class FilterBottomSheetFragment extends BottomSheetDialogFragment{

    public Filter filter;
    public ImageView imageView;
    public MaterialButton pickImageButton;
    public MaterialTextView descriptionView;
    public MaterialTextView nameView;
    public FilterSelectionListener listener;

    public View rootView;

    public final static int INITIAL_STATE = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // imageView is only assigned in onCreateView, so this branch is skipped on a first attach and only
        // runs when a view from an earlier onCreateView call still exists.
        if (imageView != null && filter != null) {
            System.out.println("onAttach - filter fragment image view is not null - res : " + filter.uri);
            imageView.setImageURI(filter.uri);
            // The Uri is set directly first, then a Glide center-crop load into the same view
            // replaces it once loading finishes.
            RequestBuilder builder = com.bumptech.glide.Glide.with(this).load(filter.uri);
            RequestBuilder apply = (RequestBuilder) builder.centerCrop();
            apply.into(imageView);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = new BottomSheetDialog(getContext(), getTheme());
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The sheet container is looked up at show time, once the dialog's content,
                // including design_bottom_sheet, is in place.
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout sheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                if (layoutParams != null) {
                    layoutParams.height = height;
                }
                sheet.setLayoutParams(layoutParams);
                // Expanding after the resize opens the sheet at full height right away instead of
                // at its collapsed peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter, container, false);
        imageView = rootView.findViewById(R.id.image_view);
        imageView.setOnClickListener(new ImageClickListener(this));

        pickImageButton = rootView.findViewById(R.id.efab_pick_image);

        // A title containing "Coming Soon" marks a filter that cannot be applied yet: the button
        // is disabled and made INVISIBLE, which hides it but still keeps its space in the layout.
        if (filter.title.contains("Coming Soon")){
            pickImageButton.setEnabled(false);
            pickImageButton.setVisibility(View.INVISIBLE);
        } else {
            pickImageButton.setEnabled(true);
            pickImageButton.setVisibility(View.VISIBLE);
        }

        // The click listener is attached in both cases; while the button is disabled it delivers
        // no clicks.
        pickImageButton.setOnClickListener(new PickImageClickListener(this));

        descriptionView = rootView.findViewById(R.id.mtv_filter_description);
        nameView = rootView.findViewById(R.id.mtv_filter_name);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image and texts are filled on every resume, so the sheet shows the current filter
        // each time it returns to the foreground; views are assumed to exist by then.
        if (filter != null) {
            // Only filter.uri is loaded here; a Filter built from a Bitmap alone is not shown
            // through its bitmap field.
            RequestBuilder builder = com.bumptech.glide.Glide.with(this).load(filter.uri);
            RequestBuilder apply = (RequestBuilder) builder.centerCrop();
            apply.into(imageView);
            descriptionView.setText(filter.description);
            nameView.setText(filter.title);
        }
    }

    public interface FilterSelectionListener {

    }

}
