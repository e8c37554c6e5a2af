/*
 * Renders one photo tile at view type 0 from an image address string: it loads the image into the
 * photo view and registers the delete button for child clicks.
 */
package app.home.provider;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.image.ImageLoaderHolder;

public class UserImageProvider extends BaseItemProvider<String, DefaultViewHolder> {

    /**
     * Set by the constructor; inside convert the name position refers to the adapter's argument,
     * not to this field.
     */
    public int position;

    public UserImageProvider(int position) {
        this.position = position;
    }

    @Override
    public int layout() {
        return R.layout.layout_user_image;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void convert(DefaultViewHolder holder, String data, int position) {
        // Lets the adapter's child-click listener receive taps on the delete button.
        holder.addOnClickListener(R.id.iv_delete);
        NetImageView ivPhoto = (NetImageView) holder.getView(R.id.iv_photo);
        ImageLoaderHolder.getInstance().load(mContext, ivPhoto, data);
    }
}
