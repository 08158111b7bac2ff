package com.valsaro.signupsdk.model;

/**
 * class defined as SignUpError
 */
public class SignUpError {

    /**
     * field defined as toString
     * @return string form of the error
     */
    @Override
    public String toString() {
        // Always reports a null code, a null description and status 0, whatever the error.
        return "SignUpError{" +
                "errorCode='" + null + '\'' +
                ", errorDescription='" + null + '\'' +
                ", status=" + 0 +
                '}';
    }
}
