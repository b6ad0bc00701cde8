/*
 * Shows the family-tree page in a WebView built in code and used as the whole layout. The fragment
 * registers with the default EventBus in initView and unregisters in onDestroyView, and each
 * FamilyEvent reloads, on the main thread, whatever address App reports at that moment.
 */
package com.pridatec.oneletter.fragment.contacts.relatives;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.event.FamilyEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 家谱: the family-tree web page of App.getWebFamily(), reloaded on each FamilyEvent.
 */
public class RelativesFamilyTreeFragment extends BaseFragment {

    private WebView webView;

    @Override
    public void initView() {
        webView = new WebView(getActivity());
        layoutView = webView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        // Settings apply to pages loaded after this point.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setOthers() {
        webView.loadUrl(App.getInstance().getWebFamily());
    }

    /**
     * The address changes when editing is switched on or off.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FamilyEvent event) {
        webView.loadUrl(App.getInstance().getWebFamily());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; without it the bus would keep calling onEvent on a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }
}
