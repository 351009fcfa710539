// Stand-in for Boxing's BoxingConfig (com.bilibili.boxing.model.config), written from the app's calls.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode { SINGLE_IMG }

    private final Mode mode;
    private int mediaPlaceHolderRes;
    private int cameraRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The picture shown in a cell until its thumbnail is drawn. */
    public BoxingConfig withMediaPlaceHolderRes(int res) {
        mediaPlaceHolderRes = res;
        return this;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    /** The picker's first cell takes a photo; res is its picture. */
    public BoxingConfig needCamera(int res) {
        cameraRes = res;
        return this;
    }

    public int getCameraRes() {
        return cameraRes;
    }
}
