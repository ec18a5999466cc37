/*
 * Extends Glide's RequestManager so that the requests it starts are built as GlideRequest and the
 * default options it keeps are GlideRequestOptions. The as method is the one place here that
 * constructs a GlideRequest. The asX, download and load overrides call the superclass and cast the
 * result, which holds only if the superclass builds its requests through as. setRequestOptions
 * wraps plain options, so options passed in from outside still support the generated calls.
 */
package app.glide.generated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  public GlideRequests(com.bumptech.glide.Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode requestManagerTreeNode,
      Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public void setRequestOptions(RequestOptions toSet) {
    // Plain options are wrapped so the generated option methods stay usable.
    if (toSet instanceof GlideRequestOptions) {
      // Options that are already generated are stored as passed, without a copy.
      super.setRequestOptions(toSet);
    } else {
      // Plain options are copied into a new GlideRequestOptions through apply, so the caller's
      // object is not stored itself.
      super.setRequestOptions(new GlideRequestOptions().apply(toSet));
    }
  }

  @Override
  public GlideRequests applyDefaultRequestOptions(RequestOptions toApply) {
    // The cast narrows the return type so that default-option configuration keeps chaining on
    // GlideRequests.
    return (GlideRequests) super.applyDefaultRequestOptions(toApply);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Overrides the factory so that each builder this manager creates is a GlideRequest bound to
    // the manager's own glide and context fields.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
  }

  @Override
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    // The cast to GlideRequest<Drawable> assumes the superclass load starts from a Drawable
    // request built through as. The same holds for the other load overloads below.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<Drawable> load(Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }
}
