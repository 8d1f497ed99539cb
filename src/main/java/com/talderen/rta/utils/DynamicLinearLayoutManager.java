package com.talderen.rta.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout manager of the results page's horizontal lists. LinearLayoutManager measures its
 * items (auto-measure), so a wrap_content list inside the ScrollView takes the height of its cards
 * instead of collapsing.
 */
public class DynamicLinearLayoutManager extends LinearLayoutManager {

    public DynamicLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
