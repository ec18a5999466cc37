// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): a small working replacement, not the original.
package com.tbruyelle.rxpermissions2;

/** The result for one permission, or for a group of them (names joined with ", "). */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when a denied permission may still be asked for again (not "never ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{" + name + ", granted=" + granted + ", rationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
