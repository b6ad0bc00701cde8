package com.pridatec.oneletter.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends push alias requests to the push SDK.
 */
public class TagAliasOperatorHelper {

    /**
     * Request id; callers bump it before each request.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Alias actions only: 2 sets bean.alias, 3 deletes the alias.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean.isAliasAction) {
            switch (bean.action) {
                case 2:
                    JPushInterface.setAlias(context, sequence, bean.alias);
                    break;
                case 3:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
            }
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
