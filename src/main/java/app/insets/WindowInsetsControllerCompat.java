/*
 * Picks an insets controller strategy by SDK level and forwards show, hide, light-bar and behavior
 * calls to it. Api30Impl drives the platform WindowInsetsController and also mirrors light-bar
 * flags onto the decor view when it has a window. Api26Impl and Api23Impl set decor system UI
 * flags plus window flags, while BaseImpl handles only show, hide and behavior through flags and
 * the input method service. ControllerImpl's light-bar defaults read false and set nothing, and
 * every implementation here overrides the rest. Api30Impl keeps its owning compat so registered
 * listeners can call back through compat.impl.
 */
package app.insets;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import callbacks.AppBarInsetsCallback;
import collection.SimpleMap;
import platform.WindowApis;

public final class WindowInsetsControllerCompat {
    /**
     * Chosen once in a constructor and never replaced; InsetsChangedListener reaches it as
     * compat.impl.
     */
    public final ControllerImpl impl;

    /**
     * Builds Api30Impl unconditionally, so it is only usable on API 30 and above. No window is
     * recorded, so Api30Impl's window-dependent steps are skipped: the decor flag updates and the
     * IME lookup in show.
     */
    @Deprecated
    public WindowInsetsControllerCompat(@NonNull WindowInsetsController controller) {
        impl = new Api30Impl(controller, this);
    }

