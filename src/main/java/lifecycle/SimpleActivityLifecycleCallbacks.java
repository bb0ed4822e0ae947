/*
 * Gives each ActivityLifecycleCallbacks method an empty body, so an implementation registered with
 * registerActivityLifecycleCallbacks overrides just the events it uses. With no abstract method
 * left, it is not a functional interface and cannot be written as a lambda; an anonymous or named
 * class implements it.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ActivityLifecycleCallbacks with empty defaults, so an implementer overrides only the callbacks it
 * needs.
 */
public interface SimpleActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {

    @Override
    default void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    default void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    default void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    default void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(@NonNull Activity activity) {
    }
}
