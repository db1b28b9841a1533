/*
 * Binds the dia_timbre dialog layout to typed view references, including a CircleProgressView from
 * the app's own view package. inflate builds the tree unattached, optionally adds it to the
 * parent, and passes it to bind. bind resolves twelve required children by ID in a fixed order and
 * throws on the first one that is absent. The root also serves as controlLayout, so both fields
 * refer to one ConstraintLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.CircleProgressView;

public final class DiaTimbreBinding implements ViewBinding {
    public final AppCompatImageView closeImage;
    /**
     * This is the same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout controlLayout;
    public final FrameLayout containerFrame;
    public final ImageView coverImage;
    public final AppCompatImageView iconImage;
    public final ImageView modeImage;
    public final ImageView nextImage;
    /**
     * Looked up under R.id.rl_user_bg, so the binding depends on that ID and not on anything
     * matching this field's name.
     */
    public final AppCompatImageView playImage;
    public final ImageView prevImage;
    /**
     * The cast in bind fails if the layout declares a view of a different class under
     * progress_view.
     */
    public final CircleProgressView progressView;
    private final ConstraintLayout rootView;
    public final TextView subtitleText;
    /**
     * Looked up under R.id.fans_text.
     */
    public final TextView timeText;
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order. Several arguments share the
     * ImageView type, so swapping two of them in the call inside bind would still compile but
     * would wire the wrong views.
     */
    private DiaTimbreBinding(ConstraintLayout rootView, AppCompatImageView closeImage, AppCompatImageView playImage, ConstraintLayout controlLayout, CircleProgressView progressView, FrameLayout containerFrame, ImageView coverImage, AppCompatImageView iconImage, ImageView nextImage, ImageView prevImage, ImageView modeImage, TextView titleText, TextView timeText, TextView subtitleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.playImage = playImage;
        this.controlLayout = controlLayout;
        this.progressView = progressView;
        this.containerFrame = containerFrame;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.nextImage = nextImage;
        this.prevImage = prevImage;
        this.modeImage = modeImage;
        this.titleText = titleText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Attachment happens by hand after an unattached inflate. Passing attachToParent true with a
     * null parent throws a NullPointerException at addView.
     */
    public static DiaTimbreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dia_timbre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaTimbreBinding bind(View rootView) {
        // i holds the ID of the deepest lookup reached. For example, if every view up to
        // fourth_icon is found but fifth_icon is missing, i is R.id.fifth_icon at the throw.
        int i = R.id.close_image_2;
        AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_image_2);
        if (closeImage != null) {
            i = R.id.rl_user_bg;
            AppCompatImageView playImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.rl_user_bg);
            if (playImage != null) {
                // The root cast sits after the first two lookups, so a wrong root type is reported
                // only once close_image_2 and rl_user_bg exist.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.progress_view;
                CircleProgressView progressView = (CircleProgressView) ViewBindings.findChildViewById(rootView, R.id.progress_view);
                if (progressView != null) {
                    i = R.id.container_frame;
                    FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_frame);
                    if (containerFrame != null) {
                        i = R.id.first_icon;
                        // The icon IDs map in this order: first_icon to coverImage, second_icon to
                        // iconImage, fourth_icon to nextImage, fifth_icon to prevImage and
                        // sixth_icon to modeImage. No third_icon is looked up.
                        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_icon);
                        if (coverImage != null) {
                            i = R.id.second_icon;
                            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.second_icon);
                            if (iconImage != null) {
                                i = R.id.fourth_icon;
                                ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fourth_icon);
                                if (nextImage != null) {
                                    i = R.id.fifth_icon;
                                    ImageView prevImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fifth_icon);
                                    if (prevImage != null) {
                                        i = R.id.sixth_icon;
                                        ImageView modeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sixth_icon);
                                        if (modeImage != null) {
                                            i = R.id.title_text;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                                            if (titleText != null) {
                                                i = R.id.fans_text;
                                                // timeText is looked up under R.id.fans_text.
                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fans_text);
                                                if (timeText != null) {
                                                    i = R.id.subtitle_text_5;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_5);
                                                    if (subtitleText != null) {
                                                        return new DiaTimbreBinding(constraintLayout, closeImage, playImage, constraintLayout, progressView, containerFrame, coverImage, iconImage, nextImage, prevImage, modeImage, titleText, timeText, subtitleText);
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
        // Reached only when one of the twelve lookups returned null. getResourceName expands the
        // recorded ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
