/*
 * Builds and chains Glide image request options while keeping the GlideRequestOptions type. Most
 * static factories start a new instance and apply one setting to it. Six factories take no
 * arguments (centerCrop, centerInside, circleCrop, fitCenter, noAnimation, noTransformation); each
 * builds one instance on its first call, stores it in a public static field and returns that same
 * object afterwards. Every instance method calls the RequestOptions method of the same name and
 * casts the result, so chains such as centerCropTransform().override(100) stay typed as
 * GlideRequestOptions.
 */
package app.glide.generated;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Allocates new options on each call, since the transformation differs between callers and is
   * not cached.
   */
  public static GlideRequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
    return new GlideRequestOptions().transform(transformation);
  }

  /**
   * Built lazily and cached in centerCropOptions. autoClone makes a caller that chains more
   * settings, say centerCropTransform().circleCrop(), get a modified copy, so the cached object
   * stays center-crop only for later callers.
   */
  public static GlideRequestOptions centerCropTransform() {
    if (centerCropOptions == null) {
      centerCropOptions =
        new GlideRequestOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }


  /**
   * Null until the first centerCropTransform call, then the shared instance that call returns. It
   * is public and not final, so an assignment elsewhere changes what later calls return.
   */
  public static GlideRequestOptions centerCropOptions;
  /**
   * Same lazy caching as centerCropTransform, with centerInside applied.
   */
  public static GlideRequestOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      centerInsideOptions =
        new GlideRequestOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }


  public static GlideRequestOptions centerInsideOptions;
  /**
   * Same pattern, caching a circle-cropping instance in circleCropOptions.
   */
  public static GlideRequestOptions circleCropTransform() {
    if (circleCropOptions == null) {
      circleCropOptions =
        new GlideRequestOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }


  public static GlideRequestOptions circleCropOptions;
  /**
   * Restricts decoding to resourceClass, building a new instance on each call like the other
   * factories that take arguments.
   */
  public static GlideRequestOptions decodeTypeOf(Class<?> resourceClass) {
    return new GlideRequestOptions().decode(resourceClass);
  }

  /**
   * The chosen strategy decides what, if anything, these options write to and read from the disk
   * cache.
   */
  public static GlideRequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  public static GlideRequestOptions downsampleOf(DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  public static GlideRequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return new GlideRequestOptions().encodeFormat(format);
  }

  /**
   * quality is passed unchanged to encodeQuality; no check happens here.
   */
  public static GlideRequestOptions encodeQualityOf(int quality) {
    return new GlideRequestOptions().encodeQuality(quality);
  }

  public static GlideRequestOptions errorOf(Drawable drawable) {
    return new GlideRequestOptions().error(drawable);
  }

  public static GlideRequestOptions errorOf(int resourceId) {
    return new GlideRequestOptions().error(resourceId);
  }

  /**
   * Cached in fitCenterOptions on its first call, like the other transforms that take no
   * arguments.
   */
  public static GlideRequestOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      fitCenterOptions =
        new GlideRequestOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }


  public static GlideRequestOptions fitCenterOptions;
  public static GlideRequestOptions formatOf(DecodeFormat format) {
    return new GlideRequestOptions().format(format);
  }

  /**
   * value goes unchanged to frame; no range check happens here.
   */
  public static GlideRequestOptions frameOf(long value) {
    return new GlideRequestOptions().frame(value);
  }

  /**
   * A shared dontAnimate instance, built once and autoCloned like the transforms above.
   */
  public static GlideRequestOptions noAnimation() {
    if (noAnimationOptions == null) {
      noAnimationOptions =
        new GlideRequestOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }


  public static GlideRequestOptions noAnimationOptions;
  /**
   * A shared dontTransform instance, built on the first call.
   */
  public static GlideRequestOptions noTransformation() {
    if (noTransformationOptions == null) {
      noTransformationOptions =
        new GlideRequestOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }


  public static GlideRequestOptions noTransformationOptions;
  /**
   * T ties the value's type to the option, so a mismatched pair fails at compile time.
   */
  public static <T> GlideRequestOptions option(Option<T> option, T value) {
    return new GlideRequestOptions().set(option, value);
  }

  public static GlideRequestOptions overrideOf(int width, int height) {
    return new GlideRequestOptions().override(width, height);
  }

  /**
   * One size for both sides: overrideOf(200) sets a 200 by 200 target.
   */
  public static GlideRequestOptions overrideOf(int size) {
    return new GlideRequestOptions().override(size);
  }

  public static GlideRequestOptions placeholderOf(Drawable drawable) {
    return new GlideRequestOptions().placeholder(drawable);
  }

  public static GlideRequestOptions placeholderOf(int resourceId) {
    return new GlideRequestOptions().placeholder(resourceId);
  }

  public static GlideRequestOptions priorityOf(Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  public static GlideRequestOptions signatureOf(Key signature) {
    return new GlideRequestOptions().signature(signature);
  }

  public static GlideRequestOptions sizeMultiplierOf(float value) {
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  /**
   * With true, loads using these options bypass the memory cache.
   */
  public static GlideRequestOptions skipMemoryCacheOf(boolean skip) {
    return new GlideRequestOptions().skipMemoryCache(skip);
  }

  public static GlideRequestOptions timeoutOf(int timeout) {
    return new GlideRequestOptions().timeout(timeout);
  }

  /**
   * Copies the settings of options onto this instance. The cast holds as long as the parent
   * returns this object or a copy of it, and the same holds for every override below.
   */
  @Override
  public final GlideRequestOptions apply(RequestOptions options) {
    return (GlideRequestOptions) super.apply(options);
  }

  /**
   * Locks this instance so that later changes act on a clone; the cached factory results above
   * rely on this.
   */
  @Override
  public final GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public final GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  public final GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  public final GlideRequestOptions decode(Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  public final GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public final GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  public final GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @Override
  public final GlideRequestOptions encodeQuality(int quality) {
    return (GlideRequestOptions) super.encodeQuality(quality);
  }

  @Override
  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  public final GlideRequestOptions format(DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  @Override
  public final GlideRequestOptions frame(long value) {
    return (GlideRequestOptions) super.frame(value);
  }

  /**
   * After lock, changes to this instance are rejected rather than copied, unlike autoClone.
   */
  @Override
  public final GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }

  /**
   * With true, a load that misses every cache fails instead of fetching the source.
   */
  @Override
  public final GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public final GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public final GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public final GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public final GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  public final GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  /**
   * Generic like option above, pairing each value with its option's type.
   */
  @Override
  public final <T> GlideRequestOptions set(Option<T> option, T value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public final GlideRequestOptions signature(Key signature) {
    return (GlideRequestOptions) super.signature(signature);
  }

  @Override
  public final GlideRequestOptions sizeMultiplier(float value) {
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  public final GlideRequestOptions theme(Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  public final GlideRequestOptions timeout(int timeout) {
    return (GlideRequestOptions) super.timeout(timeout);
  }

  @Override
  @SafeVarargs
  public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @Override
  public final GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  public final GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Copies through the parent. The cast holds because a clone keeps the runtime class, and the
   * copy can change without touching this instance.
   */
  @Override
  public final GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  /**
   * Drawable shown when a load fails. fallback below is used instead when the model is null.
   */
  @Override
  public final GlideRequestOptions error(Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  public final GlideRequestOptions fallback(Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  public final GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  /**
   * Target width and height, in pixels, for the loaded image.
   */
  @Override
  public final GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  public final GlideRequestOptions placeholder(Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public final GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  public final GlideRequestOptions fallback(int resourceId) {
    return (GlideRequestOptions) super.fallback(resourceId);
  }

  /**
   * Applies transformation only to resources of resourceClass; the optional variants skip resource
   * types they cannot transform instead of failing.
   */
  @Override
  public final <T> GlideRequestOptions optionalTransform(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public final GlideRequestOptions override(int size) {
    return (GlideRequestOptions) super.override(size);
  }

  @Override
  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  /**
   * Non-optional counterpart: the transformation is required for resourceClass.
   */
  @Override
  public final <T> GlideRequestOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideRequestOptions) super.transform(resourceClass, transformation);
  }
}
