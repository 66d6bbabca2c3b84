// Stand-in for XUpdate's com.xuexiang.xupdate.entity.UpdateError (not on Maven Central).
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
