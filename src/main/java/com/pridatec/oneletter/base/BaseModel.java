/*
 * Response wrapper with a status code, an info message and a single payload of type T.
 */
package com.pridatec.oneletter.base;

public class BaseModel<T> {

    public int code;
    public String info;
    public T data;
}
