/* Stand-in for the maker's base library (com.viterbi.common), which no registry serves. */
package com.viterbi.common.entitys;

public class APIException extends Exception {
    public APIException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
