/*
 * Adds nothing to LabelLookup; it only passes its string to the superclass constructor.
 */
package app.navigation;

import app.labels.LabelLookup;

public final class DialogClickListener extends LabelLookup {

    public DialogClickListener(String str) {
        super(str);
    }
}
