// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): a small working replacement, not the original.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;

/** Checks permissions and asks for the missing ones through a headless fragment added to the activity. */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) { this.activity = activity; }

    private boolean isGranted(String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Permission for the whole group: granted only if all are granted. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            // Below API 23 this reports the install-time check, so a permission not in the
            // manifest comes out denied, whereas RxPermissions reports every permission granted
            // there; with no permissions given, one granted result is emitted, where RxPermissions
            // throws IllegalArgumentException.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
                combine(emitter, permissions);
                return;
            }
            FragmentManager fm = activity.getFragmentManager();
            RequestFragment f = new RequestFragment();
            f.onDone = () -> {
                fm.beginTransaction().remove(f).commitAllowingStateLoss();
                combine(emitter, permissions);
            };
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
            f.requestPermissions(missing.toArray(new String[0]), 42);
        });
    }

    private void combine(ObservableEmitter<Permission> emitter, String[] permissions) {
        boolean granted = true, rationale = false;
        for (String p : permissions) {
            if (isGranted(p)) continue;
            granted = false;
            if (Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(p)) rationale = true;
        }
        if (emitter.isDisposed()) return;
        emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
        emitter.onComplete();
    }

    /** Headless fragment that receives the permission result. */
    public static class RequestFragment extends Fragment {
        Runnable onDone;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (onDone != null) onDone.run();
            onDone = null;
        }
    }
}
