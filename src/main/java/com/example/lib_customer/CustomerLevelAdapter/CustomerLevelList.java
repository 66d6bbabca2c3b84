/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.example.lib_customer.CustomerLevelAdapter;

public class CustomerLevelList {
}
