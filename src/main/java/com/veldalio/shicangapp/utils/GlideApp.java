package com.veldalio.shicangapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b.b0_2;
import b.c0_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static-only front for Glide. Every with() overload casts to GlideRequests, so Glide must hand
 * out GlideRequests instances or a ClassCastException follows.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @b0_2
    public static Glide get(@b0_2 Context context) {
        return Glide.d(context);
    }

    @c0_2
    public static File getPhotoCacheDir(@b0_2 Context context, @b0_2 String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @c0_2
    public static File getPhotoCacheDir(@b0_2 Context context) {
        return Glide.k(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@b0_2 Context context, @b0_2 GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.x();
    }

    /**
     * Use the overload that matches the caller's Activity, Fragment or View, so Glide can tie the
     * requests to that lifecycle.
     */
    @b0_2
    public static GlideRequests with(@b0_2 Context context) {
        return (GlideRequests) Glide.D(context);
    }

    @b0_2
    public static GlideRequests with(@b0_2 Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @b0_2
    public static GlideRequests with(@b0_2 FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @b0_2
    public static GlideRequests with(@b0_2 Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @b0_2
    public static GlideRequests with(@b0_2 android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @b0_2
    public static GlideRequests with(@b0_2 View view) {
        return (GlideRequests) Glide.with(view);
    }

}
