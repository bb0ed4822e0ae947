/*
 * Holds typed references to the views of a screen layout rooted in a RelativeLayout: a titlebar
 * RelativeLayout with a back image, nine LinearLayouts (group1, group2 and seven layout rows), two
 * text views and a CommonErrorLayout. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves all fourteen children by id in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one missing. The fields are final
 * and are set only in the private constructor, so a returned binding always holds every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldalio.shicangapp.R;
import com.veldalio.shicangapp.view.base.CommonErrorLayout;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id as a CommonErrorLayout. If the view with error_layout is some other class, the
   * assignment in bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final CommonErrorLayout errorLayout;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAboutShicang;

  @NonNull
  public final LinearLayout layoutAccountAndSafe;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutServiceAgreement;

  @NonNull
  public final LinearLayout layoutSystemSetting;

  @NonNull
  public final LinearLayout layoutUpdateApp;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  /**
   * titlebar is a RelativeLayout found by its own id. It is separate from the root RelativeLayout
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout titlebar;

  /**
   * Its id is tv_current_app_version, snake case like error_layout, while most other ids here are
   * camel case. If an id is renamed, the matching lookup in bind must change with it.
   */
  @NonNull
  public final TextView tvCurrentAppVersion;

  @NonNull
  public final TextView tvMineLogout;

  /**
   * Takes all fifteen views (the root plus fourteen children) in the order bind finds them. It is
   * private so the non-null guarantee comes only from bind.
   */
  private SettingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonErrorLayout errorLayout, @NonNull LinearLayout group1,
      @NonNull LinearLayout group2, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAboutShicang, @NonNull LinearLayout layoutAccountAndSafe,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutServiceAgreement,
      @NonNull LinearLayout layoutSystemSetting, @NonNull LinearLayout layoutUpdateApp,
      @NonNull LinearLayout layoutUserAgreement, @NonNull RelativeLayout titlebar,
      @NonNull TextView tvCurrentAppVersion, @NonNull TextView tvMineLogout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.group1 = group1;
    this.group2 = group2;
    this.ivBack = ivBack;
    this.layoutAboutShicang = layoutAboutShicang;
    this.layoutAccountAndSafe = layoutAccountAndSafe;
    this.layoutFeedback = layoutFeedback;
    this.layoutServiceAgreement = layoutServiceAgreement;
    this.layoutSystemSetting = layoutSystemSetting;
    this.layoutUpdateApp = layoutUpdateApp;
    this.layoutUserAgreement = layoutUserAgreement;
    this.titlebar = titlebar;
    this.tvCurrentAppVersion = tvCurrentAppVersion;
    this.tvMineLogout = tvMineLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters; attaching happens through addView below.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The fourteen lookups run in field order, and each sets id first. A break therefore leaves id
    // at the absent view, and the message below names it. For example, error_layout is reported if
    // the error view is missing, even when later views are missing too.
    missingId: {
      id = R.id.error_layout;
      CommonErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.group1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      LinearLayout group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutAboutShicang;
      LinearLayout layoutAboutShicang = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutShicang == null) {
        break missingId;
      }

      id = R.id.layoutAccountAndSafe;
      LinearLayout layoutAccountAndSafe = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountAndSafe == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutServiceAgreement;
      LinearLayout layoutServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceAgreement == null) {
        break missingId;
      }

      id = R.id.layoutSystemSetting;
      LinearLayout layoutSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemSetting == null) {
        break missingId;
      }

      id = R.id.layoutUpdateApp;
      LinearLayout layoutUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateApp == null) {
        break missingId;
      }

      id = R.id.layoutUserAgreement;
      LinearLayout layoutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAgreement == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_current_app_version;
      TextView tvCurrentAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAppVersion == null) {
        break missingId;
      }

      id = R.id.tvMineLogout;
      TextView tvMineLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLogout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a root that is not a
      // RelativeLayout.
      return new SettingActivityBinding((RelativeLayout) rootView, errorLayout, group1,
          group2, ivBack, layoutAboutShicang, layoutAccountAndSafe, layoutFeedback,
          layoutServiceAgreement, layoutSystemSetting, layoutUpdateApp, layoutUserAgreement,
          titlebar, tvCurrentAppVersion, tvMineLogout);
    }
    // getResourceName gives the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
