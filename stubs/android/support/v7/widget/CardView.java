/*
 * No corners or shadow; the card colour becomes the background.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's CardView (not served here): a plain FrameLayout with only the
 * members this app calls.
 */
public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
