package modules

/**
 * The application's Dagger module. Its bindings are built by the providers in app.di3 and the
 * component in app.di; they receive the module instance as their owner and read no state from it.
 */
class AppModule
