/*
 * A no-op FooterStyle: every hook leaves the radio buttons and the footer view untouched, so they
 * keep whatever their inflated layouts define.
 */
package landerix;

import android.view.View;
import android.widget.RadioButton;

final class EmptyFooterStyle implements FooterStyle {
    @Override
    public void styleMiddle(RadioButton radioButton) {
    }

    @Override
    public void styleSingle(RadioButton radioButton) {
    }

    @Override
    public void paintFooter(View footerView) {
    }

    @Override
    public void styleFirst(RadioButton radioButton) {
    }

    @Override
    public void styleLast(RadioButton radioButton) {
    }
}
