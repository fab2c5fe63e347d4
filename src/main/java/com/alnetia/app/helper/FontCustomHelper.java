/*
 * Supplies one shared Typeface loaded from a font file in the app assets. The single instance
 * comes from a nested holder class, which the JVM initialises on the first getInstance call.
 * getTypeface loads the font on first use if init was not called.
 */
package com.alnetia.app.helper;

import android.content.Context;
import android.graphics.Typeface;

public class FontCustomHelper {

    /**
     * app里的字体文件路径。
     */
    private static final String FONT_URL = "fonts/icomoon.ttf";


    public static FontCustomHelper getInstance() {
        return Holder.helper;
    }

    /**
     * holder
     */
    private static class Holder {

        private static FontCustomHelper helper = new FontCustomHelper();
    }

    private Typeface  typeface;

    public void init(Context context){
        typeface = Typeface.createFromAsset(context.getAssets(), FONT_URL);
    }

    public Typeface getTypeface(Context context){
        // A null typeface, including one set through setTypeface, makes the next call reload it
        // from the asset with the given context.
        if(typeface==null){
            init(context);
        }
        return  typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
