package com.elvano.pushUtils.exception;

/**
 * A failure of the push database.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
