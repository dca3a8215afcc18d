/*
 * Turns layout resources into their binding objects. A layout tag string is first mapped to an
 * R.layout id by getLayoutId. INTERNAL_LAYOUT_ID_LOOKUP maps that id to a local constant, and
 * getDataBinder switches on the constant, checks the root view's tag against the expected string
 * and builds the matching binding class. All tables are static, filled once in static initializers
 * and only read afterwards. An unknown id or tag yields null or 0, while a known layout whose view
 * has a missing or mismatched tag throws; convertBrIdToString maps variable ids back to names, and
 * collectDependencies adds one library mapper.
 */
package com.dormerio.hearingassist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.databinding.ActivityAboutBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityAuxiliaryHearingFittingBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityAuxiliaryHearingFittingRapidBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityCompanyIntroductionBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityLauncherBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityLogBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityLoginBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityMainBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityPlayerBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityPromptBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityQuestionBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityRegisterBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityReportBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityReportRecordBindingImpl;
import com.dormerio.hearingassist.databinding.ActivitySeriesProductBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityShoppingBindingImpl;
import com.dormerio.hearingassist.databinding.ActivityWebBindingImpl;
import com.dormerio.hearingassist.databinding.DialogBleInfoBindingImpl;
import com.dormerio.hearingassist.databinding.DialogCheckBindingImpl;
import com.dormerio.hearingassist.databinding.DialogCodeBindingImpl;
import com.dormerio.hearingassist.databinding.DialogEditFileNameBindingLandImpl;
import com.dormerio.hearingassist.databinding.DialogEditFileNameBindingPortImpl;
import com.dormerio.hearingassist.databinding.DialogModifyBindingImpl;
import com.dormerio.hearingassist.databinding.DialogMoreSettingLayoutBindingImpl;
import com.dormerio.hearingassist.databinding.DialogMoreSettingsBindingImpl;
import com.dormerio.hearingassist.databinding.DialogProductDetailsLayoutBindingImpl;
import com.dormerio.hearingassist.databinding.DialogPromptBindingImpl;
import com.dormerio.hearingassist.databinding.DialogStripSheetBindingImpl;
import com.dormerio.hearingassist.databinding.DialogWaitingBindingImpl;
import com.dormerio.hearingassist.databinding.DialogWarningBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentConnectorBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentMainBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentMoreBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptBluetoothBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptConnectedBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptDisconnectedBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptEarphoneBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistLeftBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistRightBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistSaveBindingImpl;
import com.dormerio.hearingassist.databinding.FragmentPromptReportBindingImpl;
import com.dormerio.hearingassist.databinding.ItemAuxiliaryHearingFittingBindingImpl;
import com.dormerio.hearingassist.databinding.ItemLogBindingImpl;
import com.dormerio.hearingassist.databinding.ItemMoreBindingImpl;
import com.dormerio.hearingassist.databinding.ItemQuestionBindingImpl;
import com.dormerio.hearingassist.databinding.ItemReportRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers from the same static tables and gives the
 * same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids run 1..45 without gaps, and the switch in getDataBinder uses them as case
   * labels. To add a layout you need a new constant, a put in the static block, a case with its
   * tag check, and a tag entry in InnerLayoutIdLookup. Missing any one of these makes that layout
   * resolve to null or throw.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Ids 2..17 continue the activity_* layouts. The switch matches on the value, not on where the
   * constant sits in this list.
   */
  private static final int LAYOUT_ACTIVITYAUXILIARYHEARINGFITTING = 2;

  private static final int LAYOUT_ACTIVITYAUXILIARYHEARINGFITTINGRAPID = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYINTRODUCTION = 4;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 5;

  private static final int LAYOUT_ACTIVITYLOG = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYPLAYER = 9;

  private static final int LAYOUT_ACTIVITYPROMPT = 10;

  private static final int LAYOUT_ACTIVITYQUESTION = 11;

  private static final int LAYOUT_ACTIVITYREGISTER = 12;

  private static final int LAYOUT_ACTIVITYREPORT = 13;

  private static final int LAYOUT_ACTIVITYREPORTRECORD = 14;

  private static final int LAYOUT_ACTIVITYSERIESPRODUCT = 15;

  private static final int LAYOUT_ACTIVITYSHOPPING = 16;

  private static final int LAYOUT_ACTIVITYWEB = 17;

  /**
   * Ids 18..29 cover the dialog_* layouts, each with a single case in getDataBinder.
   */
  private static final int LAYOUT_DIALOGBLEINFO = 18;

  private static final int LAYOUT_DIALOGCHECK = 19;

  private static final int LAYOUT_DIALOGCODE = 20;

  /**
   * One local id serves both the layout-land and layout-port variants of dialog_edit_file_name.
   * getDataBinder tells them apart only by the view tag, never by this number.
   */
  private static final int LAYOUT_DIALOGEDITFILENAME = 21;

  private static final int LAYOUT_DIALOGMODIFY = 22;

  private static final int LAYOUT_DIALOGMORESETTINGLAYOUT = 23;

  private static final int LAYOUT_DIALOGMORESETTINGS = 24;

  private static final int LAYOUT_DIALOGPRODUCTDETAILSLAYOUT = 25;

  private static final int LAYOUT_DIALOGPROMPT = 26;

  private static final int LAYOUT_DIALOGSTRIPSHEET = 27;

  private static final int LAYOUT_DIALOGWAITING = 28;

  private static final int LAYOUT_DIALOGWARNING = 29;

  /**
   * Ids 30..32 are the first fragment layouts. The fragment_prompt_* layouts come later at 38..45,
   * after the item layouts; lookups go by value, so this grouping has no effect on behavior.
   */
  private static final int LAYOUT_FRAGMENTCONNECTOR = 30;

  private static final int LAYOUT_FRAGMENTMAIN = 31;

  private static final int LAYOUT_FRAGMENTMORE = 32;

  /**
   * Ids 33..37 cover the item_* layouts, which use the same tag check as activities and dialogs.
   */
  private static final int LAYOUT_ITEMAUXILIARYHEARINGFITTING = 33;

  private static final int LAYOUT_ITEMLOG = 34;

  private static final int LAYOUT_ITEMMORE = 35;

  private static final int LAYOUT_ITEMQUESTION = 36;

  private static final int LAYOUT_ITEMREPORTRECORD = 37;

  /**
   * Ids 38..45 cover the fragment_prompt_* layouts. Their cases follow the item cases in the
   * switch, mirroring this order.
   */
  private static final int LAYOUT_FRAGMENTPROMPTBLUETOOTH = 38;

  private static final int LAYOUT_FRAGMENTPROMPTCONNECTED = 39;

  private static final int LAYOUT_FRAGMENTPROMPTDISCONNECTED = 40;

  private static final int LAYOUT_FRAGMENTPROMPTEARPHONE = 41;

  private static final int LAYOUT_FRAGMENTPROMPTHEARINGASSISTLEFT = 42;

  private static final int LAYOUT_FRAGMENTPROMPTHEARINGASSISTRIGHT = 43;

  private static final int LAYOUT_FRAGMENTPROMPTHEARINGASSISTSAVE = 44;

  /**
   * This is the highest local id, and it equals both the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of cases in the getDataBinder switch, so a new layout
   * would take 46.
   */
  private static final int LAYOUT_FRAGMENTPROMPTREPORT = 45;

  /**
   * Keys are R.layout ids and values are the local constants 1..45. The initial capacity of 45
   * equals the number of layouts. Each layout must be put exactly once; a second put with the same
   * R id would replace the first mapping.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put ties one R.layout id to its local constant. The block runs once, when the class is
    // initialized, so the table is full before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auxiliary_hearing_fitting, LAYOUT_ACTIVITYAUXILIARYHEARINGFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auxiliary_hearing_fitting_rapid, LAYOUT_ACTIVITYAUXILIARYHEARINGFITTINGRAPID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_introduction, LAYOUT_ACTIVITYCOMPANYINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prompt, LAYOUT_ACTIVITYPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_record, LAYOUT_ACTIVITYREPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_product, LAYOUT_ACTIVITYSERIESPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping, LAYOUT_ACTIVITYSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ble_info, LAYOUT_DIALOGBLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check, LAYOUT_DIALOGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_code, LAYOUT_DIALOGCODE);
    // dialog_edit_file_name has one R.layout id even though two resource variants exist, so it
    // needs only this single put; the orientation is settled later from the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_file_name, LAYOUT_DIALOGEDITFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify, LAYOUT_DIALOGMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_setting_layout, LAYOUT_DIALOGMORESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_settings, LAYOUT_DIALOGMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_details_layout, LAYOUT_DIALOGPRODUCTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prompt, LAYOUT_DIALOGPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_strip_sheet, LAYOUT_DIALOGSTRIPSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_waiting, LAYOUT_DIALOGWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connector, LAYOUT_FRAGMENTCONNECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    // The item_* puts come before the fragment_prompt_* puts. SparseIntArray keeps its keys sorted
    // by R id, so the order of puts here does not change any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auxiliary_hearing_fitting, LAYOUT_ITEMAUXILIARYHEARINGFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log, LAYOUT_ITEMLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more, LAYOUT_ITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_record, LAYOUT_ITEMREPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_bluetooth, LAYOUT_FRAGMENTPROMPTBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_connected, LAYOUT_FRAGMENTPROMPTCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_disconnected, LAYOUT_FRAGMENTPROMPTDISCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_earphone, LAYOUT_FRAGMENTPROMPTEARPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_hearing_assist_left, LAYOUT_FRAGMENTPROMPTHEARINGASSISTLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_hearing_assist_right, LAYOUT_FRAGMENTPROMPTHEARINGASSISTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_hearing_assist_save, LAYOUT_FRAGMENTPROMPTHEARINGASSISTSAVE);
    // This is the last of the 45 puts. A layout whose constant and case exist but whose put is
    // missing would read as 0 and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_report, LAYOUT_FRAGMENTPROMPTREPORT);
  }

  /**
   * Builds the binding for one inflated root view. It maps layoutId to a local id and returns null
   * if the id is unmapped, without touching the view. Otherwise it requires a tag and lets that
   * layout's case compare it and build the binding. Example: R.layout.activity_log gives local id
   * 6, tag "layout/activity_log_0" matches, and an ActivityLogBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. That is why local ids start at 1: a
    // 0 here can only mean the layout has no entry in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id from outside the table skips the tag checks and reaches the final return null, so
    // layouts unknown here never cause an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped, so an untagged view passed
      // with an unmapped id still returns null rather than throwing.
      final Object tag = view.getTag();
      // A mapped layout with no tag fails here with a RuntimeException before the switch. The
      // per-case IllegalArgumentException therefore only covers tags that are present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local id 1..45 has a case, and each case either returns a binding or throws. After a
      // positive local id, control never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is written first so equals accepts any tag object. A tag that is not a
          // String simply fails the match and falls to the throw, instead of causing a cast or
          // null error.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout the view was inflated
          // from when it differs from the layoutId passed in.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUXILIARYHEARINGFITTING: {
          if ("layout/activity_auxiliary_hearing_fitting_0".equals(tag)) {
            return new ActivityAuxiliaryHearingFittingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auxiliary_hearing_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUXILIARYHEARINGFITTINGRAPID: {
          if ("layout/activity_auxiliary_hearing_fitting_rapid_0".equals(tag)) {
            return new ActivityAuxiliaryHearingFittingRapidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auxiliary_hearing_fitting_rapid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYINTRODUCTION: {
          if ("layout/activity_company_introduction_0".equals(tag)) {
            return new ActivityCompanyIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOG: {
          if ("layout/activity_log_0".equals(tag)) {
            return new ActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMPT: {
          if ("layout/activity_prompt_0".equals(tag)) {
            return new ActivityPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTRECORD: {
          if ("layout/activity_report_record_0".equals(tag)) {
            return new ActivityReportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESPRODUCT: {
          if ("layout/activity_series_product_0".equals(tag)) {
            return new ActivitySeriesProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPING: {
          if ("layout/activity_shopping_0".equals(tag)) {
            return new ActivityShoppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLEINFO: {
          if ("layout/dialog_ble_info_0".equals(tag)) {
            return new DialogBleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ble_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECK: {
          if ("layout/dialog_check_0".equals(tag)) {
            return new DialogCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCODE: {
          if ("layout/dialog_code_0".equals(tag)) {
            return new DialogCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_code is invalid. Received: " + tag);
        }
        // Two variants share this case. The land tag is tested first, then the port tag, and each
        // builds its own binding class. Example: "layout-port/dialog_edit_file_name_0" fails the
        // first test and matches the second, giving DialogEditFileNameBindingPortImpl. A plain
        // "layout/" tag matches neither and reaches the throw.
        case  LAYOUT_DIALOGEDITFILENAME: {
          if ("layout-land/dialog_edit_file_name_0".equals(tag)) {
            return new DialogEditFileNameBindingLandImpl(component, view);
          }
          if ("layout-port/dialog_edit_file_name_0".equals(tag)) {
            return new DialogEditFileNameBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_file_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFY: {
          if ("layout/dialog_modify_0".equals(tag)) {
            return new DialogModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORESETTINGLAYOUT: {
          if ("layout/dialog_more_setting_layout_0".equals(tag)) {
            return new DialogMoreSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORESETTINGS: {
          if ("layout/dialog_more_settings_0".equals(tag)) {
            return new DialogMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTDETAILSLAYOUT: {
          if ("layout/dialog_product_details_layout_0".equals(tag)) {
            return new DialogProductDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMPT: {
          if ("layout/dialog_prompt_0".equals(tag)) {
            return new DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTRIPSHEET: {
          if ("layout/dialog_strip_sheet_0".equals(tag)) {
            return new DialogStripSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_strip_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWAITING: {
          if ("layout/dialog_waiting_0".equals(tag)) {
            return new DialogWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNING: {
          if ("layout/dialog_warning_0".equals(tag)) {
            return new DialogWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTOR: {
          if ("layout/fragment_connector_0".equals(tag)) {
            return new FragmentConnectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        // Item layouts get the same tag check, so each inflated row root must carry its own tag
        // when it is bound.
        case  LAYOUT_ITEMAUXILIARYHEARINGFITTING: {
          if ("layout/item_auxiliary_hearing_fitting_0".equals(tag)) {
            return new ItemAuxiliaryHearingFittingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auxiliary_hearing_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOG: {
          if ("layout/item_log_0".equals(tag)) {
            return new ItemLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORE: {
          if ("layout/item_more_0".equals(tag)) {
            return new ItemMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTION: {
          if ("layout/item_question_0".equals(tag)) {
            return new ItemQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTRECORD: {
          if ("layout/item_report_record_0".equals(tag)) {
            return new ItemReportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_record is invalid. Received: " + tag);
        }
        // The fragment_prompt_* cases behave exactly like the earlier ones. Only their local ids,
        // 38..45, differ.
        case  LAYOUT_FRAGMENTPROMPTBLUETOOTH: {
          if ("layout/fragment_prompt_bluetooth_0".equals(tag)) {
            return new FragmentPromptBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTCONNECTED: {
          if ("layout/fragment_prompt_connected_0".equals(tag)) {
            return new FragmentPromptConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTDISCONNECTED: {
          if ("layout/fragment_prompt_disconnected_0".equals(tag)) {
            return new FragmentPromptDisconnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_disconnected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTEARPHONE: {
          if ("layout/fragment_prompt_earphone_0".equals(tag)) {
            return new FragmentPromptEarphoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_earphone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTHEARINGASSISTLEFT: {
          if ("layout/fragment_prompt_hearing_assist_left_0".equals(tag)) {
            return new FragmentPromptHearingAssistLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_hearing_assist_left is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTHEARINGASSISTRIGHT: {
          if ("layout/fragment_prompt_hearing_assist_right_0".equals(tag)) {
            return new FragmentPromptHearingAssistRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_hearing_assist_right is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTHEARINGASSISTSAVE: {
          if ("layout/fragment_prompt_hearing_assist_save_0".equals(tag)) {
            return new FragmentPromptHearingAssistSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_hearing_assist_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMPTREPORT: {
          if ("layout/fragment_prompt_report_0".equals(tag)) {
            return new FragmentPromptReportBindingImpl(component, view);
          }
          // This is the last case of the switch. Adding a layout means inserting a new case with
          // its own tag check, or a mapped id would fall through to null.
          throw new IllegalArgumentException("The tag for fragment_prompt_report is invalid. Received: " + tag);
        }
      }
    }
    // Only an unmapped layoutId reaches this line, since every case for a mapped id returns or
    // throws.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. The tag of views[0] stands for
   * the whole set.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so reading views[0] below cannot fail
    // on a missing element.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-for-missing rule as the single-view overload decides whether the tag is read at
    // all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A mapped layout still needs a tag on its first view, and a missing one throws just as in
      // the single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For any mapped layout whose first view is tagged, control falls
      // through to the null below, so this overload returns a binding for none of the 45 layouts.
      switch(localizedLayoutId) {
      }
    }
    // Returned for unmapped ids and, given the empty switch, for mapped ones too.
    return null;
  }

  /**
   * Turns a tag string into its R.layout id, the id getDataBinder then takes. Example:
   * "layout/item_log_0" gives R.layout.item_log. Both orientation tags of dialog_edit_file_name
   * give the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also yield null and so 0. The early return just states the same
    // "unknown" result directly; 0 is never a valid Android resource id.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a separate nested class. By Java's class initialization rules, its
    // table is built on first access here, not when DataBinderMapperImpl itself is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the table gives null. It is turned into 0 here instead of being unboxed, which
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable name by its id. For example, 25 gives "name" and 42 gives
   * "viewModel". Any id outside 0..42 gives null, because SparseArray.get returns null for absent
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call builds the InnerBrLookup table, the same deferred loading used for layout
    // tags.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new mapper from the data binding base adapters
   * library. Its initial capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    // An import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. Its keys are the exact strings the
   * getDataBinder cases compare, so a key changed here must change in the matching case too, or
   * getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 46 entries for 45 layouts, because dialog_edit_file_name appears twice, once for
     * layout-land and once for layout-port.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each key has the form folder/name_0, exactly as the getDataBinder cases test it. The value
      // is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_about_0", com.dormerio.hearingassist.R.layout.activity_about);
      sKeys.put("layout/activity_auxiliary_hearing_fitting_0", com.dormerio.hearingassist.R.layout.activity_auxiliary_hearing_fitting);
      sKeys.put("layout/activity_auxiliary_hearing_fitting_rapid_0", com.dormerio.hearingassist.R.layout.activity_auxiliary_hearing_fitting_rapid);
      sKeys.put("layout/activity_company_introduction_0", com.dormerio.hearingassist.R.layout.activity_company_introduction);
      sKeys.put("layout/activity_launcher_0", com.dormerio.hearingassist.R.layout.activity_launcher);
      sKeys.put("layout/activity_log_0", com.dormerio.hearingassist.R.layout.activity_log);
      sKeys.put("layout/activity_login_0", com.dormerio.hearingassist.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.dormerio.hearingassist.R.layout.activity_main);
      sKeys.put("layout/activity_player_0", com.dormerio.hearingassist.R.layout.activity_player);
      sKeys.put("layout/activity_prompt_0", com.dormerio.hearingassist.R.layout.activity_prompt);
      sKeys.put("layout/activity_question_0", com.dormerio.hearingassist.R.layout.activity_question);
      sKeys.put("layout/activity_register_0", com.dormerio.hearingassist.R.layout.activity_register);
      sKeys.put("layout/activity_report_0", com.dormerio.hearingassist.R.layout.activity_report);
      sKeys.put("layout/activity_report_record_0", com.dormerio.hearingassist.R.layout.activity_report_record);
      sKeys.put("layout/activity_series_product_0", com.dormerio.hearingassist.R.layout.activity_series_product);
      sKeys.put("layout/activity_shopping_0", com.dormerio.hearingassist.R.layout.activity_shopping);
      sKeys.put("layout/activity_web_0", com.dormerio.hearingassist.R.layout.activity_web);
      sKeys.put("layout/dialog_ble_info_0", com.dormerio.hearingassist.R.layout.dialog_ble_info);
      sKeys.put("layout/dialog_check_0", com.dormerio.hearingassist.R.layout.dialog_check);
      sKeys.put("layout/dialog_code_0", com.dormerio.hearingassist.R.layout.dialog_code);
      // The land and port keys share one value, so getLayoutId cannot tell the orientations apart.
      // Only getDataBinder does, by reading the tag again.
      sKeys.put("layout-land/dialog_edit_file_name_0", com.dormerio.hearingassist.R.layout.dialog_edit_file_name);
      sKeys.put("layout-port/dialog_edit_file_name_0", com.dormerio.hearingassist.R.layout.dialog_edit_file_name);
      sKeys.put("layout/dialog_modify_0", com.dormerio.hearingassist.R.layout.dialog_modify);
      sKeys.put("layout/dialog_more_setting_layout_0", com.dormerio.hearingassist.R.layout.dialog_more_setting_layout);
      sKeys.put("layout/dialog_more_settings_0", com.dormerio.hearingassist.R.layout.dialog_more_settings);
      sKeys.put("layout/dialog_product_details_layout_0", com.dormerio.hearingassist.R.layout.dialog_product_details_layout);
      sKeys.put("layout/dialog_prompt_0", com.dormerio.hearingassist.R.layout.dialog_prompt);
      sKeys.put("layout/dialog_strip_sheet_0", com.dormerio.hearingassist.R.layout.dialog_strip_sheet);
      sKeys.put("layout/dialog_waiting_0", com.dormerio.hearingassist.R.layout.dialog_waiting);
      sKeys.put("layout/dialog_warning_0", com.dormerio.hearingassist.R.layout.dialog_warning);
      sKeys.put("layout/fragment_connector_0", com.dormerio.hearingassist.R.layout.fragment_connector);
      sKeys.put("layout/fragment_main_0", com.dormerio.hearingassist.R.layout.fragment_main);
      sKeys.put("layout/fragment_more_0", com.dormerio.hearingassist.R.layout.fragment_more);
      sKeys.put("layout/item_auxiliary_hearing_fitting_0", com.dormerio.hearingassist.R.layout.item_auxiliary_hearing_fitting);
      sKeys.put("layout/item_log_0", com.dormerio.hearingassist.R.layout.item_log);
      sKeys.put("layout/item_more_0", com.dormerio.hearingassist.R.layout.item_more);
      sKeys.put("layout/item_question_0", com.dormerio.hearingassist.R.layout.item_question);
      sKeys.put("layout/item_report_record_0", com.dormerio.hearingassist.R.layout.item_report_record);
      // The fragment_prompt_* keys follow the item_* keys. A HashMap has no key order, so this
      // placement changes nothing.
      sKeys.put("layout/fragment_prompt_bluetooth_0", com.dormerio.hearingassist.R.layout.fragment_prompt_bluetooth);
      sKeys.put("layout/fragment_prompt_connected_0", com.dormerio.hearingassist.R.layout.fragment_prompt_connected);
      sKeys.put("layout/fragment_prompt_disconnected_0", com.dormerio.hearingassist.R.layout.fragment_prompt_disconnected);
      sKeys.put("layout/fragment_prompt_earphone_0", com.dormerio.hearingassist.R.layout.fragment_prompt_earphone);
      sKeys.put("layout/fragment_prompt_hearing_assist_left_0", com.dormerio.hearingassist.R.layout.fragment_prompt_hearing_assist_left);
      sKeys.put("layout/fragment_prompt_hearing_assist_right_0", com.dormerio.hearingassist.R.layout.fragment_prompt_hearing_assist_right);
      sKeys.put("layout/fragment_prompt_hearing_assist_save_0", com.dormerio.hearingassist.R.layout.fragment_prompt_hearing_assist_save);
      // This is the last of the 46 puts, which matches the declared capacity.
      sKeys.put("layout/fragment_prompt_report_0", com.dormerio.hearingassist.R.layout.fragment_prompt_report);
    }
  }

  /**
   * Maps binding variable ids to names for convertBrIdToString. Like the layout table, it is built
   * only on first use.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 43 covers ids 0..42, one entry each, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 is the _all entry. From 1 on, the names run in alphabetical order, so the id of a
      // name reflects its sorted position in this list.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "beepVol");
      sKeys.put(3, "bleName");
      sKeys.put(4, "bt");
      sKeys.put(5, "btEnable");
      sKeys.put(6, "code");
      sKeys.put(7, "coverUrl");
      sKeys.put(8, "dLevel");
      // isAccountFocus, isAccountFocus1 and isAccountFocus2 are three separate names with ids 12,
      // 13 and 14.
      sKeys.put(9, "dLevelEnabled");
      sKeys.put(10, "entity");
      sKeys.put(11, "environmentVol");
      sKeys.put(12, "isAccountFocus");
      sKeys.put(13, "isAccountFocus1");
      sKeys.put(14, "isAccountFocus2");
      sKeys.put(15, "isConnected");
      sKeys.put(16, "isHorizontal");
      sKeys.put(17, "isLeft");
      sKeys.put(18, "isLogged");
      sKeys.put(19, "isPassFocus");
      sKeys.put(20, "isPassword");
      sKeys.put(21, "isTip");
      sKeys.put(22, "isVerifyFocus");
      sKeys.put(23, "lLevel");
      sKeys.put(24, "lLevelEnabled");
      sKeys.put(25, "name");
      sKeys.put(26, "rLevel");
      sKeys.put(27, "rLevelEnabled");
      sKeys.put(28, "sensitivity");
      sKeys.put(29, "series");
      sKeys.put(30, "supportBeepVol");
      sKeys.put(31, "supportDLevel");
      sKeys.put(32, "supportElectricityLevel");
      sKeys.put(33, "supportEnvironmentVol");
      sKeys.put(34, "supportLLevel");
      sKeys.put(35, "supportModifyBtName");
      sKeys.put(36, "supportRLevel");
      sKeys.put(37, "supportSensitivity");
      sKeys.put(38, "tip");
      sKeys.put(39, "tit");
      sKeys.put(40, "user");
      sKeys.put(41, "version");
      // This is the highest id, 42. The table holds 43 entries in total, matching the capacity
      // given at its declaration.
      sKeys.put(42, "viewModel");
    }
  }
}
