// Stand-in for the android-link-builder library (com.klinker): a small working replacement, not the original.
package com.klinker.android.link_builder;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** Turns every occurrence of each link's text in a TextView into a clickable span. */
public class LinkBuilder {
    private final TextView view;
    private final List<Link> links = new ArrayList<>();

    private LinkBuilder(TextView view) { this.view = view; }

    public static LinkBuilder on(TextView view) { return new LinkBuilder(view); }

    public LinkBuilder addLink(Link link) { links.add(link); return this; }

    public void build() {
        SpannableString s = new SpannableString(view.getText());
        String plain = s.toString();
        for (final Link link : links) {
            if (link.text == null || link.text.isEmpty()) continue;
            for (int i = plain.indexOf(link.text); i >= 0; i = plain.indexOf(link.text, i + link.text.length())) {
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (link.clickListener != null) link.clickListener.onClick(link.text);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        if (link.textColor != 0) ds.setColor(link.textColor);
                        ds.setUnderlineText(link.underlined);
                        ds.setFakeBoldText(link.bold);
                    }
                }, i, i + link.text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(s);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
