// Stand-in for the RxImagePicker library (com.mlsdev.rximagepicker): a small working replacement, not the original.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/** Starts the gallery or camera from a headless fragment and emits the picked image's Uri (nothing if cancelled). */
public class RxImagePicker {
    private final Activity activity;

    private RxImagePicker(Activity activity) { this.activity = activity; }

    public static RxImagePicker with(Activity activity) { return new RxImagePicker(activity); }

    public Observable<Uri> requestImage(final Sources source) {
        return Observable.create(emitter -> {
            Intent intent;
            Uri output = null;
            if (source == Sources.CAMERA) {
                // The camera writes into a new MediaStore entry, a content Uri it may write to.
                output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (output == null) throw new IllegalStateException("No MediaStore entry for the photo");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
            FragmentManager fm = activity.getFragmentManager();
            PickFragment f = new PickFragment();
            f.emitter = emitter;
            f.output = output;
            fm.beginTransaction().add(f, "RxImagePickerStandIn").commitAllowingStateLoss();
            fm.executePendingTransactions();
            try {
                f.startActivityForResult(intent, 43);
            } catch (RuntimeException e) { // e.g. no gallery or camera app
                fm.beginTransaction().remove(f).commitAllowingStateLoss();
                throw e;
            }
        });
    }

    /** Headless fragment that receives the picker's result. */
    public static class PickFragment extends Fragment {
        ObservableEmitter<Uri> emitter;
        Uri output;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter == null) return;
            Uri uri = resultCode != Activity.RESULT_OK ? null : output != null ? output : data != null ? data.getData() : null;
            if (uri != null) emitter.onNext(uri);
            else if (output != null) getActivity().getContentResolver().delete(output, null, null);
            emitter.onComplete();
        }
    }
}
