// Stand-in for FlycoDialog's listener.OnBtnClickL, written from the app's calls: a dialog button's
// click.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
