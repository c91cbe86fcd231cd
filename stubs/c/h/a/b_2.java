package c.h.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stand-in for the obfuscated rating bar library (not served): a RatingBar whose listener hears
 * every change as a(bar, rating, fromUser).
 */
public class b_2 extends RatingBar {
    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(a_2 listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.a(this, rating, fromUser));
    }

    public interface a_2 {
        void a(b_2 ratingBar, float rating, boolean fromUser);
    }
}
