/*
 * Rewrites every text it is given, keeping the unspaced text in originalText. When letterSpacing
 * is non-zero and the text has two or more characters, a scaled no-break space goes between each
 * pair before TextView shows it. Changing the spacing runs setText again on the kept text.
 */
package com.ixdato.calbebex.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that spreads its letters: a no-break space scaled to letterSpacing space widths
 * stands between each two characters. Used for the splash title and tag line and the login title.
 */
public class LetterSpacingTextView extends AppCompatTextView {
    // No initializers: TextView's constructor sets the text before these fields would be assigned.
    private float letterSpacing;
    private CharSequence originalText;

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the gap between letters, in widths of a space (0 shows the text as it is).
     */
    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        // Spaces the kept unspaced text again; this replaces TextView's own letter spacing rather
        // than calling it.
        setText(originalText == null ? "" : originalText);
    }

    /**
     * Shows the tag line, a single letter, with the same spacing as the text.
     */
    public void setTagLine(char tagLine) {
        setText(String.valueOf(tagLine));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        if (text == null || text.length() < 2 || letterSpacing == 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder spaced = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                // The no-break space means a line never wraps between two letters. Example: "ABC"
                // at 2 becomes A, space, B, space, C, with each space twice the normal width.
                spaced.append('\u00A0');
                spaced.setSpan(new ScaleXSpan(letterSpacing), spaced.length() - 1, spaced.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spaced.append(text.charAt(i));
        }
        super.setText(spaced, BufferType.SPANNABLE);
    }
}
