/*
 * Fills a recycled trend row in a BaseViewHolder from a TrendDetailBean. bindTrendDetail runs
 * fixed sections in order (date block, author header, content, relative time, counts, praise
 * avatars, comment preview), and each runs only when its anchor view exists, so one binder serves
 * several layouts. The author section calls bindUserTags, and image taps reach openMediaViewer.
 * Sections that add child views clear their container first.
 */
package app.trend;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TagTextView;
import cn.lannenia.common.view.gradient.GradientDazzlingTextView;
import cn.lannenia.peanut.bean.AuthorBean;
import cn.lannenia.peanut.bean.CommentsBean;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.bean.UserTagsBean;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.bean.MediaItemBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.analytics.EventTracker;
import app.deeplink.AppRouter;
import app.image.ImageLoaderHolder;
import app.image.ImageLoader;
import app.timeutil.DateTimeUtils;
import app.util.DensityUtils;

import androidx.core.content.ContextCompat;

import ui2.AppConfig;
import ui2.RoomUtilsKt;

import bundles.ChatBundles;

public class TrendDetailBinder {

    /**
     * Logs a click, then opens the media viewer with the whole image list and the tapped index.
     */
    public static void openMediaViewer(Context context, ArrayList<MediaItemBean> imagesList, int index) {
        EventTracker.logClick(context, -136L, 20);
        AppRouter.INSTANCE.navigate("/setting/media_viewer", ChatBundles.mediaViewerBundle(imagesList, index, true));
    }

