// Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker.bean), written from the app's calls: one
// image of the device.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    /** Seconds since 1970 when the image was added. */
    public long addTime;
}
