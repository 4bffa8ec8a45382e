// Stand-in for the base-UI library's NeedLogin: marks a screen that only a logged-in user may open
// (FragmentUtils.addFragment shows the login screen instead).
package com.whr.lib.baseui.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NeedLogin {
    boolean value() default true;
}
