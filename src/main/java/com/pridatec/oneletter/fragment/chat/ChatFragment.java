/*
 * Hosts the chat kit's conversation list by adding a new ConversationListFragment into the
 * inflated container through the child fragment manager.
 */
package com.pridatec.oneletter.fragment.chat;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 聊天: the IM kit's conversation list.
 */
public class ChatFragment extends BaseFragment {

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_chat, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // commitAllowingStateLoss avoids an exception when state is already saved, but the add can
        // then be lost on restore.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_conversation_list, new ConversationListFragment())
                .commitAllowingStateLoss();
    }
}
