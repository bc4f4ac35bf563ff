/*
 * An AppCompatImageView with only the two-argument constructor, so it is built through layout
 * inflation and adds no behaviour of its own.
 */
package com.ixdato.calbebex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the media rows and complaint attachments (thumbnails and their download,
 * share and play icons).
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