    /**
     * Tests from the newest level down. For example, SDK 28 fails the 30 check and gets Api26Impl,
     * and SDK 22 falls through to BaseImpl.
     */
    public WindowInsetsControllerCompat(@NonNull Window window, @NonNull View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new Api30Impl(window, this);
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new Api26Impl(window, view);
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new Api23Impl(window, view);
        } else {
            impl = new BaseImpl(window, view);
        }
    }

    /**
     * Base for all strategies. A level with no light-bar support, such as BaseImpl, inherits reads
     * of false and setters that change nothing.
     */
    public static class ControllerImpl {
        public boolean isLightStatusBars() {
            return false;
        }

        public void setLightStatusBars(boolean isLight) {
        }

        public void setLightNavigationBars(boolean isLight) {
        }

        public void controlInsets(@Nullable CancellationSignal cancellationSignal) {
            throw null;
        }

        public void addControlListener(@NonNull AppBarInsetsCallback listener) {
            throw null;
        }

        public void show(int types) {
            throw null;
        }

        public void hide(int types) {
            throw null;
        }

        public void restoreBehavior() {
            throw null;
        }
    }

    @RequiresApi(30)
    public static final class Api30Impl extends ControllerImpl {
        public final WindowInsetsController controller;
        public final WindowInsetsControllerCompat compat;
        /**
         * Set only by the window constructor, so it stays null on the controller-only path; every
         * method that uses it checks for null first.
         */
        public Window window;
        /**
         * Maps each registered callback to the platform listener wrapping it, so the same callback
         * is never added to the controller twice.
         */
        public final SimpleMap<ControlCallback, WindowInsetsController.OnControllableInsetsChangedListener> listeners = new SimpleMap<>();

        /**
         * Delegates to the controller constructor with the window's own insets controller, then
         * records the window.
         */
        public Api30Impl(@NonNull Window window, @NonNull WindowInsetsControllerCompat compat) {
            this(window.getInsetsController(), compat);
            this.window = window;
        }

        public Api30Impl(@NonNull WindowInsetsController controller, @NonNull WindowInsetsControllerCompat compat) {
            this.controller = controller;
            this.compat = compat;
        }

        @Override
        public final boolean isLightStatusBars() {
            // Masks one appearance bit; any other appearance bits set at the same time do not
            // affect the result.
            return (controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }

        @Override
        public final void controlInsets(@Nullable CancellationSignal cancellationSignal) {
            // A new callback object is created on every call; none is stored on the impl.
            InsetsAnimationControlCallback controlCallback = new InsetsAnimationControlCallback();
            com.google.android.material.internal.z_2.k(controller, cancellationSignal, controlCallback);
        }

        @Override
        public final void addControlListener(@NonNull AppBarInsetsCallback listener) {
            // Keyed by the callback object, so repeat registrations return here without adding a
            // second platform listener.
            if (listeners.containsKey(listener)) return;

            // Passes this impl so the listener can compare controller identity and reach the
            // owning compat.
            WindowInsetsController.OnControllableInsetsChangedListener onControllableInsetsChangedListener = new InsetsChangedListener(this, listener);
            listeners.put(listener, onControllableInsetsChangedListener);
            controller.addOnControllableInsetsChangedListener(onControllableInsetsChangedListener);
        }

        @Override
        public final void show(int types) {
            if (window != null) {
                // The InputMethodManager lookup happens only when a window exists, the IME bit is
                // set and the SDK is below 32; otherwise show goes straight to the controller.
                if ((types & WindowInsets.Type.ime()) != 0 && Build.VERSION.SDK_INT < 32) {
                    Context context = window.getContext();
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Called only for its side effect; the result is not used.
                    inputMethodManager.isActive();
                }
            }
            // Reached in every case, after the optional IME step.
            controller.show(types);
        }

        @Override
        public final void hide(int types) {
            controller.hide(types);
        }

        @Override
        public final void restoreBehavior() {
            WindowApis.setSwipeBehavior(controller);
        }

        /**
         * When a window is attached, OR-ing sets the decor view's light status flag and AND-ing
         * with its complement clears only that bit. The controller is then passed to the helper
         * for that direction.
         */
        @Override
        public final void setLightStatusBars(boolean isLight) {
            WindowInsetsController controller = this.controller;
            Window window = this.window;
            if (isLight) {
                if (window != null) {
                    View root = window.getDecorView();
                    root.setSystemUiVisibility(root.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                com.google.android.material.internal.z_2.n(controller);
            } else {
                if (window != null) {
                    View root = window.getDecorView();
                    root.setSystemUiVisibility(root.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                WindowApis.clearLightStatusBars(controller);
            }
        }

        @Override
        public final void setLightNavigationBars(boolean isLight) {
            // Same pattern as the status-bar setter, with the navigation-bar flag and a separate
            // helper for each direction.
            WindowInsetsController controller = this.controller;
            Window window = this.window;
            if (isLight) {
                if (window != null) {
                    View root = window.getDecorView();
                    root.setSystemUiVisibility(root.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                com.gyf.immersionbar.g_2.h(controller);
            } else {
                if (window != null) {
                    View root = window.getDecorView();
                    root.setSystemUiVisibility(root.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                com.google.android.material.internal.z_2.i(controller);
            }
        }
    }

    /**
     * Adds light navigation-bar support on top of Api23Impl. Turning it on clears one window flag,
     * enables system bar background drawing and sets the decor flag. Turning it off removes only
     * the decor flag and leaves the window flags as they are.
     */
    @RequiresApi(26)
    public static final class Api26Impl extends Api23Impl {
        public Api26Impl(Window window, View decorView) {
            super(window, decorView);
        }

        @Override
        public final void setLightNavigationBars(boolean isLight) {
            if (isLight) {
                window.clearFlags(0x08000000);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    /**
     * Light status state lives in the decor view's visibility flags. Both status methods are
     * final, so Api26Impl changes only navigation-bar handling.
     */
    @RequiresApi(23)
    public static class Api23Impl extends BaseImpl {

        public Api23Impl(Window window, View decorView) {
            super(window, decorView);
        }

        @Override
        public final boolean isLightStatusBars() {
            return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        }

        /**
         * Mirrors Api26Impl's navigation setter: enabling adjusts two window flags before setting
         * the decor flag, and disabling clears only the decor flag.
         */
        @Override
        public final void setLightStatusBars(boolean isLight) {
            if (isLight) {
                window.clearFlags(0x04000000);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Keeps the window and a decor view. The flag helpers re-read window.getDecorView() on every
     * call, while show's IME branch uses the stored decorView.
     */
    public static class BaseImpl extends ControllerImpl {
        public final Window window;
        public final View decorView;

        public BaseImpl(@NonNull Window window, @NonNull View decorView) {
            this.window = window;
            this.decorView = decorView;
        }

        /**
         * No-op on this path; registered callbacks receive nothing below API 30.
         */
        @Override
        public final void addControlListener(@NonNull AppBarInsetsCallback listener) {
        }

        @Override
        public final void controlInsets(@Nullable CancellationSignal cancellationSignal) {
        }

        /**
         * Walks single bits 1, 2, 4 up to 256 and acts only on bits 1, 2 and 8; the rest are
         * ignored. For types = 3, it clears both the fullscreen visibility and window flags for
         * bit 1, then clears the hide-navigation flag for bit 2.
         */
        @Override
        public final void show(int types) {
            View currentFocus;
            for (int i2 = 1; i2 <= 256; i2 <<= 1) {
                if ((types & i2) != 0) {
                    Window window = this.window;
                    if (i2 == 1) {
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else if (i2 == 2) {
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    } else if (i2 == 8) {
                        // A decor view that is in edit mode or acts as a text editor takes focus
                        // itself. Otherwise the window's focused view is used, falling back to the
                        // content view when nothing has focus.
                        View view = decorView;
                        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                            currentFocus = window.getCurrentFocus();
                        } else {
                            view.requestFocus();
                            currentFocus = view;
                        }

                        if (currentFocus == null) {
                            currentFocus = window.findViewById(android.R.id.content);
                        }

                        // The runnable is posted only when that view has window focus, so it runs
                        // later on the view's message queue.
                        if (currentFocus != null && currentFocus.hasWindowFocus()) {
                            currentFocus.post(new androidx.activity.AdapterSetupRunnable(4, currentFocus));
                        }
                    }
                }
            }
        }

        @Override
        public final void hide(int types) {
            // Uses the same bit walk as show. Bit 1 adds the fullscreen visibility flag without
            // touching window flags, bit 2 hides navigation, and bit 8 asks the input method
            // service to hide input for the decor view's window token.
            for (int i2 = 1; i2 <= 256; i2 <<= 1) {
                if ((types & i2) != 0) {
                    if (i2 == 1) {
                        addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } else if (i2 == 2) {
                        addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    } else if (i2 == 8) {
                        Window window = this.window;
                        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        View view = window.getDecorView();
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }

        /**
         * Clears and sets different bits, so the result is IMMERSIVE off and IMMERSIVE_STICKY on,
         * whatever the prior state.
         */
        @Override
        public final void restoreBehavior() {
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
            addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        /**
         * Read-modify-write on the current decor visibility. For example, a visibility of 0x4 with
         * flags 0x2 becomes 0x6, and other bits are kept.
         */
        public final void addSystemUiFlags(int flags) {
            View root = window.getDecorView();
            root.setSystemUiVisibility(root.getSystemUiVisibility() | flags);
        }

        /**
         * Removes only the given bits. For example, clearing 0x4 from 0x6 leaves 0x2.
         */
        public final void clearSystemUiFlags(int flags) {
            View root = window.getDecorView();
            root.setSystemUiVisibility(root.getSystemUiVisibility() & ~flags);
        }
    }

    /**
     * Has no methods; the listeners map is keyed by this type, and addControlListener stores
     * AppBarInsetsCallback objects under it.
     */
    public interface ControlCallback {
    }

}
