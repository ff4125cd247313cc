/*
 * Base of every account request object: keeps the context that its callbacks read as owner.mContext.
 */
package com.yd425.layout.task;

import android.content.Context;

public class BaseTask {

    public Context mContext;

    public BaseTask(Context context) {
        mContext = context;
    }
}
