/*
 * Response wrapper with a status code, an info message and a list of payload items.
 */
package com.pridatec.oneletter.base;

import java.util.List;

public class BaseListModel<T> {

    public int code;
    public String info;
    public List<T> data;

}