    /**
     * isFromDetail only hides the praise avatar row. Views inside a section are used without null
     * checks, so a layout with a section's anchor view needs that section's other views too.
     */
    public void bindTrendDetail(Context context, BaseViewHolder helper,
                                TrendDetailBean trend, boolean isFromDetail) {

        // Nothing is bound when the trend, author or content is null, since later sections
        // dereference them unchecked.
        if(trend == null) return;
        if(trend.getAuthor() == null || trend.getContent() == null) return;


        ConstraintLayout cs_user = helper.getView(R.id.cs_user);
        LinearLayout content_ll = helper.getView(R.id.content_ll);
        RoundedImageView avatar_view = helper.getView(R.id.avatar_view);
        SVGAImageView set_inner_avatar_dress_svga = helper.getView(R.id.iv_inner_avatar_dress_svga);
        LottieAnimationView lottie_view = helper.getView(R.id.lottie_view);
        GradientDazzlingTextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout voice_cl = helper.getView(R.id.voice_cl);
        ImageView voice_play_iv = helper.getView(R.id.voice_play_iv);
        TextView time_tv = helper.getView(R.id.time_tv);
        FrameLayout fl_image = helper.getView(R.id.fl_image);
        LinearLayout topic_ll = helper.getView(R.id.topic_ll);
        TextView topic_text_tv = helper.getView(R.id.topic_text_tv);
        LinearLayout trend_list_comment_ll = helper.getView(R.id.trend_list_comment_ll);
        ImageView hello_lottie_view = helper.getView(R.id.hello_lottie_view);
        ImageView voice_follow = helper.getView(R.id.voice_follow_iv);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPraiseCount = helper.getView(R.id.profile_tv_praise_count);
        TextView tvCommentCount = helper.getView(R.id.profile_comment_count_tv);
        LinearLayoutCompat ll_avatar = helper.getView(R.id.ll_avatar);
        TextView praise_avatar_tv = helper.getView(R.id.praise_avatar_tv);
        LinearLayout userTrendListTimeLl = helper.getView(R.id.user_trend_list_time_ll);
        TextView userTrendListTimeTv = helper.getView(R.id.user_trend_list_time_tv);
        TextView userTrendListDateTv = helper.getView(R.id.user_trend_list_date_tv);

        // With three or more dash-separated parts, part 2 goes to the time view and parts 0 and 1
        // to the date text: 2024-05-17 gives 17 and a date built from 24 and 05. With fewer parts,
        // parts 0 and 1 are shown unchanged, so at least two are expected.
        if (null != userTrendListTimeLl) {
            String[] time_date = DateTimeUtils.Companion.formatDate(trend.getContent().getCreate_time()).split("-");
            if (time_date.length > 2) {
                userTrendListTimeTv.setText(time_date[2]);
                String year = time_date[0];
                // Drops the first two characters, so a four-character year keeps its last two.
                if (year.length() > 2)
                    year = year.substring(2);
                userTrendListDateTv.setText(context.getString(R.string.text_date, year, time_date[1]));
            } else {
                userTrendListTimeTv.setText(time_date[0]);
                userTrendListDateTv.setText(time_date[1]);
            }
        }

        // 用户信息
        if(null != cs_user) {
            AuthorBean author = trend.getAuthor();
            tv_name.setText(author.getNick_name());
            //彩色昵称
            RoomUtilsKt.setColorfulNick(tv_name, author.getColorful_nick());

            // Stops and removes tags from a previous bind, then rebuilds them for this author.
            bindUserTags(context, helper, trend.getAuthor());

            ImageLoaderHolder.getInstance().load(context, avatar_view, author.getAvatar());
            if (!TextUtils.isEmpty(author.getAvatar_dress())) {
                String avatarDressUrl = author.getAvatar_dress();
                set_inner_avatar_dress_svga.setVisibility(View.VISIBLE);
                // The tag is compared by reference, so only the same String instance stored by a
                // previous bind skips the reload and just restarts the animation.
                if (set_inner_avatar_dress_svga.getTag() == avatarDressUrl) {
                    set_inner_avatar_dress_svga.startAnimation();
                } else {
                    ImageLoaderHolder.getInstance().load(context, set_inner_avatar_dress_svga, avatarDressUrl);
                    set_inner_avatar_dress_svga.setTag(avatarDressUrl);
                }
            } else {
                set_inner_avatar_dress_svga.setVisibility(View.INVISIBLE);
            }

            voice_cl.setBackgroundResource(R.drawable.shape_fe9882_f7cbbf_r14);
            voice_play_iv.setImageResource(R.drawable.selector_make_friend_audio_status_boy);
            // A positive voice room id, with channels not hidden, shows the follow icon and
            // animation instead of the hello view.
            if (trend.getAuthor().getVoice_room_id() > 0 && !AppConfig.isChannelHidden()) {
                hello_lottie_view.setVisibility(View.GONE);
                voice_follow.setVisibility(View.VISIBLE);
                lottie_view.setVisibility(View.VISIBLE);
            } else {
                hello_lottie_view.setVisibility(View.VISIBLE);
                voice_follow.setVisibility(View.GONE);
                lottie_view.setVisibility(View.GONE);
            }
        }

        if(null != content_ll) {
            // Empty or null text hides the content view; otherwise it shows with no line limit.
            if (TextUtils.isEmpty(trend.getContent().getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(trend.getContent().getContent());
                tv_content.setMaxLines(Integer.MAX_VALUE);
            }

            // The play icon's selected state follows the clip's isPlay flag; without a clip the
            // bubble is hidden.
            if(trend.getContent().getVoice() != null) {
                voice_play_iv.setSelected(trend.getContent().getVoice().isPlay());
                time_tv.setText(context.getString(R.string.trend_voice_time, trend.getContent().getVoice().getVoice_duration()));
                voice_cl.setVisibility(View.VISIBLE);
            } else {
                voice_cl.setVisibility(View.GONE);
            }

            // 动态图片处理
            if (trend.getContent().getImages() != null && trend.getContent().getImages().size() > 0) {
                fl_image.setVisibility(View.VISIBLE);
                List<MediaItemBean> list = new ArrayList<>();
                for (int j = 0; j < trend.getContent().getImages().size(); j++) {
                    MediaItemBean mediaItemBean = new MediaItemBean();
                    mediaItemBean.imageUrl = trend.getContent().getImages().get(j).getUrl();
                    list.add(mediaItemBean);
                }
                TrendImageGridHelper.INSTANCE.bindImages(context, list, fl_image, (imagesList, index) -> {
                    openMediaViewer(context, imagesList, index);
                });
            } else {
                fl_image.setVisibility(View.GONE);
            }

            // Only the first topic's title is shown.
            if (trend.getContent().getTopics() != null && trend.getContent().getTopics().size() > 0) {
                topic_ll.setVisibility(View.VISIBLE);
                topic_text_tv.setText(context.getString(R.string.topic_text, trend.getContent().getTopics().get(0).getTitle()));
            } else {
                topic_ll.setVisibility(View.GONE);
            }
        }

        if(null != tvTime) {
            // Date(long) reads create_time as milliseconds since the epoch.
            tvTime.setText(DateTimeUtils.Companion.formatTimeAgo(new Date(trend.getContent().getCreate_time())));
        }

        if(null != tvPraiseCount) {
            // Zero or less shows the praise label instead of a number. praise_status 1 picks the
            // 666666 colour and praised icon; any other value the 999999 colour and unpraised
            // icon.
            tvPraiseCount.setText(trend.getContent().getPraise_count() > 0 ? String.valueOf(trend.getContent().getPraise_count()) : context.getString(R.string.praise_text));
            tvPraiseCount.setTextColor(context.getResources().getColor(trend.getContent().getPraise_status() == 1 ? R.color.color_666666 : R.color.color_999999));
            tvPraiseCount.setCompoundDrawablesWithIntrinsicBounds(trend.getContent().getPraise_status() == 1 ? R.drawable.icon_trend_praise : R.drawable.icon_trend_no_praise, 0, 0, 0);
        }

        if(null != tvCommentCount) {
            tvCommentCount.setText(trend.getContent().getComments_count() > 0 ? String.valueOf(trend.getContent().getComments_count()) : context.getString(R.string.comment_text));
        }

        //点赞图像
        if (null != ll_avatar && null != praise_avatar_tv) {
            // Hidden with no praises or in the detail view; INVISIBLE keeps the space.
            if (trend.getContent().getPraises() == null || trend.getContent().getPraises().size() <= 0 || isFromDetail) {

                ll_avatar.setVisibility(View.INVISIBLE);
                praise_avatar_tv.setVisibility(View.INVISIBLE);
            } else {
                ll_avatar.setVisibility(View.VISIBLE);
                praise_avatar_tv.setVisibility(View.VISIBLE);

                ll_avatar.removeAllViews();
                for (int i = 0; i < trend.getContent().getPraises().size(); i++) {
                    // Only indices 0 to 2 get an avatar, so at most three are shown.
                    if (i <= 2) {
                        RoundedImageView roundedImageView = new RoundedImageView(context);
                        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        roundedImageView.setRadius(DensityUtils.dipToPx(context, 10));
                        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DensityUtils.dipToPx(context, 20), DensityUtils.dipToPx(context, 20));
                        // The last-item test uses the full praise count: with up to three praises
                        // the final avatar gets a 5 dp right margin and the others -5 dp to
                        // overlap; with five praises all three shown get -5 dp.
                        if (i == trend.getContent().getPraises().size() - 1) {
                            layoutParams.setMargins(0, 0, DensityUtils.dipToPx(context, 5), 0);
                        } else {
                            layoutParams.setMargins(0, 0, DensityUtils.dipToPx(context, -5), 0);
                        }
                        ll_avatar.addView(roundedImageView, layoutParams);
                        ImageLoaderHolder.getInstance().load(context, roundedImageView, trend.getContent().getPraises().get(i));
                    }
                }
                // Uses praise_count, which can exceed the avatars shown.
                praise_avatar_tv.setText(context.getString(R.string.text_praise_number, trend.getContent().getPraise_count()));
            }
        }

        // 评论处理
        if(null != trend_list_comment_ll) {
            if(trend.getContent().getComments() != null && trend.getContent().getComments().size() > 0) {
                trend_list_comment_ll.setVisibility(View.VISIBLE);
                trend_list_comment_ll.removeAllViews();

                for (int j = 0; j < trend.getContent().getComments().size(); j++) {
                    // The third row becomes a hint with the total comments_count, so at most two
                    // comments show. With 5 comments rows 0 and 1 show name and content and row 2
                    // the hint; with exactly 2 there is no hint.
                    if (j < 3) {
                        CommentsBean commentsBean = trend.getContent().getComments().get(j);
                        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, DensityUtils.dipToPx(context, 5), 0, 0);
                        TextView itemTextView = new TextView(context);
                        trend_list_comment_ll.addView(itemTextView, layoutParams);

                        itemTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        itemTextView.setTextSize(13);
                        itemTextView.setMaxLines(1);
                        itemTextView.setEllipsize(TextUtils.TruncateAt.END);

                        if (j == 2) {
                            itemTextView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                            itemTextView.setText(context.getString(R.string.trend_comment_hint, trend.getContent().getComments_count()));
                        } else {
                            // A comment with a null author still adds an empty row.
                            if (commentsBean.getAuthor() != null)
                                itemTextView.setText(context.getString(R.string.text_trend_comment_name, commentsBean.getAuthor().getNick_name(), commentsBean.getContent()));
                        }
                    }
                }
            } else {
                trend_list_comment_ll.setVisibility(View.GONE);
            }
        }

