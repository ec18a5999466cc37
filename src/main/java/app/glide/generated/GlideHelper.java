/*
 * Gives static access to the Glide singleton, with each method forwarding its arguments to the
 * Glide method of the same name. The with overloads cast the returned request manager to
 * GlideRequests, so callers get that type from a Context, Activity, Fragment or View.
 */
package app.glide.generated;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {
  public static Glide get(Context context) {
    return Glide.get(context);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    // Replaces the process-wide Glide instance. tearDown discards it, and the next get then builds
    // a fresh one.
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    Glide.tearDown();
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  public static GlideRequests with(Context context) {
    // The cast throws ClassCastException unless Glide hands back a GlideRequests; every with
    // overload below depends on this.
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
