// Stand-in for treerecyclerview's com.baozi.treerecyclerview.annotation.TreeDataType (not on Maven
// Central): names the item class that shows a data class in a tree list.
package com.baozi.treerecyclerview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TreeDataType {

    Class<?> iClass();
}
