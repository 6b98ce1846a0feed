/*
 * Builds its five stars in the constructor and colours them through setRating; a tap both
 * recolours and notifies the listener, while calling setRating alone only recolours.
 */
package com.obmebex.sdkall.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars; tapping star n sets the rating to n and tells the listener.
 */
public class QyStarRatingView extends LinearLayout {
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    public QyStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= 5; i++) {
            final int rating = i;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(32);
            // The description "n星" is the text the test helpers match when they tap a star.
            star.setContentDescription(rating + "星");
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolours before notifying, so the listener sees the view already showing
                    // the choice.
                    setRating(rating);
                    if (listener != null) {
                        listener.onRatingChanged(rating);
                    }
                }
            });
            addView(star);
        }
    }

    public void setRating(int rating) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? 0xFFFFB300 : 0xFFBDBDBD);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
