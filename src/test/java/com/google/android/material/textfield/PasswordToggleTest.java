/*
 * Drives the password end-icon delegate on a real text input layout inside a Robolectric activity.
 * Clicking the eye switches the field between masked and plain text while keeping the cursor. A
 * text watcher syncs the eye's checked state with the field's transformation. The watcher is
 * removed when the end icon changes to another mode and added back when an edit text is attached.
 */
package com.google.android.material.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import org.robolectric.Robolectric;
import com.google.android.material.internal.CheckableImageButton;
import com.ixnezo.aiphotoenhancer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordToggleTest {
    @Test
    public void masksUnmasksAndReattaches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        EditText field = new EditText(layout.getContext());
        field.setInputType(128);
        layout.addView(field);
        activity.setContentView(layout);
        // initialize() must run before the end-icon button can be looked up and clicked.
        PasswordToggleDelegate toggle = new PasswordToggleDelegate(layout, 0);
        toggle.initialize();
        CheckableImageButton eye = layout.findViewById(R.id.text_input_end_icon);

        assertTrue(layout.isEndIconVisible());
        assertEquals("Show password", layout.getEndIconContentDescription().toString());
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);

        field.setText("secret");
        // The cursor is placed inside the text so the test can show that toggling keeps the
        // selection.
        field.setSelection(3);
        eye.performClick();
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        // The watcher updates the eye only on a text change, so an append is what makes the new
        // state visible.
        field.append("!");
        assertTrue(eye.isChecked());
        eye.performClick();
        assertTrue(PasswordToggleDelegate.hasPasswordTransformation(toggle));
        assertEquals(3, field.getSelectionEnd());
        field.append("!");
        assertFalse(eye.isChecked());

        // Leaving password mode masks the text and drops the watcher; attaching the field adds it back.
        field.setTransformationMethod(null);
        // Switching away from password mode puts the mask back at once; the watcher is removed in
        // a task posted to the main looper, which idle() runs.
        toggle.onEndIconChangedListener.onEndIconChanged(layout, 1);
        assertTrue(PasswordToggleDelegate.hasPasswordTransformation(toggle));
        shadowOf(Looper.getMainLooper()).idle();
        field.setTransformationMethod(null);
        // With the watcher gone, clearing the mask and typing leave the eye unchecked.
        field.append("?");
        assertFalse(eye.isChecked());
        // Attaching the edit text registers the watcher again; after that the eye follows the
        // transformation on every append.
        toggle.onEditTextAttachedListener.onEditTextAttached(layout);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.append("?");
        assertFalse(eye.isChecked());
        field.setTransformationMethod(null);
        field.append("?");
        assertTrue(eye.isChecked());
    }
}
