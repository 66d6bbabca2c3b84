package com.example.lib_customer;

import org.junit.After;
import org.junit.Before;

/** Each customers test runs in its own Application, though ARouter and EventBus live per JVM. */
abstract class AppTest {

    @Before
    public void routeInThisApp() {
        Screens.routeInThisApp();
    }

    @After
    public void forgetApp() {
        Screens.forgetApp();
    }
}
