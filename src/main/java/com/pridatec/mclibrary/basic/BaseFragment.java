package com.pridatec.mclibrary.basic;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridatec.mclibrary.views.MyToast;

/**
 * Fragment base: a reused toast.
 */
public class BaseFragment extends Fragment {

    private MyToast toast;

    /** Shows msg in one toast reused by the fragment; an empty msg shows nothing. */
    public void toastMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            toast = MyToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setMsg(msg);
        }
        toast.show();
    }
}
