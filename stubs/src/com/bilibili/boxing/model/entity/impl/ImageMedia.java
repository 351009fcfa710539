// Stand-in for Boxing's ImageMedia (com.bilibili.boxing.model.entity.impl), written from the app's calls.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    public ImageMedia(String path) {
        super(path);
    }

    /** The stand-in makes no thumbnail files: the image itself. */
    public String getThumbnailPath() {
        return path;
    }
}
