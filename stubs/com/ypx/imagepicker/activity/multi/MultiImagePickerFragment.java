// Stand-in for the ypx image picker (not served): the grid picker as a fragment. It lists the
// media store's files of the configured types (newest first), optionally with a camera cell, and
// hands the picked ImageItems to the listener once maxCount items are chosen. Crop mode returns
// the image as it is (cropUrl = path).
package com.ypx.imagepicker.activity.multi;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.helper.PickerErrorExecutor;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bare GridView in code and starts one background media-store load from onCreateView;
 * unlike the library's picker fragment there is no title bar, folder list, preview page or confirm
 * button, so cell taps are the only input and the config's preview and original-image flags have
 * no effect.
 */
public class MultiImagePickerFragment extends Fragment {
    public static final String INTENT_KEY_SELECT_CONFIG = "MultiSelectConfig";
    public static final String INTENT_KEY_PRESENTER = "IPickerPresenter";

    private OnImagePickCompleteListener listener;
    private MultiSelectConfig config;
    private IPickerPresenter presenter;
    private final ArrayList<ImageItem> items = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private GridAdapter adapter;

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        config = args == null ? null : (MultiSelectConfig) args.getSerializable(INTENT_KEY_SELECT_CONFIG);
        presenter = args == null ? null : (IPickerPresenter) args.getSerializable(INTENT_KEY_PRESENTER);
        if (config == null) {
            config = new MultiSelectConfig();
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(Math.max(1, config.columnCount));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        loadItems(inflater.getContext().getApplicationContext());
        return grid;
    }

    private void onCellClick(int position) {
        if (config.showCamera) {
            if (position == 0) {
                ImagePicker.takePhoto(requireActivity(), null, config.isSaveInDCIM(), this::onTaken);
                return;
            }
            position--;
        }
        if (position < 0 || position >= items.size()) {
            return;
        }
        ImageItem item = items.get(position);
        if (item.isVideo() && !videoLengthAllowed(item)) {
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
            adapter.notifyDataSetChanged();
            return;
        }
        selected.add(item);
        adapter.notifyDataSetChanged();
        // A pick is handed over only when the selection reaches maxCount: with maxCount 9,
        // choosing 3 items and leaving gives the listener nothing, whereas the library lets the
        // user confirm any count. A maxCount of 0 or less is treated as 1, so one tap completes.
        if (selected.size() >= Math.max(1, config.maxCount)) {
            complete(new ArrayList<>(selected));
        }
    }

    private void onTaken(ArrayList<ImageItem> taken) {
        if (taken != null && !taken.isEmpty()) {
            complete(taken);
        }
    }

    private boolean videoLengthAllowed(ImageItem item) {
        if (config.maxVideoDuration > 0 && item.duration > config.maxVideoDuration) {
            tip("视频时长不能超过" + config.maxVideoDuration / 1000 + "秒");
            return false;
        }
        if (config.minVideoDuration > 0 && item.duration < config.minVideoDuration) {
            tip("视频时长不能少于" + config.minVideoDuration / 1000 + "秒");
            return false;
        }
        return true;
    }

    private void tip(String msg) {
        if (presenter != null) {
            presenter.tip(getContext(), msg);
        }
    }

    private void complete(ArrayList<ImageItem> result) {
        if (config.isCropMode()) {
            for (ImageItem item : result) {
                item.setCropUrl(item.getPath());
            }
        }
        selected.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onImagePickComplete(result);
        }
    }

    private void loadItems(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ImageItem> found;
            try {
                found = queryMediaStore(context, config);
            } catch (RuntimeException e) {
                main.post(() -> PickerErrorExecutor.executeError(listener, PickerError.MEDIA_NOT_FOUND));
                return;
            }
            main.post(() -> {
                items.clear();
                items.addAll(found);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        }, "picker-media-loader").start();
    }

    /** The media store's files whose MIME type is one of config.mimeTypes, newest first. */
    public static List<ImageItem> queryMediaStore(Context context, MultiSelectConfig config) {
        List<ImageItem> result = new ArrayList<>();
        if (config.mimeTypes == null || config.mimeTypes.isEmpty()) {
            return result;
        }
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        String[] args = new String[config.mimeTypes.size()];
        int i = 0;
        for (MimeType type : config.mimeTypes) {
            selection.append(i == 0 ? "?" : ",?");
            args[i++] = type.toString();
        }
        selection.append(")");
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_MODIFIED, "duration"};
        Uri uri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection.toString(), args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.time = cursor.getLong(5) * 1000;
                item.duration = cursor.getLong(6);
                item.setVideo(MimeType.isVideo(item.mimeType));
                Uri base = item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                item.setUriPath(Uri.withAppendedPath(base, String.valueOf(item.id)).toString());
                if (item.path == null) {
                    item.path = item.getUri().toString();
                }
                result.add(item);
            }
        }
        return result;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size() + (config.showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            int index = config.showCamera ? position - 1 : position;
            return index < 0 ? null : items.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a plain ImageView; a chosen item is marked only by half alpha, with no
            // check mark or order number as the library shows.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getWidth() / Math.max(1, config.columnCount);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(size, 1)));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                view.setImageResource(android.R.drawable.ic_menu_camera);
                view.setAlpha(1f);
            } else {
                if (presenter != null) {
                    presenter.displayImage(view, item, size, true);
                }
                view.setAlpha(selected.contains(item) ? 0.5f : 1f);
            }
            return view;
        }
    }
}
