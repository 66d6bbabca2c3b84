/*
 * Declares an empty class with no fields or methods.
 */
package com.lanmenix.MenuAuthAdapter;

public class MenuAuthIndexData {
}
