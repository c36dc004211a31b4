/*
 * Binds the views of the main activity layout to typed fields so callers avoid repeated lookups.
 * The inflate overloads inflate that layout and pass its root to bind. bind looks up each required
 * view by ID, then builds the binding through the private constructor. A missing view stops
 * construction with an exception naming its resource, so a returned binding always holds every
 * view.
 */
package vk.adr.bienso.sophongthuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularimageview.CircularImageView;

import pl.droidsonroids.gif.GifImageView;

import vk.adr.bienso.sophongthuy.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button HuongDan;

  @NonNull
  public final AdView adView;

  @NonNull
  public final GifImageView anhGif;

  @NonNull
  public final GifImageView anhGif2;

  @NonNull
  public final GifImageView anhGif3;

  @NonNull
  public final GifImageView anhGif4;

  @NonNull
  public final GifImageView anhGif5;

  @NonNull
  public final GifImageView anhGif6;

  @NonNull
  public final GifImageView anhGif7;

  @NonNull
  public final CircularImageView levelLogo;

  @NonNull
  public final Button nextLevelButton;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button HuongDan,
      @NonNull AdView adView, @NonNull GifImageView anhGif, @NonNull GifImageView anhGif2,
      @NonNull GifImageView anhGif3, @NonNull GifImageView anhGif4, @NonNull GifImageView anhGif5,
      @NonNull GifImageView anhGif6, @NonNull GifImageView anhGif7,
      @NonNull CircularImageView levelLogo, @NonNull Button nextLevelButton) {
    this.rootView = rootView;
    this.HuongDan = HuongDan;
    this.adView = adView;
    this.anhGif = anhGif;
    this.anhGif2 = anhGif2;
    this.anhGif3 = anhGif3;
    this.anhGif4 = anhGif4;
    this.anhGif5 = anhGif5;
    this.anhGif6 = anhGif6;
    this.anhGif7 = anhGif7;
    this.levelLogo = levelLogo;
    this.nextLevelButton = nextLevelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent, because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its ID and is reported below.
    int id;
    // The id variable is reassigned before each lookup, so after a break it holds the ID that
    // failed. For example, if HuongDan is found but adView is not, id is R.id.adView when control
    // reaches the error path.
    missingId: {
      id = R.id.HuongDan;
      Button HuongDan = rootView.findViewById(id);
      if (HuongDan == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.anhGif;
      GifImageView anhGif = rootView.findViewById(id);
      if (anhGif == null) {
        break missingId;
      }

      id = R.id.anhGif2;
      GifImageView anhGif2 = rootView.findViewById(id);
      if (anhGif2 == null) {
        break missingId;
      }

      id = R.id.anhGif3;
      GifImageView anhGif3 = rootView.findViewById(id);
      if (anhGif3 == null) {
        break missingId;
      }

      id = R.id.anhGif4;
      GifImageView anhGif4 = rootView.findViewById(id);
      if (anhGif4 == null) {
        break missingId;
      }

      id = R.id.anhGif5;
      GifImageView anhGif5 = rootView.findViewById(id);
      if (anhGif5 == null) {
        break missingId;
      }

      id = R.id.anhGif6;
      GifImageView anhGif6 = rootView.findViewById(id);
      if (anhGif6 == null) {
        break missingId;
      }

      id = R.id.anhGif7;
      GifImageView anhGif7 = rootView.findViewById(id);
      if (anhGif7 == null) {
        break missingId;
      }

      id = R.id.levelLogo;
      CircularImageView levelLogo = rootView.findViewById(id);
      if (levelLogo == null) {
        break missingId;
      }

      id = R.id.next_level_button;
      Button nextLevelButton = rootView.findViewById(id);
      if (nextLevelButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. A root that is not a RelativeLayout fails
      // this cast with ClassCastException instead of the missing-view error.
      return new ActivityMainBinding((RelativeLayout) rootView, HuongDan, adView, anhGif, anhGif2,
          anhGif3, anhGif4, anhGif5, anhGif6, anhGif7, levelLogo, nextLevelButton);
    }
    // getResourceName gives the full "package:type/entry" form of the failed ID, so the message
    // names the exact view resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
