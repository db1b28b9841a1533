package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.sysaza.mobile.view.at_user_helper.SelectionEditText;

/**
 * Holds the views of one inflated layout. Once bind returns, every public field is non-null and
 * refers to a view inside the tree under getRoot().
 */
public final class FraDynamicPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SelectionEditText editInput;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView countText;

    @NonNull
    public final AppCompatImageView toolIcon1;

    @NonNull
    public final AppCompatImageView toolIcon2;

    @NonNull
    public final AppCompatImageView toolIcon3;

    @NonNull
    public final AppCompatImageView toolIcon4;

    @NonNull
    public final AppCompatImageView toolIcon5;

    @NonNull
    public final AppCompatImageView toolIcon6;

    @NonNull
    public final AppCompatImageView toolIcon7;

    @NonNull
    public final AppCompatImageView toolIcon8;

    @NonNull
    public final AppCompatImageView toolIcon9;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private FraDynamicPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
            @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull SelectionEditText editInput, @NonNull FrameLayout frameContainer,
            @NonNull TextView countText, @NonNull AppCompatImageView toolIcon1,
            @NonNull AppCompatImageView toolIcon2, @NonNull AppCompatImageView toolIcon3,
            @NonNull AppCompatImageView toolIcon4, @NonNull AppCompatImageView toolIcon5,
            @NonNull AppCompatImageView toolIcon6, @NonNull AppCompatImageView toolIcon7,
            @NonNull AppCompatImageView toolIcon8, @NonNull AppCompatImageView toolIcon9,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerList,
            @NonNull ConstraintLayout contentRoot, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull TextView bodyText, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull ConstraintLayout bottomBar) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.editInput = editInput;
        this.frameContainer = frameContainer;
        this.countText = countText;
        this.toolIcon1 = toolIcon1;
        this.toolIcon2 = toolIcon2;
        this.toolIcon3 = toolIcon3;
        this.toolIcon4 = toolIcon4;
        this.toolIcon5 = toolIcon5;
        this.toolIcon6 = toolIcon6;
        this.toolIcon7 = toolIcon7;
        this.toolIcon8 = toolIcon8;
        this.toolIcon9 = toolIcon9;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        // contentRoot is the same object as rootView, not a separate child view.
        this.contentRoot = contentRoot;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyText = bodyText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraDynamicPostBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraDynamicPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from it without adding it. Attaching happens below, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(2131493025, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraDynamicPostBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this block, so only a complete set of views reaches the
        // constructor.
        missingId: {
            id = 2131296516;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = 2131296598;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // This id comes from the imported R class rather than a literal, so the layout's view
            // must carry exactly that id.
            id = R.id.constraint;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296822;
            SelectionEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = 2131296900;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131297130;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131297134;
            // The nine icon lookups run one after another. If several icons are missing, only the
            // first missing one is reported.
            AppCompatImageView toolIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon1 == null) {
                break missingId;
            }

            id = 2131297135;
            AppCompatImageView toolIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon2 == null) {
                break missingId;
            }

            id = 2131297141;
            AppCompatImageView toolIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon3 == null) {
                break missingId;
            }

            id = 2131297145;
            AppCompatImageView toolIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon4 == null) {
                break missingId;
            }

            id = 2131297219;
            AppCompatImageView toolIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon5 == null) {
                break missingId;
            }

            id = 2131297231;
            AppCompatImageView toolIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon6 == null) {
                break missingId;
            }

            id = 2131297235;
            AppCompatImageView toolIcon7 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon7 == null) {
                break missingId;
            }

            id = 2131297245;
            AppCompatImageView toolIcon8 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon8 == null) {
                break missingId;
            }

            id = 2131297284;
            AppCompatImageView toolIcon9 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon9 == null) {
                break missingId;
            }

            id = 2131297371;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = 2131297890;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // The root itself is used here, with no lookup. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = 2131298358;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131298383;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131298528;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = 2131298611;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = 2131298612;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = 2131298655;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            return new FraDynamicPostBinding((ConstraintLayout) rootView, headerText, headerLayout,
                    contentLayout, editInput, frameContainer, countText, toolIcon1, toolIcon2,
                    toolIcon3, toolIcon4, toolIcon5, toolIcon6, toolIcon7, toolIcon8, toolIcon9,
                    listContainer, recyclerList, contentRoot, nameText, timeText, bodyText,
                    dividerTop, dividerBottom, bottomBar);
        }
        // getResourceName throws Resources.NotFoundException if these resources do not know the
        // id. That exception would then replace the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
