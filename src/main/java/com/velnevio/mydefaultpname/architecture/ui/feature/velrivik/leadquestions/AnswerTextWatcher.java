/*
 * Mirrors an edit field's text into a list held by the caller, so after each edit the list holds
 * the latest non-empty text and nothing else.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

public final class AnswerTextWatcher implements TextWatcher {

    final ArrayList values;

    public AnswerTextWatcher(ArrayList arrayList) {
        values = arrayList;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Clearing first keeps at most one entry, and an emptied field leaves the list empty
        // rather than holding an empty string.
        values.clear();
        boolean isEmpty = true;
        if (String.valueOf(editable).length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            values.add(String.valueOf(editable));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
