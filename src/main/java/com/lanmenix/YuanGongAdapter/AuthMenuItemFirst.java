/*
 * Plain data classes for a three-level menu tree. A first-level item holds a list of second-level
 * items, and each of those holds a list of third-level items. The @TreeDataType annotations pair
 * the two nested levels with AuthMenuItemSecond and AuthMenuItemThird.
 */
package com.lanmenix.YuanGongAdapter;

import com.baozi.treerecyclerview.annotation.TreeDataType;

import java.util.List;

public class AuthMenuItemFirst  {
    public int id1;
    public String name1;
    public int allchoose1;
    public List<AuthMenu2> AuthMenu2;

    @TreeDataType(iClass = AuthMenuItemSecond.class)
    public static class AuthMenu2  {
        public int id2;
        public String name2;
        public int allchoose2;
        public List<AuthMenu3> AuthMenu3;
        @TreeDataType(iClass = AuthMenuItemThird.class)
        public static class AuthMenu3 {

            public int id3;
            public String name3;
            public int choose3;
        }
    }
}
