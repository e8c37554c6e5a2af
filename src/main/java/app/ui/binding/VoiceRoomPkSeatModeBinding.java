/*
 * Holds typed references to the root and child views of R.layout.layout_voice_room_pk_seat_mode,
 * plus a nested PkSeatBinding3 built from the view with id pk_seats. bind walks a fixed list of
 * ids, looks each one up under the given root through ChildFinder.find, and casts the result to
 * the field's type. The first null result stops the walk and ends in a NullPointerException that
 * names that id. The constructor is called only when every lookup succeeds, so bind never returns
 * a partly filled instance. The inflate overloads inflate the layout detached, optionally add it
 * to a parent, and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class VoiceRoomPkSeatModeBinding {
  /**
   * The view object passed to bind, cast there to ConstraintLayout, and returned unchanged by
   * getRoot.
   */
  public final ConstraintLayout root;

  /**
   * The first id bind checks; if it is missing, no other lookup runs and the exception names
   * blue_take_out_hint_tv.
   */
  public final TextView blueTakeOutHintTv;

  /**
   * Typed as TypeFontTextView rather than TextView, as is redTakeOutTv, so the layout must put
   * that class or a subclass at each of these ids.
   */
  public final TypeFontTextView blueTakeOutTv;

  public final ImageView eliminateRidiculeIconIv;

  /**
   * One of three SVGAImageView fields, along with pkProgressAnim and volumeView; the casts in bind
   * require these ids to hold SVGAImageView instances, not a plain ImageView.
   */
  public final SVGAImageView enemyPkRidiculeSvga;

  public final ImageView ivWenli;

  public final ImageView mutePkReplay;

  public final LinearLayout pkBlueAvatarLl;

  /**
   * The three blue avatars are declared, passed and looked up in the order One, Three, Two, and
   * the red avatars follow the same order. Keep these orders aligned when adding a field: the
   * constructor assigns by position, and arguments of the same type would swap without a compile
   * error.
   */
  public final RoundedImageView pkBlueAvatarOne;

  public final RoundedImageView pkBlueAvatarThree;

  public final RoundedImageView pkBlueAvatarTwo;

  public final RoundedImageView pkBlueGroupIv;

  public final ImageView pkBlueGroupLevel;

  public final TextView pkBlueGroupTv;

  public final TextView pkBlueHeartScoreTxt;

  /**
   * Declared as plain View, so bind stores whatever view has id pkBlueProgressV without a cast;
   * callers that need a subtype must cast it themselves.
   */
  public final View pkBlueProgressV;

  public final ImageView pkBlueResultIv;

  public final TextView pkBlueTips;

  public final LinearLayout pkBottomSeatLl;

  /**
   * Requires a MotionLayout at id pk_center_seat_view; a plain ConstraintLayout there would pass
   * the null check but fail the cast.
   */
  public final MotionLayout pkCenterSeatView;

  /**
   * Only the blue side has a first-kill field; no red counterpart is declared or looked up.
   */
  public final ImageView pkFirstKillBlue;

  public final FrameLayout pkMcView;

  public final ImageView pkMuteIv;

  public final SVGAImageView pkProgressAnim;

  /**
   * Typed and cast as ConstraintLayout, unlike the LinearLayout fields, so the view with id
   * pk_progress_parent_ll must be a ConstraintLayout.
   */
  public final ConstraintLayout pkProgressParentLl;

  public final ImageView pkProgressSpaceIv;

  public final LinearLayout pkRedAvatarLl;

  public final RoundedImageView pkRedAvatarOne;

  public final RoundedImageView pkRedAvatarThree;

  public final RoundedImageView pkRedAvatarTwo;

  /**
   * Has no blue counterpart among the fields; bind looks it up between pk_red_avatar_two and
   * pk_red_group_iv.
   */
  public final RoundedImageView pkRedGroupBgIv;

  public final RoundedImageView pkRedGroupIv;

  public final ImageView pkRedGroupLevel;

  public final TextView pkRedGroupTv;

  public final TextView pkRedHeartScoreTxt;

  /**
   * Plain View like pkBlueProgressV; bind accepts any non-null view class at this id.
   */
  public final View pkRedProgressV;

  public final ImageView pkRedResultIv;

  public final TextView pkRedTips;

  public final LinearLayout pkSeatLl;

  /**
   * Also stored as plain View with no cast in bind.
   */
  public final View pkSeatParent;

  /**
   * Requires an android.widget.Space at id pk_seat_space, or the cast in bind throws.
   */
  public final Space pkSeatSpace;

  /**
   * Not a view but a nested binding that PkSeatBinding3.bind built from the view with id pk_seats.
   * bind checks that view for null but stores whatever PkSeatBinding3.bind returns without
   * checking it.
   */
  public final PkSeatBinding3 pkSeats;

  public final TextView pkTimeTv;

  public final LinearLayout pkTopSeatLl;

  public final ImageView recordPkIv;

  public final TextView redTakeOutHintTv;

  public final TypeFontTextView redTakeOutTv;

  public final ImageView ridiculeIconIv;

  public final TextView ridiculeNumTv;

  /**
   * Filled from the view with id voice_room_pk_ing_iv, which differs from the field name, so
   * search for that id when tracing this field to the layout.
   */
  public final ImageView pridaTecIngIv;

  /**
   * The last id bind checks; the constructor runs only after it is found.
   */
  public final SVGAImageView volumeView;

  /**
   * Assigns each argument to the field of the same name without checks. bind passes only views it
   * has null-checked, plus the PkSeatBinding3.bind result, but a direct caller can pass anything,
   * including null.
   */
  public VoiceRoomPkSeatModeBinding(ConstraintLayout root, TextView blueTakeOutHintTv, TypeFontTextView blueTakeOutTv,
      ImageView eliminateRidiculeIconIv, SVGAImageView enemyPkRidiculeSvga, ImageView ivWenli, ImageView mutePkReplay, LinearLayout pkBlueAvatarLl, RoundedImageView pkBlueAvatarOne,
      RoundedImageView pkBlueAvatarThree, RoundedImageView pkBlueAvatarTwo, RoundedImageView pkBlueGroupIv, ImageView pkBlueGroupLevel, TextView pkBlueGroupTv,
      TextView pkBlueHeartScoreTxt, View pkBlueProgressV, ImageView pkBlueResultIv, TextView pkBlueTips, LinearLayout pkBottomSeatLl, MotionLayout pkCenterSeatView, ImageView pkFirstKillBlue,
      FrameLayout pkMcView, ImageView pkMuteIv, SVGAImageView pkProgressAnim, ConstraintLayout pkProgressParentLl, ImageView pkProgressSpaceIv, LinearLayout pkRedAvatarLl,
      RoundedImageView pkRedAvatarOne, RoundedImageView pkRedAvatarThree, RoundedImageView pkRedAvatarTwo, RoundedImageView pkRedGroupBgIv,
      RoundedImageView pkRedGroupIv, ImageView pkRedGroupLevel, TextView pkRedGroupTv, TextView pkRedHeartScoreTxt, View pkRedProgressV, ImageView pkRedResultIv, TextView pkRedTips,
      LinearLayout pkSeatLl, View pkSeatParent, Space pkSeatSpace, PkSeatBinding3 pkSeats, TextView pkTimeTv, LinearLayout pkTopSeatLl, ImageView recordPkIv,
      TextView redTakeOutHintTv, TypeFontTextView redTakeOutTv, ImageView ridiculeIconIv, TextView ridiculeNumTv, ImageView pridaTecIngIv, SVGAImageView volumeView) {
    this.root = root;
    this.blueTakeOutHintTv = blueTakeOutHintTv;
    this.blueTakeOutTv = blueTakeOutTv;
    this.eliminateRidiculeIconIv = eliminateRidiculeIconIv;
    this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
    this.ivWenli = ivWenli;
    this.mutePkReplay = mutePkReplay;
    this.pkBlueAvatarLl = pkBlueAvatarLl;
    this.pkBlueAvatarOne = pkBlueAvatarOne;
    this.pkBlueAvatarThree = pkBlueAvatarThree;
    this.pkBlueAvatarTwo = pkBlueAvatarTwo;
    this.pkBlueGroupIv = pkBlueGroupIv;
    this.pkBlueGroupLevel = pkBlueGroupLevel;
    this.pkBlueGroupTv = pkBlueGroupTv;
    this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
    this.pkBlueProgressV = pkBlueProgressV;
    this.pkBlueResultIv = pkBlueResultIv;
    this.pkBlueTips = pkBlueTips;
    this.pkBottomSeatLl = pkBottomSeatLl;
    this.pkCenterSeatView = pkCenterSeatView;
    this.pkFirstKillBlue = pkFirstKillBlue;
    this.pkMcView = pkMcView;
    this.pkMuteIv = pkMuteIv;
    this.pkProgressAnim = pkProgressAnim;
    this.pkProgressParentLl = pkProgressParentLl;
    this.pkProgressSpaceIv = pkProgressSpaceIv;
    this.pkRedAvatarLl = pkRedAvatarLl;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedGroupBgIv = pkRedGroupBgIv;
    this.pkRedGroupIv = pkRedGroupIv;
    this.pkRedGroupLevel = pkRedGroupLevel;
    this.pkRedGroupTv = pkRedGroupTv;
    this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
    this.pkRedProgressV = pkRedProgressV;
    this.pkRedResultIv = pkRedResultIv;
    this.pkRedTips = pkRedTips;
    this.pkSeatLl = pkSeatLl;
    this.pkSeatParent = pkSeatParent;
    this.pkSeatSpace = pkSeatSpace;
    this.pkSeats = pkSeats;
    this.pkTimeTv = pkTimeTv;
    this.pkTopSeatLl = pkTopSeatLl;
    this.recordPkIv = recordPkIv;
    this.redTakeOutHintTv = redTakeOutHintTv;
    this.redTakeOutTv = redTakeOutTv;
    this.ridiculeIconIv = ridiculeIconIv;
    this.ridiculeNumTv = ridiculeNumTv;
    this.pridaTecIngIv = pridaTecIngIv;
    this.volumeView = volumeView;
  }

  public static VoiceRoomPkSeatModeBinding bind(View view) {
    // Id of the view currently looked up; named in the exception when it is missing.
    int i = R.id.blue_take_out_hint_tv;
    // Every step follows the same pattern: set i, look up, cast, and go deeper only on a non-null
    // result. A null at any depth skips every later lookup and falls through to the throw at the
    // end.
    TextView blueTakeOutHintTv = (TextView)ChildFinder.find(view, R.id.blue_take_out_hint_tv);
    if (blueTakeOutHintTv != null) {
      i = R.id.blue_take_out_tv;
      // A plain TextView at blue_take_out_tv would pass the null check but throw
      // ClassCastException on this cast.
      TypeFontTextView blueTakeOutTv = (TypeFontTextView)ChildFinder.find(view, R.id.blue_take_out_tv);
      if (blueTakeOutTv != null) {
        i = R.id.eliminate_ridicule_icon_iv;
        ImageView eliminateRidiculeIconIv = (ImageView)ChildFinder.find(view, R.id.eliminate_ridicule_icon_iv);
        if (eliminateRidiculeIconIv != null) {
          i = R.id.enemy_pk_ridicule_svga;
          SVGAImageView enemyPkRidiculeSvga = (SVGAImageView)ChildFinder.find(view, R.id.enemy_pk_ridicule_svga);
          if (enemyPkRidiculeSvga != null) {
            i = R.id.iv_wenli;
            ImageView ivWenli = (ImageView)ChildFinder.find(view, R.id.iv_wenli);
            if (ivWenli != null) {
              i = R.id.mute_pk_replay;
              ImageView mutePkReplay = (ImageView)ChildFinder.find(view, R.id.mute_pk_replay);
              if (mutePkReplay != null) {
                i = R.id.pk_blue_avatar_ll;
                LinearLayout pkBlueAvatarLl = (LinearLayout)ChildFinder.find(view, R.id.pk_blue_avatar_ll);
                if (pkBlueAvatarLl != null) {
                  i = R.id.pk_blue_avatar_one;
                  RoundedImageView pkBlueAvatarOne = (RoundedImageView)ChildFinder.find(view, R.id.pk_blue_avatar_one);
                  if (pkBlueAvatarOne != null) {
                    i = R.id.pk_blue_avatar_three;
                    RoundedImageView pkBlueAvatarThree = (RoundedImageView)ChildFinder.find(view, R.id.pk_blue_avatar_three);
                    if (pkBlueAvatarThree != null) {
                      i = R.id.pk_blue_avatar_two;
                      RoundedImageView pkBlueAvatarTwo = (RoundedImageView)ChildFinder.find(view, R.id.pk_blue_avatar_two);
                      if (pkBlueAvatarTwo != null) {
                        i = R.id.pk_blue_group_iv;
                        RoundedImageView pkBlueGroupIv = (RoundedImageView)ChildFinder.find(view, R.id.pk_blue_group_iv);
                        if (pkBlueGroupIv != null) {
                          i = R.id.pk_blue_group_level;
                          ImageView pkBlueGroupLevel = (ImageView)ChildFinder.find(view, R.id.pk_blue_group_level);
                          if (pkBlueGroupLevel != null) {
                            i = R.id.pk_blue_group_tv;
                            TextView pkBlueGroupTv = (TextView)ChildFinder.find(view, R.id.pk_blue_group_tv);
                            if (pkBlueGroupTv != null) {
                              i = R.id.pkBlueHeartScoreTxt;
                              TextView pkBlueHeartScoreTxt = (TextView)ChildFinder.find(view, R.id.pkBlueHeartScoreTxt);
                              if (pkBlueHeartScoreTxt != null) {
                                i = R.id.pkBlueProgressV;
                                // No cast here, matching the plain View field; a non-null result
                                // of any class is accepted.
                                View pkBlueProgressV = ChildFinder.find(view, R.id.pkBlueProgressV);
                                if (pkBlueProgressV != null) {
                                  i = R.id.pkBlueResultIv;
                                  ImageView pkBlueResultIv = (ImageView)ChildFinder.find(view, R.id.pkBlueResultIv);
                                  if (pkBlueResultIv != null) {
                                    i = R.id.pk_blue_tips;
                                    TextView pkBlueTips = (TextView)ChildFinder.find(view, R.id.pk_blue_tips);
                                    if (pkBlueTips != null) {
                                      i = R.id.pk_bottom_seat_ll;
                                      LinearLayout pkBottomSeatLl = (LinearLayout)ChildFinder.find(view, R.id.pk_bottom_seat_ll);
                                      if (pkBottomSeatLl != null) {
                                        i = R.id.pk_center_seat_view;
                                        // MotionLayout extends ConstraintLayout, so a
                                        // ConstraintLayout element at this id is not enough for
                                        // this cast.
                                        MotionLayout pkCenterSeatView = (MotionLayout)ChildFinder.find(view, R.id.pk_center_seat_view);
                                        if (pkCenterSeatView != null) {
                                          i = R.id.pk_first_kill_blue;
                                          ImageView pkFirstKillBlue = (ImageView)ChildFinder.find(view, R.id.pk_first_kill_blue);
                                          if (pkFirstKillBlue != null) {
                                            i = R.id.pk_mc_view;
                                            FrameLayout pkMcView = (FrameLayout)ChildFinder.find(view, R.id.pk_mc_view);
                                            if (pkMcView != null) {
                                              i = R.id.pk_mute_iv;
                                              ImageView pkMuteIv = (ImageView)ChildFinder.find(view, R.id.pk_mute_iv);
                                              if (pkMuteIv != null) {
                                                i = R.id.pk_progress_anim;
                                                SVGAImageView pkProgressAnim = (SVGAImageView)ChildFinder.find(view, R.id.pk_progress_anim);
                                                if (pkProgressAnim != null) {
                                                  i = R.id.pk_progress_parent_ll;
                                                  // The cast is to ConstraintLayout even though nearby
                                                  // containers are LinearLayout; a LinearLayout at
                                                  // this id would fail here.
                                                  ConstraintLayout pkProgressParentLl = (ConstraintLayout)ChildFinder.find(view, R.id.pk_progress_parent_ll);
                                                  if (pkProgressParentLl != null) {
                                                    i = R.id.pk_progress_space_iv;
                                                    ImageView pkProgressSpaceIv = (ImageView)ChildFinder.find(view, R.id.pk_progress_space_iv);
                                                    if (pkProgressSpaceIv != null) {
                                                      i = R.id.pk_red_avatar_ll;
                                                      LinearLayout pkRedAvatarLl = (LinearLayout)ChildFinder.find(view, R.id.pk_red_avatar_ll);
                                                      if (pkRedAvatarLl != null) {
                                                        i = R.id.pk_red_avatar_one;
                                                        RoundedImageView pkRedAvatarOne = (RoundedImageView)ChildFinder.find(view, R.id.pk_red_avatar_one);
                                                        if (pkRedAvatarOne != null) {
                                                          i = R.id.pk_red_avatar_three;
                                                          RoundedImageView pkRedAvatarThree = (RoundedImageView)ChildFinder.find(view, R.id.pk_red_avatar_three);
                                                          if (pkRedAvatarThree != null) {
                                                            i = R.id.pk_red_avatar_two;
                                                            RoundedImageView pkRedAvatarTwo = (RoundedImageView)ChildFinder.find(view, R.id.pk_red_avatar_two);
                                                            if (pkRedAvatarTwo != null) {
                                                              i = R.id.pk_red_group_bg_iv;
                                                              RoundedImageView pkRedGroupBgIv = (RoundedImageView)ChildFinder.find(view, R.id.pk_red_group_bg_iv);
                                                              if (pkRedGroupBgIv != null) {
                                                                i = R.id.pk_red_group_iv;
                                                                RoundedImageView pkRedGroupIv = (RoundedImageView)ChildFinder.find(view, R.id.pk_red_group_iv);
                                                                if (pkRedGroupIv != null) {
                                                                  i = R.id.pk_red_group_level;
                                                                  ImageView pkRedGroupLevel = (ImageView)ChildFinder.find(view, R.id.pk_red_group_level);
                                                                  if (pkRedGroupLevel != null) {
                                                                    i = R.id.pk_red_group_tv;
                                                                    TextView pkRedGroupTv = (TextView)ChildFinder.find(view, R.id.pk_red_group_tv);
                                                                    if (pkRedGroupTv != null) {
                                                                      i = R.id.pkRedHeartScoreTxt;
                                                                      TextView pkRedHeartScoreTxt = (TextView)ChildFinder.find(view, R.id.pkRedHeartScoreTxt);
                                                                      if (pkRedHeartScoreTxt != null) {
                                                                        i = R.id.pkRedProgressV;
                                                                        View pkRedProgressV = ChildFinder.find(view, R.id.pkRedProgressV);
                                                                        if (pkRedProgressV != null) {
                                                                          i = R.id.pkRedResultIv;
                                                                          ImageView pkRedResultIv = (ImageView)ChildFinder.find(view, R.id.pkRedResultIv);
                                                                          if (pkRedResultIv != null) {
                                                                            i = R.id.pk_red_tips;
                                                                            TextView pkRedTips = (TextView)ChildFinder.find(view, R.id.pk_red_tips);
                                                                            if (pkRedTips != null) {
                                                                              i = R.id.pk_seat_ll;
                                                                              LinearLayout pkSeatLl = (LinearLayout)ChildFinder.find(view, R.id.pk_seat_ll);
                                                                              if (pkSeatLl != null) {
                                                                                i = R.id.pk_seat_parent;
                                                                                View pkSeatParent = ChildFinder.find(view, R.id.pk_seat_parent);
                                                                                if (pkSeatParent != null) {
                                                                                  i = R.id.pk_seat_space;
                                                                                  Space pkSeatSpace = (Space)ChildFinder.find(view, R.id.pk_seat_space);
                                                                                  if (pkSeatSpace != null) {
                                                                                    i = R.id.pk_seats;
                                                                                    // The pk_seats view is fetched as a plain View and
                                                                                    // passed to PkSeatBinding3.bind before pk_time_tv is
                                                                                    // looked up, so anything that call throws surfaces
                                                                                    // ahead of the later lookups.
                                                                                    View pkSeatsView = ChildFinder.find(view, R.id.pk_seats);
                                                                                    if (pkSeatsView != null) {
                                                                                      // Only pkSeatsView gates the walk; the nested
                                                                                      // binding's return value is not null-checked.
                                                                                      PkSeatBinding3 pkSeats = PkSeatBinding3.bind(pkSeatsView);
                                                                                      i = R.id.pk_time_tv;
                                                                                      TextView pkTimeTv = (TextView)ChildFinder.find(view, R.id.pk_time_tv);
                                                                                      if (pkTimeTv != null) {
                                                                                        i = R.id.pk_top_seat_ll;
                                                                                        LinearLayout pkTopSeatLl = (LinearLayout)ChildFinder.find(view, R.id.pk_top_seat_ll);
                                                                                        if (pkTopSeatLl != null) {
                                                                                          i = R.id.record_pk_iv;
                                                                                          ImageView recordPkIv = (ImageView)ChildFinder.find(view, R.id.record_pk_iv);
                                                                                          if (recordPkIv != null) {
                                                                                            i = R.id.red_take_out_hint_tv;
                                                                                            TextView redTakeOutHintTv = (TextView)ChildFinder.find(view, R.id.red_take_out_hint_tv);
                                                                                            if (redTakeOutHintTv != null) {
                                                                                              i = R.id.red_take_out_tv;
                                                                                              TypeFontTextView redTakeOutTv = (TypeFontTextView)ChildFinder.find(view, R.id.red_take_out_tv);
                                                                                              if (redTakeOutTv != null) {
                                                                                                i = R.id.ridicule_icon_iv;
                                                                                                ImageView ridiculeIconIv = (ImageView)ChildFinder.find(view, R.id.ridicule_icon_iv);
                                                                                                if (ridiculeIconIv != null) {
                                                                                                  i = R.id.ridicule_num_tv;
                                                                                                  TextView ridiculeNumTv = (TextView)ChildFinder.find(view, R.id.ridicule_num_tv);
                                                                                                  if (ridiculeNumTv != null) {
                                                                                                    i = R.id.voice_room_pk_ing_iv;
                                                                                                    // i is set to voice_room_pk_ing_iv, so a missing
                                                                                                    // view is reported under its layout id and not under
                                                                                                    // the field name pridaTecIngIv.
                                                                                                    ImageView pridaTecIngIv = (ImageView)ChildFinder.find(view, R.id.voice_room_pk_ing_iv);
                                                                                                    if (pridaTecIngIv != null) {
                                                                                                      i = R.id.volume_view;
                                                                                                      SVGAImageView volumeView = (SVGAImageView)ChildFinder.find(view, R.id.volume_view);
                                                                                                      if (volumeView != null) {
                                                                                                        // The root cast to ConstraintLayout happens only
                                                                                                        // here, after every child lookup succeeds, so a root
                                                                                                        // of another type is reported only when all children
                                                                                                        // are present.
                                                                                                        return new VoiceRoomPkSeatModeBinding((ConstraintLayout)view, blueTakeOutHintTv, blueTakeOutTv, eliminateRidiculeIconIv, enemyPkRidiculeSvga, ivWenli, mutePkReplay, pkBlueAvatarLl, pkBlueAvatarOne, pkBlueAvatarThree, pkBlueAvatarTwo, pkBlueGroupIv, pkBlueGroupLevel, pkBlueGroupTv, pkBlueHeartScoreTxt, pkBlueProgressV, pkBlueResultIv, pkBlueTips, pkBottomSeatLl, pkCenterSeatView, pkFirstKillBlue, pkMcView, pkMuteIv, pkProgressAnim, pkProgressParentLl, pkProgressSpaceIv, pkRedAvatarLl, pkRedAvatarOne, pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupBgIv, pkRedGroupIv, pkRedGroupLevel, pkRedGroupTv, pkRedHeartScoreTxt, pkRedProgressV, pkRedResultIv, pkRedTips, pkSeatLl, pkSeatParent, pkSeatSpace, pkSeats, pkTimeTv, pkTopSeatLl, recordPkIv, redTakeOutHintTv, redTakeOutTv, ridiculeIconIv, ridiculeNumTv, pridaTecIngIv, volumeView);
                                                                                                      }
                                                                                                    }
                                                                                                  }
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // i still holds the id set just before the failing lookup. For example, if every view through
    // pk_mc_view exists but pk_mute_iv does not, i is R.id.pk_mute_iv, and getResourceName turns
    // it into its full resource name for the message. The exception is a NullPointerException even
    // though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static VoiceRoomPkSeatModeBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  public static VoiceRoomPkSeatModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A parent that is given only supplies layout params, and bind sees the root it
    // expects.
    View view = inflater.inflate(R.layout.layout_voice_room_pk_seat_mode, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it. The
    // view is added before bind runs, so if bind throws, the view stays attached to parent.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * Instances from bind return the view originally passed to bind.
   */
  public ConstraintLayout getRoot() { return this.root; }
}
