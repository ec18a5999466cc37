/*
 * Wraps Glide's RequestBuilder so that option calls, listener calls and load calls all return a
 * GlideRequest, which lets a caller chain generated option methods and builder methods in any
 * order without casting. Every option method follows one pattern around the inherited
 * requestOptions field. If the options from getMutableOptions are already GlideRequestOptions, the
 * option is applied to them. Otherwise the current options are first copied into a new
 * GlideRequestOptions, and the option is applied to that copy. The remaining overrides call the
 * superclass and cast its result back to GlideRequest, and GlideRequests creates instances through
 * its as method.
 */
package app.glide.generated;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the resource type the finished request delivers, such as Drawable for the load
 * calls made through GlideRequests. Cloneable is declared so that the clone override near the end
 * can delegate to the superclass.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copying constructor that builds a request for transcodeClass from the state of another
   * builder. getDownloadOnlyRequest uses it to turn this request into one that yields a File.
   */
  public GlideRequest(Class<TranscodeType> transcodeClass,
      RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Every generated option method below has this shape. When getMutableOptions already yields a
   * GlideRequestOptions, centerCrop is applied to it and the returned object is stored back in
   * requestOptions. Otherwise a fresh GlideRequestOptions first copies the current settings
   * through apply, so nothing chosen earlier is dropped, and only then receives centerCrop.
   */
  public GlideRequest<TranscodeType> centerCrop() {
    // The instanceof test guards the cast on the next line; casting a plain RequestOptions
    // directly would throw ClassCastException.
    if (getMutableOptions() instanceof GlideRequestOptions) {
      // The return value is stored in the field instead of being ignored, so the field stays right
      // even if the option call returns a different object than the one it was called on.
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .centerCrop();
    } else {
      // apply has to run before centerCrop, because copying the old settings afterwards could
      // overwrite the crop just chosen. The else branch reads the field directly, not
      // getMutableOptions.
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .centerCrop();
    }
    // Returns this builder, not a new one, so each option call changes the same request and can be
    // chained.
    return this;
  }

  /**
   * Same copy-or-reuse rule as centerCrop; the only difference is which GlideRequestOptions method
   * is called.
   */
  public GlideRequest<TranscodeType> centerInside() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .centerInside();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .centerInside();
    }
    return this;
  }

  public GlideRequest<TranscodeType> circleCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .circleCrop();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .circleCrop();
    }
    return this;
  }

  /**
   * decodeClass is passed unchanged to GlideRequestOptions.decode in both branches; Class<?> lets
   * any resource class be named.
   */
  public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .decode(decodeClass);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .decode(decodeClass);
    }
    return this;
  }

  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .disallowHardwareConfig();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .disallowHardwareConfig();
    }
    return this;
  }

  /**
   * The strategy object is forwarded exactly as given; this method does no null check of its own.
   */
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .diskCacheStrategy(strategy);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .diskCacheStrategy(strategy);
    }
    return this;
  }

  public GlideRequest<TranscodeType> dontAnimate() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .dontAnimate();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .dontAnimate();
    }
    return this;
  }

  public GlideRequest<TranscodeType> dontTransform() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .dontTransform();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .dontTransform();
    }
    return this;
  }

  public GlideRequest<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .downsample(strategy);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .downsample(strategy);
    }
    return this;
  }

  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .encodeFormat(format);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .encodeFormat(format);
    }
    return this;
  }

  /**
   * quality is forwarded unchanged; this method itself checks no range.
   */
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .encodeQuality(quality);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .encodeQuality(quality);
    }
    return this;
  }

  /**
   * The error(Drawable) and error(int) overloads both change the options through the copy-or-reuse
   * rule. error(RequestBuilder) near the end of the class is different: it hands a whole builder
   * to the superclass and leaves requestOptions alone here.
   */
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .error(drawable);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .error(drawable);
    }
    return this;
  }

  public GlideRequest<TranscodeType> error(int resourceId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .error(resourceId);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .error(resourceId);
    }
    return this;
  }

  /**
   * The fallback overloads mirror the error and placeholder pairs, one taking a Drawable and one a
   * resource id, and both go through the same branch rule.
   */
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .fallback(drawable);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .fallback(drawable);
    }
    return this;
  }

  public GlideRequest<TranscodeType> fallback(int resourceId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .fallback(resourceId);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .fallback(resourceId);
    }
    return this;
  }

  public GlideRequest<TranscodeType> fitCenter() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .fitCenter();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .fitCenter();
    }
    return this;
  }

  public GlideRequest<TranscodeType> format(com.bumptech.glide.load.DecodeFormat format) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .format(format);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .format(format);
    }
    return this;
  }

  /**
   * value is a long and is passed on without conversion or clamping in either branch.
   */
  public GlideRequest<TranscodeType> frame(long value) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .frame(value);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .frame(value);
    }
    return this;
  }

  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .onlyRetrieveFromCache(onlyRetrieveFromCache);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .onlyRetrieveFromCache(onlyRetrieveFromCache);
    }
    return this;
  }

  /**
   * Each optional variant uses the same branch rule as its plain counterpart; only the
   * GlideRequestOptions method it calls differs.
   */
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .optionalCenterCrop();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .optionalCenterCrop();
    }
    return this;
  }

  public GlideRequest<TranscodeType> optionalCenterInside() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .optionalCenterInside();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .optionalCenterInside();
    }
    return this;
  }

  public GlideRequest<TranscodeType> optionalCircleCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .optionalCircleCrop();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .optionalCircleCrop();
    }
    return this;
  }

  public GlideRequest<TranscodeType> optionalFitCenter() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .optionalFitCenter();
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .optionalFitCenter();
    }
    return this;
  }

  /**
   * There are two optionalTransform overloads. This one takes a Bitmap transformation; the next
   * pairs a transformation with the resource class it applies to.
   */
  public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .optionalTransform(transformation);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .optionalTransform(transformation);
    }
    return this;
  }

  /**
   * The type parameter T ties resourceClass to transformation, so the compiler rejects a
   * transformation written for a class other than the one named.
   */
  public <T> GlideRequest<TranscodeType> optionalTransform(Class<T> resourceClass,
      Transformation<T> transformation) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .optionalTransform(resourceClass, transformation);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .optionalTransform(resourceClass, transformation);
    }
    return this;
  }

  /**
   * width and height are forwarded exactly as given. The single-argument overload below passes one
   * size to GlideRequestOptions.override(int) instead.
   */
  public GlideRequest<TranscodeType> override(int width, int height) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .override(width, height);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .override(width, height);
    }
    return this;
  }

  public GlideRequest<TranscodeType> override(int size) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .override(size);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .override(size);
    }
    return this;
  }

  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .placeholder(drawable);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .placeholder(drawable);
    }
    return this;
  }

  /**
   * The placeholder overloads accept a Drawable or a resource id, and each is stored through the
   * copy-or-reuse rule like error and fallback.
   */
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .placeholder(resourceId);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .placeholder(resourceId);
    }
    return this;
  }

  public GlideRequest<TranscodeType> priority(com.bumptech.glide.Priority priority) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .priority(priority);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .priority(priority);
    }
    return this;
  }

  /**
   * T links the Option to its value at compile time, so an Option<Integer> cannot be given a
   * String. The pair is then stored through the same branch rule.
   */
  public <T> GlideRequest<TranscodeType> set(Option<T> option, T value) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .set(option, value);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .set(option, value);
    }
    return this;
  }

  public GlideRequest<TranscodeType> signature(Key signature) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .signature(signature);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .signature(signature);
    }
    return this;
  }

  /**
   * The float is forwarded unchanged. Unlike thumbnail(float) at the end of the class, this call
   * changes the options of this request instead of adding a thumbnail request.
   */
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .sizeMultiplier(sizeMultiplier);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .sizeMultiplier(sizeMultiplier);
    }
    return this;
  }

  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .skipMemoryCache(skipMemoryCache);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .skipMemoryCache(skipMemoryCache);
    }
    return this;
  }

  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .theme(theme);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .theme(theme);
    }
    return this;
  }

  /**
   * value is forwarded unchanged in both branches; this method does no check or conversion.
   */
  public GlideRequest<TranscodeType> timeout(int value) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .timeout(value);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .timeout(value);
    }
    return this;
  }

  /**
   * The two transform overloads match the optionalTransform pair above: one takes a Bitmap
   * transformation, the other a resource class with its transformation.
   */
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .transform(transformation);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .transform(transformation);
    }
    return this;
  }

  public <T> GlideRequest<TranscodeType> transform(Class<T> resourceClass,
      Transformation<T> transformation) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .transform(resourceClass, transformation);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .transform(resourceClass, transformation);
    }
    return this;
  }

  @SuppressWarnings({"unchecked", "varargs"})
  public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .transforms(transformations);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .transforms(transformations);
    }
    return this;
  }

  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .useAnimationPool(useAnimationPool);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .useAnimationPool(useAnimationPool);
    }
    return this;
  }

  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions())
          .useUnlimitedSourceGeneratorsPool(flag);
    } else {
      requestOptions = new GlideRequestOptions()
          .apply(requestOptions)
          .useUnlimitedSourceGeneratorsPool(flag);
    }
    return this;
  }

  /**
   * Main constructor, which GlideRequests.as uses; it binds the request to a Glide instance, its
   * owning RequestManager, the target resource class and a Context.
   */
  public GlideRequest(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Builds a request that yields a File by copying this builder's state through the copying
   * constructor, then applies the superclass's DOWNLOAD_ONLY_OPTIONS. Because apply is overridden
   * below, the result is still typed as GlideRequest<File>.
   */
  @Override
  public GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The casts in this override and the ones after it narrow only the return type, so chained calls
   * keep access to the generated option methods. They rely on the superclass returning this
   * builder.
   */
  @Override
  public GlideRequest<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /**
   * This apply sends the options straight to the superclass and skips the GlideRequestOptions
   * wrapping that the option methods above perform.
   */
  @Override
  public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * listener goes to the superclass's listener method, which is separate from addListener above;
   * this class only re-types the result.
   */
  @Override
  public GlideRequest<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * The cast holds only while the superclass copy keeps the runtime class of this object, as
   * Object.clone does.
   */
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Unlike error(Drawable) and error(int), this overload leaves the options alone and passes a
   * whole error builder to the superclass.
   */
  @Override
  public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  /**
   * Every load overload only narrows the return type. Which model is stored, and any options it
   * brings with it, is decided by the superclass.
   */
  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  /**
   * Adds a thumbnail request scaled by sizeMultiplier through the superclass. By contrast,
   * sizeMultiplier above changes this request's own options.
   */
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }
}
