/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize.media, not served by any registry): an
 * image given as a Bitmap, File, url/path or drawable resource id; getSource() returns it.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object source;

    /**
     * The context goes unused and the source is kept as given, with no loading or compressing as
     * the real UMImage does.
     */
    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, String url) {
        super(url);
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public Object getSource() {
        return source;
    }
}
