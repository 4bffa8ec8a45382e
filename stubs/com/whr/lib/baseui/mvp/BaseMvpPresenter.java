// Stand-in for the base-UI library's BaseMvpPresenter: holds the attached view and the Retrofit
// calls it started, and cancels those calls when the view goes away.
package com.whr.lib.baseui.mvp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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

    /**
     * The presenter named by the first concrete type argument found up the class chain (as in
     * {@code extends BaseMvpFragment<XPresenter>}); null when there is none.
     */
    public static BaseMvpPresenter<?> create(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseMvpPresenter.class.isAssignableFrom((Class<?>) arg)
                        && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                    try {
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor();
                        constructor.setAccessible(true);
                        return (BaseMvpPresenter<?>) constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create presenter " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
