/*
 * Holds a filter's display name and bitmap, set once in the constructor and read back through two
 * getters.
 */
package com.tools.devphotoeditor.datalist;

import android.graphics.Bitmap;

public class Color_Filter_DataList {

    String name;

    Bitmap image_bitmap;

    public Color_Filter_DataList(String name,
                                 Bitmap image_bitmap) {
        this.name = name;
        this.image_bitmap = image_bitmap;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImageBitmap() {
        return image_bitmap;
    }
}
