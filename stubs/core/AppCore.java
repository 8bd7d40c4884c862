// Stand-in for the shadowsocks VPN core's application hook, which no registry serves: it keeps the
// application and the activity class that the VPN notification opens.
package core;

import android.app.Application;

import kotlin.reflect.KClass;

public final class AppCore {
    public static final AppCore instance = new AppCore();

    private Application app;
    private KClass<?> configureClass;

    private AppCore() {
    }

    public void init(Application app, KClass<?> configureClass) {
        this.app = app;
        this.configureClass = configureClass;
    }

    /** The application given to init. */
    public Application getApp() {
        if (app == null) throw new IllegalStateException("AppCore.init has not been called");
        return app;
    }

    /** The activity class given to init. */
    public KClass<?> getConfigureClass() {
        return configureClass;
    }
}
