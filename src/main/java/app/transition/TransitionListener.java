/*
 * Five callbacks around a transition's run; only the begin and end callbacks receive the
 * Transition.
 */
package app.transition;

import androidx.transition.Transition;

public interface TransitionListener {
    void onTransitionPrepare();
    void onTransitionBegin(Transition transition);
    void onTransitionFinish();
    void onTransitionEnd(Transition transition);
    void onTransitionReset();
}
