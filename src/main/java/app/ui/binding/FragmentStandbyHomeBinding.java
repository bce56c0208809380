/*
 * Inflates the standby home layout and finds its seven views, returning them as one binding or
 * throwing when the layout lacks one. inflate is the only entry point: it inflates, optionally
 * attaches, then looks up each view in a fixed order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyHomeItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The standby home screen (R.layout.fragment_standby_home): toolbar, the estimated standby time
 * and the three mode cards.
 */
public final class FragmentStandbyHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView batteryTimeTitleTipsTv;

  @NonNull
  public final TextView batteryHourTv;

  @NonNull
  public final TextView batteryMinuteTv;

  @NonNull
  public final StandbyHomeItem superPowerSaveItem;

  @NonNull
  public final StandbyHomeItem powerSaveItem;

  @NonNull
  public final StandbyHomeItem defaultSaveItem;

  public FragmentStandbyHomeBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull TextView batteryTimeTitleTipsTv, @NonNull TextView batteryHourTv,
      @NonNull TextView batteryMinuteTv, @NonNull StandbyHomeItem superPowerSaveItem,
      @NonNull StandbyHomeItem powerSaveItem, @NonNull StandbyHomeItem defaultSaveItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.batteryTimeTitleTipsTv = batteryTimeTitleTipsTv;
    this.batteryHourTv = batteryHourTv;
    this.batteryMinuteTv = batteryMinuteTv;
    this.superPowerSaveItem = superPowerSaveItem;
    this.powerSaveItem = powerSaveItem;
    this.defaultSaveItem = defaultSaveItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandbyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own top view rather than the parent, so
    // root is always this layout's root; attaching is then done by hand, and attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_standby_home, parent, false);
    // Attaching happens before the lookups, so if one then fails the inflated view is left in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }

    // id is reassigned before every lookup, so it always names the view being searched for.
    int id;
    // Any break below skips the return and reports the ID held in id at that moment.
    missingId: {
      // Lookups run in the order of the constructor's parameters. If, say, battery_hour_tv is
      // missing, the two views before it were found and the four after it are never searched.
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.battery_time_title_tips_tv;
      TextView batteryTimeTitleTipsTv = ViewBindings.findChildViewById(root, id);
      if (batteryTimeTitleTipsTv == null) {
        break missingId;
      }

      id = R.id.battery_hour_tv;
      TextView batteryHourTv = ViewBindings.findChildViewById(root, id);
      if (batteryHourTv == null) {
        break missingId;
      }

      id = R.id.battery_minute_tv;
      TextView batteryMinuteTv = ViewBindings.findChildViewById(root, id);
      if (batteryMinuteTv == null) {
        break missingId;
      }

      id = R.id.super_power_save_item;
      StandbyHomeItem superPowerSaveItem = ViewBindings.findChildViewById(root, id);
      if (superPowerSaveItem == null) {
        break missingId;
      }

      id = R.id.power_save_item;
      StandbyHomeItem powerSaveItem = ViewBindings.findChildViewById(root, id);
      if (powerSaveItem == null) {
        break missingId;
      }

      id = R.id.default_save_item;
      StandbyHomeItem defaultSaveItem = ViewBindings.findChildViewById(root, id);
      if (defaultSaveItem == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup succeeded.
      return new FragmentStandbyHomeBinding((LinearLayout) root, toolbar, batteryTimeTitleTipsTv,
          batteryHourTv, batteryMinuteTv, superPowerSaveItem, powerSaveItem, defaultSaveItem);
    }
    // getResourceName gives the full package:type/name form, so the message names the absent
    // view's ID rather than its number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
