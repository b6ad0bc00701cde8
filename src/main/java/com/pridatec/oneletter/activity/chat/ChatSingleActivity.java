/*
 * Shows a one-to-one chat screen whose peer id and title come from the "targetId" and "title"
 * query parameters of the launching intent's data URI. The title bar shows that title, the left
 * icon closes the screen, and the right icon opens a BusinessCardDialog for the peer. sendImg
 * downloads an image from a URL and, once the download succeeds, sends the saved file to a given
 * user as a private RongIM image message, logging each send stage.
 */
package com.pridatec.oneletter.activity.chat;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.dialog.BusinessCardDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

/**
 * 会话页面
 */

public class ChatSingleActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private String targetId;
    private String title;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat_single);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // Both values feed setOthers and showUser; a parameter that is absent from the URI leaves
        // its field null.
        targetId = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(title);
        ivRight.setImageResource(R.drawable.liaotian_neirong);
        ivRight.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_title_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_right:
                showUser();
                break;
        }
    }


    private void showUser() {
        // The dialog receives the peer id parsed from the URI, not the display title.
        BusinessCardDialog dialog = new BusinessCardDialog(this, targetId);
        dialog.show();

    }

    /**
     * uid serves as both the file name stem and the message recipient: uid "42" is saved as 42.jpg
     * and sent to user 42.
     */
    public void sendImg(final String uid, String url) {
        String path = "/"+getPackageName()+"/business/";
        final String name = uid + ".jpg";
        DownloadUtil.get().download(url, path , name, "-1", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String type, String destFileDir) {
                Log.e("ChatSingleActivity", "下载成功");
                // The same downloaded file is used as both the thumbnail URI and the local image
                // URI.
                ImageMessage img = ImageMessage.obtain(Uri.fromFile(new File(destFileDir)), Uri.fromFile(new File(destFileDir)), true);
                // These callbacks only write log lines; onProgress is empty, as are the download's
                // progress and failure callbacks.
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, uid, img, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.e("ChatSingleActivity", "保存数据库成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("ChatSingleActivity", "发送失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("ChatSingleActivity", "发送成功");
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            }

            @Override
            public void onDownloading(String type, int progress) {

            }

            @Override
            public void onDownloadFailed(String type) {

            }
        });

    }
}
