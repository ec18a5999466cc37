// Stand-in for the RxImagePicker library (com.mlsdev.rximagepicker): a small working replacement, not the original.
package com.mlsdev.rximagepicker;

public enum Sources { CAMERA, GALLERY }
