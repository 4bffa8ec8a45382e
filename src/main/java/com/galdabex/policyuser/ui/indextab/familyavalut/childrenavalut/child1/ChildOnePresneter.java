/*
 * Empty presenter built on the parent-page contract ParentOneContract, not ChildOneContract.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child1;

import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1.ParentOneContract;

public class ChildOnePresneter
        extends ParentOneContract.Presenter {
}
