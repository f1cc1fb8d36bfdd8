package app.di;

import android.app.Application;
import dagger.internal.Preconditions;
import modules.AppModule;

/**
 * Builder behind AppComponent.create(): it keeps the application given to setApplication and
 * builds the component over it with new modules.
 */
final class DefaultAppComponentBuilder implements AppComponentBuilder {
    private Application application;

    @Override
    public AppComponentBuilder setApplication(Application application) {
        this.application = Preconditions.checkNotNull(application);
        return this;
    }

    @Override
    public AppComponent getComponent() {
        // Throws IllegalStateException when setApplication was not called first.
        Preconditions.checkBuilderRequirement(this.application, Application.class);
        return new AppComponent(new AppModule(), new AppModule(), this.application);
    }
}
