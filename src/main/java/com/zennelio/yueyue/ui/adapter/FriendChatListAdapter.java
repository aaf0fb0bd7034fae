/*
 * Binds chat history entries to list rows, each row holding both a left layout for entries whose
 * from_uid equals params "uid" and a right layout for all other entries, with convert showing one
 * side and hiding the other. The entry's type string picks the content: "1" is emoji-rendered
 * text, "2" is a picture that opens full screen through expandImage, "3" is a voice clip played
 * through MediaPlayerUtils, and "6" is a gift summary parsed from the message with Gson. The
 * caller's params map supplies the avatars, the id used for the side choice and the "sex" value
 * that picks the right-side bubble. Two AnimationDrawable fields are shared by all rows of one
 * side, so starting one voice clip's animation first stops the one started before it.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.emoji.EmotionUtils;
import com.zennelio.yueyue.emoji.SpanStringUtils;
import com.zennelio.yueyue.entity.FriendChatListEntity;
import com.zennelio.yueyue.entity.Gift3Entity;
import com.zennelio.yueyue.entity.GiftEntity2;
import com.zennelio.yueyue.ui.activity.ImagePagerActivity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.ui.view.RedDotLayout;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.MediaPlayerUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RecycleViewAdapter asks getLayoutId for the row layout and calls convert for each entry; because
 * every row carries both sides and every content kind, each branch sets the visibility of the
 * views it relies on rather than trusting the layout's defaults.
 */
public class FriendChatListAdapter extends RecycleViewAdapter<FriendChatListEntity.DataBean> {

    private RedDotLayout redDotLayout;
    /**
     * Used for Glide loads, emoji span building, the user-info launch and starting
     * ImagePagerActivity.
     */
    private Context context;
    /**
     * Keys read are "uid", "head", "headMe" and "sex"; "uid" is dereferenced with equals in every
     * handled type, so it has to be present before any row of type 1, 2, 3 or 6 is bound.
     */
    private Map<String, String> params;
    /**
     * Animation last started on a right-side voice icon; null until the first tap, then replaced
     * by each new tap.
     */
    private AnimationDrawable rightVoiceAnimation;
    /**
     * Left-side counterpart of rightVoiceAnimation, read and replaced only by left voice taps.
     */
    private AnimationDrawable leftVoiceAnimation;

    /**
     * The map reference itself is stored, so later changes to the caller's map show up the next
     * time a row is bound.
     */
    public FriendChatListAdapter(List<FriendChatListEntity.DataBean> data, Context context, Map<String, String> params) {
        super(data);
        this.context = context;
        this.params = params;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_friend_chat1;
    }

