/*
 * Keeps process-wide state and reacts to the whole app entering and leaving the foreground.
 * onCreate stores the instance, registers ThunderLifecycle with ProcessLifecycleOwner and
 * initialises AppCore. ThunderLifecycle's onCreate then reads the install referrer, loads remote
 * config and initialises the context helper. onStop and onStart share the static isInBackground
 * flag, so returning from the background relaunches SplashActivity. Two preference-backed flags
 * record whether the referrer has been read and whether the install looks organic, and AppAccessor
 * gives static access to the instance and the flags.
 */
package com.lannonex.thunderproxy.main;

import android.app.Application;
import android.content.Intent;
import android.os.RemoteException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import core.AppCore;

import java.util.Locale;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import prefs.Preference;

import startup.ContextInitializer;

import app.vpnconfig.RemoteConfigManager;

public final class MyApplication extends Application {
    // Property descriptors passed to the preference-backed delegates below.
    static final KProperty[] delegates;

    static {
        // Entry 0 belongs to isInitReferrer and entry 1 to isOrganic; the getters and setters
        // below index this array, so its order must stay in step with them.
        delegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(MyApplication.class, "isInitReferrer", "isInitReferrer()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MyApplication.class, "isOrganic", "isOrganic()Z", 0))};
    }

    /**
     * Set in onCreate; it is null until the Application has been created.
     */
    public static MyApplication instance;

    /**
     * Static flags are shared by the whole process, start out false and are not persisted across
     * process restarts.
     */
    public static boolean vpnConnected;
    /**
     * Stored under "is_referrer_init" with default false, so the referrer is looked up on each
     * call until a successful read sets the flag.
     */
    private final Preference initReferrerPref = new Preference("is_referrer_init", false);
    /**
     * Stored under "organic_is" with default true, so an install counts as organic until a
     * referrer says otherwise.
     */
    private final Preference organicPref = new Preference("organic_is", true);

    public static final AppAccessor companion = new AppAccessor();
    private static boolean isAdShowing;
    private static boolean isInBackground;

    /**
     * Holder with a private constructor; its single instance in companion forwards each call to
     * the static members of MyApplication.
     */
    public static final class AppAccessor {
        private AppAccessor() {
        }

        public final MyApplication getInstance() {
            return MyApplication.getInstance();
        }

        public final boolean isVpnConnected() {
            return MyApplication.isVpnConnected();
        }

        public final boolean isAdShowing() {
            return MyApplication.isAdShowing();
        }

        public final boolean isInBackground() {
            return MyApplication.isInBackground();
        }

        public final void setVpnConnected(boolean connected) {
            MyApplication.setVpnConnected(connected);
        }

        public final void setInBackground(boolean inBackground) {
            MyApplication.setInBackground(inBackground);
        }
    }

    public final class ThunderLifecycle implements DefaultLifecycleObserver {
        public ThunderLifecycle() {
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
            // Runs once for the process, after MyApplication.onCreate has set instance and
            // registered this observer.
            MyApplication.this.initInstallReferrer();
            RemoteConfigManager.INSTANCE.loadInitialData();
            ContextInitializer.initialize(MyApplication.this);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            AppAccessor companion = MyApplication.companion;
            // ProcessLifecycleOwner reports onStop once no activity of the app is started, so this
            // marks the whole app as backgrounded.
            companion.setInBackground(true);
        }

        // Brings up the splash screen again unless an ad is being shown.
        @Override
        public void onStart(LifecycleOwner owner) {
            AppAccessor companion = MyApplication.companion;
            // The flag is cleared after the check. The splash is therefore launched at most once
            // until onStop sets the flag back to true.
            if (companion.isInBackground() && !companion.isAdShowing()) {
                // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from the Application
                // context rather than from an activity.
                Intent intent = new Intent(companion.getInstance(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                companion.getInstance().startActivity(intent);
            }
            companion.setInBackground(false);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
        }
    }

    private final boolean isInitReferrer() {
        return (Boolean) this.initReferrerPref.getValue(this, delegates[0]);
    }

    public final boolean isOrganic() {
        return (Boolean) this.organicPref.getValue(this, delegates[1]);
    }

    private final void setInitReferrer(boolean initialized) {
        this.initReferrerPref.setValue(this, delegates[0], initialized);
    }

    public final void setOrganic(boolean organic) {
        this.organicPref.setValue(this, delegates[1], organic);
    }

    /**
     * Static bridge that lets the anonymous referrer listener reach the private setter.
     */
    public static final void markReferrerInitialized(MyApplication application, boolean initialized) {
        application.setInitReferrer(initialized);
    }

    // Reads the install referrer once and records whether the install is organic.
    public final void initInstallReferrer() {
        if (!isInitReferrer()) {
            // The connection result arrives through the listener below, not as a return value of
            // startConnection.
            InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only success marks the referrer as read; any other code leaves the flag
                    // unset, so a later call tries again.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // The flag is set before the details are fetched, so it stays set even if
                        // getInstallReferrer throws.
                        MyApplication.markReferrerInitialized(MyApplication.this, true);
                        ReferrerDetails details;
                        try {
                            details = client.getInstallReferrer();
                        } catch (RemoteException e) {
                            // The RemoteException is wrapped in an unchecked exception because the
                            // listener method cannot declare checked ones.
                            throw new RuntimeException(e);
                        }
                        String referrer = details.getInstallReferrer();
                        boolean organic = true;
                        MyApplication application = MyApplication.this;
                        // Locale.ROOT keeps lowercasing independent of the device language.
                        // Example: a referrer of "utm_source=google-play&utm_medium=organic"
                        // contains "organic" and keeps organic true, while "utm_source=ads" stores
                        // false.
                        String lowerCase = referrer.toLowerCase(Locale.ROOT);
                        if (!StringsKt.contains(lowerCase, "organic", false)) {
                            organic = false;
                        }
                        application.setOrganic(organic);
                    }
                    // Setup has finished either way, so the service connection is released; a later call
                    // opens a new one.
                    client.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the observer is registered, because the lifecycle callbacks use
        // MyApplication.this and getInstance to start the splash.
        instance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ThunderLifecycle());
        AppCore.instance.init(this, Reflection.getOrCreateKotlinClass(MainActivity.class));
    }

    public static final MyApplication getInstance() {
        return instance;
    }

    public static final boolean isVpnConnected() {
        return vpnConnected;
    }

    public static final boolean isAdShowing() {
        return isAdShowing;
    }

    public static final boolean isInBackground() {
        return isInBackground;
    }

    public static final void setVpnConnected(boolean connected) {
        vpnConnected = connected;
    }

    public static final void setInBackground(boolean inBackground) {
        isInBackground = inBackground;
    }
}
