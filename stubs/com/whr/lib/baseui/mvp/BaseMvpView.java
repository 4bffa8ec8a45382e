// Stand-in for the base-UI library's BaseMvpView: what every MVP view offers its presenter.
package com.whr.lib.baseui.mvp;

public interface BaseMvpView {
    void showLoadingDialog(String msg);

    void dismissLoadingDialog();
}
