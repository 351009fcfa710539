// Stand-in for Boxing's IBoxingCallback (com.bilibili.boxing.loader), written from the app's calls
// (the app only passes it along; the stand-in picker shows no raw images).
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
}
