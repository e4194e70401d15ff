/*
 * Call init, which only stores its arguments and returns this, then call set. set builds a
 * SpannableString over the stored text and marks each key with a coloured clickable span. It then
 * installs the result on the TextView, with link movement so that taps reach the spans.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes each key in a text a clickable span that hands the key to the listener.
 */
public class LinkTextViewUtil {
    private String text;
    private String[] keys;
    private TextView textView;
    private LinkTextViewClickListener listener;

    public LinkTextViewUtil init(Context context, String text, String[] keys, TextView textView, LinkTextViewClickListener listener) {
        this.text = text;
        this.keys = keys;
        this.textView = textView;
        this.listener = listener;
        return this;
    }

    public void set() {
        SpannableString spannable = new SpannableString(text);
        for (String key : keys) {
            // Only the first occurrence of each key is linked, and a key absent from the text is
            // skipped. For example, the text "read A and A" with the key "A" links only the range
            // 5 to 6.
            int start = text.indexOf(key);
            if (start < 0) {
                continue;
            }
            // Each span captures its own bean, so a tap reports the key of the span that was
            // tapped.
            LinkTextViewSpanBean bean = new LinkTextViewSpanBean(key);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onItemClick(bean);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The colour and the absence of an underline are applied each time the span is
                    // drawn, overriding the TextView's link style.
                    ds.setColor(Color.parseColor("#FA9F35"));
                    ds.setUnderlineText(false);
                }
            }, start, start + key.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView would not route taps to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped span from flashing a background colour.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public interface LinkTextViewClickListener {
        void onItemClick(LinkTextViewSpanBean linkTextViewSpanBean);
    }

    public static class LinkTextViewSpanBean {
        private final String key;

        public LinkTextViewSpanBean(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