    @Override
    public void convert(RecycleViewHolder holder, final FriendChatListEntity.DataBean data, int position) {
        RelativeLayout left = holder.getView(R.id.item_friends_chat_left);
        RelativeLayout right = holder.getView(R.id.item_friends_chat_right);
        ImageView headFriends = holder.getView(R.id.item_friends_chat_head);
        ImageView headMe = holder.getView(R.id.item_friends_chat_head_me);
        TextView timeText = holder.getView(R.id.time);
        final ImageView voice_left = holder.getView(R.id.voice_iv_left);
        final ImageView voice_right = holder.getView(R.id.voice_iv_right);
        FrameLayout id_recoder_right = holder.getView(R.id.id_recoder_right);
        FrameLayout id_recoder_left = holder.getView(R.id.id_recoder_left);
        LinearLayout bgFriends = holder.getView(R.id.item_friends_chat_tv_bg);
        LinearLayout bgMe = holder.getView(R.id.item_friends_chat_tv_bg_me);
        TextView contentFriends = holder.getView(R.id.item_friends_chat_tv);
        TextView contentMe = holder.getView(R.id.item_friends_chat_tv_me);
        ImageView friendsImg = holder.getView(R.id.iv_friends);
        ImageView meImg = holder.getView(R.id.iv_me);
        ImageView dy = holder.getView(R.id.dy);
        ImageView dy_f = holder.getView(R.id.dy_f);
        ImageView bm_f = holder.getView(R.id.bm_f);
        ImageView bm = holder.getView(R.id.bm);
        ImageView xh = holder.getView(R.id.xh);
        ImageView xh_f = holder.getView(R.id.xh_f);
        RelativeLayout rl_f = holder.getView(R.id.rl);
        RelativeLayout rl_m = holder.getView(R.id.rl_m);
        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tv3 = holder.getView(R.id.tv3);
        TextView tv4 = holder.getView(R.id.tv4);
        TextView tv5 = holder.getView(R.id.tv5);
        TextView tv6 = holder.getView(R.id.tv6);
        String times = data.getTimes();
        // Drops the last three characters of times, so an eight-character value keeps its first
        // five; a value of three characters or fewer leaves the time view with whatever text it
        // already had.
        if (times.length() > 3) {
            timeText.setText(times.substring(0, times.length() - 3));
        }
        // Types other than "1", "2", "3" and "6" match no case, so apart from the time label the
        // row keeps the state it had before this bind.
        switch (data.getType()) {
            case "1":
                // An entry whose from_uid equals params "uid" is drawn on the left with the "head"
                // avatar; any other entry goes to the right with "headMe".
                if (params.get("uid").equals(data.getFrom_uid())) {
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                    bgFriends.setVisibility(View.VISIBLE);
                    rl_f.setVisibility(View.GONE);
                    friendsImg.setVisibility(View.GONE);
                    id_recoder_left.setVisibility(View.GONE);
                    id_recoder_right.setVisibility(View.GONE);
                    contentFriends.setVisibility(View.VISIBLE);
                    voice_left.setVisibility(View.GONE);
                    // A reused row may have held a voice message whose bubble still carries a play
                    // listener; clearing it stops a text bubble from playing audio when tapped.
                    bgFriends.setOnClickListener(null);
                    // The avatar is clipped to the icon_leaf shape by CustomShapeTransformation,
                    // cached in memory and on disk, and falls back to no_pic when loading fails.
                    Glide.with(context).load(params.get("head")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headFriends);
                    headFriends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the sender's profile by from_uid, passing empty strings for
                            // the three remaining arguments.
                            ActivityUtils.startUserInfoActivity(context, data.getFrom_uid(), "", "", "");
                        }
                    });
                    bgFriends.setBackgroundResource(R.drawable.chat_from_bg);
                    // The message object's toString is turned into a spanned text with classic
                    // emoji images in place of their codes.
                    contentFriends.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, contentFriends, data.getMessage().toString()));
                } else {
                    right.setVisibility(View.VISIBLE);
                    left.setVisibility(View.GONE);
                    bgMe.setVisibility(View.VISIBLE);
                    meImg.setVisibility(View.GONE);
                    rl_m.setVisibility(View.GONE);
                    id_recoder_left.setVisibility(View.GONE);
                    id_recoder_right.setVisibility(View.GONE);
                    contentMe.setVisibility(View.VISIBLE);
                    // Cleared for the same reason as the left bubble: a reused row must not keep a
                    // voice player listener on a text message.
                    bgMe.setOnClickListener(null);
                    Glide.with(context).load(params.get("headMe")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headMe);
                    // A "sex" value of "1" selects chat_me_nan, any other non-null value
                    // chat_me_nv, and a missing value also falls back to chat_me_nan.
                    if (params.get("sex") != null) {
                        if (params.get("sex").equals("1")) {
                            bgMe.setBackgroundResource(R.drawable.chat_me_nan);
                        } else {
                            bgMe.setBackgroundResource(R.drawable.chat_me_nv);
                        }
                    } else {
                        bgMe.setBackgroundResource(R.drawable.chat_me_nan);
                    }
                    contentMe.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, contentMe, data.getMessage().toString()));
                }
                break;

            // Picture messages hide the text bubble and the gift block and show the image view of
            // the chosen side.
            case "2":
                if (params.get("uid").equals(data.getFrom_uid())) {
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                    bgFriends.setVisibility(View.GONE);
                    rl_f.setVisibility(View.GONE);
                    friendsImg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(params.get("head")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headFriends);
                    // The message's string form is the image source; a failed load shows no_pic.
                    Glide.with(context).load(data.getMessage().toString()).error(R.drawable.no_pic).into(friendsImg);
                    friendsImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this row's entry, so a tap opens the picture
                            // of the message bound here and not of a later one.
                            expandImage(data.getMessage().toString());
                        }
                    });
                } else {
                    right.setVisibility(View.VISIBLE);
                    left.setVisibility(View.GONE);
                    bgMe.setVisibility(View.GONE);
                    meImg.setVisibility(View.VISIBLE);
                    rl_m.setVisibility(View.GONE);
                    Glide.with(context).load(params.get("headMe")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headMe);
                    // Unlike the left picture, no error image is set here, so a failed load leaves
                    // the view with whatever Glide shows by default.
                    Glide.with(context).load(data.getMessage().toString()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(meImg);
                    meImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            expandImage(data.getMessage().toString());
                        }
                    });
                }
                break;

            // Voice messages reuse the text bubble as the tap target, hide the text view and show
            // the recorder frame and speaker icon of that side.
            case "3":
                if (params.get("uid").equals(data.getFrom_uid())) {
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                    bgFriends.setVisibility(View.VISIBLE);
                    friendsImg.setVisibility(View.GONE);
                    rl_f.setVisibility(View.GONE);
                    id_recoder_left.setVisibility(View.VISIBLE);
                    voice_left.setVisibility(View.VISIBLE);
                    id_recoder_right.setVisibility(View.GONE);
                    contentFriends.setVisibility(View.GONE);
                    Glide.with(context).load(params.get("head")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headFriends);
                    bgFriends.setBackgroundResource(R.drawable.chat_from_bg);
                    // icon_friends_3 is the idle speaker icon; the tap handler swaps it for the
                    // animated drawable and the completion listener swaps it back.
                    voice_left.setBackgroundResource(R.drawable.icon_friends_3);
                    bgFriends.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // leftVoiceAnimation is shared by every left-side row. Tapping a
                            // second voice message first stops the animation started from the
                            // previous tap, then resets the icon of the view that still shows it.
                            if (leftVoiceAnimation != null && leftVoiceAnimation.isRunning()) {
                                leftVoiceAnimation.stop();
                                if (leftVoiceAnimation.getCallback() instanceof View) {
                                    ((View) leftVoiceAnimation.getCallback()).setBackgroundResource(R.drawable.icon_friends_3);
                                }
                            }
                            // Setting the resource first and then reading getBackground yields the
                            // drawable just inflated, and the cast holds only while start_voice_fr
                            // is an animation list.
                            voice_left.setBackgroundResource(R.drawable.start_voice_fr);
                            leftVoiceAnimation = (AnimationDrawable) voice_left.getBackground();
                            leftVoiceAnimation.start();
                            // The message string is handed to MediaPlayerUtils as the sound
                            // source; on completion only this row's icon is restored, which also
                            // replaces the animated background.
                            MediaPlayerUtils.playSound(data.getMessage().toString(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    voice_left.setBackgroundResource(R.drawable.icon_friends_3);
                                }
                            });
                        }
                    });
                } else {
                    right.setVisibility(View.VISIBLE);
                    left.setVisibility(View.GONE);
                    bgMe.setVisibility(View.VISIBLE);
                    meImg.setVisibility(View.GONE);
                    rl_m.setVisibility(View.GONE);
                    id_recoder_left.setVisibility(View.GONE);
                    // The right recorder frame is shown and the left one hidden, the mirror of the
                    // left branch.
                    id_recoder_right.setVisibility(View.VISIBLE);
                    contentMe.setVisibility(View.GONE);
                    Glide.with(context).load(params.get("headMe")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headMe);
                    // Same bubble choice as for right-side text: "1" or missing gives chat_me_nan,
                    // any other value chat_me_nv.
                    if (params.get("sex") != null) {
                        if (params.get("sex").equals("1")) {
                            bgMe.setBackgroundResource(R.drawable.chat_me_nan);
                        } else {
                            bgMe.setBackgroundResource(R.drawable.chat_me_nv);
                        }
                    } else {
                        bgMe.setBackgroundResource(R.drawable.chat_me_nan);
                    }
                    // icon_me_3 is the idle icon for the right side, restored by the tap handler
                    // of a newer tap and by the completion listener.
                    voice_right.setBackgroundResource(R.drawable.icon_me_3);
                    bgMe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same as the left side, but for the right-side rows, using
                            // rightVoiceAnimation, start_voice_me and icon_me_3.
                            if (rightVoiceAnimation != null && rightVoiceAnimation.isRunning()) {
                                rightVoiceAnimation.stop();
                                if (rightVoiceAnimation.getCallback() instanceof View) {
                                    ((View) rightVoiceAnimation.getCallback()).setBackgroundResource(R.drawable.icon_me_3);
                                }
                            }
                            voice_right.setBackgroundResource(R.drawable.start_voice_me);
                            rightVoiceAnimation = (AnimationDrawable) voice_right.getBackground();
                            rightVoiceAnimation.start();
                            // Mirrors the left side: the message string is the sound source and
                            // completion restores icon_me_3 on this row.
                            MediaPlayerUtils.playSound(data.getMessage().toString(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    voice_right.setBackgroundResource(R.drawable.icon_me_3);
                                }
                            });
                        }
                    });
                }
                break;
            // Gift messages show the gift block of the chosen side, with tv1 to tv3 on the left
            // and tv4 to tv6 on the right, one line per gift kind.
            case "6":
                if (params.get("uid").equals(data.getFrom_uid())) {
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                    bgFriends.setVisibility(View.GONE);
                    friendsImg.setVisibility(View.GONE);
                    rl_f.setVisibility(View.VISIBLE);
                    Glide.with(context).load(params.get("head")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headFriends);
                    // The message arrives as a loosely typed Object, so it is written back to JSON
                    // and read again to get a typed gift entity.
                    Gson gson = new Gson();
                    Object message = data.getMessage();
                    try {
                        // First the message is read as one object with amount, amount_two and
                        // amount_three; if Gson throws, for example because the JSON is an array,
                        // the catch block retries it as a list.
                        GiftEntity2 gift = gson.fromJson(gson.toJson(message), GiftEntity2.class);
                        // A zero count hides that gift line; with amount 2, amount_two 0 and
                        // amount_three 1 the row shows "送给你2张电影票~", hides tv2 and shows
                        // "送给你1束手捧花~".
                        if (gift.getAmount() == 0) {
                            tv1.setVisibility(View.GONE);
                        } else {
                            tv1.setVisibility(View.VISIBLE);
                            // The gift icon is only set when its count is non-zero; a zero count
                            // hides just the text line.
                            dy_f.setImageResource(R.drawable.movie_man);
                            tv1.setText("送给你" + gift.getAmount() + "张电影票~");
                        }
                        if (gift.getAmount_two() == 0) {
                            tv2.setVisibility(View.GONE);
                        } else {
                            tv2.setVisibility(View.VISIBLE);
                            bm_f.setImageResource(R.drawable.popcorn_man);
                            tv2.setText("送给你" + gift.getAmount_two() + "桶爆米花~");
                        }
                        if (gift.getAmount_three() == 0) {
                            tv3.setVisibility(View.GONE);
                        } else {
                            tv3.setVisibility(View.VISIBLE);
                            xh_f.setImageResource(R.drawable.flower_man);
                            tv3.setText("送给你" + gift.getAmount_three() + "束手捧花~");
                        }
                    } catch (Exception e) {
                        // Fallback shape: a list whose entries 0, 1 and 2 carry the movie ticket,
                        // popcorn and flower counts in that order, so at least three entries must
                        // be present.
                        List<Gift3Entity> list = gson.fromJson(gson.toJson(message), new TypeToken<List<Gift3Entity>>() {}.getType());
                        // Same zero rule as the object form, applied to each list entry's single
                        // amount field.
                        if (list.get(0).getAmount() == 0) {
                            tv1.setVisibility(View.GONE);
                        } else {
                            tv1.setVisibility(View.VISIBLE);
                            dy_f.setImageResource(R.drawable.movie_man);
                            tv1.setText("送给你" + list.get(0).getAmount() + "张电影票~");
                        }
                        // Entry 1 holds the popcorn count shown in tv2 with the popcorn_man icon.
                        if (list.get(1).getAmount() == 0) {
                            tv2.setVisibility(View.GONE);
                        } else {
                            tv2.setVisibility(View.VISIBLE);
                            bm_f.setImageResource(R.drawable.popcorn_man);
                            tv2.setText("送给你" + list.get(1).getAmount() + "桶爆米花~");
                        }
                        // Entry 2 holds the flower count shown in tv3 with the flower_man icon.
                        if (list.get(2).getAmount() == 0) {
                            tv3.setVisibility(View.GONE);
                        } else {
                            tv3.setVisibility(View.VISIBLE);
                            xh_f.setImageResource(R.drawable.flower_man);
                            tv3.setText("送给你" + list.get(2).getAmount() + "束手捧花~");
                        }
                    }
                } else {
                    // Right-side gifts repeat the left logic with tv4 to tv6 and the dy, bm and xh
                    // icons.
                    right.setVisibility(View.VISIBLE);
                    left.setVisibility(View.GONE);
                    bgMe.setVisibility(View.GONE);
                    meImg.setVisibility(View.GONE);
                    rl_m.setVisibility(View.VISIBLE);
                    Glide.with(context).load(params.get("headMe")).bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headMe);
                    Gson gson = new Gson();
                    Object message = data.getMessage();
                    try {
                        // Same object-first parsing as the left branch, falling back to the
                        // three-entry list when Gson throws.
                        GiftEntity2 gift = gson.fromJson(gson.toJson(message), GiftEntity2.class);
                        // Zero hides tv4; otherwise dy gets movie_man and tv4 the movie ticket
                        // line with the count.
                        if (gift.getAmount() == 0) {
                            tv4.setVisibility(View.GONE);
                        } else {
                            tv4.setVisibility(View.VISIBLE);
                            dy.setImageResource(R.drawable.movie_man);
                            tv4.setText("送给你" + gift.getAmount() + "张电影票~");
                        }
                        if (gift.getAmount_two() == 0) {
                            tv5.setVisibility(View.GONE);
                        } else {
                            tv5.setVisibility(View.VISIBLE);
                            bm.setImageResource(R.drawable.popcorn_man);
                            tv5.setText("送给你" + gift.getAmount_two() + "桶爆米花~");
                        }
                        if (gift.getAmount_three() == 0) {
                            tv6.setVisibility(View.GONE);
                        } else {
                            tv6.setVisibility(View.VISIBLE);
                            xh.setImageResource(R.drawable.flower_man);
                            tv6.setText("送给你" + gift.getAmount_three() + "束手捧花~");
                        }
                    } catch (Exception e) {
                        // List fallback for the right side; entries 0, 1 and 2 feed tv4, tv5 and
                        // tv6 respectively.
                        List<Gift3Entity> list = gson.fromJson(gson.toJson(message), new TypeToken<List<Gift3Entity>>() {}.getType());
                        if (list.get(0).getAmount() == 0) {
                            tv4.setVisibility(View.GONE);
                        } else {
                            tv4.setVisibility(View.VISIBLE);
                            dy.setImageResource(R.drawable.movie_man);
                            tv4.setText("送给你" + list.get(0).getAmount() + "张电影票~");
                        }
                        if (list.get(1).getAmount() == 0) {
                            tv5.setVisibility(View.GONE);
                        } else {
                            tv5.setVisibility(View.VISIBLE);
                            bm.setImageResource(R.drawable.popcorn_man);
                            tv5.setText("送给你" + list.get(1).getAmount() + "桶爆米花~");
                        }
                        if (list.get(2).getAmount() == 0) {
                            tv6.setVisibility(View.GONE);
                        } else {
                            tv6.setVisibility(View.VISIBLE);
                            xh.setImageResource(R.drawable.flower_man);
                            tv6.setText("送给你" + list.get(2).getAmount() + "束手捧花~");
                        }
                    }
                }
                break;
        }
    }


    /**
     * Opens ImagePagerActivity on a one-element list holding the given image address.
     */
    private void expandImage(String data) {
        List<String> imageUrl = new ArrayList<>();
        Intent intent = new Intent(context, ImagePagerActivity.class);
        imageUrl.add(data);
        // With only one address in the list, both the position and image_index extras are 0 so the
        // pager opens on that image.
        intent.putExtra("position", 0);
        // The cast matches putExtra's ArrayList overload; the list is built as an ArrayList just
        // above, so it always succeeds.
        intent.putExtra("image_urls", (ArrayList<String>) imageUrl);
        intent.putExtra("image_index", 0);
        context.startActivity(intent);
    }
}
