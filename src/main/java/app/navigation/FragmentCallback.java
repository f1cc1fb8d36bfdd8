package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Callback receiving the fragment host activity to act on.
 */
public interface FragmentCallback {
    void onFragment(FragmentActivity host);
}
