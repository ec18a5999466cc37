// Stand-in for the android-link-builder library (com.klinker): a small working replacement, not the original.
package com.klinker.android.link_builder;

/** A piece of text to make clickable, with its look and click listener. */
public class Link {
    public interface OnClickListener { void onClick(String clickedText); }

    final String text;
    int textColor;
    boolean underlined = true, bold;
    OnClickListener clickListener;

    public Link(String text) { this.text = text; }

    /** 0 keeps the TextView's link colour. */
    public Link setTextColor(int color) { textColor = color; return this; }

    public Link setUnderlined(boolean underlined) { this.underlined = underlined; return this; }

    public Link setBold(boolean bold) { this.bold = bold; return this; }

    public Link setOnClickListener(OnClickListener listener) { clickListener = listener; return this; }
}
