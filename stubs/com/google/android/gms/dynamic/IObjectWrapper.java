// Stand-in for Google Play services' IObjectWrapper binder interface; only what the app calls. Not the original.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    abstract class Stub extends Binder implements IObjectWrapper {
        private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        /** The local object behind binder if it is one, otherwise a plain wrapper around binder; null for null. */
        public static IObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) return (IObjectWrapper) local;
            return () -> binder;
        }
    }
}
