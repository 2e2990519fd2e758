package app.eventbus;

import buscore.EventBusSupport;

import busimpl.DefaultEventBusSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Abstraction for platform support/integration. On Android the instance is an
 * {@link AndroidComponentsImpl}, otherwise it is null.
 */
public abstract class BusComponents {
    public static final BusComponents instance;

    static {
        BusComponents components = null;
        boolean hasAndroidMainThread = false;

        // Looper is looked up by reflection so this class still loads where android.os is absent.
        // A null main looper counts as no Android main thread.
        try {
            final Class<?> looper = Class.forName("android.os.Looper");
            final Method mainThread = looper.getDeclaredMethod("getMainLooper");
            final Object mainLooper = mainThread.invoke(null);
            hasAndroidMainThread = mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
            // method not available on this platform
        }

        // getConstructor() finds only public constructors, so AndroidComponentsImpl needs a public
        // no-argument one. Any failure here leaves instance null.
        if (hasAndroidMainThread) {
            try {
                final Constructor<AndroidComponentsImpl> constructor = AndroidComponentsImpl.class.getConstructor();

                components = constructor.newInstance();
            } catch (Throwable ignore) {
                // this is android ... but an instance could not be created
            }
        }

        // Assigned once, during class initialization. It stays null off Android.
        instance = components;
    }

    public final EventBusSupport eventBus;
    public final androidx.databinding.a_2 binding;

    public BusComponents(DefaultEventBusSupport eventBus, androidx.databinding.a_2 binding) {
        this.eventBus = eventBus;
        this.binding = binding;
    }
}
