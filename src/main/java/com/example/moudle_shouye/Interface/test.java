/*
 * An empty public class with no fields, methods or behavior.
 */
package com.example.moudle_shouye.Interface;

public class test {
}
