/*
 * Lets the Saripaar validation library read a TextInputLayout by returning its inner EditText's
 * current text as a String, so layouts can be validated like plain text fields.
 */
package com.ixnorel.driver.components.validators;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;

public class TextInputLayoutValidatorAdapter implements ViewDataAdapter<TextInputLayout, String> {
    @Override
    public String getData(TextInputLayout view) {
            return getText(view);
    }

    private String getText(TextInputLayout view) {
        return view.getEditText().getText().toString();
    }
}
