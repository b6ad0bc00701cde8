package com.pridatec.mclibrary.port;

/**
 * What every screen provides: build the views, hook the listeners, then the rest; plus a toast.
 */
public interface BaseUI {

    void initView();

    void setListener();

    void setOthers();

    void toastMsg(String msg);
}
