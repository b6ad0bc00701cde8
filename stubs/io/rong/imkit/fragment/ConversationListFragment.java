package io.rong.imkit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for io.rong.imkit.fragment.ConversationListFragment of the RongCloud IM kit 2.x: lists
 * the conversations RongIM holds, each as its title and the text of its last message; a tap opens
 * the chat. Its scrolling list and refresh on change are ConversationFragment's.
 */
public class ConversationListFragment extends ConversationFragment {
    /** The title is the cached user name, else the title the chat was opened with, else the id. */
    @Override
    void refresh() {
        list.removeAllViews();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            final String targetId = conversation.getTargetId();
            UserInfo userInfo = RongIM.getInstance().getUserInfo(targetId);
            String title = userInfo != null ? userInfo.getName() : conversation.getConversationTitle();
            final String shown = title != null ? title : targetId;

            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(30, 20, 30, 20);
            TextView tvTitle = new TextView(getActivity());
            tvTitle.setText(shown);
            row.addView(tvTitle);
            TextView tvLast = new TextView(getActivity());
            tvLast.setText(conversation.getLatestMessage() != null ? ConversationFragment.IMAGE_TEXT : "");
            row.addView(tvLast);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(getActivity(), targetId, shown);
                }
            });
            list.addView(row);
        }
    }
}
