/*
 * Empty FileProvider subclass, so it can be registered as its own manifest provider.
 */
package com.galdabex.policyuser.widget;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider
{
    public BuglyFileProvider()
    {
        super();
    }
}
