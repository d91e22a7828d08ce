package com.google.android.material.textfield;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.ixnezo.aiphotoenhancer.R;

import com.google.android.material.internal.TextWatcherAdapter;

public class c_2 extends EndIconDelegate {
    /**
     * Runs before every edit so the toggle's checked state keeps tracking whether the text is
     * masked.
     */
    public final TextWatcher e = new TextWatcherAdapter() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i11, int i12, int i13) {
            c_2 delegate = c_2.this;
            delegate.endIconView.setChecked(!c_2.d(delegate));
        }
    };
    /**
     * Removing the watcher before adding it keeps it registered only once when the same field is
     * attached again.
     */
    public final TextInputLayout.OnEditTextAttachedListener f = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            c_2 delegate = c_2.this;
            delegate.endIconView.setChecked(!c_2.d(delegate));
            editText.removeTextChangedListener(c_2.this.e);
            editText.addTextChangedListener(c_2.this.e);
        }
    };
    /**
     * Puts the password mask back and detaches the text watcher for mode value 1 only; the removal
     * is posted, so it runs on a later pass of the message loop.
     */
    public final TextInputLayout.OnEndIconChangedListener g = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int i11) {
            EditText editText = textInputLayout.getEditText();
            if (editText != null && i11 == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.removeTextChangedListener(c_2.this.e);
                    }
                });
            }
        }
    };

    public c_2(TextInputLayout textInputLayout, int endIconDrawableResId) {
        super(textInputLayout, endIconDrawableResId);
    }

    @Override
    public void initialize() {
        // A zero drawable id means no custom icon was given, so the default eye icon is used.
        this.textInputLayout.setEndIconDrawable(this.customEndIcon != 0 ? this.customEndIcon : R.drawable.design_password_eye);
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = c_2.this.textInputLayout.getEditText();
                if (editText != null) {
                    // The cursor end is read before the transformation swap and restored after it,
                    // so toggling keeps the cursor in place. A negative value means there is no
                    // selection, so nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    editText.setTransformationMethod(c_2.d(c_2.this) ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    c_2.this.textInputLayout.refreshEndIconDrawableState();
                }
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.f);
        this.textInputLayout.addOnEndIconChangedListener(this.g);
        EditText editText = this.textInputLayout.getEditText();
        // Only an exact match with one of these four values masks the text. An input type with any
        // other bits set is left unmasked.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    // True while the text is masked by a password transformation
    public static boolean d(c_2 delegate) {
        // A missing field counts as unmasked.
        EditText editText = delegate.textInputLayout.getEditText();
        return (editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) ? false : true;
    }
}
