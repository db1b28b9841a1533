/*
 * Holds typed references to the views of layout_switch_voice2 under a LinearLayout root: a
 * LinearLayout named constraint, ten SeekBar and TextView pairs, an EditText and one more
 * TextView. inflate builds the tree and passes it to bind. bind looks up the 23 children in the
 * order constraint, seek then number for pairs 1 through 10, edit_text, text_view12, and stops at
 * the first one that is absent. Nothing here links a SeekBar to its TextView, so callers that show
 * a bar's value must pair musicVoiceSeekN with musicVoiceNumberN themselves.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Voice test screen: ten equaliser bands and a pitch input. */
public final class LayoutSwitchVoice2Binding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot. None of the lookups can return it, because only
   * its descendants are searched.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First lookup in bind, so a layout without R.id.constraint fails before any SeekBar is
   * searched.
   */
  @NonNull
  public final LinearLayout constraint;

  /**
   * The first bar has no numeric suffix and the suffixes 2 to 10 follow, so musicVoiceSeek is bar
   * 1 of 10.
   */
  @NonNull
  public final SeekBar musicVoiceSeek;

  /**
   * Paired with musicVoiceSeek by name only. The binding writes no text here and never reads the
   * bar's progress.
   */
  @NonNull
  public final TextView musicVoiceNumber;

  @NonNull
  public final SeekBar musicVoiceSeek2;

  @NonNull
  public final TextView musicVoiceNumber2;

  @NonNull
  public final SeekBar musicVoiceSeek3;

  @NonNull
  public final TextView musicVoiceNumber3;

  @NonNull
  public final SeekBar musicVoiceSeek4;

  @NonNull
  public final TextView musicVoiceNumber4;

  @NonNull
  public final SeekBar musicVoiceSeek5;

  @NonNull
  public final TextView musicVoiceNumber5;

  @NonNull
  public final SeekBar musicVoiceSeek6;

  @NonNull
  public final TextView musicVoiceNumber6;

  @NonNull
  public final SeekBar musicVoiceSeek7;

  @NonNull
  public final TextView musicVoiceNumber7;

  @NonNull
  public final SeekBar musicVoiceSeek8;

  @NonNull
  public final TextView musicVoiceNumber8;

  @NonNull
  public final SeekBar musicVoiceSeek9;

  @NonNull
  public final TextView musicVoiceNumber9;

  /**
   * Counting constraint as the first lookup, musicVoiceSeek10 and musicVoiceNumber10 are the 20th
   * and 21st. Failing on either means every earlier view was found.
   */
  @NonNull
  public final SeekBar musicVoiceSeek10;

  @NonNull
  public final TextView musicVoiceNumber10;

  /**
   * The only EditText, found after all ten pairs and before text_view12.
   */
  @NonNull
  public final EditText editText;

  /**
   * Last lookup in bind, so a returned binding always has this view and the 22 others set.
   */
  @NonNull
  public final TextView textView12;

  /**
   * Parameters follow the lookup order in bind, and bind passes them positionally. Adding or
   * moving a view means changing the field, this list, the assignments and that call together.
   * Otherwise two arguments of the same type, such as musicVoiceSeek2 and musicVoiceSeek3, can
   * swap without any compile error.
   */
  private LayoutSwitchVoice2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout constraint, @NonNull SeekBar musicVoiceSeek, @NonNull TextView musicVoiceNumber, @NonNull SeekBar musicVoiceSeek2, @NonNull TextView musicVoiceNumber2, @NonNull SeekBar musicVoiceSeek3, @NonNull TextView musicVoiceNumber3, @NonNull SeekBar musicVoiceSeek4, @NonNull TextView musicVoiceNumber4, @NonNull SeekBar musicVoiceSeek5, @NonNull TextView musicVoiceNumber5, @NonNull SeekBar musicVoiceSeek6, @NonNull TextView musicVoiceNumber6, @NonNull SeekBar musicVoiceSeek7, @NonNull TextView musicVoiceNumber7, @NonNull SeekBar musicVoiceSeek8, @NonNull TextView musicVoiceNumber8, @NonNull SeekBar musicVoiceSeek9, @NonNull TextView musicVoiceNumber9, @NonNull SeekBar musicVoiceSeek10, @NonNull TextView musicVoiceNumber10, @NonNull EditText editText, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.musicVoiceSeek = musicVoiceSeek;
    this.musicVoiceNumber = musicVoiceNumber;
    this.musicVoiceSeek2 = musicVoiceSeek2;
    this.musicVoiceNumber2 = musicVoiceNumber2;
    this.musicVoiceSeek3 = musicVoiceSeek3;
    this.musicVoiceNumber3 = musicVoiceNumber3;
    this.musicVoiceSeek4 = musicVoiceSeek4;
    this.musicVoiceNumber4 = musicVoiceNumber4;
    this.musicVoiceSeek5 = musicVoiceSeek5;
    this.musicVoiceNumber5 = musicVoiceNumber5;
    this.musicVoiceSeek6 = musicVoiceSeek6;
    this.musicVoiceNumber6 = musicVoiceNumber6;
    this.musicVoiceSeek7 = musicVoiceSeek7;
    this.musicVoiceNumber7 = musicVoiceNumber7;
    this.musicVoiceSeek8 = musicVoiceSeek8;
    this.musicVoiceNumber8 = musicVoiceNumber8;
    this.musicVoiceSeek9 = musicVoiceSeek9;
    this.musicVoiceNumber9 = musicVoiceNumber9;
    this.musicVoiceSeek10 = musicVoiceSeek10;
    this.musicVoiceNumber10 = musicVoiceNumber10;
    this.editText = editText;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutSwitchVoice2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchVoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds LayoutParams of its type from the layout's
    // attributes. Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_switch_voice2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchVoice2Binding bind(@NonNull View rootView) {
    int id;
    // Every failure breaks out of this block with id set to the ID just searched. Example: if
    // R.id.music_voice_number5 is absent, bind first finds constraint and nine further views, then
    // sets id to music_voice_number5, breaks, and throws.
    missingId: {
      id = R.id.constraint;
      LinearLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.music_voice_seek;
      // Searches below rootView, not rootView itself, and returns null when no view has the ID. A
      // view of another class with this ID throws ClassCastException on assignment instead of
      // breaking.
      SeekBar musicVoiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek == null) {
        break missingId;
      }

      id = R.id.music_voice_number;
      TextView musicVoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber == null) {
        break missingId;
      }

      id = R.id.music_voice_seek2;
      SeekBar musicVoiceSeek2 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek2 == null) {
        break missingId;
      }

      id = R.id.music_voice_number2;
      TextView musicVoiceNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber2 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek3;
      SeekBar musicVoiceSeek3 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek3 == null) {
        break missingId;
      }

      id = R.id.music_voice_number3;
      TextView musicVoiceNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber3 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek4;
      SeekBar musicVoiceSeek4 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek4 == null) {
        break missingId;
      }

      id = R.id.music_voice_number4;
      TextView musicVoiceNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber4 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek5;
      SeekBar musicVoiceSeek5 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek5 == null) {
        break missingId;
      }

      id = R.id.music_voice_number5;
      TextView musicVoiceNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber5 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek6;
      SeekBar musicVoiceSeek6 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek6 == null) {
        break missingId;
      }

      id = R.id.music_voice_number6;
      TextView musicVoiceNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber6 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek7;
      SeekBar musicVoiceSeek7 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek7 == null) {
        break missingId;
      }

      id = R.id.music_voice_number7;
      TextView musicVoiceNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber7 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek8;
      SeekBar musicVoiceSeek8 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek8 == null) {
        break missingId;
      }

      id = R.id.music_voice_number8;
      TextView musicVoiceNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber8 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek9;
      SeekBar musicVoiceSeek9 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek9 == null) {
        break missingId;
      }

      id = R.id.music_voice_number9;
      TextView musicVoiceNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber9 == null) {
        break missingId;
      }

      id = R.id.music_voice_seek10;
      SeekBar musicVoiceSeek10 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceSeek10 == null) {
        break missingId;
      }

      id = R.id.music_voice_number10;
      TextView musicVoiceNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (musicVoiceNumber10 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_view12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutSwitchVoice2Binding((LinearLayout) rootView, constraint, musicVoiceSeek, musicVoiceNumber, musicVoiceSeek2, musicVoiceNumber2, musicVoiceSeek3, musicVoiceNumber3, musicVoiceSeek4, musicVoiceNumber4, musicVoiceSeek5, musicVoiceNumber5, musicVoiceSeek6, musicVoiceNumber6, musicVoiceSeek7, musicVoiceNumber7, musicVoiceSeek8, musicVoiceNumber8, musicVoiceSeek9, musicVoiceNumber9, musicVoiceSeek10, musicVoiceNumber10, editText, textView12);
    }
    // Builds a name of the form package:id/entry for the message. The result is an unchecked
    // NullPointerException, so callers get no compile-time hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
