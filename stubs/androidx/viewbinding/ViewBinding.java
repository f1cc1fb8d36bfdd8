/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served by
 * any registry): the one interface a generated view binding implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    /** The root view of the bound layout. */
    View getRoot();
}
