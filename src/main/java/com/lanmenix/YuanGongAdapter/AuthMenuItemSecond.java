/*
 * Empty class; in the shown code it appears only as the @TreeDataType item class for second-level
 * menu entries.
 */
package com.lanmenix.YuanGongAdapter;

public class AuthMenuItemSecond {

}
