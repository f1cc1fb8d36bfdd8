/*
 * Hooks for painting the footer and styling each radio button by position: first, middle, last or
 * sole.
 */
package landerix;

import android.view.View;
import android.widget.RadioButton;

interface FooterStyle {
    void paintFooter(View footerView);

    void styleFirst(RadioButton radioButton);

    void styleLast(RadioButton radioButton);

    void styleMiddle(RadioButton radioButton);

    void styleSingle(RadioButton radioButton);
}
