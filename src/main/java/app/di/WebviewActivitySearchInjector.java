/*
 * Sets only the viewModelFactory of a WebviewActivityWithSearch, using the injectorFactoryProvider
 * value cast to ViewModelFactory.
 */
package app.di;

import com.velnevio.mydefaultpname.WebviewActivityWithSearch;
import viewmodel.ViewModelFactory;

final class WebviewActivitySearchInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    WebviewActivitySearchInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Passing another type, or a binding that is not a ViewModelFactory, ends in
     * ClassCastException.
     */
    @Override
    public void inject(Object object) {
        ((WebviewActivityWithSearch)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
