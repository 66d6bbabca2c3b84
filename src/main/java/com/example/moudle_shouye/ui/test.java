/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.moudle_shouye.ui;

public class test {
}
