package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, and hands it to a listener in the
 * forms asked for. The activity must forward its onActivityResult here.
 */
public class PicSelectUtils {

    /** The forms a picture can be handed over in. */
    public enum PicType {
        Bitmap, Base64, FilePath
    }

    /** Receives the picture as one value per requested PicType, in the order they were asked. */
    public interface OnSelectListener {
        void select(int requestId, Object... obj);
    }

    private final Activity activity;
    private boolean avatar;
    private boolean camera;
    private int requestId;
    private OnSelectListener listener;
    private PicType[] types;
    private File cameraFile;

    public PicSelectUtils(Activity activity) {
        this.activity = activity;
    }

    /** In avatar mode the picture is cut to a centred square. */
    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    /**
     * Opens the camera (writing to a file in the external cache folder) or the gallery, with
     * requestId as the request code.
     */
    public void startSelect(boolean camera, int requestId, OnSelectListener listener, PicType... types) {
        this.camera = camera;
        this.requestId = requestId;
        this.listener = listener;
        this.types = types;
        Intent intent;
        if (camera) {
            cameraFile = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activity.startActivityForResult(intent, requestId);
    }

    /**
     * Reads the taken or picked picture and hands it to the listener. Results for other request
     * codes, cancelled ones and unreadable pictures are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener == null || requestCode != requestId || resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            byte[] bytes;
            if (camera) {
                bytes = read(new FileInputStream(cameraFile));
            } else {
                if (data == null || data.getData() == null) {
                    return;
                }
                bytes = read(activity.getContentResolver().openInputStream(data.getData()));
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return;
            }
            File file = new File(activity.getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
            if (avatar) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                bytes = jpeg(bitmap);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            Object[] result = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                switch (types[i]) {
                    case Bitmap:
                        result[i] = bitmap;
                        break;
                    case Base64:
                        result[i] = Base64.encodeToString(avatar ? bytes : jpeg(bitmap), Base64.NO_WRAP);
                        break;
                    case FilePath:
                        result[i] = file.getAbsolutePath();
                        break;
                }
            }
            listener.select(requestId, result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
