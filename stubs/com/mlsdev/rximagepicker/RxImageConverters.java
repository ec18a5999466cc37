// Stand-in for the RxImagePicker library (com.mlsdev.rximagepicker): a small working replacement, not the original.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import io.reactivex.Observable;
import java.io.IOException;
import java.io.InputStream;

/** Reads a Uri's content, on the subscribing thread. */
public final class RxImageConverters {
    private RxImageConverters() {}

    public static Observable<Bitmap> uriToBitmap(final Context context, final Uri uri) {
        return Observable.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("Not an image: " + uri);
                return b;
            }
        });
    }
}
