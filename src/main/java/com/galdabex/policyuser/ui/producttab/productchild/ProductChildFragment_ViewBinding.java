/*
 * Connects the fragment's rvProduct field to the R.id.rv_product view, and clears that field again
 * on unbind.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whr.lib.baseui.refresh.RefreshLayout;
import com.galdabex.policyuser.R;

public class ProductChildFragment_ViewBinding implements Unbinder {
  private ProductChildFragment target;

  @UiThread
  public ProductChildFragment_ViewBinding(ProductChildFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_product view or that view is not a RefreshLayout.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductChildFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
  }
}
