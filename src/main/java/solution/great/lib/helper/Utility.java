package solution.great.lib.helper;

import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class Utility {

    /**
     * Tints the view's background with the colour, keeping the background's shape.
     */
    public static void setColorForBackground(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }
}
