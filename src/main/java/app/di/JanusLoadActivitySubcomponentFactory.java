/*
 * Creates a JanusLoadActivityInjector bound to the component; SwitchingProvider id 10 returns this
 * factory.
 */
package app.di;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

final class JanusLoadActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    JanusLoadActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Null or non-JanusLoadActivity input fails the cast-and-getClass check, and the instance is
     * discarded afterwards.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((JanusLoadActivity)object).getClass();
        return new JanusLoadActivityInjector(this.component);
    }
}
