package app.navigation;

import lookup.LabelLookup;

/**
 * Passes its label string straight to LabelLookup without change.
 */
public final class DialogClickListener extends LabelLookup {

    public DialogClickListener(String str) {
        super(str);
    }
}
