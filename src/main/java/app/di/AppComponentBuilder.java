/*
 * setApplication supplies the Application and returns this builder, and getComponent then yields
 * the AppComponent.
 */
package app.di;

import android.app.Application;

public interface AppComponentBuilder {
    AppComponent getComponent();

    AppComponentBuilder setApplication(Application application);
}
