// Stand-in for the base-UI library's BaseMvpPresenter: holds the attached view and the Retrofit
// calls it started, and cancels those calls when the view goes away.
package com.whr.lib.baseui.mvp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BaseMvpPresenter<V extends BaseMvpView> {
    /** The attached view; null once detached. */
    protected V view;
    private final List<Call<?>> mCalls = new ArrayList<>();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Cancels the kept calls and drops the view. A cancelled call delivers nothing to its
     * callback, so no reply reaches a view that is gone.
     */
    public void detachView() {
        for (Call<?> call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mCalls.clear();
        view = null;
    }

    /** Keeps the call so that detachView can cancel it; returns it unchanged. */
    public <T> Call<T> attchCall(Call<T> call) {
        if (call != null) {
            mCalls.add(call);
        }
        return call;
    }
}
