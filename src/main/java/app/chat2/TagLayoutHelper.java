/*
 * Rebuilds a row of up to four profile tags in a ViewGroup on every renderTags call. Old children
 * are removed first. Each tag then becomes either an SVGA image view loaded from its image URL or
 * a TagTextView built from its ext field. Every view uses wrap-content params with a 5 dp right
 * margin, and image tags are sized from the tag's own width and height.
 */
package app.chat2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import cn.lannenia.common.view.TagTextView;
import cn.lannenia.im.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.bean.MakeFriendsTagBean;

import java.util.List;

import app.image.ImageLoaderHolder;
import app.image.ImageLoader;
import app.util.DensityUtils;

/**
 * 通过代码去创建视图布局
 */
public class TagLayoutHelper {

    public static void renderTags(Context context, ViewGroup viewGroup, List<MakeFriendsTagBean> tagList, int gender, int age) {
        // Animations of existing SVGA views are stopped before the views are removed.
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof SVGAImageView) {
                    ((SVGAImageView) childView).stopAnimation();
                }
            }
        }
        viewGroup.removeAllViews();
        if (tagList != null && tagList.size() > 0) {

            // Only the first four tags are drawn; subList is a view, so the caller's list is not
            // changed.
            if (tagList.size() > 4) {//控制最多显示4个
                tagList = tagList.subList(0, 4);
            }

            //渲染标签内容
            for (int i = 0; i < tagList.size(); i++) {
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 5), 0);
                MakeFriendsTagBean tagBean = tagList.get(i);
                // A null entry ends rendering: tags after it are not added, while those already
                // added stay.
                if (tagBean == null) {
                    return;
                }
                // The image URL takes precedence over ext; a tag with neither adds no view.
                if (!TextUtils.isEmpty(tagBean.getImage_url())) {
                    SVGAImageView svgaImageView = new SVGAImageView(context);
                    viewGroup.addView(svgaImageView, layoutParams);

                    ViewGroup.LayoutParams ivparams = svgaImageView.getLayoutParams();
                    //宽度
                    if (tagBean.getTag_w() > 0) {
                        // Width is one third of tag_w in dp; for example, 111 becomes 37 dp. A
                        // tag_w of 0 or less uses 37 dp.
                        layoutParams.width = DensityUtils.dp2px(context, Float.parseFloat(String.valueOf(tagBean.getTag_w() / 3)));
                    } else {
                        layoutParams.width = DensityUtils.dp2px(context, 37f);
                    }
                    //高度
                    if (tagBean.getTag_h() > 0) {
                        // Height is one third of tag_h in dp, capped at 20 dp: tag_h 45 gives 15
                        // dp and tag_h 90 gives 20 dp. A tag_h of 0 or less uses 15 dp.
                        if (tagBean.getTag_h() / 3 > 20) {
                            layoutParams.height = DensityUtils.dp2px(context, 20f);
                        } else {
                            layoutParams.height = DensityUtils.dp2px(context, Float.parseFloat(String.valueOf(tagBean.getTag_h() / 3)));
                        }

                    } else {
                        layoutParams.height = DensityUtils.dp2px(context, 15f);
                    }
                    svgaImageView.setLayoutParams(ivparams);

                    // Loads the tag's animated URL into the view with FIT_CENTER scaling.
                    ImageLoaderHolder.getInstance().loadWithOptions(context,
                        svgaImageView,
                        tagBean.urlWithAnim(),
                        new ImageLoader.LoadOptions(
                            0,
                            0,
                            ImageView.ScaleType.FIT_CENTER));

                } else if (!TextUtils.isEmpty(tagBean.getExt())) {
                    // The sex tag shows the age in white text with a gender icon and fill: gender
                    // 0 uses the girl icon and color_ff65a7, and any other value uses the boy icon
                    // and color_4382ff.
                    if (tagBean.getExt().equals("sex")) {
                        int icon = R.drawable.icon_profile_boy;//默认小哥哥头像
                        int color = ContextCompat.getColor(context, R.color.color_4382ff);
                        if (gender == 0) {
                            icon = R.drawable.icon_profile_girl;
                            color = ContextCompat.getColor(context,R.color.color_ff65a7);
                        }
                        TagTextView tagTextView = new TagTextView(context, ContextCompat.getColor(context, R.color.white), 0, color, String.valueOf(age), icon);
                        viewGroup.addView(tagTextView, layoutParams);
                    } else {
                        // Other ext tags parse the font, border and background colors from the
                        // bean; Color.parseColor throws IllegalArgumentException for a string it
                        // cannot parse.
                        TagTextView tagTextView = new TagTextView(context, Color.parseColor(tagBean.getFont_color()), Color.parseColor(tagBean.getBorder_color()), Color.parseColor(tagBean.getBg_color()), String.valueOf(age), 0);
                        viewGroup.addView(tagTextView, layoutParams);
                    }
                }
            }
        }
    }
}