            // Registered on every bind, whatever sections ran, so the adapter's child click
            // handler gets these taps.
            helper.addOnClickListener(R.id.root_cl, R.id.cs_user, R.id.tv_name, R.id.avatar_view, R.id.iv_more,
                    R.id.profile_tv_praise_count, R.id.profile_comment_count_tv, R.id.option_iv, R.id.hello_lottie_view,
                    R.id.voice_follow_iv, R.id.voice_cl, R.id.voice_play_iv, R.id.ll_avatar, R.id.praise_avatar_tv);
    }


    /**
     * Stops SVGA animations on old children, removes them, then adds at most four tags in list
     * order.
     */
    public final void bindUserTags(Context context, BaseViewHolder helper, AuthorBean bean) {
        LinearLayoutCompat hsv_tags = helper.getView(R.id.ll_tags);

        if (hsv_tags.getChildCount() > 0) {
            for (int i = 0; i < hsv_tags.getChildCount(); i++) {
                View v = hsv_tags.getChildAt(i);
                if (v instanceof SVGAImageView) {
                    ((SVGAImageView) v).stopAnimation();
                }
            }
        }
        hsv_tags.removeAllViews();

        List<UserTagsBean> userTagsBeans = bean.getUser_tags();
        if (null == userTagsBeans || userTagsBeans.size() <= 0) {
            return;
        }
        // margin holds the cap of four; longer lists are cut to a subList view.
        int margin = 4;
        List<UserTagsBean> showTags = userTagsBeans;
        if (userTagsBeans.size() > margin) {
            showTags = userTagsBeans.subList(0, margin);
        }
        for (int i = 0; i < showTags.size(); i++) {
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DensityUtils.dipToPx(context, 5), 0);
            final UserTagsBean bean_inner = showTags.get(i);
            // A null entry ends the whole method, so later tags are not added.
            if (null == bean_inner) {
                return;
            }
            // Size is tag_w and tag_h over 3 in dp: tag_w 120 gives 40 dp, tag_h 90 gives 30 and
            // is capped at 20. Missing sizes default to 37 by 15 dp.
            if (null != bean_inner.getImage_url() && !bean_inner.getImage_url().isEmpty()) {
                SVGAImageView tag = new SVGAImageView(context);
                hsv_tags.addView(tag, lp);

                final ViewGroup.LayoutParams descParams = tag.getLayoutParams();
                if (bean_inner.getTag_w() > 0) {
                    lp.width = DensityUtils.dipToPx(context, Float.parseFloat(String.valueOf(bean_inner.getTag_w()/3)));
                } else {
                    lp.width = DensityUtils.dipToPx(context, 37);
                }
                if (bean_inner.getTag_h() > 0) {
                    if (bean_inner.getTag_h()/3 > 20) {
                        lp.height = DensityUtils.dipToPx(context, 20);

                    } else {
                        lp.height = DensityUtils.dipToPx(context, Float.parseFloat(String.valueOf(bean_inner.getTag_h()/3)));

                    }
                } else {
                    lp.height = DensityUtils.dipToPx(context, 15);
                }
                // Sizes were written into lp after addView; resetting the view's params requests a
                // new layout so they apply.
                tag.setLayoutParams(descParams);
                ImageLoaderHolder.getInstance().loadWithOptions(context, tag, bean_inner.urlWithAnim(),
                        new ImageLoader.LoadOptions(0, 0, android.widget.ImageView.ScaleType.FIT_CENTER));

            } else if (null != bean_inner.getExt() && !bean_inner.getExt().isEmpty()) {
                // Sex 0 gives the girl icon on ff65a7, any other value the boy icon on 4382ff,
                // with white text.
                if (bean_inner.getExt().equals("sex")) {
                    int sexTagRes = bean.getSex() == 0 ? R.drawable.icon_profile_girl : R.drawable.icon_profile_boy;
                    int bgColor = ContextCompat.getColor(context, bean.getSex() == 0 ? R.color.color_ff65a7 : R.color.color_4382ff);
                    TagTextView tagTextView = new TagTextView(context, ContextCompat.getColor(context, R.color.white),
                            0, bgColor, bean_inner.getDesc(), sexTagRes);
                    hsv_tags.addView(tagTextView, lp);
                } else {
                    // Color.parseColor throws IllegalArgumentException on an unparseable string,
                    // so these fields must hold valid colours.
                    TagTextView desc = new TagTextView(context, Color.parseColor(bean_inner.getFont_color()),
                            Color.parseColor(bean_inner.getBorder_color()), Color.parseColor(bean_inner.getBg_color()),
                            bean_inner.getDesc(), 0);
                    hsv_tags.addView(desc, lp);
                }
            }
        }

    }
}
