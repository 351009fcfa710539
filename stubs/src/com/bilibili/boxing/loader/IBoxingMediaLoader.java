// Stand-in for Boxing's IBoxingMediaLoader (com.bilibili.boxing.loader), written from the app's calls:
// the image loader that the app hands in and the picker draws its thumbnails with.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
