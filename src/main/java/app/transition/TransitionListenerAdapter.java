/*
 * Gives empty bodies to four callbacks and leaves onTransitionEnd abstract. Subclasses must
 * implement onTransitionEnd and may override the rest.
 */
package app.transition;

import androidx.transition.Transition;

public abstract class TransitionListenerAdapter implements TransitionListener {
    @Override
    public void onTransitionPrepare() { }

    @Override
    public void onTransitionBegin(Transition transition) { }

    @Override
    public void onTransitionFinish() { }

    @Override
    public void onTransitionReset() { }
}
