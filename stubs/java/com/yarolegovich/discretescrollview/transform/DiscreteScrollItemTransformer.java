/*
 * Stand-in for DiscreteScrollView (not served): see DiscreteScrollView.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: -1 (one item left of the centre) to 1 (one item right), 0 at the centre. */
    void transformItem(View item, float position);
}
