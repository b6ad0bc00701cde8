package io.rong.imkit.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for io.rong.imkit.fragment.ConversationFragment of the RongCloud IM kit 2.x: shows the
 * messages of the private conversation whose targetId is in its activity's intent data, each image
 * message as its picture and a line of text, and refreshes when they change.
 */
public class ConversationFragment extends Fragment {
    /** The text an image message is shown with. */
    static final String IMAGE_TEXT = "[图片]";

    LinearLayout list;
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

    /** Fills list anew; runs on resume and whenever RongIM's conversations change. */
    void refresh() {
        list.removeAllViews();
        String targetId = getActivity().getIntent().getData().getQueryParameter("targetId");
        Conversation conversation = RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId);
        if (conversation == null) {
            return;
        }
        for (Message message : conversation.getMessages()) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(picture(message.getContent().getLocalUri()));
            list.addView(imageView);
            TextView textView = new TextView(getActivity());
            textView.setText(IMAGE_TEXT);
            list.addView(textView);
        }
    }

    /** The picture of a message's local file (read with the JVM's own stream, which closes cleanly under the host). */
    private static Bitmap picture(Uri uri) {
        try (InputStream in = new FileInputStream(uri.getPath())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
