/*
 * Vertical LinearLayoutManager that reports no support for predictive item animations, so
 * RecyclerView skips the pre-layout pass those animations need.
 */
package com.ixdato.calbebex.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list layout without predictive item animations, for lists whose rows are removed and
 * inserted in ranges while they page in.
 */
public class HPLinearLayoutManager extends LinearLayoutManager {

    public HPLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
