package app.navigation;

import androidx.fragment.app.k0;

/**
 * Callback receiving the fragment host k0 to act on.
 */
public interface FragmentCallback {
    void onFragment(k0 host);
}
