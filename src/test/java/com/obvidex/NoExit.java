package com.obvidex;

import java.security.Permission;

/**
 * DestroyActivityUtil.exit() ends the process with System.exit(0); inside the test JVM a security
 * manager refuses that exit for the length of one action, and the refusal is the sign it was asked.
 */
@SuppressWarnings("removal")
final class NoExit extends SecurityManager {

    private NoExit() {
    }

    /** Runs the action; true when it asked to end the process. */
    static boolean asked(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            action.run();
            return false;
        } catch (SecurityException refused) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Override
    public void checkExit(int status) {
        throw new SecurityException("exit(" + status + ") refused in the test");
    }

    @Override
    public void checkPermission(Permission perm) {
    }
}
