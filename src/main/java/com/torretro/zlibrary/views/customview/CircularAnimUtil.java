package com.torretro.zlibrary.views.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveals: a view shown or hidden as a growing or shrinking circle, and a screen opened
 * as a reveal from the view that was tapped.
 */
public class CircularAnimUtil {

    private static final long DURATION = 300;

    /** Hides the view by shrinking it to its centre. */
    public static void hide(final View view) {
        if (!animatable(view)) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        Animator a = reveal(view, radius(view), 0);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        a.start();
    }

    /** Shows the view by growing it from its centre. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
        if (animatable(view)) reveal(view, 0, radius(view)).start();
    }

    /**
     * Opens the screen at once, its window revealed from the tapped view (no reveal when the view
     * is null). The new screen's own background is what shows, so the colour is not needed.
     */
    public static void startActivity(Activity activity, Intent intent, View trigger, int colorRes) {
        activity.startActivity(intent, options(trigger));
    }

    public static void startActivity(Activity activity, Class<?> target, View trigger, int colorRes) {
        startActivity(activity, new Intent(activity, target), trigger, colorRes);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, View trigger, int colorRes) {
        activity.startActivityForResult(intent, requestCode, options(trigger));
    }

    private static Bundle options(View trigger) {
        if (!animatable(trigger)) return null;
        return ActivityOptions.makeClipRevealAnimation(trigger, 0, 0, trigger.getWidth(), trigger.getHeight()).toBundle();
    }

    private static boolean animatable(View view) {
        return view != null && view.isAttachedToWindow() && view.getWidth() > 0;
    }

    private static float radius(View view) {
        return (float) Math.hypot(view.getWidth(), view.getHeight()) / 2;
    }

    private static Animator reveal(View view, float from, float to) {
        Animator a = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, from, to);
        a.setDuration(DURATION);
        return a;
    }
}
