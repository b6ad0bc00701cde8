/*
 * Callback receiving a typed response, a success flag and an int tag in one call.
 */
package com.pridatec.oneletter.http;

public interface HttpRxListener<T> {

    void httpResponse(T data, boolean success, int tag);

}
