// Stand-in for the base-UI library's BaseRvViewHolder: the view holder BaseRvAdapter's adapters
// extend.
package com.whr.lib.baseui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }
}
