package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for io.rong.imkit.fragment.ConversationListFragment of the RongCloud IM kit 2.x: lists
 * the conversations RongIM holds, each as its title and the text of its last message; a tap opens
 * the chat.
 */
public class ConversationListFragment extends Fragment {
    private LinearLayout list;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeListener(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeChangeListener(refresh);
    }

    /** The title is the cached user name, else the title the chat was opened with, else the id. */
    private void refresh() {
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
