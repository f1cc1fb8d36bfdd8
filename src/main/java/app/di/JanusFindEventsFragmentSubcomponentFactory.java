/*
 * Hands out a new JanusFindEventsFragmentInjector on each create call, all of them sharing the one
 * AppComponent.
 */
package app.di;

import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;

final class JanusFindEventsFragmentSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    JanusFindEventsFragmentSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The argument is type-checked by the cast and getClass only, so null or a different class
     * throws before construction.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((JanusFindEventsFragment)object).getClass();
        return new JanusFindEventsFragmentInjector(this.component);
    }
}
