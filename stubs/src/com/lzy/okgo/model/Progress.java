// Stand-in for OkGo 3's model.Progress, written from the app's calls: how far a transfer is.
package com.lzy.okgo.model;

public class Progress {

    /** Part done, 0 to 1. */
    public float fraction;
}
