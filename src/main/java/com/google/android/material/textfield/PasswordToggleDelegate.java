/*
 * Drives a show/hide password end icon on a TextInputLayout by switching the EditText's
 * transformation method between a PasswordTransformationMethod and null. initialize sets up the
 * icon, its description and its click handler, then registers two listeners. When an EditText
 * attaches, the icon becomes visible and checkable, and a text watcher keeps its checked state
 * matched to the masking. When the end icon changes away from the password toggle, masking is put
 * back. hasPasswordTransformation is the masking test shared by the watcher, the attach listener
 * and the click handler.
 */
package com.google.android.material.textfield;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.ixnezo.aiphotoenhancer.R;

import com.google.android.material.internal.TextWatcherAdapter;

public class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * Before every edit this re-reads the masking and sets the icon to match: checked means the
     * text is shown, unchecked means it is masked.
     */
    public final TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            PasswordToggleDelegate delegate = PasswordToggleDelegate.this;
            delegate.endIconView.setChecked(!PasswordToggleDelegate.hasPasswordTransformation(delegate));
        }
    };
    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            // editText is used without a null check, so this relies on the layout calling it only
            // with an EditText attached.
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            PasswordToggleDelegate delegate = PasswordToggleDelegate.this;
            delegate.endIconView.setChecked(!PasswordToggleDelegate.hasPasswordTransformation(delegate));
            // Removing before adding keeps a single copy of the watcher when the same EditText is
            // attached more than once.
            editText.removeTextChangedListener(PasswordToggleDelegate.this.textWatcher);
            editText.addTextChangedListener(PasswordToggleDelegate.this.textWatcher);
        }
    };
    /**
     * Puts the password mask back and detaches the text watcher only when the previous icon was the
     * password toggle; the removal is posted, so it runs on a later pass of the message loop.
     */
    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
            EditText editText = textInputLayout.getEditText();
            if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.removeTextChangedListener(PasswordToggleDelegate.this.textWatcher);
                    }
                });
            }
        }
    };

    public PasswordToggleDelegate(TextInputLayout textInputLayout, int endIconDrawableResId) {
        super(textInputLayout, endIconDrawableResId);
    }

    @Override
    public void initialize() {
        // A customEndIcon of 0 means none was given, so the default eye drawable is used.
        this.textInputLayout.setEndIconDrawable(this.customEndIcon != 0 ? this.customEndIcon : R.drawable.design_password_eye);
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = PasswordToggleDelegate.this.textInputLayout.getEditText();
                if (editText != null) {
                    // Changing the transformation method moves the cursor, so the selection end is
                    // saved here and restored afterwards; it is -1 when there is no selection, and
                    // then nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // Masked text becomes plain (null method), and plain text becomes masked.
                    editText.setTransformationMethod(PasswordToggleDelegate.hasPasswordTransformation(PasswordToggleDelegate.this) ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    // The checkable icon reads its state from the masking, so its drawable is
                    // refreshed after the switch.
                    PasswordToggleDelegate.this.textInputLayout.refreshEndIconDrawableState();
                }
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.onEditTextAttachedListener);
        this.textInputLayout.addOnEndIconChangedListener(this.onEndIconChangedListener);
        EditText editText = this.textInputLayout.getEditText();
        // The whole input type is compared for equality against the four password variation
        // constants; only a match starts the field masked, and any other field stays as it is
        // until the icon is clicked.
        if (editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    // True while the text is masked by a password transformation
    public static boolean hasPasswordTransformation(PasswordToggleDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        // A missing EditText counts as unmasked, so callers then mark the icon checked.
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
